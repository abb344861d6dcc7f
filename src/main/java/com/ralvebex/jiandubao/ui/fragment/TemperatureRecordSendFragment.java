/*
 * Shows the temperature-check messages already sent, taken both from a local Realm cache and from
 * paged server requests. initData builds the request body and starts an async Realm query whose
 * changes go to TemperatureRecordListListener. initViews wires clicks, pickers and filter popups,
 * then draws the list once. Pull-to-refresh and load-more send requestPage through the presenter,
 * which answers with onMessageSent (merge and persist the items) or showMessage (step the page
 * back). refreshList pushes items to the adapter, stops both spinners and toggles the empty view;
 * some EventBus events restart the list from page one.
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

import butterknife.BindView;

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
import com.ralvebex.jiandubao.presenter.SafeMessagePresenter;
import com.ralvebex.jiandubao.ui.activity.temperature.PublishTemperatureActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.TemperatureRecordDetailActivity;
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

import org.greenrobot.eventbus.Subscribe;

/**
 * 体温测量发送信息的界面
 */

public class TemperatureRecordSendFragment extends BasePresenterFragment<SafeMessagePresenter>
        implements SafeMessagePresenter.SendMessageView, OnRefreshLoadMoreListener, View.OnClickListener, OnItemClickListener, PopupWindow.OnDismissListener {

    @BindView(R.id.ll_select_time)
    LinearLayout mLlSelectTime;

    @BindView(R.id.tv_start)
    TextView mTvStart;

    @BindView(R.id.tv_end)
    TextView mTvEnd;

    @BindView(R.id.btn_filter)
    TextView mBtnFilter;


    @BindView(R.id.ll_filter)
    LinearLayout mLlFilter;

    @BindView(R.id.ll_filter_sort)
    LinearLayout mLlFilterSort;
    @BindView(R.id.tv_filter_sort)
    TextView mTvFilterSort;
    @BindView(R.id.iv_filter_sort)
    ImageView mIvFilterSort;

    @BindView(R.id.ll_filter_status)
    LinearLayout mLlFilterStatus;
    @BindView(R.id.tv_filter_status)
    TextView mTvFilterStatus;
    @BindView(R.id.iv_filter_status)
    ImageView mIvFilterStatus;

    @BindView(R.id.ll_filter_time)
    LinearLayout mLlFilterTime;
    @BindView(R.id.tv_filter_time)
    TextView mTvFilterTime;
    @BindView(R.id.iv_filter_time)
    ImageView mIvFilterTime;
    @BindView(R.id.mask_view)
    View maskView;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Both pickers are built in createTimePickers, and what they pick is handled by
     * TemperatureStartTimeListener and TemperatureEndTimeListener.
     */
    private TimePickerView startPicker;
    private TimePickerView endPicker;

    /**
     * Built in createFilterPopups, each with this fragment as its dismiss listener, so closing any
     * of them runs onDismiss and hides the grey mask.
     */
    FilterOptionPopupWindow sortPopup;
    FilterOptionPopupWindow statusPopup;
    FilterOptionPopupWindow timePopup;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private SafeSendMsgAdapter adapter;
    @BindView(R.id.btn_safe)
    CustomNewButton mBtnSafe;

    /**
     * One-based page counter. onLoadMore raises it before requesting, refreshFromStart resets it
     * to 1, and showMessage lowers it after a failure but never below 1.
     */
    private int pageNo = 1;
    /**
     * The same list instance is handed to the adapter in refreshList, so it is changed in place
     * and the adapter is then notified, never replaced.
     */
    List<SafeSendMsgBean> items = new ArrayList<>();

    //缺省的空白视图布局
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * Built once in initData and reused for every request; page and moduleType are rewritten in
     * requestPage before each send.
     */
    SafeMessageListRequestBody requestBody;

    //本地缓存查询结果，需强引用以保持监听
    private io.realm.RealmResults<SafeSendMsgBean> cachedResults;

    //过滤条件选项
    private String[] statusOptions = {"全部", "体温测量均正常", "有发热情况", "有其他异常情况"};
    /**
     * Five time ranges offered in timePopup; unlike the status list, none of them starts checked.
     */
    private String[] timeOptions = {"一天内", "三天内", "一周内", "一月内", "一年内"};

    /**
     * Option models backing the three popups, filled in createFilterPopups; the sort list starts
     * with index 0 checked, in step with requestBody.sort = 1 set in initData.
     */
    List<ChangeSizeModel> sortOptions = new ArrayList<>();
    List<ChangeSizeModel> statusChoices = new ArrayList<>();
    List<ChangeSizeModel> timeChoices = new ArrayList<>();
    int timeFilterIndex = -1;
    int selectedTimeIndex = -1;

    /**
     * Delegates to selectOption without changing its rules.
     */
    void updateStatus(List<ChangeSizeModel> choices, int index) {
        selectOption(choices, index);
    }

    /**
     * Delegates to setFilterHighlight.
     */
    void updateView(TextView textView, ImageView imageView, boolean highlight) {
        setFilterHighlight(textView, imageView, highlight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temperature_record;
    }

    @Override
    protected void initData() {
        // The presenter is given this fragment as its SendMessageView, so results come back
        // through onMessageSent and showMessage.
        presenter = new SafeMessagePresenter(getActivity(), this);
        requestBody = new SafeMessageListRequestBody();
        requestBody.moduleType = 2;
        // The page size of 10 is the same number onMessageSent checks to decide whether another
        // page may exist.
        requestBody.pageSize = 10;
        requestBody.sort = 1;
        // A start time of 0 goes with the "——" placeholder shown in mTvStart below.
        requestBody.startTime = 0;
        //endTime为今天结束的时刻
        requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime
                (System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);

        mTvStart.setText("——");
        // The end label shows only the date part of the end-of-today time computed above.
        mTvEnd.setText(DateUtils.formatTime(requestBody.endTime, DateUtils.datePattern));

        //从本地数据库拉取已发送信息列表
        io.realm.RealmQuery query = dataManager.getRealm().where(SafeSendMsgBean.class);
        query.equalTo("memberId", Long.valueOf(dataManager.getMemberId()));
        query.equalTo("moduleType", Integer.valueOf(2));
        query.equalTo("apiType", Integer.valueOf(1));
        query.sort("createdTime", io.realm.Sort.DESCENDING);
        // findAllAsync returns at once; the listener runs when the query finishes and again
        // whenever matching rows change, for example after AddItemsTransaction writes a page.
        cachedResults = query.findAllAsync();
        cachedResults.addChangeListener(new TemperatureRecordListListener(this));
    }


    @Override
    protected void initViews(View view) {

        // Paired with the unregister in onDestroy(); without it onEvent would keep firing after the
        // fragment is gone.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // This fragment handles both pull-to-refresh (onRefresh) and load-more (onLoadMore).
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        //各种点击监听
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);

        mBtnFilter.setOnClickListener(this);
        mLlFilterSort.setOnClickListener(this);
        mLlFilterStatus.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mBtnSafe.setOnClickListener(this);

        //缺省视图布局初始化
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.safe_empty_view, (ViewGroup)mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_image);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_text);

        //修改图片和文本
        emptyImage.setImageResource(R.mipmap.temperature_empty);
        emptyText.setText("暂无已发送的信息");

        //按用户身份决定是否显示发布按钮
        if (dataManager.canPublish()) {
            mBtnSafe.setVisibility(View.VISIBLE);
            mBtnSafe.setText("体温测量采集");
        }else {
            mBtnSafe.setVisibility(View.GONE);
        }

        //修改标题
        mTvFilterStatus.setText("测量结果");
        //设置过滤条件弹框
        createTimePickers();
        createFilterPopups();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first call creates the adapter, usually with an empty items list, so the empty view
        // shows until data arrives.
        refreshList();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position is used directly as an index into items.
        SafeSendMsgBean messageBean = items.get(position);

        Intent intent = new Intent(getActivity(), TemperatureRecordDetailActivity.class);
        intent.putExtra("safeId", messageBean.getId());
        startActivity(intent);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; if the request fails, showMessage lowers it again
        // so the same page is fetched on the next try.
        pageNo++;
        requestPage();
    }

    @Override
    public void showMessage(String message) {
        // For example, a failed load of page 3 puts pageNo back to 2, while a failed page 1 leaves
        // it at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        showToast(message);
        // refreshList is called even on failure so the refresh and load-more spinners stop.
        refreshList();
    }

    /**
     * 按当前页码请求信息列表
     */
    private void requestPage() {
        requestBody.page = pageNo;
        // moduleType is set again on every request, so each page asks for module 2 whatever the
        // body held before.
        requestBody.moduleType = 2;
        presenter.sendMessageList(requestBody);
    }

    /**
     * 信息列表请求成功后回调
     */
    @Override
    public void onMessageSent(SafeSendMsgResponse resultData) {
        // A null item list skips the merge and the write, but refreshList below still runs to stop
        // the spinners.
        if (resultData.getItems() != null) {
            for (SafeSendMsgBean item : resultData.getItems()) {
                // Stamping member, module and API type makes the persisted rows match the Realm
                // query in initData.
                item.setMemberId(dataManager.getMemberId());
                //设置模块类型
                item.setModuleType(2);
                //设置API类型
                item.setApiType(1);
            }

            //第一页时清空旧数据
            if (pageNo == 1) {
                items.clear();
            }
            // A page shorter than 10 is taken as the last one. A full page keeps load-more on, so
            // if exactly 10 remained, one more request returns an empty page and turns it off.
            if (resultData.getItems().size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            // Items are appended after the page-1 clear, so a refresh replaces the list while
            // later pages extend it.
            items.addAll(resultData.getItems());
            //消息持久化
            dataManager.getRealm().executeTransactionAsync(new AddItemsTransaction(this, resultData));
        }
        refreshList();
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshFromStart();
    }

    final void refreshFromStart() {
        // Load-more is turned back on because an earlier short page may have switched it off.
        mRefreshLayout.setEnableLoadMore(true);
        pageNo = 1;
        requestPage();
    }


    /**
     * 刷新列表
     */
    final void refreshList() {
        // The adapter is created lazily on the first call and then only notified, so it keeps
        // pointing at the same items list.
        if (adapter == null) {
            adapter = new SafeSendMsgAdapter(getActivity(), 1, 2, items, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Both finish calls run every time, since one method serves refresh results, load-more
        // results and failures alike.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // The empty view is removed first and added again only when items is empty, so at most one
        // empty view is ever shown.
        adapter.removeEmptyView();
        //没有数据的时候，显示缺省画面
        if (items.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - UiUtils.dpToPx(100, getActivity()));
        }

        // A second notify makes the adapter redraw after the empty view has been added or removed.
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置过滤标题的选中或未选中样式
     */
    void setFilterHighlight(TextView textView, ImageView imageView, boolean highlight) {
        // Highlighted titles use colour cb and the selected arrow; others use c15 and the normal
        // arrow.
        if (highlight) {
            textView.setTextColor(getResources().getColor(R.color.cb));
            imageView.setImageResource(R.mipmap.filter_title_arrow_selected);
        } else {
            textView.setTextColor(getResources().getColor(R.color.c15));
            imageView.setImageResource(R.mipmap.filter_title_arrow_normal);
        }
    }

    /**
     * 将弹出框弹出，并且背影变灰的通用代码
     */
    private void showFilterPopup(FilterOptionPopupWindow popupWindow) {
        // The popup is anchored under the filter bar, and the grey mask fades in from alpha 0 to 1
        // over 300 ms.
        popupWindow.showAsDropDown(mLlFilter);
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 选择了一个选项后，将整个列表都重置，然后在选择的列表变为true
     */
    void selectOption(List<ChangeSizeModel> chioces, int index) {
        // Every option is cleared first, so at most one ends up checked. An index of -1 or one out
        // of range leaves all of them unchecked; for example, index 5 on the five time options
        // checks none.
        for (ChangeSizeModel choice : chioces) {
            choice.setCheked(false);
        }
        if (index > -1 && index < chioces.size()) {
            chioces.get(index).setCheked(true);
        }
    }


    /**
     * 创建过滤的弹出框
     */
    private void createFilterPopups() {
        // The lists are cleared before filling, so calling this again rebuilds them instead of
        // adding duplicate options.
        sortOptions.clear();
        sortOptions.add(new ChangeSizeModel("时间降序", true));
        sortOptions.add(new ChangeSizeModel("时间升序", false));
        statusChoices.clear();
        for (String option : statusOptions) {
            statusChoices.add(new ChangeSizeModel(option, false));
        }
        // The first status option starts checked, while no time option is checked at first.
        statusChoices.get(0).setCheked(true);
        timeChoices.clear();
        for (String option : timeOptions) {
            timeChoices.add(new ChangeSizeModel(option, false));
        }
        sortPopup = new FilterOptionPopupWindow(getActivity(), sortOptions);
        sortPopup.setOnItemClickListener(new TemperatureRecordSortClickListener(this));
        sortPopup.setOnDismissListener(this);

        statusPopup = new FilterOptionPopupWindow(getActivity(), statusChoices);
        statusPopup.setOnItemClickListener(new TemperatureRecordFilterClickListener(this));
        statusPopup.setOnDismissListener(this);

        timePopup = new FilterOptionPopupWindow(getActivity(), timeChoices);
        timePopup.setOnItemClickListener(new TemperatureRecordTimeFilterListener(this));
        timePopup.setOnDismissListener(this);
    }

    /**
     * 创建开始和结束时间选择器
     */
    private void createTimePickers() {
        // Both pickers open on today and allow dates from the same calendar day one year back up
        // to today.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(endDate.get(Calendar.YEAR) - 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        // 时间选择器
        com.bigkoo.pickerview.builder.TimePickerBuilder startBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new TemperatureStartTimeListener(this));
        startBuilder.setTitleText("开始时间");
        startBuilder.setDate(endDate);
        // isDialog(true) shows the picker as a dialog rather than fixed at the bottom of the
        // screen.
        startBuilder.isDialog(true);
        startBuilder.setLineSpacingMultiplier(2.0f);
        startBuilder.setRangDate(startDate, endDate);
        startPicker = startBuilder.build();

        com.bigkoo.pickerview.builder.TimePickerBuilder endBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new TemperatureEndTimeListener(this));
        endBuilder.setTitleText("结束时间");
        endBuilder.setDate(endDate);
        endBuilder.isDialog(true);
        endBuilder.setLineSpacingMultiplier(2.0f);
        endBuilder.setRangDate(startDate, endDate);
        endPicker = endBuilder.build();
    }


    /**
     * 打开发布页面
     */
    private void openPublish() {
        startActivity(new Intent(getActivity(), PublishTemperatureActivity.class));
    }

    /**
     * 检查所需权限后发布
     */
    private void checkPermissionsThenPublish() {
        // The event is tracked before the activity check, so it is recorded even if the method
        // then returns early.
        trackEvent("ZYB_SECURITY_LIST_CHECK", null, new String[]{""});
        // Returns early when getActivity() is null, because both the permission request and the Intent need
        // it.
        if (getActivity() == null) {
            return;
        }
        com.tbruyelle.rxpermissions.RxPermissions rxPermission = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
        // RxPermissions emits true only when all four permissions are granted; if any is refused,
        // the user gets the toast and the publish screen does not open.
        rxPermission
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        openPublish();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    /**
     * 弹出框收回时，隐藏灰色遮罩
     */
    @Override
    public void onDismiss() {
        // Resetting alpha to 0 lets the next showFilterPopup fade in from transparent.
        maskView.setAlpha(0);
        maskView.setVisibility(View.GONE);
    }

    /**
     * 各控件的点击处理
     */
    @Override
    public void onClick(View v) {
        // Ids not listed here, such as ll_select_time, are ignored.
        switch (v.getId()) {
            case R.id.tv_start:
                //开始查询时间选择
                startPicker.show();
                break;
            case R.id.tv_end:
                //结束时间选择
                endPicker.show();
                break;
            case R.id.btn_filter:
                //查询
                refreshFromStart();
                break;
            case R.id.btn_safe:
                //发布（信息采集）
                checkPermissionsThenPublish();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus registration from initViews is undone here, and the Realm change listeners are
        // removed so the cached results stop calling back into this fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (cachedResults != null) {
            cachedResults.removeAllChangeListeners();
        }
    }

    /**
     * 有新的信息提交，需要刷新列表
     */
    @Subscribe
    public void onEvent(AppEvent event) {
        // Only ADD_SAFE_CHECKED and REPLY_SUCCESS reload from page one; every other event type is
        // ignored.
        if (event.type == EventType.ADD_SAFE_CHECKED || event.type == EventType.REPLY_SUCCESS) {
            refreshFromStart();
        }
    }
}
