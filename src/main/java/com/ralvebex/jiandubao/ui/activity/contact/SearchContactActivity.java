/*
 * Searches contacts through a server request, one page at a time, and lists them with load-more
 * paging. The keyboard's search action resets pageNo to 1 and calls requestSearch. requestSearch
 * posts the page, page size, employee id and query text as JSON through ContactSearchPresenter.
 * onLoadMore raises pageNo and posts again. Results arrive in onContactSearched, which replaces
 * the list on page 1 and appends to it otherwise; a message arrives in showMessage, which rolls
 * pageNo back. Tapping a row opens a profile screen or an outside-contact screen and then closes
 * this one.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.CommonContactResponse;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.ContactSearchPresenter;
import com.ralvebex.jiandubao.ui.adapter.ProfileAdapter;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.SingleClickListener;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 搜索联系人
 */

public class SearchContactActivity extends BasePresenterActivity<ContactSearchPresenter> implements TextView.OnEditorActionListener,
        OnItemClickListener, OnLoadMoreListener, ContactSearchPresenter.ContactSearchView {
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    InputSearch mSearch;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    View mBackView;
    LinearLayout mLlLoad;
    TextView mTvLoad;
    private View emptyView;
    private ProfileAdapter adapter;
    private List<ProfileModel> profiles = new ArrayList<>();
    /**
     * Holds the page currently requested, starting at 1. onLoadMore raises it, and it is lowered
     * again when that page's request does not go through.
     */
    private int pageNo = 1;
    /**
     * The number of rows per page sent to the server. onContactSearched compares against the
     * literal 10, which matches this value.
     */
    private int pageSize = 10;
    private SingleClickListener clickListener = new SearchContactClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        // Creates the presenter with this activity as its view, so requestSearch has a presenter
        // to call.
        presenter = new ContactSearchPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is on for paging. Refresh is off because a new search starts only from the
        // keyboard.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        // This activity receives the load-more callback through onLoadMore(RefreshLayout).
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setVisibility(View.GONE);
        mBackView.setVisibility(View.VISIBLE);
        emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        mFlBack.setOnClickListener(clickListener);
        mBackView.setOnClickListener(clickListener);
        mSearch.setActionListener(this);
        // Sets the text of the loading row that requestSearch shows while a request is pending.
        mTvLoad.setText("正在搜索");
        mSearch.requestInputFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        refreshList(false);
    }

    @Override
    protected void setTextSize(int size) {

    }

    @Override
    public void onItemClick(View view, int position) {
        ProfileModel model = profiles.get(position);
        Intent intent = new Intent();
        // Type 1 rows open ProfileActivity, with the contact's uid as employeeId and the current
        // company id. Any other type opens AddOutContactActivity, with the whole model passed as a
        // Serializable under "data".
        if (model.getType() == 1) {
            intent.setClass(this, ProfileActivity.class);
            intent.putExtra("employeeId", model.getContactUid());
            intent.putExtra("companyId", dataManager.getCompanyId());
        } else {
            intent.setClass(this, AddOutContactActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            intent.putExtras(bundle);
        }
        startActivity(intent);
        exit();
    }

    @Override
    public void onContactSearched(CommonContactResponse response) {
        // If items is null, the list is left unchanged, but the loading row is still hidden and
        // the result is shown.
        if (response.items != null) {
            // A short page means there are no more pages. Example: with pageSize 10, a page of 7
            // items turns load-more off until the next search action turns it back on.
            if (response.items.size() < 10) {
                mRefreshLayout.setEnableLoadMore(false);
            }
            // Page 1 replaces the previous search's rows, and later pages append. Example: pageNo
            // 2 with 10 items brings the list to 20 rows.
            if (pageNo == 1) {
                profiles.clear();
            }
            profiles.addAll(response.items);
        }
        mLlLoad.setVisibility(View.GONE);
        hiddenKeyBords(mSearch);
        refreshList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request. If showMessage is called or the input is empty,
        // it is lowered again, so a failed page 3 leaves pageNo at 2 and the next load-more asks
        // for 3 again.
        pageNo++;
        requestSearch();
    }

    @Override
    public void showMessage(String message) {
        // Undoes the onLoadMore increment. Page 1 is never lowered, so pageNo stays at least 1.
        if (pageNo > 1) {
            pageNo--;
        }
        mLlLoad.setVisibility(View.GONE);
        hiddenKeyBords(mSearch);
        showToast(message);
        // refreshList(true) also calls finishLoadMore, which stops the load-more animation after
        // the message.
        refreshList(true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 3) {
            // A new search starts again at page 1 and calls setEnableLoadMore(true), reversing the setEnableLoadMore(false) from
            // an earlier short page.
            pageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
            hiddenKeyBords(v);
            requestSearch();
            return true;
        }
        return false;
    }

    /**
     * 访问接口搜索数据
     */
    private void requestSearch() {
        trackEvent("ZYB_FREQ_CONTACT_SEARCH", null, "");
        String searchValue = mSearch.getTextString();
        // With empty text, this undoes any load-more increment and ends the load-more animation,
        // because no response will arrive to call refreshList.
        if (isEmpty(searchValue)) {
            showToast("请输入内容");
            if (pageNo > 1) {
                pageNo--;
            }
            mRefreshLayout.finishLoadMore();
            return;
        }
        // Stays visible until onContactSearched or showMessage hides it.
        mLlLoad.setVisibility(View.VISIBLE);
        try {
            JSONObject objectP = new JSONObject();
            // page and pageSize are sent as strings, not numbers.
            objectP.put("page", String.valueOf(pageNo));
            objectP.put("pageSize", String.valueOf(pageSize));
            objectP.put("employeeId", dataManager.getEmployeeId());
            objectP.put("searchValue", searchValue);
            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, objectP.toString());
            presenter.searchContact(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新并显示结果
     */
    private void refreshList(boolean showEmptyView) {
        // The adapter is created once around profiles; later calls only notify it.
        if (adapter == null) {
            adapter = new ProfileAdapter(this, profiles, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Ends any load-more in progress on every refresh, whether the request returned items or a
        // message.
        mRefreshLayout.finishLoadMore();
        // true comes after a response, so the area is shown even when empty, with the empty view.
        // false is used at start-up, and hides the area while profiles is empty.
        if (showEmptyView) {
            showSearchResult();
        } else {
            if (profiles.size() == 0) {
                mRefreshLayout.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mBackView.setVisibility(View.GONE);
            }
        }

    }

    /*显示查询结果*/
    private void showSearchResult() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mBackView.setVisibility(View.GONE);
        // Clearing the old empty view first keeps it from staying on screen after rows arrive.
        adapter.removeEmptyView();
        if (profiles.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) exit();
        return super.onKeyDown(keyCode, event);
    }

    final void exit() {
        // Closes the screen with a fade instead of the default animation; the transition must
        // follow finish directly to apply.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
