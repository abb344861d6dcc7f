/*
 * Shows one safety-check record fetched by id: a header with code, level, status, inspector,
 * chargers, picture and audio attachments and a reply countdown, above a flat list of replies.
 * initData reads the id and asks the detail presenter for data. showSafeDetail fills the header,
 * rebuilds the shared replyList and dutyList in place, starts or ends the countdown and then
 * refreshes the adapter. Reply taps request permissions before opening ReplyActivity, and a
 * successful result or a REPLY_SUCCESS event reloads the detail. Audio goes through the
 * AudioPlayer singleton and stops on pause.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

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
import com.ralvebex.jiandubao.presenter.ReplyPresenter;
import com.ralvebex.jiandubao.presenter.SafeDetailPresenter;
import com.ralvebex.jiandubao.contract.view.ObjectResultView;
import com.ralvebex.jiandubao.contract.view.SafeDetailView;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.ui.activity.MediaBrowserActivity;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.ui.adapter.ReplyAdapter;
import com.ralvebex.jiandubao.ui.adapter.SafeResourceAdapter;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.ralvebex.jiandubao.widget.timecount.CountdownView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.tbruyelle.rxpermissions.RxPermissions;
import butterknife.BindView;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 人员信息记录
 */

public class SafeMessageDetailActivity extends BasePresenterActivity<SafeDetailPresenter>
        implements View.OnClickListener, CountdownView.CountdownEndListener, SafeDetailView,
        OnItemClickListener, ReplyAdapter.ReplyClickListener, ObjectResultView {

    @BindView(R.id.ll_toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_replys)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_reply)
    TextView mTvReply;
    //header view
    private TextView codeView;
    private TextView levelView;
    private TextView contentView;
    private TextView employeeView;
    private TextView chargerView;
    private TextView statusView;

    private MyGridView resourceGrid;
    private MyListView recordList;
    private View dividerView;

    CountdownView countdownView;
    private TextView emptyReplyView;
    private View headerView;

    /**
     * Taken from the "safeId" extra, 0 when absent, and sent as the request id on every load.
     */
    private long safeId;
    /**
     * Flattened replies from all groups, cleared and refilled in place on each load;
     * refreshReplyList only notifies the adapter after its first call.
     */
    List<ReplyModel> replyList = new ArrayList<>();
    ReplyAdapter replyAdapter;
    private SafeResourceAdapter resourceAdapter;
    /**
     * Attachments with resourceType 2, shown in recordList and rebuilt on each detail load.
     */
    List<ResourceModel> recordResourceList = new ArrayList<>();
    RecordAdapter recordAdapter;
    /**
     * Chargers of the current record, cleared and refilled per load and handed to the reply
     * adapter on every refresh.
     */
    private List<DutyModel> dutyList = new ArrayList<>();
    /**
     * Epoch milliseconds at which replying closes, compared against System.currentTimeMillis.
     */
    long expirationDate;
    boolean audioPlaying;
    int selectedIndex = -1;
    /**
     * Last tapped audio item from onItemClick: the row in replyList and the index in that row's
     * audioList.
     */
    int audioGroupIndex = -1, audioItemIndex = -1;
    int playingIndex = -1;
    /**
     * Last non-null detail. Mode 1 of openReplyPage reads ids from it, so a detail must have
     * loaded before the top reply button is used.
     */
    private SafeDetailResponse detailResponse;
    private ReplyPresenter passPresenter;

    /**
     * Receives message 1000, which onItemClick posts 200 ms after marking a new audio item as
     * playing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new SafeMessagePlaybackHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_message_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra yields 0, which is still passed on to the presenter.
        safeId = intent.getLongExtra("safeId", 0);

        loadDetail();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Pairs with unregister in onDestroy so REPLY_SUCCESS events reach onEvent.
        EventBus.getDefault().register(this);
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("人员信息记录");
        mFlBack.setOnClickListener(this);

        //刷新
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The header must exist before refreshReplyList, which attaches it when it first creates
        // the adapter.
        initHeaderView();
        refreshReplyList();
    }

    /**
     * initHeader
     */
    private void initHeaderView() {
        // Inflated against the list's parent for layout params but not attached; the reply adapter
        // adds it as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_safe_detail_head,
                (ViewGroup) mRecyclerView.getParent(), false);
        codeView = headerView.findViewById(R.id.tv_code);
        employeeView = headerView.findViewById(R.id.tv_employee);
        contentView = headerView.findViewById(R.id.tv_content);
        statusView = headerView.findViewById(R.id.tv_status);
        levelView = headerView.findViewById(R.id.tv_level);
        chargerView = headerView.findViewById(R.id.tv_charger);

        resourceGrid = headerView.findViewById(R.id.gv_images);
        recordList = headerView.findViewById(R.id.lv_record);
        dividerView = headerView.findViewById(R.id.view_divider);

        countdownView = headerView.findViewById(R.id.countdownView);
        emptyReplyView = headerView.findViewById(R.id.tv_empty_reply);

        // Read-only users get no top reply button; other users have it routed to onClick.
        if (UserPermissions.isReadOnly()) {
            mTvReply.setVisibility(View.GONE);
        } else {
            mTvReply.setVisibility(View.VISIBLE);
            mTvReply.setOnClickListener(this);
        }

        countdownView.setOnCountdownEndListener(this);
        // Starting in the ended state keeps the reply button disabled until a detail with a future
        // expiration arrives.
        onCountdownEnd(countdownView);
        countdownView.addOnAttachStateChangeListener(new CountdownAttachListener(this));
    }

    /**
     * loadData
     */
    private void loadDetail() {
        RequestBean params = new RequestBean();
        params.id = safeId;
        params.moduleType = 1;
        // A new presenter is built on every load, so each reload after a pass or a reply event
        // goes through a fresh instance.
        presenter = new SafeDetailPresenter(this, this);
        presenter.watchDetail(params);
    }

    //刷新列表
    private void refreshReplyList() {
        // The first call creates the adapter over replyList and adds the header. Later calls only
        // notify, so replyList has to be changed in place, never replaced.
        if (replyAdapter == null) {
            replyAdapter = new ReplyAdapter(this,
                    1, replyList, this, this);
            mRecyclerView.setAdapter(replyAdapter);
            replyAdapter.addHeaderView(headerView);
        } else {
            replyAdapter.notifyDataSetChanged();
        }
        replyAdapter.setDutyList(dutyList);
    }

    @Override
    public void showSafeDetail(SafeDetailResponse response) {
        // A null response leaves the screen as it was, but the list is still refreshed below.
        if (response != null) {
            detailResponse = response;

            if (!isEmpty(response.code)) {
                codeView.setText(response.code);
            }
            // Level 1 picks the first label; any other value, 0 included, picks the second.
            levelView.setText(response.level == 1 ? "满足复工条件" : "不满足复工条件");
            if (!isEmpty(response.content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(response.content);
            } else {
                contentView.setVisibility(View.GONE);
            }
            employeeView.setText(Html.fromHtml(
                    "<font color='#59A6FD'>" + "企业防疫检查员：" + "</font>" + response.employeeName));
            recordResourceList.clear();
            // Attachments are split by type: resourceType 2 goes to the recording list and every
            // other type to the picture grid, with null entries skipped. For example, types [1, 2,
            // 1] give two pictures and one recording.
            if (response.resourceList != null && response.resourceList.size() > 0) {
                List<ResourceModel> pictures = new ArrayList<>();
                for (ResourceModel model : response.resourceList) {
                    if (model == null) continue;
                    // The duration is taken from properties.timeSeconds when properties exist;
                    // otherwise it is left as received.
                    if (model.properties != null) {
                        model.duration = model.properties.timeSeconds;
                    }
                    if (model.resourceType == 2) {
                        recordResourceList.add(model);
                    } else {
                        pictures.add(model);
                    }
                }
                if (pictures.size() > 0) {
                    resourceGrid.setVisibility(View.VISIBLE);
                    // A new adapter is built on each load, and the click listener gets the same
                    // pictures list, so the grid positions match the list indexes.
                    resourceAdapter = new SafeResourceAdapter(this, pictures,
                            new SafeMessageMediaClickListener(this, pictures));
                    resourceGrid.setAdapter(resourceAdapter);
                } else {
                    resourceGrid.setVisibility(View.GONE);
                }
                if (recordResourceList.size() > 0) {
                    recordList.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                    recordAdapter = new RecordAdapter(this, recordResourceList,
                            new AudioItemClickListener(this));
                    recordList.setAdapter(recordAdapter);
                } else {
                    recordList.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                }
            } else {
                // A null or empty attachment list hides the grid, the recording list and the
                // divider together.
                resourceGrid.setVisibility(View.GONE);
                recordList.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }

            // Charger names are joined with commas in list order, so A then B gives "A,B"; a null
            // list leaves the label empty.
            dutyList.clear();//负责人
            String chargerName = "";
            if (response.chargerList != null) {
                dutyList.addAll(response.chargerList);
                for (DutyModel item : response.chargerList) {
                    if (isEmpty(chargerName)) {
                        chargerName = item.employeeName;
                    } else {
                        chargerName = chargerName + "," + item.employeeName;
                    }
                }
            }
            chargerView.setText(chargerName);

            // Status 1 and status 2 each get their own label and colour; any other value shows the
            // pending-approval label.
            int status = response.status;//(1待确认;2已审批;其他待审批)
            String statusHtml;
            if (status == 1) {
                statusHtml = "<font color='#59A6FD'>" + "待确认" + "</font>";
            } else if (status == 2) {
                statusHtml = "<font color='#272E40'>" + "已审批" + "</font>";
            } else {
                statusHtml = "<font color='#FF9600'>" + "待审批" + "</font>";
            }
            statusView.setText(Html.fromHtml(statusHtml));

            // Groups are flattened into replyList: the first reply of each non-empty group gets
            // showHead, every reply takes its group's status, and groups with a null list are
            // skipped. For example, groups of sizes 2 and 1 give three rows, with headers on rows
            // 0 and 2.
            replyList.clear();
            if (response.replyGroupList != null) {
                for (ReplyGroupModel group : response.replyGroupList) {
                    if (group.list != null) {
                        if (group.list.size() > 0) {
                            group.list.get(0).showHead = true;//第一个显示头部信息
                            for (ReplyModel reply : group.list) {
                                reply.status = group.status;
                            }
                        }
                        replyList.addAll(group.list);
                    }
                }
            }

            expirationDate = response.expirationDate;
            // A deadline at or before now ends the countdown at once. Otherwise the button is
            // enabled and the countdown runs for the remaining time, so a deadline 90000 ms ahead
            // starts a 90-second countdown.
            if ((expirationDate - System.currentTimeMillis()) <= 0) {
                onCountdownEnd(countdownView);
            } else {
                mTvReply.setClickable(true);
                mTvReply.setBackground(getResources().getDrawable(R.drawable.bg_primary_card));
                emptyReplyView.setVisibility(View.GONE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(expirationDate - System.currentTimeMillis());
            }
        }
        refreshReplyList();
    }

    @Override
    public void onCountdownEnd(CountdownView cv) {
        emptyReplyView.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.GONE);
        mTvReply.setClickable(false);
        mTvReply.setBackground(getResources().getDrawable(R.drawable.bg_dash_card));
    }


    @Override
    public void onClick(View item) {
        int id = item.getId();
        switch (id) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_reply:
                // RxPermissions emits true only when all four permissions are granted; only then
                // does the reply page open in mode 1.
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission.request(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.RECORD_AUDIO)
                        .subscribe((Action1<Boolean>) granted -> {
                            if (granted) {
                                openReplyPage(1, null);
                            } else {
                                showToast("请打开必要权限");
                            }
                        });
                break;
        }
    }

    @Override
    public void onItemClick(View view, int groupPosition, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_res://查看图片
                // groupPosition indexes the flattened replyList, not replyGroupList, and position
                // indexes that row's mediaList.
                openMediaBrowser(replyList.get(groupPosition).mediaList, position);
                break;
            case R.id.iv_play://播放/停止录音
                audioItemIndex = position;
                audioGroupIndex = groupPosition;
                ResourceModel resourceModel = replyList.get(groupPosition)
                        .audioList.get(position);
                audioPlaying = true;
                // Tapping the playing item stops it. Tapping any other item resets every entry in
                // every reply's audio list, stops playback and marks the tapped item. Message 1000
                // is then posted to the handler after 200 ms.
                if (resourceModel.isPlaying) {
                    AudioPlayer.getInstance().stop();
                    resourceModel.isPlaying = false;
                } else {
                    for (ReplyModel reply : replyList) {
                        resetPlayState(reply.audioList);
                    }
                    AudioPlayer.getInstance().stop();
                    resourceModel.isPlaying = true;

                    handler.sendEmptyMessageDelayed(1000, 200);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(View view, int groupPosition) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_recall://通过
                // Asks for confirmation before a pass; the listener is given the row index into
                // replyList.
                UiUtils.showCenterDialog(new CustomAlertDialog(SafeMessageDetailActivity.this, "是否通过？", "点错了", "通过",
                        new ReplyDeleteClickListener(this, groupPosition)));
                break;
            case R.id.tv_reply://回复
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission.request(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.RECORD_AUDIO)
                        .subscribe((Action1<Boolean>) granted -> {
                            if (granted) {
                                // Mode 2 answers the tapped row, using that reply's sender and
                                // check ids.
                                openReplyPage(2, replyList.get(groupPosition));
                            } else {
                                showToast("请打开必要权限");
                            }
                        });
                break;
        }
    }

    /**
     * 回复
     */
    private void openReplyPage(int modeType, ReplyModel replyModel) {
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("moduleType", 1);
        long id;
        // Mode 1 answers the record's safer using detailResponse; any other mode answers the given
        // reply, which must then be non-null. Either branch's relation id ends up in the
        // "relationId" extra.
        if (modeType == 1) {
            trackEvent("ZYB_SECURITY_CHECK_DETAIL_SAFER_REPLY", null, "");
            intent.putExtra("employeeId", detailResponse.saferEmployeeId);
            intent.putExtra("memberId", detailResponse.saferMemberId);
            intent.putExtra("checkId", detailResponse.securityCheckId);
            id = detailResponse.securityCheckMemberRelationId;
        } else {
            trackEvent("ZYB_SECURITY_CHECK_DETAIL_RESPONDER_REPLY", null, "");
            intent.putExtra("employeeId", replyModel.sendEmployeeId);
            intent.putExtra("memberId", replyModel.sendMemberId);
            intent.putExtra("checkId", replyModel.securityCheckId);
            id = replyModel.securityCheckMemberRelationId;
        }
        intent.putExtra("relationId", id);
        startActivity(intent);
    }

    /**
     * 播放录音
     */
    void uploadImage(Uri uri) {
        // Playback runs through the shared AudioPlayer, with a listener bound to this activity
        // receiving its callbacks.
        AudioPlayer.getInstance().play(this, uri, new SafeMessageAudioListener(this));
    }

    void playAudio(Uri uri) {
        // Delegates to uploadImage, which starts the playback.
        uploadImage(uri);
    }

    /**
     * passReply
     */
    void passReply(ReplyModel replyModel) {
        try {
            trackEvent("ZYB_SECURITY_CHECK_DETAIL_PASS", null, "");
            // The pass request is a JSON body naming the check, the member relation and the reply
            // id.
            JSONObject param = new JSONObject();
            param.put("securityCheckId", replyModel.securityCheckId);
            param.put("securityCheckMemberRelationId", replyModel.securityCheckMemberRelationId);
            param.put("securityCheckReplyId", replyModel.id);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), param.toString());

            // Created on the first pass and reused for later ones, with this activity passed as
            // its view.
            if (passPresenter == null) {
                passPresenter = new ReplyPresenter(this);
            }
            passPresenter.sendReply(body);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resetPlayState
     */
    void resetPlayState(List<ResourceModel> audioList) {
        // Resets progress and the playing flag for each item; the list must be non-null.
        for (ResourceModel model : audioList) {
            model.playDuration = 0;
            model.isPlaying = false;
        }
    }

    //open image
    void openMediaBrowser(List<ResourceModel> mediaList, int currentPosition) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        // Negative positions are clamped, so -1 opens the first item.
        if (currentPosition < 0) currentPosition = 0;
        intent.putExtra("position", currentPosition);
        // The list travels as JSON text built by Gson rather than as parcelables.
        intent.putExtra("mediaJson", new Gson().toJson(mediaList));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showMessage(String text) {
        showToast(text);
    }

    @Override
    public void showResult(Object data) {
        // Posts REPLY_SUCCESS to every subscriber, this activity included, and then reloads this
        // record.
        EventBus.getDefault().post(new AppEvent(EventType.REPLY_SUCCESS));
        loadDetail();
    }

    @Override
    protected void setTextSize(int fontSizeId) {
        int appTheme;
        // Ids 0 and 2 pick their own themes; 1 and any other id fall back to AppTheme1.
        switch (fontSizeId) {
            case 0:
                appTheme = R.style.AppTheme0;
                break;
            case 2:
                appTheme = R.style.AppTheme2;
                break;
            case 1:
            default:
                appTheme = R.style.AppTheme1;
                break;
        }
        setTheme(appTheme);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // A REPLY_SUCCESS from any sender triggers a reload of the current record.
        if (event.type == EventType.REPLY_SUCCESS) {
            loadDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing recording while the screen is no longer in the foreground.
        AudioPlayer.getInstance().stop();
    }
}
