/*
 * Shows a single-choice list of people fetched from the server and returns the picked person to
 * the caller. initData turns the people already chosen, passed as JSON in the dutyList extra, into
 * a comma-separated id string, then sends the request through the presenter. showPhone rebuilds
 * the rows and pre-checks those ids. onItemClick narrows the choice to one person, and the confirm
 * button returns the selection under result code 1000. A 1000 result coming back from any screen
 * started for a result is passed straight through to this screen's caller.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.UploadPresenter;
import com.ralvebex.jiandubao.view.RegisterView;
import com.ralvebex.jiandubao.ui.adapter.ContactSelectAdapter;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class JiWeiListActivity extends BasePresenterActivity<UploadPresenter>
        implements View.OnClickListener, OnItemClickListener, RegisterView{

    RelativeLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    FrameLayout mFlRight;
    TextView mTvRight;
    InputSearch mInputSearch;
    RecyclerView mRecyclerView;
    LinearLayout mLlChoose;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;

    private List<ContactLayoutModel> contacts=new ArrayList<>();
    private ContactSelectAdapter adapter;

    List<ContactLayoutModel> selectedContacts =new ArrayList<>();
    private String selectedIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiwei_list;
    }

    @Override
    protected void initData() {

         //得到已经选择的人员
        String dutyList = getIntent().getStringExtra("dutyList");
        // The extra is a JSON array of profiles. Ids are joined in order, so profiles with ids 5
        // and 9 give "5,9", which showPhone later splits to pre-check those rows.
        if (!isEmpty(dutyList)) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The type token supplies Gson with the generic list type, which a plain class literal
            // cannot express.
            List<ProfileModel> list = gson.fromJson(dutyList, new ProfileListTypeToken(JiWeiListActivity.this).getType());
            for (ProfileModel profileModel : list) {
                selectedIds = isEmpty(selectedIds) ?  profileModel.getId()+"":selectedIds+","+ profileModel.getId();
            }
        }
        mTvTitle.setText("发送到");

        // The presenter is created and attached here, before requestDutyList calls it directly.
        presenter=new UploadPresenter();
        presenter.attachView(this);

        requestDutyList();
    }

    private void requestDutyList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The request body is the JSON object {"moduleType":7} sent as UTF-8 JSON. If building
            // it throws, the error is only printed and no request is sent.
            jsonObject.put("moduleType", 7);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            presenter.upload(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.colorPrimary), 0.0F);

        mFlBack.setOnClickListener(this);

        mInputSearch.setOnViewClickListener(new SearchJiWeiClickListener(this));

        mLlChoose.setVisibility(View.GONE);

        mFlRight.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("确定");

        //填充emptylayout
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_imageView_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_textView_empty);
        emptyText.setText("暂无数据");
        emptyImage.setImageResource(R.mipmap.icon_placeholder_department);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This first call runs before any data arrives, so it creates the adapter and shows the
        // empty view.
        refreshList();
    }

    /**
     * The adapter is created once over the same contacts list that showPhone and onItemClick
     * change, and is only notified after that. The empty view is removed on every call and
     * re-added only when the list has no rows, sized to the screen height minus the offset from
     * UserPermissions.
     */
    private void refreshList() {
        if (adapter == null) {
            adapter = new ContactSelectAdapter(this, true, contacts, this);
            mRecyclerView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.removeEmptyView();
        if (contacts.size() == 0) {
            adapter.setEmptyView(emptyView, screenHeight - UserPermissions.getOffsetHeight());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // This is single choice. Every row is unchecked, then the tapped row is checked. The
        // selection list is replaced by one new entry of view type 1 for the same member, so
        // selectedIds then holds just that one id.
        ContactLayoutModel model = contacts.get(position);
        for (ContactLayoutModel c : contacts) {
            c.checked = false;
        }
        contacts.get(position).checked = true;
        selectedContacts.clear();
        ContactLayoutModel m = new ContactLayoutModel();
        m.viewType = 1;
        m.member = model.member;
        selectedContacts.add(m);
        selectedIds = model.member.getId()+"";
        refreshList();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void setTextSize(int sizeValue) {
        // Size 0 picks the small theme, 2 the large one, and any other value the normal one.
        switch (sizeValue) {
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
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 1000 and non-null data is forwarded unchanged to this screen's
        // caller, after which this screen also closes. Other results are ignored.
        if (data != null && resultCode == 1000) {
            setResult(1000, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back breaks out of the switch and reaches finish without setting a result.
            case R.id.fl_back:
                break;
            case R.id.fl_right:
                // With nothing selected, a confirm tap returns before finish, so the screen stays
                // open.
                if (selectedContacts.size() == 0) {
                    return;
                }
                List<ProfileModel> list = new ArrayList<>();
                for (ContactLayoutModel m : selectedContacts) {
                    ProfileModel profileModel = new ProfileModel();
                    profileModel.setId(m.member.getId());
                    profileModel.setName(m.member.getName());
                    list.add(profileModel);
                }
                Intent intent = new Intent();
                // The name extra comes from the first selected person. After a tap the selection
                // holds one entry, but after showPhone it can hold one entry per pre-chosen id
                // that the server returned.
                intent.putExtra("name", list.get(0).getName());
                intent.putExtra("dutyList", new com.google.gson.Gson().toJson(list));
                setResult(1000, intent);
                break;
            default:
                // Any other view id returns without finishing.
                return;
        }
        finish();
    }

    @Override
    public void showPhone(String body) {
        // Both lists are rebuilt from scratch on each reply, so earlier rows and selections are
        // dropped before the new body is parsed.
        contacts.clear();
        selectedContacts.clear();
        if (!isEmpty(body)) {
            com.google.gson.Gson gson = new com.google.gson.Gson();

            List<ProfileModel> list = gson.fromJson(body, new JiWeiProfileListTypeToken(JiWeiListActivity.this).getType());
            // The map is keyed by each previously chosen id parsed as a long. Only its keys are
            // used, for the lookup below.
            HashMap<Long, String> ids = new HashMap<>();
            if (!isEmpty(selectedIds)) {
                String[] idParts = selectedIds.split(",");
                for (String e : idParts) {
                    ids.put(Long.parseLong(e), e);
                }
            }

            for (ProfileModel data : list) {
                ContactLayoutModel  m;
                // A pre-chosen profile yields two entries: one of view type 1 added to the
                // selection list, and a checked row of view type 0 for the visible list. Other
                // profiles yield only an unchecked row.
                if (ids.containsKey(data.getId())) {

                    m = new ContactLayoutModel();
                    m.member = data;
                    m.viewType = 1;
                    selectedContacts.add(m);

                    m = new ContactLayoutModel();
                    m.member = data;
                    m.viewType = 0;
                    m.checked = true;
                }else{
                    m = new ContactLayoutModel();
                    m.member = data;
                    m.viewType = 0;
                }
                contacts.add(m);
            }
        }

        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
