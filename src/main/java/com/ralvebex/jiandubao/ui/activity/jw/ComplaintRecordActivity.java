/*
 * Shows complaint records as pages of a NoScrollViewPager. The sent page is always present, and
 * the unsent page is added only when hasUnsentPermission is true. With that permission, a
 * SegmentTabLayout holding the two titles switches pages through onTabSelect. Without it, the tabs
 * are hidden and a plain title is shown. RecordPagerAdapter reads the shared mFragments list, so
 * the page count follows what initData added. Swiping is turned off, so the tabs are the only way
 * to change page.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.ui.fragment.ComplaintSendFragment;
import com.ralvebex.jiandubao.ui.fragment.ComplaintUnSendFragment;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ComplaintRecordActivity extends BaseActivity implements TabSelectListener, View.OnClickListener {
    public FrameLayout mToolbar;
    FrameLayout mFlBack;
    SegmentTabLayout mTabLayout;
    NoScrollViewPager mViewPager;
    TextView mTvTitle;
    /**
     * Tab order matches the order of mFragments: index 0 is "sent" and index 1 is "unsent".
     */
    private String[] mTabTitles = {"已发送", "未发送"};
    private List<Fragment> mFragments = new ArrayList<>();
    private RecordPagerAdapter mPagerAdapter;
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_record;
    }

    @Override
    protected void initData() {
        mFragments.add(new ComplaintSendFragment());
        // This check must agree with the one in initViews, so that every visible tab has a page
        // behind it.
        if (dataManager.hasUnsentPermission()) {
            mFragments.add(new ComplaintUnSendFragment());
        }
        mPagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.setCurrentItem(0);
        // With at most two pages, an offscreen limit of 1 keeps both fragments alive.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        // Stays at 0 when the "type" extra is absent.
        mType = getIntent().getIntExtra("type", mType);

        if (dataManager.hasUnsentPermission()) {
            mTvTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setTabData(mTabTitles);
            mTabLayout.setOnTabSelectListener(this);
            mTabLayout.setCurrentTab(0);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText("投诉记录");
            mTabLayout.setVisibility(View.GONE);
        }
        mFlBack.setOnClickListener(this);
        mViewPager.setNoScroll(true);
    }

    @Override
    protected void setTextSize(int textSizeType) {
        int themeId = R.style.AppTheme_Normal;
        switch (textSizeType) {
            case 0:
                themeId = R.style.AppTheme_Small;
                break;
            case 2:
                themeId = R.style.AppTheme_Large;
                break;
        }
        setTheme(themeId);
    }

    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    class RecordPagerAdapter extends FragmentPagerAdapter {
        public RecordPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the fragment stored at that position. The second lookup reads the same
            // element, so a null entry still yields null. FragmentPagerAdapter calls getItem only
            // when no fragment for the position already exists in the manager.
            Fragment f = mFragments.get(position);
            if (f != null) {
                return f;
            }
            f = mFragments.get(position);
            return f;
        }
    }
}
