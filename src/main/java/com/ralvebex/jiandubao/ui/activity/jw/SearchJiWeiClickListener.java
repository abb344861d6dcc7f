/*
 * Opens the search screen when the search field or icon is tapped. It passes the first selected
 * contact's member id as "chooseId" when any contact is selected, starts the screen for a result
 * with request code 1000, and fades between screens.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.content.Intent;
import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class SearchJiWeiClickListener extends SingleClickListener {
    final JiWeiListActivity activity;

    SearchJiWeiClickListener(JiWeiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        int id = view.getId();
        if((id == R.id.et_search || id == R.id.iv_search)) {
            Intent intent = new Intent(this.activity, SearchJiWeiActivity.class);
            // With no selection the extra is left out, so the search screen receives no
            // preselected id.
            if(this.activity.selectedContacts.size() > 0) {
                intent.putExtra("chooseId", this.activity.selectedContacts.get(0).member.getId());
            }
            activity.startActivityForResult(intent, 1000);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

    }
}
