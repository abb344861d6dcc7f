/*
 * Shows records kept in Realm for the current company and employee with type 1, through an async
 * query whose change listener is given this fragment. Tapping a row opens PublishSafeActivity with
 * the record's local id. A result code of 10000, or an ADD_SAFE_CHECKED event with a positive
 * timestamp, removes that record from items and from Realm. A long press asks before deleting, and
 * a SAVE_LOCAL event clears the list and runs the query again.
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
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterFragment;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.ui.activity.member.MemberDataRecordListActivity;
import com.ralvebex.jiandubao.ui.activity.safe.PublishSafeActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeCheckedAdapter;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemberRecordUnSendFragment extends BasePresenterFragment implements OnItemClickListener, BaseListAdapter.EmptyViewListener {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    List<SafeCheckedEntity> items = new ArrayList<>();

    private View emptyView;
    private SafeCheckedAdapter adapter;
    private ImageView emptyIcon;
    private TextView emptyText;

    private CustomAlertDialog deleteDialog;

    /**
     * Kept so that a new query or onDestroy can detach the change listener from the previous
     * results.
     */
    private io.realm.RealmResults unsentResults;

    /**
     * Ids of 0 or below are ignored. Only the first in-memory match is removed, and the loop
     * breaks at once, so items is not iterated again after the removal. Matching Realm rows of
     * type 1 are then deleted.
     */
    void deleteById(long id) {
        if (id > 0) {
            for (SafeCheckedEntity item : items) {
                if (item.getId() == id) {
                    items.remove(item);
                    break;
                }
            }

            updateList();

            // The Realm delete runs even when no in-memory item matched, so a stored row is still
            // removed.
            io.realm.RealmQuery deleteByid = UserPermissions.getRealm().where(SafeCheckedEntity.class);
            deleteByid.equalTo("id", Long.valueOf(id));
            deleteByid.equalTo("type", Integer.valueOf(1));
            final io.realm.RealmResults dataValue = deleteByid.findAll();

            // executeTransaction blocks until the transaction built with these results commits.
            UserPermissions.getRealm().executeTransaction(new MemberRecordUnSendCloseListener(this, dataValue));
        }
    }

    private void confirmDelete(long id) {
        deleteDialog = new CustomAlertDialog(getActivity(), "是否删除该记录？", "删除", new MemberRecordDeleteClickListener(this, id));
        UiUtils.showCenterDialog(deleteDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_unsend;
    }

    /**
     * Detaches the listener from any earlier results before querying again, so repeated SAVE_LOCAL
     * events do not pile up listeners on old results.
     */
    private void loadRecords() {
        io.realm.RealmQuery query = UserPermissions.getRealm().where(SafeCheckedEntity.class);
        query.equalTo("companyId", Long.valueOf(UserPermissions.getCompanyId()));
        query.equalTo("employeeId", Long.valueOf(UserPermissions.getEmployeeId()));
        query.equalTo("type", Integer.valueOf(1));
        if (unsentResults != null) {
            unsentResults.removeAllChangeListeners();
        }
        unsentResults = query.findAllAsync();
        unsentResults.addChangeListener(new MemberRecordUnSendLoadListener(this));
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        SafeCheckedEntity item = items.get(position);
        confirmDelete(item.getId());
    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_recycler_view, ((ViewGroup) mRecyclerView.getParent()), false);
        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyIcon.setImageResource(R.mipmap.icon_empty);
        emptyText.setText("暂无未发送的信息");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pure scroll mode keeps only the over-scroll effect, with no pull-to-refresh or load
        // more.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        updateList();
    }

    /**
     * Empty view height is screenHeight minus 160 when getActivity() is null. Otherwise it is screenHeight
     * minus 2.1 toolbar heights, cast to int. For example, 1920 - 2.1 × 168 = 1567.2 becomes 1567.
     * The cast to the host activity requires this fragment to sit in MemberDataRecordListActivity.
     */
    final void updateList() {
        if (adapter == null) {
            adapter = new SafeCheckedAdapter(getActivity(), 1, items, this);
            adapter.setEmptyViewListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        adapter.removeEmptyView();
        if (items.size() == 0) {
            if (getActivity() == null) {
                adapter.setEmptyView(emptyView, screenHeight - 160);
            } else {
                adapter.setEmptyView(emptyView, (int) (screenHeight - ((MemberDataRecordListActivity) getActivity()).mToolbar.getHeight() * 2.1));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        if (event.type == EventType.ADD_SAFE_CHECKED) {
            // For this event the timestamp is passed to deleteById as a local record id; a value
            // of 0 or below skips the delete.
            if (event.timestamp > 0) {
                deleteById(event.timestamp);
            }
        } else if (event.type == EventType.SAVE_LOCAL) {
            // The list is cleared and drawn empty first, so old rows do not show while the new
            // async query runs.
            items.clear();
            updateList();
            loadRecords();
        }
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries data and has code 10000 deletes a record; 10000 is also the
        // request code used in onItemClick. A missing localId reads as 0, which deleteById
        // ignores.
        if(data!=null){
            if (resultCode == 10000) {
                long localId=data.getLongExtra("localId",0);
                deleteById(localId);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        SafeCheckedEntity bean = items.get(position);
        Intent intent = new Intent(getActivity(), PublishSafeActivity.class);
        intent.putExtra("localId", bean.getId());
        startActivityForResult(intent,10000);
    }
}
