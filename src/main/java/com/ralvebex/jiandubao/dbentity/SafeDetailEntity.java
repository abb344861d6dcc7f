package com.ralvebex.jiandubao.dbentity;

import io.realm.Na;
import io.realm.internal.t;
import io.realm.ua;
import io.realm.ya;

/**
 * Detail of one security check. The fields are public, and there are no plain getters or setters.
 * Use realmGet$/realmSet$ where an override must apply.
 */
public class SafeDetailEntity extends ya implements Na {
    public long securityCheckMemberRelationId;
    public long securityCheckId;
    public String content;
    /**
     * code is a string status, while status below is a separate int. Nothing here keeps the two in
     * step.
     */
    public String code;              // 状态
    /**
     * employeeId, saferEmployeeId and saferMemberId are distinct fields, each set on its own.
     */
    public long  employeeId;
    public long  expirationDate;
    public ua<DutyEntity> chargerList;
    public ua<ResourceEntity> resourceList;
    /**
     * Each ReplyGroupEntity here holds its own list of ReplyEntity.
     */
    public ua<ReplyGroupEntity> replyGroupList;
    public int moduleType;
    public String employeeName;
    public int status;
    public int level;
    public long saferEmployeeId;
    public long saferMemberId;

    /**
     * Nothing is defaulted. chargerList, resourceList and replyGroupList stay null until set, so
     * callers must check before iterating. Strings are null and numbers 0.
     */
    public SafeDetailEntity() {
        if (this instanceof t) {
            ((t) this).f();
        }
    }

    @Override
    public long realmGet$securityCheckId() {
        return securityCheckId;
    }

    public void realmSet$securityCheckId(long securityCheckId) {
        this.securityCheckId = securityCheckId;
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
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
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
    public long realmGet$employeeId() {
        return employeeId;
    }

    @Override
    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public long realmGet$expirationDate() {
        return expirationDate;
    }

    @Override
    public void realmSet$expirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public ua realmGet$chargerList() {
        return chargerList;
    }

    /**
     * Raw ua parameter. Pass only DutyEntity items to match the field's declared type.
     */
    public void realmSet$chargerList(ua chargerList) {
        this.chargerList = chargerList;
    }

    @Override
    public ua realmGet$resourceList() {
        return resourceList;
    }

    public void realmSet$resourceList(ua resourceList) {
        this.resourceList = resourceList;
    }

    @Override
    public ua realmGet$replyGroupList() {
        return replyGroupList;
    }

    public void realmSet$replyGroupList(ua replyGroupList) {
        this.replyGroupList = replyGroupList;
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
    public String realmGet$employeeName() {
        return employeeName;
    }

    @Override
    public void realmSet$employeeName(String employeeName) {
        this.employeeName = employeeName;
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
    public int realmGet$level() {
        return level;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public long realmGet$saferEmployeeId() {
        return saferEmployeeId;
    }

    @Override
    public void realmSet$saferEmployeeId(long saferEmployeeId) {
        this.saferEmployeeId = saferEmployeeId;
    }

    @Override
    public long realmGet$saferMemberId() {
        return saferMemberId;
    }

    @Override
    public void realmSet$saferMemberId(long saferMemberId) {
        this.saferMemberId = saferMemberId;
    }
}
