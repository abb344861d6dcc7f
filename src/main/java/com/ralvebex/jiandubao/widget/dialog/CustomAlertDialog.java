/*
 * Alert dialog with a message and cancel and confirm buttons. The constructors store the message,
 * optional button labels and the click listener. onCreate inflates the layout, binds the views and
 * applies the stored text. Every button click dismisses the dialog and then goes to the listener.
 * OnCustomDialogListener can be passed as that listener to turn the clicked view's id into
 * onOkClick or onCancelClick.
 */
package com.ralvebex.jiandubao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;

import butterknife.ButterKnife;

/**
 * 通用提示对话框
 */
public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener clickListener;
    TextView mTvContent;
    TextView mTvCancel;
    TextView mTvSure;

    private String content;
    private String sureText;
    private String cancelText;
    private Context context;


    public CustomAlertDialog(Context context, String content, View.OnClickListener clickListener) {
        super(context,R.style.normalDialog);
        this.content = content;
        this.context = context;
        this.clickListener = clickListener;

    }

    /**
     * Sets only the confirm label; the cancel button keeps its layout text.
     */
    public CustomAlertDialog(Context context, String content, String sureText, View.OnClickListener clickListener) {
        super(context, R.style.normalDialog);
        this.content = content;
        this.context = context;
        this.clickListener = clickListener;
        this.sureText = sureText;
    }

    /**
     * Note the order: the cancel label comes before the confirm label.
     */
    public CustomAlertDialog(Context context, String content, String cancelText, String sureText, View.OnClickListener clickListener) {
        super(context, R.style.normalDialog);
        this.content = content;
        this.context = context;
        this.clickListener = clickListener;
        this.sureText = sureText;
        this.cancelText = cancelText;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the listener runs after the dialog has started closing, and it
        // must be non-null.
        dismiss();
        clickListener.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        ButterKnife.bind(this);
        mTvContent.setText(content);
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        // TextUtils.isEmpty treats null as empty, so labels left unset by the shorter constructors
        // keep the layout's text.
        if (!TextUtils.isEmpty(sureText)) {
            mTvSure.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            mTvCancel.setText(cancelText);
        }
    }

    /**
     * Listener told which button was pressed: the confirm button (tv_sure) gives onOkClick, the
     * other one onCancelClick.
     */
    public interface OnCustomDialogListener extends View.OnClickListener {
        void onOkClick();

        void onCancelClick();

        @Override
        default void onClick(View view) {
            // Because the dialog forwards each clicked view after dismissing, an implementation
            // passed to a constructor gets exactly one of the two callbacks per click.
            if (view.getId() == R.id.tv_sure) {
                onOkClick();
            } else {
                onCancelClick();
            }
        }
    }
}
