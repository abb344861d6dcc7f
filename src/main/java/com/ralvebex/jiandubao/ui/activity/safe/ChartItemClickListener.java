package com.ralvebex.jiandubao.ui.activity.safe;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class ChartItemClickListener implements OnItemClickListener {

    final ChartMainActivity activity;

    ChartItemClickListener(ChartMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only a tap on the bar opens member detail. Other clicks in the row are ignored.
        if (view.getId() == R.id.progress) {
            activity.openMemberDetail(activity.adapterData.get(position));
        }
    }
}
