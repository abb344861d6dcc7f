/*
 * Loads one URL from the intent into a WebView with JavaScript enabled, and shows an error text
 * instead when the URL is missing or empty. initData uses mWebView, which is bound in initViews.
 * Both the toolbar back button and system back go through onBackPressed, which steps back through
 * the web history first.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.common.StatusBarUtils;

/**
 * Shows the web page passed as the extra "url" (help centre, privacy policy, banner links).
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    WebView mWebView;
    TextView mTvTitle;
    ProgressBar progressBar;
    private TextView mTvError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    /**
     * Left empty, so the text size setting has no effect on this screen.
     */
    @Override
    protected void setTextSize(int textSizeState) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.0F);
        mWebView = findViewById(R.id.web_view);
        mTvTitle = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progress_bar);
        mTvError = findViewById(R.id.tv_error);
        findViewById(R.id.fl_back).setOnClickListener(this);
        // SuppressLint only silences the lint warning about enabling JavaScript.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebViewChromeClient(this));
        mWebView.setWebViewClient(new WebViewPageClient(this));
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // A null or empty URL skips loadUrl entirely and shows the error page.
        if (url == null || url.length() == 0) {
            showErrorPage();
            return;
        }
        mWebView.loadUrl(url);
    }

    final void showErrorPage() {
        // Hiding the WebView also matters for back handling: onBackPressed then ignores the web
        // history and closes the screen.
        mWebView.setVisibility(View.GONE);
        mTvError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // fl_back is the only view that registers this listener.
        if (v.getId() == R.id.fl_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Without the visibility check, back on the error page could step through hidden web
        // history instead of closing.
        if (mWebView.getVisibility() == View.VISIBLE && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
