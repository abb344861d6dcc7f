package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

/**
 * Sends the confirmation when tv_sure is tapped; any other view id does nothing.
 */
class EpidemicClickListener extends SingleClickListener {
    final EpidemicDetailActivity activity;
    
    EpidemicClickListener(EpidemicDetailActivity activity) {this.activity = activity;}
    
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                activity.sendConfirm();
                break;
        }
    }
}
