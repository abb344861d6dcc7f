/*
 * Shows one place-disinfection record and its reply thread in a single RecyclerView. The record's
 * details sit in a header view that is inflated once and attached to the ReplyAdapter, and the
 * replies follow as rows. initData reads the record id and asks SafeDetailPresenter for the
 * detail. showSafeDetail fills the header, refills the shared replyList and chargers lists in
 * place, and refreshes the adapter. A confirmation result or an EventBus REPLY_SUCCESS event
 * triggers a fresh load. Audio goes through the shared AudioPlayer and is stopped in onPause.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.DutyModel;
import com.ralvebex.jiandubao.bean.ReplyGroupModel;
import com.ralvebex.jiandubao.bean.ReplyModel;
import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.bean.SafeDetailResponse;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.presenter.ReplyPresenter;
import com.ralvebex.jiandubao.presenter.SafeDetailPresenter;
import com.ralvebex.jiandubao.contract.view.ObjectResultView;
import com.ralvebex.jiandubao.contract.view.SafeDetailView;
import com.ralvebex.jiandubao.ui.activity.MediaBrowserActivity;
import com.ralvebex.jiandubao.ui.activity.safe.ReplyActivity;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.ui.adapter.ReplyAdapter;
import com.ralvebex.jiandubao.ui.adapter.SafeResourceAdapter;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 场所消毒记录详情
 *
 */
