/*
 * One key and value pair of custom info, with a group flag.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;

public class CustomData implements Serializable {

    public String propertyVal;
    public boolean group;
    public String propertyKey;
}
