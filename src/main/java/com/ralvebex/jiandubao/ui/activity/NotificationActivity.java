/*
 * Lists the current member's notifications stored in Realm and opens a detail screen for the one
 * tapped. loadFromDatabase starts an async query for entries with this memberId and valid equal to
 * 0, oldest first. Its change listener either copies the entities into the shared notifications
 * list through bindEntities or clears that list, and refreshList then updates the adapter and the
 * empty view. Each non-empty rebuild posts the first notification's id through an AuditPresenter
 * and scrolls to the last row. A tap picks an activity from moduleType and dataType, deletes that
 * notification in a Realm transaction and starts the activity.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.NotificationBean;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.dbentity.NotificationEntity;
import com.ralvebex.jiandubao.presenter.AuditPresenter;
import com.ralvebex.jiandubao.view.StatusView;
import com.ralvebex.jiandubao.ui.adapter.NotificationAdapter;
import com.ralvebex.jiandubao.ui.activity.jw.ComplaintDetailActivity;
import com.ralvebex.jiandubao.ui.activity.place.DisinfectDetailActivity;
import com.ralvebex.jiandubao.ui.activity.place.EpidemicDetailActivity;
import com.ralvebex.jiandubao.ui.activity.place.ProtectionDetailActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeConfideDetailActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeMessageDetailActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.ExceptionDetailActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.TemperatureRecordDetailActivity;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class NotificationActivity extends BasePresenterActivity<AuditPresenter> implements View.OnClickListener, OnItemClickListener, StatusView {
    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    /**
     * One list instance is shared with the adapter and is only cleared and refilled, never
     * replaced, so the adapter always sees the current contents.
     */
    private List<NotificationBean> notifications = new ArrayList<>();
    private NotificationAdapter adapter;
    /**
     * Inflated once in initViews and handed to the adapter whenever the list is empty.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void setTextSize(int index) {
        // Index 0 picks the small theme and 2 the large one; 1 or any other value, such as 5 or
        // -1, gets the normal theme.
        switch (index) {
            case 0:
                setTheme(R.style.AppTheme_Small);
                break;
            case 2:
                setTheme(R.style.AppTheme_Large);
                break;
            default:
                setTheme(R.style.AppTheme_Normal);
                break;
        }
    }

    @Override
    protected void initData() {
        loadFromDatabase();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);

        mTvTitle.setText("通知");
        mFlBack.setOnClickListener(this);

        // Refresh and load-more are off, and pure scroll mode with bounce and drag keeps only the
        // elastic overscroll effect.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnablePureScrollMode(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The parent supplies layout params, while attachToRoot false leaves placing the view to
        // the adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_recycler_view, (ViewGroup) mRecyclerView.getParent(), false);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.mipmap.icon_empty);
        tvEmpty.setText("暂无通知");

        // Sets up the adapter with whatever the list holds now, showing the empty view while it is
        // empty.
        refreshList();
    }

    private void loadFromDatabase() {
        RealmResults<NotificationEntity> result;
        RealmQuery query = dataManager.getRealm().where(NotificationEntity.class);
        query.equalTo("memberId", (dataManager.getMemberId()));
        query.equalTo("valid", 0);
        // Ascending createdTime puts the oldest entry at index 0 and the newest last, which
        // bindEntities relies on when it scrolls to the end.
        query.sort("createdTime", Sort.ASCENDING);
        // findAllAsync returns at once with results still loading. Data arrives only through the
        // change listener, which Realm calls when the query completes and again after each
        // matching change.
        result = query.findAllAsync();
        result.addChangeListener(new RealmChangeListener<RealmResults<NotificationEntity>>() {
            @Override
            public void onChange(RealmResults<NotificationEntity> notificationEntities) {
                // load() makes sure the async results are loaded before they are read.
                result.load();
                try {
                    // Non-empty results rebuild the list; empty results clear it and refresh the adapter.
                    // An exception while binding is logged, and the adapter still refreshes with
                    // the current list.
                    if (notificationEntities.size() > 0) {
                        bindEntities(notificationEntities);
                    } else {
                        notifications.clear();
                        refreshList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshList();
                }
            }
        });
    }

    private void refreshList() {
        // finishRefresh(0) ends any refresh state with no delay, although pull-to-refresh is
        // disabled.
        mRefreshLayout.finishRefresh(0);
        if (adapter == null) {
            adapter = new NotificationAdapter(this, notifications, this);
            mRecyclerView.setAdapter(adapter);
        }
        // The empty view is removed on every refresh and added back only for an empty list, sized
        // to the screen height minus the status bar: 1920 - 72 = 1848 px.
        adapter.removeEmptyView();
        if (notifications.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - StatusBarUtils.getStatusBarHeight(this));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies each managed entity into a plain NotificationBean, so the list and the adapter hold
     * plain values rather than Realm objects.
     */
    private void bindEntities(RealmResults<NotificationEntity> entities) {
        notifications.clear();
        for (NotificationEntity entity : entities) {
            NotificationBean notification = new NotificationBean();
            notification.dataType = entity.getDataType();
            notification.id = entity.getId();
            notification.content = entity.getContent();
            notification.title = entity.getTitle();
            notification.createdTime = entity.getCreatedTime();
            notification.dataId = entity.getDataId();
            notification.moduleType = entity.getModuleType();
            notifications.add(notification);
        }

        // Only index 0, the oldest entry, is sent for marking on each rebuild, while the view
        // scrolls to the newest. With three entries it marks entry 0 and scrolls to position 2.
        if (notifications.size() > 0) {
            markAsRead(notifications.get(0).id);
            mRecyclerView.scrollToPosition(notifications.size() - 1);
        }
        refreshList();
    }

    @Override
    public void showMessage(String msg) {
        mRefreshLayout.finishRefresh();
        showToast(msg);
    }

    private void markAsRead(long id) {
        // Created and attached on first use, so a screen whose list stays empty never builds one.
        if (presenter == null) {
            presenter = new AuditPresenter();
            presenter.attachView(this);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // The body is JSON such as {"id":123}. A failure while building it is logged and
            // swallowed; a failed request reaches showMessage.
            jsonObject.put("id", id);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            presenter.submitAudit(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as an index into notifications.
        NotificationBean bean = notifications.get(position);
        Intent intent = new Intent();
        // Module 1 with dataType 2 opens SafeConfideDetailActivity with confideId, and module 4 or
        // 5 opens ProtectionDetailActivity and also passes moduleType. Module 8, or module 1 or 2
        // with dataType 3, returns with nothing deleted or opened. The extra's key is safeId or
        // confideId depending on the branch.
        if (bean.moduleType == 1) {
            //安全
            if (bean.dataType == 1) {
                intent.setClass(this, SafeMessageDetailActivity.class);
                intent.putExtra("safeId", bean.dataId);
            } else if (bean.dataType == 2) {
                intent.setClass(this, SafeConfideDetailActivity.class);
                intent.putExtra("confideId", bean.dataId);
            } else {
                //其他
                return;
            }
        } else if (bean.moduleType == 2) {
            //体温
            if (bean.dataType == 1) {
                intent.setClass(this, TemperatureRecordDetailActivity.class);
                intent.putExtra("safeId", bean.dataId);
            } else if (bean.dataType == 2) {
                intent.setClass(this, ExceptionDetailActivity.class);
                intent.putExtra("confideId", bean.dataId);
            } else {
                //其他
                return;
            }
        } else if (bean.moduleType == 3) {
            //消杀
            intent.setClass(this, DisinfectDetailActivity.class);
            intent.putExtra("safeId", bean.dataId);
        } else if (bean.moduleType == 4 || bean.moduleType == 5) {
            intent.setClass(this, ProtectionDetailActivity.class);
            intent.putExtra("safeId", bean.dataId);
            intent.putExtra("moduleType", bean.moduleType);
        } else if (bean.moduleType == 6) {
            intent.setClass(this, EpidemicDetailActivity.class);
            intent.putExtra("confideId", bean.dataId);
        } else if (bean.moduleType == 7) {
            //投诉
            intent.setClass(this, ComplaintDetailActivity.class);
            intent.putExtra("safeId", bean.dataId);
        } else {
            return;
        }
        // executeTransaction runs the delete synchronously before the detail screen starts. The
        // deletion then reaches the listener in loadFromDatabase, which rebuilds the list.
        dataManager.getRealm().executeTransaction(new NotificationDeleteTransaction(this, bean));
        startActivity(intent);
    }

    @Override
    public void showStatus(Object status) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached only if markAsRead created the presenter, since none exists otherwise.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
