/*
 * Shows one confide record, identified by the "confideId" intent extra, as a header view above a
 * receiver list, and lets a non-manager confirm it. Data reaches the screen by two paths that both
 * end in bindDetail. In one, a cached Realm entity found by an async query in initData is
 * converted by toResponse. In the other, a network response passed to showConfideDetail is copied
 * into a new Realm entity, saved asynchronously and bound at once. bindDetail fills the shared
 * lists resources, recordResources and receiverModels, which the grid, record and reply adapters
 * show. Confirming runs through the dialog, submitConfirm and showConfideResult, which reloads the
 * detail.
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
import com.ralvebex.jiandubao.bean.CompanyInfoParam;
import com.ralvebex.jiandubao.bean.ConfideDetailResponse;
import com.ralvebex.jiandubao.bean.ConfideReceiverModel;
import com.ralvebex.jiandubao.bean.PromiseDetailModel;
import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.bean.ResourceProperty;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.common.audio.AudioPlayer;
import com.ralvebex.jiandubao.presenter.ConfidePresenter;
import com.ralvebex.jiandubao.contract.view.ConfideDetailView;
import com.ralvebex.jiandubao.dbentity.CompanyInfoParamEntity;
import com.ralvebex.jiandubao.dbentity.ConfideDetailEntity;
import com.ralvebex.jiandubao.dbentity.ConfideReceiverEntity;
import com.ralvebex.jiandubao.dbentity.ResourceEntity;
import com.ralvebex.jiandubao.event.AppEvent;
import com.ralvebex.jiandubao.event.EventType;
import com.ralvebex.jiandubao.ui.activity.MediaBrowserActivity;
import com.ralvebex.jiandubao.ui.adapter.ConfideReplyAdapter;
import com.ralvebex.jiandubao.ui.adapter.RecordAdapter;
import com.ralvebex.jiandubao.ui.adapter.SafeResourceAdapter;
import com.ralvebex.jiandubao.widget.MyGridView;
import com.ralvebex.jiandubao.widget.MyListView;
import com.ralvebex.jiandubao.widget.dialog.CustomAlertDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back and reply views, and as the ConfideDetailView that
 * ConfidePresenter reports results to.
 */
