package com.ralvebex.jiandubao.presenter;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.CompanyBean;

import java.util.List;

/**
 * CompanyListCallback passes b() of this token when reading the company list.
 */
class CompanyListTypeToken extends a_2<List<CompanyBean>> {
    final CompanyListCallback callback;

    CompanyListTypeToken(CompanyListCallback callback) {
        super();
        this.callback = callback;
    }
}
