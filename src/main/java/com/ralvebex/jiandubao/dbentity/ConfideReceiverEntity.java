package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.s;

/**
 * One receiver of a detail record; ConfideDetailEntity also uses this type for its issuer.
 */
public class ConfideReceiverEntity extends RealmObject implements s {

    /**
     * An unset value reads as 0, as with the other primitive fields.
     */
    public long confirmTime;
    /**
     * Stored alongside memberId; the two ids are separate fields, and nothing here ties them
     * together.
     */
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

    @Override
    public long realmGet$confirmTime() {
        return this.confirmTime;
    }

    @Override
    public long realmGet$employeeId() {
        return this.employeeId;
    }

    @Override
    public String realmGet$jobName() {
        return this.jobName;
    }

    @Override
    public long realmGet$memberId() {
        return this.memberId;
    }

    @Override
    public String realmGet$memberName() {
        return this.memberName;
    }

    @Override
    public int realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$confirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    @Override
    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public void realmSet$jobName(String jobName) {
        this.jobName = jobName;
    }

    @Override
    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public void realmSet$memberName(String memberName) {
        this.memberName = memberName;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
