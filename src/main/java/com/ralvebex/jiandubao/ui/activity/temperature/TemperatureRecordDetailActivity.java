/*
 * Shows one temperature measurement record with its replies, plays attached audio and lets the
 * user confirm or add replies. initData reads the record id and calls requestDetail, and
 * SafeDetailPresenter answers through showSafeDetail. showSafeDetail fills the header and refills
 * replyModels, recordModels and dutyModels in place, then calls refreshAdapter, so adapters built
 * earlier still see the current data. Play taps store the selected indices, update isPlaying flags
 * and post delayed messages to handler, and playback callbacks post further messages. After a
 * reply is confirmed, showResult and the EventBus event REPLY_SUCCESS both lead back to
 * requestDetail.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralvebex.jiandubao.common.audio.PlaybackCallback;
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
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.socks.library.KLog;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as detail view, reply result view and item click listener for ReplyAdapter. Two presenters
 * report back here: SafeDetailPresenter through showSafeDetail and showMessage, and ReplyPresenter
 * through showResult.
 */
public class TemperatureRecordDetailActivity extends BasePresenterActivity<SafeDetailPresenter> implements View.OnClickListener, SafeDetailView, OnItemClickListener, ReplyAdapter.ReplyClickListener, ObjectResultView {
    TextView mTvTitle;
    FrameLayout mFlBack;
    LinearLayout mToolbar;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    TextView mTvReply;

    /**
     * Comes from the "safeId" extra, with 0 when the extra is absent, and is sent as the request
     * id on every requestDetail call.
     */
    private long safeId;

    private TextView titleText, codeText, employeeText, contentText, levelText, extraText, dutyText;
    private MyGridView resourceGrid;   //图片和视频
    private MyListView recordList;//录音
    private View actionLayout;
    private LinearLayout extraLayout;
    private View headerView;
    private View recordLayout;//录音的布局
    /**
     * Last non-null detail response. openReplyActivity type 1 reads its ids; mTvReply, the only
     * trigger for type 1, stays hidden until a response has been stored here.
     */
    private SafeDetailResponse safeDetail;
    private SafeResourceAdapter resourceAdapter;
    RecordAdapter recordAdapter;
    ReplyAdapter replyAdapter;
    List<ReplyModel> replyModels = new ArrayList<>();//所有回复列表
    List<ResourceModel> recordModels = new ArrayList<>(); //审核员录音列表
    /**
     * Points at the same list object as recordModels, so each clear and add on one is seen through
     * the other.
     */
    List<ResourceModel> resourceModels = recordModels;
    private List<DutyModel> dutyModels = new ArrayList<>();//值班人员
    /**
     * The three indices start at -1, meaning nothing is selected. They are set only when a play
     * button is tapped. isReplyAudio tells which set applies: the record list
     * (resourceIndex), or a reply's audio list (replyIndex with audioIndex).
     */
    int resourceIndex = -1;//选中的审核员录音列表Index
    int replyIndex = -1;//选中的回复列表Index
    int audioIndex = -1;//选中的回复录音列表Index
    boolean isReplyAudio;//选中的是否是回复的录音文件
    private ReplyPresenter replyPresenter;

