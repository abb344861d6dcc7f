/*
 * Keeps a safety-check detail in a local Realm store and shows it from there. loadDetail fetches
 * the detail through a ProgressSubscriber and hands the request body to SafeDetailCallback.
 * saveDetail turns a SafeDetailResponse into a SafeDetailEntity tree of resources, reply groups,
 * replies and chargers, then writes it in an async transaction. watchDetail attaches a
 * SafeDetailListener to an async query, and dispatchDetail turns a stored entity back into a
 * response for the view. The stored securityCheckId and moduleType form the key that links a save
 * to a later watch.
 */
package com.ralvebex.jiandubao.presenter;

import android.content.Context;

import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.bean.DutyModel;
import com.ralvebex.jiandubao.bean.ReplyGroupModel;
import com.ralvebex.jiandubao.bean.ReplyModel;
import com.ralvebex.jiandubao.bean.RequestBean;
import com.ralvebex.jiandubao.bean.ResourceModel;
import com.ralvebex.jiandubao.bean.ResourceProperty;
import com.ralvebex.jiandubao.bean.SafeDetailResponse;
import com.ralvebex.jiandubao.contract.view.SafeDetailView;
import com.ralvebex.jiandubao.dbentity.DutyEntity;
import com.ralvebex.jiandubao.dbentity.ReplyEntity;
import com.ralvebex.jiandubao.dbentity.ReplyGroupEntity;
import com.ralvebex.jiandubao.dbentity.ResourceEntity;
import com.ralvebex.jiandubao.dbentity.SafeDetailEntity;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.callback.ProgressSubscriber;

