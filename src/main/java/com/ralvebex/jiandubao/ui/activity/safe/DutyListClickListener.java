/*
 * Opens the duty search screen from either the call button or the search icon. It passes the
 * list's type and expects a result under request code 1000.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.content.Intent;
import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class DutyListClickListener extends SingleClickListener {

    final DutyListActivity activity;

    DutyListClickListener(DutyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_call || id == R.id.iv_search) {
            Intent intent = new Intent(activity, SearchDutyActivity.class);
            intent.putExtra("type", activity.mType);
            activity.startActivityForResult(intent, 1000);
            // Fade animations replace the default transition. The call must follow
            // startActivityForResult so that it applies to this launch.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
