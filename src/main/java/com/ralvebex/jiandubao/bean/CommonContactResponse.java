/*
 * Paged response: a list of ProfileModel items plus a paginator that holds the page, the page size
 * and the total count.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;
import java.util.List;

public class CommonContactResponse implements Serializable {

    public List<ProfileModel> items;

    public Pageinator paginator;

    public class Pageinator {
        public int page;
        public int pageSize;
        public int totalCount;
    }
}
