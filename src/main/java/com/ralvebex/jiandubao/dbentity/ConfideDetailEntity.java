package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.q;

/**
 * Detail record with an issuer, receivers and resources. The fields are public, but on a managed
 * instance only realmGet$/realmSet$ reach stored data.
 */
public class ConfideDetailEntity extends RealmObject implements q {

    public String code;
    public String content;
    /**
     * createdTime is a String here, unlike the long createdTime in NotificationEntity.
     */
    public String createdTime;
    public long id;
    /**
     * Same type as the receivers, so the issuer carries receiver fields such as status and
     * confirmTime.
     */
    public ConfideReceiverEntity issuer;
    public int level;
    public int moduleType;
    public int readCount;
    /**
     * Linked object that stays null until it is set.
     */
    public CompanyInfoParamEntity realtimeCompanyInfoParam;
    /**
     * These lists are not initialized in the constructor, so an unmanaged instance has null lists
     * until they are set. Check for null before iterating.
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

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$createdTime() {
        return this.createdTime;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public ConfideReceiverEntity realmGet$issuer() {
        return this.issuer;
    }

    @Override
    public int realmGet$level() {
        return this.level;
    }

    @Override
    public int realmGet$moduleType() {
        return this.moduleType;
    }

    @Override
    public int realmGet$readCount() {
        return this.readCount;
    }

    @Override
    public CompanyInfoParamEntity realmGet$realtimeCompanyInfoParam() {
        return this.realtimeCompanyInfoParam;
    }

    /**
     * Raw RealmList return type: callers get unchecked elements and must know the list holds
     * ConfideReceiverEntity.
     */
    @Override
    public RealmList realmGet$receivers() {
        return this.receivers;
    }

    @Override
    public RealmList realmGet$resources() {
        return this.resources;
    }

    @Override
    public int realmGet$status() {
        return this.status;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public int realmGet$unReadCount() {
        return this.unReadCount;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$createdTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$issuer(ConfideReceiverEntity confideReceiverEntity) {
        this.issuer = confideReceiverEntity;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$moduleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public void realmSet$readCount(int readCount) {
        this.readCount = readCount;
    }

    @Override
    public void realmSet$realtimeCompanyInfoParam(CompanyInfoParamEntity companyInfoParamEntity) {
        this.realtimeCompanyInfoParam = companyInfoParamEntity;
    }

    public void realmSet$receivers(RealmList receivers) {
        this.receivers = receivers;
    }

    public void realmSet$resources(RealmList resources) {
        this.resources = resources;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$unReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
