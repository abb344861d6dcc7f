/*
 * Implements AppComponent by wiring factories into providers and member injectors once, at
 * construction. The builder must be given an AppModule; initialize then builds providers in
 * dependency order, from context to client, API, preferences and session, wraps each in
 * DoubleCheck so it is created at most once per component, and hands the shared providers to the
 * per-type injectors. Each inject method only forwards to the matching injector, so every
 * activity, fragment, presenter and helper receives the same session, API and preference
 * instances.
 */
package com.ralvebex.jiandubao.di;

import android.content.Context;

import com.ralvebex.jiandubao.MyApplication;
import com.ralvebex.jiandubao.MyApplicationInjector;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.base.BaseActivity_MembersInjector;
import com.ralvebex.jiandubao.base.BaseFragment;
import com.ralvebex.jiandubao.base.BaseFragment_MembersInjector;
import com.ralvebex.jiandubao.base.BasePresenter;
import com.ralvebex.jiandubao.base.BasePresenter_MembersInjector;
import com.ralvebex.jiandubao.base.InjectableBase;
import com.ralvebex.jiandubao.base.InjectableBase_MembersInjector;
import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.http.ApiClient;
import com.ralvebex.jiandubao.http.MyApi;
import com.ralvebex.jiandubao.http.interceptor.HeaderInterceptor;
import com.ralvebex.jiandubao.http.interceptor.HeaderInterceptor_MembersInjector;
import com.ralvebex.jiandubao.ui.adapter.ReplyAdapter;
import com.ralvebex.jiandubao.ui.adapter.ReplyAdapterMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;
  private Provider<ApiClient> retrofitBuilderProvider;
  private Provider<MyApi> apiProvider;
  private Provider<PrefsStore> sharedPrefsProvider;
  private Provider<UserSession> dataManagerProvider;
  /**
   * Injectors for the seven target types, one per inject overload.
   */
  private MembersInjector<MyApplication> appInjector;
  private MembersInjector<BaseActivity> baseActivityInjector;
  private MembersInjector<BasePresenter> basePresenterInjector;
  private MembersInjector<BaseFragment> baseFragmentInjector;
  private MembersInjector<HeaderInterceptor> httpInjector;
  private MembersInjector<ReplyAdapter> adapterInjector;
  private MembersInjector<InjectableBase> baseObjectInjector;

  /**
   * Private, so the component is only made through Builder.build.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Order matters: each create call captures the provider fields assigned before it, so moving a
    // line above its dependency would pass null into the factory.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(builder.appModule, contextProvider));
    this.apiProvider = DoubleCheck.provider(ApiFactory.create(builder.appModule, retrofitBuilderProvider));
    this.sharedPrefsProvider = DoubleCheck.provider(SharedPrefsFactory.create(builder.appModule, contextProvider));
    // The session depends on context, API and preferences, so its first get also creates the
    // client and API if they were not built yet.
    this.dataManagerProvider = DoubleCheck.provider(DataManagerFactory.create(builder.appModule, contextProvider, apiProvider, sharedPrefsProvider));
    // The application injector takes only the session and preferences; the header interceptor and
    // reply adapter injectors take only the session.
    this.appInjector = MyApplicationInjector.create(dataManagerProvider, sharedPrefsProvider);
    this.baseActivityInjector = BaseActivity_MembersInjector.create(dataManagerProvider, apiProvider, sharedPrefsProvider);
    this.basePresenterInjector = BasePresenter_MembersInjector.create(dataManagerProvider, apiProvider, sharedPrefsProvider);
    this.baseFragmentInjector = BaseFragment_MembersInjector.create(dataManagerProvider, apiProvider, sharedPrefsProvider);
    this.httpInjector = HeaderInterceptor_MembersInjector.create(dataManagerProvider);
    this.adapterInjector = ReplyAdapterMembersInjector.create(dataManagerProvider);
    this.baseObjectInjector = InjectableBase_MembersInjector.create(dataManagerProvider, apiProvider, sharedPrefsProvider);
  }

  @Override
  public void inject(MyApplication application) {
    appInjector.injectMembers(application);
  }

  @Override
  public void inject(BaseActivity activity) {
    baseActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BasePresenter presenter) {
    basePresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(BaseFragment fragment) {
    baseFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InjectableBase mInjectableBase) {
    baseObjectInjector.injectMembers(mInjectableBase);
  }

  @Override
  public void inject(HeaderInterceptor mInjectableBase) {
    httpInjector.injectMembers(mInjectableBase);
  }

  @Override
  public void inject(ReplyAdapter mInjectableBase) {
    adapterInjector.injectMembers(mInjectableBase);
  }

  public static final class Builder {
    private AppModule appModule;
  
    private Builder() {  
    }
  
    public AppComponent build() {  
      // Building without calling module throws IllegalStateException naming the AppModule class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    public Builder module(AppModule appModule) {
      // A null module is rejected here with NullPointerException rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
