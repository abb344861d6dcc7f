package com.ralvebex.jiandubao.presenter;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.CompanyBean;

import java.util.List;

/**
 * CompanyListCallback passes getType() of this token when reading the company list.
 */
class CompanyListTypeToken extends TypeToken<List<CompanyBean>> {
    final CompanyListCallback callback;

    CompanyListTypeToken(CompanyListCallback callback) {
        super();
        this.callback = callback;
    }
}
