/*
 * Shows the detail of one complaint. The complaint id comes from the intent, and
 * SafeDetailPresenter is asked for the detail with module type 7. showSafeDetail fills a header
 * (code, content, responsible person, handlers, an image grid and an audio record list) and a
 * flattened reply list. The RecyclerView adapter shows that header above the replies. The accept
 * and reject buttons open confirmation dialogs, submitReceiveResult sends the choice through
 * ContactStatusPresenter, and showProgress posts an event and reloads. Reply audio playback uses
 * the play index fields, a Handler and the AudioPlayer singleton. EventBus registration lasts from
 * initViews to onDestroy.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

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
import com.ralvebex.jiandubao.view.ProgressView;
import com.ralvebex.jiandubao.presenter.ContactStatusPresenter;
import com.ralvebex.jiandubao.presenter.SafeDetailPresenter;
import com.ralvebex.jiandubao.contract.view.SafeDetailView;
import com.ralvebex.jiandubao.ui.activity.MediaBrowserActivity;
import com.ralvebex.jiandubao.ui.activity.safe.ReplyActivity;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.ui.adapter.ReplyAdapter;
import com.ralvebex.jiandubao.ui.adapter.SafeResourceAdapter;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailActivity extends BasePresenterActivity<SafeDetailPresenter> implements View.OnClickListener, SafeDetailView, ReplyAdapter.ReplyClickListener, ProgressView {
    TextView mTvTitle;
    FrameLayout mFlBack;
    LinearLayout mToolbar;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    TextView mTvReply;
    TextView mTvNotReceive;
    TextView mTvReceive;
    LinearLayout mLlReceive;
    /**
     * Read from the "safeId" extra, defaulting to 0 when the extra is absent. The same id is used
     * for the detail request and for accept or reject.
     */
    private long safeId;
    private View headerView;
    private View recordHeaderView;
    private TextView tvCode;
    private TextView tvContent;
    private TextView tvEmployeeName;
    private TextView tvChargers;
    private MyGridView gridResources;
    private MyListView listRecords;
    ReplyAdapter replyAdapter;
    /**
     * Holds the replies of all groups, flattened into one list. The adapter holds this same list
     * instance, so the list is cleared and refilled in place on each load and never replaced.
     */
    List<ReplyModel> replyList = new ArrayList<>();
    private SafeResourceAdapter resourceAdapter;
    /**
     * Holds only the audio resources (resourceType 2) of the complaint itself, shown in the
     * header's record list.
     */
    List<ResourceModel> recordList = new ArrayList<>();
    RecordAdapter recordAdapter;
    private SafeDetailResponse detailResponse;
    /**
     * Holds the handlers from the last detail response. This same instance is handed to the reply
     * adapter on each refresh.
     */
    private List<DutyModel> dutyList = new ArrayList<>();
    int pendingIndex = -1;
    /**
     * Hold the group and item of the last clicked play button. Both stay -1 until the first click.
     */
    int playGroupIndex = -1;
    int playItemIndex = -1;
    /**
     * Only ever set to true here, on the first play click.
     */
    boolean audioSelected;
    @SuppressLint("HandlerLeak")
    Handler playHandler = new ComplaintPlayHandler(this);
    /**
     * Created and attached lazily on the first accept or reject, then reused.
     */
    private ContactStatusPresenter receivePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        safeId = intent.getLongExtra("safeId", 0);

        requestDetail();
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        // This registration is paired with the unregister in onDestroy. While registered, onEvent
        // receives AppEvent posts, including the one showProgress sends.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("问题投诉");
        mFlBack.setOnClickListener(this);
        mTvNotReceive.setOnClickListener(this);
        mTvReceive.setOnClickListener(this);
        // Pure scroll mode keeps only the over-scroll bounce and drag, with no refresh or
        // load-more actions.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header must be inflated before refreshReplyAdapter, because the first call adds
        // headerView to the newly created adapter.
        initHeaderViews();
        refreshReplyAdapter();
    }

    private void initHeaderViews() {
        // The header is inflated against the RecyclerView's parent with attachToRoot false. Its
        // layout params are resolved, but it is not attached until the adapter adds it.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_complaint_detail, (ViewGroup) mRecyclerView.getParent(), false);
        tvCode = (TextView) headerView.findViewById(R.id.tv_code);
        tvEmployeeName = (TextView) headerView.findViewById(R.id.tv_creator);
        tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        tvChargers = (TextView) headerView.findViewById(R.id.tv_deal_person);
        gridResources = (MyGridView) headerView.findViewById(R.id.gv_res);
        listRecords = (MyListView) headerView.findViewById(R.id.list_view);
        recordHeaderView = headerView.findViewById(R.id.line);
        mTvReply.setOnClickListener(this);

    }

    private void requestDetail() {
        RequestBean body = new RequestBean();
        body.id = safeId;
        // Module type 7 is the same value passed to ReplyAdapter and to ReplyActivity. This
        // request runs from initData, from showProgress and after REPLY_SUCCESS, and the presenter
        // is created here if it is still null.
        body.moduleType = 7;
        if (presenter == null) {
            presenter = new SafeDetailPresenter(this, this);
        }
        presenter.watchDetail(body);
    }

    /**
     * The first call creates the adapter over replyList, attaches it and adds the header. Later
     * calls only notify the adapter of changes. Both paths pass the shared dutyList.
     */
    private void refreshReplyAdapter() {
        if (replyAdapter == null) {
            replyAdapter = new ReplyAdapter(this, 7, replyList, null, this);
            mRecyclerView.setAdapter(replyAdapter);
            replyAdapter.addHeaderView(headerView);
        } else {
            replyAdapter.notifyDataSetChanged();
        }
        replyAdapter.setDutyList(dutyList);
    }

    private void showReceiveDialog() {
        // Asks the user to confirm acceptance. The buttons read "clicked by mistake" and
        // "confirm", and ComplaintDetailFirstClickListener receives the clicks.
        CustomAlertDialog mDialog = new CustomAlertDialog(this, "是否确认受理？", "点错了", "确定", new ComplaintDetailFirstClickListener(this));
        UiUtils.showCenterDialog(mDialog);
    }

    private void showRejectDialog() {
        CustomAlertDialog mDialog = new CustomAlertDialog(this, "是否确定不受理？", "点错了", "确定", new ComplaintDetailSecondClickListener(this));
        UiUtils.showCenterDialog(mDialog);
    }

    private void goReply() {
        // Does nothing until a detail has loaded, since every id passed on comes from that
        // response.
        if (detailResponse == null) {
            return;
        }
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("moduleType", 7);
        intent.putExtra("employeeId", detailResponse.saferEmployeeId);
        intent.putExtra("memberId", detailResponse.saferMemberId);
        intent.putExtra("checkId", detailResponse.securityCheckId);
        intent.putExtra("relationId", detailResponse.securityCheckMemberRelationId);
        startActivity(intent);
    }


    @Override
    public void onItemClick(View view, final int groupPosition, int itemPosition) {
        // For iv_play, the clicked position is stored first, then playback toggles. If the item is
        // already playing, playback stops and its flag clears. Otherwise, for example clicking
        // group 2 item 0 while idle, every reply's audio is reset, the player stops, item (2,0) is
        // marked playing, and the handler message is queued. This assumes the reply has a non-null
        // audioList.
        switch (view.getId()) {
            case R.id.iv_play:
                playItemIndex = itemPosition;
                playGroupIndex = groupPosition;
                final ResourceModel resourceModel = replyList.get(groupPosition).audioList.get(itemPosition);
                audioSelected = true;
                if (resourceModel.isPlaying) {

                    AudioPlayer.getInstance().stop();
                    resourceModel.isPlaying = false;
                } else {
                    // The audio items of every reply are reset, with playDuration back to 0,
                    // so only one item is marked playing.
                    for (ReplyModel replyModel : replyList) {
                        resetPlayState(replyModel.audioList);
                    }
                    AudioPlayer.getInstance().stop();
                    resourceModel.isPlaying = true;

                    playHandler.sendEmptyMessageDelayed(1000, 200);
                }
                break;
            case R.id.iv_res:
                // Opens the browser on this reply's media, starting at the clicked item.
                openMediaBrowser(replyList.get(groupPosition).mediaList, itemPosition);
                break;
        }
    }

    @Override
    public void showSafeDetail(SafeDetailResponse detailResponse) {

        // A null response changes nothing, but the adapter is still refreshed below.
        if (detailResponse != null) {
            this.detailResponse = detailResponse;

            // When the code is empty, the previous text is kept and not cleared.
            if (!isEmpty(detailResponse.code)) {
                tvCode.setText(detailResponse.code);
            }
            if (!isEmpty(detailResponse.content)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(detailResponse.content);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            // Only the label is coloured with #59A6FD through Html.fromHtml. A null employeeName
            // is appended as the text "null" by Java string concatenation.
            String employeeName = "<font color='#59A6FD'>" + "企业责任人：" + "</font>" + detailResponse.employeeName;
            tvEmployeeName.setText(Html.fromHtml(employeeName));
            // Cleared before partitioning so that a reload does not duplicate records.
            recordList.clear();
            if (detailResponse.resourceList != null && detailResponse.resourceList.size() > 0) {
                List<ResourceModel> imageList = new ArrayList<>();
                // Null entries are skipped, and properties.timeSeconds is copied into duration.
                // Resource types [1, 2, 3] give two grid images and one record.
                for (ResourceModel resourceModel : detailResponse.resourceList) {
                    if (resourceModel == null) {
                        continue;
                    }
                    if (resourceModel.properties != null) {
                        resourceModel.duration = resourceModel.properties.timeSeconds;
                    }
                    if (resourceModel.resourceType == 2) {
                        recordList.add(resourceModel);
                    } else {
                        imageList.add(resourceModel);
                    }
                }
                if (imageList.size() > 0) {
                    gridResources.setVisibility(View.VISIBLE);
                    // A new adapter is built on each load, and its click listener captures this
                    // load's imageList.
                    resourceAdapter = new SafeResourceAdapter(this, imageList, new ComplaintDetailItemClickListener(this, imageList));
                    gridResources.setAdapter(resourceAdapter);
                } else {
                    gridResources.setVisibility(View.GONE);
                }
                if (recordList.size() > 0) {
                    listRecords.setVisibility(View.VISIBLE);
                    recordHeaderView.setVisibility(View.VISIBLE);
                    recordAdapter = new RecordAdapter(this, recordList, new ResourcePlayClickListener(this));
                    listRecords.setAdapter(recordAdapter);
                } else {
                    listRecords.setVisibility(View.GONE);
                    recordHeaderView.setVisibility(View.GONE);
                }
            } else {
                gridResources.setVisibility(View.GONE);
                listRecords.setVisibility(View.GONE);
                recordHeaderView.setVisibility(View.GONE);
            }

            // The handlers are joined with commas: employees "A" and "B" give "A,B". While the
            // joined text is still empty, the next name replaces it rather than being appended. A
            // null chargerList leaves an empty line and an empty dutyList.
            dutyList.clear();
            String chargers = "";
            if (detailResponse.chargerList != null) {

                dutyList.addAll(detailResponse.chargerList);
                for (DutyModel dutyModel : detailResponse.chargerList) {
                    if (isEmpty(chargers)) {
                        chargers = dutyModel.employeeName;
                    } else {
                        chargers = chargers + "," + dutyModel.employeeName;
                    }
                }
            }
            tvChargers.setText(chargers);

            // Buttons appear only when canReceiveComplaint is true and the status is neither 2 nor
            // 4. Status 1 shows the reply button. Any other status, such as 0 or 3, shows the
            // accept and reject row. Everything else hides both.
            if (dataManager.canReceiveComplaint() && detailResponse.status != 2 && detailResponse.status != 4) {
                if (detailResponse.status == 1) {
                    mLlReceive.setVisibility(View.GONE);
                    mTvReply.setVisibility(View.VISIBLE);
                } else {
                    mLlReceive.setVisibility(View.VISIBLE);
                    mTvReply.setVisibility(View.GONE);
                }
            } else {
                mLlReceive.setVisibility(View.GONE);
                mTvReply.setVisibility(View.GONE);
            }
            // Groups with a null list are skipped. In each non-empty group, the first reply gets
            // showHead and every reply takes the group's status. Groups [[a, b], [c]] become
            // [a(head), b, c(head)].
            replyList.clear();
            if (detailResponse.replyGroupList != null) {
                for (ReplyGroupModel replyGroupModel : detailResponse.replyGroupList) {
                    if (replyGroupModel.list != null) {
                        if (replyGroupModel.list.size() > 0) {
                            replyGroupModel.list.get(0).showHead = true;
                            for (ReplyModel replyModel : replyGroupModel.list) {
                                replyModel.status = replyGroupModel.status;
                            }
                        }

                        replyList.addAll(replyGroupModel.list);
                    }
                }
            }
        }

        refreshReplyAdapter();

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    private void handleImageUri(Uri url) {
        // Plays the given uri through the shared AudioPlayer, with ComplaintPlayListener receiving
        // its callbacks.
        AudioPlayer.getInstance().play(this, url, new ComplaintPlayListener(this));
    }

    // Entry points used by the listener and handler classes of this package
    static void callHandleImageUri(ComplaintDetailActivity activity, Uri uri) {
        activity.handleImageUri(uri);
    }

    static void callResetPlayState(ComplaintDetailActivity activity, List<ResourceModel> list) {
        activity.resetPlayState(list);
    }

    static void callOpenMediaBrowser(ComplaintDetailActivity activity, List<ResourceModel> list, int position) {
        activity.openMediaBrowser(list, position);
    }


    /**
     * The list must not be null. Each item's playDuration goes back to 0 and its isPlaying flag is
     * cleared.
     */
    private void resetPlayState(List<ResourceModel> list) {

        for (ResourceModel resourceModel : list) {
            resourceModel.playDuration = 0;
            resourceModel.isPlaying = false;
        }
    }


    private void openMediaBrowser(List<ResourceModel> mediaList, int selectPosition) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        // A negative position is clamped to 0, and the list is sent as Gson JSON in the
        // "mediaJson" extra.
        intent.putExtra("position", selectPosition < 0 ? 0 : selectPosition);
        intent.putExtra("mediaJson", new com.google.gson.Gson().toJson(mediaList));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showProgress(int groupPosition) {

        // DO_RECEIVE_SUCCESS also reaches this activity's onEvent, which ignores it. The toast
        // appears only when the argument is 1, and the detail reloads every time.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AppEvent(EventType.DO_RECEIVE_SUCCESS));
        if (groupPosition == 1) {


            showToast("已受理");
        }
        requestDetail();
    }

    @Override
    protected void setTextSize(int textSizeType) {
        int themeId = R.style.AppTheme_Normal;
        switch (textSizeType) {
            case 0:
                themeId = R.style.AppTheme_Small;
                break;
            case 2:
                themeId = R.style.AppTheme_Large;
                break;
        }
        setTheme(themeId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_reply:
                // RxPermissions emits a single true only when all four permissions are granted.
                // Any denial shows the toast instead of opening the reply screen.
                new com.tbruyelle.rxpermissions.RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                    if (granted) {
                        goReply();
                    } else {
                        showToast("请打开必要权限");
                    }
                });

                break;
            case R.id.tv_not_receive:
                showRejectDialog();
                break;
            case R.id.tv_receive:
                showReceiveDialog();
                break;
        }
    }

    /**
     * Type 1 records the confirm event and calls unblockContact. Any other value records the
     * not-confirm event and calls blockContact. Both use safeId.
     */
    final void submitReceiveResult(int type) {
        if (receivePresenter == null) {
            receivePresenter = new ContactStatusPresenter();
            receivePresenter.attachView(this);
        }
        if (type == 1) {
            trackEvent("ZYB_COMPLAIN_CONFIRM", null, "");
            receivePresenter.unblockContact(safeId);
        } else {
            trackEvent("ZYB_COMPLAIN_NOT_CONFIRM", null, "");
            receivePresenter.blockContact(safeId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(AppEvent appEvent) {
        // Reloads so that a reply posted elsewhere appears here.
        if (appEvent.type == EventType.REPLY_SUCCESS) {
            requestDetail();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any reply or record playback when the screen leaves the foreground.
        AudioPlayer.getInstance().stop();
    }
}
