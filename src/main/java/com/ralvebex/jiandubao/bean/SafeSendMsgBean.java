package com.ralvebex.jiandubao.bean;

import io.realm.Pa;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 发送的信息
 */

public class SafeSendMsgBean extends RealmObject implements Pa {
    private long id;
    private long createdTime;//创建时间
    /**
     * Boxed, unlike the other numbers, so a missing status stays null rather than 0.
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
    private long memberId;
    private long securityPromiseId;
    private int level;
    private int readCount;
    private int unReadCount;

    /**
     * Only a Realm proxy subclass gets its object context injected here; a plain new instance
     * stays unmanaged and uses the fields below.
     */
    public SafeSendMsgBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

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
     * May return null; unboxing the result into an int throws NullPointerException.
     */
    public Integer getStatus() {
        return realmGet$status();
    }

    /**
     * Accepts null, which clears the status instead of storing 0.
     */
    public void setStatus(Integer status) {
        realmSet$status(status);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Defaults to 0, as readCount does, until a value is set.
     */
    public int getUnReadCount() {
        return realmGet$unReadCount();
    }

    public void setUnReadCount(int unReadCount) {
        realmSet$unReadCount(unReadCount);
    }

    /**
     * The realmGet$/realmSet$ methods below only touch the fields, so on an unmanaged instance
     * nothing reaches the database.
     */
    @Override
    public int realmGet$apiType() {
        return apiType;
    }

    @Override
    public void realmSet$apiType(int apiType) {
        this.apiType = apiType;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public long realmGet$createdTime() {
        return createdTime;
    }

    @Override
    public void realmSet$createdTime(long createdTime) {
        this.createdTime = createdTime;
    }

    @Override
    public String realmGet$departmentName() {
        return departmentName;
    }

    @Override
    public void realmSet$departmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    @Override
    public String realmGet$employeeName() {
        return employeeName;
    }

    @Override
    public void realmSet$employeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public long realmGet$memberId() {
        return memberId;
    }

    @Override
    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public int realmGet$moduleType() {
        return moduleType;
    }

    @Override
    public void realmSet$moduleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public String realmGet$publishName() {
        return publishName;
    }

    @Override
    public void realmSet$publishName(String publishName) {
        this.publishName = publishName;
    }

    @Override
    public int realmGet$readCount() {
        return readCount;
    }

    @Override
    public void realmSet$readCount(int readCount) {
        this.readCount = readCount;
    }

    @Override
    public long realmGet$securityPromiseId() {
        return securityPromiseId;
    }

    @Override
    public void realmSet$securityPromiseId(long securityPromiseId) {
        this.securityPromiseId = securityPromiseId;
    }

    @Override
    public Integer realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(Integer status) {
        this.status = status;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public int realmGet$unReadCount() {
        return unReadCount;
    }

    @Override
    public void realmSet$unReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
