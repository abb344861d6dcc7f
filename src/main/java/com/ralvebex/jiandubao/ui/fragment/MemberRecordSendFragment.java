/*
 * Lists safety messages this member has sent, paging them from the server through
 * SafeMessagePresenter while an async Realm query supplies cached copies. listRequest holds the
 * query state sent with every page, including page, sort and time range. reload starts again at
 * page 1, onLoadMore moves forward, and showMessage steps back. Each server page is stamped, added
 * to items and written to Realm in the background. updateList then redraws the adapter and the
 * empty view, and EventBus events for a new check or a reply trigger a reload.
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
import com.ralvebex.jiandubao.ui.activity.safe.PublishSafeActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeMessageDetailActivity;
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
 * The fragment serves as its own click handler for the filter bar, the item handler for the
 * adapter and the dismiss listener for all three popups.
 */
public class MemberRecordSendFragment extends BasePresenterFragment<SafeMessagePresenter> implements SafeMessagePresenter.SendMessageView, OnRefreshLoadMoreListener, View.OnClickListener, OnItemClickListener, PopupWindow.OnDismissListener {
    /**
     * One-based page number; requestList copies it into listRequest on every call.
     */
    private int page = 1;
    /**
     * The adapter is built once around this same list, so the list is changed in place with clear
     * and addAll.
     */
    List<SafeSendMsgBean> items = new ArrayList<>();
    SafeMessageListRequestBody listRequest;
    /**
     * Kept so onDestroy can detach the change listener added in initData.
     */
    private io.realm.RealmResults<SafeSendMsgBean> cachedResults;

    private View emptyView;
    private SafeSendMsgAdapter adapter;
    private ImageView emptyIcon;
    private TextView emptyText;

    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;

    /**
     * The three popups are built in initFilterPopups, and each one reports its dismissal to
     * onDismiss, which hides the mask.
     */
    FilterOptionPopupWindow timePopup;
    FilterOptionPopupWindow sortPopup;
    FilterOptionPopupWindow statusPopup;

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
     * When selected is true, the label turns the primary colour and the icon switches to the
     * selected image; otherwise the gray label and the normal icon are restored.
     */
    void updateFilterView(TextView textView, ImageView imageView, boolean selected) {
        textView.setTextColor(getResources().getColor(
                selected ? R.color.colorPrimary : R.color.gray_text_common));
        imageView.setImageResource(
                selected ? R.mipmap.icon_filter_selected : R.mipmap.icon_filter_normal);
    }

    /**
     * The popup opens under the filter bar, then the mask fades from alpha 0 to 1 over 300 ms.
     * onDismiss sets the alpha back to 0, so every fade starts from transparent.
     */
    private void showPopup(FilterOptionPopupWindow pop) {
        pop.showAsDropDown(
                mLlFilter
        );

        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(maskView,
                "alpha", 0f, 1.0f);
        showAnimator.setDuration(300);
        showAnimator.start();
    }

    private String[] statusOptions = new String[]{
            "全部",
            "满足复工条件",
            "不满足复工条件"
    };

    private String[] timeOptions = new String[]{
            "一天内",
            "三天内",
            "一周内",
            "一月内",
            "一年内"
    };

    List<ChangeSizeModel> sortModels = new ArrayList<>();
    List<ChangeSizeModel> statusModels = new ArrayList<>();
    List<ChangeSizeModel> timeModels = new ArrayList<>();

    int selectedIndex = -1;

    /**
     * Clears every check first, then checks index only when it lies between 0 and size - 1. An
     * index of -1 or one that is too large leaves nothing checked.
     */
    void selectOption(List<ChangeSizeModel> list, int index) {
        for (ChangeSizeModel model : list) {
            model.setCheked(false);
        }
        if (index > -1 && index < list.size())
            list.get(index).setCheked(true);
    }

