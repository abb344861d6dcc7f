package com.ralvebex.jiandubao.ui.fragment;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.BannerModel;

import java.util.List;

/**
 * Fixes the generic argument of a_2 to List<BannerModel>.
 */
class BannerListTypeToken extends a_2<List<BannerModel>> {

    final HomeFragment fragment;

    BannerListTypeToken(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
