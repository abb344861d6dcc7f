/*
 * Count plus list of NotificationBean entries.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;
import java.util.List;

public class NotificationResponse implements Serializable {
    public int count;
    public List<NotificationBean> list;
}
