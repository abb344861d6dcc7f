/*
 * Realm-persisted duty assignment that pairs an employee id and name with a member id and a string
 * status. It has no primary key, so saving the same assignment twice stores two rows. Its status
 * is free text, unlike the int status of ConfideReceiverEntity.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Public fields with realmGet$/realmSet$ pairs, which the plain getters and setters go through; on
 * managed instances, read through the accessors.
 */
public class DutyEntity extends RealmObject {

    /**
     * employeeId and memberId are separate long ids. Both default to 0 when unset, which cannot be
     * told apart from a real id of 0.
     */
    public long employeeId;
    public String employeeName;
    public long memberId;
    /**
     * Any string is accepted; nothing here limits status to particular values or rejects null.
     */
    public String status;

    public DutyEntity() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long realmGet$employeeId() {
        return this.employeeId;
    }

    public String realmGet$employeeName() {
        return this.employeeName;
    }

    public long realmGet$memberId() {
        return this.memberId;
    }

    public String realmGet$status() {
        return this.status;
    }

    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public void realmSet$employeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    public void realmSet$status(String status) {
        this.status = status;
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

    public long getMemberId() {
        return realmGet$memberId();
    }

    public void setMemberId(long memberId) {
        realmSet$memberId(memberId);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }
}
