package com.ralvebex.jiandubao.dbentity;

import io.realm.N;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 消息实体
 */
public class NotificationEntity extends RealmObject implements N {
    private String content;
    /**
     * A numeric createdTime, unlike the String createdTime in ConfideDetailEntity; this class
     * fixes no unit for it.
     */
    private long createdTime;

    /**
     * dataId and dataType are stored separately, and nothing here checks that they match.
     */
    private long dataId;

    private int dataType;

    private int moduleType;

    private long id;
    private long memberId;
    private String title;
    /**
     * Stored as an int rather than a boolean, and its values are not constrained here.
     */
    private int valid;

    public NotificationEntity() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getContent() {
        return realmGet$content();
    }

    public long getCreatedTime() {
        return realmGet$createdTime();
    }

    public long getDataId() {
        return realmGet$dataId();
    }

    public int getDataType() {
        return realmGet$dataType();
    }

    /**
     * Boxes the stored primitive long, so this never returns null; an unset id reads as 0.
     */
    public Long getId() {
        return realmGet$id();
    }

    public long getMemberId() {
        return realmGet$memberId();
    }

    public int getModuleType() {
        return realmGet$moduleType();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public int getValid() {
        return realmGet$valid();
    }

    /**
     * Getters call these methods, so a managed proxy can override them and read stored values.
     */
    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public long realmGet$createdTime() {
        return this.createdTime;
    }

    @Override
    public long realmGet$dataId() {
        return this.dataId;
    }

    @Override
    public int realmGet$dataType() {
        return this.dataType;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public long realmGet$memberId() {
        return this.memberId;
    }

    @Override
    public int realmGet$moduleType() {
        return this.moduleType;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public int realmGet$valid() {
        return this.valid;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$createdTime(long createdTime) {
        this.createdTime = createdTime;
    }

    @Override
    public void realmSet$dataId(long dataId) {
        this.dataId = dataId;
    }

    @Override
    public void realmSet$dataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public void realmSet$moduleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$valid(int valid) {
        this.valid = valid;
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setCreatedTime(long createdTime) {
        realmSet$createdTime(createdTime);
    }

    public void setDataId(long dataId) {
        realmSet$dataId(dataId);
    }

    public void setDataType(int dataType) {
        realmSet$dataType(dataType);
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException before anything is stored.
     */
    public void setId(Long id) {
        realmSet$id(id.longValue());
    }

    public void setMemberId(long memberId) {
        realmSet$memberId(memberId);
    }

    public void setModuleType(int moduleType) {
        realmSet$moduleType(moduleType);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setValid(int valid) {
        realmSet$valid(valid);
    }
}