public class SafeConfideDetailActivity extends BasePresenterActivity<ConfidePresenter> implements
        View.OnClickListener, ConfideDetailView {
    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    TextView mTvReply;
    /**
     * Taken from the intent, or 0 when the extra is missing; every request, JSON body and Realm
     * query here uses it with moduleType 1.
     */
    private long confideId;
    private View headerView;
    private TextView tvCode;
    private TextView tvDetailTitle;
    private TextView tvIssuer;
    private TextView tvReceivers;
    private TextView tvUpdateTime;
    private TextView tvEmployeeNum;
    private TextView tvProvinceEmployeeNum;
    private TextView tvOtherEmployeeNum;
    private TextView tvTotalNum;
    private TextView tvIsRequire;
    private MyGridView gridResources;
    private LinearLayout layoutRecords;
    private MyListView listRecords;
    private View titleContainer;
    /**
     * Holds only receivers whose status is 2; the instance is never reassigned, so it stays the
     * list handed to the reply adapter in refreshReceivers.
     */
    private List<ConfideReceiverModel> receiverModels = new ArrayList<>();
    private ConfideReplyAdapter receiverAdapter;
    private SafeResourceAdapter resourceAdapter;
    private List<ResourceModel> resources;
    List<ResourceModel> recordResources;
    /**
     * Points at the same list object as recordResources, so a change through either name shows in
     * both.
     */
    List<ResourceModel> resourceList;
    RecordAdapter recordAdapter;
    private CustomAlertDialog confirmDialog;
    /**
     * Starts at -1 and is not read or changed by the methods shown in this file.
     */
    int selectedIndex = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scroll_refresh_list_view;
    }

    @Override
    protected void initData() {
        confideId = getIntent().getLongExtra("confideId", 0);
        presenter = new ConfidePresenter(this, this);
        resources = new ArrayList<>();
        recordResources = new ArrayList<>();
        resourceList = recordResources;

        // Looks for a cached entity with the same id and moduleType 1 that showConfideDetail
        // writes, so a saved response and the cache refer to one record.
        RealmQuery<ConfideDetailEntity> query = UserPermissions.getRealm().where(ConfideDetailEntity.class);
        query.equalTo("id", confideId);
        query.equalTo("moduleType", 1);
        ConfideDetailEntity cachedEntity = query
                .findFirstAsync();
        // findFirstAsync returns at once, before the query has run; the listener is the only place
        // the cached result can be handled once it has loaded.
        cachedEntity.addChangeListener(new SafeConfideDetailChangeListener(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("人员信息报告");
        mFlBack.setOnClickListener(this);

        // Pure scroll mode gives only the overscroll bounce and drag, with no pull-to-refresh
        // action.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

       // Must run after the RecyclerView has its layout manager, because initHeaderView ends by
       // installing the adapter that carries the header.
       initHeaderView();

    }

    private void initHeaderView() {
        // The RecyclerView's parent is passed only for layout params; attachToRoot is false
        // because the reply adapter adds the header itself.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_confide_title_header, (ViewGroup) mRecyclerView.getParent(), false);
        tvCode = (TextView) headerView.findViewById(R.id.tv_code_content);
        tvDetailTitle = (TextView) headerView.findViewById(R.id.tv_confide_title);
        titleContainer = headerView.findViewById(R.id.container_title);

        tvIssuer = (TextView) headerView.findViewById(R.id.tv_issuer);
        tvReceivers = (TextView) headerView.findViewById(R.id.tv_receivers);

        gridResources = (MyGridView) headerView.findViewById(R.id.gv_resources);
        listRecords = (MyListView) headerView.findViewById(R.id.mlv_media_records);

        tvUpdateTime = (TextView) headerView.findViewById(R.id.tv_update_time);
        tvEmployeeNum = (TextView) headerView.findViewById(R.id.tv_employee_num);
        tvProvinceEmployeeNum = (TextView) headerView.findViewById(R.id.tv_province_employee_num);
        tvOtherEmployeeNum = (TextView) headerView.findViewById(R.id.tv_other_employee_num);
        tvTotalNum = (TextView) headerView.findViewById(R.id.tv_total_num);
        tvIsRequire = (TextView) headerView.findViewById(R.id.tv_is_require);

        layoutRecords = (LinearLayout) headerView.findViewById(R.id.container_records);

        // Managers never get the reply view; for everyone else it starts visible with its click
        // listener, and bindDetail later shows or hides it again by whether this user still has to
        // confirm.
        if (!UserPermissions.isManager()) {
            mTvReply.setVisibility(View.VISIBLE);
            mTvReply.setOnClickListener(this);
            mTvReply.setText("确认");
        } else {
            mTvReply.setVisibility(View.GONE);
        }


       // Creates the reply adapter with the header attached, so the header is on screen even
       // before any data has loaded.
       refreshReceivers();


    }

    /**
     * Asks the presenter to load this record from the server; the reply comes back through
     * showConfideDetail.
     */
    final void refreshDetail() {
        RequestBean requestBean = new RequestBean();
        requestBean.securityPromiseId = confideId;
        requestBean.moduleType = 1;
        presenter.loadConfideDetail(requestBean);
    }

    @Override
    public void showConfideDetail(ConfideDetailResponse detailResponse) {
       // The three lists are emptied here, before anything is bound; bindDetail itself only
       // appends to them.
       resources.clear();
       recordResources.clear();
       receiverModels.clear();

        if (detailResponse != null) {
            // Copies the response into a new Realm entity, field by field, so it can be cached
            // under confideId and moduleType 1.
            final ConfideDetailEntity entity = new ConfideDetailEntity();
            entity.realmSet$id(confideId);
            entity.realmSet$moduleType(1);




            entity.realmSet$code(detailResponse.code);
            entity.realmSet$createdTime(detailResponse.createdTime);
            entity.realmSet$level(detailResponse.level);
            entity.realmSet$status(detailResponse.status);
            entity.realmSet$readCount(detailResponse.readCount);
            entity.realmSet$unReadCount(detailResponse.unReadCount);
            entity.realmSet$title(detailResponse.title);

            if (detailResponse.issuer != null) {
                ConfideReceiverEntity senderEntity = new ConfideReceiverEntity();
                senderEntity.realmSet$confirmTime(detailResponse.issuer.confirmTime);
                senderEntity.realmSet$employeeId(detailResponse.issuer.employeeId);
                senderEntity.realmSet$jobName(detailResponse.issuer.jobName);
                senderEntity.realmSet$memberId(detailResponse.issuer.memberId);
                senderEntity.realmSet$memberName(detailResponse.issuer.memberName);
                senderEntity.realmSet$status(detailResponse.issuer.status);
                entity.realmSet$issuer(senderEntity);
            }

            // An empty receiver list is skipped, just like a null one, so the entity keeps no
            // receivers.
            if (detailResponse.receivers != null && detailResponse.receivers.size() > 0) {
                RealmList<ConfideReceiverEntity> receiverEntities = new RealmList<>();
                for (ConfideReceiverModel receiverModel : detailResponse.receivers) {
                    ConfideReceiverEntity receiverEntity = new ConfideReceiverEntity();
                    receiverEntity.realmSet$confirmTime(receiverModel.confirmTime);
                    receiverEntity.realmSet$employeeId(receiverModel.employeeId);
                    receiverEntity.realmSet$jobName(receiverModel.jobName);
                    receiverEntity.realmSet$memberId(receiverModel.memberId);
                    receiverEntity.realmSet$memberName(receiverModel.memberName);
                    receiverEntity.realmSet$status(receiverModel.status);
                    receiverEntities.add(receiverEntity);
                }
                entity.realmSet$receivers(receiverEntities);
            }

            if (detailResponse.securityPromiseDetail != null) {
                entity.realmSet$content(detailResponse.securityPromiseDetail.content);

                if (detailResponse.securityPromiseDetail.realtimeCompanyInfoParam != null) {
                    CompanyInfoParam companyInfoParam = detailResponse.securityPromiseDetail.realtimeCompanyInfoParam;
                    CompanyInfoParamEntity paramEntity = new CompanyInfoParamEntity();
                    paramEntity.realmSet$employeeNum(companyInfoParam.employeeNum);
                    paramEntity.realmSet$isRequire(companyInfoParam.isRequire);
                    paramEntity.realmSet$otherEmployeeNum(companyInfoParam.otherEmployeeNum);
                    paramEntity.realmSet$provinceEmployeeNum(companyInfoParam.provinceEmployeeNum);
                    paramEntity.realmSet$totalNum(companyInfoParam.totalNum);
                    paramEntity.realmSet$updateTime(companyInfoParam.updateTime);
                    entity.realmSet$realtimeCompanyInfoParam(paramEntity);
                }

                // Here an empty list is still stored, unlike the receivers above.
                if (detailResponse.securityPromiseDetail.resources != null) {
                    RealmList<ResourceEntity> resourcesEntities = new RealmList<>();
                    for (ResourceModel resourceModel : detailResponse.securityPromiseDetail.resources) {
                        ResourceEntity resourceEntity = new ResourceEntity();
                        resourceEntity.setPlaying(resourceModel.isPlaying);
                        resourceEntity.setPlayDuration(resourceModel.playDuration);
                        resourceEntity.setCompanyId(resourceModel.companyId);
                        resourceEntity.setResourceId(resourceModel.resourceId);
                        resourceEntity.setResourceSize(resourceModel.resourceSize);
                        resourceEntity.setResourceType(resourceModel.resourceType);
                        resourceEntity.setResourceUrl(resourceModel.resourceUrl);
                        // Without properties, the height, width and duration of the cached
                        // resource stay at their defaults.
                        if (resourceModel.properties != null) {
                            resourceEntity.setHight(resourceModel.properties.high);
                            resourceEntity.setWidth(resourceModel.properties.width);
                            resourceEntity.setDuration(resourceModel.properties.timeSeconds);
                        }
                        resourcesEntities.add(resourceEntity);
                    }
                    entity.realmSet$resources(resourcesEntities);
                }
            }

            Realm realm = UserPermissions.getRealm();
            // The save runs on a background thread; the screen does not wait for it, since
            // bindDetail runs right after on the response itself.
            realm.executeTransactionAsync(new ConfideDetailSaver(this, entity), new SafeConfideDetailSuccessCallback(this), new SafeDetailErrorLogger(this));
        }
        // Runs even when the response is null; bindDetail then sets no fields and only refreshes
        // the reply adapter with the now empty receiver list.
        bindDetail(detailResponse);


    }



    /**
     * Fills the header from a response and rebuilds the lists, adapters and reply-view state. It
     * is called both with fresh server data and with data rebuilt from the cache.
     */
    private void bindDetail(ConfideDetailResponse detailResponse) {
        if (detailResponse != null) {
            tvCode.setText(detailResponse.code);
            // An empty title hides both the title text and its container, so the header shows no
            // blank row.
            if (isEmpty(detailResponse.title)) {
                tvDetailTitle.setVisibility(View.GONE);
                titleContainer.setVisibility(View.GONE);
            } else {
                tvDetailTitle.setVisibility(View.VISIBLE);
                titleContainer.setVisibility(View.VISIBLE);
                tvDetailTitle.setText(detailResponse.title);
            }

            // The colored label is always shown; the issuer's name and job in brackets follow it
            // only when an issuer is present.
            String issuer = "<font color='#59A6FD'>企业防疫检查员：</font>";
            if (detailResponse.issuer != null) {
                issuer = "<font color='#59A6FD'>企业防疫检查员：</font>" + detailResponse.issuer.memberName
                        + "("
                        + detailResponse.issuer.jobName
                        + ")";
            }

            tvIssuer.setText(Html.fromHtml(issuer));
            PromiseDetailModel detailModel = detailResponse.securityPromiseDetail;
            if (detailModel != null) {
                if (detailModel.realtimeCompanyInfoParam != null) {
                    CompanyInfoParam companyInfoParam = detailModel.realtimeCompanyInfoParam;
                    tvUpdateTime.setText(DateUtils.formatTime(companyInfoParam.updateTime, DateUtils.chineseDatePattern));
                    tvEmployeeNum.setText(companyInfoParam.employeeNum + " 人");
                    tvProvinceEmployeeNum.setText(companyInfoParam.provinceEmployeeNum + " 人");
                    tvOtherEmployeeNum.setText(companyInfoParam.otherEmployeeNum + " 人");
                    tvTotalNum.setText(companyInfoParam.totalNum + " 人");
                    tvIsRequire.setText(companyInfoParam.isRequire ? "是" : "否");
                }

                // Each resource with properties first gets its duration copied from timeSeconds.
                // Then type 2 goes to the record list and any other type goes to the grid. For
                // example, types [1, 2, 3] give two grid items and one record.
                if (detailModel.resources != null && detailModel.resources.size() > 0) {
                    for (ResourceModel resourceModel : detailModel.resources) {
                        if (resourceModel.properties != null) {
                            resourceModel.duration = resourceModel.properties.timeSeconds;
                        }
                        if (resourceModel.resourceType == 2) {
                            recordResources.add(resourceModel);
                        } else {
                            resources.add(resourceModel);

                        }
                    }
                    // New adapters are made on each bind, so the grid and record list always show
                    // the lists as they are at this moment.
                    if (resources.size() > 0) {
                        gridResources.setVisibility(View.VISIBLE);
                        resourceAdapter = new SafeResourceAdapter(this,resources, new SafeDetailItemClickListener(this));
                        gridResources.setAdapter(resourceAdapter);
                    } else {
                        gridResources.setVisibility(View.GONE);
                    }

                    if (recordResources.size() > 0) {
                        layoutRecords.setVisibility(View.VISIBLE);
                        recordAdapter = new RecordAdapter(this, recordResources, new ResourcePlayClickListener(this));
                        listRecords.setAdapter(recordAdapter);
                    } else {
                        layoutRecords.setVisibility(View.GONE);
                    }

                } else {
                    gridResources.setVisibility(View.GONE);
                    layoutRecords.setVisibility(View.GONE);
                }



            }

            // Builds a comma-joined name list of all receivers, whatever their status, and checks
            // whether the current employee is one of them. For example, receivers A (status 1,
            // employee 5) and B (status 2, employee 7) give the text "A，B". With current employee
            // 7, B makes isReceiver true, and the second loop then sets it back to false.
            String receivers = "";
            boolean isReceiver = false;
            if (detailResponse.receivers != null) {
                for (ConfideReceiverModel receiverModel : detailResponse.receivers) {
                    // Only receivers with status 2 are added to the list that the reply adapter
                    // shows.
                    if (receiverModel.status == 2) {
                        receiverModels.add(receiverModel);
                    }
                    if (receiverModel.employeeId == UserPermissions.getEmployeeId()) {
                        isReceiver = true;
                    }


                    if (isEmpty(receivers)) {
                        receivers = receiverModel.memberName;
                    } else {
                        receivers += "，" + receiverModel.memberName;
                    }
                }

                // A receiver who has already confirmed gets no reply button.
                for (ConfideReceiverModel receiverModel : receiverModels) {
                    if (receiverModel.employeeId == UserPermissions.getEmployeeId()) {
                        isReceiver = false;
                        break;
                    }
                }

            }

            tvReceivers.setText(receivers);

            // This overrides the visibility set in initHeaderView; a null response leaves that
            // earlier state as it was.
            if (isReceiver) {
                mTvReply.setVisibility(View.VISIBLE);
            } else {
                mTvReply.setVisibility(View.GONE);

            }
        }

        refreshReceivers();

    }
    @Override
    public void showMessage(String msg) {
        showToast(msg);

    }

    /**
     * Called after a confirm has been sent successfully; the view is hidden at once, even before
     * the reload has finished.
     */
    @Override
    public void showConfideResult(Object object) {
        showToast("提交成功");
        // Reloads from the server, so the receiver list and the cache show the new status.
        refreshDetail();
        EventBus.getDefault().post(new AppEvent(EventType.REPLY_SUCCESS));
        mTvReply.setVisibility(View.GONE);
    }

    @Override
    protected void setTextSize(int textSize) {
        int theme = R.style.AppTheme_Normal;
        // 0 picks the small theme and 2 the large one; any other value, 1 included, keeps the
        // normal theme.
        switch (textSize) {
            case 0:
                theme = R.style.AppTheme_Small;
                break;
            case 2:
                theme = R.style.AppTheme_Large;
                break;
        }
        setTheme(theme);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_reply:
                showConfirmDialog();
                break;

        }
    }

    /**
     * The first call creates the adapter and attaches the header and the adapter to the
     * RecyclerView. Later calls only notify it, so the header is added once.
     */
    private void refreshReceivers() {
        if (receiverAdapter == null) {
            receiverAdapter = new ConfideReplyAdapter(this, 1, receiverModels);
            receiverAdapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(receiverAdapter);
        } else {
            receiverAdapter.notifyDataSetChanged();
        }
    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {
            // The dialog is built once and reused on each later click; its listener is what goes
            // on to submit.
            confirmDialog = new CustomAlertDialog(this, "确认提交吗？", "点错了", "提交", new SafeConfideDetailDeleteListener(this));

        }
        UiUtils.showCenterDialog(confirmDialog);

    }

    /**
     * Sends the confirm to the presenter as a JSON body that holds the record id and moduleType 1.
     */
    final void  submitConfirm() {
        try {
            trackEvent("ZYB_PERSONINFO_CONFIRM", null, "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("securityPromiseId", confideId);
            jsonObject.put("moduleType", 1);

            // If building the JSON throws, the catch below only logs it and no request is sent.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            presenter.submitConfide(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the playback state of every audio record, setting its play duration to 0 and its
     * playing flag to false.
     */
    final void resetPlayState() {
        for (ResourceModel resourceModel : recordResources) {
            resourceModel.playDuration = 0;
            resourceModel.isPlaying = false;
        }
    }

    /**
     * Built from this activity, so it must not outlive it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PlaybackHandler(this);

    /**
     * Uses the shared AudioPlayer instance, so a new call may take over from any sound already
     * playing.
     */
    void playMedia(Uri uri) {
        AudioPlayer.getInstance().play(this, uri, new ResourcePlayerListener(this));
    }

    /**
     * Entry point for cached data: the entity is turned into a response and bound the same way as
     * server data.
     */
    final void afterLoadData(ConfideDetailEntity entity) {
        toResponse(entity);
    }

    /**
     * Stops the shared player so that audio does not keep playing after the screen leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stop();

    }

    /**
     * Only the non-audio resources are sent, so position is an index into the grid's list.
     */
    final void openMediaBrowser(int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        // A negative position is sent as 0; for example -1 opens the first item.
        intent.putExtra("position", position < 0 ? 0 : position);
        intent.putExtra("mediaJson", new Gson().toJson(resources));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Turns a cached entity back into a ConfideDetailResponse and binds it. Empty resource and
     * receiver lists stay null in the response, so bindDetail hides the grid and record views and
     * shows no names.
     */
    private void toResponse(ConfideDetailEntity entity) {
        ConfideDetailResponse response = new ConfideDetailResponse();
        response.code = entity.realmGet$code();
        response.title = entity.realmGet$title();
        response.level = entity.realmGet$level();
        response.status = entity.realmGet$status();
        response.createdTime = entity.realmGet$createdTime();
        response.readCount = entity.realmGet$readCount();
        response.unReadCount = entity.realmGet$unReadCount();
        PromiseDetailModel detail = new PromiseDetailModel();
        detail.content = entity.realmGet$content();
        if (entity.realmGet$resources() != null && entity.realmGet$resources().size() > 0) {
            List<ResourceModel> resourceModels = new ArrayList<>();
            for (int i = 0; i < entity.realmGet$resources().size(); i++) {
                ResourceEntity resourceEntity = entity.realmGet$resources().get(i);
                ResourceModel resourceModel = new ResourceModel();
                resourceModel.companyId = resourceEntity.getCompanyId();
                resourceModel.playDuration = resourceEntity.getPlayDuration();
                resourceModel.isPlaying = resourceEntity.isPlaying();
                resourceModel.resourceId = resourceEntity.getResourceId();
                resourceModel.resourceSize = resourceEntity.getResourceSize();
                resourceModel.resourceType = resourceEntity.getResourceType();
                resourceModel.resourceUrl = resourceEntity.getResourceUrl();
                // A property object is always made here, even for a resource saved without one, so
                // bindDetail always copies its duration.
                ResourceProperty property = new ResourceProperty();
                property.high = resourceEntity.getHight();
                property.width = resourceEntity.getWidth();
                // The stored duration is cast down to int, so any fraction is dropped; for example
                // 12.9 becomes 12.
                property.timeSeconds = (int) resourceEntity.getDuration();
                resourceModel.properties = property;

                resourceModels.add(resourceModel);
            }
            detail.resources = resourceModels;
        }

        CompanyInfoParamEntity paramEntity = entity.realmGet$realtimeCompanyInfoParam();
        if (paramEntity != null) {
            CompanyInfoParam param = new CompanyInfoParam();
            param.employeeNum = paramEntity.realmGet$employeeNum();
            param.otherEmployeeNum = paramEntity.realmGet$otherEmployeeNum();
            param.provinceEmployeeNum = paramEntity.realmGet$provinceEmployeeNum();
            param.totalNum = paramEntity.realmGet$totalNum();
            param.updateTime = paramEntity.realmGet$updateTime();
            param.isRequire = paramEntity.realmGet$isRequire();

            detail.realtimeCompanyInfoParam = param;
        }
        response.securityPromiseDetail = detail;


        if (entity.realmGet$issuer() != null) {
            ConfideReceiverModel receiverModel = new ConfideReceiverModel();

            receiverModel.confirmTime = entity.realmGet$issuer().realmGet$confirmTime();
            receiverModel.employeeId = entity.realmGet$issuer().realmGet$employeeId();
            receiverModel.memberId = entity.realmGet$issuer().realmGet$memberId();
            receiverModel.memberName = entity.realmGet$issuer().realmGet$memberName();
            receiverModel.jobName = entity.realmGet$issuer().realmGet$jobName();
            receiverModel.status = entity.realmGet$issuer().realmGet$status();
            response.issuer = receiverModel;
        }

        if (entity.realmGet$receivers() != null && entity.realmGet$receivers().size() > 0) {
            RealmList<ConfideReceiverEntity> receiverEntities = entity.realmGet$receivers();
            List<ConfideReceiverModel> receiverModels = new ArrayList<>();
            for (ConfideReceiverEntity receiverEntity : receiverEntities) {
                ConfideReceiverModel receiverModel = new ConfideReceiverModel();
                receiverModel.confirmTime = receiverEntity.realmGet$confirmTime();
                receiverModel.employeeId = receiverEntity.realmGet$employeeId();
                receiverModel.memberId = receiverEntity.realmGet$memberId();
                receiverModel.memberName = receiverEntity.realmGet$memberName();
                receiverModel.jobName = receiverEntity.realmGet$jobName();
                receiverModel.status = receiverEntity.realmGet$status();

                receiverModels.add(receiverModel);
            }
            response.receivers = receiverModels;
        }

        // This path binds without first clearing the three lists; only showConfideDetail does
        // that.
        bindDetail(response);
    }
}
