/*
 * Routes clicks inside a publish-screen record item by view id. The delete icon asks the activity
 * to confirm deleting that audio, the play icon plays it, and other views are ignored.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class PublishItemClickListener implements OnItemClickListener{

    final PublishExceptionActivity activity;

    PublishItemClickListener(PublishExceptionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        int vid = v.getId();
        if(vid == R.id.iv_delete){
            activity.confirmDeleteAudio(position);
        }else if(vid == R.id.iv_play){
            activity.playRecord(position);
        }
    }
}
