/*
 * Confirm action for deleting a reply recording: on tv_sure it deletes the local file at the
 * captured position, removes that entry from recordModels and redraws the list; any other click
 * does nothing.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

import java.io.File;

class ReplyDeleteListener extends SingleClickListener {
    final ReplyActivity activity;
    final int position;

    ReplyDeleteListener(ReplyActivity act, int pos) {
        activity = act;
        position = pos;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                File file = new File(activity.recordModels.get(position).localPath);
                file.delete();
                activity.recordModels.remove(position);
                activity.refreshRecordList();
                break;
        }
    }
}
