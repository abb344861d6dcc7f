/*
 * Opens the contact search screen with a fade transition when the search icon or the search text
 * field is clicked; clicks on any other view do nothing.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.ui.activity.contact.SearchActivity;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class ContactSearchClickListener extends SingleClickListener {

    final ContactFragment contactFragment;

    ContactSearchClickListener(ContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        // Both ids lead to the same action, so the icon and the text field behave alike.
        if (id == R.id.iv_search || id == R.id.et_search) {
            contactFragment.startActivity(new Intent(contactFragment.getActivity(), SearchActivity.class));
            // The fade is requested right after starting the activity, so it applies to this
            // screen change.
            contactFragment.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

}
