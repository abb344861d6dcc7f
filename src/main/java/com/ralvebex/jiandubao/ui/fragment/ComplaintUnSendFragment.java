/*
 * Lists locally stored records of type 7 for the current company and employee, and lets the user
 * reopen or delete them. loadRecords runs an async Realm query. Its change listener copies the
 * results into unsentList and redraws through refreshAdapter, so database writes appear without a
 * manual reload. A tap opens the publish screen for that record, and a long press asks before
 * deleting it. deleteRecord removes a record from both the list and Realm: after a confirmed
 * delete, after a return from the editor, or when an ADD_SAFE_CHECKED event names its id.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterFragment;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.ui.activity.jw.PublishComplaintActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeCheckedAdapter;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ComplaintUnSendFragment extends BasePresenterFragment implements OnItemClickListener, BaseListAdapter.EmptyViewListener {

  /**
   * These fields are filled by ComplaintUnSendFragment$$ViewBinder, so they must stay non-private
   * and keep these names.
   */
  SmartRefreshLayout mRefreshLayout;
  RecyclerView mRecyclerView;

  /**
   * The adapter's backing list. It is only changed in place, so the adapter keeps the same
   * instance.
   */
  List<SafeCheckedEntity> unsentList = new ArrayList<>();
  private SafeCheckedAdapter adapter;
  private RealmResults<SafeCheckedEntity> unsentResults;
  private CustomAlertDialog deleteDialog;
  private View emptyView;
  private ImageView emptyIcon;
  private TextView emptyText;

  @Override
  protected int getLayoutId() {
    // fragment layout resource
    return R.layout.fragment_record_unsend;
  }

  @Override
  protected void initViews(View view) {
    EventBus.getDefault().register(this);
    // empty-state layout and its icon
    emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_recycler_view, (ViewGroup) mRecyclerView.getParent(), false);
    emptyIcon = emptyView.findViewById(R.id.iv_empty);
    emptyText = emptyView.findViewById(R.id.tv_empty);
    emptyIcon.setImageResource(R.mipmap.icon_empty);
    emptyText.setText("暂无未发送的信息");

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Pure scroll mode turns off pull-to-refresh and load-more, so the list is fed only by the
    // Realm listener.
    mRefreshLayout.setEnablePureScrollMode(true);
    mRefreshLayout.setEnableOverScrollBounce(true);
    mRefreshLayout.setEnableOverScrollDrag(true);

    refreshAdapter();
  }

  final void refreshAdapter() {
    if (adapter == null) {
      // The adapter is given the same type 7 that loadRecords filters on.
      adapter = new SafeCheckedAdapter(getActivity(), 7, unsentList, this);
      adapter.setEmptyViewListener(this);
      mRecyclerView.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
    // The empty view is dropped first and added back only while unsentList is empty, so it does
    // not sit above real rows.
    adapter.removeEmptyView();

    if (unsentList.size() == 0) {
      // Without getActivity(), a fixed 160 is taken off screenHeight. Otherwise 2.1 title-bar heights are
      // taken off and the result truncated: screenHeight 1920 and title bar 48 give 1920 - 100.8 =
      // 1819.2, so 1819.
      if (getActivity() == null) {
        adapter.setEmptyView(emptyView, screenHeight - 160);
      } else {
        adapter.setEmptyView(emptyView, (int) (screenHeight - dataManager.getCurrentIndex() * 2.1));
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (unsentResults != null) {
      unsentResults.removeAllChangeListeners();
    }
  }

  @Override
  protected void initData() {
    loadRecords();
  }

  private void loadRecords() {
    RealmQuery<SafeCheckedEntity> query = dataManager.getRealm().where(SafeCheckedEntity.class);
    query.equalTo("companyId", dataManager.getCompanyId());
    query.equalTo("employeeId", dataManager.getEmployeeId());
    query.equalTo("type", 7);
    // The previous query's listener is detached before the results are replaced, so a SAVE_LOCAL
    // reload does not leave two listeners both refilling unsentList.
    if (unsentResults != null) {
      unsentResults.removeAllChangeListeners();
    }
    unsentResults = query.findAllAsync();
    unsentResults.addChangeListener(new RealmChangeListener<RealmResults<SafeCheckedEntity>>() {
      @Override
      public void onChange(RealmResults<SafeCheckedEntity> list) {
        // The whole list is rebuilt on each change. An empty or null result leaves it empty, and
        // the redraw is skipped while the fragment has no activity.
        unsentList.clear();
        if (list != null && list.size() > 0) {
          list.isValid();
          unsentList.addAll(list);
        }
        if (getActivity() != null) {
          refreshAdapter();
        }
      }
    });
  }

  @Subscribe
  public void onEvent(AppEvent appEvent) {
    EventType type = appEvent.type;
    if (type == EventType.ADD_SAFE_CHECKED) {
      long timestamp = appEvent.timestamp;
      // The event's timestamp is used as the local id to delete, and values of 0 or less are
      // ignored.
      if (timestamp > 0) {
        deleteRecord(timestamp);
      }
    } else if (type == EventType.SAVE_LOCAL) {
      // 刷新
      unsentList.clear();
      // Clearing and redrawing first shows the empty state until the new query delivers its
      // results.
      refreshAdapter();
      loadRecords();
    }
  }

  @Override
  public void onItemClick(View v, int position) {
    SafeCheckedEntity entity = unsentList.get(position);
    Intent intent = new Intent(getActivity(), PublishComplaintActivity.class);
    intent.putExtra("localId", entity.getId());
    // Request code 10000. The result is matched on resultCode 10000 in onActivityResult().
    startActivityForResult(intent, 10000);
  }

  @Override
  public void onItemLongClick(View v, int position) {
    long localId = unsentList.get(position).getId();
    confirmDelete(localId);
  }

  private void confirmDelete(final long localId) {
    // a new dialog each time, so it deletes the record that was asked for
    deleteDialog = new CustomAlertDialog(getActivity(),
        "是否删除该记录？", "删除", new ComplaintDeleteClickListener(this, localId));
    UiUtils.showCenterDialog(deleteDialog);
  }

  void deleteRecord(long localId) {
    if (localId > 0) {
      for (SafeCheckedEntity item : unsentList) {
        if (item.getId().longValue() == localId) {
          // Breaking right after the remove ends the loop, which would otherwise go on iterating
          // over the changed list. Only the first match is removed.
          unsentList.remove(item);
          break;
        }
      }
      // The list is redrawn before the database delete. The delete then runs synchronously, and
      // the query listener rebuilds unsentList from the rows that remain.
      refreshAdapter();
      RealmQuery<SafeCheckedEntity> query = dataManager.getRealm().where(SafeCheckedEntity.class);
      query.equalTo("id", localId);
      // Only rows of type 7 are deleted, even if a row of another type has the same id.
      query.equalTo("type",7);
      final RealmResults<SafeCheckedEntity> result = query.findAll();
      dataManager.getRealm().executeTransaction(new Realm.Transaction() {
        @Override
        public void execute(Realm realm) {
          result.deleteAllFromRealm();
        }
      });
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only resultCode 10000 with data counts. A missing localId extra gives 0, which deleteRecord
    // ignores.
    if (data != null && resultCode == 10000) {
      long id = data.getLongExtra("localId", 0);
      // 编辑完回来了，删除本地的数据库记录
      deleteRecord(id);
    }
  }
}
