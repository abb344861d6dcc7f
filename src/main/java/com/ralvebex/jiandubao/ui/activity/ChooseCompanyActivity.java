/*
 * Lists the user's companies and switches the current one on tap. Picking the current company
 * leaves at once. Picking another stores it in the data manager, records an analytics event and
 * reloads the profile through ProfilePresenter. Its showProfile callback saves the profile, binds
 * the push alias and then leaves. The fromTag extra decides how to leave: open MainActivity with a
 * fade, or post a CHANGE_COMPANY event; the screen finishes in both cases.
 */
package com.ralvebex.jiandubao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.CompanyBean;
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.ProfilePresenter;
import com.ralvebex.jiandubao.view.ProfileEditView;
import com.ralvebex.jiandubao.ui.adapter.CompanyAdapter;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCompanyActivity extends BasePresenterActivity<ProfilePresenter> implements OnItemClickListener, ProfileEditView {

	RecyclerView mRecyclerView;

	private CompanyAdapter adapter;
	private List<CompanyBean> companies = new ArrayList<>();

	private boolean fromTag;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_company;
	}

	@Override
	protected void setTextSize(int position) {

	}

	@Override
	protected void initData() {
		// The presenter is attached here and detached in onDestroy.
		presenter = new ProfilePresenter();
		presenter.attachView(this);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		fromTag = getIntent().getBooleanExtra("fromTag", false);
		// Copies the data manager's companies into the list the adapter reads; onItemClick
		// positions index into this list.
		companies.addAll(dataManager.getCompanies());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CompanyAdapter(this, companies, this);
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(View view, int position) {
		CompanyBean selectedCompany = dataManager.getCurrentCompany();
		CompanyBean companyBean = companies.get(position);

		// With no current company stored, every tap counts as a switch.
		if (selectedCompany != null && selectedCompany.getId() == companyBean.getId()) {
			leaveScreen();
		} else {
			//记录当前选中公司
			dataManager.setCompany(companyBean);
			//埋点
			String[] keys = {"companyId"};
			trackEvent("ZYB_CHOOSE_COMPANY", keys, String.valueOf(companyBean.getId()));
			// The new company is stored before the reload, and the screen leaves only from
			// showProfile.
			presenter.loadProfile();//刷新profile
		}
	}

	@Override
	public void showProfile(ProfileModel profile) {
		dataManager.setProfile(profile);
		bindPushAlias(profile.getPrimaryMemberId());
		leaveScreen();
	}

	@Override
	public void showMessage(String msg) {
		showToast(msg);
	}

	//退出页面
	private void leaveScreen() {
		if (!fromTag) {
			startActivity(new Intent(this, MainActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else {
			AppEvent event = new AppEvent(EventType.CHANGE_COMPANY);
			EventBus.getDefault().post(event);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with attachView in initData.
		presenter.detachView();
	}
}
