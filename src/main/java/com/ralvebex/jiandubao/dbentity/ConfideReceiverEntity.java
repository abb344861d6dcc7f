/*
 * Realm-persisted receiver entry with member and employee ids, member and job names, an int status
 * and a long confirmTime. It has no primary key, so an identical receiver stored twice becomes two
 * rows. ConfideDetailEntity links to this type both as its issuer and in its receivers list.
 * Values live in public fields wrapped by realmGet$/realmSet$ accessors, which a managed Realm
 * proxy overrides.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ConfideReceiverEntity extends RealmObject {

    /**
     * Kept as a long, unlike the string createdTime in ConfideDetailEntity.
     */
    public long confirmTime;
    public long employeeId;
    public String jobName;
    public long memberId;
    public String memberName;
    public int status;

    public ConfideReceiverEntity() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long realmGet$confirmTime() {
        return this.confirmTime;
    }

    public long realmGet$employeeId() {
        return this.employeeId;
    }

    public String realmGet$jobName() {
        return this.jobName;
    }

    public long realmGet$memberId() {
        return this.memberId;
    }

    public String realmGet$memberName() {
        return this.memberName;
    }

    public int realmGet$status() {
        return this.status;
    }

    public void realmSet$confirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public void realmSet$jobName(String jobName) {
        this.jobName = jobName;
    }

    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    public void realmSet$memberName(String memberName) {
        this.memberName = memberName;
    }

    public void realmSet$status(int status) {
        this.status = status;
    }
}
