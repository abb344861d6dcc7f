/*
 * Confirm action for deleting one recording: on tv_sure it deletes the recording's local file,
 * drops its entry from recordModels and redraws the list; other clicks do nothing.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

import java.io.File;

class PublishSafeConfideDeleteListener extends SingleClickListener {
    final PublishSafeConfideActivity activity;
    /**
     * Fixed when the dialog is built, so it must still point at the same entry when the user
     * confirms.
     */
    final int position;

    PublishSafeConfideDeleteListener(PublishSafeConfideActivity act, int pos) {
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
