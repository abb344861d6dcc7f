/*
 * Closes SearchNotContactActivity with its fade exit when either fl_back or back is clicked; the
 * activity registers this one instance on both views, and any other id is ignored.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class SearchNotContactClickListener extends SingleClickListener {
    final SearchNotContactActivity activity;

    SearchNotContactClickListener(SearchNotContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
            case R.id.back:
                activity.finishWithFade();
                break;
        }
    }
}
