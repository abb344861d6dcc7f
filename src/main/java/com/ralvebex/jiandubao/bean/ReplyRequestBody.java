/*
 * Request body for posting a reply: check and relation ids, content, receiver employee and member
 * ids, resource id strings and module type. resourceIdList starts empty so it serializes as an
 * empty array instead of being left out.
 */
package com.ralvebex.jiandubao.bean;

import java.util.ArrayList;
import java.util.List;

public class ReplyRequestBody {
    /**
     * 自查ID （必传）
     */
    public long securityCheckId;

    /**
     * 自查关联ID
     */
    public long securityCheckMemberRelationId;

    /**
     * 消息内容
     */
    public String content;

    /**
     * 接收员工ID
     */
    public long receiveEmployeeId;

    /**
     * 接受者计算机ID
     */
    public long receiveMemberId;

    /**
     * 资源ID列表
     */
    public List<String> resourceIdList = new ArrayList<>();

    /**
     * 模块类型（必传）
     * 1:安全承诺
     * 2:安全通告
     * 3:安全自查
     */
    public int moduleType;
}
