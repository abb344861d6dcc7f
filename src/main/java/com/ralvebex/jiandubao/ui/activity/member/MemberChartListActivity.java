/*
 * Lists one member's records for a time range, fetching pages from the server and saving them to
 * Realm. initData reads the range, level and moduleType from the intent, starts an async Realm
 * query for that member's saved rows and requests page 1. Each reply arrives in onMessageSent,
 * which tags the rows, replaces or appends them in items, writes them to Realm and redraws through
 * refreshList. Pull-to-refresh resets page to 1, and load-more moves to the next page; load-more
 * is enabled only after a full page of ten rows.
 */
package com.ralvebex.jiandubao.ui.activity.member;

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
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.SafeSendMsgBean;
import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.SafeMessagePresenter;
import com.ralvebex.jiandubao.ui.activity.safe.SafeMessageDetailActivity;
import com.ralvebex.jiandubao.ui.activity.temperature.TemperatureRecordDetailActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeSendMsgAdapter;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MemberChartListActivity extends BasePresenterActivity<SafeMessagePresenter> implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener, OnItemClickListener, SafeMessagePresenter.SendMessageView {
    FrameLayout mFlBack;
    TextView mTvTitle;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mToolbar;

    private View emptyView;
    private ImageView emptyIcon;
    private TextView emptyText;
    private SafeSendMsgAdapter adapter;

    private int moduleType;
    private long memberId;
    /**
     * Rows shown in the list, in server order. Page 1 replaces them and later pages append.
     */
    List<SafeSendMsgBean> items = new ArrayList<>();
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    private long startTime;
    private long endTime;
    /**
     * Null when the chart's first tab was active, and then the request has no level key.
     */
    private String level;
    /**
     * Kept so that onDestroy can remove its change listener.
     */
    private RealmResults<SafeSendMsgBean> results;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_chart_list;
    }

    @Override
    protected void initData() {
        memberId = getIntent().getLongExtra("memberId", 0);
        moduleType = getIntent().getIntExtra("moduleType", 1);
        level = getIntent().getStringExtra("level");
        startTime = getIntent().getLongExtra("startTime", 0);
        // A missing endTime defaults to now, and a missing startTime to 0.
        endTime = getIntent().getLongExtra("endTime", System.currentTimeMillis());

        // Matches rows as onMessageSent tags them (same memberId and moduleType, apiType 1),
        // newest first.
        RealmQuery<SafeSendMsgBean> query = UserPermissions.getRealm().where(SafeSendMsgBean.class);
        query.equalTo("memberId", memberId);
        query.equalTo("moduleType", moduleType);
        query.equalTo("apiType", 1);
        query.sort("createdTime", Sort.DESCENDING);
        results = query.findAllAsync();
        results.addChangeListener(new MemberChartListChangeListener(this));

        // refreshList runs at once, before any reply, so the adapter exists and the empty view
        // shows while page 1 loads.
        requestList();
        refreshList();
    }

    private void requestList() {
        // Created lazily because initData calls this method directly.
        if (presenter == null) {
            presenter = new SafeMessagePresenter(this, this);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("memberId", memberId);
            json.put("page", page);
            // Page size 10 matches the full-page check in onMessageSent.
            json.put("pageSize", 10);
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            json.put("level", level);
            json.put("moduleType", moduleType);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            presenter.loadMessages(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("统计详情");
        mFlBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more stays off until a reply brings a full page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // The parent is passed only for layout params; false leaves the view detached until the
        // adapter shows it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_info_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyIcon.setImageResource(R.drawable.undraw_my_app_sxo7);
        emptyText.setText("暂无数据");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The first call creates the adapter; later calls notify it. Each call then stops any refresh
     * or load-more spinner and, if items is empty, turns load-more off and shows the empty view at
     * screen height.
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new SafeSendMsgAdapter(this, 3, moduleType, items, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        adapter.removeEmptyView();
        if (items.size() == 0) {
            mRefreshLayout.setEnableLoadMore(false);
            adapter.setEmptyView(emptyView, screenHeight);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page moves forward before sending, so the reply is appended rather than replacing
        // items.
        page++;
        requestList();
    }

    @Override
    protected void setTextSize(int textSize) {
        int themeRes = R.style.AppTheme;
        switch (textSize) {
            case 0: themeRes = R.style.AppTheme_Small; break;
            case 2: themeRes = R.style.AppTheme_Large; break;
        }
        setTheme(themeRes);
    }

    @Override
    public void onItemClick(View v, int position) {
        SafeSendMsgBean bean = items.get(position);
        Intent intent = new Intent();
        // moduleType 1 opens SafeMessageDetailActivity and 2 opens
        // TemperatureRecordDetailActivity; any other value does nothing.
        switch (moduleType) {
            case 1:
                intent.setClass(this, SafeMessageDetailActivity.class);
                break;
            case 2:
                intent.setClass(this, TemperatureRecordDetailActivity.class);
                break;
            default:
                return;
        }
        intent.putExtra("safeId", bean.getId());
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onMessageSent(SafeSendMsgResponse model) {
        // A reply without an items list leaves items as they are, but refreshList below still
        // stops the spinners.
        if (model.getItems() != null) {
            for (SafeSendMsgBean bean : model.getItems()) {
                // The tags make these rows match the Realm query set up in initData.
                bean.setMemberId(memberId);
                bean.setModuleType(moduleType);
                bean.setApiType(1);
            }
            // Only page 1 replaces the list, as for a pull-to-refresh reply.
            if (page == 1) {
                items.clear();
            }
            // Example: 7 rows form a short page, so no more pages are expected and load-more turns
            // off; exactly 10 keeps it on.
            if (model.getItems().size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
            items.addAll(model.getItems());
            UserPermissions.getRealm().executeTransactionAsync(new SafeSendMsgTransaction(this, model));
        }
        refreshList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from the first page; onMessageSent then clears items before adding the reply.
        page = 1;
        requestList();
    }

    @Override
    protected void onDestroy() {
        // Listeners come off before destruction so that no Realm change reaches this finished
        // screen.
        if (results != null) {
            results.removeAllChangeListeners();
        }
        super.onDestroy();
    }
}