import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class SafeDetailPresenter extends BasePresenter {

    /**
     * Only loadDetail reads it, to build the ProgressSubscriber.
     */
    private Context context;

    /**
     * dispatchDetail reports through this view alone, and does so on every call.
     */
    SafeDetailView view;

    public SafeDetailPresenter(Context context, SafeDetailView view) {
        this.context = context;
        this.view = view;
    }

    // Copies the response into database entities and stores them
    final void saveDetail(SafeDetailResponse data, int moduleType) {
        // A null response stores nothing and starts no transaction.
        if (data != null) {
            SafeDetailEntity entity = new SafeDetailEntity();
            // moduleType comes from the caller, not from the response. watchDetail matches on it
            // together with securityCheckId, so saving under a moduleType other than the one being
            // watched leaves that query unmatched.
            entity.setModuleType(moduleType);
            entity.setCode(data.code);
            entity.setContent(data.content);
            entity.setEmployeeId(data.employeeId);
            entity.setEmployeeName(data.employeeName);
            entity.setExpirationDate(data.expirationDate);
            // This is the other half of the key; watchDetail compares it with body.id.
            entity.setSecurityCheckId(data.securityCheckId);
            entity.setSecurityCheckMemberRelationId(data.securityCheckMemberRelationId);
            entity.setSaferEmployeeId(data.saferEmployeeId);
            entity.setSaferMemberId(data.saferMemberId);
            entity.setStatus(data.status);
            entity.setLevel(data.level);

            // A null list and an empty list both leave the entity's list unset, so they are stored
            // alike.
            if (data.resourceList != null && data.resourceList.size() > 0) {
                RealmList<ResourceEntity> list = new RealmList<>();
                for (ResourceModel resource : data.resourceList) {
                    ResourceEntity model = new ResourceEntity();
                    model.setPlaying(resource.isPlaying);
                    model.setPlayDuration(resource.playDuration);
                    model.setCompanyId(resource.companyId);
                    model.setResourceId(resource.resourceId);
                    model.setResourceSize(resource.resourceSize);
                    model.setResourceType(resource.resourceType);
                    model.setResourceUrl(resource.resourceUrl);
                    ResourceProperty property = resource.properties;
                    // Without properties, height, width and duration keep the entity's defaults.
                    // dispatchDetail always rebuilds a ResourceProperty, so a missing property
                    // block comes back as one that holds those defaults.
                    if (property != null) {
                        model.setHight(resource.properties.high);
                        model.setWidth(resource.properties.width);
                        model.setDuration(resource.properties.timeSeconds);
                    }
                    list.add(model);
                }
                entity.setResourceList(list);
            }

            if (data.replyGroupList != null && data.replyGroupList.size() > 0) {
                RealmList<ReplyGroupEntity> list = new RealmList<>();
                // Groups are added in response order, and a RealmList keeps insertion order, so
                // the order survives storage.
                for (ReplyGroupModel group : data.replyGroupList) {
                    ReplyGroupEntity model = new ReplyGroupEntity();
                    model.setStatus(group.status);
                    // A group with no replies still keeps its status; only its reply list is left
                    // unset.
                    if (group.list != null && group.list.size() > 0) {
                        RealmList<ReplyEntity> replies = new RealmList<>();
                        for (ReplyModel reply : group.list) {
                            ReplyEntity item = new ReplyEntity();
                            item.setId(reply.id);
                            item.setCreatedTime(reply.createdTime);
                            item.setSecurityCheckId(reply.securityCheckId);
                            item.setSecurityCheckMemberRelationId(reply.securityCheckMemberRelationId);
                            item.setSendEmployeeId(reply.sendEmployeeId);
                            item.setSendMemberId(reply.sendMemberId);
                            item.setSendName(reply.sendName);
                            item.setSendJobName(reply.sendJobName);
                            item.setContent(reply.content);
                            item.setStatus(reply.status);

                            // Reply resources use the same field mapping as the top-level
                            // resources above. A change to the ResourceEntity fields has to be
                            // made in both loops and in the two reverse loops in dispatchDetail.
                            if (reply.resourceList != null && reply.resourceList.size() > 0) {
                                RealmList<ResourceEntity> dbList = new RealmList<>();
                                for (ResourceModel resource : reply.resourceList) {
                                    ResourceEntity entity1 = new ResourceEntity();
                                    entity1.setPlaying(resource.isPlaying);
                                    entity1.setPlayDuration(resource.playDuration);
                                    entity1.setCompanyId(resource.companyId);
                                    entity1.setResourceId(resource.resourceId);
                                    entity1.setResourceSize(resource.resourceSize);
                                    entity1.setResourceType(resource.resourceType);
                                    entity1.setResourceUrl(resource.resourceUrl);
                                    ResourceProperty property = resource.properties;
                                    if (property != null) {
                                        entity1.setHight(resource.properties.high);
                                        entity1.setWidth(resource.properties.width);
                                        entity1.setDuration(resource.properties.timeSeconds);
                                    }
                                    dbList.add(entity1);
                                }
                                item.setResourceList(dbList);
                            }
                            replies.add(item);
                        }
                        model.setList(replies);
                    }
                    list.add(model);
                }
                entity.setReplyGroupList(list);
            }

            // Only employeeId, employeeName, memberId and status are kept for each charger.
            if (data.chargerList != null && data.chargerList.size() > 0) {
                RealmList<DutyEntity> list = new RealmList<>();
                for (DutyModel duty : data.chargerList) {
                    DutyEntity item = new DutyEntity();
                    item.setEmployeeId(duty.employeeId);
                    item.setEmployeeName(duty.employeeName);
                    item.setMemberId(duty.memberId);
                    item.setStatus(duty.status);
                    list.add(item);
                }
                entity.setChargerList(list);
            }
            // executeTransactionAsync runs the write on a Realm background thread and returns at
            // once, so the row may not be stored yet when saveDetail returns. What happens to the
            // entity inside the write is decided by SafeDetailTransaction.
            dataManager.getRealm().executeTransactionAsync(new SafeDetailTransaction(this, entity));
        }
    }

    // Converts the stored entity back to a response and hands it to the view
    void dispatchDetail(SafeDetailEntity data) {
        // This stays null when data is null, and the view is then called with null.
        SafeDetailResponse detail = null;
        if (data != null) {
            detail = new SafeDetailResponse();
            detail.code = data.getCode();
            detail.content = data.getContent();
            detail.employeeId = data.getEmployeeId();
            detail.employeeName = data.getEmployeeName();
            detail.expirationDate = data.getExpirationDate();
            detail.securityCheckId = data.getSecurityCheckId();
            detail.securityCheckMemberRelationId = data.getSecurityCheckMemberRelationId();
            detail.saferEmployeeId = data.getSaferEmployeeId();
            detail.saferMemberId = data.getSaferMemberId();
            detail.status = data.getStatus();
            detail.level = data.getLevel();

            // A list is rebuilt only when it is stored and non-empty; otherwise the response field
            // keeps its default, matching how saveDetail skipped empty lists.
            if (data.getResourceList() != null && data.getResourceList().size() > 0) {
                List<ResourceModel> resources = new ArrayList<>();
                for (ResourceEntity entity : data.getResourceList()) {
                    ResourceModel model = new ResourceModel();
                    model.companyId = entity.getCompanyId();
                    model.playDuration = entity.getPlayDuration();
                    model.isPlaying = entity.isPlaying();
                    model.resourceId = entity.getResourceId();
                    model.resourceSize = entity.getResourceSize();
                    model.resourceType = entity.getResourceType();
                    model.resourceUrl = entity.getResourceUrl();
                    // A ResourceProperty is created for every resource, even one saved without
                    // properties.
                    ResourceProperty property = new ResourceProperty();
                    property.high = entity.getHight();
                    property.width = entity.getWidth();
                    // The cast narrows the stored duration to int, so a value int cannot hold
                    // exactly does not round-trip unchanged.
                    property.timeSeconds = (int) entity.getDuration();
                    model.properties = property;
                    resources.add(model);
                }
                detail.resourceList = resources;
            }

            if (data.getReplyGroupList() != null && data.getReplyGroupList().size() > 0) {
                List<ReplyGroupModel> replyGroups = new ArrayList<>();
                // Groups come back in stored order, which is the original response order.
                for (ReplyGroupEntity entity : data.getReplyGroupList()) {
                    ReplyGroupModel model = new ReplyGroupModel();
                    model.status = entity.getStatus();
                    // replyModels is built for every group but assigned only when the group has
                    // replies. A group saved without replies therefore comes back with list left
                    // at its default.
                    List<ReplyModel> replyModels = new ArrayList<>();
                    if (entity.getList() != null && entity.getList().size() > 0) {
                        for (ReplyEntity reply : entity.getList()) {
                            ReplyModel model1 = new ReplyModel();
                            model1.id = reply.getId();
                            model1.createdTime = reply.getCreatedTime();
                            model1.securityCheckId = reply.getSecurityCheckId();
                            model1.securityCheckMemberRelationId = reply.getSecurityCheckMemberRelationId();
                            model1.sendEmployeeId = reply.getSendEmployeeId();
                            model1.sendMemberId = reply.getSendMemberId();
                            model1.sendName = reply.getSendName();
                            model1.sendJobName = reply.getSendJobName();
                            model1.content = reply.getContent();
                            model1.status = reply.getStatus();

                            if (reply.getResourceList() != null && reply.getResourceList().size() > 0) {
                                // An unmanaged RealmList acts here as a plain in-memory list for
                                // the response model.
                                RealmList<ResourceModel> list2 = new RealmList<>();
                                for (ResourceEntity entity1 : reply.getResourceList()) {
                                    ResourceModel model2 = new ResourceModel();
                                    model2.companyId = entity1.getCompanyId();
                                    model2.playDuration = entity1.getPlayDuration();
                                    model2.isPlaying = entity1.isPlaying();
                                    model2.resourceId = entity1.getResourceId();
                                    model2.resourceSize = entity1.getResourceSize();
                                    model2.resourceType = entity1.getResourceType();
                                    model2.resourceUrl = entity1.getResourceUrl();
                                    ResourceProperty property = new ResourceProperty();
                                    property.high = entity1.getHight();
                                    property.width = entity1.getWidth();
                                    property.timeSeconds = (int) entity1.getDuration();
                                    model2.properties = property;
                                    list2.add(model2);
                                }
                                model1.resourceList = list2;
                            }
                            replyModels.add(model1);
                        }
                        model.list = replyModels;
                    }
                    replyGroups.add(model);
                }
                detail.replyGroupList = replyGroups;
            }

            if (data.getChargerList() != null && data.getChargerList().size() > 0) {
                List<DutyModel> dutyModels = new ArrayList<>();
                // Only the four fields that saveDetail stored can be restored for each charger.
                for (DutyEntity entity : data.getChargerList()) {
                    DutyModel model = new DutyModel();
                    model.employeeId = entity.getEmployeeId();
                    model.employeeName = entity.getEmployeeName();
                    model.memberId = entity.getMemberId();
                    model.status = entity.getStatus();
                    dutyModels.add(model);
                }
                detail.chargerList = dutyModels;
            }
        }
        // Reached on every path, including when data is null.
        view.showSafeDetail(detail);
    }

    public final void loadDetail(RequestBean body) {
        // Uses the context kept by the constructor for the ProgressSubscriber and passes the same
        // body on to SafeDetailCallback.
        api.loadSafeDataDetailForSafer(body)
                .map(new ApiClient.ResultMapper())
                .compose(new ApiClient.SchedulersTransformer())
                .subscribe(new ProgressSubscriber(context, new SafeDetailCallback(this, body)));
    }

    /**
     * With no row stored for body.id and body.moduleType, findFirstAsync still hands back an
     * object whose listener runs once, so the network load starts. Each call registers
     * a new SafeDetailListener.
     */
    public void watchDetail(RequestBean body) {
        // Realm async queries need a thread with a Looper, so call this from such a thread, for
        // example the main thread.
        RealmQuery<SafeDetailEntity> query = dataManager.getRealm().where(SafeDetailEntity.class);
        // body.id is compared with securityCheckId, which saveDetail copies from the response.
        query.equalTo("securityCheckId", body.id);
        // The stored row matches only if body.moduleType equals the moduleType that was passed to
        // saveDetail.
        query.equalTo("moduleType", body.moduleType);
        // findFirstAsync returns at once with an object that is filled in when the background
        // query finishes, so the result arrives in the change listener, not on this line.
        SafeDetailEntity entity = query.findFirstAsync();
        entity.addChangeListener(new SafeDetailListener(this, body));
    }
}
