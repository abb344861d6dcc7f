package com.ralvebex.jiandubao.ui.activity;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.CompanyBean;

import java.util.List;

/**
 * Holds the activity it was made for. No callback methods are overridden here.
 */
class CompanyListCallback extends a_2<List<CompanyBean>> {

  private final ChangeCompanyActivity activity;

  CompanyListCallback(ChangeCompanyActivity activity) {
    this.activity = activity;
  }
}
