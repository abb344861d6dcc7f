/*
 * Assembles the full view of one security check, keyed by securityCheckId. It carries content,
 * code, status, level, module type, the checking employee with name and deadline, the safer
 * employee and member ids, responsible people as DutyEntity, attached resources, and reply groups.
 * The data forms a tree: this record lists ReplyGroupEntity, each group lists ReplyEntity, and
 * each reply lists ResourceEntity. The constructor creates none of the lists, so all three stay
 * null until set.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Detail of one security check. The fields are public; the plain getters and setters go through
 * realmGet$/realmSet$, so an override there applies to them too.
 */
public class SafeDetailEntity extends RealmObject {
    /**
     * Not the key; it pairs with the same-named field in ReplyEntity, so a reply carries both
     * values that identify its check.
     */
    public long securityCheckMemberRelationId;
    /**
     * A primitive long, so an unset key is 0. Realm keeps primary key values unique, so adding two
     * such records as new objects collides on 0.
     */
    @PrimaryKey
    public long securityCheckId;
    public String content;
    /**
     * code is a String and status below is an int. They are separate fields with no conversion
     * between them.
     */
    public String code;              // 状态
    public long  employeeId;
    public long  expirationDate;
    /**
     * chargerList, resourceList and replyGroupList all start null on a new instance, because the
     * constructor only runs the proxy hook.
     */
    public RealmList<DutyEntity> chargerList;
    public RealmList<ResourceEntity> resourceList;
    public RealmList<ReplyGroupEntity> replyGroupList;
    /**
     * Has a setter and a realmGet$/realmSet$ pair but no plain getter. Read it through
     * realmGet$moduleType() or the public field.
     */
    public int moduleType;
    public String employeeName;
    public int status;
    public int level;
    /**
     * saferEmployeeId and saferMemberId are stored apart from employeeId. Nothing here links or
     * copies one to the other.
     */
    public long saferEmployeeId;
    public long saferMemberId;

    /**
     * Runs only the proxy context hook and seeds no defaults, in contrast to SafeCheckedEntity.
     */
    public SafeDetailEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long realmGet$securityCheckId() {
        return securityCheckId;
    }

    public void realmSet$securityCheckId(long securityCheckId) {
        this.securityCheckId = securityCheckId;
    }

    public long realmGet$securityCheckMemberRelationId() {
        return securityCheckMemberRelationId;
    }

    public void realmSet$securityCheckMemberRelationId(long securityCheckMemberRelationId) {
        this.securityCheckMemberRelationId = securityCheckMemberRelationId;
    }

    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public String realmGet$code() {
        return code;
    }

    public void realmSet$code(String code) {
        this.code = code;
    }

    public long realmGet$employeeId() {
        return employeeId;
    }

    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public long realmGet$expirationDate() {
        return expirationDate;
    }

    public void realmSet$expirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public RealmList<DutyEntity> realmGet$chargerList() {
        return chargerList;
    }

    /**
     * Raw RealmList parameter. Pass only DutyEntity items to match the field's declared type.
     */
    public void realmSet$chargerList(RealmList chargerList) {
        this.chargerList = chargerList;
    }

    public RealmList<ResourceEntity> realmGet$resourceList() {
        return resourceList;
    }

    public void realmSet$resourceList(RealmList resourceList) {
        this.resourceList = resourceList;
    }

    public RealmList<ReplyGroupEntity> realmGet$replyGroupList() {
        return replyGroupList;
    }

    /**
     * Raw parameter; pass only ReplyGroupEntity items, or use setReplyGroupList, which declares
     * the element type.
     */
    public void realmSet$replyGroupList(RealmList replyGroupList) {
        this.replyGroupList = replyGroupList;
    }

    public int realmGet$moduleType() {
        return moduleType;
    }

    public void realmSet$moduleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String realmGet$employeeName() {
        return employeeName;
    }

    public void realmSet$employeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public int realmGet$status() {
        return status;
    }

    public void realmSet$status(int status) {
        this.status = status;
    }

    public int realmGet$level() {
        return level;
    }

    public void realmSet$level(int level) {
        this.level = level;
    }

    public long realmGet$saferEmployeeId() {
        return saferEmployeeId;
    }

    public void realmSet$saferEmployeeId(long saferEmployeeId) {
        this.saferEmployeeId = saferEmployeeId;
    }

    public long realmGet$saferMemberId() {
        return saferMemberId;
    }

    public void realmSet$saferMemberId(long saferMemberId) {
        this.saferMemberId = saferMemberId;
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

    public long getEmployeeId() {
        return realmGet$employeeId();
    }

    public void setEmployeeId(long employeeId) {
        realmSet$employeeId(employeeId);
    }

    public String getEmployeeName() {
        return realmGet$employeeName();
    }

    public void setEmployeeName(String employeeName) {
        realmSet$employeeName(employeeName);
    }

    public long getExpirationDate() {
        return realmGet$expirationDate();
    }

    public void setExpirationDate(long expirationDate) {
        realmSet$expirationDate(expirationDate);
    }

    public long getSecurityCheckId() {
        return realmGet$securityCheckId();
    }

    public void setSecurityCheckId(long securityCheckId) {
        realmSet$securityCheckId(securityCheckId);
    }

    public long getSecurityCheckMemberRelationId() {
        return realmGet$securityCheckMemberRelationId();
    }

    public void setSecurityCheckMemberRelationId(long securityCheckMemberRelationId) {
        realmSet$securityCheckMemberRelationId(securityCheckMemberRelationId);
    }

    public long getSaferEmployeeId() {
        return realmGet$saferEmployeeId();
    }

    public void setSaferEmployeeId(long saferEmployeeId) {
        realmSet$saferEmployeeId(saferEmployeeId);
    }

    public long getSaferMemberId() {
        return realmGet$saferMemberId();
    }

    public void setSaferMemberId(long saferMemberId) {
        realmSet$saferMemberId(saferMemberId);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public int getLevel() {
        return realmGet$level();
    }

    public void setLevel(int level) {
        realmSet$level(level);
    }

    /**
     * The only plain accessor for moduleType; it forwards to realmSet$moduleType like the other
     * setters.
     */
    public void setModuleType(int moduleType) {
        realmSet$moduleType(moduleType);
    }

    public RealmList<ResourceEntity> getResourceList() {
        return realmGet$resourceList();
    }

    public void setResourceList(RealmList<ResourceEntity> resourceList) {
        realmSet$resourceList(resourceList);
    }

    /**
     * The entry to the reply tree. Each group's getList() yields ReplyEntity items, and each
     * reply's getResourceList() yields its attachments. Any level may be null if it was never set.
     */
    public RealmList<ReplyGroupEntity> getReplyGroupList() {
        return realmGet$replyGroupList();
    }

    public void setReplyGroupList(RealmList<ReplyGroupEntity> replyGroupList) {
        realmSet$replyGroupList(replyGroupList);
    }

    /**
     * Returns the field's list itself, which is null on a new instance until setChargerList
     * assigns one.
     */
    public RealmList<DutyEntity> getChargerList() {
        return realmGet$chargerList();
    }

    public void setChargerList(RealmList<DutyEntity> chargerList) {
        realmSet$chargerList(chargerList);
    }
}
