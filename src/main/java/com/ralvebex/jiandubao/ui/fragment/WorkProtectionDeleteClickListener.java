/*
 * Click listener handed to the delete-confirmation dialog built in
 * WorkProtectionUnSendFragment.confirmDelete.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

/**
 * Confirm-dialog listener for WorkProtectionUnSendFragment. Only a click on tv_sure deletes the
 * record with itemId.
 */
class WorkProtectionDeleteClickListener extends SingleClickListener {

    final WorkProtectionUnSendFragment fragment;
    final long itemId;

    WorkProtectionDeleteClickListener(WorkProtectionUnSendFragment fragment, long itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onSingleClick(View v) {
        int viewId = v.getId();
        // Any other view id falls through without deleting, so only the confirm button reaches
        // deleteRecord.
        if (viewId == R.id.tv_sure) {
            fragment.deleteRecord(itemId);
        }
    }
}
