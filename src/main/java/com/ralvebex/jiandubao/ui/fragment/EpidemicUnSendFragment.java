/*
 * Lists the epidemic records (type 6) that the current company and employee saved locally in Realm
 * but have not sent; it makes no network calls. loadData runs an async query whose listener fills
 * dataList, and refreshList redraws the list. Tapping an item opens the publish screen for that
 * record. A result with code 10000 or an ADD_SAFE_CHECKED event then removes the record from the
 * list and from Realm. A long press asks before deleting, and a SAVE_LOCAL event reloads
 * everything. The loadResults and loadListener pair is replaced together, and the old listener is
 * removed first.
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
import com.ralvebex.jiandubao.ui.activity.place.EpidemicListActivity;
import com.ralvebex.jiandubao.ui.activity.place.PublishEpidemicActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeCheckedAdapter;
import com.ralvebex.jiandubao.widget.adapter.BaseListAdapter;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 未发送疫情防控信息的Fragment
 */
public class EpidemicUnSendFragment extends BasePresenterFragment
        implements OnItemClickListener, BaseListAdapter.EmptyViewListener {
    /**
     * Assigned by the view binder, so these must stay non-private.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private ImageView emptyImage;
    private TextView emptyText;
    private View emptyView;
    private SafeCheckedAdapter adapter;
    private CustomAlertDialog deleteDialog;
    List<SafeCheckedEntity> dataList = new ArrayList<>();
    /**
     * Always set and cleared together with loadListener, which allows removeLoadListener to detach
     * exactly the listener that was added.
     */
    private io.realm.RealmResults loadResults;
    private EpidemicUnSendLoadListener loadListener;

    /**
     * 移除本地记录
     */
    private void deleteRecord(long localId) {
        // Ids of 0 or less are ignored; 0 is also what onActivityResult gets when the extra is
        // absent.
        if (localId > 0) {
            for (SafeCheckedEntity item : dataList) {
                if (item.getId() == localId) {
                    dataList.remove(item);
                    // The break is required: removing inside a for-each and then continuing would
                    // throw ConcurrentModificationException.
                    break;
                }
            }
            // The screen updates before the row is deleted. The query and the transaction then run
            // synchronously on this thread.
            refreshList();
            io.realm.RealmQuery query = dataManager.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", Long.valueOf(localId));
            io.realm.RealmResults results = query.findAll();
            dataManager.getRealm().executeTransaction(new EpidemicUnSendDeleteTransaction(this, results));
        }
    }

    /**
     * A package-visible entry point that delegates to deleteRecord.
     */
    void delete(long localId) {
        deleteRecord(localId);
    }

    /**
     * 确认删除
     */
    private void confirmDelete(long localId) {
        // 对话框绑定当前记录的 localId
        deleteDialog = new CustomAlertDialog(getActivity(), "是否删除该记录？", "删除", new EpidemicUnSendClickListener(this, localId));
        UiUtils.showCenterDialog(deleteDialog);
    }

    /**
     * 加载本地未发送记录
     */
    private void loadData() {
        // Matches the current company and employee with type 6. The previous listener is removed
        // before the new async results replace it.
        io.realm.RealmQuery query = dataManager.getRealm().where(SafeCheckedEntity.class);
        query.equalTo("companyId", Long.valueOf(dataManager.getCompanyId()));
        query.equalTo("employeeId", Long.valueOf(dataManager.getEmployeeId()));
        query.equalTo("type", Integer.valueOf(6));
        removeLoadListener();
        loadResults = query.findAllAsync();
        loadListener = new EpidemicUnSendLoadListener(this);
        loadResults.addChangeListener(loadListener);
    }

    private void removeLoadListener() {
        if (loadResults != null && loadListener != null) {
            loadResults.removeChangeListener(loadListener);
        }
        // Both references are cleared even when nothing was attached.
        loadResults = null;
        loadListener = null;
    }

    /**
     * 刷新列表
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new SafeCheckedAdapter(getActivity(), 6, dataList, this);
            adapter.setEmptyViewListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.removeEmptyView();
        if (dataList.size() == 0) {
            if (getActivity() == null) {
                // Without an activity, a fixed 160 is subtracted from the screen height. Otherwise
                // 2.1 toolbar heights are subtracted; for example, a 100 px toolbar leaves
                // screenHeight − 210. The cast requires the host to be EpidemicListActivity.
                adapter.setEmptyView(emptyView, screenHeight - 160);
            } else {
                adapter.setEmptyView(emptyView, (int) (screenHeight - ((EpidemicListActivity)getActivity()).mToolbar.getHeight() * 2.1));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops Realm callbacks from reaching a destroyed fragment.
        removeLoadListener();
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        EventType type = event.type;
        if (type == EventType.ADD_SAFE_CHECKED) {
            // This event carries the local record id in its timestamp field.
            long localId = event.timestamp;
            if (localId > 0) {
                deleteRecord(localId);
            }
        } else if (type == EventType.SAVE_LOCAL) {
            // Clearing and redrawing first shows the empty state until the fresh async query
            // delivers.
            dataList.clear();
            refreshList();
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epidemic_unsend;
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);
        emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_empty_content, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.empty_view);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyImage.setImageResource(R.drawable.report_empty);
        emptyText.setText("暂无未发送的信息");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pure scroll mode keeps only the over-scroll effect, so this list has no refresh or
        // load-more.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        refreshList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. 10000 is also the request code used in onItemClick.
        if (data != null && resultCode == 10000) {
            long localId = data.getLongExtra("localId", 0);
            deleteRecord(localId);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        SafeCheckedEntity bean = dataList.get(position);
        Intent intent = new Intent(getActivity(), PublishEpidemicActivity.class);
        // The publisher receives the local id, and a result carrying it back deletes the record.
        intent.putExtra("localId", bean.getId());
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press asks for confirmation through a dialog that is bound to this record's id.
        SafeCheckedEntity item = dataList.get(position);
        confirmDelete(item.getId());
    }
}
