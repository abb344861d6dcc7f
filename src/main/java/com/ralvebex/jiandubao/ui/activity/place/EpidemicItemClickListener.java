/*
 * Forwards a tap on any item, whatever view was hit, to the activity's media browser with the
 * tapped position.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

class EpidemicItemClickListener implements OnItemClickListener {
    final EpidemicDetailActivity activity;
    
    EpidemicItemClickListener(EpidemicDetailActivity activity) {this.activity = activity;}
    
    @Override
    public void onItemClick(View view, int position) {
        activity.openMediaBrowser(position);
    }
}
