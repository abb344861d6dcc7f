/*
 * Serializable body of an item: content text, company counts and attached ResourceModel entries.
 */
package com.ralvebex.jiandubao.bean;

import java.io.Serializable;
import java.util.List;

public class PromiseDetailModel implements Serializable {
    public String content;

    public CompanyInfoParam realtimeCompanyInfoParam;

    public List<ResourceModel> resources;
}
