/*
 * Lets a user search people by keyword, pick several from the results and return them to the
 * calling screen. search sends the keyword as JSON to PersonListPresenter with the type from the
 * intent, and answers arrive in showPersons or showMessage. Tapping a result toggles it and
 * mirrors it into chosen, which drives the picked list and the submit button. Submitting posts a
 * CHOOSE_DUTY event and finishes with result code 1000, a summary name and the picked people as
 * JSON.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.ContactLayoutModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.PersonListPresenter;
import com.ralvebex.jiandubao.ui.adapter.ContactSelectAdapter;
import com.ralvebex.jiandubao.widget.InputSearch;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SearchDutyActivity extends BasePresenterActivity<PersonListPresenter> implements PersonListPresenter.PersonListView, TextView.OnEditorActionListener, OnItemClickListener, View.OnClickListener
{
    LinearLayout mToolbar;
    FrameLayout mFlBack;
    InputSearch mSearch;
    RecyclerView mRecyclerView;
    View mBackView;
    RecyclerView mRvChoose;
    Button mBtnSubmit;
    LinearLayout mLlChoose;
    LinearLayout mLlLoad;
    TextView mTvLoad;

    private View emptyView;
    private ContactSelectAdapter contactAdapter;
    private ContactSelectAdapter chosenAdapter;

    /**
     * Search results bound to mRecyclerView; an entry's checked flag tells whether a copy of it
     * sits in chosen.
     */
    private List<ContactLayoutModel> contacts = new ArrayList<>();
    /**
     * Picked people bound to mRvChoose, each a new viewType 1 entry sharing its result's member
     * object.
     */
    private List<ContactLayoutModel> chosen = new ArrayList<>();

    /**
     * Read from the intent extra "type", 1 if absent, and sent with every search.
     */
    private int type;

    private void exit()
    {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void search()
    {
        String key = mSearch.getTextString();
        // An empty keyword only shows a toast; no request is sent and the loading view stays
        // hidden.
        if (isEmpty(key))
        {
            showToast("请输入内容");
            return;
        }
        // Shown before the request; showPersons or showMessage hides it again.
        mLlLoad.setVisibility(View.VISIBLE);
        try
        {
            JSONObject object = new JSONObject();
            object.put("searchKey", key);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            presenter.loadPersonList(body, type);
        } catch (Exception e)
        {
            // If building the body throws, the error is only printed and no request goes out.
            e.printStackTrace();
        }
    }

    /**
     * Keeps the submit button and picked list in step with chosen: with two picks the button reads
     * 确定(2) and is clickable, with none it reads 确定 and is not. The picked-list adapter is made on
     * the first call and only notified after that.
     */
    private void refreshSubmitButton()
    {
        if (chosen.size() > 0)
        {
            mBtnSubmit.setClickable(true);
            mBtnSubmit.setText(String.format("确定(%s)", String.valueOf(chosen.size())));
        } else
        {
            mBtnSubmit.setClickable(false);
            mBtnSubmit.setText("确定");
        }
        if (chosenAdapter == null)
        {
            chosenAdapter = new ContactSelectAdapter(this, chosen, null);
            mRvChoose.setAdapter(chosenAdapter);
        } else
            chosenAdapter.notifyDataSetChanged();
    }


    /**
     * 父类调用, 加载布局
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_search_duty;
    }

    @Override
    protected void initData()
    {
        type = getIntent().getIntExtra("type", 1);
        presenter = new PersonListPresenter(this, this);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews(Bundle savedInstanceState)
    {

        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);

        mFlBack.setOnClickListener(this);

        // Until a search answers, only the back view shows; updateListVisibility(false) below
        // keeps both lists hidden while contacts is empty.
        mBackView.setVisibility(View.VISIBLE);
        mSearch.setActionListener(this);
        mBtnSubmit.setOnClickListener(this);
        mTvLoad.setText("搜索中...");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRvChoose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Inflated against the list's parent for layout params but not attached; it is shown when
        // a search returns nobody.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_recycler_view, (ViewGroup) mRecyclerView.getParent(), false);

        mSearch.requestInputFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        updateListVisibility(false);
        refreshSubmitButton();
    }

    @Override
    protected void setTextSize(int textSize)
    {
        // Setting 0 picks the small theme, 2 the large one and any other value, 1 included, the
        // normal one.
        switch (textSize)
        {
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

    /**
     * Toggles the tapped result. Unchecking removes the picked entry holding the very same member
     * object, so only the copy made here matches. Checking appends a new viewType 1 copy. Both
     * paths redraw the lists and the button.
     */
    @Override
    public void onItemClick(View view, int position)
    {
        ContactLayoutModel member = contacts.get(position);
        if (member.checked)
        {
            member.checked = false;
            for (ContactLayoutModel chose : chosen)
            {
                if (member.member ==chose.member)
                {
                    // Removing during the for-each works only because the loop breaks at once;
                    // going on would throw ConcurrentModificationException.
                    chosen.remove(chose);
                    break;
                }
            }
        } else
        {
            member.checked = true;
            ContactLayoutModel item = new ContactLayoutModel();
            item.viewType = 1;
            item.member = member.member;
            chosen.add(item);
        }
        updateListVisibility(true);
        refreshSubmitButton();
    }

    /**
     * A failed search leaves contacts, chosen and both lists as they were; only a toast appears.
     */
    @Override
    public void showMessage(String message)
    {
        mLlLoad.setVisibility(View.GONE);
        showToast(message);
    }

    @Override
    public void showPersons(String members)
    {
        // Each answer clears both lists, so earlier picks are dropped even if the same people come
        // back.
        contacts.clear();
        chosen.clear();
        // A null or empty answer skips parsing and leaves contacts empty, which brings up the
        // empty view.
        if (!isEmpty(members))
        {
            // Gson parses the array into profiles using the type SearchDutyCallback gives; each
            // becomes a viewType 0 row.
            List<ProfileModel> list = new com.google.gson.Gson().fromJson(members, new SearchDutyCallback(this).getType());
            for (ProfileModel member : list)
            {
                ContactLayoutModel item = new ContactLayoutModel();
                item.member = member;
                item.viewType = 0;
                contacts.add(item);
            }
        }
        mLlLoad.setVisibility(View.GONE);
        hiddenKeyBords(mSearch);
        refreshSubmitButton();
        updateListVisibility(true);
    }

    /**
     * The results adapter is created on the first call. exist is true once a search has answered
     * or a row was tapped: the lists show, the back view hides, and the empty view is attached
     * only if contacts is empty. With exist false, the back view shows while there are no results;
     * otherwise the lists show.
     */
    private void updateListVisibility(boolean exist)
    {
        if (contactAdapter == null)
        {
            contactAdapter = new ContactSelectAdapter(this, contacts, this);
            mRecyclerView.setAdapter(contactAdapter);
        }
        if (exist)
        {//已经搜索过
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlChoose.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.GONE);
            // Clearing the empty view first means a search with results after an empty one no
            // longer shows it.
            contactAdapter.removeEmptyView();
            if (contacts.size() == 0)
                contactAdapter.setEmptyView(emptyView, screenHeight);
            contactAdapter.notifyDataSetChanged();
        } else if (contacts.size() == 0)
        {//未搜索过
            mRecyclerView.setVisibility(View.GONE);
            mLlChoose.setVisibility(View.GONE);
            mBackView.setVisibility(View.VISIBLE);
        } else
        {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlChoose.setVisibility(View.VISIBLE);
            mBackView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.fl_back:
                exit();
                break;
            case R.id.btn_submit:
                if (chosen.size() == 0)
                    return;
                //通知已选择责任人
                AppEvent event = new AppEvent(EventType.CHOOSE_DUTY);
                EventBus.getDefault().post(event);
                List<ProfileModel> dutyList = new ArrayList<>();
                for (ContactLayoutModel item : chosen)
                {
                    // Only id and name are copied from each member into a fresh profile for the
                    // result.
                    ProfileModel person = new ProfileModel();
                    person.setId(item.member.getId());
                    person.setName(item.member.getName());
                    dutyList.add(person);
                }
                Intent intent = new Intent();
                // The summary is the first pick's name plus the count, so three people with A
                // first gives "A等3人".
                intent.putExtra("name", dutyList.get(0).getName() + "等" + dutyList.size() + "人");
                intent.putExtra("dutyList", new com.google.gson.Gson().toJson(dutyList));
                setResult(1000, intent);
                finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the keyboard's search action starts a search and is consumed; other actions fall
        // through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            hiddenKeyBords(v);
            search();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only a back key-down closes the screen. The event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
            exit();
        return super.onKeyDown(keyCode, event);
    }
}
