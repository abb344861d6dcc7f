/*
 * Shows one epidemic notice of module type 6, picked by the "confideId" intent extra. A header
 * shows its code, issuer, level, status, content, media grid and audio list, and the list below it
 * shows receivers whose status is 2. Data comes two ways. initData starts an async Realm query for
 * a cached copy, and showConfideDetail takes a presenter response and writes it back to Realm.
 * Both end in bindResponse, which fills the shared resource and receiver lists and refreshes the
 * one adapter. initHeader needs the bound RecyclerView and reply button, so it runs at the end of
 * initViews.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import com.ralvebex.jiandubao.bean.CompanyInfoParam;
import com.ralvebex.jiandubao.bean.ConfideDetailResponse;
import com.ralvebex.jiandubao.bean.ConfideReceiverModel;
import com.ralvebex.jiandubao.bean.PromiseDetailModel;
import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.bean.ResourceProperty;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.dbentity.CompanyInfoParamEntity;
import com.ralvebex.jiandubao.dbentity.ConfideDetailEntity;
import com.ralvebex.jiandubao.dbentity.ConfideReceiverEntity;
import com.ralvebex.jiandubao.dbentity.ResourceEntity;
import com.ralvebex.jiandubao.presenter.ConfidePresenter;
import com.ralvebex.jiandubao.contract.view.ConfideDetailView;
import com.ralvebex.jiandubao.ui.activity.MediaBrowserActivity;
import com.ralvebex.jiandubao.ui.adapter.ConfideReplyAdapter;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.ui.adapter.SafeResourceAdapter;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 防疫通知详情
 */
