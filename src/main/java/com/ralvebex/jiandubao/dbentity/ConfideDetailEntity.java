/*
 * Realm-persisted detail of one confide item keyed by id. It holds scalar fields (code, content,
 * createdTime as a string, level, moduleType, status, read and unread counts, title) plus links to
 * other Realm objects. The issuer and each receiver share the ConfideReceiverEntity type, the
 * company snapshot is a CompanyInfoParamEntity, and the resources are a list of ResourceEntity.
 * All fields are public but paired with realmGet$/realmSet$ methods, which a managed Realm proxy
 * overrides, so code reading a managed object should go through those accessors.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class ConfideDetailEntity extends RealmObject {

    public String code;
    public String content;
    public String createdTime;
    @PrimaryKey
    public long id;
    public ConfideReceiverEntity issuer;
    public int level;
    public int moduleType;
    public int readCount;
    /**
     * This is an object link, so Realm stores the CompanyInfoParamEntity as its own row and this
     * field points to it.
     */
    public CompanyInfoParamEntity realtimeCompanyInfoParam;
    /**
     * Both lists start null, because the constructor does not create them, unlike
     * DepartmentEntity. An unmanaged instance needs a list assigned before anything is added to
     * it.
     */
    public RealmList<ConfideReceiverEntity> receivers;
    public RealmList<ResourceEntity> resources;
    public int status;
    public String title;
    public int unReadCount;

    public ConfideDetailEntity() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$code() {
        return this.code;
    }

    public String realmGet$content() {
        return this.content;
    }

    public String realmGet$createdTime() {
        return this.createdTime;
    }

    public long realmGet$id() {
        return this.id;
    }

    public ConfideReceiverEntity realmGet$issuer() {
        return this.issuer;
    }

    public int realmGet$level() {
        return this.level;
    }

    public int realmGet$moduleType() {
        return this.moduleType;
    }

    public int realmGet$readCount() {
        return this.readCount;
    }

    public CompanyInfoParamEntity realmGet$realtimeCompanyInfoParam() {
        return this.realtimeCompanyInfoParam;
    }

    /**
     * Returns the raw RealmList type, so callers get unchecked elements and must cast them to
     * ConfideReceiverEntity.
     */
    public RealmList realmGet$receivers() {
        return this.receivers;
    }

    public RealmList<ResourceEntity> realmGet$resources() {
        return this.resources;
    }

    public int realmGet$status() {
        return this.status;
    }

    public String realmGet$title() {
        return this.title;
    }

    public int realmGet$unReadCount() {
        return this.unReadCount;
    }

    public void realmSet$code(String code) {
        this.code = code;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public void realmSet$createdTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$issuer(ConfideReceiverEntity confideReceiverEntity) {
        this.issuer = confideReceiverEntity;
    }

    public void realmSet$level(int level) {
        this.level = level;
    }

    public void realmSet$moduleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void realmSet$readCount(int readCount) {
        this.readCount = readCount;
    }

    public void realmSet$realtimeCompanyInfoParam(CompanyInfoParamEntity companyInfoParamEntity) {
        this.realtimeCompanyInfoParam = companyInfoParamEntity;
    }

    /**
     * Takes a raw RealmList, so the type system cannot stop a list of another element type from
     * being stored here.
     */
    public void realmSet$receivers(RealmList receivers) {
        this.receivers = receivers;
    }

    public void realmSet$resources(RealmList resources) {
        this.resources = resources;
    }

    public void realmSet$status(int status) {
        this.status = status;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$unReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
