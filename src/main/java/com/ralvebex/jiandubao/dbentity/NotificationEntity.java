/*
 * Realm-persisted notification with a title, content, a long createdTime, a memberId, a
 * moduleType, a dataId/dataType pair and an int valid field. Every getter and setter routes
 * through a realmGet$/realmSet$ method, which a managed Realm proxy overrides to use the stored
 * row. The id is a primitive long inside but is exposed as a boxed Long by its getter and setter.
 * It has no primary key, so Realm allows duplicate ids.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 消息实体
 */
public class NotificationEntity extends RealmObject {
    private String content;
    /**
     * createdTime is a long here, while ConfideDetailEntity keeps its createdTime as a string.
     */
    private long createdTime;

    /**
     * dataId and dataType are stored as given; nothing here checks that dataId refers to an
     * existing record.
     */
    private long dataId;

    private int dataType;

    private int moduleType;

    private long id;
    private long memberId;
    private String title;
    /**
     * valid is an int, not a boolean, and no code here restricts which values it may hold.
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
     * Autoboxes the primitive id, so the returned Long is never null; an unset id comes back as 0.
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

    public String realmGet$content() {
        return this.content;
    }

    public long realmGet$createdTime() {
        return this.createdTime;
    }

    public long realmGet$dataId() {
        return this.dataId;
    }

    public int realmGet$dataType() {
        return this.dataType;
    }

    public long realmGet$id() {
        return this.id;
    }

    public long realmGet$memberId() {
        return this.memberId;
    }

    public int realmGet$moduleType() {
        return this.moduleType;
    }

    public String realmGet$title() {
        return this.title;
    }

    public int realmGet$valid() {
        return this.valid;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public void realmSet$createdTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void realmSet$dataId(long dataId) {
        this.dataId = dataId;
    }

    public void realmSet$dataType(int dataType) {
        this.dataType = dataType;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    public void realmSet$moduleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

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
     * Unboxes before storing, so passing null throws NullPointerException instead of clearing the
     * id. When that happens, the stored id stays unchanged.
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