    /**
     * The clear calls make a repeated call rebuild the options instead of appending duplicates.
     * Sort starts with its first option checked, which matches sort 1 set in initData. Status
     * starts on its first option, and no time option is checked.
     */
    private void initFilterPopups() {
        sortModels.clear();
        sortModels.add(new ChangeSizeModel("时间降序", true));
        sortModels.add(new ChangeSizeModel("时间升序", false));

        statusModels.clear();
        for (String opt : statusOptions) {
            statusModels.add(new ChangeSizeModel(opt, false));
        }
        statusModels.get(0).setCheked(true);

        timeModels.clear();
        for (String opt : timeOptions) {
            timeModels.add(new ChangeSizeModel(opt, false));
        }

        // Each popup gets its own item listener built around this fragment, and the fragment as
        // its dismiss listener, so the mask is hidden however the popup closes.
        sortPopup = new FilterOptionPopupWindow(getActivity(), sortModels);
        sortPopup.setOnItemClickListener(new MemberRecordSortClickListener(this));
        sortPopup.setOnDismissListener(this);
        statusPopup = new FilterOptionPopupWindow(getActivity(), statusModels);
        statusPopup.setOnItemClickListener(new MemberRecordLevelFilterListener(this));
        statusPopup.setOnDismissListener(this);
        timePopup = new FilterOptionPopupWindow(getActivity(), timeModels);
        timePopup.setOnItemClickListener(new MemberRecordTimeFilterListener(this));
        timePopup.setOnDismissListener(this);
    }

    private void initTimePickers() {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // selectable range: from one year ago until today
        startCalendar.set(endCalendar.get(Calendar.YEAR) - 1, endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        // Both pickers open on today and share one range. Calendar.set changes only year, month
        // and day, so startCalendar keeps the current time of day.
        TimePickerBuilder pvStart = new TimePickerBuilder(getActivity(), new MemberRecordStartDateListener(this));
        pvStart.setTitleText("开始时间");
        pvStart.setDate(endCalendar);
        pvStart.isDialog(true);
        pvStart.setLineSpacingMultiplier(2.0F);
        pvStart.setRangDate(startCalendar, endCalendar);
        startTimePicker = pvStart.build();
        TimePickerBuilder pvEnd = new TimePickerBuilder(getActivity(), new MemberRecordEndDateListener(this));
        pvEnd.setTitleText("结束时间");
        pvEnd.setDate(endCalendar);
        pvEnd.isDialog(true);
        pvEnd.setLineSpacingMultiplier(2.0F);
        pvEnd.setRangDate(startCalendar, endCalendar);
        endTimePicker = pvEnd.build();
    }

    /**
     * Sets page and module type 1 on the shared listRequest, so the sort and time values already
     * stored go out with every page request.
     */
    private void requestList() {
        SafeMessageListRequestBody body = listRequest;
        body.page = page;
        body.moduleType = 1;
        presenter.sendMessageList(body);
    }

    /**
     * Load more is turned back on here because onMessageSent turns it off after a short page.
     * Resetting page to 1 makes the next response replace items instead of appending to them.
     */
    final void reload() {
        mRefreshLayout.setEnableLoadMore(true);
        page = 1;
        requestList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_send;
    }

    @Override
    protected void initData() {
        presenter = new SafeMessagePresenter(getActivity(), this);

        // Defaults are 10 items per page, sort 1 and a start time of 0, which applies no lower
        // bound.
        listRequest = new SafeMessageListRequestBody();
        listRequest.pageSize = 10;
        listRequest.sort = 1;
        listRequest.startTime = 0;
        // The end of today is found by formatting now as a date, appending 23:59:59 and parsing
        // the result back to milliseconds.
        listRequest.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);

        mTvStart.setText("——");
        mTvEnd.setText(DateUtils.formatTime(listRequest.endTime, DateUtils.datePattern));

        // show the locally cached records of this member first
        io.realm.RealmQuery query = UserPermissions.getRealm().where(SafeSendMsgBean.class);
        // Filters on this member and on module and api type 1, the same values onMessageSent
        // stamps on server items before saving them, with the newest first.
        query.equalTo("memberId", Long.valueOf(UserPermissions.getMemberId()));
        query.equalTo("moduleType", Integer.valueOf(1));
        query.equalTo("apiType", Integer.valueOf(1));
        query.sort("createdTime", io.realm.Sort.DESCENDING);

        // findAllAsync returns at once. MemberRecordLoadListener, built around this fragment, gets
        // the results when the query completes and again on later changes.
        cachedResults = query.findAllAsync();
        cachedResults.addChangeListener(new MemberRecordLoadListener(this));
    }

    @Override
    protected void initViews(View view) {
        // This registration pairs with EventBus.getDefault().unregister(this) in onDestroy(). Any number of these
        // registrations must stay balanced.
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

        // Inflated against the RecyclerView's parent to get layout params but not attached; the
        // adapter places it when items is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_recycler_view, ((ViewGroup) mRecyclerView.getParent()), false);
        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyIcon.setImageResource(R.mipmap.icon_empty);
        emptyText.setText("暂无已发送的信息");
        mTvFilterStatus.setText("审核结果");

        if (UserPermissions.canPublishSafe()) {
            mBtnSafe.setVisibility(View.VISIBLE);
        } else {
            mBtnSafe.setVisibility(View.GONE);
        }

        initTimePickers();
        initFilterPopups();

        // updateList creates the adapter on its first call, so the layout manager is set before
        // that call.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        updateList();
    }

