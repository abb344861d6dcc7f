/*
 * Lists entries that can be added as contacts, page by page, and adds the one the user taps.
 * initData posts the current employee id, the minEmployeeId cursor and pageSize to the
 * ContactPresenter, which answers through showContacts; that parses the JSON, moves the cursor and
 * fills the contacts list shown by the ProfileListAdapter. Pull-to-refresh starts from the first
 * page, load-more continues from the cursor, and a successful add drops the row and posts an
 * ADDCONTACT event.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.ContactPresenter;
import com.ralvebex.jiandubao.view.ReplyView;
import com.ralvebex.jiandubao.ui.adapter.ProfileListAdapter;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Pages through ProfileModel entries using the last loaded employee id as a cursor, and adds a
 * chosen one as a contact. Page data arrives as JSON in showContacts.
 */
public class AddInnerContactActivity extends BasePresenterActivity<ContactPresenter> implements View.OnClickListener, OnRefreshLoadMoreListener, ReplyView, OnItemClickListener {
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    InputSearch mInputSearch;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private long minEmployeeId = 0;
    /**
     * Page size sent as count, and the bound below which showContacts treats a page as the last.
     */
    private int pageSize = 10;
    /**
     * This same list object is given to the adapter, so it is cleared and refilled in place
     * instead of being replaced.
     */
    private List<ProfileModel> contacts = new ArrayList<>();
    private ProfileListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_inner_contact;
    }

    @Override
    protected void initData() {
        // initData runs again for every refresh and load-more, so the presenter is created and
        // attached only on the first call.
        if (presenter == null) {
            presenter = new ContactPresenter(this);
            presenter.attachView(this);
        }
        try {
            JSONObject object = new JSONObject();
            // All three values go as strings; the first page sends minEmployeeId "0" and count
            // "10".
            object.put("employeeId", String.valueOf(UserPermissions.getEmployeeId()));
            object.put("minEmployeeId", String.valueOf(minEmployeeId));
            object.put("count", String.valueOf(pageSize));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            presenter.importContacts(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("添加常用联系人");
        mFlBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mInputSearch.setVisibility(View.VISIBLE);
        mInputSearch.setHintText("搜索姓名/职务/手机号/备注");
        mInputSearch.setOnViewClickListener(new OpenSearchNotContactListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mInputSearch.setTextChangeListener(new SearchTextChangeListener(this));
        // Attaches the adapter while the list is still empty, before the first page arrives.
        refreshList();
    }

    @Override
    protected void setTextSize(int size) {

    }

    @Override
    public void onItemChildClick(View v, int position) {
        // position indexes contacts directly, so the adapter's rows must follow the list order.
        ProfileModel model = contacts.get(position);
        switch (v.getId()) {
            case R.id.ll_item:
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("employeeId", model.getId());
                intent.putExtra("companyId", UserPermissions.getCompanyId());
                startActivity(intent);
                break;
            // The add request carries position to addContactAt; onContactAdded then removes the
            // entry at the index it is given.
            case R.id.tv_avatar_status:
                try {
                    JSONObject object = new JSONObject();
                    object.put("contactUid", model.getId());
                    object.put("employeeId", UserPermissions.getEmployeeId());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                    trackEvent("ZYB_ADD_INTERNAL", new String[]{"contactUid", "name"}, String.valueOf(model.getId())
                            , model.getName());
                    presenter.addContactAt(body, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // Requests the next page after the last loaded employee
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    // Reloads the list from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRefreshLayout.setEnableLoadMore(true);
        // Resetting the cursor to 0 makes showContacts replace the list instead of appending.
        minEmployeeId = 0;
        initData();
    }


    @Override
    public void showContacts(String data) {
        // Empty data or an empty page leaves list and cursor untouched, yet refreshList still runs
        // so the indicators stop.
        if (!isEmpty(data)) {
            Gson gson = new Gson();
            // getType() gives Gson the generic list type, so elements are built as ProfileModel
            // objects rather than plain maps.
            List<ProfileModel> list = gson.fromJson(data, new ProfileListTypeToken(this).getType());
            if (null != list && list.size() > 0) {
                // A page shorter than pageSize, e.g. 7 of 10, is treated as the last one. setEnableLoadMore(false)
                // is called here, and setEnableLoadMore(true) again only on reload.
                if (list.size() < pageSize) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
                // Must be checked before the cursor is moved below, since afterwards it is no
                // longer 0.
                if (minEmployeeId == 0) {
                    contacts.clear();
                }
                // The last element's id becomes the cursor; a page ending with id 57 makes the
                // next request send minEmployeeId "57".
                minEmployeeId = list.get(list.size() - 1).getId();
                contacts.addAll(list);
            }
        }
        refreshList();
    }

    @Override
    public void onContactAdded(int count) {
        showToast("添加成功！");
        // Out-of-range indexes are skipped, e.g. 5 when only 5 entries remain, but the list is
        // still redrawn and the event still posted.
        if (contacts.size() > count && count >= 0) {
            contacts.remove(count);
        }
        adapter.notifyDataSetChanged();
        hiddenKeyBords(mInputSearch);
        AppEvent event = new AppEvent(EventType.ADDCONTACT);
        EventBus.getDefault().post(event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                hiddenKeyBords(v);
                finish();
                break;
        }
    }

    private void refreshList() {
        // The adapter is built once over the contacts list. Later calls only invoke adapter.notifyDataSetChanged().
        if (adapter == null) {
            adapter = new ProfileListAdapter(this, UserPermissions.getCurrentUser(), contacts, this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Both are finished on every call, so whichever of refresh or load-more is running stops
        // its indicator.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView done on the first initData call.
        presenter.detachView();
    }
}
