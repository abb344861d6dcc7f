/*
 * Bundles a list of ReplyEntity with an int status, and SafeDetailEntity holds a list of these
 * groups. The typed getter and setter forward to the pair, whose setter takes a raw RealmList.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;
import io.realm.RealmObject;

public class ReplyGroupEntity extends RealmObject {
    /**
     * Not created by the constructor, so it is null until setList or realmSet$list assigns it.
     */
    public RealmList<ReplyEntity>  list;
    public int status; // 排序状态

    public ReplyGroupEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList<ReplyEntity> realmGet$list() {
        return list;
    }

    /**
     * Raw RealmList parameter. Pass only lists of ReplyEntity.
     */
    public void realmSet$list(RealmList list) {
        this.list = list;
    }

    public int realmGet$status() {
        return status;
    }

    public void realmSet$status(int status) {
        this.status = status;
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public RealmList<ReplyEntity> getList() {
        return realmGet$list();
    }

    public void setList(RealmList<ReplyEntity> list) {
        realmSet$list(list);
    }
}
