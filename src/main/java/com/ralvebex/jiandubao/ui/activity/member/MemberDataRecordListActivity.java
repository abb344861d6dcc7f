/*
 * Fills a fragment list and hands it to a pager adapter that reads it by position, while the tab
 * strip or a plain title is chosen by the same permission check that decides the fragment count.
 * The page changes when onTabSelect passes the tab position to the pager, and the back frame
 * finishes the screen.
 */
package com.ralvebex.jiandubao.ui.activity.member;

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
import com.ralvebex.jiandubao.ui.fragment.MemberRecordSendFragment;
import com.ralvebex.jiandubao.ui.fragment.MemberRecordUnSendFragment;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sent records and, when UserPermissions.canViewUnsent() is true, the unsent records as a
 * second page chosen with the segment tabs.
 */
public class MemberDataRecordListActivity extends BasePresenterActivity implements TabSelectListener, View.OnClickListener {
    public FrameLayout mToolbar;
    FrameLayout mFlBack;
    SegmentTabLayout mTabLayout;
    NoScrollViewPager mViewPager;
    TextView mTvTitle;

    /**
     * Tab labels are indexed like the fragments list, so tab 0 selects the sent page and tab 1 the
     * unsent page.
     */
    private String[] tabTitles = {"已发送", "未发送"};
    /**
     * Read directly by RecordPagerAdapter; its size is the page count.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int tabType;
    private RecordPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_data_record_list;
    }

    @Override
    protected void initData() {
        fragments.add(new MemberRecordSendFragment());
        // Without this permission the list holds one fragment and the pager has a single page.
        if (UserPermissions.canViewUnsent()){
            fragments.add(new MemberRecordUnSendFragment());
        }
        pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // With at most two pages, a limit of 1 keeps the other page's fragment alive while the
        // first is shown.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);

        tabType = getIntent().getIntExtra("type", tabType);
        // Same check as in initData, so the tabs appear exactly when there is a second page to
        // switch to.
        if (UserPermissions.canViewUnsent()){
            mTvTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabData(tabTitles);
            mTabLayout.setOnTabSelectListener(this);
            // 选中已发送的
            mTabLayout.setCurrentTab(0);
        }else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText("人员信息记录");
            mTabLayout.setVisibility(View.GONE);
        }

        mFlBack.setOnClickListener(this);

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
    protected void setTextSize(int size) {
        // Size 0 picks the small text style, 2 the big one, and any other value the normal one,
        // e.g. 1 or 5 gives TextSizeNormal.
        setTheme(size == 0 ? R.style.TextSizeSmall : (size == 2 ? R.style.TextSizeBig : R.style.TextSizeNormal));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mFlBack) {
            finish();
        }
    }

    /**
     * Hands out the fragments already created in initData by position instead of making new ones.
     */
    class RecordPagerAdapter extends FragmentPagerAdapter {
        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            if (null != fragment) {
                return fragment;
            } else {
                return fragments.get(position);
            }
        }
    }
}
