package com.ralvebex.jiandubao.ui.activity.contact;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框文本改变监听. The search box of AddInnerContactActivity only opens
 * SearchNotContactActivity and takes no input, so there is nothing to follow here.
 */
class SearchTextChangeListener implements TextWatcher {
    SearchTextChangeListener(AddInnerContactActivity activity) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
