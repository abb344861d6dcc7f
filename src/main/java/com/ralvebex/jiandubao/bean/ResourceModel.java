/*
 * Serializable media resource: size, url, id, company id, type and ResourceProperty, plus a local
 * file path and playback state held alongside them.
 */
package com.ralvebex.jiandubao.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ResourceModel implements Serializable {
    public long resourceSize;

    public String resourceUrl;

    public String resourceId;
    public long companyId;
    public int resourceType;

    public ResourceProperty properties;

    /**
     * Under a Gson that excludes fields without Expose, this and the following three fields are
     * written but ignored when parsing. A default Gson ignores the annotation.
     */
    @Expose(deserialize = false)
    public String localPath;

    @Expose(deserialize = false)
    public long duration;

    @Expose(deserialize = false)
    public int playDuration;

    @Expose(deserialize = false)
    public boolean isPlaying;

}
