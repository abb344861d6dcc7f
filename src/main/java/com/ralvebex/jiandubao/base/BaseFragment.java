/*
 * Abstract base for fragments: onCreate injects the session, API and preferences and measures the
 * screen; the first onCreateView inflates the subclass layout, injects again, binds views,
 * re-measures and runs initViews then initData. The inflated root is cached, so later onCreateView
 * calls return the same view tree without rerunning setup. Helpers mirror the activity base for
 * analytics events and toasts, using the host activity as context.
 */
package com.ralvebex.jiandubao.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvebex.jiandubao.MyApplication;
import com.ralvebex.jiandubao.common.PrefsStore;
import com.ralvebex.jiandubao.app.UserSession;
import com.ralvebex.jiandubao.http.MyApi;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {

    /**
     * Screen size in pixels, set in onCreate so it is usable before the view exists.
     */
    public int screenWidth;
    protected int screenHeight;

    public UserSession dataManager;
    protected MyApi api;
    protected PrefsStore prefs;

    /**
     * Kept across view destruction; non-null means setup has already run for this fragment
     * instance.
     */
    private View rootView;

    /**
     * 获取屏幕宽度
     */
    private void initScreenSize() {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; a later call, such as after returning from the back
        // stack, reuses the view and skips initViews and initData.
        if (rootView == null) {
            //初始化布局
            rootView = inflater.inflate(getLayoutId(), container, false);
            //依赖注入
            MyApplication.getAppComponent().inject(this);
            //黄油刀
            ButterKnife.bind(this, rootView);
            //初始化屏幕参数
            initScreenSize();
            //初始化视图
            initViews(rootView);
            //初始化数据
            initData();
        }
        //缓存的rootView需要判断是否已经被加过parent，
        //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity is attached by onCreate, so getActivity is non-null for the screen
        // measurement here.
        super.onCreate(savedInstanceState);
        //依赖注入
        MyApplication.getAppComponent().inject(this);
        //初始化屏幕参数
        initScreenSize();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);

    protected abstract void initData();

    /**
     * Same rules as the activity version: null arrays send a bare event, unequal lengths send
     * nothing, empty keys or values are skipped; the host activity is the context.
     */
    protected void trackEvent(String eventId, String[] key, String... value) {
        if (value == null || key == null) {
            MobclickAgent.onEvent(getActivity(), eventId);
            return;
        }
        if (value.length != key.length) {
            return;
        }
        try {
            HashMap<String, Object> map = new HashMap<>();
            for (int i = 0; i < value.length; i++) {
                String v = value[i];
                if (isEmpty(v) || isEmpty(key[i])) {
                    continue;
                }
                map.put(key[i], v);
            }
            MobclickAgent.onEventObject(getActivity(), eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public void overridePendingTransition(int enter, int exit) {
        // Nothing happens when getActivity() gives null.
        if (getActivity() == null) return;
        getActivity().overridePendingTransition(enter, exit);
    }

    /**
     * Shows the message through the data manager if it is not null.
     */
    public void showToast(String message) {
        if (message != null)
            dataManager.showToast(getActivity(), message);
    }

    /**
     * Alias of showToast.
     */
    public void showTip(String message) {
        showToast(message);
    }
}
