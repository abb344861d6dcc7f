/*
 * Confirm-button handler tied to one reply position on the message detail screen. Pressing it
 * passes that reply to passReply.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class ReplyDeleteClickListener extends SingleClickListener {

    final SafeMessageDetailActivity activity;
    final int position;

    ReplyDeleteClickListener(SafeMessageDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            // The position is fixed at construction, so replyList must still hold the same reply
            // at that index.
            activity.passReply(activity.replyList.get(position));
        }
    }
}
