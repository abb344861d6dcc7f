/*
 * Searches for people by keyword, lists them page by page and lets a row's avatar status send an
 * add-contact request. A keyboard search resets the paging cursor and calls requestSearch, which
 * posts the key, page size and cursor through ContactPresenter; showContacts parses the JSON reply
 * into profiles and showMessage ends the load with a toast. Load-more asks for the next page,
 * using the id of the last result as cursor. refreshList keeps ProfileListAdapter in step with
 * profiles and switches between the list and the back view.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.ContactPresenter;
import com.ralvebex.jiandubao.view.ReplyView;
import com.ralvebex.jiandubao.ui.adapter.ProfileListAdapter;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.SingleClickListener;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 添加内部联系人搜索界面
 */
public class SearchNotContactActivity
        extends BasePresenterActivity<ContactPresenter>
        implements OnLoadMoreListener, TextView.OnEditorActionListener,
        OnItemClickListener, ReplyView {
    /**
     * These view fields are set by SearchNotContactActivity$$ViewBinder by view id and stay null
     * until it runs.
     */
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    InputSearch mSearch;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    View mBackView;
    LinearLayout mLlLoad;
    TextView mTvLoad;

    /**
     * Inflated once in initViews and shown by refreshList when a search leaves profiles empty.
     */
    private View emptyView;
    private ProfileListAdapter contactAdapter;
    /**
     * Paging cursor sent as minEmployeeId; 0 means a first page, which makes showContacts clear
     * profiles. onEditorAction resets it for each new search.
     */
    private long lastEmployeeId = 0;
    /**
     * Page size sent as count; a reply shorter than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Backing list shared with ProfileListAdapter; adapter positions index straight into it.
     */
    private List<ProfileModel> profiles = new ArrayList<>();

    private SingleClickListener backClickListener = new SearchNotContactClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.act_contact_search;
    }

    @Override
    protected void initData() {
        presenter = new ContactPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both pull directions start off; load-more is turned on only when a search is submitted
        // from the keyboard.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Until a search produces output the list is hidden and the back view is shown.
        mRefreshLayout.setVisibility(View.GONE);
        mBackView.setVisibility(View.VISIBLE);
        // Inflated against the list's parent for layout params but not attached; the adapter
        // receives it through setEmptyView.
        emptyView = (LayoutInflater.from(this).inflate(R.layout.ui_no_more, (ViewGroup) mRecyclerView.getParent(), false));
        mFlBack.setOnClickListener(backClickListener);
        mBackView.setOnClickListener(backClickListener);
        mSearch.setActionListener(this);
        mTvLoad.setText("正在搜索");
        mSearch.requestInputFocus();
        // Keeps the soft keyboard open on entry so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // profiles is empty here, so this creates the adapter and keeps the back view visible.
        refreshList(false);
    }

    /**
     * 退出并结束动画
     */
    final void finishWithFade() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // The position is used directly as an index into profiles.
        ProfileModel model = profiles.get(position);
        switch (view.getId()) {
            case R.id.ll_item:
                Intent intent = new Intent(this, ProfileActivity.class);
                // The row's id is sent as employeeId together with the current company id.
                intent.putExtra("employeeId", model.getId());
                intent.putExtra("companyId", dataManager.getCompanyId());
                startActivity(intent);
                break;
            case R.id.tv_avatar_status:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("contactUid", String.valueOf(model.getUid()));
                    jsonObject.put("userId", String.valueOf(dataManager.getUserId()));
                    RequestBody body = RequestBody.create(
                            MediaType.parse("application/json; charset=utf-8"),
                            jsonObject.toString());
                    // The row position goes with the request. onContactAdded checks it against profiles
                    // before using it.
                    presenter.addContactAt(body, position);
                } catch (Exception e) {
                    // A failure while building the JSON is only logged and no request is sent.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestSearch();
    }

    /**
     * 请求搜索
     */
    private void requestSearch() {
        String key = mSearch.getTextString();
        // An empty key shows a toast and returns before the loading bar appears, so nothing is
        // requested.
        if (isEmpty(key)) {
            showToast("请输入内容");
            return;
        }
        mLlLoad.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("employeeId", String.valueOf(dataManager.getEmployeeId()));
            // Cursor example: after a page ending at id 57, the next request carries minEmployeeId
            // "57".
            jsonObject.put("minEmployeeId", String.valueOf(lastEmployeeId));
            jsonObject.put("count", String.valueOf(pageSize));
            jsonObject.put("searchKey", key);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            presenter.removeContacts(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Ends the loading state and shows the list area; with no profiles the empty view appears.
        mLlLoad.setVisibility(View.GONE);
        hiddenKeyBords(mSearch);
        showToast(msg);
        refreshList(true);
    }

    @Override
    public void showContacts(String msg) {
        // An empty reply skips parsing and leaves profiles untouched, but the list is still
        // redrawn below.
        if (!isEmpty(msg)) {
            List<ProfileModel> results =
                    new Gson().fromJson(msg, new SearchProfileListTypeToken(this).getType());
            // Clearing only on the first page makes a new search replace the old list while
            // load-more appends.
            if (lastEmployeeId == 0) profiles.clear();
            if (results != null && results.size() > 0) {
                // A short page, e.g. 7 results against a pageSize of 10, makes the same setEnableLoadMore(false)
                // call as initViews. A new search calls setEnableLoadMore(true) again.
                if (results.size() < pageSize) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // The last result's id becomes the next cursor; e.g. 10 results ending at id 120
                // make the next request start from 120.
                lastEmployeeId = results.get(results.size() - 1).getId();
                profiles.addAll(results);
            }
        }
        mLlLoad.setVisibility(View.GONE);
        hiddenKeyBords(mSearch);
        refreshList(true);
    }

    private void refreshList(boolean hasResult) {
        // The adapter is created lazily on the first call and only notified afterwards.
        if (contactAdapter == null) {
            contactAdapter = new ProfileListAdapter(this,
                    dataManager.getProfile(), profiles,
                    this);
            mRecyclerView.setAdapter(contactAdapter);
        } else {
            contactAdapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishLoadMore();
        if (hasResult) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.GONE);
            // The empty view is removed first and re-added only while profiles is empty, so it
            // disappears once results arrive.
            contactAdapter.removeEmptyView();
            if (profiles.size() == 0) {
                contactAdapter.setEmptyView(emptyView, screenHeight);
            }
            contactAdapter.notifyDataSetChanged();
        } else {
            // Without a result yet, the list shows only if earlier results remain in profiles.
            if (profiles.size() == 0) {
                mRefreshLayout.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mBackView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onContactAdded(int position) {
        showToast("添加成功！");
        // position is a row position here. Out-of-range values skip the row update, but the list is
        // still redrawn and the event is still posted.
        if (profiles.size() > position && position >= 0) {
            contactAdapter.notifyItemChanged(position);
        }
        contactAdapter.notifyDataSetChanged();
        //发送event
        EventBus.getDefault().post(new AppEvent(EventType.ADDCONTACT));
    }

    @Override
    protected void setTextSize(int fontScale) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled; returning false leaves other actions to their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            lastEmployeeId = 0;
            mRefreshLayout.setEnableLoadMore(true);
            hiddenKeyBords(v);
            requestSearch();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down closes the screen with the fade before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishWithFade();
        }
        return super.onKeyDown(keyCode, event);
    }
}
