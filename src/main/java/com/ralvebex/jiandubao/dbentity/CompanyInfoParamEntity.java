package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.o;

/**
 * The fields are public but have no plain getters. Read them through the realmGet$ methods,
 * because on a managed instance only those methods reach stored data.
 */
public class CompanyInfoParamEntity extends RealmObject implements o{

    public int employeeNum;
    public boolean isRequire;
    public int otherEmployeeNum;
    /**
     * Stored on its own; nothing here keeps it equal to the other counts.
     */
    public int totalNum;
    public int provinceEmployeeNum;
    public long updateTime;

    public CompanyInfoParamEntity() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$employeeNum() {
        return this.employeeNum;
    }

    @Override
    public boolean realmGet$isRequire() {
        return this.isRequire;
    }

    @Override
    public int realmGet$otherEmployeeNum() {
        return this.otherEmployeeNum;
    }

    @Override
    public int realmGet$provinceEmployeeNum() {
        return this.provinceEmployeeNum;
    }

    @Override
    public int realmGet$totalNum() {
        return this.totalNum;
    }

    @Override
    public long realmGet$updateTime() {
        return this.updateTime;
    }

    @Override
    public void realmSet$employeeNum(int employeeNum) {
        this.employeeNum = employeeNum;
    }

    @Override
    public void realmSet$isRequire(boolean isRequire) {
        this.isRequire = isRequire;
    }

    @Override
    public void realmSet$otherEmployeeNum(int otherEmployeeNum) {
        this.otherEmployeeNum = otherEmployeeNum;
    }

    @Override
    public void realmSet$provinceEmployeeNum(int provinceEmployeeNum) {
        this.provinceEmployeeNum = provinceEmployeeNum;
    }

    @Override
    public void realmSet$totalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
