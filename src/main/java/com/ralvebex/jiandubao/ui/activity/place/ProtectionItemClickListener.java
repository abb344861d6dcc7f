/*
 * Opens the protection screen's media browser at the tapped position, passing the list captured at
 * construction, so a list swapped in after construction is not seen here.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.view.View;

import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.List;

class ProtectionItemClickListener implements OnItemClickListener {
    final ProtectionDetailActivity activity;
    final List items;
    
    ProtectionItemClickListener(ProtectionDetailActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
    
    @Override
    public void onItemClick(View view, int position) {
        activity.openMediaBrowser(items, position);
    }
}
