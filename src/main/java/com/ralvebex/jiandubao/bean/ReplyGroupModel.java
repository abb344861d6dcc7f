/*
 * Serializable group of ReplyModel entries with one status value.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyGroupModel implements Serializable {
    public int status;

    public List<ReplyModel> list;
}
