/*
 * Serializable notification as received from the server. loadEntity turns it into a
 * NotificationEntity for local storage.
 */
package com.ralvebex.jiandubao.bean;

import com.ralvebex.jiandubao.dbentity.NotificationEntity;

import java.io.Serializable;

public class NotificationBean implements Serializable {

    /**
     * 主键ID
     */
    public long id;
    /**
     * 模块 1:安全承诺 2:安全通告 3:安全自查
     */
    public int moduleType;
    /**
     * 数据id
     */
    public long dataId;
    /**
     * 标题
     */
    public String title;
    /**
     * 0：推送1：未读 2：已读
     */
    public int dataType;
    /**
     * 内容
     */
    public String content;
    public long createdTime;

    /**
     * Builds a new entity that copies all seven bean fields. The bean holds no member id, so the
     * caller must pass the one to store.
     */
    public NotificationEntity loadEntity(long memberId){
        NotificationEntity entity = new NotificationEntity();
        entity.setContent(content);
        entity.setCreatedTime(createdTime);
        entity.setDataId(dataId);
        entity.setDataType(dataType);
        entity.setTitle(title);
        entity.setId(id);
        // Taken from the argument, not from the bean.
        entity.setMemberId(memberId);
        entity.setModuleType(moduleType);
        return entity;
    }
}
