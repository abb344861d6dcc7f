/*
 * Serializable metadata: high, width and timeSeconds.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class ResourceProperty implements Serializable{
    public int high;
    public int width;
    public int timeSeconds;
}
