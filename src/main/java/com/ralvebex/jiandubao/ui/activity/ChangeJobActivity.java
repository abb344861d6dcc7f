/*
 * Lets the user switch the session's primary job among their member records. initData asks
 * EmployeeJobPresenter for the jobs. They arrive in showContactList and are listed with the
 * current primary member checked. Tapping another row checks it, writes its member id and job name
 * into the session profile, binds the push alias and reloads the profile. showProfile then applies
 * the checked row to the loaded profile, stores it, shows a toast and closes. Tapping the checked
 * row just closes the screen.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.os.Bundle;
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
import com.ralvebex.jiandubao.bean.ContactIndexModel;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.contract.view.ContactListView;
import com.ralvebex.jiandubao.presenter.EmployeeJobPresenter;
import com.ralvebex.jiandubao.presenter.ProfilePresenter;
import com.ralvebex.jiandubao.ui.adapter.ChangeJobAdapter;
import com.ralvebex.jiandubao.view.ProfileEditView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class ChangeJobActivity extends BasePresenterActivity<EmployeeJobPresenter> implements View.OnClickListener, ContactListView,
        AdapterView.OnItemClickListener, ProfileEditView {

    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.list_view)
    ListView mListView;
    private ProfilePresenter profilePresenter;
    private ChangeJobAdapter jobAdapter;
    /**
     * Adapter data; entries are appended in place, so the adapter keeps the same list.
     */
    private List<ProfileModel> profiles = new ArrayList<>();
    private LinearLayout emptyFooter;
    private UserSession userSession;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_list;
    }

    @Override
    protected void initData() {
        presenter = new EmployeeJobPresenter(this, this);
        presenter.loadEmployeeJobs();
    }

    @Override
    protected void setTextSize(int textSize) {
        // the first hook after the injection, before the views are built
        userSession = dataManager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("切换职务");
        mFlBack.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_order_empty, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty_type);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.iv_empty_type);

        emptyTv.setText("暂无职务");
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
        // The checked row's member id and job name overwrite those of the loaded profile, so the
        // session keeps the job picked here. With no checked row, the profile is stored as loaded.
        for (ProfileModel p : profiles) {
            if (p.isChecked()) {
                profileModel.setPrimaryMemberId(p.getMemberId());
                profileModel.setPrimaryJobName(p.getJobName());
                break;
            }
        }
        userSession.setProfile(profileModel);
        showToast("更新成功");
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showContactList(ContactIndexModel contactIndexModel) {
        // A null member list adds nothing, and the empty footer stays if the list is still empty.
        if (contactIndexModel.getMemberList() != null) {
            for (ProfileModel p : contactIndexModel.getMemberList()) {
                // Example: session primary member 12 and members 5, 12 check the second row; the
                // loop stops at the first match.
                if (p.getMemberId() == userSession.getPrimaryMemberId()) {
                    p.setChecked(true);
                    break;
                }
            }
            profiles.addAll(contactIndexModel.getMemberList());
        }
        refreshList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    /**
     * Creates the adapter on first use and notifies it after that. The empty footer is added while
     * profiles is empty and removed otherwise.
     */
    private void refreshList() {
        if (jobAdapter == null) {
            jobAdapter = new ChangeJobAdapter(this, profiles);
            mListView.setAdapter(jobAdapter);
        } else {
            jobAdapter.notifyDataSetChanged();
        }

        if (profiles.size() == 0) {
            mListView.addFooterView(emptyFooter);
        } else {
            mListView.removeFooterView(emptyFooter);
        }
    }

    /**
     * Unchecks every row so that only one can end up checked.
     */
    private void clearChecked() {
        for (ProfileModel p : profiles) {
            p.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the profile presenter is detached here.
        if (profilePresenter != null) {
            profilePresenter.detachView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the empty footer is not a job
        if (position >= profiles.size()) {
            return;
        }
        ProfileModel profile = profiles.get(position);
        // A tap on the current job changes nothing and closes the screen.
        if (profile.isChecked()) {
            finish();
            return;
        }
        // The check mark and the session profile are updated before loadProfile, so
        // showProfile finds the checked job.
        trackEvent("ZYB_CHANGE_JOB", new String[]{"memberId"}, String.valueOf(profile.getMemberId()));
        clearChecked();
        profile.setChecked(true);
        saveSelectedProfile(profile);
        bindPushAlias(profile.getMemberId());
        // The profile presenter is created and attached once, then reused for later taps.
        if (profilePresenter == null) {
            profilePresenter = new ProfilePresenter();
            profilePresenter.attachView(this);
        }
        profilePresenter.loadProfile();
        refreshList();
    }

    /**
     * Overwrites the primary member id and job name on the session's current profile object, then
     * stores it back through setProfile.
     */
    private void saveSelectedProfile(ProfileModel profile) {
        ProfileModel profileModel = userSession.getProfile();
        profileModel.setPrimaryMemberId(profile.getMemberId());
        profileModel.setPrimaryJobName(profile.getJobName());
        userSession.setProfile(profileModel);
    }
}
