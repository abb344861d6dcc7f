package com.ralvebex.jiandubao.dbentity;

import io.realm.Ha;
import io.realm.internal.t;
import io.realm.ua;
import io.realm.ya;

/**
 * Groups replies under one status value (sort status, per the field comment). list is null until
 * set.
 */
public class ReplyGroupEntity extends ya implements Ha {
    public ua<ReplyEntity>  list;
    public int status; // 排序状态

    public ReplyGroupEntity() {
        if (this instanceof t) {
            ((t) this).f();
        }
    }

    @Override
    public ua realmGet$list() {
        return list;
    }

    /**
     * Raw ua parameter. Pass only lists of ReplyEntity.
     */
    public void realmSet$list(ua list) {
        this.list = list;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
