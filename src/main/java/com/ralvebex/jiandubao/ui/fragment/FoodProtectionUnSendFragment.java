/*
 * Lists the current user's locally stored, unsent records of type 5 from Realm, and lets each one
 * be reopened for editing or deleted. initData starts an asynchronous query whose change listener
 * is handed this fragment. refreshAdapter redraws the shared entities list and shows a placeholder
 * when it is empty. Records leave the list after a confirmed long press, an activity result with
 * code 10000, or an ADD_SAFE_CHECKED event carrying their id. A SAVE_LOCAL event clears the list
 * and reruns the query.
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
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.ui.activity.place.FoodProtectionListActivity;
import com.ralvebex.jiandubao.ui.activity.place.PublishProtectionActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeCheckedAdapter;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FoodProtectionUnSendFragment extends BasePresenterFragment implements OnItemClickListener, BaseListAdapter.EmptyViewListener {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private SafeCheckedAdapter adapter;
    private CustomAlertDialog deleteDialog;

    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * The adapter is built over this same list object, so removals and clears here show up after
     * notifyDataSetChanged.
     */
    List<SafeCheckedEntity> entities = new ArrayList<>();
    /**
     * Kept so the previous query's listeners can be removed before a new query or on destroy.
     */
    private RealmResults<SafeCheckedEntity> unsentResults;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_food_safe_unsend;
    }


    @Override
    protected void initViews(View root) {
        // onDestroy() unregisters this, so ADD_SAFE_CHECKED and SAVE_LOCAL events reach the list only in
        // between.
        EventBus.getDefault().register(this);

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_list_container, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.emptyImage);
        emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
        emptyImage.setImageResource(R.mipmap.icon_unsent);
        emptyText.setText("暂无未发送的信息");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        refreshAdapter();
    }

    final void refreshAdapter() {
        if (this.adapter == null) {
            // The adapter is created once and reused; later calls only notify it.
            this.adapter = new SafeCheckedAdapter(getActivity(), 5, entities, this);
            this.adapter.setEmptyViewListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }

        // The placeholder is removed first and added back only when the list is empty, so it never
        // stays above real rows.
        this.adapter.removeEmptyView();
        if (entities.size() == 0) {
            if (getActivity() == null) {
                adapter.setEmptyView(emptyView, screenHeight - 160);
            } else {
                // The host must be a FoodProtectionListActivity or this cast fails. For example, a
                // screen height of 1920 and a toolbar of 168 give 1920 - 352.8, cast to 1567.
                adapter.setEmptyView(emptyView, (int) (screenHeight - ((FoodProtectionListActivity) getActivity()).mToolbar.getHeight() * 2.1));
            }

        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        if (event.type == EventType.ADD_SAFE_CHECKED)
        {
            if (event.timestamp > 0) {
                // Only positive timestamps are treated as record ids; other events of this type
                // leave the list alone.
                deleteRecord(event.timestamp);
            }
        } else if (event.type == EventType.SAVE_LOCAL) {
            // Clearing before the asynchronous reload shows an empty list until the new results
            // arrive.
            entities.clear();
            refreshAdapter();
            loadUnsentData();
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
        if (data == null)
            return;
        // requestCode is not checked; any result with code 10000 and data removes a record.
        if (resultCode == 10000) {
            // A missing extra gives 0, which deleteRecord ignores because it requires a positive
            // id.
            long localId = data.getLongExtra("localId", 0);
            deleteRecord(localId);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        SafeCheckedEntity entity = entities.get(position);
        Intent intent = new Intent(getActivity(), PublishProtectionActivity.class);
        intent.putExtra("localId", entity.getId());
        intent.putExtra("moduleType", 5);
        // The editor gets the record's local id and module 5. It can report the record back
        // through result code 10000, which onActivityResult handles.
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        SafeCheckedEntity entity = entities.get(position);
        confirmDelete(entity.getId());
    }

    @Override
    protected void initData() {
        loadUnsentData();
    }

    void deleteRecord(final long localId) {
        // Ids of 0 or below are ignored, covering missing extras.
        if (localId > 0) {
            for (SafeCheckedEntity entity : entities) {
                if (entity.getId() == localId) {
                    entities.remove(entity);
                    // Stopping right after the removal avoids modifying the list while its
                    // for-each iterator is still running; only the first match is removed.
                    break;
                }
            }
            refreshAdapter();
            RealmQuery<SafeCheckedEntity> query = UserPermissions.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", Long.valueOf(localId));
            RealmResults<SafeCheckedEntity> results = query.findAll();
            // The Realm rows matching the id are handed to FoodUnSendRealmCallback inside a
            // synchronous transaction, after the on-screen list has already been updated.
            UserPermissions.getRealm().executeTransaction(new FoodUnSendRealmCallback(this, results));
        }
    }


    private void confirmDelete(final long id) {
        // Built for each request so the dialog always deletes the record that was long-pressed
        deleteDialog = new CustomAlertDialog(
                getActivity(),
                "是否删除该记录？",
                "删除", new FoodDeleteClickListener(this, id));
        UiUtils.showCenterDialog(deleteDialog);
    }

    private void loadUnsentData() {
        RealmQuery<SafeCheckedEntity> query = UserPermissions.getRealm().where(SafeCheckedEntity.class);
        query.equalTo("companyId", Long.valueOf(UserPermissions.getCompanyId()));
        query.equalTo("employeeId", Long.valueOf(UserPermissions.getEmployeeId()));
        // Only records of the current company and employee with type 5 are loaded.
        query.equalTo("type", Integer.valueOf(5));
        if (unsentResults != null) {
            // Detaching the old results' listeners stops an earlier query from still pushing
            // updates into the list.
            unsentResults.removeAllChangeListeners();
        }
        // findAllAsync returns at once; the data reaches the fragment only through the change
        // listener added next.
        unsentResults = query.findAllAsync();
        unsentResults.addChangeListener(new FoodUnSendRealmListener(this));
    }
}
