/*
 * Shows a paged, filterable list of exception reports. initData builds the request body and a
 * cached Realm query, requestData sends the current page through ConfidePresenter, and
 * showSafeSendResult or showMessage receive the answer and redraw through showList. Fetched items
 * are tagged with the member id and module and api type 2, then written to Realm asynchronously,
 * which matches the cached query. Filter tabs open popups and dim the list with a mask until
 * onDismiss. The page field is shared by refresh, load-more and error rollback, and EventBus
 * events reload page 1.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExceptionListActivity extends BasePresenterActivity<ConfidePresenter> implements
        View.OnClickListener,
        OnRefreshLoadMoreListener, PopupWindow.OnDismissListener,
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

    /**
     * Created in initPopups, which initViews calls, so they exist only after initViews has run.
     */
    FilterOptionPopupWindow sortPopup;
    FilterOptionPopupWindow statusPopup;
    FilterOptionPopupWindow timePopup;
    private SafeSendMsgAdapter adapter;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Built in initData; requestData stamps the page onto it before every load, so filters already
     * set on it carry across pages.
     */
    SafeMessageListRequestBody requestBody;
    /**
     * 1-based page number: onLoadMore raises it, refreshData resets it and showMessage steps it
     * back after a failed later page.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; cleared only when page 1 arrives, so later pages append
     * to it.
     */
    List<SafeSendMsgBean> items = new ArrayList<>();
    /**
     * Kept so onDestroy can detach its change listeners.
     */
    private RealmResults<SafeSendMsgBean> cachedResults;
    private com.bigkoo.pickerview.view.TimePickerView startTimePicker, endTimePicker;

    /**
     * Status popup choices; index 0 starts checked.
     */
    private String[] statusOptions = new String[]{
            "全部",
            "未读",
            "已读"
    };
    /**
     * Time popup choices; none of them starts checked.
     */
    private String[] timeOptions = new String[]{
            "一天内",
            "三天内",
            "一周内",
            "一月内",
            "一年内"
    };

    /**
     * Checked-state models that the popups render; selectOption keeps at most one entry of a list
     * checked.
     */
    List<ChangeSizeModel> sortModels = new ArrayList<>(),
            statusModels = new ArrayList<>(),
            timeModels = new ArrayList<>();

    int selectedIndex = -1;

    @SuppressLint("HandlerLeak")
    Handler handler = new RefreshHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exception_list;
    }

    /**
     * Rebuilds the three model lists from scratch, clearing them first so a repeated call does not
     * duplicate entries. Each popup gets its own item listener and shares this activity's
     * onDismiss, which hides the mask.
     */
    private void initPopups() {
        sortModels.clear();
        sortModels.add(new ChangeSizeModel("时间降序", true));
        sortModels.add(new ChangeSizeModel("时间升序", false));

        statusModels.clear();

        for (String option : statusOptions) {

            statusModels.add(new ChangeSizeModel(option, false));
        }
        // Status starts on its first option, as does sort with its first of two options.
        statusModels.get(0).setCheked(true);

        timeModels.clear();
        for (String option : timeOptions) {
            timeModels.add(new ChangeSizeModel(option, false));
        }

        sortPopup = new FilterOptionPopupWindow(this, sortModels);
        sortPopup.setOnItemClickListener(new SortItemClickListener(this));
        sortPopup.setOnDismissListener(this);
        statusPopup = new FilterOptionPopupWindow(this, statusModels);
        statusPopup.setOnItemClickListener(new StatusFilterListener(this));
        statusPopup.setOnDismissListener(this);
        timePopup = new FilterOptionPopupWindow(this, timeModels);
        timePopup.setOnItemClickListener(new TimeFilterListener(this));
        timePopup.setOnDismissListener(this);

    }

    /**
     * Both pickers open on today and accept dates from the same day and month one year earlier up
     * to today; for example, with today in month M of year Y, the earliest selectable day falls in
     * month M of year Y-1.
     */
    private void initTimePickers() {
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // Only the year is lowered; Calendar's default lenient mode turns a 29 February into 1
        // March of the previous year.
        minDate.set(maxDate.get(Calendar.YEAR) - 1, maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DATE));

        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new StartDateSelectListener(this));
        builder.setTitleText("开始时间");
        builder.setDate(maxDate);
        builder.isDialog(true);
        builder.setLineSpacingMultiplier(2.0f);
        builder.setRangDate(minDate, maxDate);
        startTimePicker = builder.build();

        com.bigkoo.pickerview.builder.TimePickerBuilder endBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new EndDateSelectListener(this));

        endBuilder.setTitleText("结束时间");
        endBuilder.setDate(maxDate);
        endBuilder.isDialog(true);
        endBuilder.setLineSpacingMultiplier(2.0f);
        endBuilder.setRangDate(minDate, maxDate);
        endTimePicker = endBuilder.build();
    }

    @Override
    protected void initData() {
        requestBody = new SafeMessageListRequestBody();

        requestBody.moduleType = 2;
        requestBody.pageSize = 10;
        requestBody.timeSortType = -1;
        requestBody.startTime = 0;
        // Today's date is formatted, joined with 23:59:59 and parsed back, so the window covers
        // all of today; refreshData later replaces this with the current instant.
        requestBody.endTime = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59", DateUtils.datetimePattern);

        // startTime 0 leaves the lower bound open, which is shown as a dash.
        mTvStart.setText("———");
        mTvEnd.setText(DateUtils.formatTime(requestBody.endTime, DateUtils.datePattern));

        // Filters on the same member, module type and api type that showSafeSendResult stamps onto
        // fetched items, newest first.
        RealmQuery<SafeSendMsgBean> query = UserPermissions.getRealm().where(SafeSendMsgBean.class);
        query.equalTo("memberId", Long.valueOf(UserPermissions.getMemberId()));
        query.equalTo("moduleType", Integer.valueOf(2));
        query.equalTo("apiType", Integer.valueOf(2));

        query.sort("createdTime", Sort.DESCENDING);
        // findAllAsync returns at once; ExceptionListLoadCallback runs when the query completes
        // and again whenever the matching rows change.
        cachedResults = query.findAllAsync();
        cachedResults.addChangeListener(new ExceptionListLoadCallback(this));

        requestData();
    }

    /**
     * Creates the presenter lazily if none exists yet, then asks it for the page currently held in
     * page.
     */
    private void requestData() {
        requestBody.page = page;
        if (presenter == null) {
            presenter = new ConfidePresenter(this, this);
        }
        presenter.loadConfideList(requestBody);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mTvTitle.setText("异常情况报告");
        mFlBack.setOnClickListener(this);

        mBtnSafe.setIcon(R.mipmap.icon_new_project);
        mBtnSafe.setText("新建异常情况报告");

        mTvFilterStatus.setText("处理情况");

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until showSafeSendResult sees a full page.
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

        // Inflated with the list's parent for layout params but not attached; showList gives it to
        // the adapter only when items is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.emptyImage);
        emptyText = emptyView.findViewById(R.id.emptyText);
        emptyImage.setImageResource(R.mipmap.icon_empty);
        emptyText.setText("暂无异常情况报告的信息");

        mBtnSafe.setVisibility(UserPermissions.canPublish() ? View.VISIBLE : View.GONE);

        // Pickers and popups are created here, and onClick relies on both existing.
        initTimePickers();
        initPopups();

        handler.sendEmptyMessageDelayed(16, 100);
    }

    /**
     * Maps size 0 to the small theme, 2 to the large theme and any other value to normal; for
     * example, 1 or 5 both give AppTheme_Normal.
     */
    @Override
    protected void setTextSize(int size) {
        int id;
        switch (size) {
            case 0:
                id = R.style.AppTheme_Small;
                break;
            case 2:
                id = R.style.AppTheme_Large;
                break;
            default:
                id = R.style.AppTheme_Normal;
                break;
        }
        setTheme(id);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the detail screen for the tapped report, passing its security promise id under the
        // confideId key.
        Intent intent = new Intent(this, ExceptionDetailActivity.class);
        intent.putExtra("confideId", items.get(position).getSecurityPromiseId());
        startActivity(intent);
    }


    @Override
    public void showSafeSendResult(SafeSendMsgResponse result) {
        if (result.getItems() != null) {
            for (SafeSendMsgBean messageModel : result.getItems()) {
                messageModel.setMemberId(UserPermissions.getMemberId());
                messageModel.setModuleType(2);
                messageModel.setId(messageModel.getSecurityPromiseId());
                messageModel.setApiType(2);
            }
            // Page 1 replaces the list and later pages append; a full page of 10 keeps load-more
            // on, while 7 turns it off.
            if (page == 1) {
                items.clear();
            }

            // a page shorter than the page size means there is nothing more to load
            mRefreshLayout.setEnableLoadMore(result.getItems().size() >= 10);
            items.addAll(result.getItems());

            // The Realm write runs off the UI thread, and the list is drawn from items right away
            // without waiting for it.
            UserPermissions.getRealm().executeTransactionAsync(new ResponseInsertTransaction(this, result));
        }
        showList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances page before requesting; showMessage undoes the step if this request fails.
        page = page + 1;
        requestData();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Example: a failed load of page 3 sets page back to 2, so the next load-more asks for
        // page 3 again; page 1 is never lowered.
        if (page > 1) {
            page = page - 1;
        }
        showList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Resets to page 1 and moves endTime to the current instant so newly submitted reports fall
     * inside the window; the other fields of requestBody are kept.
     */
    final void refreshData() {
        page = 1;
        requestBody.endTime = System.currentTimeMillis();
        requestData();
    }

    /**
     * Creates the adapter on the first call and otherwise notifies it, stops both refresh
     * indicators, and when items is empty shows the empty view sized to the screen height minus
     * the toolbar and the filter bar.
     */
    final void showList() {
        if (adapter == null) {
            adapter = new SafeSendMsgAdapter(this, 2, 1, items, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Removing the empty view first keeps it from being added twice across redraws.
        adapter.removeEmptyView();

        if (items.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - mToolbar.getHeight() - mLlSelect.getHeight());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests camera, storage and audio permissions together; the callback receives one boolean
     * that is true only when all were granted, and only then opens the publish screen.
     */
    private void checkPermissionAndPublish() {
        new com.tbruyelle.rxpermissions.RxPermissions(this).request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        ).subscribe((rx.functions.Action1<Boolean>) aBoolean -> {
            if (aBoolean) {
                startPublish();
            } else {
                showToast("请打开必要权限");
            }
        });
    }

    private void startPublish() {
        Intent intent = new Intent(this, PublishExceptionActivity.class);
        intent.putExtra("fromType", 5);
        intent.putExtra("showAlbum", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reloads from page 1 with the dates and filters requestBody already holds; the date
            // tabs below only open the pickers.
            case R.id.mBtnFilter:
                refreshData();
                break;
            case R.id.mLlFilterSort:
                showPopup(sortPopup);
                break;
            case R.id.mLlFilterStatus:
                showPopup(statusPopup);
                break;
            case R.id.mLlFilterTime:
                showPopup(timePopup);
                break;
            case R.id.mFlBack:
                finish();
                break;
            case R.id.mTvStart:
                startTimePicker.show();
                break;
            case R.id.mBtnSafe:
                checkPermissionAndPublish();
                break;
            case R.id.mTvEnd:
                endTimePicker.show();
                break;
        }
    }

    /**
     * Anchors the popup under the filter bar and fades the mask in over 300 ms; onDismiss sets the
     * alpha back to 0 so the next fade starts from transparent.
     */
    private void showPopup(FilterOptionPopupWindow popup) {
        popup.showAsDropDown(mLlFilter);
        maskView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(maskView, "alpha", 0.0f, 1.0f);
        animator.setDuration(300);
        animator.start();
    }

    private void setFilterTabSelected(TextView textView, ImageView arrow, boolean selected) {
        textView.setTextColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.gray_text_common));
        arrow.setImageResource(selected ? R.mipmap.icon_filter_selected : R.mipmap.icon_filter_normal);
    }

    /**
     * Unchecks every model, then checks the entry at index only when index is in range, so -1 or
     * an out-of-range index leaves none checked.
     */
    private void selectOption(List<ChangeSizeModel> models, int index) {
        for (ChangeSizeModel model : models) {
            model.setCheked(false);
        }
        if (index > -1 && index < models.size()) {
            models.get(index).setCheked(true);
        }
    }

    /**
     * Package-visible wrappers so helper classes in this package can change option state and tab
     * highlighting.
     */
    void cycleClick(List<ChangeSizeModel> models, int index) {
        selectOption(models, index);
    }

    void showTextSelected(TextView textView, ImageView arrow, boolean selected) {
        setFilterTabSelected(textView, arrow, selected);
    }

    /**
     * Unregisters from EventBus and detaches the Realm listeners so no callback reaches the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cachedResults != null) {
            cachedResults.removeAllChangeListeners();
        }
    }

    @Override
    public void onDismiss() {
        maskView.setAlpha(0);
        maskView.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // A submitted report or a reply reloads the list from page 1.
        if (event.type == EventType.CONFIDE_SUBMIT || event.type == EventType.REPLY_SUCCESS) {
            refreshData();
        }
    }
}
