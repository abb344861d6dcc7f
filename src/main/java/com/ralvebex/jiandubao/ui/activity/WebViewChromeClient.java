/*
 * Passes WebView load progress and page titles to WebViewActivity: it updates the activity's
 * progress bar and title view, and asks it to show its error page when a title contains "404" or
 * "System Error".
 */
package com.ralvebex.jiandubao.ui.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress below 90 leaves the bar unchanged.
        if (newProgress >= 90) {
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (null != title) {
            if (title.contains("404") || title.contains("System Error")) {
                activity.showErrorPage();
            }
            // about:blank is shown as an empty title.
            activity.mTvTitle.setText(TextUtils.equals("about:blank", title) ? "" : title);
        }
        super.onReceivedTitle(view, title);
    }
}
