/*
 * Lets the user search for people by keyword and returns the chosen one to the caller. initData
 * reads the current choice id from the intent. A search action on the keyboard sends the keyword
 * through the presenter, and showPhone fills the result list, checking the row whose id equals
 * that choice. Tapping a result posts a choose event on the bus, sets result 1000 with the
 * person's name and a one-element JSON list, and finishes. Until the first reply arrives, a
 * background view is shown in place of the list.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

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
import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.UploadPresenter;
import com.ralvebex.jiandubao.view.RegisterView;
import com.ralvebex.jiandubao.ui.adapter.ContactSelectAdapter;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SearchJiWeiActivity extends BasePresenterActivity<UploadPresenter>
        implements TextView.OnEditorActionListener, OnItemClickListener, View.OnClickListener,RegisterView {

    LinearLayout mToolbar;
    FrameLayout mFlBack;
    InputSearch mSearch;
    RecyclerView mRecyclerView;
    View mBackView;
    LinearLayout mLlChoose;
    LinearLayout mLlLoad;
    TextView mTvLoad;


    private View emptyView;

    private List<ContactLayoutModel> searchResults = new ArrayList<>();
    private List<ContactLayoutModel> selectedContacts = new ArrayList<>();
    private ContactSelectAdapter adapter;
    private long chooseId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_jiwei;
    }

    @Override
    protected void initData() {
        presenter = new UploadPresenter();
        presenter.attachView(this);
        // The id defaults to 0 when the extra is absent, so no row is pre-checked unless a profile
        // has id 0.
        chooseId = getIntent().getLongExtra("chooseId", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.getStatusBarHeight(this);
        StatusBarUtils.applyStatusBarPadding(this,mToolbar);
        mFlBack.setOnClickListener(this);
        mBackView.setVisibility(View.VISIBLE);
        mSearch.setActionListener(this);
        mLlChoose.setVisibility(View.GONE);
        mTvLoad.setText("搜索中...");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, (ViewGroup) mRecyclerView.getParent(), false);
        mSearch.requestInputFocus();
        // The soft keyboard is kept shown as the screen opens, with focus already in the search
        // input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The false argument means the initial state: with no results yet, the list is hidden and
        // the background view is shown.
        updateResults(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A back key-down event closes the screen with a fade, then still goes on to the
            // default handling.
            closeWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(View view, int position) {
        ContactLayoutModel model = searchResults.get(position);
        // The event carries only its type and is posted before the result is set and the screen
        // finishes.
        com.ralvebex.jiandubao.event.AppEvent appEvent = new com.ralvebex.jiandubao.event.AppEvent(EventType.CHOOSE_DUTY);

        EventBus.getDefault().post(appEvent);

        List<ProfileModel> list = new ArrayList<>();

        ProfileModel profileModel = new ProfileModel();
        profileModel.setId(model.member.getId());
        profileModel.setName(model.member.getName());
        list.add(profileModel);

        Intent intent = new Intent();
        // The extras use the same keys and result code as JiWeiListActivity's confirm, so a caller
        // can read either screen's result the same way.
        intent.putExtra("name", list.get(0).getName());
        intent.putExtra("dutyList", new com.google.gson.Gson().toJson(list));
        setResult(1000, intent);

        finish();
    }

    @Override
    public void showMessage(String message) {
        // The loading view is hidden on an error reply as well, so a failed search does not leave
        // it shown.
        mLlLoad.setVisibility(View.GONE);
        showToast(message);
    }

    @Override
    public void showPhone(String body) {
        searchResults.clear();
        selectedContacts.clear();
        if (!isEmpty(body)) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            List<ProfileModel> list = gson.fromJson(body, new SearchProfileTypeToken(SearchJiWeiActivity.this).getType());

            for (ProfileModel d : list) {
                ContactLayoutModel m = new ContactLayoutModel();
                m.member = d;
                // Only a profile whose id equals chooseId is marked checked.
                m.checked = d.getId() == chooseId;
                m.viewType=0;
                searchResults.add(m);
            }

        }
        mLlLoad.setVisibility(View.GONE);
        // Once results arrive, the keyboard is hidden and updateResults(true) shows the list, or
        // the empty view when nothing matched.
        hiddenKeyBords(mSearch);
        updateResults(true);
    }

    @Override
    protected void setTextSize(int sizeValue) {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // There is no break, but this is the only case, so any other id falls out of the
                // switch and is ignored.
                closeWithAnimation();
        }
    }

    /**
     * 关闭当前Activity，并且设置Activity的打开和关闭动画
     */
    private void closeWithAnimation() {
        // overridePendingTransition is called right after finish, so the close uses a fade instead
        // of the default transition.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Only the search action is consumed here. Returning false for any other action leaves
            // it to the editor's default handling.
            case EditorInfo.IME_ACTION_SEARCH:
                hiddenKeyBords(v);
                searchByKeyword();
                return true;
            default:
                return false;
        }
    }

    private void searchByKeyword() {
        String keyword = mSearch.getTextString();
        // A blank keyword shows a toast and sends no request, so the loading view is never shown
        // for it.
        if (isEmpty(keyword)) {
            showToast("请输入内容");
            return;
        }
        mLlLoad.setVisibility(View.VISIBLE); //显示loadingview

        try {
            // The keyword is sent as UTF-8 JSON with the single key searchKey.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("searchKey", keyword);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            presenter.upload(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is created once over searchResults, so later changes to that list appear after a
     * notify. After a search reply, the list is always shown, with the empty view added at full
     * screen height only when there are no results. In the initial call, either the list or the
     * background view is shown, depending on whether any results exist.
     */
    private void updateResults(boolean isSearch) {
        if (adapter == null) {
            adapter = new ContactSelectAdapter(this, true, searchResults, this);
            mRecyclerView.setAdapter(adapter);
        }
        if (isSearch) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.GONE);
            adapter.removeEmptyView();
            if (searchResults.size() == 0) {
                adapter.setEmptyView(emptyView, screenHeight);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (searchResults.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mBackView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mBackView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
