/*
 * Shows one protection check record, chosen by the safeId and moduleType intent extras, as a
 * header above a list of grouped replies, and lets the user reply, confirm a reply, browse media
 * and play audio clips. initViews sets up the toolbar and list and inflates the header; initData
 * then sets the title, installs the reply adapter and asks SafeDetailPresenter for the record.
 * showSafeDetail fills the header and flattens the reply groups into replyList, which the adapter
 * renders. A confirmed reply or a REPLY_SUCCESS event reloads the record, and any playing clip is
 * stopped when the screen pauses.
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
import android.text.TextUtils;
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
import com.ralvebex.jiandubao.bean.ResourceProperty;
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
import com.ralvebex.jiandubao.ui.activity.safe.ReplyActivity;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.ui.adapter.ReplyAdapter;
import com.ralvebex.jiandubao.ui.adapter.SafeResourceAdapter;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.listener.OnItemClickListener;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import com.tbruyelle.rxpermissions.RxPermissions;
import rx.functions.Action1;

/**
 * ui:处理详情
 */
public class ProtectionDetailActivity extends BasePresenterActivity<SafeDetailPresenter> implements View.OnClickListener, SafeDetailView, OnItemClickListener, ReplyAdapter.ReplyClickListener, ObjectResultView {


    //region Variable
    LinearLayout mToolbar;
    /**
     * These view fields are assigned from outside the class by
     * ProtectionDetailActivity$$ViewBinder, so they must stay package-visible and keep the names
     * the binder assigns to.
     */
    TextView mTvTitle;
    FrameLayout mFlBack;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    TextView mTvReply;
    private View headerView;
    private TextView titleView;
    private TextView codeView;
    private TextView checkerView;
    private TextView contentView;
    private TextView levelView;
    private TextView chargerView;
    private MyGridView mediaGrid;
    private MyListView recordList;
    private View recordContainer;

    private SafeResourceAdapter resourceAdapter;
    ReplyAdapter replyAdapter;
    RecordAdapter recordAdapter;

    /**
     * Read once from the intent in initData and sent with every detail request.
     */
    private long safeId;
    /**
     * Last loaded record; it stays null until the first response arrives, and startReply's mode 1
     * depends on it.
     */
    private SafeDetailResponse detail;
    /**
     * Replies of all groups flattened in group order; the position and section arguments of the
     * click callbacks index into this list.
     */
    List<ReplyModel> replyList = new ArrayList<>();
    /**
     * Resources of type 2 from the current record, rebuilt on each showSafeDetail and shown by
     * recordAdapter.
     */
    List<ResourceModel> audioModels = new ArrayList<>();
    private List<DutyModel> chargers = new ArrayList<>();
    private int moduleType;
    boolean audioActive;
    private ReplyPresenter confirmApi;
    /**
     * All three start at -1 before any clip has been tapped.
     */
    int lastIndex = -1, groupIndex = -1, childIndex = -1;

    @SuppressLint("HandlerLeak")
    Handler playHandler = new ProtectionPlaybackHandler(this);
    //endregion

    private void initHeaderViews() {
        // The parent is passed only so the root's layout params resolve; attachToRoot is false
        // because the header is handed to replyAdapter.addHeaderView, not added to the tree here.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_safe_detail, (ViewGroup) mRecyclerView.getParent(), false);

        titleView = headerView.findViewById(R.id.tv_safe_title);
        codeView = headerView.findViewById(R.id.tv_safe_code);
        checkerView = headerView.findViewById(R.id.tv_safe_checker);
        contentView = headerView.findViewById(R.id.tv_safe_content);
        levelView = headerView.findViewById(R.id.tv_safe_level);
        chargerView = headerView.findViewById(R.id.tv_safe_charger);
        mediaGrid = headerView.findViewById(R.id.grid_safe_resource);
        recordList = headerView.findViewById(R.id.list_safe_record);
        recordContainer = headerView.findViewById(R.id.layout_record_container);

        // 不能回复时隐藏回复按钮
        if (UserPermissions.isReadOnly()) {
            mTvReply.setVisibility(View.GONE);
        } else {
            mTvReply.setVisibility(View.VISIBLE);
            mTvReply.setOnClickListener(this);
        }
    }

