/*
 * Keeps AddNoticeActivity's mFlRight clickable only while this field or mEtNickName holds text.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 通知文本改变监听
 */
class NoticeTextWatcher implements TextWatcher {
    final AddNoticeActivity activity;

    NoticeTextWatcher(AddNoticeActivity activity) {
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
        // Re-evaluated after every edit: either field non-empty enables mFlRight, both empty
        // disables it; whitespace-only text counts as non-empty for TextUtils.isEmpty.
        if (!TextUtils.isEmpty(s.toString()) ||
                !TextUtils.isEmpty(activity.mEtNickName.getText().toString())) {
            activity.mFlRight.setClickable(true);
        } else {
            activity.mFlRight.setClickable(false);
        }
    }
}
