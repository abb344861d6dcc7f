/*
 * Click handler for a confirmation dialog that asks the fragment to delete one local record,
 * identified by the id captured when the handler was built.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class DeleteClickListener extends SingleClickListener {
    final TemperatureRecordUnSendFragment fragment;
    final long recordId;

    DeleteClickListener(TemperatureRecordUnSendFragment fragment, long recordId) {
        this.fragment = fragment;
        this.recordId = recordId;
    }

    @Override
    public void onSingleClick(View v) {
        // Only the view with id tv_sure deletes; clicks from any other view id are ignored.
        if (v.getId() == R.id.tv_sure)
            fragment.deleteLocalRecord(recordId);
    }
}
