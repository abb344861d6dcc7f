package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

/**
 * Handles clicks on one reply row. position is fixed at creation and indexes replyList when
 * tv_sure is tapped; other ids are ignored.
 */
class DisinfectReplyConfirmListener extends SingleClickListener {
    final DisinfectDetailActivity activity;
    final int position;
    
    DisinfectReplyConfirmListener(DisinfectDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure: {
                activity.confirmReply(activity.replyList.get(position));
            }
            break;
        }
    }
}
