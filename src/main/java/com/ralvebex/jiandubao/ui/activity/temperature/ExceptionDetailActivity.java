/*
 * Shows one abnormal-situation report (module type 2), chosen by the "confideId" extra, and lets a
 * listed receiver confirm it. initData creates the presenter and starts an asynchronous Realm
 * lookup for a stored copy of the report. A network response given to showConfideDetail is copied
 * into a Realm entity, saved in an async transaction and rendered. A stored entity goes through
 * bindEntity, which turns it back into a response so that both paths share renderDetail.
 * renderDetail fills a header view above the RecyclerView, splits resources into an audio list and
 * a grid, and decides whether the confirm button shows.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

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

import com.google.gson.Gson;

/**
 * Acts as the click listener for the back and confirm views, and implements ConfideDetailView for
 * the detail and submit callbacks.
 */
public class ExceptionDetailActivity extends BasePresenterActivity<ConfidePresenter> implements View.OnClickListener, ConfideDetailView {

    /**
     * These six fields are assigned by the Binding in the ViewBinder, so they stay package-visible
     * instead of private.
     */
    LinearLayout mToolbar;

    TextView mTvTitle;

    FrameLayout mFlBack;

    SmartRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;

    TextView mTvReply;

    /**
     * Inflated once in initHeaderView and added as the adapter's header; the child views below
     * belong to it and are filled by renderDetail.
     */
    private View headerView;
    private TextView tvCode;
    private TextView tvConfideTitle;
    private View titleDivider;
    private TextView tvIssuer;
    private TextView tvContent;
    private TextView tvReceivers;
    private MyGridView gridResources;
    private MyListView listRecords;
    private View recordHeader;

    /**
     * Holds the receivers with status 2. This same list object is handed to ConfideReplyAdapter
     * when the adapter is first built, and later changes are shown through notifyDataSetChanged
     * rather than through a new adapter.
     */
    private List<ConfideReceiverModel> confirmedReceivers = new ArrayList<>();

    /*安全承诺id*/
    private long confideId;

    /**
     * Non-audio resources, shown in the grid and sent as JSON to MediaBrowserActivity; records
     * below holds the type-2 audio entries shown in the list. Both are created in initData and
     * refilled by renderDetail.
     */
    private List<ResourceModel> resources;
    private SafeResourceAdapter resourceAdapter;
    List<ResourceModel> records;
    RecordAdapter recordAdapter;

    /**
     * Built on the first confirm tap and reused afterwards.
     */
    private CustomAlertDialog confirmDialog;

    /**
     * The null check in refreshReceiverAdapter uses this field to decide between building and
     * attaching the adapter or only notifying it.
     */
    private ConfideReplyAdapter headerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exception_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives 0, and the Realm query, the detail request and the confirm body
        // then all use id 0.
        confideId = intent.getLongExtra("confideId", 0);
        // Must exist before requestDetail or requestConfirm runs, since both call it without a
        // null check.
        presenter = new ConfidePresenter(this, this);

        resources = new ArrayList<>();
        records = new ArrayList<>();

