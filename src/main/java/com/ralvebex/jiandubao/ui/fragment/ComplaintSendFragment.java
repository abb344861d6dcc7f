/*
 * Shows the user's sent complaints as a paged list, fed by server requests and backed by a local
 * Realm cache. initData builds the request body (page size 10, start time 0, end time the last
 * second of today) and starts an async cache query. initViews wires the clicks, date pickers and
 * filter popups. Date picks, the filter button, pull-to-refresh and bus events all go through
 * refreshList, which restarts at page 1, while load-more raises the page. The presenter answers
 * through onMessageSent or showMessage, and both end in refreshAdapter, which syncs the list, the
 * spinners and the empty state with safeMessages.
 */
package com.ralvebex.jiandubao.ui.fragment;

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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.ralvebex.jiandubao.ui.activity.jw.ComplaintDetailActivity;
import com.ralvebex.jiandubao.ui.activity.jw.PublishComplaintActivity;
import com.ralvebex.jiandubao.ui.adapter.ComplaintSendAdapter;
import com.ralvebex.jiandubao.widget.CustomNewButton;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.popupwindow.FilterOptionPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Item: 已发送的问题投诉
 */
public class ComplaintSendFragment extends BasePresenterFragment<SafeMessagePresenter> implements SafeMessagePresenter.SendMessageView, OnRefreshLoadMoreListener, View.OnClickListener, OnItemClickListener, PopupWindow.OnDismissListener {

  /**
   * These fields are filled by ComplaintSendFragment$$ViewBinder, so they must stay non-private
   * and keep these names.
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
   * Shared, mutable query state: the pickers change its times, and requestList its page and
   * moduleType. Each request sends the whole object as it stands at that moment.
   */
  SafeMessageListRequestBody requestBody;
  private TimePickerView startTimePicker;
  private TimePickerView endTimePicker;
  /**
   * The 1-based page of the next request. refreshList resets it to 1, onLoadMore raises it, and
   * showMessage lowers it again when a later page fails.
   */
  private int page = 1;
  private ComplaintSendAdapter adapter;
  /**
   * The adapter gets this list when it is created. The list is only cleared and refilled in place,
   * never replaced, so the adapter keeps seeing the same instance.
   */
  List<SafeSendMsgBean> safeMessages = new ArrayList<>();
  FilterOptionPopupWindow sortWindow;
  FilterOptionPopupWindow statusWindow;
  FilterOptionPopupWindow timeWindow;
  private View emptyView;
  private ImageView emptyIcon;
  private TextView emptyText;
  /**
   * Kept so that onDestroy can remove the change listener added in initData.
   */
  private RealmResults<SafeSendMsgBean> cachedResults;

  private String[] statusOptions = {"全部", "未受理", "已受理", "已回复", "不受理"};
  private String[] timeOptions = {"一天内", "三天内", "一周内", "一月内", "一年内"};
  List<ChangeSizeModel> sortOptionList = new ArrayList<>();
  List<ChangeSizeModel> statusOptionList = new ArrayList<>();
  List<ChangeSizeModel> timeOptionList = new ArrayList<>();
  int selectedSort = -1;


  @Override
  protected int getLayoutId() {
    // fragment layout resource
    return R.layout.fragment_record_send;
  }

  @Override
  protected void initData() {
    presenter = new SafeMessagePresenter(getActivity(), this);
    requestBody = new SafeMessageListRequestBody();
    requestBody.pageSize = 10;
    requestBody.sort = 1;
    requestBody.startTime = 0;
    // Formats now as a date, appends 23:59:59 and parses the result back. This gives the last
    // second of today, so items created later today still fall inside the range.
    long timeVal = DateUtils.parseTime(DateUtils.formatTime(System.currentTimeMillis(), DateUtils.datePattern) + " 23:59:59",
        DateUtils.datetimePattern);
    requestBody.endTime = timeVal;

    mTvStart.setText("——");
    mTvEnd.setText(DateUtils.formatTime(requestBody.endTime, DateUtils.datePattern));

    // The cache filters on the same values that onMessageSent stamps on each fetched item (member
    // id, moduleType 7, apiType 1), so rows stored there match this query; results come newest
    // first.
    RealmQuery<SafeSendMsgBean> query = dataManager.getRealm().where(SafeSendMsgBean.class);
    query.equalTo("memberId", dataManager.getMemberId());
    query.equalTo("moduleType", 7);
    query.equalTo("apiType", 1);
    query.sort("createdTime", Sort.DESCENDING);
    cachedResults = query.findAllAsync();
    cachedResults.addChangeListener(new ComplaintSendLoadListener(this));
  }

