/*
 * Shows a paged list of one member's messages for a time range passed in the intent, with
 * pull-to-refresh and load-more. loadData posts a JSON page request through SafeMessagePresenter,
 * and results come back through onMessageSent. That callback tags the items, replaces the list on
 * page 1 or appends otherwise, and turns load-more on only for a full page of 10. It then saves
 * the page asynchronously through the data manager's Realm and redraws via refreshList. onRefresh
 * resets pageNum to 1 and onLoadMore increments it before requesting, so pageNum always names the
 * page last asked for.
 */
package com.ralvebex.jiandubao.ui.activity;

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
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.SafeSendMsgBean;
import com.ralvebex.jiandubao.bean.SafeSendMsgResponse;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.SafeMessagePresenter;
import com.ralvebex.jiandubao.ui.activity.safe.SafeMessageDetailActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeSendMsgAdapter;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChartDetailActivity extends BasePresenterActivity<SafeMessagePresenter>
		implements View.OnClickListener, OnRefreshLoadMoreListener, OnItemClickListener, SafeMessagePresenter.SendMessageView {

	LinearLayout mToolbar;
	FrameLayout mFlBack;
	TextView mTvTitle;
	SmartRefreshLayout mRefreshLayout;
	RecyclerView mRecyclerView;

	private SafeSendMsgAdapter adapter;
	private List<SafeSendMsgBean> messages = new ArrayList<>();

	private View emptyView;
	private ImageView emptyImage;
	private TextView emptyText;
	private int pageNum = 1;

	private long memberId;
	private long startTime;
	private long endTime;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_refresh_list;
	}

	/**
	 * Maps the stored size index to a theme: 0 gives small, 2 gives large, and 1 or any other
	 * value gives normal.
	 */
	@Override
	protected void setTextSize(int position) {
		switch (position) {
			case 0:
				setTheme(R.style.AppTheme_Small);
				break;
			case 2:
				setTheme(R.style.AppTheme_Large);
				break;
			case 1:
			default:
				setTheme(R.style.AppTheme_Normal);
				break;
		}
	}

	@Override
	protected void initData() {
		// Missing extras default to member 0, start time 0 and end time now.
		memberId = getIntent().getLongExtra("memberId", 0);
		startTime = getIntent().getLongExtra("startTime", 0);
		endTime = getIntent().getLongExtra("endTime", System.currentTimeMillis());

		// The request goes out and the still-empty list is drawn at once; the results arrive later
		// in onMessageSent.
		loadData();
		refreshList();
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		StatusBarUtils.applyStatusBarPadding(this, mToolbar);
		mTvTitle.setText("统计详情");
		mFlBack.setOnClickListener(this);

		mRefreshLayout.setOnRefreshLoadMoreListener(this);
		// Load-more stays off until onMessageSent sees a full page.
		mRefreshLayout.setEnableLoadMore(false);
		mRefreshLayout.setEnableOverScrollBounce(true);
		mRefreshLayout.setEnableOverScrollDrag(true);

		// Inflated against the RecyclerView's parent to get layout params, but not attached; the
		// adapter shows it only when the list is empty.
		emptyView = LayoutInflater.from(this).inflate(R.layout.empty_recycler_view, (ViewGroup) mRecyclerView.getParent(), false);
		emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);

		emptyImage.setImageResource(R.mipmap.icon_empty);
		emptyText.setText("暂无数据");
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

	}

	/**
	 * Creates the adapter on the first call and otherwise notifies it. It then ends any pending
	 * refresh or load-more animation, and shows the empty view sized to the screen height only
	 * when there are no messages.
	 */
	private void refreshList() {
		if (adapter == null) {
			adapter = new SafeSendMsgAdapter(this, 3, 1, messages, this);
			mRecyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		mRefreshLayout.finishRefresh();
		mRefreshLayout.finishLoadMore();

		adapter.removeEmptyView();
		if (messages.size() == 0) {
			mRefreshLayout.setEnableLoadMore(false);
			adapter.setEmptyView(emptyView, screenHeight);
		}
		adapter.notifyDataSetChanged();
	}

	private void loadData() {
		// The presenter is created on the first request if none is set yet.
		if (presenter == null) {
			presenter = new SafeMessagePresenter(this, this);
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("memberId", memberId);
			jsonObject.put("page", pageNum);
			// Page size 10 matches the full-page check in onMessageSent.
			jsonObject.put("pageSize", 10);
			jsonObject.put("startTime", startTime);
			jsonObject.put("endTime", endTime);

			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
			presenter.loadMemberMessageList(body);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onItemClick(View view, int position) {
		// Opens the detail screen with the tapped message's id under the extra safeId.
		SafeSendMsgBean safeSendMsgBean = messages.get(position);
		Intent intent = new Intent(this, SafeMessageDetailActivity.class);
		intent.putExtra("safeId", safeSendMsgBean.getId());
		startActivity(intent);
	}

	// Load the next page
	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
		pageNum++;
		loadData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fl_back) {
			finish();
		}
	}

	@Override
	public void showMessage(String msg) {
		showToast(msg);
	}

	@Override
	public void onMessageSent(SafeSendMsgResponse result) {
		// When items is null the list is left as it was, and only refreshList runs.
		if (result.getItems() != null) {
			for (SafeSendMsgBean item : result.getItems()) {
				item.setMemberId(dataManager.getMemberId());
				item.setModuleType(1);
				item.setApiType(1);
			}

			// Page 1 replaces the list and later pages append. For example, a refresh returning 10
			// items clears the old rows and leaves load-more on; a later page of 4 appends and
			// turns it off.
			if (pageNum == 1) {
				messages.clear();
			}

			if (result.getItems().size() < 10) {
				mRefreshLayout.setEnableLoadMore(false);
			} else {
				mRefreshLayout.setEnableLoadMore(true);
			}

			messages.addAll(result.getItems());
			// The Realm transaction runs asynchronously, so the on-screen list does not wait for
			// the save.
			dataManager.getRealm().executeTransactionAsync(new SafeMsgItemsTransaction(this, result));
		}
		refreshList();
	}

	// Reload from the first page
	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		pageNum = 1;
		loadData();
	}
}
