/*
 * Deserialized detail of a check item, with chargers, resources, grouped replies and people ids.
 * getStatusStr turns the numeric status into a label.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;
import java.util.List;

public class SafeDetailResponse implements Serializable {
    public long securityCheckId;
    public long securityCheckMemberRelationId;
    public String content;
    public int level;
    public List<DutyModel> chargerList;
    public long employeeId;
    public int status;
    public String code;
    public long saferMemberId;
    public String employeeName;
    public List<ResourceModel> resourceList;
    public List<ReplyGroupModel> replyGroupList;
    public long saferEmployeeId;
    public long expirationDate;

    /**
     * Status 1, 2 and 3 each have their own label. The default branch returns the unread label, so
     * 0, a negative or any unknown value also reads as unread.
     */
    public String getStatusStr() {
        String str;
        switch (status) {
            case 1:
                str = "已读未整改";
                break;
            case 2:
                str = "已整改";
                break;
            case 3:
                str = "超期未整改";
                break;
            default:
                str = "未读";
                break;
        }
        return str;
    }
}
