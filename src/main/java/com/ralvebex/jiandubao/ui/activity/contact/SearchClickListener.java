/*
 * Closes SearchActivity through exit() when the fl_back frame or the back view is clicked; the two
 * cases share one branch and other ids are ignored.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class SearchClickListener extends SingleClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
            case R.id.back:
                activity.exit();
                break;
        }
    }
}
