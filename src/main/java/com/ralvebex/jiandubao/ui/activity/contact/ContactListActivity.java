/*
 * Shows the user's frequent contacts as an expandable list with two fixed groups: external
 * contacts first, then enterprise contacts, each led by an add row. The presenter delivers
 * contacts to showCommonContacts, which sorts them into the two groups and calls refreshList to
 * bind or update the adapter. Pull-to-refresh and an ADDCONTACT event both reload from page 1.
 * Taps open add, profile or edit screens. Long-pressing a real contact offers removal, which
 * deletes it through the presenter and drops it from the local list. The groups list is shared
 * with the adapter, so it is changed in place and never replaced.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.CommonContactRequest;
import com.ralvebex.jiandubao.bean.CommonContactResponse;
import com.ralvebex.jiandubao.bean.ExpandableGroupEntity;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.presenter.ContactBookPresenter;
import com.ralvebex.jiandubao.contract.view.CommonContactView;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.ui.adapter.ExpandableContactAdapter;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.StickyHeaderLayout;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.adapter.BaseExpandableAdapter;
import com.ralvebex.jiandubao.widget.adapter.ExpandableViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ContactListActivity extends BasePresenterActivity<ContactBookPresenter> implements View.OnClickListener, OnRefreshListener, BaseExpandableAdapter.OnGroupClickListener, BaseExpandableAdapter.OnChildClickListener, CommonContactView, BaseExpandableAdapter.OnChildLongClickListener {

    LinearLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    InputSearch mInputSearch;
    SmartRefreshLayout mRefreshLayout;
    StickyHeaderLayout mStickyLayout;
    RecyclerView mRecyclerView;

    /**
     * Index 0 is the external group and index 1 the enterprise group, as built by
     * addDefaultGroups. showCommonContacts and onChildClick depend on these positions and on each
     * group's child 0 being its add row.
     */
    private ArrayList<ExpandableGroupEntity> groups = new ArrayList<>();
    private ExpandableContactAdapter adapter;
    private CommonContactRequest contactRequest;
    /**
     * Only ever set to 1 in this class; with pageSize at Integer.MAX_VALUE the whole list comes
     * back in one page.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initData() {
        // The presenter and request are created on the first call and reused on later reloads, so
        // only the page number changes between calls.
        if (presenter == null) {
            presenter = new ContactBookPresenter(this, this);
        }
        if (contactRequest == null) {
            contactRequest = new CommonContactRequest();
            contactRequest.employeeId = dataManager.getEmployeeId();
            // Asking for Integer.MAX_VALUE rows gets everything in one page, which is why
            // load-more is turned off in initViews.
            contactRequest.pageSize = Integer.MAX_VALUE;
        }
        contactRequest.page = page;
        presenter.loadCommonContacts(contactRequest);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        // Registered here and unregistered in onDestroy, so onEvent receives events only while the
        // activity is alive.
        EventBus.getDefault().register(this);
        mTvTitle.setText("常用联系人");
        mFlBack.setOnClickListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInputSearch.setOnViewClickListener(new OpenContactSearchListener(this));
        mStickyLayout.setSticky(true);

        // The placeholder groups are bound right away, so the add rows show before any contacts
        // arrive.
        addDefaultGroups();
        refreshList();
    }

    /**
     * Builds the two fixed groups, each expanded and holding one add row with the add icon.
     * Calling it again without clearing groups would append a second pair and shift the expected
     * indexes.
     */
    private void addDefaultGroups() {
        ExpandableGroupEntity group = new ExpandableGroupEntity();
        group.setHeader("外部联系人");
        group.setExpand(true);
        ProfileModel child = new ProfileModel();
        child.setRealname("添加外部联系人");
        child.setAvatarIcon(R.mipmap.ic_add);
        ArrayList<ProfileModel> items = new ArrayList<>();
        items.add(child);
        group.setChildren(items);
        groups.add(group);

        group = new ExpandableGroupEntity();
        group.setHeader("企业通讯录");
        group.setExpand(true);
        child = new ProfileModel();
        child.setRealname("添加企业联系人");
        child.setAvatarIcon(R.mipmap.ic_add);
        items = new ArrayList<>();
        items.add(child);
        group.setChildren(items);
        groups.add(group);
    }

    @Override
    protected void setTextSize(int textSizeFlag) {

    }

    @Override
    public void onClick(View v) {
        hiddenKeyBords(v);
        int id = v.getId();
        if (id == R.id.mFlBack) {
            finish();
        }
    }

    @Override
    public void onGroupClick(BaseExpandableAdapter adapter, ExpandableViewHolder holder, int groupPosition) {
        // The adapter is cast to reach isGroupExpanded and the quiet expand and collapse calls
        // that toggle the tapped group.
        ExpandableContactAdapter contactAdapter = (ExpandableContactAdapter) adapter;
        if (contactAdapter.isGroupExpanded(groupPosition)) {
            contactAdapter.collapseGroupQuietly(groupPosition);
        } else {
            contactAdapter.expandGroupQuietly(groupPosition);
        }
    }

    @Override
    public void onChildClick(BaseExpandableAdapter adapter, ExpandableViewHolder holder, int groupPosition, int childPosition) {
        try {
            // A bad position, or a child that is not a ProfileModel, throws here and is caught
            // below, so the tap then does nothing.
            ProfileModel entity = (ProfileModel) groups.get(groupPosition).getChildren().get(childPosition);
            Intent intent = new Intent();
            // Child 0 is the add row: in group 0 it opens AddOutContactActivity, otherwise
            // AddInnerContactActivity.
            if (childPosition == 0) {
                intent.setClass(this, groupPosition == 0 ? AddOutContactActivity.class : AddInnerContactActivity.class);
            } else {
                // Type 1 contacts open their profile by contact uid in the current company. Other
                // types reopen AddOutContactActivity with the whole model passed as the "data"
                // extra.
                if (entity.getType() == 1) {
                    intent.setClass(this, ProfileActivity.class);
                    intent.putExtra("employeeId", entity.getContactUid());
                    intent.putExtra("companyId", dataManager.getCompanyId());
                } else {
                    intent.setClass(this, AddOutContactActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", entity);
                    intent.putExtras(bundle);
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showCommonContacts(CommonContactResponse result) {
        if (result != null && result.items != null) {
            // On page 1 the groups are rebuilt from scratch so a refresh does not add contacts
            // twice. For example, items of types 2, 1 and 1 leave group 0 with its add row plus
            // one contact, and group 1 with its add row plus two.
            if (page == 1) {
                groups.clear();
                addDefaultGroups();
            }
            // type 1 goes to the enterprise group, everything else to the external group
            for (ProfileModel item : result.items) {
                ExpandableGroupEntity group;
                if (item.getType() == 1) {
                    group = groups.get(1);
                } else {
                    // Only non-type-1 items get this icon; enterprise items keep the avatar they
                    // arrived with.
                    item.setAvatarIcon(R.mipmap.ic_contact_success);
                    group = groups.get(0);
                }
                group.getChildren().add(item);
            }
        }
        // Runs even for a null result, so the refresh indicator is always stopped.
        refreshList();
    }

    @Override
    public void refreshCommonContacts() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the page makes showCommonContacts rebuild the groups rather than add to them.
        page = 1;
        initData();
    }

    private void refreshList() {
        // The adapter is built once over the shared groups list and registers this activity for
        // group, child and long-click callbacks. Later calls only notify it of in-place changes.
        if (adapter == null) {
            adapter = new ExpandableContactAdapter(this, groups);
            adapter.setOnGroupClickListener(this);
            adapter.setOnChildClickListener(this);
            adapter.setOnChildLongClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataChanged();
        }
        // Both indicators are finished on every update, so a pull-to-refresh never stays spinning.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public boolean onChildLongClick(BaseExpandableAdapter adapter, final ExpandableViewHolder holder, final int groupPosition, final int childPosition) {
        // Group and child positions are captured when pressed and used later by the dialog
        // listener. Child 0 is the "add" row and is never offered for removal.
        if (childPosition == 0) {
            return false;
        }
        // The dialog listener receives this activity and the pressed positions. Returning true
        // marks the long press as handled.
        UiUtils.showCenterDialog(new CustomAlertDialog(this, "确定从常用联系人中移除？", new ContactActionListener(this, groupPosition, childPosition)));
        return true;
    }

    /**
     * Package-private, so other classes in this package can trigger a removal. It records a
     * tracking event, asks the presenter to delete by contact id, and removes the row locally at
     * once without waiting for the server's reply.
     */
    void deleteContact(int groupPosition, int childPosition) {
        try {
            // An out-of-range position throws here, before tracking, deletion or removal, so
            // nothing changes.
            ProfileModel item = (ProfileModel) groups.get(groupPosition).getChildren().get(childPosition);
            trackEvent("ZYB_DELETE_CONTACT", new String[]{"contactUid", "name"}, String.valueOf(item.getId()), item.getName());
            presenter.deleteContact(item.getId());
            groups.get(groupPosition).getChildren().remove(childPosition);
            refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(AppEvent event) {
        // An added contact triggers a full reload from page 1, so it appears in its group.
        if (event.type == EventType.ADDCONTACT) {
            page = 1;
            initData();
        }
    }
}
