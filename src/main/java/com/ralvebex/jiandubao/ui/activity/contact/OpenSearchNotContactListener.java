/*
 * Opens SearchNotContactActivity from AddInnerContactActivity on any click, whatever the view id.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.content.Intent;
import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class OpenSearchNotContactListener extends SingleClickListener {
    final AddInnerContactActivity activity;

    OpenSearchNotContactListener(AddInnerContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        activity.startActivity(new Intent(activity, SearchNotContactActivity.class));
        // Same fade pair that SearchNotContactActivity.finishWithFade uses on close, so entry and
        // exit match.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
