/*
 * Plain holder for an app version record: build number, version text, content, effect time,
 * download url and a force-update flag.
 */
package com.ralvebex.jiandubao.bean;

public class AppVersionModel {
    public int buildCode;
    public String buildVersion;
    public String content;
    public long effectTime;
    public String url;
    public int isForceUpdate;
}
