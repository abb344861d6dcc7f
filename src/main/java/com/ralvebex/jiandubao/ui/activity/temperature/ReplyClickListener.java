/*
 * Click handler bound to one reply row on the record detail screen. A click on btn_action starts a
 * reply to that row's reply model, and other views are ignored. The row position is fixed when the
 * listener is built and is looked up in replyModels only at click time.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.bean.ReplyModel;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class ReplyClickListener extends SingleClickListener{

    final int position;
    final TemperatureRecordDetailActivity activity;

    ReplyClickListener(TemperatureRecordDetailActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSingleClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.btn_action){
            activity.replyTo(activity.replyModels.get(position));
        }
    }

}
