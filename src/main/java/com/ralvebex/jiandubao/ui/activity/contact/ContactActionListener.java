/*
 * Click handler that removes one contact from ContactListActivity, identified by the group and
 * child indices given at construction. The indices are captured once, so a click always sends the
 * pair as it was when the listener was built.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class ContactActionListener extends SingleClickListener {
    final ContactListActivity activity;
    final int groupIndex;
    final int childIndex;

    ContactActionListener(ContactListActivity activity, int groupIndex, int childIndex) {
        this.activity = activity;

        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onSingleClick(View v) {
        // Only the dialog's confirm button (tv_sure) acts; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_sure:
                activity.deleteContact(groupIndex, childIndex);
                break;
        }
    }
}
