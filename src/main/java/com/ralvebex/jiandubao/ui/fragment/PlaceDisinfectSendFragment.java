/*
 * Shows the disinfection messages this member has sent, combining a Realm cache with paged server
 * results. initData builds the request body and starts an async Realm query with a change
 * listener. initViews wires clicks, date pickers and filter popups, then renders the list.
 * Pull-to-refresh, load-more, the filter button and bus events all reach the presenter through
 * refreshList or requestList. The presenter's onMessageSent or showMessage callbacks then update
 * items and call updateList. Listener classes in the same package change requestBody, selection
 * state and styles through package-visible fields and helpers.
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
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterFragment;
import com.ralvebex.jiandubao.bean.ChangeSizeModel;
import com.ralvebex.jiandubao.bean.SafeMessageListRequestBody;
import com.ralvebex.jiandubao.bean.SafeSendMsgBean;
import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.SafeMessagePresenter;
import com.ralvebex.jiandubao.ui.activity.place.DisinfectDetailActivity;
import com.ralvebex.jiandubao.ui.activity.place.PublishDisinfectActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeSendMsgAdapter;
import com.ralvebex.jiandubao.widget.CustomNewButton;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.popupwindow.FilterOptionPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已发消毒的fragment
 */
public class PlaceDisinfectSendFragment extends BasePresenterFragment<SafeMessagePresenter> implements
        SafeMessagePresenter.SendMessageView, OnRefreshLoadMoreListener, View.OnClickListener, OnItemClickListener, PopupWindow.OnDismissListener {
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
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    CustomNewButton mBtnSafe;

    /**
     * Page number for the next request, starting at 1. onLoadMore raises it and showMessage lowers
     * it after a failure.
     */
    private int page = 1;
    List<SafeSendMsgBean> items = new ArrayList<>();
    /**
     * Filter and paging state sent to the presenter. It is package-visible so the filter listener
     * classes can change it directly.
     */
    SafeMessageListRequestBody requestBody;
    private SafeSendMsgAdapter adapter;
    /**
     * Live Realm results for the cached rows, kept so onDestroy can remove their change listeners.
     */
    private RealmResults<SafeSendMsgBean> cachedResults;

    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    FilterOptionPopupWindow sortPopup;
    FilterOptionPopupWindow statusPopup;
    FilterOptionPopupWindow timePopup;
    private TimePickerView startTimePicker, endTimePicker;

    /**
     * Popup positions index these arrays, and setSelectedOption tells the arrays apart by
     * reference.
     */
    String[] statusOptions = new String[]{"全部", "场所已全部消毒", "场所已部分消毒", "场所未消毒"};
    String[] timeOptions = new String[]{"一天内", "三天内", "一周内", "一月内", "一年内"};
    List<ChangeSizeModel> sortModels = new ArrayList<>();
    List<ChangeSizeModel> statusModels = new ArrayList<>();
    List<ChangeSizeModel> timeModels = new ArrayList<>();
    /**
     * -1 means no time range is selected.
     */
    int selectedTimeIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_disinfect_send;
    }

    @Override
    protected void initData() {
        // The presenter receives this fragment as the view it calls back with results or messages.
        presenter = new SafeMessagePresenter(getActivity(), this);
        requestBody = new SafeMessageListRequestBody();
        requestBody.moduleType = 3;
        requestBody.pageSize = 10;
        requestBody.sort = 1;
        requestBody.startTime = 0;
        // Formatting now as a date, appending 23:59:59 and parsing it gives the last second of
        // today. Start 0 leaves the range open at the beginning, which is shown as a dash.
        requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime
                (System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
        mTvStart.setText("——");
        mTvEnd.setText(DateUtils.formatTime(requestBody.endTime, DateUtils.datePattern));
        // Cached rows are filtered by this member, moduleType 3 and apiType 1, newest first. These
        // are the same values onMessageSent stamps onto server items. findAllAsync runs the query
        // in the background, and the listener receives the results when they are ready.
        RealmQuery<SafeSendMsgBean> results = UserPermissions.getRealm().where(SafeSendMsgBean.class);
        results.equalTo("memberId", Long.valueOf(UserPermissions.getMemberId()));
        results.equalTo("moduleType", Integer.valueOf(3));
        results.equalTo("apiType", Integer.valueOf(1));
        results.sort("createdTime", Sort.DESCENDING);
        cachedResults = results.findAllAsync();
        cachedResults.addChangeListener(new PlaceSafeMsgListener(this));
    }

    @Override
    protected void initViews(View parent) {
        // Registered here and unregistered in onDestroy(), so the two must stay paired.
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

        // 空白view和它要显示的图片跟文字
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.iv);
        emptyText = emptyView.findViewById(R.id.txt);
        emptyImage.setImageResource(R.mipmap.ic_no_comment);
        emptyText.setText("暂无已发送的信息");
        mTvFilterStatus.setText("消毒状况");
        mBtnSafe.setVisibility(View.GONE);
        initTimePickers();

        initFilterOptions();

        // 初始化recyclerView的属性
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws the list at once, so the empty view is shown while items is still empty.
        updateList();
    }

    private void initTimePickers() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Both pickers allow only dates from one year before today up to today, and both open on
        // today.
        startDate.set(endDate.get(Calendar.YEAR) - 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new PlaceDisinfectStartDateListener(this));
        builder.setTitleText("开始时间");
        builder.setDate(endDate);
        builder.isDialog(true);
        builder.setLineSpacingMultiplier(2f);
        builder.setRangDate(startDate, endDate);
        startTimePicker = builder.build();
        builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new PlaceDisinfectEndDateListener(this));
        builder.setTitleText("结束时间");
        builder.setDate(endDate);
        builder.isDialog(true);
        builder.setLineSpacingMultiplier(2f);
        builder.setRangDate(startDate, endDate);
        endTimePicker = builder.build();
    }

    private void initFilterOptions() {
        sortModels.clear();
        sortModels.add(new ChangeSizeModel("时间降序", true));
        sortModels.add(new ChangeSizeModel("时间升序", false));
        statusModels.clear();
        for (String option : statusOptions) {
            statusModels.add(new ChangeSizeModel(option, false));
        }
        // Status starts with its first option checked, sort with descending time, and time with
        // nothing checked, matching selectedTimeIndex -1.
        statusModels.get(0).setCheked(true);
        timeModels.clear();
        for (String option : timeOptions) {
            timeModels.add(new ChangeSizeModel(option, false));
        }
        sortPopup = new FilterOptionPopupWindow(getActivity(), sortModels);
        sortPopup.setOnItemClickListener(new SortFilterClickListener(this));
        // All three popups share onDismiss, which hides the dimming mask.
        sortPopup.setOnDismissListener(this);
        statusPopup = new FilterOptionPopupWindow(getActivity(), statusModels);
        statusPopup.setOnItemClickListener(new StatusFilterClickListener(this));
        statusPopup.setOnDismissListener(this);
        timePopup = new FilterOptionPopupWindow(getActivity(), timeModels);
        timePopup.setOnItemClickListener(new TimeFilterClickListener(this));
        timePopup.setOnDismissListener(this);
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
            case R.id.btn_filter:
                // The filter button requests page 1 again with whatever requestBody currently
                // holds.
                refreshList();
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
            case R.id.btn_safe:
                checkPermissionAndPublish();
                break;
        }
    }

    private void checkPermissionAndPublish() {
        // The event is tracked before the null check, so it is recorded even when the fragment has
        // no activity.
        trackEvent("ZYB_SECURITY_LIST_CHECK", null, new String[]{""});
        if (null == getActivity()) return;
        new com.tbruyelle.rxpermissions.RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe((rx.functions.Action1<Boolean>) granted -> {
                    // granted is true only when every requested permission has been granted.
                    if (granted) {
                        openPublish();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    private void openPublish() {
        startActivity(new Intent(getActivity(), PublishDisinfectActivity.class));
    }

    void setFilterHighlight(TextView textView, ImageView imageView, boolean highlight) {
        // A highlighted filter shows green text with the up arrow; otherwise it shows grey text
        // with the down arrow.
        textView.setTextColor(getResources().getColor(highlight ? R.color.green_deep : R.color.text_gray));
        imageView.setImageResource(highlight ? R.mipmap.main_top_arrow : R.mipmap.main_bottom_arrow);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // page is raised before the request; showMessage lowers it again if that request fails.
        page++;
        requestList();
    }

    private void requestList() {
        requestBody.page = page;
        // moduleType is set to 3 again on every request.
        requestBody.moduleType = 3;
        presenter.sendMessageList(requestBody);
    }

    void refreshList() {
        // Load-more is re-enabled because a short earlier page may have switched it off.
        mRefreshLayout.setEnableLoadMore(true);
        page = 1;
        requestList();
    }

    @Override
    public void onMessageSent(SafeSendMsgResponse response) {
        if (null != response.getItems()) {
            // 数据库操作
            for (SafeSendMsgBean item : response.getItems()) {
                // Stamping these three values makes the stored rows match the cached query built
                // in initData.
                item.setMemberId(UserPermissions.getMemberId());
                item.setModuleType(3);
                item.setApiType(1);
            }
            // A first page replaces the list; later pages are appended.
            if (page == 1) {
                items.clear();
            }
            // 10 must match requestBody.pageSize. For example, a page of 7 items means there are
            // no more pages, so load-more turns off.
            if (response.getItems().size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            items.addAll(response.getItems());
            // The Realm write runs asynchronously; the UI uses items directly and does not wait
            // for the write.
            UserPermissions.getRealm().executeTransactionAsync(new PlaceDisinfectSendTransaction(this, response));
        }

        // Runs even when items is null, so the refresh indicators still stop.
        updateList();
    }

    void updateList() {
        // The adapter is created only once, with items and this fragment as its click listener.
        // Later calls only notify it of changes.
        if (null == adapter) {// 没有adater(第一次进入)
            adapter = new SafeSendMsgAdapter(getActivity(), 1, 3, items, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();// 刷新列表
        }
        // Both indicators are finished because the caller may have been either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The empty view is removed first and added back only while items is empty, so it
        // disappears once rows exist.
        adapter.removeEmptyView();

        // Empty view height is screen height less 100 dp. For example, 1920 px minus 300 px at
        // density 3 gives 1620 px.
        if (items.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - UiUtils.dpToPx(100, getActivity()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes items directly, so adapter positions must line up with items.
        SafeSendMsgBean item = items.get(position);
        Intent intent = new Intent(getActivity(), DisinfectDetailActivity.class);
        intent.putExtra("safeId", item.getId());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the change listeners stops Realm updates from reaching a destroyed fragment.
        if (cachedResults != null) {
            cachedResults.removeAllChangeListeners();
        }
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        EventType type = event.type;
        // Only these two event types reload page 1; every other event is ignored.
        if (type == EventType.ADD_SAFE_CHECKED || type == EventType.REPLY_SUCCESS) {
            refreshList();
        }
    }

    @Override
    public void showMessage(String msg) {
        // A failed load-more gives back its page number, so the next attempt asks for the same
        // page. Page 1 stays 1.
        if (page > 1) {
            page--;
        }
        showToast(msg);
        updateList();
    }

    private void showFilterPopup(FilterOptionPopupWindow popup) {
        // The popup drops below the filter bar while the mask fades in over 300 ms.
        popup.showAsDropDown(mLlFilter);
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onDismiss() {
        maskView.setAlpha(0);
        maskView.setVisibility(View.GONE);
    }

    /**
     * This exact array object must be passed to setSelectedOption for sortModels to be chosen.
     */
    String[] sortOptions = new String[]{"时间降序", "时间升序"};

    void reloadList() {
        refreshList();
    }

    void setFilterActive(TextView textView, ImageView imageView, boolean active) {
        setFilterHighlight(textView, imageView, active);
    }

    void setSelectedOption(String[] options, int selectedIndex) {
        // Arrays are compared by reference, not content, so any array other than sortOptions or
        // statusOptions falls through to timeModels. Example: setSelectedOption(statusOptions, 2)
        // unchecks all statusModels, then checks index 2.
        selectModel(options == sortOptions ? sortModels : options == statusOptions ? statusModels : timeModels, selectedIndex);
    }

    void selectModel(List<ChangeSizeModel> models, int selectedIndex) {
        for (ChangeSizeModel model : models) {
            model.setCheked(false);
        }
        // Index -1 or an out-of-range index leaves every model unchecked, which is how a cleared
        // filter is shown.
        if (selectedIndex > -1 && selectedIndex < models.size()) {
            models.get(selectedIndex).setCheked(true);
        }
    }
}
