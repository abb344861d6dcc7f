/*
 * Searches the current company's locally stored address book and lists the matches. The keyboard's
 * search action runs searchCompanies, which clears contactModels and starts an asynchronous Realm
 * query for the company. Its listener adds at most one company row and then starts
 * searchSubCompanies, which hands its live results and the input to SubCompanySearchCallback.
 * contactModels is the one list shared with ContactListAdapter, so rows are changed in place and
 * refreshList only notifies the adapter. Tapping a row opens a contact list, department or profile
 * screen according to the row's viewType, and then closes this screen with a fade.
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
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.DepartmentModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.dbentity.CompanyEntity;
import com.ralvebex.jiandubao.dbentity.DepartmentEntity;
import com.ralvebex.jiandubao.dbentity.ProfileEntity;
import com.ralvebex.jiandubao.dbentity.SubCompanyEntity;
import com.ralvebex.jiandubao.ui.adapter.ContactListAdapter;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.SingleClickListener;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索联系人列表
 */

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener,
        OnItemClickListener {
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    InputSearch mSearch;
    RecyclerView mRecyclerView;
    View mBackView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the rows for the current search. The adapter holds this same list, so it is cleared
     * and refilled in place and never replaced.
     */
    List<ContactLayoutModel> contactModels = new ArrayList<>();
    /**
     * Inflated once in initViews without being attached. It is handed to the adapter whenever a
     * displayed search has no rows.
     */
    private View emptyView;
    private ContactListAdapter adapter;
    /**
     * Created with the activity object, before initViews attaches it to both mFlBack and
     * mBackView.
     */
    private SingleClickListener clickListener = new SearchClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        // Results come from the local database in one pass, so pull-to-refresh and load-more stay
        // off. The results area stays hidden behind mBackView until rows exist.
        mRefreshLayout.setVisibility(View.GONE);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mBackView.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing the RecyclerView's parent with attachToRoot false gives the empty view layout
        // params without adding it to the screen.
        emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        mFlBack.setOnClickListener(clickListener);
        mBackView.setOnClickListener(clickListener);
        mSearch.setActionListener(this);
        // Focuses the input and forces the soft keyboard open, so typing can start at once.
        mSearch.requestInputFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // This first call creates the adapter. Because the list is still empty, it keeps the
        // results area hidden and mBackView showing.
        refreshList(false);
    }

    @Override
    protected void setTextSize(int size) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes contactModels directly, because the adapter is built on that list.
        // viewType 2 opens the contact list, 3 a department and 4 a profile; any other value,
        // including the 1 set on company rows, does nothing.
        ContactLayoutModel model = contactModels.get(position);
        int type = model.viewType;
        if (type == 2) {
            openContactList(model.contact);
        } else if (type == 3) {
            openDepartment(model.department);
        } else if (type == 4) {
            openProfile(model.member);
        }
    }

    /**
     * 搜索部门
     */
    final void searchDepartments(final String input) {
        // findAllAsync returns an empty result at once. DepartmentSearchCallback is registered as
        // its change listener, which Realm calls when the asynchronous query completes.
        RealmQuery query = dataManager.getRealm().where(DepartmentEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        query.beginGroup();
        query.contains("name", input);
        query.endGroup();
        RealmResults<DepartmentEntity> d = query.findAllAsync();
        d.addChangeListener(new DepartmentSearchCallback(this, d, input));
    }

    /**
     * 搜索分公司
     */
    private void searchSubCompanies(final String input) {
        // Follows the same pattern as the department search, but for SubCompanyEntity. The
        // callback gets this activity, the live results and the input.
        RealmQuery query = dataManager.getRealm().where(SubCompanyEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        query.beginGroup();
        query.contains("name", input);
        query.endGroup();
        RealmResults<SubCompanyEntity> d = query.findAllAsync();
        d.addChangeListener(new SubCompanySearchCallback(this, d, input));
    }

    /**
     * 搜索员工
     */
    final void searchProfiles(final String input) {
        RealmQuery query = dataManager.getRealm().where(ProfileEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        // beginGroup and endGroup bracket the OR chain so the query means company matches AND (any
        // of the six fields contains input). Without the group, the ORs would bind around the
        // company filter and could match profiles of other companies.
        query.beginGroup();
        query.contains("name", input);
        query.or();
        query.contains("jobName", input);
        query.or();
        query.contains("phone", input);
        query.or();
        query.contains("employeeRemark", input);
        query.or();
        query.contains("email", input);
        query.or();
        query.contains("realname", input);
        query.endGroup();
        RealmResults<ProfileEntity> d = query.findAllAsync();
        // Unlike the other two callbacks, ProfileSearchCallback is not given the input.
        d.addChangeListener(new ProfileSearchCallback(this, d));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only action id 3 starts a search. Returning false for any other action leaves it to the
        // default handling.
        if (actionId == 3) {
            searchCompanies();
            return true;
        }
        return false;
    }

    /**
     * 搜索公司
     */
    private void searchCompanies() {
        final String input = mSearch.getTextString();
        // Empty input stops here with a toast, and the previous rows and display are left
        // untouched.
        if (isEmpty(input)) {
            showToast("请输入内容");
            return;
        }
        // Rows from the previous search are dropped before any query runs, so each search rebuilds
        // the list from nothing.
        contactModels.clear();
        trackEvent("ZYB_ADDRESSBOOK_SEARCH", null, "");
        RealmQuery<CompanyEntity> query = dataManager.getRealm().where(CompanyEntity.class);
        // Filtering by the current company id means at most one company record can match.
        query.equalTo("id", dataManager.getCompanyId());
        query.beginGroup();
        query.contains("name", input);
        query.or();
        query.contains("nameEn", input);
        query.endGroup();

        // findFirstAsync returns a placeholder object immediately. Realm loads it in the
        // background and then fires the change listener.
        CompanyEntity entity = query.findFirstAsync();
        entity.addChangeListener(model -> {
            // Removing the listener first makes this step run once per search. Otherwise a later
            // change to the same object would add the company row again and restart the
            // sub-company search.
            entity.removeAllChangeListeners();
            addCompanyMatch((CompanyEntity) model, input);
        });

    }

    /**
     * 匹配公司，接着搜索分公司
     */
    private void addCompanyMatch(CompanyEntity entity, String input) {
        // isValid is false when the asynchronous query found no company, so no row is added; the
        // search still moves on to sub-companies.
        if (entity != null && entity.isValid()) {
            // Concatenating with an empty string means contains below cannot throw on a null name;
            // the match is checked again on the loaded values.
            String name = "" + entity.getName();
            String nameEn = "" + entity.getNameEn();
            if (name.contains(input) || nameEn.contains(input)) {
                CompanyBean company = new CompanyBean();
                company.setId(entity.getId());
                company.setName(entity.getName());
                company.setNameEn(entity.getNameEn());
                ContactLayoutModel model = new ContactLayoutModel();
                model.company = company;
                // viewType 1 marks the row as a company row for the adapter.
                model.viewType = 1;
                contactModels.add(model);
            }
        }

        // This call is unconditional, so the sub-company search follows whether or not the company
        // matched.
        searchSubCompanies(input);
    }

    /**
     * 打开联系人列表
     */
    private void openContactList(ProfileModel model) {
        // ContactListActivity is started with no extras.
        Intent intent = new Intent(this, ContactListActivity.class);
        startActivity(intent);
        // Calling exit after startActivity removes this search screen, so going back from the
        // opened screen skips it.
        exit();
    }

    /**
     * 打开个人详情
     */
    private void openProfile(ProfileModel model) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("employeeId", model.getEmployeeId());
        intent.putExtra("companyId", model.getCompanyId());
        startActivity(intent);
        exit();
    }

    /**
     * 打开部门详情列表
     */
    private void openDepartment(DepartmentModel model) {
        Intent intent = new Intent(this, DepartmentActivity.class);
        // The department's name becomes the title extra, and its id is sent as requestId.
        intent.putExtra("title", model.getName());
        intent.putExtra("requestId", model.getId());
        intent.putExtra("isSub", model.isSub());
        intent.putExtra("companyId", model.getCompanyId());
        startActivity(intent);
        exit();
    }

    /**
     * 刷新并显示结果
     */
    void refreshList(boolean showEmptyView) {
        // The adapter is created once around contactModels; later calls only notify it of changes.
        if (adapter == null) {
            adapter = new ContactListAdapter(this, contactModels, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // When showEmptyView is true, the results area is shown even with no rows, using the empty
        // view. When it is false, the area is hidden if the list is empty. Example: at start-up
        // the list has 0 rows, so the area is hidden and mBackView is shown.
        if (showEmptyView) {
            showSearchResult();
        } else {
            if (contactModels.size() == 0) {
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
        // Any earlier empty view is removed first so it does not linger once rows arrive. It is
        // added back only when this result is empty.
        adapter.removeEmptyView();
        if (contactModels.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) exit();
        return super.onKeyDown(keyCode, event);
    }

    final void exit() {
        finish();
        // overridePendingTransition takes effect when called right after finish, and replaces the
        // default closing animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
