/*
 * Detail of an issued item: a PromiseDetailModel body, the issuer and receivers as
 * ConfideReceiverModel, and code, title, level, creation time, read and unread counts and status.
 * The class has no logic, so readCount and unReadCount are taken as sent and are not recomputed
 * from receivers.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;
import java.util.List;

public class ConfideDetailResponse implements Serializable {
    /**
     * 详情数据
     */
    public PromiseDetailModel securityPromiseDetail;

    /**
     * 发布者信息
     */
    public ConfideReceiverModel issuer;

    /**
     * 级别 ：1,2,3
     */
    public int level;

    /**
     * 编号
     */
    public String code;

    /**
     * 标题
     */
    public String title;

    /**
     * 创建时间
     */
    public String createdTime;

    /**
     * 已读人数
     */
    public int readCount;

    /**
     * 未读人数
     */
    public int unReadCount;

    /**
     * 状态 1:未读 2:已读
     */
    public int status;

    /**
     * 接收者列表
     */
    public List<ConfideReceiverModel> receivers;
}
