package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

/**
 * Bound to one record id. Only a click on R.id.tv_sure, the dialog's confirm button, deletes
 * it.
 */
class ComplaintDeleteClickListener extends SingleClickListener {

    final ComplaintUnSendFragment fragment;
    final long recordId;

    ComplaintDeleteClickListener(ComplaintUnSendFragment fragment, long recordId) {
        this.fragment = fragment;
        this.recordId = recordId;
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            fragment.deleteRecord(recordId);
        }
    }
}
