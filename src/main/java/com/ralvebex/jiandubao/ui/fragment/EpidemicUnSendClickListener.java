/*
 * Click handler tied to one item id: a click on the tv_sure view passes that id to the fragment's
 * delete method, and a click on any other view does nothing.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.widget.SingleClickListener;

class EpidemicUnSendClickListener extends SingleClickListener {
    final EpidemicUnSendFragment fragment;
    final long itemId;

    EpidemicUnSendClickListener(EpidemicUnSendFragment fragment, long itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                fragment.delete(itemId);
                break;
        }
    }
}
