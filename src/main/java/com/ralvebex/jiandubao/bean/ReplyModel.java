/*
 * Serializable reply in a check conversation: sender ids, name and job, content, time, a showHead
 * flag and a status, plus resource lists. resourceList stays null unless set, while audioList and
 * mediaList start as empty lists.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReplyModel implements Serializable {
    /**
     * 创建时间
     */
    public long createdTime;

    /**
     * 发送员工ID
     */
    public long sendEmployeeId;

    /**
     * 同一回复只显示一次岗位
     */
    public boolean showHead;
    /**
     * 是否为自查创建者
     * 0:否 1:是
     */
    public int status;

    /**
     * 回复内容
     */
    public String content;

    /**
     * 发送者名称
     */
    public String sendName;

    /**
     * 主键
     */
    public long id;

    /**
     * 发送资源
     */
    public List<ResourceModel> resourceList;

    /**
     * 自查关联ID
     */
    public long securityCheckMemberRelationId;

    /**
     * 自查计算机ID
     */
    public long securityCheckId;

    /**
     * 发送岗位名称
     */
    public String sendJobName;

    /**
     * 发送计算机ID
     */
    public long sendMemberId;

    /**
     * Initialized empty so items can be added without a null check.
     */
    public List<ResourceModel> audioList = new ArrayList<>();

    /**
     * 图片和视频资源
     */
    public List<ResourceModel> mediaList = new ArrayList<>();
}
