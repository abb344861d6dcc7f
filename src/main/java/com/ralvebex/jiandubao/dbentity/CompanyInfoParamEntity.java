/*
 * Realm-persisted group of int fields (employeeNum, otherEmployeeNum, provinceEmployeeNum,
 * totalNum), an isRequire flag and a long updateTime. It has no primary key, so Realm stores each
 * instance as its own row. It exposes only realmGet$/realmSet$ accessors around public fields, and
 * on a managed proxy those accessors, not the fields, reflect the stored values.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CompanyInfoParamEntity extends RealmObject{

    public int employeeNum;
    public boolean isRequire;
    public int otherEmployeeNum;
    /**
     * totalNum is stored as given; no code here derives it from the other three counts.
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

    public int realmGet$employeeNum() {
        return this.employeeNum;
    }

    public boolean realmGet$isRequire() {
        return this.isRequire;
    }

    public int realmGet$otherEmployeeNum() {
        return this.otherEmployeeNum;
    }

    public int realmGet$provinceEmployeeNum() {
        return this.provinceEmployeeNum;
    }

    public int realmGet$totalNum() {
        return this.totalNum;
    }

    public long realmGet$updateTime() {
        return this.updateTime;
    }

    public void realmSet$employeeNum(int employeeNum) {
        this.employeeNum = employeeNum;
    }

    public void realmSet$isRequire(boolean isRequire) {
        this.isRequire = isRequire;
    }

    public void realmSet$otherEmployeeNum(int otherEmployeeNum) {
        this.otherEmployeeNum = otherEmployeeNum;
    }

    public void realmSet$provinceEmployeeNum(int provinceEmployeeNum) {
        this.provinceEmployeeNum = provinceEmployeeNum;
    }

    public void realmSet$totalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
