/*
 * Supplies one pager fragment per ResourceModel. It creates a video fragment when resourceType is
 * 3 and an image fragment for any other type. The list is held by reference, so after changing it,
 * callers use refresh to make the pager recount.
 */
package com.ralvebex.jiandubao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.ui.fragment.MediaImageFragment;
import com.ralvebex.jiandubao.ui.fragment.MediaVideoFragment;

import java.util.List;

public class MediaPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<ResourceModel> resources;

    public MediaPagerAdapter(FragmentManager fm, List<ResourceModel> resources) {
        super(fm);
        this.resources = resources;
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public Fragment getItem(int position) {
        ResourceModel m = resources.get(position);
        // For example, resourceType 3 gives MediaVideoFragment, while 1, 2 or any other value
        // gives MediaImageFragment.
        if (m.resourceType == 3) {
            return MediaVideoFragment.newInstance(m);
        } else {
            return MediaImageFragment.newInstance(m);
        }
    }

    /**
     * Only calls notifyDataSetChanged. FragmentPagerAdapter keeps fragments it has already
     * created, so getItem is not run again for pages it still holds.
     */
    public void refresh() {
        notifyDataSetChanged();
    }
}
