/*
 * Serializable body for creating a check item: expiry, code, module type, charger and resource id
 * lists, employee id, content and level.
 */
package com.ralvebex.jiandubao.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SafeCheckPostBody implements Serializable {
    public long expirationDate;
    public String code;
    public int moduleType;
    /**
     * Id lists start empty so they serialize as empty arrays and accept items directly.
     */
    public List<String> chargerIdList = new ArrayList<>();
    public List<String> resourceIdList = new ArrayList<>();
    public long employeeId;
    public String content;
    public int level;

    /**
     * mediaList and audioList carry Expose with deserialize false, which only matters under a Gson
     * that excludes unannotated fields. They also start empty.
     */
    @Expose(deserialize = false)
    public List<ResourceModel> mediaList = new ArrayList<>();

    @Expose(deserialize = false)
    public List<ResourceModel> audioList = new ArrayList<>();
}
