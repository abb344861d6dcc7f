/*
 * Shows the list of messages sent under module type 5, with popups for sort order, protection
 * status and time range, plus explicit start and end date pickers. initData builds the request
 * body and starts an asynchronous Realm query whose listener can fill the list from cache.
 * initViews wires clicks, popups and pickers and installs the first, empty adapter. Paging goes
 * through loadList; the presenter answers in onMessageSent on success or showMessage on failure,
 * and both end in refreshList. Pull-to-refresh, the filter button and EventBus events call
 * refresh, which restarts from page 1.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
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
import com.ralvebex.jiandubao.ui.activity.place.ProtectionDetailActivity;
import com.ralvebex.jiandubao.ui.activity.place.PublishProtectionActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeSendMsgAdapter;
import com.ralvebex.jiandubao.widget.CustomNewButton;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.popupwindow.FilterOptionPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.tbruyelle.rxpermissions.RxPermissions;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FoodProtectionSendFragment extends BasePresenterFragment<SafeMessagePresenter> implements SafeMessagePresenter.SendMessageView, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener, View.OnClickListener, OnItemClickListener, PopupWindow.OnDismissListener {
    LinearLayout mLlSelectTime;
    TextView mTvStart;
    TextView mTvEnd;
    TextView mBtnFilter;
    /**
     * 过滤区域
     */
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
     * Both pickers are built once in initTimePickers and only shown from onClick.
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;

    FilterOptionPopupWindow sortPopup;
    FilterOptionPopupWindow statusPopup;
    FilterOptionPopupWindow timePopup;

    /**
     * Shared with the listener classes in this package. loadList overwrites only page and
     * moduleType, so every other field keeps its value between requests.
     */
    SafeMessageListRequestBody requestBody;

    private SafeSendMsgAdapter adapter;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * The page number for the next request, starting at 1. onLoadMore advances it, refresh resets
     * it and showMessage rolls it back.
     */
    private int page = 1;
    /**
     * Cleared and refilled in place. refreshList never gives the adapter a new list; it only calls
     * notifyDataSetChanged.
     */
    List<SafeSendMsgBean> items = new ArrayList<>();
    /**
     * Kept so that onDestroy can remove the change listeners from the cached results.
     */
    private RealmResults<SafeSendMsgBean> cacheResults;

    /**
     * All three filter popups drop down under the filter bar, while the mask fades from
     * transparent to opaque over 300 ms.
     */
    private void showPopup(FilterOptionPopupWindow popup) {
        popup.showAsDropDown(mLlFilter);
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Shared dismiss callback for all three popups. Resetting alpha to 0 makes the next showPopup
     * fade start from fully transparent.
     */
    @Override
    public void onDismiss() {
        maskView.setAlpha(0f);
        maskView.setVisibility(View.GONE);
    }

    /**
     * Index 0, 全部, is the status that initPopups checks by default.
     */
    private String[] statusNames = {"全部", "防护措施到位", "防护措施存在隐患", "防护措施不到位"};
    private String[] timeNames = {"一天内", "三天内", "一周内", "一月内", "一年内"};
    List<ChangeSizeModel> sortOptions = new ArrayList<>();
    List<ChangeSizeModel> statusOptions = new ArrayList<>();
    List<ChangeSizeModel> timeOptions = new ArrayList<>();


    /**
     * -1 means no time option is selected, which matches the all-unchecked timeOptions built in
     * initPopups.
     */
    int selectedTimeIndex = -1;

    /**
     * The selected state shows yellow text with an up arrow; otherwise the text is white with a
     * down arrow.
     */
    void updateFilterStyle(TextView tv, ImageView img, boolean selected) {
        if (selected) {
            tv.setTextColor(getResources().getColor(R.color.color_yellow_light));
            img.setImageResource(R.mipmap.icon_filter_arrow_up_yellow);
        } else {
            tv.setTextColor(getResources().getColor(R.color.whitePrimary));
            img.setImageResource(R.mipmap.icon_filter_arrow_down_white);

        }
    }


    /**
     * Unchecks every option, then checks the one at position only if it is in range. -1 or an
     * index past the end leaves all unchecked; for example, position 5 on the five time options
     * checks none.
     */
    void selectOption(List<ChangeSizeModel> items, int position) {
        for (ChangeSizeModel item : items) {
            item.setCheked(false);
        }
        if (position > -1 && position < items.size()) {
            items.get(position).setCheked(true);
        }
    }

    /**
     * Rebuilds all three option lists from scratch, so a repeat call does not duplicate entries.
     * Each popup gets its own click listener and uses this fragment as its dismiss listener.
     */
    private void initPopups() {
        sortOptions.clear();
        sortOptions.add(new ChangeSizeModel("时间降序", true));
        sortOptions.add(new ChangeSizeModel("时间升序", false));
        statusOptions.clear();
        for (String statusName : statusNames) {
            statusOptions.add(new ChangeSizeModel(statusName, false));
        }
        // Status starts checked on 全部, while the time list starts with nothing checked.
        statusOptions.get(0).setCheked(true);

        timeOptions.clear();
        for (String timeName : timeNames) {
            timeOptions.add(new ChangeSizeModel(timeName, false));
        }

        sortPopup = new FilterOptionPopupWindow(getActivity(), sortOptions);
        sortPopup.setOnItemClickListener(new FoodProtectionSortListener(this));
        sortPopup.setOnDismissListener(this);

        statusPopup = new FilterOptionPopupWindow(getActivity(), statusOptions);
        statusPopup.setOnItemClickListener(new FoodProtectionFilterListener(this));
        statusPopup.setOnDismissListener(this);

        timePopup = new FilterOptionPopupWindow(getActivity(), timeOptions);
        timePopup.setOnItemClickListener(new FoodProtectionTimeRangeListener(this));
        timePopup.setOnDismissListener(this);
    }

    private void initTimePickers() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from the same day one year back up to today. Calendar is lenient by
        // default, so on 29 February the start rolls over to 1 March of the prior year.
        startDate.set(endDate.get(Calendar.YEAR) - 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        TimePickerBuilder startBuilder = new TimePickerBuilder(getActivity(), new StartDateSelectListener(this));
        startBuilder.setTitleText("开始时间");
        // Both pickers open on today and share the same range, so neither can move past today.
        startBuilder.setDate(endDate);
        startBuilder.isDialog(true);
        startBuilder.setLineSpacingMultiplier(2.0f);
        startBuilder.setRangDate(startDate, endDate);
        startTimePicker = startBuilder.build();
        TimePickerBuilder endBuilder = new TimePickerBuilder(getActivity(), new EndDateSelectListener(this));
        endBuilder.setTitleText("结束时间");
        endBuilder.setDate(endDate);
        endBuilder.isDialog(true);
        endBuilder.setLineSpacingMultiplier(2.0f);
        endBuilder.setRangDate(startDate, endDate);
        endTimePicker = endBuilder.build();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_food_protection_send;
    }

    /**
     * Registers with EventBus here; onDestroy() unregisters. refreshList at the end builds the adapter
     * while items is still empty, so the empty view is shown until data arrives.
     */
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
        // Inflated against the RecyclerView's parent to get layout params but not attached
        // (false). refreshList hands it to the adapter only when the list is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.emptyImage);
        emptyText = emptyView.findViewById(R.id.emptyText);
        emptyImage.setImageResource(R.mipmap.icon_empty_list2);
        emptyText.setText("暂无已发送的信息");
        mTvFilterStatus.setText("防护状况");

        mBtnSafe.setVisibility(View.GONE);
        initTimePickers();
        initPopups();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshList();
    }

    @Override
    protected void initData() {
        presenter = new SafeMessagePresenter(getActivity(), this);
        requestBody = new SafeMessageListRequestBody();
        // moduleType 5 and apiType 1, set here and in onMessageSent, tag this screen's rows; the
        // Realm query below filters on the same values.
        requestBody.moduleType = 5;
        requestBody.pageSize = 10;
        requestBody.sort = 1;
        requestBody.startTime = 0;
        // Ends at today's last second, as the time filters do. startTime 0 leaves the window open
        // at the start, which is why the start label shows a dash.
        requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
        mTvStart.setText("——");
        mTvEnd.setText(DateUtils.formatTime(requestBody.endTime, DateUtils.datePattern));

        // Asynchronous query over cached rows for the current member, newest first. The listener
        // is called when the results load and each time they change.
        RealmQuery<SafeSendMsgBean> query = UserPermissions.getRealm().where(SafeSendMsgBean.class);
        query.equalTo("memberId", Long.valueOf(UserPermissions.getMemberId()));
        query.equalTo("moduleType", Integer.valueOf(5));
        query.equalTo("apiType", Integer.valueOf(1));
        query.sort("createdTime", Sort.DESCENDING);
        cacheResults = query.findAllAsync();
        cacheResults.addChangeListener(new SendMsgResultsListener(this));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * Load-more advances the page before requesting; showMessage moves it back if the request fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadList();
    }

    private void loadList() {
        // moduleType is written again on every request, pinning it to 5.
        requestBody.page = page;
        requestBody.moduleType = 5;
        presenter.sendMessageList(requestBody);
    }

    @Override
    public void onMessageSent(SafeSendMsgResponse data) {
        // When the item list is null, all list changes are skipped, but refreshList still stops
        // the refresh and load-more spinners.
        if (data.getItems() != null) {
            List<SafeSendMsgBean> safeItems = data.getItems();
            for (SafeSendMsgBean msg : safeItems) {
                // Tagging each row with the member, module 5 and api 1 lets the cached copies
                // match the query built in initData.
                msg.setMemberId(UserPermissions.getMemberId());
                msg.setModuleType(5);
                msg.setApiType(1);
            }
            // Page 1 means a fresh load, so the previous rows are dropped; later pages append to
            // them.
            if (page == 1) {
                items.clear();
            }

            // 10 matches pageSize, so a short page means there are no further rows. Example: 7
            // rows returned for page 3 turns load-more off.
            if (data.getItems().size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);//不能加载更多了
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            items.addAll(data.getItems());
            // 更新数据到缓存
            UserPermissions.getRealm().executeTransactionAsync(new ItemsSaveTransaction(this, data));
        }
        refreshList();
    }

    /**
     * Creates the adapter on the first call and only notifies it after that. It always ends both
     * spinner animations and re-evaluates the empty view, which is sized to the screen height
     * minus 100 dp whenever items is empty.
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new SafeSendMsgAdapter(getActivity(), 1, 5, items, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        adapter.removeEmptyView();
        if (items.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - UiUtils.dpToPx(100, getActivity()));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Load-more is re-enabled because a new query may have more pages than the last one.
     */
    final void refresh() {
        mRefreshLayout.setEnableLoadMore(true);
        page = 1;
        loadList();
    }

    /**
     * Does nothing if the fragment is detached. Otherwise it opens the publish screen only when
     * all four permissions are granted, and shows a toast if any is refused.
     */
    private void checkPermissionAndPublish() {
        trackEvent("ZYB_SECURITY_LIST_CHECK", null, new String[]{""});
        if (getActivity() == null) {
            return;
        }
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(allowed -> {
                    if (allowed) {
                        openPublish();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    private void openPublish() {
        Intent addFoodProtectionIntent = new Intent(getActivity(), PublishProtectionActivity.class);
        addFoodProtectionIntent.putExtra("moduleType", 5);
        startActivity(addFoodProtectionIntent);
    }

    /**
     * Undoes both registrations made in initViews and initData, so no events or cache callbacks
     * reach the fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cacheResults != null) {
            cacheResults.removeAllChangeListeners();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_publish_safe:
                checkPermissionAndPublish();
                break;
            case R.id.id_filter_status:
                showPopup(statusPopup);
                break;
            case R.id.id_filter_time:
                showPopup(timePopup);
                break;
            case R.id.id_filter_sort:
                showPopup(sortPopup);
                break;
            case R.id.start_time:
                startTimePicker.show();
                break;
            case R.id.end_time:
                endTimePicker.show();
                break;
            case R.id.btn_filter:
                refresh();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes items directly, because the adapter that reports the click was built on
        // this same list.
        SafeSendMsgBean item = items.get(position);
        Intent viewAllIntent = new Intent(getActivity(), ProtectionDetailActivity.class);
        viewAllIntent.putExtra("safeId", item.getId());
        viewAllIntent.putExtra("moduleType", 5);
        startActivity(viewAllIntent);
    }

    /**
     * This is the failure path from the presenter, and it rolls page back so the next load-more
     * asks for the same page again. Example: page 3 fails, page returns to 2, and the next
     * load-more requests 3.
     */
    @Override
    public void showMessage(String msg) {
        if (page > 1) {
            page--;
        }
        showToast(msg);
        refreshList();
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // Adding a check or a successful reply reloads the list from page 1, using the current
        // filters.
        if (event.type == EventType.ADD_SAFE_CHECKED
                || event.type == EventType.REPLY_SUCCESS) {
            refresh();
        }
    }
}
