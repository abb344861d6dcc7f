/*
 * Shows and hides a non-cancelable loading dialog in response to Handler messages. A message with
 * what 1 inflates dialog_loading, optionally sets its text and shows it; what 2 dismisses the
 * dialog. ProgressSubscriber posts these two messages, so the dialog work runs on the Looper this
 * handler belongs to. Other what values are ignored.
 */
package com.ralvebex.jiandubao.http.callback;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;

public class LoadingHandler extends Handler {

    private Context context;
    private String message;

    public LoadingHandler(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    /**
     * Replaced on every show, so a dismiss reaches only the dialog created last.
     */
    Dialog dialog;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showDialog();
                break;
            case 2:
                dismissDialog();
                break;
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView messageView = (TextView) dialogView.findViewById(R.id.tv_loading_msg);
        // A null or empty message keeps the text the layout already defines.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        dialog = new Dialog(context, R.style.loadingDialogTheme);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
        dialog.show();
    }
}
