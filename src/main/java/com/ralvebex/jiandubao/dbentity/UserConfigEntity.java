/*
 * Realm model of one user's config, holding uid, company and member ids, a dbKey string and an
 * update time, with plain accessors.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;

//Goal:本地存储服务
public class UserConfigEntity extends RealmObject {
    /**
     * A boxed Long, so Realm stores uid as a nullable field, while the primitive long fields
     * default to 0. No primary key is declared, so more than one row can share a uid.
     */
    private Long uid;
    private long companyId;
    private String dbKey;
    private long memberId;
    private long updateTime;

    public UserConfigEntity() {
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getDbKey() {
        return dbKey;
    }

    public void setDbKey(String dbKey) {
        this.dbKey = dbKey;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
