/*
 * Confirm button of the reply dialog in ProtectionDetailActivity. On tv_sure it calls confirmReply
 * for the reply at position in replyList; any other button does nothing.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class ReplyConfirmClickListener extends SingleClickListener {

    final ProtectionDetailActivity activity;
    final int position;

    ReplyConfirmClickListener(ProtectionDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            activity.confirmReply(activity.replyList.get(position));
        }
    }
}
