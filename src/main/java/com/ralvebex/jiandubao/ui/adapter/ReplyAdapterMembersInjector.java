package com.ralvebex.jiandubao.ui.adapter;

import com.ralvebex.jiandubao.app.UserSession;

import d.a.a_2;

public final class ReplyAdapterMembersInjector implements c.b_2<ReplyAdapter> {
  private final a_2<UserSession> provider;


  public ReplyAdapterMembersInjector(a_2<UserSession> provider) {
    this.provider = provider;
  }

  public static c.b_2<ReplyAdapter> create(a_2<UserSession> provider) {
    return new ReplyAdapterMembersInjector(provider);
  }

  @Override
  public void a(ReplyAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = provider.get();
  }

}
