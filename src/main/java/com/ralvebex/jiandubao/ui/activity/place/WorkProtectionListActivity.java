/*
 * Lists workplace protection records in a pager of fragments: a sent list for every user, plus an
 * unsent list only for users who may publish. initData builds the fragments and the adapter.
 * initViews uses the same permission check to choose between a segment tab bar and a plain title,
 * so the tab count matches the page count. Swiping is disabled, so selecting a tab is the only way
 * to change page.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.ui.fragment.WorkProtectionSendFragment;
import com.ralvebex.jiandubao.ui.fragment.WorkProtectionUnSendFragment;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class WorkProtectionListActivity extends BasePresenterActivity implements TabSelectListener, View.OnClickListener {


    public FrameLayout mToolbar;
    FrameLayout mFlBack;
    SegmentTabLayout mTabLayout;
    NoScrollViewPager mViewPager;
    TextView mTvTitle;

    /**
     * Tab labels, used only when the tab bar is shown; their order matches the fragments added in
     * initData.
     */
    private String[] titles = {"已发送", "未发送"};
    private List<Fragment> fragments = new ArrayList<>();

    private WorkProtectionListActivity.SectionsPagerAdapter pagerAdapter;

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_record;
    }

    @Override
    protected void initData() {
        fragments.add(new WorkProtectionSendFragment());

        if (UserPermissions.canPublish()) {
            // Guarded by the same check as the tab bar in initViews, so the second tab always has
            // a page behind it.
            fragments.add(new WorkProtectionUnSendFragment());
        }


        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // With at most two pages, a limit of one keeps both fragments alive while switching.
        mViewPager.setOffscreenPageLimit(1);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        StatusBarUtils.applyStatusBarPadding(this, mToolbar);

        // Falls back to the field's current value, 0 on first read, when the extra is absent.
        type = getIntent().getIntExtra("type", type);

        if (UserPermissions.canPublish()) {
            mTvTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabData(titles);
            mTabLayout.setOnTabSelectListener(this);
            mTabLayout.setCurrentTab(0);

        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText("工作防护记录");
            mTabLayout.setVisibility(View.GONE);
        }

        mFlBack.setOnClickListener(this);
        // Swiping is turned off, so pages change only through onTabSelect.
        mViewPager.setNoScroll(true);
    }

    @Override
    protected void setTextSize(int textSize) {
        int theme;
        // 0 picks the small theme and 2 the large one; 1 and any other value fall back to the
        // normal theme.
        switch (textSize) {
            case 0:
                theme = R.style.AppTheme_Small;
                break;
            case 2:
                theme = R.style.AppTheme_Large;
                break;
            case 1:
            default:
                theme = R.style.AppTheme_Normal;
                break;
        }
        WorkProtectionListActivity.this.setTheme(theme);

    }


    /**
     * Serves the fragments built in initData by index; getCount follows that list, so there are
     * one or two pages.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {


        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The pager receives the instance built in initData for this index.
            // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
            // that position yet.
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            } else {
                return fragments.get(position);
            }
        }
    }
    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