public class EpidemicDetailActivity
    extends BasePresenterActivity<ConfidePresenter>
    implements View.OnClickListener,
    ConfideDetailView {

    // RecyclerView、刷新、回复按钮
    RecyclerView mRecyclerView;
    /**
     * These six views are set by the generated view binder from their matching R.id values.
     */
    SmartRefreshLayout mRefreshLayout;
    TextView mTvReply;
    FrameLayout mFlBack;
    TextView mTvTitle;
    LinearLayout mToolbar;

    // 头部视图及其子控件
    private View headerView;
    /**
     * Header child views, looked up once in initHeader and then rewritten on every bindResponse.
     */
    private TextView headerTitle;
    private TextView tvCode;
    private TextView tvIssuer;
    private TextView tvContent;
    private TextView tvStatus;
    private TextView tvLevel;
    private TextView tvReceivers;
    private MyGridView gridImages;
    private MyListView listRecords;
    // 语音区域容器
    private View recordsContainer;

    /**
     * Notice id from the intent, 0 when the extra is missing. It is the Realm key, the request id
     * and the submit id.
     */
    private long confideId;
    /**
     * Created on the first refreshReceivers call around pendingReceivers; later calls only notify
     * it, so pendingReceivers must stay the same list object.
     */
    private ConfideReplyAdapter receiverAdapter;

    // 非音频资源放入网格，音频资源单独列出
    private List<ResourceModel> mediaResources;
    List<ResourceModel> audioResources;

    /**
     * Both adapters are rebuilt on each bind over the same mediaResources and audioResources
     * lists.
     */
    private SafeResourceAdapter mediaAdapter;
    RecordAdapter audioAdapter;

    /**
     * Built on first use and reused for later reply clicks.
     */
    private CustomAlertDialog confirmDialog;
    // 状态为 2 的接收人，作为回复列表的数据源
    private List<ConfideReceiverModel> pendingReceivers = new ArrayList<>();

    int selectedIndex = -1;

    /**
     * The handler gets this activity at construction.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new EpidemicPlayHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epidemic_detail;
    }

    /**
     * Inflates the header against the RecyclerView's parent without attaching it, so it gets that
     * parent's layout params but joins the screen only as the adapter's header.
     */
    private void initHeader() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.epidemic_detail_header_view, (ViewGroup) this.mRecyclerView.getParent(), false);
        this.headerView = view;
        this.headerTitle = view.findViewById(R.id.headerTitle);
        this.tvCode = this.headerView.findViewById(R.id.tvCode);
        this.tvIssuer = this.headerView.findViewById(R.id.tvIssuer);
        this.tvContent = this.headerView.findViewById(R.id.tvContent);
        this.tvStatus = this.headerView.findViewById(R.id.tvStatus);
        this.tvLevel = headerView.findViewById(R.id.tvLevel);
        this.tvReceivers = headerView.findViewById(R.id.tvReceivers);
        this.gridImages = headerView.findViewById(R.id.gridImages);
        this.listRecords = headerView.findViewById(R.id.listRecords);
        this.recordsContainer = headerView.findViewById(R.id.llRecordsContainer);

        this.headerTitle.setText("防疫通知记录");
        // Initial reply button state: shown with the confirm-submit text for non-publishers,
        // hidden for publishers. bindResponse later replaces this with its own rule.
        if (!UserPermissions.isPublisher()) {
            this.mTvReply.setVisibility(View.VISIBLE);
            this.mTvReply.setText("确认提交");
        } else {
            this.mTvReply.setVisibility(View.GONE);
        }
        mTvReply.setOnClickListener(this);
        // Builds the adapter now with the empty receiver list, so the header shows before any data
        // arrives; headerView must already be set.
        refreshReceivers();
    }

    /**
     * Uses the same id and module type 6 as the Realm cache key in initData.
     */
    final void requestDetail() {
        RequestBean bean = new RequestBean();
        bean.securityPromiseId = confideId;
        bean.moduleType = 6;
        presenter.loadConfideDetail(bean);
    }

    // 将语音播放状态全量重置
    final void resetPlaybackState() {
        // Marks every audio item as not playing with zero time played.
        for (ResourceModel m : audioResources) {
            m.playDuration = 0;
            m.isPlaying = false;
        }
    }

    // 就地刷新回复列表
    private void refreshReceivers() {
        // The first call attaches the header and adapter; every later call just redraws the
        // current contents of pendingReceivers.
        if (receiverAdapter == null) {
            receiverAdapter = new ConfideReplyAdapter(
                    this, 6, pendingReceivers);
            receiverAdapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(receiverAdapter);
        } else {
            receiverAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the caller passes no id.
        confideId = getIntent().getLongExtra("confideId", 0);
        // The presenter is built here so it exists before any request or submit.
        presenter = new ConfidePresenter(this, this);
        mediaResources = new ArrayList<>();
        audioResources = new ArrayList<>();

        // Realm query keyed on id plus moduleType 6, the same pair showConfideDetail writes.
        RealmQuery<ConfideDetailEntity> query = UserPermissions.getRealm()
                .where(ConfideDetailEntity.class);
        query.equalTo("id", Long.valueOf(confideId));
        query.equalTo("moduleType", Integer.valueOf(6));
        // findFirstAsync returns a not-yet-loaded object at once; the change listener is notified
        // when Realm finishes loading it or the row changes.
        ConfideDetailEntity detail = query.findFirstAsync();
        detail.addChangeListener(new EpidemicEntityChangeListener(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Pads the toolbar so it sits below the status bar.
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("查看防疫通知");
        mFlBack.setOnClickListener(this);

        // Pure scroll mode gives over-scroll bounce and drag only, with no refresh or load-more
        // actions.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Runs last because the header inflates against mRecyclerView's parent and sets up
        // mTvReply.
        initHeader();
    }

    @Override
    public void showConfideDetail(ConfideDetailResponse response) {
        // Clears all three lists so a second response replaces the old items rather than adding to
        // them; bindResponse refills them.
        this.mediaResources.clear();
        this.audioResources.clear();
        pendingReceivers.clear();

        // A null response skips the cache write, but bindResponse still runs and the now-empty
        // receiver list is redrawn.
        if (response != null) {
            // The entity's id and module type 6 match the keys queried in initData.
            ConfideDetailEntity entity = new ConfideDetailEntity();
            entity.realmSet$id(confideId);
            entity.realmSet$moduleType(6);
            entity.realmSet$code(response.code);
            entity.realmSet$createdTime(response.createdTime);
            entity.realmSet$level(response.level);
            entity.realmSet$status(response.status);
            entity.realmSet$readCount(response.readCount);
            entity.realmSet$unReadCount(response.unReadCount);
            entity.realmSet$title(response.title);

            if (response.issuer != null) {
                ConfideReceiverEntity issuerEntity = new ConfideReceiverEntity();
                issuerEntity.realmSet$confirmTime(response.issuer.confirmTime);
                issuerEntity.realmSet$employeeId(response.issuer.employeeId);
                issuerEntity.realmSet$jobName(response.issuer.jobName);
                issuerEntity.realmSet$memberId(response.issuer.memberId);
                issuerEntity.realmSet$memberName(response.issuer.memberName);
                issuerEntity.realmSet$status(response.issuer.status);
                entity.realmSet$issuer(issuerEntity);
            }

            // An empty or missing receiver list leaves the entity's receivers unset.
            if (response.receivers != null && response.receivers.size() > 0) {
                RealmList<ConfideReceiverEntity> entities = new RealmList<>();
                for (ConfideReceiverModel model : response.receivers) {
                    ConfideReceiverEntity receiver = new ConfideReceiverEntity();
                    receiver.realmSet$confirmTime(model.confirmTime);
                    receiver.realmSet$employeeId(model.employeeId);
                    receiver.realmSet$jobName(model.jobName);
                    receiver.realmSet$memberId(model.memberId);
                    receiver.realmSet$memberName(model.memberName);
                    receiver.realmSet$status(model.status);
                    entities.add(receiver);
                }
                entity.realmSet$receivers(entities);
            }

            if (response.securityPromiseDetail != null) {
                entity.realmSet$content(response.securityPromiseDetail.content);
                CompanyInfoParam param = response.securityPromiseDetail.realtimeCompanyInfoParam;
                if (param != null) {
                    CompanyInfoParamEntity paramEntity = new CompanyInfoParamEntity();
                    paramEntity.realmSet$employeeNum(param.employeeNum);
                    paramEntity.realmSet$isRequire(param.isRequire);
                    paramEntity.realmSet$otherEmployeeNum(param.otherEmployeeNum);
                    paramEntity.realmSet$provinceEmployeeNum(param.provinceEmployeeNum);
                    paramEntity.realmSet$totalNum(param.totalNum);
                    paramEntity.realmSet$updateTime(param.updateTime);
                    entity.realmSet$realtimeCompanyInfoParam(paramEntity);
                }

                List<ResourceModel> resources = response.securityPromiseDetail.resources;
                if (resources != null) {
                    RealmList<ResourceEntity> entities = new RealmList<>();
                    for (ResourceModel model : resources) {
                        ResourceEntity resourceEntity = new ResourceEntity();
                        // Playback state is stored in the cache along with the resource data.
                        resourceEntity.setPlaying(model.isPlaying);
                        resourceEntity.setPlayDuration(model.playDuration);
                        resourceEntity.setCompanyId(model.companyId);
                        resourceEntity.setResourceId(model.resourceId);
                        resourceEntity.setResourceSize(model.resourceSize);
                        resourceEntity.setResourceType(model.resourceType);
                        resourceEntity.setResourceUrl(model.resourceUrl);
                        // Without properties, height, width and duration keep the entity's
                        // defaults.
                        if (model.properties != null) {
                            resourceEntity.setHight(model.properties.high);
                            resourceEntity.setWidth(model.properties.width);
                            resourceEntity.setDuration(model.properties.timeSeconds);
                        }
                        entities.add(resourceEntity);
                    }
                    entity.realmSet$resources(entities);
                }
            }

            // Writes the entity in the background; the transaction and both callbacks are given
            // this activity.
            UserPermissions.getRealm().executeTransactionAsync(new EpidemicEntityTransaction(this, entity),
                    new EpidemicTransactionSuccessCallback(this),
                    new EpidemicTransactionErrorCallback(this)
            );
        }
        // Renders the network response at once instead of waiting for the write to finish.
        bindResponse(response);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showConfideResult(Object response) {
        // After a successful submit, the screen shows a toast, fetches the notice again and hides
        // the reply button until the new data decides its state.
        showToast("提交成功");
        requestDetail();
        mTvReply.setVisibility(View.GONE);
    }

    /**
     * Fills the header from a response and splits resources between grid and audio list. It
     * collects status-2 receivers into pendingReceivers and decides reply visibility. It does
     * nothing to the header for a null response, but always redraws the list.
     */
    private void bindResponse(ConfideDetailResponse response) {
        if (response != null) {
            tvCode.setText(response.code);

            // 人名和职位按纯文本转义后再拼入 HTML
            String issuerText = response.issuer != null
                    ? "<font color='#59A6FD'>发布人：</font>" + TextUtils.htmlEncode(String.valueOf(response.issuer.memberName))
                    + "(" + TextUtils.htmlEncode(String.valueOf(response.issuer.jobName)) + ")"
                    : "<font color='#59A6FD'>发布人：</font>";
            tvIssuer.setText(Html.fromHtml(issuerText));
            // Level 2 shows "urgent", 3 "extra urgent", and any other value, 0 included,
            // "regular".
            if (response.level == 2) {
                tvLevel.setText("紧急");
            } else if (response.level == 3) {
                tvLevel.setText("特急");
            } else {
                tvLevel.setText("常规");
            }

            // Status 2 shows "all replied" in green. Otherwise counts are shown in amber:
            // readCount 3 and unReadCount 2 give "3人回复、2人未回复".
            if (response.status == 2) {
                tvStatus.setText("全部回复");
                tvStatus.setTextColor(Color.parseColor("#2CAC1F"));
            } else {
                tvStatus.setText(response.readCount + "人回复、" + response.unReadCount + "人未回复");
                tvStatus.setTextColor(Color.parseColor("#FFB400"));
            }

            PromiseDetailModel detail = response.securityPromiseDetail;
            if (detail != null) {
                // Content text is shown only when it is not empty, otherwise hidden.
                if (!isEmpty(detail.content)) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(detail.content);
                } else {
                    tvContent.setVisibility(View.GONE);
                }

                List<ResourceModel> resources = detail.resources;
                // A missing or empty resource list hides the grid, the audio list and its
                // container.
                if (resources != null && resources.size() > 0) {
                    for (ResourceModel model : detail.resources) {
                        if (model.properties != null) {
                            // Copies the seconds from properties into duration, which the audio
                            // adapter can read directly.
                            model.duration = model.properties.timeSeconds;
                        }

                        // Type 2 goes to the audio list and every other type to the grid: [image,
                        // audio, video] gives a grid of image and video and one audio row.
                        if (model.resourceType == 2) {
                            audioResources.add(model);
                        } else {
                            mediaResources.add(model);
                        }
                    }

                    if (mediaResources.size() > 0) {
                        gridImages.setVisibility(View.VISIBLE);
                        // The item click listener receives this activity; the grid's position
                        // indexes mediaResources, which openMediaBrowser sends whole.
                        mediaAdapter = new SafeResourceAdapter(
                                this, mediaResources, new EpidemicItemClickListener(this));
                        gridImages.setAdapter(mediaAdapter);
                    } else {
                        gridImages.setVisibility(View.GONE);
                    }

                    // The records container is shown or hidden together with the list inside it.
                    if (audioResources.size() > 0) {
                        listRecords.setVisibility(View.VISIBLE);
                        recordsContainer.setVisibility(View.VISIBLE);
                        audioAdapter = new RecordAdapter(
                                this, audioResources, new EpidemicItemPlayListener(this));
                        listRecords.setAdapter(audioAdapter);
                    } else {
                        listRecords.setVisibility(View.GONE);
                        recordsContainer.setVisibility(View.GONE);
                    }
                } else {
                    gridImages.setVisibility(View.GONE);
                    listRecords.setVisibility(View.GONE);
                    recordsContainer.setVisibility(View.GONE);
                }
            }

            // Builds a full-width-comma list of all receiver names: receivers A and B give "A，B".
            String receivers = "";
            boolean canReply = false;
            if (response.receivers != null) {
                for (ConfideReceiverModel receiver : response.receivers) {
                    // Only receivers with status 2 go into the reply list shown below the header.
                    if (receiver.status == 2) {
                        pendingReceivers.add(receiver);
                    }

                    // The current employee may reply if they appear anywhere in the receivers.
                    if (receiver.employeeId == UserPermissions.getEmployeeId()) {
                        canReply = true;
                    }

                    receivers = isEmpty(receivers) ? receiver.memberName : receivers + "，" + receiver.memberName;
                }

                // 当前用户已在回复列表中时不再允许回复
                for (ConfideReceiverModel model : pendingReceivers) {
                    if (model.employeeId == UserPermissions.getEmployeeId()) {
                        canReply = false;
                    }
                }
            }

            tvReceivers.setText(receivers);
            // Replaces the visibility set in initHeader and switches the text to "reply".
            if (canReply) {
                mTvReply.setVisibility(View.VISIBLE);
                mTvReply.setText("回复");
            } else {
                mTvReply.setVisibility(View.GONE);
            }
        }

        // Runs even for a null response so the list matches pendingReceivers.
        refreshReceivers();
    }

    @Override
    protected void setTextSize(int position) {
        // Position 0 selects the normal theme and 2 the larger one; every other position selects
        // the largest.
        if (position == 0) {
            setTheme(R.style.NormalTheme);
        } else if (position == 2) {
            setTheme(R.style.LargerTheme);
        } else {
            setTheme(R.style.LargestTheme);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the reply button send their clicks here through this listener.
        switch (v.getId()) {
            case R.id.mFlBack:
                finish();
                break;
            case R.id.mTvReply:
                showConfirmDialog();
                break;
        }
    }

    private void showConfirmDialog() {
        // The dialog's button listener receives this activity.
        if (confirmDialog == null) {
            confirmDialog = new CustomAlertDialog(this,
                    "确认提交吗？",
                    "点错了",
                    "提交",
                    new EpidemicClickListener(this));
        }
        UiUtils.showCenterDialog(confirmDialog);
    }

    /**
     * Posts {"securityPromiseId": id, "moduleType": 6} as a JSON body through the presenter after
     * recording the tracking event.
     */
    final void sendConfirm() {
        try {
            trackEvent("ZYB_NOTIFICATION_CONFIRM", null, "");
            JSONObject param = new JSONObject();
            param.put("securityPromiseId", confideId);
            param.put("moduleType", 6);

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, param.toString());
            presenter.submitConfide(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开大图预览
    final void openMediaBrowser(int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        // A negative position is clamped to 0 so the browser opens on the first item.
        intent.putExtra("position", position < 0 ? 0 : position);
        // Passes the whole grid list as JSON so the browser can page through every non-audio item.
        intent.putExtra("mediaJson", new Gson().toJson(mediaResources));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    void playMedia(Uri uri) {
        // Uses the shared player instance; the playback listener receives this activity.
        AudioPlayer.getInstance()
                .play(this, uri, new EpidemicAudioPlaybackListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any audio when the screen leaves the foreground.
        AudioPlayer.getInstance().stop();
    }

    /**
     * Turns a cached Realm entity back into a response object so the cache path renders through
     * the same bindResponse as the network path.
     */
    void showEntity(ConfideDetailEntity entity) {
        ConfideDetailResponse response = new ConfideDetailResponse();
        response.code = entity.realmGet$code();
        response.title = entity.realmGet$title();
        response.level = entity.realmGet$level();
        response.status = entity.realmGet$status();
        response.createdTime = entity.realmGet$createdTime();
        response.readCount = entity.realmGet$readCount();
        response.unReadCount = entity.realmGet$unReadCount();

        PromiseDetailModel promiseModel = new PromiseDetailModel();
        promiseModel.content = entity.realmGet$content();
        // An empty cached list leaves resources null, which bindResponse treats as having no
        // media.
        if (entity.realmGet$resources() != null && entity.realmGet$resources().size() > 0) {
            List<ResourceModel> resources = new ArrayList<>();
            for (ResourceEntity resourceEntity : entity.realmGet$resources()) {
                ResourceModel resourceModel = new ResourceModel();
                resourceModel.companyId = resourceEntity.getCompanyId();
                resourceModel.playDuration = resourceEntity.getPlayDuration();
                resourceModel.isPlaying = resourceEntity.isPlaying();
                resourceModel.resourceId = resourceEntity.getResourceId();
                resourceModel.resourceSize = resourceEntity.getResourceSize();
                resourceModel.resourceType = resourceEntity.getResourceType();
                resourceModel.resourceUrl = resourceEntity.getResourceUrl();

                // Every cached resource gets a properties object here, so bindResponse always
                // copies its duration.
                ResourceProperty property = new ResourceProperty();
                property.high = resourceEntity.getHight();
                property.width = resourceEntity.getWidth();
                // The cached duration is narrowed to int seconds.
                property.timeSeconds = (int) resourceEntity.getDuration();

                resourceModel.properties = property;
                resources.add(resourceModel);
            }
            promiseModel.resources = resources;
        }

        CompanyInfoParamEntity param = entity.realmGet$realtimeCompanyInfoParam();
        if (param != null) {
            CompanyInfoParam info = new CompanyInfoParam();
            info.employeeNum = param.realmGet$employeeNum();
            info.otherEmployeeNum = param.realmGet$otherEmployeeNum();
            info.provinceEmployeeNum = param.realmGet$provinceEmployeeNum();
            info.totalNum = param.realmGet$totalNum();
            info.updateTime = param.realmGet$updateTime();
            info.isRequire = param.realmGet$isRequire();
            promiseModel.realtimeCompanyInfoParam = info;
        }
        // The detail is always set on this path, so bindResponse always updates content
        // visibility.
        response.securityPromiseDetail = promiseModel;

        if (entity.realmGet$issuer() != null) {
            ConfideReceiverModel issuer = new ConfideReceiverModel();
            issuer.confirmTime = entity.realmGet$issuer().realmGet$confirmTime();
            issuer.employeeId = entity.realmGet$issuer().realmGet$employeeId();
            issuer.memberId = entity.realmGet$issuer().realmGet$memberId();
            issuer.memberName = entity.realmGet$issuer().realmGet$memberName();
            issuer.jobName = entity.realmGet$issuer().realmGet$jobName();
            issuer.status = entity.realmGet$issuer().realmGet$status();
            response.issuer = issuer;
        }

        // With no cached receivers, response.receivers stays null: the names text becomes empty
        // and the reply button is hidden.
        if (entity.realmGet$receivers() != null && entity.realmGet$receivers().size() > 0) {
            RealmList<ConfideReceiverEntity> receiverEntities = entity.realmGet$receivers();
            List<ConfideReceiverModel> receivers = new ArrayList<>();
            for (ConfideReceiverEntity receiverEntity : receiverEntities) {
                ConfideReceiverModel receiver = new ConfideReceiverModel();
                receiver.confirmTime = receiverEntity.realmGet$confirmTime();
                receiver.employeeId = receiverEntity.realmGet$employeeId();
                receiver.memberId = receiverEntity.realmGet$memberId();
                receiver.memberName = receiverEntity.realmGet$memberName();
                receiver.jobName = receiverEntity.realmGet$jobName();
                receiver.status = receiverEntity.realmGet$status();
                receivers.add(receiver);
            }
            response.receivers = receivers;
        }

        bindResponse(response);
    }

}
