package com.ralvebex.jiandubao.bean;

import b.g.a.a.a_2;

import java.io.Serializable;

/**
 * properties is null until set, so check it before reading high, width or timeSeconds.
 */
public class ResourceModel implements Serializable {
    public long resourceSize;

    public String resourceUrl;

    public String resourceId;
    public long companyId;
    public int resourceType;

    public ResourceProperty properties;

    @a_2(deserialize = false)
    public String localPath;

    @a_2(deserialize = false)
    public long duration;

    @a_2(deserialize = false)
    public int playDuration;

    @a_2(deserialize = false)
    public boolean isPlaying;

}
