package com.ralvebex.jiandubao.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the phone field holds text and hides it when the field is empty.
 */
class PhoneTextWatcher implements TextWatcher {

    private final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mFlDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
