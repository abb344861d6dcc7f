/*
 * Shows a paged list of personnel report messages fetched through ConfidePresenter, with a Realm
 * cache of the same rows. initViews wires listeners, the empty view, date pickers and filter
 * popups. initData then builds the request body and the cache query, and loadData sends the first
 * page. Replies arrive in showSafeSendResult, or in showMessage on failure, and both end in
 * refreshAdapter, which stops the spinners and shows the empty view when the list is empty. page,
 * messages and requestBody are shared by these steps; reload resets paging for pull-to-refresh,
 * the filter button and EventBus events.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.ChangeSizeModel;
import com.ralvebex.jiandubao.bean.SafeMessageListRequestBody;
import com.ralvebex.jiandubao.bean.SafeSendMsgBean;
import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.ConfidePresenter;
import com.ralvebex.jiandubao.contract.view.SafeSendMsgView;
import com.ralvebex.jiandubao.ui.adapter.SafeSendMsgAdapter;
import com.ralvebex.jiandubao.widget.CustomNewButton;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.popupwindow.FilterOptionPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SafeConfideListActivity extends BasePresenterActivity<ConfidePresenter>
        implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener, PopupWindow.OnDismissListener,
        OnItemClickListener, SafeSendMsgView {

    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;

    LinearLayout mLlSelect;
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

    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private TimePickerView startPicker;
    private TimePickerView endPicker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_confide_list;
    }

    @Override
    protected void setTextSize(int type) {
        // Type 0 picks the normal theme and 2 the extra-large one; any other value, including 1 or
        // a negative number, falls to the large theme.
        int style;
        switch (type) {
            case 0:
                style = R.style.AppTheme;
                break;
            case 2:
                style = R.style.AppTheme_Xlarge;
                break;
            default:
                style = R.style.AppTheme_Large;
        }
        setTheme(style);
    }

    /**
     * Failure path for a request: undoes the page++ done by onLoadMore, so a failed load of page 3
     * leaves page at 2 and the next load-more asks for 3 again. Page 1 is never decremented.
     * refreshAdapter still runs so the refresh and load-more spinners stop.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        if (page > 1) {
            page--;
        }
        refreshAdapter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);

        EventBus.getDefault().register(this);

        mTvTitle.setText("人员信息报告");
        mFlBack.setOnClickListener(this);

        mBtnSafe.setIcon(R.drawable.ic_ywd);
        mBtnSafe.setText("人员信息报告");
        mTvFilterStatus.setText("处理情况");

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more starts disabled and is only switched on by reload or by a full page in
        // showSafeSendResult.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mLlFilterSort.setOnClickListener(this);
        mLlFilterStatus.setOnClickListener(this);
        mLlFilterTime.setOnClickListener(this);
        mBtnSafe.setOnClickListener(this);

        //emptyView
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.emptyImage);
        emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
        emptyImage.setImageResource(R.drawable.messege_empty);
        emptyText.setText("暂无人员变动通报的信息");

        // The publish button shows only for users with publish permission, so its click path is
        // reachable only for them.
        if (UserPermissions.hasPublishPermission()) {
            mBtnSafe.setVisibility(View.VISIBLE);
        } else {
            mBtnSafe.setVisibility(View.GONE);
        }
        initTimePickers();
        initFilterPopups();
        // Queued last, after the pickers and popups are built, and delivered to
        // SafeListRefreshHandler 100 ms later.
        handler.sendEmptyMessageDelayed(16, 100);
    }

    /**
     * Must run after initViews, because it writes to mTvStart and mTvEnd and loadData's reply
     * touches the refresh layout.
     */
    @Override
    protected void initData() {
        requestBody = new SafeMessageListRequestBody();
        requestBody.moduleType = 1;
        requestBody.pageSize = 10;
        requestBody.timeSortType = -1;
        requestBody.startTime = 0;
        // End time is the last second of today: today's date is formatted, 23:59:59 is appended,
        // and the result is parsed back to a timestamp. startTime 0 leaves the start unbounded,
        // which is why the start label shows dashes.
        requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);
        mTvStart.setText("———");
        mTvEnd.setText(DateUtils.formatTime(requestBody.endTime, DateUtils.datePattern));

        // The filters match the memberId, moduleType 1 and apiType 2 that showSafeSendResult
        // stamps on each fetched item before it is stored, so this query sees exactly the rows
        // this screen caches, newest first.
        RealmQuery realmQuery = UserPermissions.getRealm().where(SafeSendMsgBean.class);
        realmQuery.equalTo("memberId", Long.valueOf(UserPermissions.getMemberId()));
        realmQuery.equalTo("moduleType", Integer.valueOf(1));
        realmQuery.equalTo("apiType", Integer.valueOf(2));
        realmQuery.sort("createdTime", Sort.DESCENDING);
        cachedResults = realmQuery.findAllAsync();
        cachedResults.addChangeListener(new SafeMessageChangeListener(this));

        loadData();
    }

    /**
     * The current page is copied into the request body on every call, so onLoadMore and reload
     * only need to change page first. The presenter is created lazily on the first call and reused
     * afterwards.
     */
    private void loadData() {
        requestBody.page = page;
        if (presenter == null) {
            presenter = new ConfidePresenter(this, this);
        }
        presenter.requestMessageList(requestBody);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public void onItemClick(View itemView, int childLayoutPos) {
        Intent intent = new Intent(this, SafeConfideDetailActivity.class);
        intent.putExtra("confideId", messages.get(childLayoutPos).getSecurityPromiseId());
        startActivity(intent);
    }

    /**
     * One-based page number; 1 means the next result replaces the list instead of appending to it.
     */
    private int page = 1;

    /**
     * The adapter is built on this same list instance, so it is only cleared and appended to,
     * never reassigned, and notifyDataSetChanged makes changes visible.
     */
    List<SafeSendMsgBean> messages = new ArrayList<>();

    private RealmResults<SafeSendMsgBean> cachedResults;

    final void reload() {
        // Paging is reset and load-more is re-enabled here; showSafeSendResult disables it again
        // if the first page comes back short.
        page = 1;
        mRefreshLayout.setEnableLoadMore(true);
        loadData();
    }

    private SafeSendMsgAdapter adapter;

    /**
     * The first call creates the adapter around messages; later calls only notify it. The empty
     * view is always removed first so it is never added twice, then re-added only for an empty
     * list, sized to screenHeight minus the toolbar and filter-bar heights so it fills the visible
     * area.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new SafeSendMsgAdapter(this, 2, 1, messages, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        adapter.removeEmptyView();
        if (messages.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - mToolbar.getHeight() - mLlSelect.getHeight());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSafeSendResult(SafeSendMsgResponse response) {
        // A null item list changes nothing except stopping the spinners in refreshAdapter, and
        // page keeps its value.
        if (response.getItems() != null) {
            for (SafeSendMsgBean msg : response.getItems()) {
                // Stamping these fields makes the rows match the Realm query in initData once they
                // are stored; the id is set from securityPromiseId.
                msg.setMemberId(UserPermissions.getMemberId());
                msg.setModuleType(1);
                msg.setId(msg.getSecurityPromiseId());
                msg.setApiType(2);
            }
            if (page == 1) {
                messages.clear();
            }
            // A page shorter than the page size of 10 is taken as the last one: 7 items disable
            // load-more, while exactly 10 keep it on even if no more exist.
            if (response.getItems().size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            messages.addAll(response.getItems());
            // The Realm write runs asynchronously, so the cache may lag behind messages, which is
            // already updated.
            UserPermissions.getRealm().executeTransactionAsync(new SafeMessageInsertTransaction(this, response));
        }
        refreshAdapter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.tv_start:
                startPicker.show();
                break;

            case R.id.tv_end:
                endPicker.show();
                break;

            case R.id.btn_filter:
                // The filter button applies the current requestBody by reloading from page 1.
                reload();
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
                requestPermissionsThenPublish();
                break;
            default:
                break;
        }
    }

    private void startPublish() {
        startActivity(new Intent(this, PublishSafeConfideActivity.class));
    }

    private void requestPermissionsThenPublish() {
        // Publishing opens only when every requested permission is granted; a single denial shows
        // the toast instead.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        startPublish();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    /**
     * Selected filters get the primary color and the blue triangle; unselected ones get gray text
     * and the plain triangle.
     */
    void setFilterHighlight(TextView textView, ImageView imageView, boolean isSelected) {
        textView.setTextColor(getResources().getColor(isSelected ? R.color.colorPrimary : R.color.gray_text_common));
        imageView.setImageResource(isSelected ? R.drawable.triangle_blue : R.drawable.triangle);
    }

    FilterOptionPopupWindow sortPopup;
    FilterOptionPopupWindow statusPopup;
    FilterOptionPopupWindow timePopup;

    private String[] statusNames = new String[]{"全部", "未读", "已审批"};
    private String[] timeNames = new String[]{ "一天内", "三天内", "一周内", "一月内", "一年内"};

    List<ChangeSizeModel> sortItems = new ArrayList<>();
    List<ChangeSizeModel> statusItems = new ArrayList<>();
    List<ChangeSizeModel> timeItems = new ArrayList<>();

    /**
     * Each list is cleared first, so calling this again does not duplicate entries. Sort starts on
     * its first option and status on its first option; no time option starts checked. All three
     * popups report dismissal to onDismiss so the mask is hidden.
     */
    private void initFilterPopups() {
        sortItems.clear();
        sortItems.add(new ChangeSizeModel("时间降序", true));
        sortItems.add(new ChangeSizeModel("时间升序", false));

        statusItems.clear();
        for (String str : statusNames) {
            statusItems.add(new ChangeSizeModel(str, false));
        }
        statusItems.get(0).setCheked(true);

        timeItems.clear();
        for (String str : timeNames) {
            timeItems.add(new ChangeSizeModel(str, false));
        }

        sortPopup = new FilterOptionPopupWindow(this, sortItems);
        sortPopup.setOnItemClickListener(new SortFilterClickListener(this));
        sortPopup.setOnDismissListener(this);
        statusPopup = new FilterOptionPopupWindow(this, statusItems);
        statusPopup.setOnItemClickListener(new StatusFilterClickListener(this));
        statusPopup.setOnDismissListener(this);
        timePopup = new FilterOptionPopupWindow(this, timeItems);
        timePopup.setOnItemClickListener(new TimeFilterClickListener(this));
        timePopup.setOnDismissListener(this);
    }

    /**
     * The popup drops below the filter bar while the mask fades from alpha 0 to 1 over 300 ms;
     * onDismiss resets the alpha to 0 so the next fade starts from transparent.
     */
    private void showFilterPopup(FilterOptionPopupWindow popup) {
        popup.showAsDropDown(mLlFilter);
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
        maskAnimator.setDuration(300);
        maskAnimator.start();
    }

    private void initTimePickers() {
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // The lower bound is the same day one year earlier, so both pickers allow dates from a
        // year ago up to now and both open on today.
        minDate.set(maxDate.get(Calendar.YEAR) - 1, maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));

        TimePickerBuilder startBuilder = new TimePickerBuilder(this, new StartDatePickListener(this));
        startBuilder.setTitleText("开始时间");
        startBuilder.setDate(maxDate);
        startBuilder.isDialog(true);
        startBuilder.setLineSpacingMultiplier(2.0F);
        startBuilder.setRangDate(minDate, maxDate);
        startPicker = startBuilder.build();

        TimePickerBuilder endBuilder = new TimePickerBuilder(this, new EndDatePickListener(this));
        endBuilder.setTitleText("结束时间");
        endBuilder.setDate(maxDate);
        endBuilder.isDialog(true);
        endBuilder.setLineSpacingMultiplier(2.0F);
        endBuilder.setRangDate(minDate, maxDate);
        endPicker = endBuilder.build();
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // Submitting a new report or a successful reply reloads from page 1, so the list shows the
        // change.
        if(event.type == EventType.CONFIDE_SUBMIT
                || event.type== EventType.REPLY_SUCCESS){
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register call in initViews. Removing the change listeners
        // stops Realm callbacks into a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cachedResults != null) {
            cachedResults.removeAllChangeListeners();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new SafeListRefreshHandler(this);

    SafeMessageListRequestBody requestBody;

    /**
     * Starts at -1, which selectOnly's range check treats as selecting nothing.
     */
    int selectedIndex = -1;

    /**
     * Clears every item, then checks only an index inside the list: for three items, an index of 0
     * to 2 checks one, while -1 or 3 leaves all unchecked.
     */
    void selectOnly(List<ChangeSizeModel> items, int selectedIndex) {
        for (ChangeSizeModel item : items) {
            item.setCheked(false);
        }
        if(selectedIndex > -1 && selectedIndex < items.size()){
            items.get(selectedIndex).setCheked(true);
        }
    }

    @Override
    public void onDismiss() {
        // Alpha is reset before hiding so a later showFilterPopup animates from fully transparent.
        maskView.setAlpha(0);
        maskView.setVisibility(View.GONE);
    }
}
