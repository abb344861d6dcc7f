/*
 * Shows the current member's sent epidemic-prevention messages (module type 6) as a paged
 * pull-to-refresh list, backed by a presenter call and a Realm cache. initData fills a shared
 * request body with defaults and starts an async cached query. initViews wires the click and
 * refresh listeners, the empty view, the date pickers and the filter popups, then draws the list
 * once. Refresh, load-more, the filter button and EventBus events all go through requestData to
 * the presenter. Results come back in showSafeSendResult, which stamps the items, merges them into
 * dataList, writes them to Realm and redraws. The page counter and requestBody are state that
 * these paths share.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterFragment;
import com.ralvebex.jiandubao.bean.ChangeSizeModel;
import com.ralvebex.jiandubao.bean.SafeMessageListRequestBody;
import com.ralvebex.jiandubao.bean.SafeSendMsgBean;
import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.ConfidePresenter;
import com.ralvebex.jiandubao.contract.view.SafeSendMsgView;
import com.ralvebex.jiandubao.ui.activity.place.EpidemicDetailActivity;
import com.ralvebex.jiandubao.ui.activity.place.PublishEpidemicActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeSendMsgAdapter;
import com.ralvebex.jiandubao.widget.CustomNewButton;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.popupwindow.FilterOptionPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已发送疫情防控信息的Fragment
 */
