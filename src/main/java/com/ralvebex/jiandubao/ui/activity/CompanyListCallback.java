/*
 * Subclasses Gson's TypeToken so the full generic type List<CompanyBean> is kept at runtime and
 * can be handed to JSON parsing.
 */
package com.ralvebex.jiandubao.ui.activity;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.CompanyBean;

import java.util.List;

class CompanyListCallback extends TypeToken<List<CompanyBean>> {

  private final ChangeCompanyActivity activity;

  CompanyListCallback(ChangeCompanyActivity activity) {
    this.activity = activity;
  }
}
