/*
 * Shows disinfection records as pages in a ViewPager. initData builds the fragment list and
 * attaches the adapter, and initViews chooses between a two-tab header and a plain title. Both
 * branch on UserPermissions.canPublish(), so the second fragment and the second tab appear
 * together. Selecting a tab moves the pager, and the back frame closes the screen.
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
import com.ralvebex.jiandubao.ui.fragment.PlaceDisinfectSendFragment;
import com.ralvebex.jiandubao.ui.fragment.PlaceDisinfectUnSendFragment;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class PlaceDisinfectListActivity extends BasePresenterActivity implements TabSelectListener, View.OnClickListener {

    public FrameLayout mToolbar;
    FrameLayout mFlBack;
    SegmentTabLayout mTabLayout;
    NoScrollViewPager mViewPager;
    TextView mTvTitle;

    /**
     * Indexes match the fragments list: index 0 is the send fragment, and index 1 exists only when
     * publishing is allowed.
     */
    private String[] tabTitles = new String[]{"已发送", "未发送"};
    private List<Fragment> fragments = new ArrayList<>();
    private PlaceDisinfectPagerAdapter pagerAdapter;
    /**
     * Filled from the "type" extra in initViews; it stays 0 when the extra is absent.
     */
    private int intentType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_record;
    }

    @Override
    protected void initData() {
        fragments.add(new PlaceDisinfectSendFragment());
        if (UserPermissions.canPublish()) {
            fragments.add(new PlaceDisinfectUnSendFragment());
        }
        pagerAdapter = new PlaceDisinfectPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // There are at most two pages, so a limit of one keeps both fragments alive when
        // switching.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        intentType = getIntent().getIntExtra("type", intentType);
        if (UserPermissions.canPublish()) {
            mTvTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabData(tabTitles);
            mTabLayout.setOnTabSelectListener(this);
            mTabLayout.setCurrentTab(0);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText("场所消毒记录");
            mTabLayout.setVisibility(View.GONE);
        }
        mFlBack.setOnClickListener(this);
        mViewPager.setNoScroll(true);
    }

    /**
     * Maps the selected size index to a theme. 0 gives Small, 2 gives Large, and -1, 1 or any
     * other value keep the Normal default. For example, index 2 ends in setTheme(AppTheme_Large).
     */
    @Override
    protected void setTextSize(int selectedIndex) {
        int theme = R.style.AppTheme_Normal;
        switch (selectedIndex) {
            case -1:
            case 1:
                theme = R.style.AppTheme_Normal;
                break;
            case 0:
                theme = R.style.AppTheme_Small;
                break;
            case 2:
                theme = R.style.AppTheme_Large;
                break;
        }
        setTheme(theme);
    }

    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Reselecting the current tab needs no action, since the pager already shows that page.
     */
    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Serves the prebuilt fragments rather than creating new ones, so page count and order follow
     * initData.
     */
    class PlaceDisinfectPagerAdapter extends FragmentPagerAdapter {

        public PlaceDisinfectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for a position whose fragment is not yet
            // attached. The same instance from the list is returned each time.
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