    private void requestDetail() {
        RequestBean bean = new RequestBean();
        bean.id = safeId;
        bean.moduleType = moduleType;
        // A new presenter is built for every request and replaces the inherited presenter field.
        presenter = new SafeDetailPresenter(this, this);
        presenter.loadDetail(bean);
    }

    private void refreshReplyList() {
        // Only the first call creates the adapter and attaches the header, so the header is added
        // exactly once; later calls only notify the existing adapter that its data changed.
        if (replyAdapter == null) {
            replyAdapter = new ReplyAdapter(this, moduleType, replyList, this, this);
            mRecyclerView.setAdapter(replyAdapter);
            replyAdapter.addHeaderView(headerView);
        } else {
            replyAdapter.notifyDataSetChanged();
        }
        // The duty list is handed over again on every refresh, after showSafeDetail has refilled
        // chargers.
        replyAdapter.setDutyList(chargers);
    }

    // 开始回复
    private void startReply(int mode, ReplyModel item) {
        // Mode 1 replies to the record itself and needs detail, so a tap before the first response
        // does nothing; mode 2 replies to a given reply and takes its ids from item instead.
        if (mode == 1 && detail == null) {
            return;
        }
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("moduleType", moduleType);
        if (mode == 1) {
            if (moduleType == 4) {
                logEvent("ZYB_SAFER_REPLY_WORK_PROTECT", null, "");
            } else {
                logEvent("ZYB_SAFER_REPLY_MEAL_PROTECT", null, "");
            }
            intent.putExtra("employeeId", detail.saferEmployeeId);
            intent.putExtra("memberId", detail.saferMemberId);
            intent.putExtra("checkId", detail.securityCheckId);
            intent.putExtra("relationId", detail.securityCheckMemberRelationId);
        } else {
            if (moduleType == 4) {
                logEvent("ZYB_RESPONDER_REPLY_WORK_PROTECT", null, "");
            } else {
                logEvent("ZYB_RESPONDER_REPLY_MEAL_PROTECT", null, "");
            }
            intent.putExtra("employeeId", item.sendEmployeeId);
            intent.putExtra("memberId", item.sendMemberId);
            intent.putExtra("checkId", item.securityCheckId);
            intent.putExtra("relationId", item.securityCheckMemberRelationId);
        }

        startActivity(intent);
    }

    // 播放录音
    void startPlayback(final Uri uri) {
        // Playback goes through the shared AudioPlayer instance, with a ProtectionPlaybackListener
        // for this activity receiving its events.
        AudioPlayer.getInstance().play(this, uri, new ProtectionPlaybackListener(this));
    }

