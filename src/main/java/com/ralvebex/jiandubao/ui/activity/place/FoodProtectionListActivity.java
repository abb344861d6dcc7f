/*
 * Lists meal-protection records in a NoScrollViewPager. It always has a sent-records fragment and,
 * for users with food permission, also an unsent-records fragment. initData fills the shared
 * fragments list and attaches PageAdapter, which serves pages from that list. initViews shows two
 * segment tabs that drive the pager when the user has permission and a fixed title when they do
 * not, and swiping is disabled so only tab selection changes pages.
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
import com.ralvebex.jiandubao.ui.fragment.FoodProtectionSendFragment;
import com.ralvebex.jiandubao.ui.fragment.FoodProtectionUnSendFragment;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FoodProtectionListActivity extends BasePresenterActivity implements TabSelectListener, View.OnClickListener {
    public FrameLayout mToolbar;
    FrameLayout mFlBack;
    SegmentTabLayout mTabLayout;
    NoScrollViewPager mViewPager;
    TextView mTvTitle;

    private PageAdapter pagerAdapter;
    private int type;

    /**
     * Tab labels in page order: index 0 is the sent fragment and index 1 the unsent one.
     */
    private String[] tabTitles = {"已发送", "未发送"};
    /**
     * Holds one or two fragments after initData; PageAdapter reads it for both count and items.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_record;
    }

    @Override
    protected void initData() {
        // Added first and unconditionally, so position 0 always exists and setCurrentItem(0) is
        // valid for every user.
        fragments.add(new FoodProtectionSendFragment());
        if (UserPermissions.hasFoodPermission()) {
            fragments.add(new FoodProtectionUnSendFragment());
        }

        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // With at most two pages, a limit of 1 keeps both alive when switching tabs.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        // Keeps the field's existing value, 0 by default, when no "type" extra is present.
        type = getIntent().getIntExtra("type", type);

        // The title text is set only in the no-permission branch because the title is hidden
        // whenever the tabs are shown.
        if (!UserPermissions.hasFoodPermission()) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText("用餐防护记录");
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabData(tabTitles);
            mTabLayout.setOnTabSelectListener(this);
            mTabLayout.setCurrentTab(0);
        }

        mFlBack.setOnClickListener(this);
        // Swiping is turned off so the visible page always follows the selected tab.
        mViewPager.setNoScroll(true);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position) {
        // Works because tabTitles and fragments share the same index order.
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void setTextSize(int fontSize) {
        int theme;
        // fontSize 0 selects the small theme and 2 the large theme; any other value falls through
        // to the normal theme.
        switch (fontSize) {
            case 0:
                theme = R.style.AppTheme_Small;
                break;
            default:
                theme = R.style.AppTheme_Normal;
                break;
            case 2:
                theme = R.style.AppTheme_Large;
                break;
        }
        this.setTheme(theme);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_back) {
            finish();
        }
    }

    /**
     * Serves pages directly from the activity's fragments list, and FragmentPagerAdapter keeps
     * each created fragment attached in the FragmentManager.
     */
    class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm) {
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
