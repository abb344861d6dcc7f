package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

/**
 * Bound to one record id. Only a click on R.id.tv_sure asks the fragment to delete it.
 */
class MemberRecordDeleteClickListener extends SingleClickListener {

    final MemberRecordUnSendFragment fragment;
    final long recordId;

    MemberRecordDeleteClickListener(MemberRecordUnSendFragment fragment, long recordId) {
        this.fragment = fragment;
        this.recordId = recordId;
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            fragment.deleteById(recordId);
        }
    }
}