    /**
     * Inflates the header against the recycler's parent for layout params without attaching it,
     * because refreshAdapter later adds it to ReplyAdapter as a header view. The action and extra
     * sections and the reply button start hidden. showSafeDetail decides later whether the reply
     * button is shown.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_safedetail_header, (ViewGroup) mRecyclerView.getParent(), false);
        titleText = headerView.findViewById(R.id.title);
        codeText = headerView.findViewById(R.id.code);
        employeeText = headerView.findViewById(R.id.employee);
        contentText = headerView.findViewById(R.id.content);
        extraText = headerView.findViewById(R.id.extra);
        levelText = headerView.findViewById(R.id.level);
        dutyText = headerView.findViewById(R.id.duty);
        resourceGrid = headerView.findViewById(R.id.gv_resource);
        recordList = headerView.findViewById(R.id.lv_record);
        recordLayout = headerView.findViewById(R.id.ll_record);
        actionLayout = headerView.findViewById(R.id.ll_action);
        extraLayout = headerView.findViewById(R.id.ll_extra);

        actionLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        titleText.setText("体温测量记录");
        mTvReply.setVisibility(View.GONE);
        mTvReply.setOnClickListener(this);
    }

    /**
     * moduleType 2 is the value this screen sends in every request and intent, also in
     * confirmReply and openReplyActivity. A new SafeDetailPresenter is created on each call and
     * replaces the field.
     */
    private void requestDetail() {
        RequestBean requestBean = new RequestBean();
        requestBean.id = safeId;
        requestBean.moduleType = 2;
        presenter = new SafeDetailPresenter(this, this);
        presenter.watchDetail(requestBean);
    }

    /**
     * The first call creates the adapter over replyModels and attaches headerView, so initHeader
     * must have run before it. Later calls only notify, which works because replyModels is cleared
     * and refilled rather than replaced. The duty list is passed again on every call.
     */
    private void refreshAdapter() {
        if (replyAdapter == null) {
            replyAdapter = new ReplyAdapter(this, 2, replyModels, this, this);
            mRecyclerView.setAdapter(replyAdapter);
            replyAdapter.addHeaderView(headerView);
        } else {
            replyAdapter.notifyDataSetChanged();
        }
        replyAdapter.setDutyList(dutyModels);
    }

    /**
     * Type 1 replies to the record itself with ids taken from safeDetail; any other value replies
     * to the given reply with its sender and ids. Only type 1 may be called with a null
     * replyModel.
     */
    private void openReplyActivity(int type, ReplyModel replyModel) {
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("moduleType", 2);
        if (type == 1) {
            trackEvent("ZYB_SAFER_REPLY_TEMP", null, "");
            intent.putExtra("employeeId", safeDetail.saferEmployeeId);
            intent.putExtra("memberId", safeDetail.saferMemberId);
            intent.putExtra("checkId", safeDetail.securityCheckId);
            intent.putExtra("relationId", safeDetail.securityCheckMemberRelationId);
        } else {
            trackEvent("ZYB_RESPONDER_REPLY_TEMP", null, "");
            intent.putExtra("employeeId", replyModel.sendEmployeeId);
            intent.putExtra("memberId", replyModel.sendMemberId);
            intent.putExtra("checkId", replyModel.securityCheckId);
            intent.putExtra("relationId", replyModel.securityCheckMemberRelationId);
        }
        startActivity(intent);
    }

