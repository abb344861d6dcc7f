/*
 * Holds one reply on a security check: its text, an int status, a creation time, the sender's
 * employee and member ids, the sender's name and job, and the attached ResourceEntity items. All
 * fields are public, and the plain accessors route through realmGet$/realmSet$. No field is marked
 * as primary key, so Realm does not keep id values unique across replies. Replies are grouped by
 * ReplyGroupEntity, which SafeDetailEntity in turn lists.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;
import io.realm.RealmObject;

public class ReplyEntity extends RealmObject {
    public long id;
    /**
     * Together with securityCheckId, this carries the same pair of values that SafeDetailEntity
     * holds. There, securityCheckId is the primary key, so it is the value that ties a reply to
     * one detail record.
     */
    public long securityCheckMemberRelationId;
    public long securityCheckId;
    public String   content;
    public int      status;                                // 风险状态
    /**
     * A plain long stored as given; no unit or time zone conversion happens in this class.
     */
    public long     createdTime;
    public long     sendEmployeeId;                        // 发送人id
    public String   sendName;                              // 发送人姓名
    public long     sendMemberId;                          // 发送人MemberId
    public String   sendJobName;
    /**
     * The constructor does not create this list, so on a newly built instance it is null until
     * setResourceList runs. Code that iterates the list must handle null.
     */
    public RealmList<ResourceEntity> resourceList;

    /**
     * Runs only the proxy context hook and sets no defaults. Every String starts null, every
     * number starts 0, and resourceList starts null.
     */
    public ReplyEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList<ResourceEntity> realmGet$resourceList() {
        return resourceList;
    }

    /**
     * The parameter is a raw RealmList, so a list of any element type compiles here. Callers must pass
     * ResourceEntity items to match the field.
     */
    public void realmSet$resourceList(RealmList resourceList) {
        this.resourceList = resourceList;
    }

    public long realmGet$id() {
        return id;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public long realmGet$securityCheckMemberRelationId() {
        return securityCheckMemberRelationId;
    }

    public void realmSet$securityCheckMemberRelationId(long securityCheckMemberRelationId) {
        this.securityCheckMemberRelationId = securityCheckMemberRelationId;
    }

    public long realmGet$securityCheckId() {
        return securityCheckId;
    }

    public void realmSet$securityCheckId(long securityCheckId) {
        this.securityCheckId = securityCheckId;
    }

    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public int realmGet$status() {
        return status;
    }

    public void realmSet$status(int status) {
        this.status = status;
    }

    public long realmGet$createdTime() {
        return createdTime;
    }

    public void realmSet$createdTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long realmGet$sendEmployeeId() {
        return sendEmployeeId;
    }

    public void realmSet$sendEmployeeId(long sendEmployeeId) {
        this.sendEmployeeId = sendEmployeeId;
    }

    public String realmGet$sendName() {
        return sendName;
    }

    public void realmSet$sendName(String sendName) {
        this.sendName = sendName;
    }

    public long realmGet$sendMemberId() {
        return sendMemberId;
    }

    public void realmSet$sendMemberId(long sendMemberId) {
        this.sendMemberId = sendMemberId;
    }

    public String realmGet$sendJobName() {
        return sendJobName;
    }

    public void realmSet$sendJobName(String sendJobName) {
        this.sendJobName = sendJobName;
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getCreatedTime() {
        return realmGet$createdTime();
    }

    public void setCreatedTime(long createdTime) {
        realmSet$createdTime(createdTime);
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

    public long getSendEmployeeId() {
        return realmGet$sendEmployeeId();
    }

    public void setSendEmployeeId(long sendEmployeeId) {
        realmSet$sendEmployeeId(sendEmployeeId);
    }

    public long getSendMemberId() {
        return realmGet$sendMemberId();
    }

    public void setSendMemberId(long sendMemberId) {
        realmSet$sendMemberId(sendMemberId);
    }

    public String getSendName() {
        return realmGet$sendName();
    }

    public void setSendName(String sendName) {
        realmSet$sendName(sendName);
    }

    public String getSendJobName() {
        return realmGet$sendJobName();
    }

    public void setSendJobName(String sendJobName) {
        realmSet$sendJobName(sendJobName);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    /**
     * An int returned as stored; no range check applies here or in setStatus.
     */
    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    /**
     * Returns the list object held by the field, not a copy, so adding or removing items through
     * it changes this reply's attachments.
     */
    public RealmList<ResourceEntity> getResourceList() {
        return realmGet$resourceList();
    }

    /**
     * This typed setter lets the compiler check the element type before the list reaches the raw
     * realmSet$resourceList.
     */
    public void setResourceList(RealmList<ResourceEntity> resourceList) {
        realmSet$resourceList(resourceList);
    }
}
