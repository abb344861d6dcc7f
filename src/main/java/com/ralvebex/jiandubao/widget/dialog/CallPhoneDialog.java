/*
 * Dialog offering phone, SMS and cancel choices. onCreate inflates the layout, binds the three
 * views and routes all their clicks to onClick. onClick dismisses the dialog and then passes the
 * clicked view to the caller's listener, which tells the choices apart by view id.
 */
package com.ralvebex.jiandubao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;

import butterknife.ButterKnife;

/**
 * 电话、短信选择对话框
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener clickListener;
    /**
     * Not private because the generated binder assigns these fields directly.
     */
    LinearLayout mLlPhone;
    LinearLayout mLlSms;
    TextView mTvCancel;


    public CallPhoneDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.customDialog);
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The listener is called without a null check, so the constructor must get a non-null one.
        clickListener.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mLlPhone.setOnClickListener(this);
        mLlSms.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

}
