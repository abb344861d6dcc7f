package com.ralvebex.jiandubao.dbentity;

import io.realm.Fa;
import io.realm.internal.t;
import io.realm.ua;
import io.realm.ya;

/**
 * Reply record. The fields are public and can be read directly, but that skips the realmGet$
 * methods. Code that relies on an override of those must call them instead.
 */
public class ReplyEntity extends ya implements Fa {
    public long id;
    public long securityCheckMemberRelationId;
    public long securityCheckId;
    public String   content;
    public int      status;                                // 风险状态
    public long     createdTime;
    public long     sendEmployeeId;                        // 发送人id
    public String   sendName;                              // 发送人姓名
    public long     sendMemberId;                          // 发送人MemberId
    public String   sendJobName;
    public ua<ResourceEntity> resourceList;

    /**
     * No defaults are set. content, sendName, sendJobName and resourceList stay null, and numeric
     * fields stay 0, until assigned.
     */
    public ReplyEntity() {
        if (this instanceof t) {
            ((t) this).f();
        }
    }

    /**
     * Returns the stored list, or null if it was never set.
     */
    @Override
    public ua realmGet$resourceList() {
        return resourceList;
    }

    /**
     * The parameter is a raw ua, so a list of any element type compiles here. Callers must pass
     * ResourceEntity items to match the field.
     */
    public void realmSet$resourceList(ua resourceList) {
        this.resourceList = resourceList;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public long realmGet$securityCheckMemberRelationId() {
        return securityCheckMemberRelationId;
    }

    @Override
    public void realmSet$securityCheckMemberRelationId(long securityCheckMemberRelationId) {
        this.securityCheckMemberRelationId = securityCheckMemberRelationId;
    }

    @Override
    public long realmGet$securityCheckId() {
        return securityCheckId;
    }

    @Override
    public void realmSet$securityCheckId(long securityCheckId) {
        this.securityCheckId = securityCheckId;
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
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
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
    public long realmGet$sendEmployeeId() {
        return sendEmployeeId;
    }

    @Override
    public void realmSet$sendEmployeeId(long sendEmployeeId) {
        this.sendEmployeeId = sendEmployeeId;
    }

    @Override
    public String realmGet$sendName() {
        return sendName;
    }

    @Override
    public void realmSet$sendName(String sendName) {
        this.sendName = sendName;
    }

    @Override
    public long realmGet$sendMemberId() {
        return sendMemberId;
    }

    @Override
    public void realmSet$sendMemberId(long sendMemberId) {
        this.sendMemberId = sendMemberId;
    }

    @Override
    public String realmGet$sendJobName() {
        return sendJobName;
    }

    @Override
    public void realmSet$sendJobName(String sendJobName) {
        this.sendJobName = sendJobName;
    }
}
