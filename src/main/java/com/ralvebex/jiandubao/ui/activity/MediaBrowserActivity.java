/*
 * Full-screen pager for a list of media resources passed in the launching intent as a JSON string
 * under mediaJson, opening at the index under position. The counter text shows current over total
 * and is updated on each page selection. Each selection also clears every item's isPlaying flag
 * and refreshes the adapter, and the back key and back button both finish with a fade-out.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.ui.adapter.MediaPagerAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

// 查看图片/视频
public class MediaBrowserActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    RelativeLayout mToolbar;
    TextView mTvCount;
    FrameLayout mFlBack;

    ViewPager mViewPager;

    private int position;
    /**
     * Passed to MediaPagerAdapter; stays empty when the JSON is missing or parses to null.
     */
    private List<ResourceModel> mediaList;

    private MediaPagerAdapter mediaAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_browser;
    }

    @Override
    protected void initData() {
        mediaList = new ArrayList<>();
        // Zero-based page index, defaulting to 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        String mediaJson = getIntent().getStringExtra("mediaJson");

        Gson gson = new Gson();
        // ResourceListCallback supplies the list type Gson needs; a null mediaJson yields null,
        // leaving mediaList empty.
        List<ResourceModel> resourceList = gson.fromJson(mediaJson,
                new ResourceListCallback(this).getType());
        if (resourceList != null)
            mediaList.addAll(resourceList);

        // The counter is one-based, so position 0 displays 1/n.
        updateCounter(position + 1);

        mediaAdapter = new MediaPagerAdapter(getSupportFragmentManager(), mediaList);
        mViewPager.setAdapter(mediaAdapter);
        mViewPager.setCurrentItem(position);
        // Keeps two pages loaded on each side of the current one.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this,
                getResources().getColor(R.color.black), 0.0F);

        mFlBack.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void setTextSize(int type) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_back) {
            finishWithAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishWithAnimation() {
        finish();
        // Called after finish so the closing transition uses no enter animation and fades this
        // screen out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int current = position + 1;
        updateCounter(current);

        resetPlayingState();
    }

    private void updateCounter(int current) {
        // Clamps the shown index to the list size: 5 items with current 8 shows 5/5, and an empty
        // list shows 0/0.
        if (current >= mediaList.size())
            current = mediaList.size();
        mTvCount.setText(String.format("%s/%s", String.valueOf(current), String.valueOf(mediaList.size())));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void resetPlayingState() {
        for (ResourceModel model : mediaList) {
            // Every item is reset, not just the previous page, and the adapter is refreshed after
            // the flags change.
            model.isPlaying = false;
        }
        mediaAdapter.refresh();
    }
}
