/*
 * Home screen fragment that shows the current company's title, a banner carousel with a dot
 * indicator, a grid of feature shortcuts and an unread-notification dot. initData creates and
 * attaches a NotificationPresenter, and refreshData asks it for banners, profile and
 * notifications; the results come back through the NotificationView methods showBanners,
 * showCachedBanners, showProfile, showNotifications and showMessage. Banners and notifications are
 * written to Realm with async transactions built from helper classes in this package, and banners
 * are cached per company id. The shortcut grid is rebuilt on every resume and after each profile
 * arrives, and EventBus events re-request notifications or reload everything after a company
 * change.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.socks.library.KLog;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterFragment;
import com.ralvebex.jiandubao.bean.BannerModel;
import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.bean.NotificationBean;
import com.ralvebex.jiandubao.bean.NotificationResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.bean.SafeLayoutEntity;
import com.ralvebex.jiandubao.common.NotificationUtils;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.banner.transformer.ZoomPageTransformer;
import com.ralvebex.jiandubao.dbentity.BannerEntity;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.NotificationPresenter;
import com.ralvebex.jiandubao.view.NotificationView;
import com.ralvebex.jiandubao.ui.activity.ChangeCompanyActivity;
import com.ralvebex.jiandubao.ui.activity.NotificationActivity;
import com.ralvebex.jiandubao.ui.activity.WebViewActivity;
import com.ralvebex.jiandubao.ui.activity.jw.QuestionComplaintActivity;
import com.ralvebex.jiandubao.ui.activity.place.EpidemicMainActivity;
import com.ralvebex.jiandubao.ui.activity.place.FoodPlaceMainActivity;
import com.ralvebex.jiandubao.ui.activity.place.PlaceDisinfectMainActivity;
import com.ralvebex.jiandubao.ui.activity.place.WorkPlaceMainActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeConfideListActivity;
import com.ralvebex.jiandubao.ui.activity.member.MemberDataMainActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.TemperatureMainActivity;
import com.ralvebex.jiandubao.ui.adapter.BannerAdapter;
import com.ralvebex.jiandubao.ui.adapter.HomeSafeLayoutAdapter;
import com.ralvebex.jiandubao.widget.autofittextview.AutoFitTextView;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.magicindicator.MagicIndicator;
import com.ralvebex.jiandubao.widget.magicindicator.ViewPagerHelper;
import com.ralvebex.jiandubao.widget.magicindicator.navigator.circle.CircleNavigator;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BasePresenterFragment<NotificationPresenter> implements View.OnClickListener, OnItemClickListener, NotificationView {
    /**
     * Assigned by HomeFragment$$ViewBinder; null until it has run.
     */
    FrameLayout mFlChange;
    FrameLayout mToolbar;
    AutoFitTextView mTvTitle;
    RelativeLayout mRlRight;
    View mUnRead;

    ViewPager mBanner;
    GridView mGvSafe;
    MagicIndicator mIndicator;

    /**
     * Created on the first grid rebuild with the safeLayoutEntities list itself; later rebuilds
     * only call notifyDataSetChanged.
     */
    private HomeSafeLayoutAdapter safeLayoutAdapter;
    private List<SafeLayoutEntity> safeLayoutEntities = new ArrayList<>();
    /**
     * Handed to BannerAdapter at creation and then cleared and refilled in place by showBanners
     * rather than replaced, followed by notifyDataSetChanged.
     */
    List<BannerModel> banners = new ArrayList<>();
    /**
     * Read by setupBannerIndicator to reselect a dot after the indicator is rebuilt.
     */
    int currentBannerIndex;
    BannerAdapter bannerAdapter;
    private RealmAsyncTask notificationQuery;
    private boolean created = false;
    /**
     * Parallel arrays: title i goes with icon i, and the last entry is the one left out without
     * notice permission, so it must stay last and both arrays must keep the same length.
     */
    String[] safeLayoutTitles = {"人员信息", "体温测量", "场所消毒", "工作防护", "用餐防护", "防疫通知"};
    int[] safeLayoutIcons = {R.mipmap.home_icon_personal, R.mipmap.home_icon_temperature, R.mipmap.home_icon_disinfection,
            R.mipmap.home_icon_working_protection, R.mipmap.home_icon_lunchprotection, R.mipmap.home_icon_epidemicprevention};

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a write that has neither finished nor been cancelled is cancelled.
        if (notificationQuery != null && !notificationQuery.isCancelled()) {
            notificationQuery.cancel();
        }
        // presenter is assigned in initData; the null check covers destruction before that.
        if (presenter != null) {
            presenter.detachView();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume because the entries depend on dataManager's permission checks.
        refreshSafeLayoutEntries();
        // The toolbar has height 0 before its first layout pass, so only a measured height is
        // passed to setCurrentIndex.
        if (mToolbar.getHeight() > 0) {
            dataManager.setCurrentIndex(mToolbar.getHeight());
        }
        // The company switcher appears only when there is more than one company: one company hides
        // it, two show it.
        mFlChange.setVisibility(dataManager.getCompanies().size() > 1 ? View.VISIBLE : View.GONE);
        CompanyBean company = dataManager.getCurrentCompany();
        // Falls back to the fixed title when there is no current company or its name is empty.
        if (company != null && !isEmpty(company.getName())) {
            mTvTitle.setText(company.getName());
        } else {
            mTvTitle.setText("战疫宝");
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_item:
                // Grid items are matched by title, not position, because the list changes with
                // permissions; a title with no branch, such as the first one "人员信息", falls through
                // to the member data screen.
                SafeLayoutEntity entity = safeLayoutEntities.get(position);
                if (TextUtils.equals("体温测量", entity.title)) {
                    trackEvent("ZYB_CLICK_TEMP", null, "");
                    intent = new Intent(getActivity(), TemperatureMainActivity.class);
                } else if (TextUtils.equals("场所消毒", entity.title)) {
                    trackEvent("ZYB_CLICK_DISINFECTION", null, "");
                    intent = new Intent(getActivity(), PlaceDisinfectMainActivity.class);
                } else if (TextUtils.equals("工作防护", entity.title)) {
                    trackEvent("ZYB_CLICK_WORK_PROTECT", null, "");
                    intent = new Intent(getActivity(), WorkPlaceMainActivity.class);
                } else if (TextUtils.equals("用餐防护", entity.title)) {
                    trackEvent("ZYB_CLICK_MEAL_PROTECT", null, "");
                    intent = new Intent(getActivity(), FoodPlaceMainActivity.class);
                } else if (TextUtils.equals("防疫通知", entity.title)) {
                    trackEvent("ZYB_CLICK_PROTECT_NOTIFICATION", null, "");
                    intent = new Intent(getActivity(), EpidemicMainActivity.class);
                } else if (TextUtils.equals("问题投诉", entity.title)) {
                    trackEvent("ZYB_CLICK_COMPLAIN", null, "");
                    intent = new Intent(getActivity(), QuestionComplaintActivity.class);
                } else {
                    trackEvent("ZYB_CLICK_PERSONINFO", null, "");
                    intent = new Intent(getActivity(), MemberDataMainActivity.class);
                }
                break;

            case R.id.iv_banner:
                BannerModel model = banners.get(position);
                // A banner without a link is not clickable: intent stays null and nothing starts.
                if (isEmpty(model.linkUrl)) {
                    break;
                }
                intent = new Intent(getActivity(), WebViewActivity.class).putExtra("url", model.linkUrl);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_2019;
    }

    @Override
    public void showNotifications(final NotificationResponse response) {
        // count only drives the unread dot; the list may still be empty.
        if (response.count > 0) {
            mUnRead.setVisibility(View.VISIBLE);
        } else {
            mUnRead.setVisibility(View.GONE);
        }
        final RealmList entities = new RealmList<>();
        if (response.list != null && response.list.size() > 0) {
            for (NotificationBean bean : response.list) {
                // Each entity goes in at index 0, so the saved order is the reverse of the
                // response: items A, B, C are stored as C, B, A.
                entities.add(0, bean.loadEntity(dataManager.getPrimaryMemberId()));
            }
        }
        // The handle is kept so onDestroy() can cancel the write if it is still running.
        notificationQuery = dataManager.getRealm().executeTransactionAsync(new HomeCopyTransaction(this, entities),
                new NotificationInsertSuccessCallback(this, response), new NotificationInsertErrorCallback(this));
    }

    @Override
    public void showProfile(ProfileModel model) {
        // When a profile is already stored, its primary member id and job name are copied onto the
        // new model before it replaces the stored one, so these two values outlive the refresh.
        if (dataManager.getProfile() != null) {
            model.setPrimaryMemberId(dataManager.getPrimaryMemberId());
            model.setPrimaryJobName(dataManager.getPrimaryJobName());
        }
        dataManager.setProfile(model);
        // Rebuilt after the profile is stored, since dataManager's permission checks feed the
        // grid.
        refreshSafeLayoutEntries();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void initViews(View rootView) {
        StatusBarUtils.applyStatusBarPadding(getActivity(), mToolbar);
        // Registration lets onEvent receive AppEvent posts.
        EventBus.getDefault().register(this);
        mRlRight.setOnClickListener(this);
        mFlChange.setOnClickListener(this);

        // Keeps up to three banner pages on each side of the current one alive instead of
        // recreating them.
        mBanner.setOffscreenPageLimit(3);
        mBanner.setPageTransformer(true, new ZoomPageTransformer());
        // The adapter gets this fragment as its listener, which routes iv_banner clicks to
        // onItemClick.
        bannerAdapter = new BannerAdapter(getActivity(), banners, this);
        mBanner.setAdapter(bannerAdapter);
        mBanner.addOnPageChangeListener(new HomePageChangeListener(this));
    }

    @Override
    protected void initData() {
        // The presenter must be created and attached before refreshData, which calls it. onDestroy()
        // detaches it.
        presenter = new NotificationPresenter();
        presenter.attachView(this);
        refreshData();
    }

    /**
     * Asks for banners, profile and notifications in that order; each answer arrives later through
     * its view callback.
     */
    private void refreshData() {
        presenter.loadBanners();
        presenter.loadProfile();
        requestNotificationList();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.fl_change:
                intent = new Intent(getActivity(), ChangeCompanyActivity.class);
                break;

            case R.id.rl_right:
                // Opening the notification list hides the dot at once; it returns on the next
                // showNotifications with a positive count.
                if (mUnRead.isShown()) {
                    mUnRead.setVisibility(View.GONE);
                }
                intent = new Intent(getActivity(), NotificationActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        // Storing the creation time as the last dialog time keeps the permission dialog from
        // showing within one minute of the fragment being created.
        prefs.putLong("NOTIFICATION_DIALOG_SHOW", System.currentTimeMillis());
    }

    @Override
    public void showBanners(String json) {
        KLog.d(json);
        // Cleared before parsing, so bad JSON leaves no banners instead of stale ones; the
        // exception is only printed.
        banners.clear();
        try {
            JSONObject obj = new JSONObject(json);
            // Expects an object whose resources array holds the banners, which Gson maps through
            // BannerListTypeToken.
            JSONArray array = obj.getJSONArray("resources");
            List list = new Gson().fromJson(array.toString(), new BannerListTypeToken(this).getType());
            if (list != null) {
                banners.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The indicator is rebuilt for the new banner count before the adapter is notified.
        setupBannerIndicator();
        if (mToolbar.getHeight() > 0) {
            dataManager.setCurrentIndex(mToolbar.getHeight());
        }
        bannerAdapter.notifyDataSetChanged();
        // true means a fresh network list: this company's stored rows are handed to
        // HomeCleanupTransaction instead of being loaded for display.
        queryBanners(true);
    }

    @Override
    public void showCachedBanners(String message) {
        // The message argument is not used; banners come from this company's rows in Realm
        // instead.
        queryBanners(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility callback can arrive before onCreate() has run, and it is ignored until then.
        if (!created) {
            return;
        }
        // Only becoming visible leads to the permission dialog check.
        if (isVisibleToUser) {
            showNotificationDialogIfNeeded();
        }
    }

    private void queryBanners(boolean networkRequest) {
        RealmQuery<BannerEntity> query = dataManager.getRealm().where(BannerEntity.class);
        // Filtering by company id keeps each company's cached banners apart.
        query.equalTo("companyId", dataManager.getCompanyId());
        // On the network path the async results go straight into a synchronous write on this
        // thread; on the cache path the change listener receives them once loaded.
        RealmResults<BannerEntity> results = query.findAllAsync();
        if (networkRequest) {
            dataManager.getRealm().executeTransaction(new HomeCleanupTransaction(this, results));
        } else {
            results.addChangeListener(new HomeBannerLoadListener(this, results));
        }
    }

    private void showNotificationDialogIfNeeded() {
        // No activity is attached, and the dialog needs one as its context.
        if (getActivity() == null) {
            return;
        }
        long lastShown = prefs.getLong("NOTIFICATION_DIALOG_SHOW", 0L);
        if (!NotificationUtils.areNotificationsEnabled(getActivity())) {
            // At most once per minute: with notifications off and the last showing 30 seconds ago,
            // 30000 ms is not over 60000 and nothing appears; at 90 seconds it shows.
            if (System.currentTimeMillis() - lastShown > 1 * 60 * 1000) {
                showNotificationPermissionDialog();
            }
        }
    }

    private void showNotificationPermissionDialog() {
        UiUtils.showCenterDialog(new CustomAlertDialog(getActivity(),
                "为了更好的使用APP，请打开通知权限！", "不了", "去打开", new HomeClickListener(this)));
        // Saved when the dialog is shown, not when it is answered, which starts the next
        // one-minute wait.
        prefs.putLong("NOTIFICATION_DIALOG_SHOW", System.currentTimeMillis());
    }

    private void setupBannerIndicator() {
        CircleNavigator navigator = new CircleNavigator(getActivity());
        // One dot per banner; an empty list gives no dots.
        navigator.setCircleCount(banners.size());
        navigator.setRadius(12);
        navigator.setCircleColor(Color.parseColor("#FFFFFF"));
        mIndicator.setNavigator(navigator);
        mIndicator.onPageSelected(currentBannerIndex);
        // Binding makes the indicator follow page changes on mBanner.
        ViewPagerHelper.bind(mIndicator, mBanner);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // Only these two event types are handled; others are ignored.
        if (event.type == EventType.NEW_NOTIFICATION) {
            requestNotificationList();
        } else if (event.type == EventType.CHANGE_COMPANY) {
            CompanyBean company = dataManager.getCurrentCompany();
            if (company != null && !isEmpty(company.getName())) {
                mTvTitle.setText(company.getName());
            } else {
                mTvTitle.setText("战疫宝");
            }
            // A company change reloads all three sources, since banners are stored per company.
            refreshData();
        }
    }

    private void refreshSafeLayoutEntries() {
        // Rebuilt in place so the adapter keeps the same list object.
        safeLayoutEntities.clear();
        for (int i = 0; i < safeLayoutTitles.length; i++) {
            // Without notice permission the last title is skipped: six titles give five entries,
            // and complaint access then appends a sixth.
            if (dataManager.hasNoticePermission()) {
                safeLayoutEntities.add(new SafeLayoutEntity(safeLayoutTitles[i], safeLayoutIcons[i]));
            } else {
                if (i != safeLayoutTitles.length - 1) {
                    safeLayoutEntities.add(new SafeLayoutEntity(safeLayoutTitles[i], safeLayoutIcons[i]));
                }
            }
        }
        if (dataManager.hasComplaintAccess() || dataManager.hasComplaintManageAccess()) {
            safeLayoutEntities.add(new SafeLayoutEntity("问题投诉", R.mipmap.home_icon_complaint));
        }
        updateSafeLayoutGrid();
    }

    private void updateSafeLayoutGrid() {
        // The first call creates and attaches the adapter; later calls only notify it.
        if (safeLayoutAdapter == null) {
            safeLayoutAdapter = new HomeSafeLayoutAdapter(getActivity(), safeLayoutEntities, this);
            mGvSafe.setAdapter(safeLayoutAdapter);
        } else {
            safeLayoutAdapter.notifyDataSetChanged();
        }
    }

    private void requestNotificationList() {
        try {
            JSONObject bodyParam = new JSONObject();
            // The body is a JSON object carrying only the user id, sent as UTF-8 JSON; a JSON
            // error is printed and no request is made.
            bodyParam.put("id", dataManager.getUserId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyParam.toString());
            presenter.loadNotificationList(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current banners into BannerEntity rows tagged with the current company id and
     * writes them in the background, replacing rows whose primary key already exists.
     */
    final void saveBannersToRealm() {
        final RealmList<BannerEntity> entities = new RealmList<>();
        for (BannerModel model : banners) {
            BannerEntity entity = new BannerEntity();
            entity.setId(model.id);
            entity.setImgUrl(model.imgUrl);
            entity.setLinkUrl(model.linkUrl);
            entity.setCompanyId(dataManager.getCompanyId());
            entities.add(entity);
        }
        dataManager.getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(entities);
            }
        });
    }
}