  @Override
  protected void initViews(View view) {
    // Paired with the event bus call in onDestroy(). onEvent is tied to the span between the two.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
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

    // empty-state layout and its icon
    emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_recycler_view, (ViewGroup) mRecyclerView.getParent(), false);
    emptyIcon = emptyView.findViewById(R.id.iv_empty);
    emptyText = emptyView.findViewById(R.id.tv_empty);
    emptyIcon.setImageResource(R.mipmap.icon_empty);
    emptyText.setText("暂无已发送的信息");

    mTvFilterStatus.setText("处理状态");
    mBtnSafe.setText("发布问题投诉");

    if (dataManager.canPublish()) {
      mBtnSafe.setVisibility(View.VISIBLE);
    } else {
      mBtnSafe.setVisibility(View.GONE);
    }


    // The pickers and popups are built before the first draw, and emptyView already exists when
    // refreshAdapter checks for an empty list.
    initTimePickers();
    initFilterWindows();

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The first call creates the adapter over the still-empty safeMessages, so the empty view
    // shows until data arrives.
    refreshAdapter();
  }

  /**
   * Each option list is cleared before it is filled, so a second call does not duplicate entries.
   * Sort and status start with their first option checked, and no time option is checked. Each
   * popup sends item taps to a listener that holds this fragment, and sends dismissals to
   * onDismiss.
   */
  private void initFilterWindows() {
    sortOptionList.clear();
    sortOptionList.add(new ChangeSizeModel("时间降序", true));
    sortOptionList.add(new ChangeSizeModel("时间升序", false));
    statusOptionList.clear();
    for (String option : statusOptions) {
      ChangeSizeModel model = new ChangeSizeModel(option, false);
      statusOptionList.add(model);
    }
    statusOptionList.get(0).setCheked(true);

    timeOptionList.clear();
    for (String option : timeOptions) {
      ChangeSizeModel model = new ChangeSizeModel(option, false);
      timeOptionList.add(model);
    }


    sortWindow = new FilterOptionPopupWindow(getActivity(), sortOptionList);
    sortWindow.setOnItemClickListener(new ComplaintSortFilterListener(this));
    sortWindow.setOnDismissListener(this);
    statusWindow = new FilterOptionPopupWindow(getActivity(), statusOptionList);
    statusWindow.setOnItemClickListener(new ComplaintStatusFilterListener(this));
    statusWindow.setOnDismissListener(this);
    timeWindow = new FilterOptionPopupWindow(getActivity(), timeOptionList);
    timeWindow.setOnItemClickListener(new ComplaintTimeFilterListener(this));
    timeWindow.setOnDismissListener(this);
  }

  void updateFilterState(TextView tv, ImageView iv, boolean isActive) {
    // active / inactive text color and arrow icon
    tv.setTextColor(getResources().getColor(isActive ? R.color.colorPrimary : R.color.gray_text_common));
    iv.setImageResource(isActive ? R.mipmap.icon_filter_selected : R.mipmap.icon_filter_normal);
  }

  private void initTimePickers() {
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    // Keeps the month and day but subtracts one from the year, so both pickers span one year back
    // up to today and open on today.
    startCalendar.set(endCalendar.get(Calendar.YEAR) - 1, endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
    com.bigkoo.pickerview.builder.TimePickerBuilder startPickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        // The start keeps whatever time of day the picker returns, unlike the end time, which is
        // pushed to 23:59:59.
        requestBody.startTime = date.getTime();
        mTvStart.setText(DateUtils.formatTime(date.getTime(), DateUtils.datePattern));
        // Any pick restarts the list from page 1 with the new range.
        refreshList();
      }
    });
    startPickerBuilder.setTitleText("开始时间");
    startPickerBuilder.setDate(endCalendar);
    startPickerBuilder.isDialog(true);
    startPickerBuilder.setLineSpacingMultiplier(2f);
    startPickerBuilder.setRangDate(startCalendar, endCalendar);
    startTimePicker = startPickerBuilder.build();

    com.bigkoo.pickerview.builder.TimePickerBuilder endPickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Sets the picked day to its last second, so any picked time becomes 23:59:59 and the
        // whole day is included. The label still shows only the date.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        requestBody.endTime = calendar.getTime().getTime();
        mTvEnd.setText(DateUtils.formatTime(date.getTime(), DateUtils.datePattern));
        refreshList();
      }
    });
    endPickerBuilder.setTitleText("结束时间");
    endPickerBuilder.setDate(endCalendar);
    endPickerBuilder.isDialog(true);
    endPickerBuilder.setLineSpacingMultiplier(2f);
    endPickerBuilder.setRangDate(startCalendar, endCalendar);
    endTimePicker = endPickerBuilder.build();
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
        refreshList();
        break;
      case R.id.ll_filter_sort:
        showFilterWindow(sortWindow);
        break;
      case R.id.ll_filter_status:
        showFilterWindow(statusWindow);
        break;
      case R.id.ll_filter_time:
        showFilterWindow(timeWindow);
        break;
      case R.id.btn_safe:
        checkPermissionAndPublish();
        break;
    }
  }

  /**
   * Drops the popup below the filter bar and fades the mask in over 300 ms. onDismiss hides the
   * mask and resets its alpha to 0, so the next fade starts from transparent.
   */
  private void showFilterWindow(FilterOptionPopupWindow popupWindow) {
    popupWindow.showAsDropDown(mLlFilter);
    maskView.setVisibility(View.VISIBLE);
    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
    alphaAnimator.setDuration(300);
    alphaAnimator.start();
  }

  /**
   * Clears every check, then checks position only when it lies inside the list; -1 or an
   * out-of-range index leaves nothing checked. For example, with the five time options, position 2
   * checks the third one and unchecks the rest.
   */
  void selectOption(List<ChangeSizeModel> list, int position) {
    for (ChangeSizeModel model : list) {
      model.setCheked(false);
    }
    if (position > -1 && position < list.size()) {
      list.get(position).setCheked(true);
    }
  }

  /**
   * Re-enables load-more, because a short last page turns it off, then asks for page 1. When page
   * 1 answers, onMessageSent clears the old list.
   */
  final void refreshList() {
    mRefreshLayout.setEnableLoadMore(true);
    page = 1;
    requestList();
  }

  private void requestList() {
    // The current page and moduleType 7 are copied into the shared body just before sending, so
    // every earlier change to the times goes out with it.
    requestBody.page = page;
    requestBody.moduleType = 7;
    presenter.sendMessageList(requestBody);
  }

  /**
   * Runs after every answer, success or failure. It creates the adapter once and afterwards only
   * notifies it. Ending both the refresh and the load-more spinners covers whichever gesture
   * started the request. The empty view is removed, then added back only when safeMessages is
   * empty, sized to the screen height minus 100 dp.
   */
  final void refreshAdapter() {
    if (adapter == null) {
      adapter = new ComplaintSendAdapter(getActivity(), safeMessages, this);
      mRecyclerView.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();
    adapter.removeEmptyView();

    if (safeMessages.size() == 0) {
      adapter.setEmptyView(emptyView, screenHeight - UiUtils.dpToPx(100, getActivity()));
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    refreshList();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // The page is raised before the request; if that page fails, showMessage steps it back.
    page++;
    requestList();
  }

  @Override
  public void onMessageSent(SafeSendMsgResponse response) {
    // A null item list leaves safeMessages unchanged, but refreshAdapter below still stops the
    // spinners.
    if (response.getItems() != null) {
      // Stamps each item with the fields that the cache query in initData filters on.
      for (SafeSendMsgBean item : response.getItems()) {
        item.setMemberId(dataManager.getMemberId());
        item.setModuleType(7);
        item.setApiType(1);
      }
      // Page 1 replaces the list, and later pages append to it.
      if (page == 1) safeMessages.clear();
      // Fewer items than the page size of 10 marks the last page: 7 items turn load-more off, and
      // 10 keep it on.
      if (response.getItems().size() < 10) {
        mRefreshLayout.setEnableLoadMore(false);
      } else {
        mRefreshLayout.setEnableLoadMore(true);
      }
      safeMessages.addAll(response.getItems());
      // Stored in the background. Only ids not yet in Realm are copied in, so an existing row with
      // the same id keeps its old values.
      dataManager.getRealm().executeTransactionAsync(new Realm.Transaction() {
        @Override
        public void execute(Realm realm) {
          for (SafeSendMsgBean msg : response.getItems()) {
            SafeSendMsgBean msgDb = realm.where(SafeSendMsgBean.class)
                .equalTo("id", msg.getId()).findFirst();
            if (msgDb == null) {
              realm.copyToRealm(msg);
            }
          }
        }
      });
    }
    refreshAdapter();
  }

  @Override
  public void showMessage(String message) {
    // Steps the page back after a failed load-more, e.g. 3 becomes 2, so the next pull asks for
    // page 3 again; page 1 stays at 1.
    showToast(message);
    if (page > 1) page--;
    refreshAdapter();
  }

  private void startPublish() {
    Intent intent = new Intent(getActivity(), PublishComplaintActivity.class);
    startActivity(intent);
  }

  @Override
  public void onDestroy() {
    // Unregisters from the bus and detaches the cache listener, so neither calls into this
    // fragment after it is destroyed.
    super.onDestroy();
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    if (cachedResults != null) {
      cachedResults.removeAllChangeListeners();
    }
  }

  @Override
  public void onItemClick(View v, int position) {
    // The position indexes safeMessages directly, so it relies on the adapter showing this list in
    // the same order.
    SafeSendMsgBean child = safeMessages.get(position);
    Intent detailIntent = new Intent(getActivity(), ComplaintDetailActivity.class);
    detailIntent.putExtra("safeId", child.getId());
    startActivity(detailIntent);
  }

  private void checkPermissionAndPublish() {
    // Tracked on every tap, before the getActivity() check.
    trackEvent("ZYB_SECURITY_LIST_CHECK", null, new String[]{""});
    if (getActivity() == null) {
      return;
    }
    // The request emits one boolean, which is true only when all four permissions are granted; a
    // single denial shows the toast.
    com.tbruyelle.rxpermissions.RxPermissions permissionRequest = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());
    permissionRequest.request("android.permission.CAMERA",
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.RECORD_AUDIO")
        .subscribe((rx.functions.Action1<Boolean>) granted -> {
          if (granted) {
            startPublish();
          } else {
            showToast("请打开必要权限");
          }
        });
  }

  @Override
  public void onDismiss() {
    maskView.setAlpha(0);
    maskView.setVisibility(View.GONE);
  }

  @Subscribe
  public void onEvent(AppEvent appEvent) {
    // Only these three event types reload the list from page 1; other events are ignored.
    EventType type = appEvent.type;
    if (type == EventType.ADD_SAFE_CHECKED ||
        type == EventType.REPLY_SUCCESS ||
        type == EventType.DO_RECEIVE_SUCCESS) {
      // 刷新列表
      refreshList();
    }
  }

}
