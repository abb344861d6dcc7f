/*
 * Plain holder for a banner's id, image url, link url and two text fields.
 */
package com.ralvebex.jiandubao.bean;

public class BannerModel {
    public long id;

    public String ext;

    public String linkUrl;

    public String imgUrl;

    public String mark;
}
