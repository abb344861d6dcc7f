/*
 * Fragment that lists the protection messages this member has sent for module type 4, with date,
 * status and time filters and paging. initData builds a shared request body and starts an async
 * Realm query over cached messages of the same member, module and api type. Each server page
 * arrives in onMessageSent: its beans are stamped with those three values, merged into items and
 * written to Realm, and then refreshAdapter redraws. The filter listener classes and date pickers
 * change requestBody and call refresh, which reloads from page 1. initData writes to mTvStart, so
 * views must already be bound when it runs.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkProtectionSendFragment extends BasePresenterFragment<SafeMessagePresenter>
        implements SafeMessagePresenter.SendMessageView, OnRefreshLoadMoreListener, View.OnClickListener, OnItemClickListener, PopupWindow.OnDismissListener {

    LinearLayout mLlSelectTime;

    TextView mTvStart;

    TextView mTvEnd;
    
    /**
     * Built in initTimePickers. Both allow dates from one year ago through today and open on
     * today.
     */
    private TimePickerView startTimePicker;
    private TimePickerView endTimePicker;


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

    private ImageView emptyImage;
    private TextView emptyText;

    SmartRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;

    CustomNewButton mBtnSafe;

    /**
     * The page number is 1-based; refresh resets it to 1 and it goes up when a load-more page arrives.
     */
    private int page = 1;
    /**
     * The adapter is given this same list instance, so changing it and calling
     * notifyDataSetChanged updates the screen.
     */
    List<SafeSendMsgBean> items = new ArrayList<>();

    /**
     * A status index is sent as requestBody.level for 1 to 3. Index 0 means no level filter, and
     * level is set to null.
     */
    private String[] statusNames = new String[]{"全部", "防护措施到位", "防护措施存在隐患", "防护措施不到位"};
    /**
     * Indexes 0..4 map to 1, 3, 7, 30 and 365 days in WorkProtectionTimeFilterListener.
     */
    private String[] timeNames = new String[]{"一天内", "三天内", "一周内", "一月内", "一年内"};

    /**
     * Created in initPopups. This fragment is the dismiss listener of every popup, so the mask is
     * hidden whichever one closes.
     */
    FilterOptionPopupWindow sortPopup;
    FilterOptionPopupWindow statusPopup;
    FilterOptionPopupWindow timePopup;

    private SafeSendMsgAdapter adapter;

    List<ChangeSizeModel> sortItems = new ArrayList<>();
    List<ChangeSizeModel> statusItems = new ArrayList<>();
    List<ChangeSizeModel> timeItems = new ArrayList<>();

    /**
     * -1 means no time range is chosen, which matches timeItems having no checked entry.
     */
    int selectedTimeIndex = -1;

    /**
     * Shared with the filter listeners, which change its level and time range before calling
     * refresh.
     */
    SafeMessageListRequestBody requestBody;

    /**
     * Kept in a field so onDestroy can detach its change listeners.
     */
    private RealmResults<SafeSendMsgBean> storedResults;

    private View emptyView;

    @Override
    protected void initData() {
        presenter = new SafeMessagePresenter(getActivity(), this);

        requestBody = new SafeMessageListRequestBody();
        requestBody.moduleType = 4;
        // pageSize 10 must match the "fewer than 10" last-page check in onMessageSent.
        requestBody.pageSize = 10;
        requestBody.sort = 1;
        // A start of 0 is shown as a dash in mTvStart instead of a date.
        requestBody.startTime = 0;
        long time = System.currentTimeMillis();
        // Formats now as a date, appends 23:59:59 and parses it back, giving the last second of
        // today so today's messages fall inside the range.
        requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(time, DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);  //结束日期

        mTvStart.setText("——");
        mTvEnd.setText(DateUtils.formatTime(requestBody.endTime, DateUtils.datePattern));

        // These filters match the memberId, moduleType 4 and apiType 1 that onMessageSent stamps
        // on server beans, so saved pages are found by this query.
        final RealmQuery<SafeSendMsgBean> query = dataManager.getRealm().where(SafeSendMsgBean.class);
        query.equalTo("memberId", Long.valueOf(dataManager.getMemberId()));
        query.equalTo("moduleType", Integer.valueOf(4));
        query.equalTo("apiType", Integer.valueOf(1));
        query.sort("createdTime", Sort.DESCENDING);

        // findAllAsync returns at once and loads in the background, and the listener fires when
        // the results are ready or change.
        storedResults = query.findAllAsync();
        storedResults.addChangeListener(new WorkProtectionSendLoadListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_protection_send;
    }

    /**
     * true shows the active text colour and highlighted icon, and false shows the hint colour and
     * plain icon.
     */
    void setFilterHighlight(TextView tv, ImageView iv, boolean highlight) {
        int resId;
        if (highlight) {
            resId = R.color.textColor;
            iv.setImageResource(R.mipmap.icon_filter_hl);
        } else {
            resId = R.color.hintTextColor;
            iv.setImageResource(R.mipmap.icon_filter);
        }
        tv.setTextColor(getResources().getColor(resId));
    }

    /**
     * The popup drops below the filter bar while the mask fades in over 300 ms. onDismiss hides
     * the mask again.
     */
    private void showPopup(FilterOptionPopupWindow popup) {
        popup.showAsDropDown(mLlFilter);

        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0.0f, 1.0f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Unchecks every entry, then checks pos only if it is in range, so -1 leaves nothing checked.
     */
    void selectItem(List<ChangeSizeModel> items, int pos) {
        for (ChangeSizeModel item : items) {
            item.setCheked(false);
        }
        if (pos > -1 && pos < items.size()) {
            items.get(pos).setCheked(true);
        }
    }

    /**
     * Default state: newest-first sort checked, the status "all" entry checked, and no time entry
     * checked to match selectedTimeIndex -1. The lists are cleared first so a second call does not
     * duplicate entries.
     */
    private void initPopups() {
        sortItems.clear();
        sortItems.add(new ChangeSizeModel("时间降序", true));
        sortItems.add(new ChangeSizeModel("时间升序", false));

        statusItems.clear();
        for (String name : statusNames) {
            statusItems.add(new ChangeSizeModel(name, false));
        }
        statusItems.get(0).setCheked(true);

        timeItems.clear();
        for (String name : timeNames) {
            timeItems.add(new ChangeSizeModel(name, false));
        }

        sortPopup = new FilterOptionPopupWindow(getActivity(), sortItems);
        sortPopup.setOnItemClickListener(new WorkSortOptionListener(this));
        sortPopup.setOnDismissListener(this);

        statusPopup = new FilterOptionPopupWindow(getActivity(), statusItems);
        statusPopup.setOnItemClickListener(new WorkProtectionStatusFilterListener(this));
        statusPopup.setOnDismissListener(this);

        timePopup = new FilterOptionPopupWindow(getActivity(), timeItems);
        timePopup.setOnItemClickListener(new WorkProtectionTimeFilterListener(this));
        timePopup.setOnDismissListener(this);

    }
    
    private void initTimePickers() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Same calendar day one year earlier, used as the lower bound of both pickers.
        startDate.set(endDate.get(Calendar.YEAR) - 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        
        TimePickerBuilder startPickerBuilder = new TimePickerBuilder(getActivity(), new WorkProtectionStartDateListener(this));
        startPickerBuilder.setTitleText("开始时间");
        startPickerBuilder.setDate(endDate);
        startPickerBuilder.isDialog(true);
        startPickerBuilder.setLineSpacingMultiplier(2.0F);
        startPickerBuilder.setRangDate(startDate, endDate);
        startTimePicker = startPickerBuilder.build();

        TimePickerBuilder endPickerBuilder = new TimePickerBuilder(getActivity(), new WorkProtectionEndDateListener(this));
        endPickerBuilder.setTitleText("结束时间");
        endPickerBuilder.setDate(endDate);
        endPickerBuilder.isDialog(true);
        endPickerBuilder.setLineSpacingMultiplier(2.0F);
        endPickerBuilder.setRangDate(startDate, endDate);
        endTimePicker = endPickerBuilder.build();

    }


    private void requestList() {
        // The page goes into the request body. onMessageSent reads it back to learn which page a
        // response answers.
        requestBody.page = page;
        requestBody.moduleType = 4;
        presenter.sendMessageList(requestBody);
    }

    final void refresh() {
        // A previous short page may have disabled load-more, so a new search turns it back on.
        mRefreshLayout.setEnableLoadMore(true);
        page = 1;
        requestList();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The request is sent for the next page, but the field goes back to the current page. It
        // only advances when onMessageSent copies requestBody.page. Example: page 1, load more
        // sends page 2, the field returns to 1, and a response sets it to 2. Without a response
        // the next load-more asks for page 2 again.
        page++;
        requestList();
        page--;
    }

    /**
     * Creates the adapter on first use and afterwards only notifies it. It then stops both refresh
     * animations and shows the empty view, sized to screen height minus 100 dp, only while items
     * is empty.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new SafeSendMsgAdapter(getActivity(), 1, 4, items, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The empty view is removed before the size check so it does not remain after data
        // arrives.
        adapter.removeEmptyView();
        if (items.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - UiUtils.dpToPx(100, getActivity()));
        }
        adapter.notifyDataSetChanged();
    }


    // 发布防护
    private void openPublish() {
        Intent intent = new Intent(getActivity(), PublishProtectionActivity.class);
        intent.putExtra("moduleType", 4);
        startActivity(intent);
    }

    private void checkPermissionAndPublish() {
        this.trackEvent("ZYB_SECURITY_LIST_CHECK", null, new String[]{""});
        // No activity means the fragment is detached, and RxPermissions needs an activity.
        if (getActivity() == null) {
            return;
        }
        new com.tbruyelle.rxpermissions.RxPermissions(getActivity()).request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
            if (aBoolean) {
                openPublish();
            } else {
                showToast("请打开必要权限");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (storedResults != null) {
            // Stops the Realm listener from calling back into this fragment after it is destroyed.
            storedResults.removeAllChangeListeners();
        }
    }

    @Override
    protected void initViews(View v) {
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

        // Passing the parent gives correct layout params, and attachToRoot false leaves the view
        // for the adapter to place.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_pic_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);

        emptyImage.setImageResource(R.mipmap.empty_icon);
        emptyText.setText("暂无已发送的信息");

        mTvFilterStatus.setText("防护状况");
        mBtnSafe.setVisibility(View.GONE);
        
        // The pickers and popups must exist before their trigger views can be tapped.
        initTimePickers();
        initPopups();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first call runs with an empty list, so the empty view shows until data arrives.
        refreshAdapter();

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
                // Reloads page 1 with the current filter values, for example dates chosen in the
                // pickers.
                refresh();
                break;
            case R.id.ll_filter_sort:
                showPopup(sortPopup);
                break;
            case R.id.ll_filter_status:
                showPopup(statusPopup);
                break;
            case R.id.ll_filter_time:
                showPopup(timePopup);
                break;
            case R.id.btn_safe:
                checkPermissionAndPublish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Resets the mask so it is fully transparent and hidden until showPopup fades it in again.
        maskView.setAlpha(0);
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes items, the list the adapter displays.
        SafeSendMsgBean bean = items.get(position);
        Intent intent = new Intent(getActivity(), ProtectionDetailActivity.class);
        intent.putExtra("safeId", bean.getId());
        intent.putExtra("moduleType", 4);
        startActivity(intent);
    }

    @Override
    public void onMessageSent(SafeSendMsgResponse response) {
        // Commits the page this response answers. See onLoadMore.
        page = requestBody.page;
        if (response.getItems() != null) {
            for (SafeSendMsgBean bean : response.getItems()) {
                // Stamped so the beans match the Realm query filters set in initData.
                bean.setMemberId(dataManager.getMemberId());
                bean.setModuleType(4);
                bean.setApiType(1);
            }

            // Page 1 replaces the list, and later pages are appended.
            if (page == 1) {
                items.clear();
            }

            // Fewer items than the page size of 10 means the last page. For example, 7 items
            // disables load-more.
            if (response.getItems().size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }

            items.addAll(response.getItems());

            // The page is saved in the background, off the UI thread.
            dataManager.getRealm().executeTransactionAsync(new SafeSendMsgInsertTransaction(this, response));

        }
        // Runs even when the response has no items so the refresh animations still stop.
        refreshAdapter();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Also redraws so the refresh animations stop after a message is shown.
        refreshAdapter();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Subscribe
    public void onEvent(AppEvent appEvent) {
        EventType type = appEvent.type;
        // New or replied messages change the list, so page 1 is reloaded.
        if (type == EventType.ADD_SAFE_CHECKED || type == EventType.REPLY_SUCCESS) {
            refresh();
        }
    }
}
