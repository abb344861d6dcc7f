package com.ralvebex.jiandubao.ui.fragment;

import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.IntentHelper;

/**
 * Only the tv_sure view reacts. It launches through IntentHelper using the host activity.
 */
class HomeClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_sure) {
            IntentHelper.launch(fragment.getActivity());
        }
    }
}
