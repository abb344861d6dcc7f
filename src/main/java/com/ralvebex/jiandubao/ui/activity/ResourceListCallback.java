/*
 * Subclasses Gson's TypeToken so the full generic type List<ResourceModel> is kept at runtime and
 * can be handed to JSON parsing.
 */
package com.ralvebex.jiandubao.ui.activity;

import com.google.gson.reflect.TypeToken;

import com.ralvebex.jiandubao.bean.ResourceModel;

import java.util.List;

class ResourceListCallback extends TypeToken<List<ResourceModel>> {
  private final MediaBrowserActivity activity;

  ResourceListCallback(MediaBrowserActivity activity) {
    this.activity = activity;
  }
}