    /**
     * The first call creates the adapter around items; later calls only notify it. It then ends
     * any refresh or load-more animation, removes the empty view, and adds it back when items is
     * empty, with a height of screenHeight minus 100 dp in pixels.
     */
    final void updateList() {
        if (adapter == null) {
            adapter = new SafeSendMsgAdapter(getActivity(), 1, 1, items, this);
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

    @Override
    public void onClick(View v) {
        FilterOptionPopupWindow targetPop;
        // The filter button reloads with whatever listRequest holds, the three filter headers open
        // their popups, and the two date labels open their pickers.
        switch (v.getId()) {
            case R.id.btn_filter:
                reload();
                break;
            case R.id.ll_filter_sort:
                targetPop = sortPopup;
                showPopup(targetPop);
                break;
            case R.id.ll_filter_status:
                targetPop = statusPopup;
                showPopup(targetPop);
                break;

            case R.id.ll_filter_time:
                targetPop = timePopup;
                showPopup(targetPop);
                break;
            case R.id.btn_safe:
                onPublishClick();
                break;
            case R.id.tv_start:
                startTimePicker.show();
                break;
            case R.id.tv_end:
                endTimePicker.show();
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // position indexes items directly, and the message id is passed to the detail screen as
        // safeId.
        SafeSendMsgBean bean = items.get(position);
        Intent intent = new Intent(getActivity(), SafeMessageDetailActivity.class);
        intent.putExtra("safeId", bean.getId());
        startActivity(intent);
    }

    private void openPublish() {
        startActivity(new Intent(getActivity(), PublishSafeActivity.class));
    }

    /**
     * The click is tracked before the null check on getActivity(). The publish screen opens only when
     * camera, storage and audio permissions are all granted. Otherwise a tip is shown.
     */
    private void onPublishClick() {
        trackEvent("ZYB_SECURITY_LIST_CHECK", null, new String[]{""});
        if (getActivity() == null) {
            return;
        }
        com.tbruyelle.rxpermissions.RxPermissions mPermissionRequest = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
        mPermissionRequest.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        openPublish();
                    } else {
                        showTip("请打开必要权限");
                    }
                });
    }

    @Override
    public void showMessage(String msg) {
        // Undoes the increment made by onLoadMore, so the next load more asks for the same page
        // again. page never drops below 1, and updateList still ends the loading animations.
        if (page > 1) {
            page--;
        }
        showTip(msg);

        updateList();
    }

    @Override
    public void onDismiss() {
        maskView.setAlpha(0f);
        maskView.setVisibility(View.GONE);
    }

    // loads the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // If this request fails, showMessage steps page back by one.
        page++;
        requestList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaching the listener stops later Realm updates from reaching this destroyed fragment.
        if (cachedResults != null) {
            cachedResults.removeAllChangeListeners();
        }
    }

    @Override
    public void onMessageSent(SafeSendMsgResponse result) {
        // A null item list skips the merge and the cache write, but updateList still runs to end
        // the loading animations.
        if (result.getItems() != null) {
            for (SafeSendMsgBean bean : result.getItems()) {
                // Stamps the fields the initData cache query filters on, so the saved rows match
                // that query.
                bean.setMemberId(UserPermissions.getMemberId());
                bean.setModuleType(1);
                bean.setApiType(1);
            }
            if (page == 1) {
                // Page 1 replaces the list; every later page is appended.
                items.clear();
            }
            // A page shorter than pageSize (10) passes false to mRefreshLayout.setEnableLoadMore, and a full page
            // passes true. For example, 7 items gives false.
            if (result.getItems().size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            // Items are added to memory before the Realm write starts, so the list does not wait
            // for the database.
            items.addAll(result.getItems());

            // executeTransactionAsync runs the write on a Realm background thread; the write
            // itself lives in MemberRecordItemsCallback, which holds this response.
            UserPermissions.getRealm().executeTransactionAsync(new MemberRecordItemsCallback(this, result));
        }
        updateList();
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // A new check or a successful reply restarts paging from page 1; other event types are
        // ignored.
        if (event.type == EventType.ADD_SAFE_CHECKED || event.type == EventType.REPLY_SUCCESS) {
            reload();
        }
    }
}
