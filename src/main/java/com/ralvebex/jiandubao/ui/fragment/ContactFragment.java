/*
 * Shows a company's contact index as a list of typed rows: company header (type 1), frequent
 * contacts (2), departments and sub-companies (3) and members (4). Online, the presenter loads the
 * index, and showContactIndex rebuilds layoutItems, writes company, department, sub-company and
 * member entities to Realm in async transactions, then asks the presenter for members changed
 * since the stored update time. Offline, or when the load fails, observeCompany rebuilds the list
 * from that cache through chained async queries: company, departments, sub-companies.
 * Pull-to-refresh and a CHANGE_COMPANY event both rerun initData.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterFragment;
import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.bean.ContactIndexModel;
import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.DepartmentModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.ContactBookPresenter;
import com.ralvebex.jiandubao.contract.view.ContactIndexView;
import com.ralvebex.jiandubao.dbentity.CompanyEntity;
import com.ralvebex.jiandubao.dbentity.DepartmentEntity;
import com.ralvebex.jiandubao.dbentity.ProfileEntity;
import com.ralvebex.jiandubao.dbentity.SubCompanyEntity;
import com.ralvebex.jiandubao.dbentity.UserConfigEntity;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.http.NetworkUtils;
import com.ralvebex.jiandubao.ui.activity.contact.ContactListActivity;
import com.ralvebex.jiandubao.ui.activity.contact.DepartmentActivity;
import com.ralvebex.jiandubao.ui.activity.contact.ProfileActivity;
import com.ralvebex.jiandubao.ui.adapter.ContactListAdapter;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.socks.library.KLog;

import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactFragment extends BasePresenterFragment<ContactBookPresenter> implements ContactIndexView, OnItemClickListener, OnRefreshListener {

    /**
     * Assigned by the generated view binder, so these stay package-private and are unset until
     * binding runs.
     */
    LinearLayout mToolbar;
    SmartRefreshLayout mRefreshLayout;
    InputSearch mInputSearch;
    RecyclerView mRecyclerView;
    LinearLayout mLlLoad;
    /**
     * Created by the first refreshList call and then reused.
     */
    private ContactListAdapter adapter;
    /**
     * Backing list of the adapter; onItemClick reads it by adapter position, so row order here is
     * the on-screen order.
     */
    List<com.ralvebex.jiandubao.bean.ContactLayoutModel> layoutItems = new ArrayList<>();
    /**
     * Collects cached departments on the offline path and is cleared in bindCompany;
     * showContactIndex uses a local of the same name instead.
     */
    List<DepartmentModel> departmentList = new ArrayList<>();

    /**
     * Members shown on the current index, keyed by uid. saveContactMembers skips uids found here. It is
     * cleared whenever the list is rebuilt.
     */
    HashMap<Long, ProfileModel> memberMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initViews(View rootView) {
        // Paired with the unregister in onDestroy(). EventBus rejects a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this);
        StatusBarUtils.applyStatusBarPadding(getActivity(), mToolbar);

        mInputSearch.setOnViewClickListener(new ContactSearchClickListener(this));
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; it calls onRefresh, which reloads through initData.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // A RecyclerView lays out nothing without a layout manager, so it is set before
        // refreshList attaches the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // layoutItems is still empty here, so this call creates the adapter and ends any refresh
        // state; rows arrive in later rebuilds.
        refreshList();
    }

    /**
     * The adapter is created once over layoutItems. Later calls only call adapter.notifyDataSetChanged(), so rebuilds
     * must mutate layoutItems in place and never reassign it.
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new ContactListAdapter(getActivity(), layoutItems, this);
            mRecyclerView.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }
        // Reached on every path, so a pull-to-refresh spinner always stops once the list is
        // refreshed, including after an error message.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void initData() {
        // The presenter is created lazily and then reused. mLlLoad stays visible until
        // showContactIndex or onContactIndexFailed hides it.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (null == presenter) {
                presenter = new ContactBookPresenter(getActivity(), this);
            }
            mLlLoad.setVisibility(View.VISIBLE);
            presenter.loadContactIndex();
        }
        else {
            // Offline: no presenter call is made and the list is rebuilt only from the Realm
            // cache.
            observeCompany();
        }
    }

    /**
     * Pull-down repeats the first load's network check, so refreshing while offline rereads the
     * cache.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    /**
     * Type 1, the company header, has no click action. Example: rows [company, frequent,
     * department A, member X] and position 2 open DepartmentActivity for A.
     */
    @Override
    public void onItemClick(View view, int position) {
        com.ralvebex.jiandubao.bean.ContactLayoutModel model = layoutItems.get(position);
        int viewType = model.viewType;
        if (viewType == 2) {
            openContactList(model.contact);
        }
        else if (viewType == 3) {
            openDepartment(model.department);
        }
        else if (viewType == 4) {
            openProfile(model.member);
        }
    }

    /**
     * Serves the frequent-contacts row, whose ProfileModel is built in this class with only a name
     * set.
     */
    private void openContactList(ProfileModel model) {
        Intent intent = new Intent(getActivity(), ContactListActivity.class);
        intent.putExtra("uid", model.getUid());
        intent.putExtra("companyId", model.getCompanyId());
        startActivity(intent);
    }

    private void openProfile(ProfileModel model) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("employeeId", model.getEmployeeId());
        intent.putExtra("companyId", model.getCompanyId());
        startActivity(intent);
    }

    /**
     * isSub separates sub-companies, flagged in showContactIndex, from departments, so one row
     * type and one activity serve both; requestId holds the department or sub-company id.
     */
    private void openDepartment(DepartmentModel department) {
        Intent intent = new Intent(getActivity(), DepartmentActivity.class);
        intent.putExtra("title", department.getName());
        intent.putExtra("requestId", department.getId());
        intent.putExtra("isSub", department.isSub());
        intent.putExtra("companyId", department.getCompanyId());
        startActivity(intent);
    }

    /**
     * Records the update time under CONTACT_UPDATE_TIME for the current company, member and uid,
     * then saves the listed members not on the index. Example: memberMap holds uids 5 and 7 and
     * the model lists 5, 8 and 9, so only 8 and 9 are saved. A null model does nothing.
     */
    @Override
    public void saveContactMembers(ContactIndexModel model) {
        if (model != null) {
            //最后更新时间
            UserConfigEntity config = new UserConfigEntity();
            config.setCompanyId(dataManager.getCompanyId());
            config.setDbKey("CONTACT_UPDATE_TIME");
            config.setMemberId(dataManager.getMemberId());
            config.setUpdateTime(model.getContactUpdateTime());
            config.setUid(dataManager.getUid());
            // This is a separate async transaction. loadTask never holds it, so onDestroy() cannot cancel
            // it.
            dataManager.getRealm().executeTransactionAsync(realm -> realm.insertOrUpdate(config), () -> KLog.i("insert success"), e -> KLog.i("insert fail"));
            // Index members were already written in showContactIndex with isIndex set, which is
            // why they are left out here.
            if (model.getMemberList() != null && model.getMemberList().size() > 0) {
                RealmList<ProfileEntity> memberList = new RealmList<>();
                for (ProfileModel profile : model.getMemberList()) {
                    if (!memberMap.containsKey(profile.getUid())) {
                        memberList.add(profile.getDBModel());
                    }
                }
                saveEntities(memberList);
            }
        }
    }

    @Override
    public void showContactIndex(ContactIndexModel model) {
        // The loading view is hidden and old rows cleared before the null check, so a null model
        // ends with an empty list.
        mLlLoad.setVisibility(View.GONE);
        layoutItems.clear();
        if (model != null) {
            CompanyBean company = model.getCompany();
            if (company != null) {
                com.ralvebex.jiandubao.bean.ContactLayoutModel companyModel = new com.ralvebex.jiandubao.bean.ContactLayoutModel();
                companyModel.viewType = 1;
                companyModel.company = company;
                layoutItems.add(companyModel);

                // The company is cached with its frequent-contact count, which bindCompany reads
                // back for the second row when offline.
                RealmList<CompanyEntity> companyList = new RealmList<>();
                CompanyEntity companyEntity = new CompanyEntity();
                companyEntity.setId(company.getId());
                companyEntity.setName(company.getName());
                companyEntity.setNameEn(company.getNameEn());
                companyEntity.setLogo(company.getLogo());
                companyEntity.setFrequentContactCount(model.getFrequentContactCount());
                companyList.add(companyEntity);
                saveEntities(companyList);
            }
            // This row is added whenever the model is non-null, even when no company row was
            // added.
            com.ralvebex.jiandubao.bean.ContactLayoutModel contactModel = new com.ralvebex.jiandubao.bean.ContactLayoutModel();
            contactModel.viewType = 2;
            ProfileModel profile = new ProfileModel();
            profile.setName("常用联系人");
            contactModel.contact = profile;
            contactModel.count = model.getFrequentContactCount();
            contactModel.last = true;
            layoutItems.add(contactModel);

            // Departments go into list before sub-companies, so their rows come first.
            List<DepartmentModel> list = new ArrayList<>();
            List<DepartmentModel> departments = model.getDepartmentList();
            List<DepartmentModel> subCompanyList = model.getSubCompanyList();

            RealmList<DepartmentEntity> departmentList = new RealmList<>();

            if (departments != null) {
                // list keeps null entries; the entity loop here and the row loop below each skip
                // them.
                list.addAll(departments);
                for (DepartmentModel dm : departments) {
                    if (dm == null)
                        continue;
                    DepartmentEntity department = new DepartmentEntity();
                    department.setIndex(true);
                    department.setCompanyId(dm.getCompanyId());
                    department.setDid(dm.getId());
                    department.setName(dm.getName());
                    department.setEmployeeCount(dm.getEmployeeCount());
                    departmentList.add(department);
                }
                if (departmentList.size() > 0) {
                    saveEntities(departmentList);
                }
            }

            if (subCompanyList != null) {
                RealmList<SubCompanyEntity> subCompanies = new RealmList<>();
                for (DepartmentModel dm : subCompanyList) {
                    if (dm == null)
                        continue;
                    // Flagging the model itself before it joins list lets openDepartment pass
                    // isSub true for these rows.
                    dm.setSub(true);
                    SubCompanyEntity subCompanyEntity = new SubCompanyEntity();
                    subCompanyEntity.setCompanyId(dm.getCompanyId());
                    subCompanyEntity.setIndex(true);
                    subCompanyEntity.setSubcompanyId(dm.getId());
                    subCompanyEntity.setName(dm.getName());
                    subCompanyEntity.setEmployeeCount(dm.getEmployeeCount());
                    subCompanies.add(subCompanyEntity);
                }
                if (subCompanies.size() > 0) {
                    saveEntities(subCompanies);
                }
                list.addAll(subCompanyList);
            }
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    DepartmentModel department = list.get(i);
                    if (department == null)
                        continue;
                    com.ralvebex.jiandubao.bean.ContactLayoutModel departmentRow = new com.ralvebex.jiandubao.bean.ContactLayoutModel();
                    departmentRow.viewType = 3;
                    departmentRow.department = department;
                    // Only the final index gets last; with three entries, that is i = 2.
                    departmentRow.last = i == (list.size() - 1);
                    layoutItems.add(departmentRow);
                }
            }

            List<ProfileModel> member = model.getMemberList();
            // Cleared before refilling so saveContactMembers filters against this index only, even
            // when the model lists no members.
            memberMap.clear();
            if (member != null && member.size() > 0) {
                RealmList<ProfileEntity> memberList = new RealmList<>();
                for (ProfileModel profile2 : member) {
                    if (profile2 == null)
                        continue;
                    com.ralvebex.jiandubao.bean.ContactLayoutModel memberRow = new com.ralvebex.jiandubao.bean.ContactLayoutModel();
                    memberRow.viewType = 4;
                    // Marks the current user's own row.
                    if (profile2.getUid() == dataManager.getUid()) {
                        memberRow.isSelf = true;
                    }
                    memberRow.member = profile2;
                    layoutItems.add(memberRow);
                    ProfileEntity entity = profile2.getDBModel();
                    // isIndex true is the flag loadProfiles filters on to find index members in
                    // the cache.
                    entity.setIndex(true);
                    memberList.add(entity);
                    memberMap.put(profile2.getUid(), profile2);
                }
                if (memberList.size() > 0) {
                    saveEntities(memberList);
                }
            }
        }

        // Runs even for a null model; refreshList comes last so the adapter sees the rebuilt rows
        // and the refresh spinner stops.
        presenter.loadContactMembers(dataManager.getContactUpdateTime());
        refreshList();
    }

    @Override
    public void onContactIndexFailed(String message) {
        // Falls back to the cached index after showing the error.
        mLlLoad.setVisibility(View.GONE);
        showToast(message);
        observeCompany();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Stops a pending refresh spinner after any message.
        refreshList();
    }

    /**
     * Holds only the latest saveEntities transaction. Each call overwrites it, so onDestroy() cancels at
     * most that one.
     */
    private RealmAsyncTask loadTask;

    private void observeCompany() {
        // Rows and memberMap are emptied and the adapter notified at once, so stale rows do not
        // stay on screen while the async query runs.
        layoutItems.clear();
        memberMap.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        RealmQuery<CompanyEntity> query = dataManager.getRealm().where(CompanyEntity.class);
        query.equalTo("id", dataManager.getCompanyId());
        // findFirstAsync returns at once with an unloaded object; the listener fires when the
        // query completes.
        CompanyEntity entity = query.findFirstAsync();
        entity.addChangeListener(element -> {
            // Removing the listener first makes this run once per observeCompany call. An invalid
            // object means no matching company is cached, and the list is shown empty.
            entity.removeAllChangeListeners();
            if (entity.isValid()) {
                bindCompany((CompanyEntity) element);
            }
            else {
                refreshList();
            }
        });
    }

    /**
     * Adds the same first two rows as showContactIndex, then starts the chained cache reads from
     * departments to sub-companies.
     */
    private void bindCompany(CompanyEntity element) {
        if (element != null) {
            CompanyBean bean = new CompanyBean();
            bean.setNameEn(element.getNameEn());
            bean.setName(element.getName());
            bean.setLogo(element.getLogo());
            bean.setCompanyId(element.getId());

            com.ralvebex.jiandubao.bean.ContactLayoutModel companyModel = new com.ralvebex.jiandubao.bean.ContactLayoutModel();
            companyModel.viewType = 1;
            companyModel.company = bean;
            layoutItems.add(companyModel);

            com.ralvebex.jiandubao.bean.ContactLayoutModel contactModel = new com.ralvebex.jiandubao.bean.ContactLayoutModel();
            contactModel.viewType = 2;
            ProfileModel profile = new ProfileModel();
            profile.setName("常用联系人");
            contactModel.contact = profile;
            contactModel.count = element.getFrequentContactCount();
            contactModel.last = true;
            layoutItems.add(contactModel);

            // loadDepartments appends to departmentList, so it is cleared first to avoid
            // duplicates left by an earlier offline load.
            departmentList.clear();
            //载入总部部门
            loadDepartments();
        }
    }

    /**
     * Finds cached company-level index members: no sub-company, no department, isIndex true. The
     * async results go to a ProfileChangeListener together with this fragment.
     */
    final void loadProfiles() {
        RealmQuery<ProfileEntity> query = dataManager.getRealm().where(ProfileEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        query.equalTo("subcompanyId", 0);
        query.equalTo("departmentId", 0);
        query.equalTo("isIndex", true);
        RealmResults<ProfileEntity> results = query.findAllAsync();
        results.addChangeListener(new ProfileChangeListener(this, results));
    }

    private void loadDepartments() {
        //本公司部门
        RealmQuery<DepartmentEntity> query = dataManager.getRealm().where(DepartmentEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        query.equalTo("isIndex", true);
        // subcompanyId 0 restricts this to the company's own departments.
        query.equalTo("subcompanyId", 0);
        RealmResults<DepartmentEntity> results = query.findAllAsync();
        // Departments are added only when the results have loaded and isValid() holds. loadSubCompanies
        // runs either way, so an empty cache still continues the chain.
        results.addChangeListener((RealmChangeListener<RealmResults<DepartmentEntity>>) element -> {
            // Removed first so later writes to the cached table do not rerun the chain and append
            // the departments again.
            results.removeAllChangeListeners();
            if (results.isLoaded() && results.isValid()) {
                for (DepartmentEntity entity : results) {
                    DepartmentModel model = new DepartmentModel();
                    model.setName(entity.getName());
                    model.setId(entity.getDid());
                    model.setCompanyId(entity.getCompanyId());
                    model.setEmployeeCount(entity.getEmployeeCount());
                    model.setSub(false);
                    departmentList.add(model);
                }
            }
            loadSubCompanies();
        });
    }

    private void loadSubCompanies() {
        RealmQuery<SubCompanyEntity> query = dataManager.getRealm().where(SubCompanyEntity.class);
        query.equalTo("companyId", dataManager.getCompanyId());
        query.equalTo("isIndex", true);
        // Reads every index sub-company of this company; the results and the fragment go to a
        // SubCompanyChangeListener.
        RealmResults<SubCompanyEntity> results = query.findAllAsync();
        results.addChangeListener(new SubCompanyChangeListener(this, results));
    }

    private void saveEntities(RealmList<? extends RealmModel> entities) {
        // Each call starts its own async transaction. Success and failure are only logged, so
        // callers never learn whether the write landed.
        loadTask = dataManager.getRealm().executeTransactionAsync(realm -> {
            realm.insertOrUpdate(entities);
        }, () -> KLog.i("insert success"), e -> KLog.i("insert fail"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel();
        }
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread. Other event types are
     * ignored; a company switch reloads through initData.
     */
    @Subscribe
    public void onEvent(AppEvent event) {
        if (event.type == EventType.CHANGE_COMPANY) {
            initData();
        }
    }

}
