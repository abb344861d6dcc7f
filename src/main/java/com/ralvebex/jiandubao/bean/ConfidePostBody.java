/*
 * Body for publishing an item: string ids of resources and receivers, expiry, module type, cover
 * image, company counts, code, content, title and level. mediaList and audioList hold full
 * ResourceModel entries next to those id lists.
 */
package com.ralvebex.jiandubao.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ConfidePostBody {
    /**
     * Lists start empty so callers can add to them directly, and they serialize as empty arrays
     * rather than being left out.
     */
    public List<String> resources = new ArrayList<>();
    public long expirationDate;
    public int moduleType;
    public String coverImg;
    public CompanyInfoParam realtimeCompanyInfoParam;
    public String code;
    public String content;
    public List<String> receiverMemberIds = new ArrayList<>();

    /**
     * Under a Gson that excludes fields without Expose, this list is written but skipped when
     * parsing. A default Gson ignores the annotation.
     */
    @Expose(deserialize = false)
    public List<ResourceModel> mediaList = new ArrayList<>();

    @Expose(deserialize = false)
    public List<ResourceModel> audioList = new ArrayList<>();

    public String title;
    public int level;
}
