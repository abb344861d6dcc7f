/*
 * Lists temperature measurement records in a pager of one or two fragment pages. initData builds
 * the fragment list, with the sent fragment always and the unsent fragment only for safers, and
 * attaches TabPagerAdapter, whose page count follows that list. initViews shows segment tabs to
 * safers or a plain title to others. Tab selection moves the pager, and swiping is switched off,
 * so the tabs are the only way to change page.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.ui.fragment.TemperatureRecordSendFragment;
import com.ralvebex.jiandubao.ui.fragment.TemperatureRecordUnSendFragment;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TemperatureRecordListActivity extends BasePresenterActivity implements TabSelectListener, View.OnClickListener {
    SegmentTabLayout mTabLayout;
    TextView mTvTitle;
    FrameLayout mFlBack;
    public FrameLayout mToolbar;
    NoScrollViewPager mViewPager;

    /**
     * The two titles match the two fragments built for safers, the only users who see the tab bar.
     */
    private String[] titles = {"已发送", "未发送"};
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    /**
     * Read from the "type" extra with its own current value as default, so it stays 0 when the
     * extra is absent.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature_record_list;
    }

    @Override
    protected void initData() {
        fragments.add(new TemperatureRecordSendFragment());
        if (UserPermissions.isSafer()) {
            fragments.add(new TemperatureRecordUnSendFragment());
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // With at most two pages and a limit of 1, the page next to the current one is kept alive,
        // so both pages stay created.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        type = getIntent().getIntExtra("type", type);
        if (UserPermissions.isSafer()) {
            mTvTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabData(titles);
            mTabLayout.setOnTabSelectListener(this);
            mTabLayout.setCurrentTab(0);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText("体温测量记录");
            mTabLayout.setVisibility(View.GONE);
        }
        mFlBack.setOnClickListener(this);
        // Swipe paging is disabled, so pages change only through onTabSelect.
        mViewPager.setNoScroll(true);
    }

    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void setTextSize(int screenMode) {
        int themeId;
        switch (screenMode) {
            case 0:
                themeId = R.style.AppTheme_Small;
                break;
            case 2:
                themeId = R.style.AppTheme_Large;
                break;
            default:
                themeId = R.style.AppTheme_Normal;
                break;
        }
        setTheme(themeId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter calls getItem only when no
     * fragment for that position is already held by the FragmentManager.
     */
    class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }

            return fragments.get(position);
        }
    }
}
