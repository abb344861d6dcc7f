/*
 * Shows one department or sub-company: its child departments first, then its members with the
 * signed-in user at the top. The unit comes from intent extras read in initViews. initData builds
 * a RequestBean, and fetchData asks the presenter for sub-company or department detail; the result
 * arrives in showContactIndex or showContactDetail. Those callbacks fill the shared items list,
 * cache departments and members in Realm, and call showContent to bind the adapter and empty view.
 * When the presenter reports a message instead, the list is rebuilt from the Realm cache through
 * async queries and their callbacks. Tapping a department opens another instance of this screen
 * one level down.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.ContactIndexModel;
import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.DepartmentModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.DepartmentPresenter;
import com.ralvebex.jiandubao.contract.view.ContactSelectView;
import com.ralvebex.jiandubao.ui.adapter.ContactListAdapter;
import com.ralvebex.jiandubao.dbentity.DepartmentEntity;
import com.ralvebex.jiandubao.dbentity.ProfileEntity;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmAsyncTask;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import com.socks.library.KLog;

public class DepartmentActivity extends BasePresenterActivity<DepartmentPresenter> implements ContactSelectView, OnRefreshListener, View.OnClickListener, OnItemClickListener {

    LinearLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout mLlLoad;

    private RequestBean request; // 请求参数
    private String title; // 目标标题
    private long requestId; // 部门id或分公司id
    private long companyId; // 公司id
    private boolean isSubCompany; // 是否是分公司

    /**
     * Shared with the adapter, so it is cleared and refilled in place. Rows with viewType 3 hold a
     * department and rows with viewType 4 hold a member.
     */
    List<ContactLayoutModel> items = new ArrayList<>();
    private ContactListAdapter adapter;

    /**
     * Holds only the latest async write; each saveToDb call replaces it, and onDestroy cancels it
     * if it is still pending.
     */
    private RealmAsyncTask saveTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department;
    }

    @Override
    protected void initData() {
        // Relies on requestId and isSubCompany already being read from the intent in initViews.
        // Otherwise the request goes out in department mode with id 0.
        presenter = new DepartmentPresenter(this, this);
        request = new RequestBean();
        if (isSubCompany) {
            request.subCompanyId = requestId;
        } else {
            request.departmentId = requestId;
        }
        fetchData();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        title = getIntent().getStringExtra("title");
        // Missing extras default to 0 and false, which selects department mode for id 0.
        requestId = getIntent().getLongExtra("requestId", 0);
        companyId = getIntent().getLongExtra("companyId", 0);
        isSubCompany = getIntent().getBooleanExtra("isSub", false);
        mTvTitle.setText(TextUtils.isEmpty(title) ? "部门" : title);
        mFlBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the list's parent to get matching layout params, but not attached; the
        // adapter places it only when the list is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.emptyImage);
        emptyText = (TextView) emptyView.findViewById(R.id.emptyText);

        // Returns false so hiding the keyboard does not consume the touch, and scrolling and taps
        // still reach the list.
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {
            hiddenKeyBords(view);
            return false;
        });
    }

    private void fetchData() {
        // The loading panel stays visible until showMessage, showContactIndex or showContactDetail
        // hides it.
        mLlLoad.setVisibility(View.VISIBLE);
        if (isSubCompany) {
            presenter.loadSubCompanyDetail(request);
        } else {
            presenter.loadDepartmentDetail(request);
        }
    }

    @Override
    protected void setTextSize(int textSizeFlag) {

    }

    @Override
    public void onItemClick(View view, int position) {
        ContactLayoutModel item = items.get(position);
        int type = item.viewType;
        // Rows of any other viewType ignore taps.
        if (type == 3) {
            openDepartment(item.department);
        } else if (type == 4) {
            openProfile(item.member);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mFlBack) {
            hiddenKeyBords(v);
            finish();
        }
    }

    private boolean isSearching;

    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    @Override
    public void showMessage(String msg) {
        // The message text is not displayed. Any message from the presenter is treated as a failed
        // load, and the list is rebuilt from cached departments.
        mLlLoad.setVisibility(View.GONE);
        loadDepartmentsFromDb();
    }

    /**
     * Rows for a result are collected here first and copied into items at the end, so items is
     * refilled in one step.
     */
    private List<ContactLayoutModel> pendingItems = new ArrayList<>();
    final void loadMembersFromDb() {
        // An async Realm query for cached members of the current company whose sub-company or
        // department id equals requestId. ProfileLoadCallback gets the results when the query
        // completes and on later changes.
        RealmQuery<ProfileEntity> query = dataManager.getRealm().where(ProfileEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        query.equalTo(isSubCompany ? "subcompanyId" : "departmentId", requestId);
        RealmResults<ProfileEntity> results = query.findAllAsync();
        results.addChangeListener(new ProfileLoadCallback(this, results));
    }

    final void showContent() {
        // The adapter is created once over items; later results only notify it.
        if (adapter == null) {
            adapter = new ContactListAdapter(this, items, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // isSearching picks the empty-view artwork and text; onRefresh resets it to false.
        if (isSearching) {
            emptyImage.setImageResource(R.mipmap.ic_search_main_empty);
            emptyText.setText("暂未搜索到结果");
        } else {
            emptyImage.setImageResource(R.mipmap.ic_people);
            emptyText.setText("暂无数据");
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The old empty view is removed first so repeated updates never stack it. It is added back
        // only for an empty list, sized to the screen height minus the toolbar height; for
        // example, 1920 minus 168 gives 1752 pixels.
        adapter.removeEmptyView();
        if (items.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - mToolbar.getHeight());
        }
        adapter.notifyDataSetChanged();
    }

    private void loadDepartmentsFromDb() {
        items.clear();
        // Clearing and notifying before the async query keeps stale rows off screen while the
        // cache is read.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        RealmQuery<DepartmentEntity> query = dataManager.getRealm().where(DepartmentEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        // Child departments match on subcompanyId in sub-company mode and on parentId in
        // department mode. These are the same ids that showContactIndex and showContactDetail
        // write when they cache rows.
        query.equalTo(isSubCompany ? "subcompanyId" : "parentId", requestId);
        RealmResults<DepartmentEntity> results = query.findAllAsync();
        results.addChangeListener(new DepartmentLoadCallback(this, results));
    }

    @Override
    public void showContactIndex(ContactIndexModel result) {
        mLlLoad.setVisibility(View.GONE);
        items.clear();
        pendingItems.clear();
        if (result != null) {
            List<DepartmentModel> departments = result.getDepartmentList();
            RealmList<DepartmentEntity> dbDepartments = new RealmList<>();
            if (departments != null && departments.size() > 0) {
                for (int i = 0; i < departments.size(); i++) {
                    DepartmentModel child = departments.get(i);
                    ContactLayoutModel item = new ContactLayoutModel();
                    item.viewType = 3;
                    item.department = child;
                    // Marks only the final department row; with three departments, only index 2
                    // has last set.
                    item.last = i == departments.size() - 1;
                    pendingItems.add(item);

                    DepartmentEntity entity = new DepartmentEntity();
                    entity.setCompanyId(child.getCompanyId());
                    entity.setDid(child.getId());
                    entity.setName(child.getName());
                    entity.setSubcompanyId(requestId);
                    entity.setEmployeeCount(child.getEmployeeCount());

                    dbDepartments.add(entity);
                }
                if (dbDepartments.size() > 0) {
                    // Departments and members are written in separate async transactions.
                    saveToDb(dbDepartments);
                }
            }

            List<ProfileModel> members = result.getMemberList();
            List<ContactLayoutModel> selfItems = new ArrayList<>();
            if (members != null && members.size() > 0) {
                RealmList<ProfileEntity> dbProfileModels = new RealmList<>();
                for (ProfileModel child : members) {
                    ContactLayoutModel item = new ContactLayoutModel();
                    item.viewType = 4;
                    item.member = child;

                    if (child.getUid() == dataManager.getUid()) { // 把自己放前面
                        item.isSelf = true;
                        // Inserting at 0 moves the signed-in user to the top of the members, so A,
                        // self, B becomes self, A, B. Departments still stay above all members.
                        selfItems.add(0, item);
                    } else {
                        selfItems.add(item);
                    }

                    ProfileEntity entity = child.getDBModel();
                    entity.setSubcompanyId(requestId);
                    dbProfileModels.add(entity);
                }
                pendingItems.addAll(selfItems);
                if (dbProfileModels.size() > 0) {
                    saveToDb(dbProfileModels);
                }
            }
        }
        // A null result or empty lists leave items empty, and showContent then shows the empty
        // view.
        items.addAll(pendingItems);
        showContent();
    }

    private void saveToDb(RealmList array) {
        // Writes every entity in the list with insertOrUpdate in a background transaction. Success
        // and failure are only logged, and the list on screen does not wait for either.
        saveTask = dataManager.getRealm().executeTransactionAsync(realm -> realm.insertOrUpdate(array), () -> {
            KLog.d("insert success");
        }, error -> {
            KLog.d("insert fail");
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull refresh leaves search mode and reloads from the presenter, not from the cache.
        isSearching = false;
        fetchData();
    }

    @Override
    public void showContactDetail(ContactIndexModel result) {
        mLlLoad.setVisibility(View.GONE);
        items.clear();
        pendingItems.clear();
        if (result != null) {
            List<DepartmentModel> departments = result.getDepartmentList();
            RealmList<DepartmentEntity> dbDepartments = new RealmList<>();
            if (departments != null && departments.size() > 0) {
                for (int i = 0; i < departments.size(); i++) {
                    DepartmentModel child = departments.get(i);
                    ContactLayoutModel item = new ContactLayoutModel();
                    item.viewType = 3;
                    item.department = child;
                    item.last = i == departments.size() - 1;
                    pendingItems.add(item);

                    DepartmentEntity entity = new DepartmentEntity();
                    entity.setCompanyId(child.getCompanyId());
                    entity.setDid(child.getId());
                    entity.setName(child.getName());
                    entity.setEmployeeCount(child.getEmployeeCount());
                    entity.setParentId(requestId);

                    dbDepartments.add(entity);
                }
                if (dbDepartments.size() > 0) {
                    saveToDb(dbDepartments);
                }
            }

            List<ProfileModel> members = result.getMemberList();
            List<ContactLayoutModel> selfItems = new ArrayList<>();
            if (members != null && members.size() > 0) {
                RealmList<ProfileEntity> dbProfileModels = new RealmList<>();
                for (ProfileModel child : members) {
                    ContactLayoutModel item = new ContactLayoutModel();
                    item.viewType = 4;
                    item.member = child;

                    if (child.getUid() == dataManager.getUid()) { // 把自己放前面
                        item.isSelf = true;
                        selfItems.add(0, item);
                    } else {
                        selfItems.add(item);
                    }

                    ProfileEntity entity = child.getDBModel();
                    entity.setDepartmentId(requestId);
                    dbProfileModels.add(entity);
                }
                pendingItems.addAll(selfItems);
                if (dbProfileModels.size() > 0) {
                    saveToDb(dbProfileModels);
                }
            }
        }
        items.addAll(pendingItems);
        showContent();
    }

    private void openDepartment(DepartmentModel item) {
        // Opens the child unit in a new instance of this screen; isSub from the model picks which
        // mode that instance loads.
        Intent intent = new Intent(this, DepartmentActivity.class);
        intent.putExtra("title", item.getName());
        intent.putExtra("requestId", item.getId());
        intent.putExtra("isSub", item.isSub());
        intent.putExtra("companyId", item.getCompanyId());
        startActivity(intent);
    }

    private void openProfile(ProfileModel item) {
        Intent intent = new Intent(this, ProfileActivity.class);
        // The profile is opened by employee id and company id, not by uid.
        intent.putExtra("employeeId", item.getEmployeeId());
        intent.putExtra("companyId", item.getCompanyId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the transaction held in saveTask, and only if it has not already been
        // cancelled.
        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel();
        }
    }
}