    /**
     * Each playback event becomes message 257 on handler. Stop and complete send "stop" at once,
     * and start sends "start" 100 ms later.
     */
    private void startPlayback(Uri playUri) {
        PlaybackCallback playbackCallback = new PlaybackCallback() {

            @Override
            public void onStop(Uri uri) {
                KLog.d(getClass().getName(), "onStop");
                //播放停止后发送消息到handler，handler再通知ui
                Message message = new Message();
                message.what = 257;
                message.obj = "stop";
                handler.sendMessage(message);
            }

            @Override
            public void onComplete(Uri uri) {
                KLog.d(getClass().getName(), "onComplete");
                //播放完成后发送消息到handler，handler再通知ui
                Message message = new Message();
                message.what = 257;
                message.obj = "stop";
                handler.sendMessage(message);
            }

            @Override
            public void onStart(Uri uri) {
                KLog.d(getClass().getName(), "onStart");
                //开始播放后延时发送消息到handler，handler再通知ui
                Message message = new Message();
                message.what = 257;
                message.obj = "start";
                handler.sendMessageDelayed(message, 100);
            }
        };
        AudioPlayer.getInstance().play(this, playUri, playbackCallback);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new RecordPlayHandler(this);

    /**
     * Package-private wrapper that passes the Uri straight to startPlayback.
     */
    void loadMediaUri(Uri uri) {
        startPlayback(uri);
    }

    /**
     * Package-private route to confirmReply for the given reply.
     */
    void replyTo(ReplyModel replyModel) {
        confirmReply(replyModel);
    }

    /**
     * Sends a JSON body with the reply's check and relation ids, the reply's own id as
     * securityCheckReplyId, and moduleType 2. It goes through a ReplyPresenter created on first
     * use, and success returns through showResult. An exception while building or sending is only
     * printed, so the user sees no change.
     */
    private void confirmReply(ReplyModel replyModel) {
        try {
            trackEvent("ZYB_TEMP_CONFIRM", null, "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("securityCheckId", replyModel.securityCheckId);
            jsonObject.put("securityCheckMemberRelationId", replyModel.securityCheckMemberRelationId);
            jsonObject.put("securityCheckReplyId", replyModel.id);
            jsonObject.put("moduleType", 2);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            if (replyPresenter == null) {
                replyPresenter = new ReplyPresenter(this);
            }
            replyPresenter.sendReply(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the playing flag and position on each item in the list. A play tap runs this before
     * it marks its own item, so only that item stays flagged within the lists it reset.
     */
    private void resetPlayingState(List<ResourceModel> list) {
        for (ResourceModel resourceModel : list) {
            resourceModel.playDuration = 0;
            resourceModel.isPlaying = false;
        }
    }

    /**
     * Serialises the whole list with Gson into "mediaJson" and clamps a negative start position to
     * 0, so -1 opens at the first item.
     */
    private void openMediaBrowser(List<ResourceModel> list, int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        intent.putExtra("position", position < 0 ? 0 : position);
        intent.putExtra("mediaJson", new com.google.gson.Gson().toJson(list));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_detail;
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, and 0 is still sent as the record id.
        safeId = getIntent().getLongExtra("safeId", 0);
        requestDetail();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy. onEvent receives REPLY_SUCCESS only
        // between these two calls.
        EventBus.getDefault().register(this);
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("体温测量记录");
        mFlBack.setOnClickListener(this);
        // Pure scroll mode with bounce and drag gives overscroll effects only. No refresh or load
        // listener is set, so pulling does not reload the record.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initHeader has to come first, because refreshAdapter adds headerView to the adapter it
        // creates.
        initHeader();
        refreshAdapter();
    }

    /**
     * Item taps from ReplyAdapter. position is used directly as an index into replyModels.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.tv_recall:  //通过
                UiUtils.showCenterDialog(new CustomAlertDialog(this, "是否通过？", "点错了", "通过", new PassConfirmListener(this, position)));
                break;
            case R.id.tv_reply: //回复
                com.tbruyelle.rxpermissions.RxPermissions permissionRequest = new com.tbruyelle.rxpermissions.RxPermissions(this);
                // The reply page opens only when the combined request reports all four permissions
                // granted. Otherwise a toast asks for them.
                permissionRequest.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
                    if (aBoolean) {
                        openReplyActivity(2, replyModels.get(position));    //打开回复页面
                    } else {
                        showToast("请打开必要权限");
                    }
                });
                break;
        }
    }

    /**
     * Child taps inside a reply. position picks the reply, and childPosition picks the item in its
     * audioList for iv_play or in its mediaList for iv_res.
     */
    @Override
    public void onItemClick(View v, int position, int childPosition) {
        switch (v.getId()) {
            case R.id.iv_play:
                audioIndex = childPosition;
                replyIndex = position;
                ResourceModel resourceModel = replyModels.get(position).audioList.get(childPosition);
                isReplyAudio = true;
                // A tap on the playing item stops it. Any other tap clears flags in every reply's
                // audio list, stops the player and marks the item. Message 1000 then follows 200
                // ms later. Record audio uses 101 instead.
                if (resourceModel.isPlaying) {
                    AudioPlayer.getInstance().stop();
                    resourceModel.isPlaying = false;
                } else { //先停止之前播放的
                    for (ReplyModel reply : replyModels) {
                        resetPlayingState(reply.audioList);
                    }
                    AudioPlayer.getInstance().stop();
                    resourceModel.isPlaying = true;
                    handler.sendEmptyMessageDelayed(1000, 200);
                }
                break;
            case R.id.iv_res:
                // childPosition becomes the browser's start position, and a negative value is
                // clamped to 0.
                openMediaBrowser(replyModels.get(position).mediaList, childPosition);
                break;
        }
    }

    /**
     * A null response skips every update but still calls refreshAdapter, which re-renders whatever
     * the lists already hold.
     */
    @Override
    public void showSafeDetail(SafeDetailResponse response) {
        if (response != null) {
            safeDetail = response;
            // An empty code keeps the code text from the previous response.
            if (!isEmpty(response.code)) {
                codeText.setText(response.code);
            }
            // Level 1 means all readings normal and 2 means fever. Any other value falls to the
            // purple "other abnormality" case.
            switch (response.level) {
                case 1:
                    levelText.setText("体温测量均正常");
                    levelText.setTextColor(getResources().getColor(R.color.color_blue));
                    break;
                case 2:
                    levelText.setText("有发热情况");
                    levelText.setTextColor(getResources().getColor(R.color.color_yellow));
                    break;
                default:
                    levelText.setText("有其他异常情况");
                    levelText.setTextColor(Color.parseColor("#7800FF"));
                    break;
            }
            if (!isEmpty(response.content)) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(response.content);
            } else {
                contentText.setVisibility(View.GONE);
            }

            //防疫检查员
            String text = "<font color='#59A6FD'>企业防疫检查员：</font>" + response.employeeName;
            employeeText.setText(Html.fromHtml(text));
            // Cleared before the resource checks, so a response with no resources also drops the
            // previous recordings.
            recordModels.clear();
            if (response.resourceList != null && response.resourceList.size() > 0) {
                List<ResourceModel> otherList = new ArrayList<>();
                for (ResourceModel resourceModel : response.resourceList) {
                    // Copies the audio length from properties.timeSeconds when properties are
                    // present; otherwise duration keeps its parsed value.
                    if (resourceModel.properties != null) {
                        resourceModel.duration = resourceModel.properties.timeSeconds;
                    }
                    // resourceType 2 marks a recording. Every other type goes to the picture and
                    // video grid.
                    if (resourceModel.resourceType == 2) {
                        recordModels.add(resourceModel);
                    } else {
                        otherList.add(resourceModel);
                    }
                }
                //图片资源和视频资源
                if (otherList.size() > 0) {
                    resourceGrid.setVisibility(View.VISIBLE);
                    // The grid gets a new local list on each response, and its click opens the
                    // media browser over that same list.
                    resourceAdapter = new SafeResourceAdapter(this, otherList, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            openMediaBrowser(otherList, position);
                        }
                    });
                    resourceGrid.setAdapter(resourceAdapter);
                } else {
                    resourceGrid.setVisibility(View.GONE);
                }
                //录音的布局
                if (recordModels.size() > 0) {
                    recordList.setVisibility(View.VISIBLE);
                    recordLayout.setVisibility(View.VISIBLE);
                    // A new RecordAdapter is built on each response over the shared recordModels
                    // list. Its play tap marks record audio by setting isReplyAudio to false and
                    // storing resourceIndex.
                    recordAdapter = new RecordAdapter(this, recordModels, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            if (v.getId() == R.id.iv_play) {
                                resourceIndex = position;
                                isReplyAudio = false;
                                ResourceModel resourceModel = recordModels.get(position);
                                if (resourceModel.isPlaying) {
                                    AudioPlayer.getInstance().stop();
                                    resourceModel.isPlaying = false;
                                } else { //先停止之前播放的
                                    resetPlayingState(recordModels);
                                    AudioPlayer.getInstance().stop();
                                    resourceModel.isPlaying = true;
                                    handler.sendEmptyMessageDelayed(101, 200);
                                }
                            }
                        }
                    });
                    recordList.setAdapter(recordAdapter);
                } else {
                    recordList.setVisibility(View.GONE);
                    recordLayout.setVisibility(View.GONE);
                }
            } else {
                resourceGrid.setVisibility(View.GONE);
                recordList.setVisibility(View.GONE);
                recordLayout.setVisibility(View.GONE);
            }
            //值班人员
            dutyModels.clear();
            // Joins names with commas, so A then B gives "A,B". If the first name is empty, the
            // string is still empty at the second name, so that name starts it without a leading
            // comma.
            String dutyString = "";
            if (response.chargerList != null) {
                dutyModels.addAll(response.chargerList);
                for (DutyModel dutyModel : response.chargerList) {
                    if (isEmpty(dutyString)) {
                        dutyString = dutyModel.employeeName;
                    } else {
                        dutyString = dutyString + "," + dutyModel.employeeName;
                    }
                }
            }
            dutyText.setText(dutyString);
            // Each group's first reply gets showHead, and every reply in the group takes the
            // group's status. The replies are then flattened into replyModels in group order.
            replyModels.clear();
            if (response.replyGroupList != null) {
                for (ReplyGroupModel replyGroupModel : response.replyGroupList) {
                    if (replyGroupModel.list != null) {
                        if (replyGroupModel.list.size() > 0) {
                            replyGroupModel.list.get(0).showHead = true;
                            for (ReplyModel replyModel : replyGroupModel.list) {
                                replyModel.status = replyGroupModel.status;
                            }
                        }
                        replyModels.addAll(replyGroupModel.list);
                    }
                }
                // Non-safer users see the reply button unless one reply was sent by their own
                // member id, and safers never see it. This check runs only when replyGroupList is
                // non-null; otherwise the button keeps its previous visibility.
                if (!UserPermissions.isSafer()) {
                    mTvReply.setVisibility(View.VISIBLE);
                    if (replyModels.size() > 0) {
                        for (ReplyModel replyModel : replyModels) {
                            if (replyModel.sendMemberId == UserPermissions.getMemberId()) {
                                mTvReply.setVisibility(View.GONE);
                                break;
                            }
                        }
                    }
                } else {
                    mTvReply.setVisibility(View.GONE);
                }
            }
        }
        refreshAdapter();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Called when ReplyPresenter succeeds. The posted REPLY_SUCCESS also reaches this activity's
     * onEvent, which calls requestDetail again, and any other registered subscriber.
     */
    @Override
    public void showResult(Object object) {
        EventBus.getDefault().post(new AppEvent(EventType.REPLY_SUCCESS));
        requestDetail();
    }

    /**
     * screenMode 0 picks the small theme and 2 the large one, and every other value gets the
     * normal theme. setTheme affects only views inflated after the call.
     */
    @Override
    protected void setTextSize(int screenMode) {
        int themeId;
        switch (screenMode) {
            case 0:
                themeId = R.style.AppTheme_Small;
                break;
            case 2:
                themeId = R.style.AppTheme_Large;
                break;
            default:
                themeId = R.style.AppTheme_Normal;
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
            // Toolbar reply needs the same four permissions as an item reply, but it opens type 1,
            // which replies to the record itself.
            case R.id.tv_reply:
                com.tbruyelle.rxpermissions.RxPermissions permissionRequest = new com.tbruyelle.rxpermissions.RxPermissions(this);
                permissionRequest.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
                    if (aBoolean) {
                        openReplyActivity(1, null);
                    } else {
                        showToast("请打开必要权限");
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the detail whenever any sender posts REPLY_SUCCESS while this activity is
     * registered.
     */
    @Subscribe
    public void onEvent(AppEvent event) {
        if (event.type == EventType.REPLY_SUCCESS) {
            requestDetail();
        }
    }

    /**
     * Stops any audio when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stop();
    }

}
