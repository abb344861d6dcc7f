/*
 * Object storage settings: access key id and secret, endpoint and bucket name.
 */
package com.ralvebex.jiandubao.bean;

public class OssConfigResponse {
    public String accessKeyId;
    public String accessKeySecret;
    public String endPoint;
    public String bucket;
}
