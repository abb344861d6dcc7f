/*
 * Realm-persisted record of one sent message, holding its id, creation time, type codes, text
 * fields, names, related ids and read/unread counts. No public getter or setter touches a field
 * directly; each forwards to a realmGet$/realmSet$ method. On a plain instance that method just
 * reads or assigns the field, and Realm's proxy subclass overrides it so a managed instance reads
 * and writes its stored row. The constructor does extra work only when the instance is such a
 * proxy. SafeSendMsgResponse holds these objects in a RealmList.
 */
package com.ralvebex.jiandubao.bean;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 发送的信息
 */

public class SafeSendMsgBean extends RealmObject {
    /**
     * Realm primary key: each stored object needs a distinct id, and a new instance starts at 0,
     * so set it before saving or two unset beans collide on id 0.
     */
    @PrimaryKey
    private long id;
    private long createdTime;//创建时间
    /**
     * Boxed, unlike the other numeric fields, so it can hold null; assigning a null getStatus
     * result to an int throws NullPointerException.
     */
    private Integer status;
    private int apiType;
    private int moduleType;

    private String title;
    private String imageUrl;
    private String departmentName;
    private String code;
    private String content;
    private String employeeName;
    private String publishName;
    /**
     * memberId and securityPromiseId are plain longs, so an unset value reads as 0 rather than
     * null.
     */
    private long memberId;
    private long securityPromiseId;
    private int level;
    /**
     * Both counts default to 0 and are stored independently; nothing here keeps them consistent
     * with each other.
     */
    private int readCount;
    private int unReadCount;

    public SafeSendMsgBean() {
        // Only a Realm proxy subclass takes this branch and gets its object context injected; an
        // instance built with new stays unmanaged and keeps values in its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every public accessor here, this goes through realmGet$ rather than the field, so a
     * managed proxy can answer from its stored row; reading apiType directly would bypass that.
     */
    public int getApiType() {
        return realmGet$apiType();
    }

    public void setApiType(int apiType) {
        realmSet$apiType(apiType);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public long getCreatedTime() {
        return realmGet$createdTime();
    }

    public void setCreatedTime(long createdTime) {
        realmSet$createdTime(createdTime);
    }

    public String getDepartmentName() {
        return realmGet$departmentName();
    }

    public void setDepartmentName(String departmentName) {
        realmSet$departmentName(departmentName);
    }

    public String getEmployeeName() {
        return realmGet$employeeName();
    }

    public void setEmployeeName(String employeeName) {
        realmSet$employeeName(employeeName);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    public long getMemberId() {
        return realmGet$memberId();
    }

    public void setMemberId(long memberId) {
        realmSet$memberId(memberId);
    }

    public int getModuleType() {
        return realmGet$moduleType();
    }

    public void setModuleType(int moduleType) {
        realmSet$moduleType(moduleType);
    }

    public String getPublishName() {
        return realmGet$publishName();
    }

    public void setPublishName(String publishName) {
        realmSet$publishName(publishName);
    }

    public int getReadCount() {
        return realmGet$readCount();
    }

    public void setReadCount(int readCount) {
        realmSet$readCount(readCount);
    }

    public long getSecurityPromiseId() {
        return realmGet$securityPromiseId();
    }

    public void setSecurityPromiseId(long securityPromiseId) {
        realmSet$securityPromiseId(securityPromiseId);
    }

    /**
     * May return null, because status is a boxed Integer with no default value.
     */
    public Integer getStatus() {
        return realmGet$status();
    }

    public void setStatus(Integer status) {
        realmSet$status(status);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public int getUnReadCount() {
        return realmGet$unReadCount();
    }

    public void setUnReadCount(int unReadCount) {
        realmSet$unReadCount(unReadCount);
    }

    /**
     * The realmGet$/realmSet$ pairs from here on are the only code that reads or writes the
     * fields; a new persisted field follows the same pattern of a pair plus a public getter and
     * setter that delegate to it.
     */
    public int realmGet$apiType() {
        return apiType;
    }

    public void realmSet$apiType(int apiType) {
        this.apiType = apiType;
    }

    public String realmGet$code() {
        return code;
    }

    public void realmSet$code(String code) {
        this.code = code;
    }

    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public long realmGet$createdTime() {
        return createdTime;
    }

    public void realmSet$createdTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String realmGet$departmentName() {
        return departmentName;
    }

    public void realmSet$departmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String realmGet$employeeName() {
        return employeeName;
    }

    public void realmSet$employeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public long realmGet$id() {
        return id;
    }

    /**
     * Realm's proxy does not allow the primary key of a managed object to change, so id is
     * normally set while the object is still unmanaged.
     */
    public void realmSet$id(long id) {
        this.id = id;
    }

    public String realmGet$imageUrl() {
        return imageUrl;
    }

    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int realmGet$level() {
        return level;
    }

    public void realmSet$level(int level) {
        this.level = level;
    }

    public long realmGet$memberId() {
        return memberId;
    }

    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    public int realmGet$moduleType() {
        return moduleType;
    }

    public void realmSet$moduleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String realmGet$publishName() {
        return publishName;
    }

    public void realmSet$publishName(String publishName) {
        this.publishName = publishName;
    }

    public int realmGet$readCount() {
        return readCount;
    }

    public void realmSet$readCount(int readCount) {
        this.readCount = readCount;
    }

    public long realmGet$securityPromiseId() {
        return securityPromiseId;
    }

    public void realmSet$securityPromiseId(long securityPromiseId) {
        this.securityPromiseId = securityPromiseId;
    }

    public Integer realmGet$status() {
        return status;
    }

    /**
     * Accepts null with no check.
     */
    public void realmSet$status(Integer status) {
        this.status = status;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public int realmGet$unReadCount() {
        return unReadCount;
    }

    public void realmSet$unReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
