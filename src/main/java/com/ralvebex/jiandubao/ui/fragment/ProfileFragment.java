/*
 * Shows the user's avatar, name and current company name, and opens the data, help, privacy and
 * settings screens from four cells. A ProfilePresenter loads the profile and calls showProfile,
 * which copies the stored primary member and job onto it, saves it and redraws. showMessage shows
 * a toast and then redraws from the stored profile. CHANGE_COMPANY and UPDATEPROFILE events
 * rebuild the presenter and load the profile again.
 */
package com.ralvebex.jiandubao.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterFragment;
import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.ProfilePresenter;
import com.ralvebex.jiandubao.view.ProfileEditView;
import com.ralvebex.jiandubao.ui.activity.MyDataActivity;
import com.ralvebex.jiandubao.ui.activity.SettingsActivity;
import com.ralvebex.jiandubao.ui.activity.WebViewActivity;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.image.ImageLoader;
import com.ralvebex.jiandubao.widget.CellLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileFragment extends BasePresenterFragment<ProfilePresenter> implements View.OnClickListener, ProfileEditView {
    LinearLayout mToolbar;
    ImageView mIvAvatar;
    TextView mTvName;
    TextView mTvCompanyName;
    CellLayout mClData;
    CellLayout mClQuestion;
    CellLayout mClSetting;
    CellLayout mClPrivacy;

    private ProfileModel profile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initViews(View view) {
        StatusBarUtils.applyStatusBarPadding(getActivity(), mToolbar);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mClData.setOnClickListener(this);
        mClQuestion.setOnClickListener(this);
        mClSetting.setOnClickListener(this);
        mClPrivacy.setOnClickListener(this);
    }

    /**
     * Draws from the stored profile, not from the presenter's result, and leaves the views
     * unchanged when none is stored.
     */
    private void refreshProfile() {
        profile = dataManager.getProfile();
        if (profile != null) {
            // An empty avatar value shows the default drawable; the same drawable is also passed
            // to the image loader.
            if (isEmpty(profile.getAvatar())) {
                mIvAvatar.setImageResource(R.drawable.person_avator);
            } else
                ImageLoader.loadImage(mIvAvatar, profile.getAvatar(), R.drawable.person_avator);
            mTvName.setText(profile.getName());

            // Stays empty when no company in the list matches the profile's company id.
            String companyName = "";
            List<CompanyBean> companies = dataManager.getCompanies();
            // Calls size() on the result, so getCompanies must not return null.
            if (companies.size() > 0) {
                for (CompanyBean item : companies) {
                    if (item.getId() == profile.getCompanyId()) {
                        companyName = item.getName();
                        break;
                    }
                }
            }
            mTvCompanyName.setText(companyName);
        }
    }

    @Override
    protected void initData() {
        // Detaches any earlier presenter so an event-driven reload leaves only one presenter
        // attached to this view.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = new ProfilePresenter();
        presenter.attachView(this);
        presenter.loadProfile();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cl_data:
                intent = new Intent(getActivity(), MyDataActivity.class);
                break;
            case R.id.cl_question:
                trackEvent("ZYB_HELPCENTER", null, new String[]{""});
                intent = new Intent(getActivity(), WebViewActivity.class).putExtra("url", "http://info.example/help-center.html");
                break;
            case R.id.cl_privacy:
                intent = new Intent(getActivity(), WebViewActivity.class).putExtra("url", "http://info.example/privatePrivacy.html");
                break;
            case R.id.cl_setting:
                intent = new Intent(getActivity(), SettingsActivity.class);
                break;
            // Views other than the four cells start nothing.
            default:
                return;
        }
        startActivity(intent);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        if (event.type == EventType.CHANGE_COMPANY || event.type == EventType.UPDATEPROFILE) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Relies on initData having created the presenter.
        presenter.detachView();
    }

    @Override
    public void showProfile(ProfileModel profile) {
        ProfileModel userData = dataManager.getProfile();
        // When a profile is already stored, dataManager's primary member id and job name are
        // copied onto the incoming profile before it replaces the stored one.
        if (userData != null) {
            profile.setPrimaryMemberId(dataManager.getPrimaryMemberId());
            profile.setPrimaryJobName(dataManager.getPrimaryJobName());
        }
        dataManager.setProfile(profile);
        refreshProfile();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        // No new profile came back, so the view is redrawn from whatever is stored.
        refreshProfile();
    }
}
