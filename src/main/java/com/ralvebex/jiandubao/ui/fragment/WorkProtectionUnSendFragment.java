/*
 * Fragment that lists SafeCheckedEntity records of type 4 stored in Realm for the current company
 * and employee. initViews registers with EventBus and builds the empty view and the adapter;
 * initData starts an async query whose listener fills entities. Tapping a row opens
 * PublishProtectionActivity for that record. A result of 10000 or an ADD_SAFE_CHECKED event
 * carrying the record's id deletes it from the list and from Realm, and a long press asks before
 * deleting. SAVE_LOCAL reloads the list.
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
import com.ralvebex.jiandubao.ui.activity.place.PublishProtectionActivity;
import com.ralvebex.jiandubao.ui.activity.place.WorkProtectionListActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeCheckedAdapter;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkProtectionUnSendFragment extends BasePresenterFragment implements OnItemClickListener, BaseListAdapter.EmptyViewListener {

    /**
     * These two fields are package-private so the generated ViewBinder can assign them.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    private ImageView emptyImage;
    private TextView emptyText;
    private View emptyView;
    private SafeCheckedAdapter adapter;
    private CustomAlertDialog deleteDialog;
    /**
     * The adapter gets this same list, so edits here appear on the next notify. Each load
     * replaces its rows.
     */
    List<SafeCheckedEntity> entities = new ArrayList<>();
    /**
     * The results object is held so that its listener can be removed before a new query and in
     * onDestroy; otherwise old listeners would keep writing into entities.
     */
    private RealmResults<SafeCheckedEntity> unsentResults;

    /**
     * Removes the first entry with this id from entities, redraws, then deletes the matching Realm
     * rows in a synchronous transaction. An id of 0 or less does nothing. The break right after
     * remove keeps the for-each loop from throwing ConcurrentModificationException.
     */
    void deleteRecord(long timestamp) {
        if (timestamp > 0L) {
            for (SafeCheckedEntity entity : entities) {
                if (entity.getId() == timestamp) {
                    entities.remove(entity);
                    break;
                }
            }
            // The list is redrawn before the Realm delete, so the row disappears even if no stored
            // row matches.
            refreshAdapter();
            RealmQuery<SafeCheckedEntity> query = dataManager.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", timestamp);
            RealmResults<SafeCheckedEntity> results = query.findAll();
            dataManager.getRealm().executeTransaction(new DeleteRecordTransaction(this, results));
        }
    }

    /**
     * Shows a centered dialog whose listener calls deleteRecord with this id when tv_sure is
     * clicked.
     */
    private void confirmDelete(final long timestamp) {
        deleteDialog = new CustomAlertDialog(getActivity(), "是否删除该记录？", "删除", new WorkProtectionDeleteClickListener(this, timestamp));
        UiUtils.showCenterDialog(deleteDialog);
    }

    /**
     * The query is asynchronous, and UnSendLoadListener puts its results in entities. The type
     * value 4 matches the moduleType sent in onItemClick.
     */
    private void loadData() {
        RealmQuery<SafeCheckedEntity> query = dataManager.getRealm().where(SafeCheckedEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        query.equalTo("employeeId", dataManager.getEmployeeId());
        query.equalTo("type", 4);
        // Removing the old listener keeps a reload from leaving two listeners filling the same
        // list.
        if (unsentResults != null) {
            unsentResults.removeAllChangeListeners();
        }
        unsentResults = query.findAllAsync();
        unsentResults.addChangeListener(new UnSendLoadListener(this));
    }

    /**
     * Creates the adapter on the first call, giving it the shared entities list; later calls
     * notify it instead. The empty view is removed each time and added back only while entities is
     * empty.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new SafeCheckedAdapter(getActivity(), 4, entities, this);
            adapter.setEmptyViewListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.removeEmptyView();
        if (entities.size() == 0) {
            if (getActivity() == null) {
                // With no host activity, a fixed offset of 160 is used. Otherwise the height is
                // the screen height minus 2.1 toolbar heights, for example 1920 - 168*2.1 = 1567
                // after the int cast. That cast requires the host to be
                // WorkProtectionListActivity.
                adapter.setEmptyView(emptyView, screenHeight - 160);
            } else {
                adapter.setEmptyView(emptyView, (int) (screenHeight - ((WorkProtectionListActivity) getActivity()).mToolbar.getHeight() * 2.1));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_safe_checked_send;
    }

    @Override
    protected void initViews(View rootView) {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The empty view is inflated against the recycler view's parent for its layout params but
        // is not attached; the adapter shows it when the list is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_common_empty, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_image);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        emptyImage.setImageResource(R.drawable.ic_footprint);
        emptyText.setText("暂无未发送的信息");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        refreshAdapter();
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * ADD_SAFE_CHECKED with a positive timestamp drops that local record. SAVE_LOCAL clears the
     * list and loads it again.
     */
    @Subscribe
    public void onEvent(AppEvent event) {
        if (event.type == EventType.ADD_SAFE_CHECKED) {
            long timestamp = event.timestamp;
            if (timestamp > 0L) {
                deleteRecord(timestamp);
            }
        } else if (event.type == EventType.SAVE_LOCAL) {
            // Clearing first makes the list show the empty view until the new query's listener
            // fills it.
            entities.clear();
            refreshAdapter();
            loadData();
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only result code 10000 with data removes a record. A missing localId gives 0, which
        // deleteRecord ignores.
        if (data != null && result == 10000) {
            long timestamp = data.getLongExtra("localId", 0L);
            deleteRecord(timestamp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the listener stops UnSendLoadListener from touching the fragment after it is
        // destroyed.
        if (unsentResults != null) {
            unsentResults.removeAllChangeListeners();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        SafeCheckedEntity entity = entities.get(position);
        Intent intent = new Intent(getActivity(), PublishProtectionActivity.class);
        // The record's id goes out under localId, the same key onActivityResult reads back.
        intent.putExtra("localId", entity.getId());
        intent.putExtra("moduleType", 4);
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press only asks for confirmation; the record is deleted later in deleteRecord,
        // after tv_sure is clicked.
        SafeCheckedEntity entity = entities.get(position);
        confirmDelete(entity.getId());
    }
}
