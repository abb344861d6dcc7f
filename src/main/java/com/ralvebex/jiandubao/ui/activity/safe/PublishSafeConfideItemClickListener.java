/*
 * Routes clicks inside a recording row by which child was hit. The delete icon asks for
 * confirmation through showDeleteAudioDialog, the play icon calls playRecord with the row's
 * position, and any other view is ignored.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class PublishSafeConfideItemClickListener implements OnItemClickListener {
    final PublishSafeConfideActivity activity;

    PublishSafeConfideItemClickListener(PublishSafeConfideActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                activity.showDeleteAudioDialog(position);
                break;
            case R.id.iv_play:
                activity.playRecord(position);
                break;
        }
    }
}
