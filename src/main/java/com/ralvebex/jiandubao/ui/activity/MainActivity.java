/*
 * Hosts the app's three main screens in a pager with swiping turned off, so page changes come only
 * from the tab layout through onTabSelect. On data setup it builds the fragments and tabs in
 * matching order and asks HomePresenter to load, which reports a version through showVersion. A
 * newer version whose effect time has passed shows an update dialog at most once per formatted
 * date. EventBus events reset to the first tab on a company change or recreate the activity on a
 * text-size change, and back must be pressed twice within a second to leave.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.AppVersionModel;
import com.ralvebex.jiandubao.bean.TabEntity;
import com.ralvebex.jiandubao.common.AppUtils;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.HomePresenter;
import com.ralvebex.jiandubao.view.VersionView;
import com.ralvebex.jiandubao.ui.fragment.ContactFragment;
import com.ralvebex.jiandubao.ui.fragment.HomeFragment;
import com.ralvebex.jiandubao.ui.fragment.ProfileFragment;
import com.ralvebex.jiandubao.widget.NoScrollViewPager;
import com.ralvebex.jiandubao.widget.dialog.UpdateVersionDialog;
import com.ralvebex.jiandubao.widget.tablayout.CommonTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabItem;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BasePresenterActivity<HomePresenter> implements
        TabSelectListener, VersionView {

    NoScrollViewPager mViewPager;
    CommonTabLayout mTabLayout;

    private MainPagerAdapter pagerAdapter;
    /**
     * Fragment order must match the tab order in tabEntities, because a tab position is passed
     * straight to the pager as a page index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<TabItem> tabEntities = new ArrayList<>();
    /**
     * Zero until the first press, so the first back press always shows the exit hint.
     */
    private long lastBackPressTime;
    /**
     * Created on the first dialog request and then reused, so its click handler keeps the version
     * object from that first call.
     */
    private UpdateVersionDialog updateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Paired with unregistration in onDestroy; onEvent receives events only while registered.
        EventBus.getDefault().register(this);
        mTabLayout.setOnTabSelectListener(this);

        mViewPager.setNoScroll(true);
    }

    @Override
    protected void setTextSize(int textSize) {
        int styleId;
        // Text size 0 selects the small theme, 2 the large one, and any other value, including 1,
        // the normal theme.
        switch (textSize) {
            case 0:
                styleId = R.style.AppTheme_Small;
                break;
            case 2:
                styleId = R.style.AppTheme_Large;
                break;
            default:
                styleId = R.style.AppTheme_Normal;
                break;
        }
        // setTheme affects only views inflated afterwards, so a text-size change has to rebuild
        // the activity to show the new theme.
        setTheme(styleId);
    }

    @Override
    protected void initData() {
        fragments.add(new HomeFragment());
        fragments.add(new ContactFragment());
        fragments.add(new ProfileFragment());

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // Keeps one page on each side of the current one loaded.
        mViewPager.setOffscreenPageLimit(1);

        tabEntities.add(new TabEntity("工作台", R.mipmap.icon_home_selected, R.mipmap.icon_home_normal));
        tabEntities.add(new TabEntity("通讯录", R.mipmap.icon_contact_selected, R.mipmap.icon_contact_normal));
        tabEntities.add(new TabEntity("我的", R.mipmap.icon_profile_selected, R.mipmap.icon_profile_normal));

        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);

        presenter = new HomePresenter();
        presenter.attachView(this);
        presenter.load();
    }

    @Override
    public void showVersion(AppVersionModel appVersion) {
        // 版本升级
        if (!TextUtils.isEmpty(appVersion.buildVersion)) {
            // Versions are compared by deleting dots and parsing as floats: a server 2.1.0 becomes
            // 210 against an installed 2.0.5 as 205, so 210 > 205 passes, and the dialog then also
            // needs effectTime earlier than now.
            String version = appVersion.buildVersion.replace(".", "");
            try {
                if (Float.parseFloat(version) > Float.parseFloat(AppUtils.getAppVersion(this).replace(".", ""))) {
                    if (appVersion.effectTime < System.currentTimeMillis()) {
                        showUpdateDialog(appVersion);
                    }
                }
            } catch (Exception e) {
                // Any parse failure or other exception is printed and no dialog is shown.
                e.printStackTrace();
            }
        }
    }

    private void showUpdateDialog(AppVersionModel appVersion) {
        String formatDate = DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern);
        // The dialog is skipped when the stored date string equals the current one, and the date
        // is stored before showing, so a dismissed dialog stays hidden until the formatted date
        // changes.
        if (TextUtils.equals(formatDate, prefs.getString("update_show_time", "")))
            return;

        if (updateDialog == null) {
            updateDialog = new UpdateVersionDialog(this, appVersion, view -> {
                switch (view.getId()) {
                    case R.id.tv_close:
                        updateDialog.dismiss();
                        break;

                    case R.id.btn_update:
                        try {
                            // The update link is opened through a chooser with the version's url
                            // as data.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(appVersion.url));
                            startActivity(Intent.createChooser(intent, null));
                        } catch (Exception e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(appVersion.url));
                            startActivity(Intent.createChooser(intent, null));
                        }
                        break;
                }
            });
        }

        prefs.putString("update_show_time", formatDate);
        UiUtils.showCenterDialogStrict(updateDialog);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onTabSelect(int position) {
        // Tab positions map one-to-one to pager pages because both lists were filled in the same
        // order.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // A company change moves both the tab highlight and the pager back to the first page,
        // keeping them in step.
        if (event.type == EventType.CHANGE_COMPANY) {
            mTabLayout.setCurrentTab(0);
            mViewPager.setCurrentItem(0);
        } else if (event.type == EventType.CHANGE_TEXT_SIZE) {
            // Recreation reruns the activity setup so the newly chosen text-size theme can take
            // effect.
            recreate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Presses more than 1000 ms apart show the hint and restart the window: presses at t
            // and t+800 ms finish, while t and t+1500 ms show the hint again. Back is always
            // consumed here and never passed to the superclass.
            if (System.currentTimeMillis() - lastBackPressTime > 1000L) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // presenter is assigned only in initData, hence the null check before detaching.
        if (presenter != null)
            presenter.detachView();
    }

    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows the fragments list, three after initData, and getItem returns
            // those same instances.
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