public class DisinfectDetailActivity extends BasePresenterActivity<SafeDetailPresenter>
        implements View.OnClickListener, SafeDetailView, OnItemClickListener, ReplyAdapter.ReplyClickListener, ObjectResultView {
    /**
     * Assigned by DisinfectDetailActivity$$ViewBinder, which is why these fields are
     * package-visible instead of private.
     */
    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    TextView mTvReply;

    /**
     * Inflated once in initHeaderView and handed to the reply adapter as its header, so each
     * reload updates its child views in place.
     */
    private View headerView;
    private TextView titleView, codeView, inspectorView, contentView, statusView, chargerView;
    private MyGridView resourceGrid;
    private MyListView recordList;
    private View recordContainer;

    /**
     * Record id taken from the "safeId" intent extra; it is 0 when the extra is absent.
     */
    private long safeId;

    ReplyAdapter replyAdapter;
    RecordAdapter recordAdapter;
    private SafeResourceAdapter resourceAdapter;

    /**
     * Flattened replies from all groups. showSafeDetail clears and refills this same object, which
     * was passed to the ReplyAdapter constructor, instead of replacing it.
     */
    List<ReplyModel> replyList = new ArrayList<>();
    /**
     * Resources with resourceType 2, shown in recordList; every other resource goes to the grid.
     */
    List<ResourceModel> recordResources = new ArrayList<>();
    /**
     * Cleared and refilled from chargerList, then passed to the adapter through setDutyList on
     * every refresh.
     */
    private List<DutyModel> chargers = new ArrayList<>();

    private SafeDetailResponse detail;
    /**
     * Created lazily in confirmReply and reused for later confirmations.
     */
    private ReplyPresenter confirmPresenter;

    /**
     * Receives the delayed message 1000 posted from onItemClick to start reply audio.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new DisinfectDetailHandler(this);

    int lastPosition = -1;

    /**
     * Set to true once any reply audio item has been tapped.
     */
    boolean audioStarted;

    /**
     * Group index in replyList and child index in that reply's audioList for the last tapped
     * audio; both stay -1 until the first tap.
     */
    int playingGroup = -1, audioIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_safe_detail;
    }

    @Override
    protected void initData() {
        safeId = getIntent().getLongExtra("safeId", 0);

        loadDetail();
    }

    /**
     * Maps the stored size setting to a theme: 2 gives TextSize_1, 0 gives TextSize_3, and any
     * other value, such as 1, gives TextSize_2.
     */
    @Override
    protected void setTextSize(int i) {
        if (i == 2) {
            setTheme(R.style.TextSize_1);
        } else if (i == 0) {
            setTheme(R.style.TextSize_3);
        } else {
            setTheme(R.style.TextSize_2);
        }
    }

    @Override
    protected void initViews(Bundle icicle) {
        // Paired with the unregister in onDestroy, and needed so that onEvent receives
        // REPLY_SUCCESS.
        EventBus.getDefault().register(this);

        StatusBarUtils.applyStatusBarPadding(this, mToolbar);

        mTvTitle.setText("场所消毒记录详情");
        mFlBack.setOnClickListener(this);

        // Pure scroll mode with bounce and drag, so the layout only bounces and never triggers a
        // refresh or a load-more.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The header must exist before refreshReplyList runs, because that method attaches it when
        // it first creates the adapter.
        initHeaderView();

        refreshReplyList();
    }

    private void initHeaderView() {
        // Inflated against the RecyclerView's parent to get layout params but not attached to it;
        // the adapter adds it as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_place_dis_detail, (ViewGroup) mRecyclerView.getParent(), false);
        titleView = headerView.findViewById(R.id.tv_title);
        codeView = headerView.findViewById(R.id.tv_code);
        inspectorView = headerView.findViewById(R.id.tv_comp_inspector);
        contentView = headerView.findViewById(R.id.tv_content);
        statusView = headerView.findViewById(R.id.tv_status);
        chargerView = headerView.findViewById(R.id.tv_disinfector);
        resourceGrid = headerView.findViewById(R.id.resource_gridView);
        recordList = headerView.findViewById(R.id.recordList);
        recordContainer = headerView.findViewById(R.id.resource_container);

        titleView.setText("场所消毒记录");
        // Read-only users get no visible reply button, so for them onClick never receives
        // tv_reply.
        if(!UserPermissions.isReadOnly()) {
            mTvReply.setVisibility(View.VISIBLE);
            mTvReply.setOnClickListener(this);
        }else {
            mTvReply.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request for this record with moduleType 3 and creates a new SafeDetailPresenter
     * on each call, with this activity as its SafeDetailView, so the response comes back through
     * callbacks such as showSafeDetail.
     */
    private void loadDetail() {
        RequestBean bean = new RequestBean();
        bean.id = safeId;
        bean.moduleType = 3;
        presenter = new SafeDetailPresenter(this, this);
        presenter.watchDetail(bean);
    }

    /**
     * The first call creates the adapter, sets it on the RecyclerView and adds the header once;
     * later calls only notify the adapter, so the header is never added twice. The duty list is
     * set on every call.
     */
    private void refreshReplyList() {
        if (replyAdapter == null) {
            replyAdapter = new ReplyAdapter(this, 3, replyList, this, this);
            mRecyclerView.setAdapter(replyAdapter);
            replyAdapter.addHeaderView(headerView);
        } else {
            replyAdapter.notifyDataSetChanged();
        }
        replyAdapter.setDutyList(chargers);
    }

    /**
     * When data is null the header keeps its current contents, but the list is still refreshed at
     * the end.
     */
    @Override
    public void showSafeDetail(SafeDetailResponse data) {
        if (data != null) {
            detail = data;
            // An empty code leaves whatever text the view already shows.
            if (!isEmpty(data.code)) {
                codeView.setText(data.code);
            }
            // level 1 means fully disinfected and 2 means partly disinfected; any other value,
            // including 0, shows as not disinfected.
            if (data.level == 1) {
                statusView.setText("场所已全部消毒");
            } else if (data.level == 2) {
                statusView.setText("场所已部分消毒");
            } else {
                statusView.setText("场所未消毒");
            }
            if (!isEmpty(data.content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(data.content);
            } else {
                contentView.setVisibility(View.GONE);
            }
            String insName = "<font color='#59A6FD'>企业防疫检查员：</font>" + data.employeeName;
            inspectorView.setText(Html.fromHtml(insName));
            // Cleared before the split so that a reload does not keep the previous response's
            // recordings.
            recordResources.clear();
            if (data.resourceList != null && data.resourceList.size() > 0) {
                List<ResourceModel> basic = new ArrayList<>();
                for (ResourceModel model : data.resourceList) {
                    // Copies properties.timeSeconds into duration when properties exist; otherwise
                    // duration keeps its current value.
                    if (model.properties != null) {
                        model.duration = model.properties.timeSeconds;
                    }
                    // Type 2 items go to the recording list and all other types go to the grid.
                    // For example, types 1, 2 and 3 give one recording and two grid items.
                    if (model.resourceType == 2) {
                        recordResources.add(model);
                    } else {
                        basic.add(model);
                    }
                }
                if (basic.size() > 0) {
                    resourceGrid.setVisibility(View.VISIBLE);
                    // A new adapter is built on each load, and its click listener gets the same
                    // basic list that the grid displays.
                    resourceAdapter = new SafeResourceAdapter(this, basic, new DisinfectItemClickListener(this, basic));
                    resourceGrid.setAdapter(resourceAdapter);
                } else {
                    resourceGrid.setVisibility(View.GONE);
                }
                if (recordResources.size() > 0) {
                    recordList.setVisibility(View.VISIBLE);
                    recordContainer.setVisibility(View.VISIBLE);
                    recordAdapter = new RecordAdapter(this, recordResources, new DisinfectRecordClickListener(this));
                    recordList.setAdapter(recordAdapter);
                } else {
                    recordList.setVisibility(View.GONE);
                    recordContainer.setVisibility(View.GONE);
                }
            } else {
                resourceGrid.setVisibility(View.GONE);
                recordList.setVisibility(View.GONE);
                recordContainer.setVisibility(View.GONE);
            }
            //fill chargers
            chargers.clear();
            // Joins charger names with commas, so names A and B give "A,B". While the joined text
            // is still empty, the next name replaces it instead of being appended.
            String chargerName = "";
            if (data.chargerList != null) {
                chargers.addAll(data.chargerList);
                for (DutyModel charge : data.chargerList) {
                    if (isEmpty(chargerName)) {
                        chargerName = charge.employeeName;
                    } else {
                        chargerName = chargerName + "," + charge.employeeName;
                    }
                }
            }
            chargerView.setText(chargerName);
            //fill replys
            replyList.clear();
            // Marks the first reply of each non-empty group with showHead, and gives every reply
            // its group's status. Groups with a null list are skipped.
            if (data.replyGroupList != null) {
                for (ReplyGroupModel group : data.replyGroupList) {
                    if (group.list != null) {
                        if (group.list.size() > 0) {
                            group.list.get(0).showHead = true;
                            for (ReplyModel r : group.list) {
                                r.status = group.status;
                            }
                        }
                        replyList.addAll(group.list);
                    }
                }
            }
        }
        // Runs even when data is null, so the adapter is always notified.
        refreshReplyList();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * ObjectResultView result callback. It announces REPLY_SUCCESS to every EventBus subscriber,
     * then reloads this record.
     */
    @Override
    public void showResult(Object data) {
        EventBus.getDefault().post(new AppEvent(EventType.REPLY_SUCCESS));
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_reply:
                // The reply screen needs the camera, storage and microphone; RxPermissions emits
                // true only when all four are granted.
                new com.tbruyelle.rxpermissions.RxPermissions(this).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO).subscribe((rx.functions.Action1<Boolean>) aBoolean -> {
                    if (aBoolean) {
                        // Type 1 replies to the record itself and not to a particular reply.
                        startReply(1, null);
                    } else {
                        showToast("请打开必要权限");
                    }
                });
                break;
        }
    }

    /**
     * Type 1 fills the extras from the loaded detail's safer fields and returns without starting
     * anything if the detail has not arrived yet. Any other type uses the sender fields of parent,
     * which must then be non-null. fromType 2 and moduleType 2 are set in both cases.
     */
    private void startReply(int type, ReplyModel parent) {
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("fromType", 2);
        intent.putExtra("moduleType", 2);
        if (type == 1) {
            if (detail == null) {
                return;
            }
            trackEvent("ZYB_SAFER_REPLY_TEMP", null, "");
            intent.putExtra("employeeId", detail.saferEmployeeId);
            intent.putExtra("memberId", detail.saferMemberId);
            intent.putExtra("checkId", detail.securityCheckId);
            intent.putExtra("relationId", detail.securityCheckMemberRelationId);
        } else {
            trackEvent("ZYB_RESPONDER_REPLY_TEMP", null, "");
            intent.putExtra("employeeId", parent.sendEmployeeId);
            intent.putExtra("memberId", parent.sendMemberId);
            intent.putExtra("checkId", parent.securityCheckId);
            intent.putExtra("relationId", parent.securityCheckMemberRelationId);
        }
        startActivity(intent);
    }

    /**
     * Row-level clicks from ReplyAdapter; position is used directly as an index into replyList.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_reply:
                new com.tbruyelle.rxpermissions.RxPermissions(this).request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO).subscribe((rx.functions.Action1<Boolean>) aBoolean -> {
                    if (aBoolean) {
                        // The lambda captures position, so it refers to the row that was tapped
                        // before the permission prompt appeared.
                        startReply(2, replyList.get(position));
                    } else {
                        showToast("请打开必要权限");
                    }
                });
                break;
            case R.id.tv_recall:
                // Asks for confirmation first; DisinfectReplyConfirmListener receives the row
                // position.
                UiUtils.showCenterDialog(new CustomAlertDialog(this,
                        "是否通过？", "点错了", "通过",
                        new DisinfectReplyConfirmListener(this, position)));
                break;
        }
    }

    /**
     * Clicks inside a reply: group indexes replyList, and child indexes that reply's audioList or
     * mediaList.
     */
    @Override
    public void onItemClick(View view, int group, int child) {
        switch (view.getId()) {
            case R.id.iv_play:
                audioIndex = child;
                playingGroup = group;
                ResourceModel resourceModel = replyList.get(group).audioList.get(child);
                audioStarted = true;
                // Tapping the item that is already playing stops it; tapping any other item moves
                // playback to that item.
                if (resourceModel.isPlaying) {
                    AudioPlayer.getInstance().stop();
                    resourceModel.isPlaying = false;
                } else {
                    // Every group's audio is reset before this one plays.
                    for (ReplyModel reply : replyList) {
                        resetPlayState(reply.audioList);
                    }
                    AudioPlayer.getInstance().stop();
                    resourceModel.isPlaying = true;
                    // Posted 200 ms after the stop just above instead of starting playback
                    // directly.
                    handler.sendEmptyMessageDelayed(1000, 200);
                }
                break;
            case R.id.iv_res:
                openMediaBrowser(replyList.get(group).mediaList, child);
                break;
        }
    }

    /**
     * A negative position is sent as 0, so -1 becomes 0. The whole list goes to the browser as
     * Gson JSON.
     */
    void openMediaBrowser(List<ResourceModel> list, int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        intent.putExtra("position", position < 0 ? 0 : position);
        intent.putExtra("mediaJson", new com.google.gson.Gson().toJson(list));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Clears the progress and playing flag of every item; the list must not be null.
     */
    void resetPlayState(List<ResourceModel> audioList) {
        for (ResourceModel resourceModel : audioList) {
            resourceModel.playDuration = 0;
            resourceModel.isPlaying = false;
        }
    }

    /**
     * Sends a confirmation for one reply as a JSON body holding its check id, relation id and
     * reply id. Any exception while building or sending is printed, and the confirmation is
     * dropped; a success arrives in showResult.
     */
    void confirmReply(ReplyModel reply) {
        try {
            trackEvent("ZYB_TEMP_CONFIRM", null, "");
            JSONObject obj = new JSONObject();
            obj.put("securityCheckId", reply.securityCheckId);
            obj.put("securityCheckMemberRelationId", reply.securityCheckMemberRelationId);
            obj.put("securityCheckReplyId", reply.id);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
            if (confirmPresenter == null) {
                confirmPresenter = new ReplyPresenter(this);
            }
            confirmPresenter.sendReply(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays through the shared AudioPlayer, with DisinfectPlayerListener receiving its callbacks.
     */
    void playAudio(Uri uri) {
        AudioPlayer.getInstance().play(this, uri, new DisinfectPlayerListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any REPLY_SUCCESS reloads the detail, including the one this screen posts itself from
     * showResult.
     */
    @Subscribe
    public void onEvent(AppEvent event) {
        if (event.type == EventType.REPLY_SUCCESS) {
            loadDetail();
        }
    }

    /**
     * Stops the shared player whenever the screen leaves the foreground, so playback does not
     * continue in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stop();
    }

}
