/*
 * Lists temperature records saved locally but not yet sent, read from Realm by an async query
 * filtered on company, employee and type 2, with results delivered to UnSendRecordsListener.
 * refreshList pushes items to the adapter and shows the empty view when nothing is left. A tap
 * opens the publish screen for that record, and a long press asks before deleting it. EventBus
 * events either delete a record the server now has or reload after a local save. deleteLocalRecord
 * removes the entry from items first and then deletes the matching Realm rows through
 * CloseResultsTransaction.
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

import butterknife.BindView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterFragment;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.dbentity.SafeCheckedEntity;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.ui.activity.temperature.PublishTemperatureActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.TemperatureRecordListActivity;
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
 * 体温测量未发送信息的界面
 */

public class TemperatureRecordUnSendFragment extends BasePresenterFragment
        implements OnItemClickListener, BaseListAdapter.EmptyViewListener {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private SafeCheckedAdapter adapter;

    //缺省的空白视图布局
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * The same list instance is passed to the adapter, so entries are removed or cleared here and
     * the adapter is then notified.
     */
    List<SafeCheckedEntity> items = new ArrayList<>();
    /**
     * Held in a field so the async results and their listener stay alive; each loadRecords
     * replaces it, and onDestroy removes its listeners.
     */
    private io.realm.RealmResults unsentResults;

    /**
     * Replaced by a new dialog on every long press, so the delete listener always carries the id
     * of the record just pressed.
     */
    private CustomAlertDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temperature_record_un;
    }

    @Override
    protected void initData() {
        //从本地数据库拉取未发送的信息列表
        loadRecords();
    }

    @Override
    protected void initViews(View view) {

        // Paired with the unregister in onDestroy().
        EventBus.getDefault().register(this);

        //缺省视图布局初始化
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.safe_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_image);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_text);

        //修改图片和文本
        emptyImage.setImageResource(R.mipmap.temperature_empty);
        emptyText.setText("暂无未发送的信息");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pure scroll mode turns off pull-to-refresh and load-more and keeps only the overscroll
        // bounce, since this list is read from the database and not paged.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        refreshList();
    }

    @Override
    public void onItemClick(View view, int position) {
        SafeCheckedEntity records = items.get(position);
        Intent intent = new Intent(getActivity(), PublishTemperatureActivity.class);
        intent.putExtra("localId", records.getId());
        // Request code 10000 is sent, but onActivityResult checks resultCode for 10000, so the
        // publish screen must return that code for the local record to be removed.
        startActivityForResult(intent, 10000);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The record's local id goes to the confirmation dialog; nothing is deleted until the user
        // confirms.
        confirmDelete(items.get(position).getId());
    }


    /** 确认删除记录 */

    private void confirmDelete(long localId) {
        // 每次都按当前记录创建对话框，避免沿用上一次的记录id
        deleteDialog = new CustomAlertDialog(getActivity(), "是否删除该记录？",
                "删除", new DeleteClickListener(this, localId));
        UiUtils.showCenterDialog(deleteDialog);
    }

    // region 从数据库取未发送的简要信息

    private void loadRecords() {
        io.realm.RealmQuery query = dataManager.getRealm().where(SafeCheckedEntity.class);
        query.equalTo("companyId", Long.valueOf(dataManager.getCompanyId()));
        query.equalTo("employeeId", Long.valueOf(dataManager.getEmployeeId()));
        query.equalTo("type", Integer.valueOf(2));
        // Listeners on the previous results are removed before re-querying, so repeated loads (for
        // example after SAVE_LOCAL) don't stack up listeners.
        if (unsentResults != null) {
            unsentResults.removeAllChangeListeners();
        }
        unsentResults = query.findAllAsync();
        unsentResults.addChangeListener(new UnSendRecordsListener(this));
    }
    // endregion

    /**
     * 刷新列表
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new SafeCheckedAdapter(getActivity(), 2, items, this);
            //设置条目删除的监听
            adapter.setEmptyViewListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        adapter.removeEmptyView();

        //没有数据的时候，显示缺省画面
        if (items.size() == 0) {
            // The height subtracted from screenHeight depends on whether an activity is attached.
            if (getActivity() == null) {
                // Without getActivity(), a fixed 160 px is taken off.
                adapter.setEmptyView(emptyView, screenHeight - 160);
            } else {
                // getActivity() must be a TemperatureRecordListActivity, or this cast throws. With a 56 px
                // toolbar, 56 × 2.1 = 117.6, so on a 1920 px screen the height is 1802.4,
                // truncated to 1802.
                adapter.setEmptyView(emptyView, (int) (screenHeight - ((TemperatureRecordListActivity) getActivity()).mToolbar.getHeight() * 2.1));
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


    /**
     * 本地发布的记录从服务器获取后，已经成功保存在服务器上，本地可以不进行该信息的存储了
     */
    @Subscribe
    public void onEvent(AppEvent event) {
        if (event.type == EventType.ADD_SAFE_CHECKED) {
            // The event's timestamp is used as the local record id; values of 0 or less are
            // ignored.
            if (event.timestamp > 0) {
                deleteLocalRecord(event.timestamp);
            }
        } else if (event.type == EventType.SAVE_LOCAL) {
            // 本地保存成功，刷新一次
            items.clear();
            refreshList();
            loadRecords();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the localId extra is missing, it defaults to 0, which deleteLocalRecord ignores.
        if (data != null && resultCode == 10000) {
            deleteLocalRecord(data.getLongExtra("localId", 0));
        }
    }

    void deleteLocalRecord(long localId) {
        // Ids of 0 or less do nothing, covering both the missing-extra default and non-positive
        // event timestamps.
        if (localId > 0) {
            for (SafeCheckedEntity safeCheckedEntity : items) {
                if (safeCheckedEntity.getId() == localId) {
                    // Breaking right after remove stops the for-each before it would advance over
                    // a changed list, which would throw ConcurrentModificationException.
                    items.remove(safeCheckedEntity);
                    break;
                }
            }
            // The list is redrawn before the database delete, so the row disappears even though
            // the Realm work comes after.
            refreshList();

            io.realm.RealmQuery query = dataManager.getRealm().where(SafeCheckedEntity.class);
            query.equalTo("id", Long.valueOf(localId));
            query.equalTo("type", Integer.valueOf(2));
            // A synchronous findAll for rows with this id and type 2; the transaction then runs on
            // the calling thread and blocks until it commits.
            io.realm.RealmResults realmResults = query.findAll();
            dataManager.getRealm().executeTransaction(new CloseResultsTransaction(this,realmResults));
        }
    }
}
