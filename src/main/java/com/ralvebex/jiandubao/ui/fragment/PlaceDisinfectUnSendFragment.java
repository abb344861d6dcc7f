/*
 * Lists the place-disinfection records of type 3 saved locally for the current company and
 * employee, and lets the user open one in the publish screen or delete it. An asynchronous Realm
 * query feeds a PlaceDisinfectLoadCallback change listener. refreshList either builds the adapter
 * or notifies it, then shows an empty view when there are no records. A delete removes the row
 * from the in-memory list first and then from Realm; it starts from a confirmed long-press dialog,
 * a 10000 result from the publish screen, or an ADD_SAFE_CHECKED event, while a SAVE_LOCAL event
 * clears the list and reloads it.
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
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.ui.activity.place.PlaceDisinfectListActivity;
import com.ralvebex.jiandubao.ui.activity.place.PublishDisinfectActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeCheckedAdapter;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.widget.SingleClickListener;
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

public class PlaceDisinfectUnSendFragment extends BasePresenterFragment implements OnItemClickListener, BaseListAdapter.EmptyViewListener {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private SafeCheckedAdapter adapter;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private CustomAlertDialog deleteDialog;

    /**
     * Indexed directly by the adapter position in the click handlers, so its order must match what
     * the adapter shows.
     */
    List<SafeCheckedEntity> records = new ArrayList<>();
    /**
     * Kept so its change listeners can be removed before a reload and in onDestroy, which stops an
     * older query from calling back.
     */
    private RealmResults<SafeCheckedEntity> unsentResults;

    @Override
    protected void initViews(View view) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Inflated against the list's parent to get layout params, but not attached; the adapter
        // receives it only when records is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.image);
        emptyText = emptyView.findViewById(R.id.text);
        emptyImage.setImageResource(R.drawable.empty_records);
        emptyText.setText("暂无未发送的信息");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pure scroll mode with bounce and drag gives over-scroll effects without pull-to-refresh.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Shows the still-empty list, so the empty view appears until query results arrive.
        refreshList();
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the listeners stops Realm from calling back into a destroyed fragment.
        if (unsentResults != null) {
            unsentResults.removeAllChangeListeners();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code from onItemClick, reused here as the result code. A missing
        // localId extra reads as 0, which deleteRecord ignores.
        if (data != null && resultCode == 10000) {
            long id = data.getLongExtra("localId", 0);
            deleteRecord(id);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        SafeCheckedEntity receipt = records.get(position);
        Intent intent = new Intent(getActivity(), PublishDisinfectActivity.class);
        intent.putExtra("localId", receipt.getId());
        // The request code pairs with the result check in onActivityResult.
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onItemLongClick(View v, int position) {
        // getId() is boxed, so longValue() throws if a record has a null id.
        showDeleteDialog(records.get(position).getId().longValue());
    }

    private void showDeleteDialog(long id) {
        deleteDialog = new CustomAlertDialog(getActivity(), "是否删除该记录？", "删除", new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // only the confirm button deletes the record
                if (v.getId() == R.id.tv_sure)
                    deleteRecord(id);
            }
        });
        UiUtils.showCenterDialog(deleteDialog);
    }

    /**
     * Package-level entry point that lets other classes delete a record by id.
     */
    void delete(long id) {
        deleteRecord(id);
    }

    private void loadRecords() {
        RealmQuery<SafeCheckedEntity> request = dataManager.getRealm().where(SafeCheckedEntity.class);
        request.equalTo("companyId", dataManager.getCompanyId())
                .equalTo("employeeId", dataManager.getEmployeeId())
                .equalTo("type", 3);
        // Drops the previous query's listener so a reload never leaves two callbacks feeding the
        // list.
        if (unsentResults != null) {
            unsentResults.removeAllChangeListeners();
        }
        // The rows arrive later through the change listener; this call does not fill records.
        unsentResults = request.findAllAsync();
        unsentResults.addChangeListener(new PlaceDisinfectLoadCallback(this));
    }

    final void refreshList() {
        if (adapter == null) {
            adapter = new SafeCheckedAdapter(getActivity(), 3, records, this);
            adapter.setEmptyViewListener(this);
            mRecyclerView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
        // Removing first keeps the empty view from being added twice. With no activity its height
        // is screenHeight minus 160; otherwise it is screenHeight minus 2.1 toolbar heights, so
        // 1920 and a 150 toolbar give 1605. That branch casts the host to
        // PlaceDisinfectListActivity, so any other host throws.
        adapter.removeEmptyView();
        // the empty view takes the screen height minus the space used above the list
        if (records.size() == 0)
            adapter.setEmptyView(emptyView, getActivity() == null ? screenHeight - 160 : (int) (screenHeight - (((PlaceDisinfectListActivity) getActivity()).mToolbar.getHeight()) * 2.1));
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // For this event the timestamp field carries the local record id.
        if (event.type == EventType.ADD_SAFE_CHECKED) {
            long localId = event.timestamp;
            if (localId > 0)
                deleteRecord(localId);
        } else if (event.type == EventType.SAVE_LOCAL) {
            // Clearing before the reload makes the list show empty while the new async query runs.
            records.clear();
            refreshList();
            loadRecords();
        }
    }

    private void deleteRecord(long localId) {
        if (localId <= 0)
            return;
        for (SafeCheckedEntity r : records) {
            if (r.getId() == localId) {
                // The break ends the loop right after the removal, which is required because
                // continuing to iterate a modified ArrayList throws.
                records.remove(r);
                break;
            }
        }
        // The screen updates before the database delete, even when Realm has no row with this id.
        refreshList();
        RealmQuery<SafeCheckedEntity> request = dataManager.getRealm().where(SafeCheckedEntity.class);
        request.equalTo("id", localId);
        RealmResults<SafeCheckedEntity> results = request.findAll();
        // Runs synchronously on the current thread, passing the matching rows to
        // PlaceDisinfectUnSendDeleteTransaction.
        dataManager.getRealm().executeTransaction(new PlaceDisinfectUnSendDeleteTransaction(this, results));
    }
}
