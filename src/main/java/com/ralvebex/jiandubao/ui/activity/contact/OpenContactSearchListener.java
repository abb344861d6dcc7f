/*
 * Opens SearchContactActivity from ContactListActivity on any click.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.content.Intent;
import android.view.View;

import com.ralvebex.jiandubao.widget.SingleClickListener;

class OpenContactSearchListener extends SingleClickListener {
    final ContactListActivity activity;

    OpenContactSearchListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        activity.startActivity(new Intent(activity, SearchContactActivity.class));
        // The fade pair must be set right after startActivity for it to apply to this launch
        // instead of the default transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