public class EpidemicSendFragment extends BasePresenterFragment<ConfidePresenter>
        implements SafeSendMsgView, OnRefreshLoadMoreListener, View.OnClickListener,
        OnItemClickListener, PopupWindow.OnDismissListener {
    /**
     * The view binder assigns these fields from another class, so they must stay non-private and
     * keep their names.
     */
    LinearLayout mLlSelectTime;
    TextView mTvStart;
    TextView mTvEnd;
    TextView mBtnFilter;
    LinearLayout mLlFilter;
    LinearLayout mLlFilterSort;
    TextView mTvFilterSort;
    ImageView mIvFilterSort;
    LinearLayout mLlFilterStatus;
    TextView mTvFilterStatus;
    ImageView mIvFilterStatus;
    LinearLayout mLlFilterTime;
    TextView mTvFilterTime;
    ImageView mIvFilterTime;
    View maskView;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    CustomNewButton mBtnSafe;
    /**
     * Created in initData and reused for every request; requestData rewrites page and moduleType
     * before each call.
     */
    SafeMessageListRequestBody requestBody;
    FilterOptionPopupWindow sortPopup, statusPopup, timePopup;

    private ImageView emptyImage;
    private TextView emptyText;
    private View emptyView;
    private SafeSendMsgAdapter adapter;
    private TimePickerView startTimePicker, endTimePicker;
    /**
     * The 1-based page that has been loaded. It only advances when a response copies
     * requestBody.page back, not when a request is sent.
     */
    private int page = 1;
    List<SafeSendMsgBean> dataList = new ArrayList<>();
    /**
     * Live async Realm results. Its change listener is removed in onDestroy.
     */
    private io.realm.RealmResults<SafeSendMsgBean> cachedResults;
    /**
     * The order of these labels sets the item indices in statusItems, and index 0 is the one
     * checked by default.
     */
    private String[] statusOptions = {"全部", "常规", "紧急", "特急"};
    private String[] timeOptions = {"一天内", "三天内", "一周内", "一月内", "一年内"};
    /**
     * Backing models for the three filter popups. These same list objects are handed to the popups
     * in initFilterOptions.
     */
    List<ChangeSizeModel> sortItems = new ArrayList<>();
    List<ChangeSizeModel> statusItems = new ArrayList<>();
    List<ChangeSizeModel> timeItems = new ArrayList<>();

    int selectedIndex = -1;


    /**
     * A selected filter gets the main colour and the "open" arrow; an unselected one gets the grey
     * colour and the "closed" arrow.
     */
    private void updateFilterStyle(TextView tv, ImageView iv, boolean selected) {
        tv.setTextColor(getResources().getColor(selected
                ? R.color.common_main_color : R.color.color_0x807a79));
        iv.setImageResource(selected
                ? R.drawable.report_filter_open
                : R.drawable.report_filter_close);
    }

    /**
     * A package-visible entry point that delegates to updateFilterStyle.
     */
    void setFilterViewStyle(TextView tv, ImageView iv, boolean selected) {
        updateFilterStyle(tv, iv, selected);
    }

    /**
     * Drops the popup below the filter bar and fades the mask from transparent to opaque over 300
     * ms. onDismiss hides the mask again.
     */
    private void showFilterPopup(FilterOptionPopupWindow popup) {
        popup.showAsDropDown(mLlFilter);
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Unchecks every item first, so at most one stays checked. An out-of-range pos such as -1 or
     * the list size leaves none checked.
     */
    void setCheckedItem(List<ChangeSizeModel> dataList, int pos) {
        for (ChangeSizeModel item : dataList) {
            item.setCheked(false);
        }
        if (pos > -1 && pos < dataList.size()) {
            dataList.get(pos).setCheked(true);
        }
    }

    /**
     * Clearing each list first keeps repeated calls from duplicating options. Defaults: sort is
     * time descending, status is index 0, and no time option is checked.
     */
    private void initFilterOptions() {
        sortItems.clear();
        sortItems.add(new ChangeSizeModel("时间降序", true));
        sortItems.add(new ChangeSizeModel("时间升序", false));
        statusItems.clear();
        for (String option : statusOptions) {
            statusItems.add(new ChangeSizeModel(option, false));
        }
        statusItems.get(0).setCheked(true);
        timeItems.clear();
        for (String option : timeOptions) {
            timeItems.add(new ChangeSizeModel(option, false));
        }

        // Each popup gets its own item listener, and the fragment as its dismiss listener so the
        // mask is hidden however the popup closes.
        sortPopup = new FilterOptionPopupWindow(getActivity(), sortItems);
        sortPopup.setOnItemClickListener(new EpidemicSortClickListener(this));
        sortPopup.setOnDismissListener(this);

        statusPopup = new FilterOptionPopupWindow(getActivity(), statusItems);
        statusPopup.setOnItemClickListener(new EpidemicFilterClickListener(this));
        statusPopup.setOnDismissListener(this);

        timePopup = new FilterOptionPopupWindow(getActivity(), timeItems);
        timePopup.setOnItemClickListener(new FilterItemClickListener(this));
        timePopup.setOnDismissListener(this);
    }

    /**
     * Both pickers allow dates from the same month and day one year ago up to now, and they open
     * on today.
     */
    private void initTimePickers() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // set() changes only year, month and day, so startDate keeps the current time of day.
        startDate.set(endDate.get(Calendar.YEAR) - 1,
                endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DAY_OF_MONTH));
        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new EpidemicStartDateListener(this));
        builder.setTitleText("开始时间");
        builder.setDate(endDate);
        builder.isDialog(true);
        builder.setLineSpacingMultiplier(2.0F);
        builder.setRangDate(startDate, endDate);
        startTimePicker = builder.build();

        // The builder variable is reused. A fresh builder is needed so the end picker gets its own
        // date listener and title.
        builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new EpidemicEndDateListener(this));
        builder.setTitleText("结束时间");
        builder.setDate(endDate);
        builder.isDialog(true);
        builder.setLineSpacingMultiplier(2.0F);
        builder.setRangDate(startDate, endDate);
        endTimePicker = builder.build();
    }

    /**
     * The request carries whatever filters are currently in requestBody, plus the page being asked
     * for.
     */
    private void requestData() {
        requestBody.page = page;
        requestBody.moduleType = 6;
        presenter.loadConfideList(requestBody);
    }

    /**
     * Load-more is re-enabled because a short final page may have switched it off earlier.
     */
    final void refreshData() {
        mRefreshLayout.setEnableLoadMore(true);
        page = 1;
        requestData();
    }

    /**
     * The first call, from initViews, creates the adapter over the empty dataList, so the empty
     * view shows until data arrives. Both finish calls run, so whichever spinner was active stops.
     * The empty view is re-added only for an empty list, with its height set to the screen height
     * minus 100 dp converted to pixels.
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new SafeSendMsgAdapter(getActivity(), 1, 6, dataList, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        adapter.removeEmptyView();
        if (dataList.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - UiUtils.dpToPx(100, getActivity()));
        }
        adapter.notifyDataSetChanged();
    }

    private void startPublish() {
        startActivity(new Intent(getActivity(), PublishEpidemicActivity.class));
    }

    /**
     * Logs the tracking event, then opens the publisher only if RxPermissions reports that all
     * four permissions are granted; otherwise it shows a toast.
     */
    private void checkPermissionThenPublish() {
        trackEvent("ZYB_SECURITY_LIST_CHECK", null, new String[]{""});
        // RxPermissions needs the host activity, so a detached fragment stops here.
        if (getActivity() == null) return;
        new com.tbruyelle.rxpermissions.RxPermissions(getActivity()).request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe((rx.functions.Action1<Boolean>) granted -> {
                    if (granted) {
                        startPublish();
                    } else {
                        // Oups permission denied
                        showToast("请打开必要权限");
                    }
                });
    }

    /**
     * Unregisters from EventBus and stops Realm change callbacks so neither reaches a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cachedResults != null) {
            cachedResults.removeAllChangeListeners();
        }
    }

    /**
     * A new safety check or a successful reply reloads from page 1; every other event type is
     * ignored.
     */
    @Subscribe
    public void onEvent(AppEvent event) {
        EventType type = event.type;
        if (type == EventType.ADD_SAFE_CHECKED
                || type == EventType.REPLY_SUCCESS) {
            refreshData(); // 重新加载列表
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epidemic_send;
    }

    /**
     * pageSize 10 matches the "fewer than 10" last-page test in showSafeSendResult.
     */
    @Override
    protected void initData() {
        presenter = new ConfidePresenter(getActivity(), this);
        requestBody = new SafeMessageListRequestBody();
        requestBody.moduleType = 6;
        requestBody.pageSize = 10;
        requestBody.sort = 1;
        requestBody.startTime = 0;
        // Sets the end bound to the end of today by formatting today's date, appending " 23:59:59"
        // and parsing the result with the date-time pattern.
        requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);

        // A dash marks that no start date is chosen, matching startTime 0.
        mTvStart.setText("——");
        mTvEnd.setText(DateUtils.formatTime(requestBody.endTime, DateUtils.datePattern));

        // Filters on the same memberId, moduleType 6 and apiType 2 that showSafeSendResult stamps
        // on items before saving them, so the query finds rows this fragment wrote. The results
        // arrive asynchronously through EpidemicSendLoadListener.
        io.realm.RealmQuery query = dataManager.getRealm().where(SafeSendMsgBean.class);
        query.equalTo("memberId", Long.valueOf(dataManager.getMemberId()));
        query.equalTo("moduleType", Integer.valueOf(6));
        query.equalTo("apiType", Integer.valueOf(2));
        cachedResults = query.findAllAsync();
        cachedResults.addChangeListener(new EpidemicSendLoadListener(this));
    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mLlFilterSort.setOnClickListener(this);
        mLlFilterStatus.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mBtnSafe.setOnClickListener(this);

        // Passing the parent with attach=false gives correct layout params without adding the
        // view; the adapter inserts it when the list is empty.
        emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_empty_content, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.empty_view);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyImage.setImageResource(R.drawable.report_empty);
        emptyText.setText("暂无已发送的信息");

        // 初始化筛选面板
        mTvFilterStatus.setText("紧急程度");
        // The publish button starts out hidden.
        mBtnSafe.setVisibility(View.GONE);
        initTimePickers();
        initFilterOptions();

        // 初始化列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Sends page + 1 and then restores page. The counter only really moves when showSafeSendResult
     * reads requestBody.page back. Example: with page 2 loaded, page 3 is requested and page stays
     * 2; if the request fails, the next load-more asks for 3 again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        requestData();
        page--;
    }

    @Override
    public void showSafeSendResult(SafeSendMsgResponse response) {
        // Takes the page that was actually sent as the new loaded page.
        page = requestBody.page;
        if (response.getItems() != null) {
            // Stamps each item with the fields the cache query in initData filters on, and copies
            // securityPromiseId into the id field.
            for (SafeSendMsgBean bean : response.getItems()) {
                bean.setMemberId(dataManager.getMemberId());
                bean.setModuleType(6);
                bean.setId(bean.getSecurityPromiseId());
                bean.setApiType(2);
            }
            // Page 1 replaces the list; later pages are appended.
            if (page == 1) {
                dataList.clear();
            }
            // A page with fewer than 10 items is treated as the last. A final page of exactly 10
            // leaves load-more on, so one more request returns empty.
            if (response.getItems().size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            dataList.addAll(response.getItems());
            // Persists the response in an asynchronous Realm transaction.
            dataManager.getRealm().executeTransactionAsync(new EpidemicSendInsertTransaction(this, response));
        }
        // Runs even when items is null, so the refresh and load-more spinners still stop.
        refreshList();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Called on error messages too, so the spinners stop and the empty view is updated.
        refreshList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                startTimePicker.show();
                break;
            case R.id.tv_end:
                endTimePicker.show();
                break;
            // Reloads page 1 with whatever filters requestBody currently holds.
            case R.id.btn_filter:
                refreshData();
                break;
            case R.id.btn_safe:
                checkPermissionThenPublish();
                break;
            case R.id.ll_filter_sort:
                showFilterPopup(sortPopup);
                break;
            case R.id.ll_filter_status:
                showFilterPopup(statusPopup);
                break;
            case R.id.ll_filter_time:
                showFilterPopup(timePopup);
                break;
        }
    }

    /**
     * position indexes dataList directly. The item's securityPromiseId is sent as the "confideId"
     * extra.
     */
    @Override
    public void onItemClick(View view, int position) {
        SafeSendMsgBean item = dataList.get(position);
        Intent intent = new Intent(getActivity(), EpidemicDetailActivity.class);
        intent.putExtra("confideId", item.getSecurityPromiseId());
        startActivity(intent);
    }

    /**
     * Resetting alpha to 0 means the next showFilterPopup fade starts from transparent.
     */
    @Override
    public void onDismiss() {
        maskView.setAlpha(0f);
        maskView.setVisibility(View.GONE);
    }
}
