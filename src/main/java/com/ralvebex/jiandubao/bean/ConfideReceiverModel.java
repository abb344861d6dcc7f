/*
 * Serializable receiver entry with a name, employee and member ids, a job name, a confirm time and
 * a numeric read status. ConfideDetailResponse uses it for the issuer and for each receiver.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class ConfideReceiverModel implements Serializable {
    /**
     * 姓名
     */
    public String memberName;
    /**
     * 机委员工ID
     */
    public long employeeId;

    /**
     * 岗位名称
     */
    public String jobName;

    /**
     * 确认时间
     */
    public long confirmTime;

    /**
     * 机委计算机ID
     */
    public long memberId;

    /**
     * 阅读状态
     */
    public int status;
}
