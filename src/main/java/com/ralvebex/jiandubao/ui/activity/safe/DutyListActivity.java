/*
 * Shows a list of people loaded through PersonListPresenter, lets the user tick any number of them
 * and returns the ticks as JSON. initData reads the intent extras, keeps the ids of people picked
 * earlier and asks the presenter for the list. The presenter answers through showPersons, which
 * rebuilds both lists and pre-ticks the remembered ids. mContacts feeds the main list and
 * mSelectedContacts the horizontal strip of picks; every click, select-all toggle or reload
 * changes them and then refreshes the adapters and the submit button. Results go back with result
 * code 1000 and the extras "name" and "dutyList".
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.PersonListPresenter;
import com.ralvebex.jiandubao.ui.adapter.ContactSelectAdapter;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DutyListActivity extends BasePresenterActivity<PersonListPresenter> implements View.OnClickListener, OnItemClickListener, PersonListPresenter.PersonListView {

    RelativeLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    FrameLayout mFlRight;
    TextView mTvRight;
    InputSearch mInputSearch;
    RecyclerView mRecyclerView;
    RecyclerView mRvChoose;
    Button mBtnSubmit;
    LinearLayout mLlChoose;
    /**
     * Created on the first refreshContactList call over mContacts, with this activity as its item
     * listener.
     */
    private ContactSelectAdapter mAdapter;
    private List<ContactLayoutModel> mContacts = new ArrayList<>();
    /**
     * Separate wrapper objects with viewType 1 that share the member of the ticked row;
     * onItemClick finds them again by that shared reference.
     */
    private List<ContactLayoutModel> mSelectedContacts = new ArrayList<>();
    private ContactSelectAdapter mChooseAdapter;
    /**
     * Null when the intent carries no earlier picks; never cleared, so each showPersons call
     * reapplies it.
     */
    private String mSelectedIds;
    private View mEmptyView;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    private int mModuleType;
    int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duty_list;
    }

    @Override
    protected void initData() {
        // The caller may pass people who were chosen earlier as JSON. Only their ids are kept,
        // joined by commas; ids 3 and 7 give "3,7". showPersons matches them against the loaded
        // list.
        String dutyListJson = getIntent().getStringExtra("dutyList");
        mModuleType = getIntent().getIntExtra("moduleType", 1);
        if (!isEmpty(dutyListJson)) {
            // The element type comes from DutyListRequestCallback; the parsed entries are used
            // only for their ids.
            List<ProfileModel> selectedContacts = (List<ProfileModel>) new com.google.gson.Gson().fromJson(dutyListJson, new DutyListRequestCallback(this).getType());
            for (ProfileModel contact : selectedContacts) {
                if (isEmpty(mSelectedIds)) {
                    mSelectedIds = contact.getId() + "";
                } else {
                    mSelectedIds = mSelectedIds + "," + contact.getId();
                }
            }
        }
        mType = getIntent().getIntExtra("type", 1);
        // Only type 2 with module type 6 gets the first title; every other pair, including the
        // defaults 1 and 1, gets the second.
        if (mType == 2 && mModuleType == 6) {
            mTvTitle.setText("选择通知接收人");
        } else {
            mTvTitle.setText("选择企业负责人");
        }
        presenter = new PersonListPresenter(this, this);
        sendModuleType();
    }

    private void sendModuleType() {
        try {
            // The body is a JSON object holding only the module type, for example
            // {"moduleType":6}; mType travels as a separate argument.
            JSONObject json = new JSONObject();
            json.put("moduleType", mModuleType);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            presenter.loadPersonListByType(body, mType, mModuleType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.0f);
        mFlBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mInputSearch.setOnViewClickListener(new DutyListClickListener(this));
        mFlRight.setOnClickListener(this);
        // The label doubles as the select-all state: onClick reads this text to decide whether the
        // right button ticks or unticks every row.
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("全选");
        // Inflated against the list's parent for layout parameters but not attached;
        // refreshContactList hands it to the adapter when the list is empty.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_common, (ViewGroup) mRecyclerView.getParent(), false);
        mIvEmpty = mEmptyView.findViewById(R.id.iv_empty);
        mTvEmpty = mEmptyView.findViewById(R.id.tv_desc);
        mTvEmpty.setText("暂无数据");
        mIvEmpty.setImageResource(R.mipmap.ic_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRvChoose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Creates both adapters over the still-empty lists, so later refreshes only notify them of
        // changes.
        refreshContactList();
        refreshChooseList();
    }

    @Override
    public void onItemClick(View view, int position) {
        ContactLayoutModel contact = mContacts.get(position);
        if (contact.checked) {
            contact.checked = false;
            for (ContactLayoutModel selectedContact : mSelectedContacts) {
                // Compared by reference: each strip entry shares the member object of the row it
                // came from, so this finds that row's entry, and the loop stops after the one
                // removal.
                if (contact.member == selectedContact.member) {
                    mSelectedContacts.remove(selectedContact);
                    break;
                }
            }
        } else {
            contact.checked = true;
            ContactLayoutModel selectedContact = new ContactLayoutModel();
            selectedContact.viewType = 1;
            selectedContact.member = contact.member;
            mSelectedContacts.add(selectedContact);
        }
        refreshContactList();
        refreshSelectAllText();
        refreshChooseList();
    }

    private void refreshChooseList() {
        // With two picks the button reads 确定(2); with none it is made unclickable and shows the
        // bare label.
        if (mSelectedContacts.size() > 0) {
            mBtnSubmit.setClickable(true);
            mBtnSubmit.setText(String.format("确定(%s)", String.valueOf(mSelectedContacts.size())));
        } else {
            mBtnSubmit.setClickable(false);
            mBtnSubmit.setText("确定");
        }
        if (mChooseAdapter == null) {
            // The strip adapter gets no item listener, unlike the main list.
            mChooseAdapter = new ContactSelectAdapter(this, mSelectedContacts, null);
            mRvChoose.setAdapter(mChooseAdapter);
        } else {
            mChooseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String message) {
        showToastMessage(message);
    }

    private void refreshContactList() {
        if (mAdapter == null) {
            mAdapter = new ContactSelectAdapter(this, mContacts, this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The empty view is taken off first and added back only while there are no rows, sized to
        // the screen height minus the toolbar height.
        mAdapter.removeEmptyView();
        if (mContacts.size() == 0) {
            mAdapter.setEmptyView(mEmptyView, screenHeight - UserPermissions.getToolbarHeight());
        }
    }

    private void refreshSelectAllText() {
        // Compares counts only: with 3 rows and 3 picks the label becomes the cancel text; with 0
        // rows it stays the select-all text even though the counts match.
        if (mSelectedContacts.size() == mContacts.size() && mSelectedContacts.size() != 0) {
            mTvRight.setText("取消全选");
        } else {
            mTvRight.setText("全选");
        }
    }

    @Override
    public void showPersons(String personList) {

        // Both lists are emptied first, so an empty or null reply leaves no rows and no picks, and
        // clicks made before a reload are dropped.
        mContacts.clear();
        mSelectedContacts.clear();
        if (!isEmpty(personList)) {
            List<ProfileModel> contacts = (List<ProfileModel>) new com.google.gson.Gson().fromJson(personList, new DutyListResponseCallback(this).getType());
            Map<Long, String> existId = new HashMap<>();
            if (!isEmpty(mSelectedIds)) {
                // With mSelectedIds "3,7" the map gets keys 3 and 7; a part that is not a number
                // makes Long.parseLong throw.
                String[] ids = mSelectedIds.split(",");
                for (String id : ids) {
                    existId.put(Long.parseLong(id), id);
                }
            }
            for (ProfileModel profileModel : contacts) {
                ContactLayoutModel contactLayoutModel;
                // For loaded ids 3, 5 and 7 this yields rows 3 and 7 ticked, row 5 unticked, and
                // two strip entries, each sharing its row's member.
                if (existId.containsKey(profileModel.getId())) {
                    ContactLayoutModel newModel = new ContactLayoutModel();
                    newModel.member = profileModel;
                    newModel.viewType = 1;
                    mSelectedContacts.add(newModel);
                    contactLayoutModel = new ContactLayoutModel();
                    contactLayoutModel.member = profileModel;
                    contactLayoutModel.viewType = 0;
                    contactLayoutModel.checked = true;
                } else {
                    contactLayoutModel = new ContactLayoutModel();
                    contactLayoutModel.member = profileModel;
                    contactLayoutModel.viewType = 0;
                }
                mContacts.add(contactLayoutModel);
            }
        }
        refreshChooseList();
        refreshContactList();
    }

    @Override
    protected void setTextSize(int type) {
        // 0 selects the small text theme, 2 the big one and any other value the normal one.
        switch (type) {
            case 0:
                setTheme(R.style.Res_Theme_TextSize_Small);
                break;
            case 2:
                setTheme(R.style.Res_Theme_TextSize_Big);
                break;
            default:
                setTheme(R.style.Res_Theme_TextSize_Normal);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 1000 and data are handled; any other result leaves this screen
        // open.
        if (data != null && resultCode == 1000) {

            // With no current picks the returned data passes through unchanged.
            if (mSelectedContacts.size() > 0) {
                String dutyList = data.getStringExtra("dutyList");
                if (!isEmpty(dutyList)) {
                    List<ProfileModel> selectedContacts = (List<ProfileModel>) new com.google.gson.Gson().fromJson(dutyList, new DutyListSubmitCallback(this).getType());
                    Map<Long, ProfileModel> contactMap = new HashMap<>();
                    // Current picks go in first, so a returned person with the same id keeps the
                    // local member; for picks 3 and 5 and returned 5 and 9 the list holds 3, 5 and
                    // 9, in the HashMap's order rather than the order of picking.
                    for (ContactLayoutModel contact : mSelectedContacts) {
                        contactMap.put(contact.member.getId(), contact.member);
                    }
                    for (ProfileModel profileModel : selectedContacts) {
                        if (!contactMap.containsKey(profileModel.getId())) {
                            contactMap.put(profileModel.getId(), profileModel);
                        }
                    }
                    List<ProfileModel> selectedList = new ArrayList<>(contactMap.values());
                    data.putExtra("dutyList", new com.google.gson.Gson().toJson(selectedList));
                }
            }
            setResult(1000, data);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_submit:
                if (mSelectedContacts.size() == 0) {
                    return;
                }
                // Copies carry only id and name, so other fields of the loaded people are not
                // returned.
                List<ProfileModel> resultList = new ArrayList<>();
                for (ContactLayoutModel member : mSelectedContacts) {
                    ProfileModel model = new ProfileModel();
                    model.setId(member.member.getId());
                    model.setName(member.member.getName());
                    resultList.add(model);
                }
                Intent intent = new Intent();
                // One pick gives that person's name; three picks give the first name followed by
                // 等3人.
                String name = resultList.size() > 1 ? resultList.get(0).getName() + "等" + resultList.size() + "人" : resultList.get(0).getName();
                intent.putExtra("name", name);
                intent.putExtra("dutyList", new com.google.gson.Gson().toJson(resultList));
                setResult(1000, intent);
                finish();
                break;
            case R.id.fl_right:
                // The current label decides the branch; both branches clear the picks first, so
                // select-all never doubles an entry.
                String state = mTvRight.getText().toString();
                mSelectedContacts.clear();
                if (state.equals("取消全选")) {
                    for (ContactLayoutModel member : mContacts) {
                        member.checked = false;
                    }
                    mTvRight.setText("全选");
                } else {
                    for (ContactLayoutModel member : mContacts) {
                        member.checked = true;
                        ContactLayoutModel contactChoose = new ContactLayoutModel();
                        contactChoose.viewType = 1;
                        contactChoose.member = member.member;
                        mSelectedContacts.add(contactChoose);
                    }
                    mTvRight.setText("取消全选");
                }
                refreshContactList();
                refreshChooseList();
                break;
        }
    }
}
