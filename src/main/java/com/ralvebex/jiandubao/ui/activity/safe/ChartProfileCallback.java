package com.ralvebex.jiandubao.ui.activity.safe;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ProfileModel;

import java.util.List;

/**
 * Declares no overrides. It only keeps the chart activity it was created for.
 */
class ChartProfileCallback extends a_2<List<ProfileModel>> {

    final ChartMainActivity activity;

    ChartProfileCallback(ChartMainActivity activity) {
        this.activity = activity;
    }

}
