package com.ralvebex.jiandubao.ui.activity;

import b.g.a.c.a_2;

import com.ralvebex.jiandubao.bean.ResourceModel;

import java.util.List;

/**
 * Holds the activity it was made for. No callback methods are overridden here.
 */
class ResourceListCallback extends a_2<List<ResourceModel>> {
  private final MediaBrowserActivity activity;

  ResourceListCallback(MediaBrowserActivity activity) {
    this.activity = activity;
  }
}