    // 确认回复
    void confirmReply(ReplyModel item) {
        try {
            if (moduleType == 4) {
                logEvent("ZYB_WORK_PROTECT_CONFIRM", null, "");
            } else {
                logEvent("ZYB_MEAL_PROTECT_CONFIRM", null, "");
            }

            // The body carries the reply's check id, its member relation id and the reply's own
            // id, sent as a UTF-8 JSON string.
            JSONObject object = new JSONObject();
            object.put("securityCheckId", item.securityCheckId);
            object.put("securityCheckMemberRelationId", item.securityCheckMemberRelationId);
            object.put("securityCheckReplyId", item.id);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());

            // The confirm presenter is created on first use and reused for later confirmations,
            // with this activity as its view.
            if (confirmApi == null) {
                confirmApi = new ReplyPresenter(this);
            }
            confirmApi.submit(body);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 重置播放状态
    void resetPlayState(List<ResourceModel> datas) {
        // Clears the played seconds and the playing flag of every item; the list itself must not
        // be null.
        for (ResourceModel item : datas) {
            item.playDuration = 0;
            item.isPlaying = false;
        }
    }

    // 打开图片浏览页面
    void openMediaBrowser(List<ResourceModel> mediaModels, int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        // A negative position is clamped to 0, so -1 opens the first item; the whole list travels
        // as a JSON string in the mediaJson extra.
        intent.putExtra("position", position < 0 ? 0 : position);
        Gson gson = new Gson();
        String json = gson.toJson(mediaModels);
        intent.putExtra("mediaJson", json);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //region Overrides
    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_detail;
    }

    @Override
    protected void initData() {
        // Missing extras default to 0; any moduleType other than 4 gets the meal title.
        safeId = getIntent().getLongExtra("safeId", 0);
        moduleType = getIntent().getIntExtra("moduleType", 0);
        String typeName = "";
        if (moduleType == 4) {
            typeName = "工作防护记录";
        } else {
            typeName = "用餐防护记录";
        }
        mTvTitle.setText(typeName);
        titleView.setText(typeName);

        // The adapter and header are installed before the request is sent, which relies on
        // initHeaderViews having already created headerView and titleView.
        refreshReplyList();

        requestDetail();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; while registered, onEvent receives
        // REPLY_SUCCESS.
        EventBus.getDefault().register(this);

        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mFlBack.setOnClickListener(this);

        // Pure scroll mode keeps the refresh layout only for over-scroll bounce and drag, without
        // pull-to-refresh or load-more.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        initHeaderViews();
    }

    @Override
    public void onItemChildClick(View v, final int position) {
        switch (v.getId()) {
            case R.id.tv_reply:
                // RxPermissions emits one Boolean that is true only when all four permissions are
                // granted; position selects the reply being answered in replyList.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO)
                        .subscribe((Action1<Boolean>) granted -> {
                            if (granted) {
                                startReply(2, replyList.get(position));
                            } else {
                                showToast("请打开必要权限");
                            }
                        });
                break;

            case R.id.tv_recall:
                // Passing needs confirmation through a dialog whose listener receives the reply
                // position.
                CustomAlertDialog dialog = new CustomAlertDialog(this, "是否通过？", "点错了", "通过",
                        new ReplyConfirmClickListener(this, position));
                UiUtils.showCenterDialog(dialog);
                break;
        }
    }

    @Override
    public void onItemClick(View v, int section, int index) {
        switch (v.getId()) {
            case R.id.iv_play:
                // 语音播放
                childIndex = index;
                groupIndex = section;
                ResourceModel resource = replyList.get(section).audioList.get(index);
                audioActive = true;

                // A second tap on the playing item stops it. A tap on another item stops the
                // current one, clears every group, and marks the new one.
                if (resource.isPlaying) {
                    AudioPlayer.getInstance().stop();
                    resource.isPlaying = false;

                } else {
                    // Every group is reset first and the tapped clip is marked afterwards; in the
                    // other order the reset would clear the new mark.
                    for (ReplyModel reply : replyList) {
                        resetPlayState(reply.audioList);
                    }
                    AudioPlayer.getInstance().stop();
                    resource.isPlaying = true;
                    // Playback is not started directly here: message 1000 reaches playHandler 200
                    // ms later, after the stop call above has been issued.
                    playHandler.sendEmptyMessageDelayed(1000, 200);
                }
                break;

            case R.id.iv_res:
                // 任务图片
                openMediaBrowser(replyList.get(section).mediaList, index);
                break;
        }
    }

    @Override
    public void showSafeDetail(SafeDetailResponse response) {
        if (response != null) {
            // 记录Model
            detail = response;
            // 记录编号
            if (!isEmpty(response.code)) {
                codeView.setText(response.code);
            }

            // 防护等级
            {
                // Levels 1 and 2 have their own texts; 3 and any other value, including 0, show
                // the not-in-place text.
                if (response.level == 1) {
                    levelView.setText("防护措施到位");
                } else if (response.level == 2) {
                    levelView.setText("防护措施存在隐患");
                } else {
                    levelView.setText("防护措施不到位");
                }
            }

            // 防护内容
            if (!isEmpty(response.content)) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(response.content);
            } else {
                contentView.setVisibility(View.GONE);
            }

            // 防护检查人
            {
                // The name is HTML-escaped so any markup in it shows as plain text next to the
                // colored label; a null name shows as the word null.
                String string = "<font color='#59A6FD'>企业防疫检查员：</font>" + TextUtils.htmlEncode(String.valueOf(response.employeeName));
                checkerView.setText(Html.fromHtml(string));
            }

            // 多媒体资源
            {
                // Cleared even when the new record has no resources, so clips from an earlier load
                // do not remain.
                audioModels.clear();

                if (response.resourceList != null && response.resourceList.size() > 0) {
                    List<ResourceModel> mediaList = new ArrayList<>();

                    for (ResourceModel item : response.resourceList) {
                        ResourceProperty properties = item.properties;
                        if (properties != null) {
                            // The clip length comes from properties.timeSeconds when properties
                            // exist; otherwise duration keeps whatever value it already had.
                            item.duration = properties.timeSeconds;
                        }

                        // Type 2 is audio and goes to the record list, and every other type goes
                        // to the grid; for types 1, 2, 1 the grid gets two items and the list one.
                        if (item.resourceType == 2) {
                            audioModels.add(item);
                        } else {
                            mediaList.add(item);
                        }
                    }

                    // 如果有图片
                    if (mediaList.size() > 0) {
                        mediaGrid.setVisibility(View.VISIBLE);
                        resourceAdapter = new SafeResourceAdapter(this, mediaList, new ProtectionItemClickListener(this, mediaList));
                        mediaGrid.setAdapter(resourceAdapter);

                    } else {
                        mediaGrid.setVisibility(View.GONE);
                    }

                    // 如果有录音
                    if (audioModels.size() > 0) {
                        recordList.setVisibility(View.VISIBLE);
                        recordContainer.setVisibility(View.VISIBLE);
                        recordAdapter = new RecordAdapter(this, audioModels, new ProtectionAudioClickListener(this));
                        recordList.setAdapter(recordAdapter);

                    } else {
                        recordList.setVisibility(View.GONE);
                        recordContainer.setVisibility(View.GONE);
                    }

                } else {
                    mediaGrid.setVisibility(View.GONE);
                    recordList.setVisibility(View.GONE);
                    recordContainer.setVisibility(View.GONE);
                }
            }

            // 责任人
            {
                chargers.clear();

                String chargerString = "";

                if (response.chargerList != null) {
                    chargers.addAll(response.chargerList);

                    for (DutyModel item : response.chargerList) {
                        // Names are joined with commas, so A, B, C gives A,B,C; an empty name
                        // leaves the string empty, and the next name then starts it without a
                        // comma.
                        if (isEmpty(chargerString)) {
                            chargerString = item.employeeName;
                        } else {
                            chargerString += "," + item.employeeName;
                        }
                    }
                }

                chargerView.setText(chargerString);
            }

            // 回复列表
            {
                replyList.clear();

                if (response.replyGroupList != null) {
                    for (ReplyGroupModel item : response.replyGroupList) {
                        if (item.list != null) {
                            if (item.list.size() > 0) {
                                // Each non-empty group marks its first reply as head and gives all
                                // its replies the group's status; groups of 2 and 1 replies
                                // flatten to three entries with heads at 0 and 2.
                                item.list.get(0).showHead = true;

                                for (ReplyModel reply : item.list) {
                                    reply.status = item.status;
                                }
                            }

                            replyList.addAll(item.list);
                        }
                    }
                }
            }
        }

        // Runs even for a null response, in which case the lists from the previous load are shown
        // unchanged.
        refreshReplyList();
    }

    @Override
    public void showMessage(String s) {
        showToast(s);
    }

    @Override
    public void showResult(Object response) {
        // Broadcasts REPLY_SUCCESS over EventBus, then reloads the record so the confirmed state
        // shows.
        EventBus.getDefault().post(new AppEvent(EventType.REPLY_SUCCESS));
        requestDetail();
    }

    @Override
    protected void setTextSize(int index) {
        // Index 0 picks spt_15_1, 2 picks spt_15_3, and 1 or any other value the middle style
        // spt_15_2.
        int theme = R.style.spt_15_2;
        if (index == 0) {
            theme = R.style.spt_15_1;
        } else if (index == 2) {
            theme = R.style.spt_15_3;
        }
        setTheme(theme);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reply:
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO)
                        .subscribe((Action1<Boolean>) granted -> {
                            // Same permission gate as replying to a single reply, but mode 1
                            // answers the record itself.
                            if (granted) {
                                startReply(1, null);
                            } else {
                                showToast("请打开必要权限");
                            }
                        });
                break;

            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AppEvent event) {
        if (event.type == EventType.REPLY_SUCCESS) {
            requestDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here ends any playing clip whenever the screen leaves the foreground.
        AudioPlayer.getInstance().stop();
    }
    //endregion
}
