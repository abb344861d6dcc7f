package com.ralvebex.jiandubao.ui.fragment;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.BannerModel;

import java.util.List;

/**
 * Fixes the generic argument of TypeToken to List<BannerModel>.
 */
class BannerListTypeToken extends TypeToken<List<BannerModel>> {

    final HomeFragment fragment;

    BannerListTypeToken(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
