package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.y;

/**
 * Public fields with realmGet$/realmSet$ pairs and no plain getters; on managed instances, read
 * through the accessors.
 */
public class DutyEntity extends RealmObject implements y {

    public long employeeId;
    public String employeeName;
    public long memberId;
    /**
     * status is a String here, while the other entities store status as an int.
     */
    public String status;

    public DutyEntity() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$employeeId() {
        return this.employeeId;
    }

    @Override
    public String realmGet$employeeName() {
        return this.employeeName;
    }

    @Override
    public long realmGet$memberId() {
        return this.memberId;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$employeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public void realmSet$employeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    @Override
    public void realmSet$memberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }
}
