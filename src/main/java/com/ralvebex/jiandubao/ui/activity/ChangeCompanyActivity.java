/*
 * Lets the user pick one of the companies they have joined and switch the session to it. initData
 * starts ContactListPresenter.loadJoinedCompanies. Its JSON result arrives in showCode, is parsed
 * into CompanyBean items, and the session's current company is pre-checked. A row tap moves the
 * check mark. The confirm button either posts a CHANGE_COMPANY AppEvent at once, when the choice
 * is the current company, or stores the new company and loads the profile; showProfile then posts
 * the event. Every post of the event finishes the activity.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.ContactListPresenter;
import com.ralvebex.jiandubao.presenter.ProfilePresenter;
import com.ralvebex.jiandubao.ui.adapter.ChangeCompanyAdapter;
import com.ralvebex.jiandubao.view.CodeView;
import com.ralvebex.jiandubao.view.ProfileEditView;

import com.google.gson.Gson;
import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeCompanyActivity extends BasePresenterActivity<ContactListPresenter> implements CodeView,
        View.OnClickListener, AdapterView.OnItemClickListener, ProfileEditView {

    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.list_view)
    ListView mListView;
    private ProfilePresenter profilePresenter;
    private ChangeCompanyAdapter companyAdapter;
    /**
     * Backing list for the adapter; it is cleared and refilled in place, so the adapter keeps the
     * same reference.
     */
    private List<CompanyBean> companies = new ArrayList<>();
    private LinearLayout emptyFooter;
    /**
     * The company the confirm button acts on; it stays null until the current company is found in
     * the loaded list or a row is tapped.
     */
    private CompanyBean selectedCompany;
    private UserSession userSession;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_list;
    }

    @Override
    protected void initData() {
        presenter = new ContactListPresenter();
        presenter.attachView(this);
        presenter.loadJoinedCompanies();
    }

    @Override
    protected void setTextSize(int textSize) {
        // the first hook after the injection, before the views are built
        userSession = dataManager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("切换板块");
        mFlBack.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        mTvRight.setText("确定");
        mTvRight.setVisibility(View.VISIBLE);
        mFlRight.setOnClickListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_order_empty, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty_type);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.iv_empty_type);

        emptyTv.setText("暂无数据");
        emptyIv.setImageResource(R.drawable.empty_footer);
        emptyFooter = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight - userSession.getCurrentIndex() + StatusBarUtils.getStatusBarHeight(this));
        emptyFooter.setGravity(Gravity.CENTER);
        emptyFooter.setLayoutParams(params);
        emptyFooter.setBackgroundColor(getResources().getColor(R.color.background));
        emptyFooter.addView(emptyView);
    }

    @Override
    public void showProfile(ProfileModel profileModel) {
        // Reached after confirm has stored a different company. The new profile and push alias are
        // saved before the change event closes the screen.
        userSession.setProfile(profileModel);
        bindPushAlias(profileModel.getPrimaryMemberId());
        postCompanyChanged();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showCode(String result) {
        // Clearing first means a null or empty result, or an empty parsed array, leaves the list
        // empty and shows the empty footer.
        companies.clear();
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            List<CompanyBean> list = (List<CompanyBean>) gson.fromJson(result, new CompanyListCallback(this).getType());
            if (list != null && list.size() > 0) {
                userSession.setCompanies(list);
                CompanyBean currentCompany = userSession.getCompany();
                // Example: session company id 7 and loaded ids 3, 7, 9 check and select the second
                // entry. If no id matches, nothing is checked and selectedCompany keeps its
                // previous value, so on a first load confirm does nothing.
                if (currentCompany != null) {
                    for (CompanyBean companyBean : list) {
                        if (companyBean.getId() == currentCompany.getId()) {
                            companyBean.setChecked(true);
                            selectedCompany = companyBean;
                            break;
                        }
                    }
                }
                companies.addAll(list);
            }
        }

        refreshList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                if (selectedCompany == null) {
                    return;
                }
                CompanyBean company = userSession.getCompany();
                // Choosing the current company needs no reload, so the event is posted and the
                // screen closes at once.
                if (company != null && company.getId() == selectedCompany.getId()) {
                    postCompanyChanged();
                } else {
                    // The new company is stored first. The event is posted later, from
                    // showProfile, once the profile arrives.
                    userSession.setCompany(selectedCompany);
                    if (profilePresenter == null) {
                        profilePresenter = new ProfilePresenter();
                        profilePresenter.attachView(this);
                    }
                    profilePresenter.loadProfile();
                }
                break;
        }
    }

    /**
     * Posts CHANGE_COMPANY on the default EventBus, then closes the screen.
     */
    private void postCompanyChanged() {
        AppEvent appEvent = new AppEvent(EventType.CHANGE_COMPANY);
        EventBus.getDefault().post(appEvent);
        finish();
    }

    /**
     * The adapter is created on the first refresh and only notified after that, since it holds the
     * same companies list.
     */
    private void refreshList() {
        if (companyAdapter == null) {
            companyAdapter = new ChangeCompanyAdapter(this, companies);
            mListView.setAdapter(companyAdapter);
        } else {
            companyAdapter.notifyDataSetChanged();
        }

        // The full-screen empty footer is attached only while there are no companies.
        if (companies.size() == 0) {
            mListView.addFooterView(emptyFooter);
        } else {
            mListView.removeFooterView(emptyFooter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter that was created is detached from this view.
        if (presenter != null) {
            presenter.detachView();
        }
        if (profilePresenter != null) {
            profilePresenter.detachView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the empty footer is not a company
        if (position >= companies.size()) {
            return;
        }
        // Single choice: every check is cleared before the tapped row is checked, and
        // selectedCompany follows it.
        for (CompanyBean companyBean : companies) {
            companyBean.setChecked(false);
        }
        companies.get(position).setChecked(true);
        selectedCompany = companies.get(position);
        refreshList();
    }
}