        // The filters on id and module type 2 match the two keys that showConfideDetail writes, so
        // a saved report is found on the next visit.
        Realm realm = UserPermissions.getRealm();
        RealmQuery<ConfideDetailEntity> basicQuery = realm.where(ConfideDetailEntity.class);
        basicQuery.equalTo("id", confideId);
        basicQuery.equalTo("moduleType", 2);
        // findFirstAsync returns at once with an object that is not loaded yet, so nothing is read
        // here; the listener added below receives it once the query completes.
        ConfideDetailEntity detailModel = basicQuery.findFirstAsync();
        detailModel.addChangeListener(new EntityLoadCallback(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Pads the custom toolbar so it sits below the status bar.
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("异常情况报告详情");
        mFlBack.setOnClickListener(this);
        // Pure scroll mode gives only the overscroll bounce and drag effects enabled below,
        // without pull-to-refresh.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initHeaderView();
    }

    private void initHeaderView() {
        // Passing the RecyclerView's parent as root with attachToRoot false gives the header
        // layout parameters from that parent without adding it there; it is attached later as the
        // adapter header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_confide_detail, (ViewGroup) mRecyclerView.getParent(), false);
        tvCode = headerView.findViewById(R.id.tv_voucher_code);
        tvConfideTitle = headerView.findViewById(R.id.tv_voucher_title);
        titleDivider = headerView.findViewById(R.id.tv_title_divider);
        tvIssuer = headerView.findViewById(R.id.tv_issuer);
        tvContent = headerView.findViewById(R.id.tv_content);
        recordHeader = headerView.findViewById(R.id.tv_record_header);
        tvReceivers = headerView.findViewById(R.id.tv_reply_receivers);
        gridResources = headerView.findViewById(R.id.grid_images);
        listRecords = headerView.findViewById(R.id.list_audios);

        // The label is fixed here, while renderDetail decides whether the button is visible.
        mTvReply.setOnClickListener(this);
        mTvReply.setText("确认");
        // The first call builds the header adapter over the still-empty receiver list, which puts
        // headerView on screen before any data arrives.
        refreshReceiverAdapter();
    }

    /**
     * Requests the detail by the same id and module type 2 that are used for the Realm lookup.
     */
    final void requestDetail() {
        RequestBean bean = new RequestBean();
        bean.securityPromiseId = confideId;
        bean.moduleType = 2;
        presenter.loadConfideDetail(bean);
    }

    private void showConfirmDialog() {
        if (confirmDialog == null) {
            // The listener gets this activity so that it can act on the dialog's buttons.
            confirmDialog = new CustomAlertDialog(this, "确认提交吗？", "点错了", "提交", new ExceptionDetailClickListener(this));
        }
        UiUtils.showCenterDialog(confirmDialog);
    }

    /**
     * Sends a JSON body with the keys securityPromiseId and moduleType; for confideId 15 it
     * carries 15 and 2. A JSONException from put is caught and only printed, so the user sees no
     * message if building the body fails.
     */
    final void requestConfirm() {
        try {
            JSONObject bodyParams = new JSONObject();
            bodyParams.put("securityPromiseId", confideId);
            bodyParams.put("moduleType", 2);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    bodyParams.toString());
            presenter.submitConfide(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every record as stopped at zero progress; it does not notify recordAdapter, so a
     * caller must refresh the list itself.
     */
    final void resetPlaybackState() {
        for (ResourceModel model : records) {
            model.playDuration = 0;
            model.isPlaying = false;
        }
    }

    /**
     * Only the first call creates the adapter and adds headerView, so the header is never added
     * twice; later calls only redraw the current confirmedReceivers.
     */
    private void refreshReceiverAdapter() {
        if (headerAdapter == null) {
            headerAdapter = new ConfideReplyAdapter(this, 2, confirmedReceivers);
            headerAdapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(headerAdapter);
        } else {
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The handler is given this activity. The lint suppression silences the warning about a
     * Handler subclass holding its enclosing activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ExceptionPlayHandler(this);

    /**
     * Uses the shared AudioPlayer instance, which onPause stops.
     */
    void loadMediaUri(Uri mediaUri) {
        AudioPlayer.getInstance().play(this, mediaUri, new PlayerStateListener(this));
    }

    int playingIndex = -1;

    @Override
    public void showConfideDetail(ConfideDetailResponse response) {
        // The lists are cleared before any rendering, even when the response is null. In that case
        // renderDetail changes no header view and only redraws an empty receiver list.
        resources.clear();
        records.clear();
        confirmedReceivers.clear();

        if (response != null) {
            // Builds an unmanaged entity keyed by confideId and module type 2, the same keys the
            // lookup in initData uses.
            final ConfideDetailEntity detailEntity = new ConfideDetailEntity();
            detailEntity.realmSet$id(confideId);
            detailEntity.realmSet$moduleType(2);
            detailEntity.realmSet$code(response.code);
            detailEntity.realmSet$createdTime(response.createdTime);
            detailEntity.realmSet$level(response.level);
            detailEntity.realmSet$status(response.status);
            detailEntity.realmSet$readCount(response.readCount);
            detailEntity.realmSet$unReadCount(response.unReadCount);
            detailEntity.realmSet$title(response.title);

            if (response.issuer != null) {
                ConfideReceiverEntity issuerEntity = new ConfideReceiverEntity();
                issuerEntity.realmSet$confirmTime(response.issuer.confirmTime);
                issuerEntity.realmSet$employeeId(response.issuer.employeeId);
                issuerEntity.realmSet$jobName(response.issuer.jobName);
                issuerEntity.realmSet$memberId(response.issuer.memberId);
                issuerEntity.realmSet$memberName(response.issuer.memberName);
                issuerEntity.realmSet$status(response.issuer.status);
                detailEntity.realmSet$issuer(issuerEntity);
            }

            // A null or empty receiver list leaves receivers unset on the entity.
            if (response.receivers != null && response.receivers.size() > 0) {
                RealmList<ConfideReceiverEntity> receiverEntities = new RealmList<>();
                for (ConfideReceiverModel receiverModel : response.receivers) {
                    ConfideReceiverEntity entity = new ConfideReceiverEntity();
                    entity.realmSet$confirmTime(receiverModel.confirmTime);
                    entity.realmSet$employeeId(receiverModel.employeeId);
                    entity.realmSet$jobName(receiverModel.jobName);
                    entity.realmSet$memberId(receiverModel.memberId);
                    entity.realmSet$memberName(receiverModel.memberName);
                    entity.realmSet$status(receiverModel.status);
                    receiverEntities.add(entity);
                }
                detailEntity.realmSet$receivers(receiverEntities);
            }

            if (response.securityPromiseDetail != null) {
                detailEntity.realmSet$content(response.securityPromiseDetail.content);
                CompanyInfoParam param = response.securityPromiseDetail.realtimeCompanyInfoParam;
                if (param != null) {
                    CompanyInfoParamEntity paramEntity = new CompanyInfoParamEntity();
                    paramEntity.realmSet$employeeNum(param.employeeNum);
                    paramEntity.realmSet$isRequire(param.isRequire);
                    paramEntity.realmSet$otherEmployeeNum(param.otherEmployeeNum);
                    paramEntity.realmSet$provinceEmployeeNum(param.provinceEmployeeNum);
                    paramEntity.realmSet$totalNum(param.totalNum);
                    paramEntity.realmSet$updateTime(param.updateTime);
                    detailEntity.realmSet$realtimeCompanyInfoParam(paramEntity);
                }

                List<ResourceModel> models = response.securityPromiseDetail.resources;
                // Unlike the receivers, an empty resource list still stores an empty RealmList.
                if (models != null) {
                    RealmList<ResourceEntity> entities = new RealmList<>();
                    for (ResourceModel resourceModel : models) {
                        ResourceEntity entity = new ResourceEntity();
                        entity.setPlaying(resourceModel.isPlaying);
                        entity.setPlayDuration(resourceModel.playDuration);
                        entity.setCompanyId(resourceModel.companyId);
                        entity.setResourceId(resourceModel.resourceId);
                        entity.setResourceSize(resourceModel.resourceSize);
                        entity.setResourceType(resourceModel.resourceType);
                        entity.setResourceUrl(resourceModel.resourceUrl);
                        // Without properties, the entity's height, width and duration keep their
                        // default values.
                        if (resourceModel.properties != null) {
                            entity.setHight(resourceModel.properties.high);
                            entity.setWidth(resourceModel.properties.width);
                            entity.setDuration(resourceModel.properties.timeSeconds);
                        }
                        entities.add(entity);
                    }
                    detailEntity.realmSet$resources(entities);
                }
            }

            Realm realm = UserPermissions.getRealm();
            // The write is asynchronous, and renderDetail below runs at once from the response
            // without waiting for it to finish.
            realm.executeTransactionAsync(new EntityInsertTransaction(this, detailEntity), new TransactionSuccessCallback(this), new TransactionErrorCallback(this));
        }

        // Rendering uses the response's own ResourceModel objects, so the duration set in
        // renderDetail is written onto them.
        renderDetail(response);
    }

    /**
     * Turns a stored entity back into a ConfideDetailResponse so that stored data goes through the
     * same renderDetail as network data. It does not clear resources, records or
     * confirmedReceivers before rendering.
     */
    void bindEntity(ConfideDetailEntity response) {
        ConfideDetailResponse response1 = new ConfideDetailResponse();
        response1.code = response.realmGet$code();
        response1.title = response.realmGet$title();
        response1.level = response.realmGet$level();
        response1.status = response.realmGet$status();
        response1.createdTime = response.realmGet$createdTime();
        response1.readCount = response.realmGet$readCount();
        response1.unReadCount = response.realmGet$unReadCount();

        PromiseDetailModel promiseModel = new PromiseDetailModel();
        promiseModel.content = response.realmGet$content();
        // An empty stored list leaves resources null, which renderDetail treats the same as an
        // empty list.
        if (response.realmGet$resources() != null && response.realmGet$resources().size() > 0) {
            List<ResourceModel> models = new ArrayList<>();
            for (ResourceEntity entity : (RealmList<ResourceEntity>) response.realmGet$resources()) {
                ResourceModel resourceModel = new ResourceModel();
                resourceModel.companyId = entity.getCompanyId();
                resourceModel.playDuration = entity.getPlayDuration();
                resourceModel.isPlaying = entity.isPlaying();
                resourceModel.resourceId = entity.getResourceId();
                resourceModel.resourceSize = entity.getResourceSize();
                resourceModel.resourceType = entity.getResourceType();
                resourceModel.resourceUrl = entity.getResourceUrl();

                // A property object is always created here, even for a resource that had none when
                // saved; the stored duration is cast to int for timeSeconds.
                ResourceProperty property = new ResourceProperty();
                property.high = entity.getHight();
                property.width = entity.getWidth();
                property.timeSeconds = (int) entity.getDuration();
                resourceModel.properties = property;
                models.add(resourceModel);
            }
            promiseModel.resources = models;
        }

        // Copied back for completeness, though renderDetail does not read this parameter.
        CompanyInfoParamEntity entity = response.realmGet$realtimeCompanyInfoParam();
        if (entity != null) {
            CompanyInfoParam entity1 = new CompanyInfoParam();
            entity1.employeeNum = entity.realmGet$employeeNum();
            entity1.otherEmployeeNum = entity.realmGet$otherEmployeeNum();
            entity1.provinceEmployeeNum = entity.realmGet$provinceEmployeeNum();
            entity1.totalNum = entity.realmGet$totalNum();
            entity1.updateTime = entity.realmGet$updateTime();
            entity1.isRequire = entity.realmGet$isRequire();
            promiseModel.realtimeCompanyInfoParam = entity1;
        }
        response1.securityPromiseDetail = promiseModel;

        if (response.realmGet$issuer() != null) {
            ConfideReceiverModel model = new ConfideReceiverModel();
            model.confirmTime = response.realmGet$issuer().realmGet$confirmTime();
            model.employeeId = response.realmGet$issuer().realmGet$employeeId();
            model.memberId = response.realmGet$issuer().realmGet$memberId();
            model.memberName = response.realmGet$issuer().realmGet$memberName();
            model.jobName = response.realmGet$issuer().realmGet$jobName();
            model.status = response.realmGet$issuer().realmGet$status();
            response1.issuer = model;
        }

        if (response.realmGet$receivers() != null && response.realmGet$receivers().size() > 0) {
            RealmList<ConfideReceiverEntity> enties = response.realmGet$receivers();
            List<ConfideReceiverModel> models = new ArrayList<>();
            for (ConfideReceiverEntity entity1 : enties) {
                ConfideReceiverModel model = new ConfideReceiverModel();
                model.confirmTime = entity1.realmGet$confirmTime();
                model.employeeId = entity1.realmGet$employeeId();
                model.memberId = entity1.realmGet$memberId();
                model.memberName = entity1.realmGet$memberName();
                model.jobName = entity1.realmGet$jobName();
                model.status = entity1.realmGet$status();
                models.add(model);
            }
            response1.receivers = models;
        }
        renderDetail(response1);
    }

    /**
     * A negative position is clamped to 0, so -1 opens the first item. The whole non-audio list
     * goes as Gson JSON so that the browser can page through it.
     */
    final void openMediaBrowser(int position) {
        Intent intent = new Intent(this, MediaBrowserActivity.class);
        intent.putExtra("position", position < 0 ? 0 : position);
        intent.putExtra("mediaJson", new Gson().toJson(resources));
        startActivity(intent);
        // Replaces the default activity transition with a cross-fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void renderDetail(ConfideDetailResponse response) {
        if (response != null) {
            tvCode.setText(response.code);
            // The divider is hidden and shown together with the title, so an empty title leaves no
            // stray line.
            if (isEmpty(response.title)) {
                tvConfideTitle.setVisibility(View.GONE);
                titleDivider.setVisibility(View.GONE);
            } else {
                tvConfideTitle.setVisibility(View.VISIBLE);
                titleDivider.setVisibility(View.VISIBLE);
                tvConfideTitle.setText(response.title);
            }

            // Html.fromHtml colours only the label. With an issuer named N in job J the text
            // becomes the label followed by N(J); without an issuer only the label is shown.
            String head = "<font color='#59A6FD'>企业防疫检查员：</font>";
            if (response.issuer != null) {
                head = head + response.issuer.memberName + "(" + response.issuer.jobName + ")";
            }
            tvIssuer.setText(Html.fromHtml(head));

            PromiseDetailModel promiseModel = response.securityPromiseDetail;
            if (promiseModel != null) {
                if (!isEmpty(promiseModel.content)) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(promiseModel.content);
                } else {
                    tvContent.setVisibility(View.GONE);
                }

                // Every resource copies its duration from properties.timeSeconds. Type 2 goes to
                // records and any other type goes to resources.
                List<ResourceModel> mediaModels = promiseModel.resources;
                if (mediaModels != null && mediaModels.size() > 0) {
                    for (ResourceModel model : promiseModel.resources) {
                        if (model.properties != null) {
                            model.duration = model.properties.timeSeconds;
                        }
                        // resource type 2 is an audio recording
                        if (model.resourceType == 2) {
                            records.add(model);
                        } else {
                            resources.add(model);
                        }
                    }

                    // A new adapter is built on each render instead of reusing resourceAdapter.
                    if (resources.size() > 0) {
                        gridResources.setVisibility(View.VISIBLE);
                        resourceAdapter = new SafeResourceAdapter(this, resources, new ItemClickListener(this));
                        gridResources.setAdapter(resourceAdapter);
                    } else {
                        gridResources.setVisibility(View.GONE);
                    }

                    if (records.size() > 0) {
                        listRecords.setVisibility(View.VISIBLE);
                        recordHeader.setVisibility(View.VISIBLE);
                        recordAdapter = new RecordAdapter(this, records, new PlayToggleListener(this));
                        listRecords.setAdapter(recordAdapter);
                    } else {
                        listRecords.setVisibility(View.GONE);
                        recordHeader.setVisibility(View.GONE);
                    }
                } else {
                    gridResources.setVisibility(View.GONE);
                    listRecords.setVisibility(View.GONE);
                    recordHeader.setVisibility(View.GONE);
                }
            }

            // canExec ends true only when the current employee is a receiver and is not among the
            // receivers with status 2. For example, with receivers 7 (status 1) and 9 (status 2),
            // employee 7 sees the button, while employee 9 is first matched and then reset to
            // false. Names are joined with a full-width comma, as in "A，B".
            boolean canExec = false;
            String memberNames = "";
            if (response.receivers != null) {
                for (ConfideReceiverModel receiver : response.receivers) {
                    if (receiver.status == 2) confirmedReceivers.add(receiver);
                    if (receiver.employeeId == UserPermissions.getEmployeeId()) {
                        canExec = true;
                    }
                    if (isEmpty(memberNames)) {
                        memberNames = receiver.memberName;
                    } else {
                        memberNames = memberNames + "，" + receiver.memberName;
                    }
                }
                for (ConfideReceiverModel receiver : confirmedReceivers) {
                    if (receiver.employeeId == UserPermissions.getEmployeeId()) {
                        canExec = false;
                    }
                }
            }
            tvReceivers.setText(memberNames);
            // The confirm button shows only for a receiver who has not yet confirmed.
            if (canExec) mTvReply.setVisibility(View.VISIBLE);
            else mTvReply.setVisibility(View.GONE);
        }
        // Runs even for a null response, so the receiver list always reflects confirmedReceivers
        // after a render.
        refreshReceiverAdapter();
    }

    /**
     * After a successful submit this toasts, reloads the detail, posts REPLY_SUCCESS on the
     * default EventBus, and hides the button at once rather than waiting for the reload.
     */
    @Override
    public void showConfideResult(Object response) {
        showToast("提交成功");
        requestDetail();
        EventBus.getDefault().post(new AppEvent(EventType.REPLY_SUCCESS));
        mTvReply.setVisibility(View.GONE);
    }

    /**
     * Type 0 maps to the small theme and 2 to the larger theme; 1 and any other value fall back to
     * slightly large. setTheme affects only views inflated after it is called.
     */
    @Override
    protected void setTextSize(int type) {
        int theme;
        switch (type) {
            case 0:
                theme = R.style.FontSizeSmall;
                break;
            case 2:
                theme = R.style.FontSizeLarger;
                break;
            case 1:
            default:
                theme = R.style.FontSizeSlightlyLarge;
                break;
        }
        setTheme(theme);
    }

    /**
     * Stops any playing recording when the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Only the back frame and the confirm text are registered with this listener; any other id is
     * ignored.
     */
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
}
