/*
 * Paged, sorted list query over a time range and a module.
 */
package com.ralvebex.jiandubao.bean;

public class SafeMessageListRequestBody {
    public long startTime;
    public int moduleType;
    public long endTime;
    public int page;
    public int pageSize;
    public int sort;
    public int timeSortType;
    /**
     * Boxed so they can be null. Gson omits null fields by default, while the int fields always
     * send a value, 0 when unset.
     */
    public Integer level;
    public Integer status;
}
