/*
 * Shows a grid of entries that lead to disinfection evidence capture or to the records list.
 * initData builds the entry list, adding the capture entry only for users who can publish, and
 * hands it to the grid adapter. Taps are routed by entry title. Capture first requests camera,
 * storage and audio permissions, and opens the publish screen only after they are granted.
 */
package com.ralvebex.jiandubao.ui.activity.place;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.bean.SafeLayoutEntity;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.ui.adapter.SafeMainLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlaceDisinfectMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;
    GridView mGvLayout;

    /**
     * Order decides grid position: when present, the capture entry comes first.
     */
    private List<SafeLayoutEntity> entries = new ArrayList<>();
    private SafeMainLayoutAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_main;
    }

    @Override
    protected void initData() {
        if (UserPermissions.canPublish()) {
            entries.add(new SafeLayoutEntity("场所消毒采证", R.mipmap.icon_safe_check));
        }
        entries.add(new SafeLayoutEntity("场所消毒记录", R.mipmap.icon_member_data_record));
        initAdapter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("场所消毒");
        mFlBack.setOnClickListener(this);
        mGvLayout.setOnItemClickListener(this);
    }

    /**
     * Index 0 picks the Small theme, 2 picks Large, and -1, 1 or anything else keeps Normal.
     */
    @Override
    protected void setTextSize(int selectedIndex) {
        int theme = R.style.AppTheme_Normal;
        switch (selectedIndex) {
            case -1:
            case 1:
                theme = R.style.AppTheme_Normal;
                break;
            case 0:
                theme = R.style.AppTheme_Small;
                break;
            case 2:
                theme = R.style.AppTheme_Large;
                break;
        }
        setTheme(theme);
    }

    /**
     * Called at the end of initData, after entries is filled, so the adapter receives the full
     * list.
     */
    private void initAdapter() {
        adapter = new SafeMainLayoutAdapter(this, entries);
        mGvLayout.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Dispatch matches on the title string. The texts passed to SafeLayoutEntity in initData and
     * the case labels here must stay identical; a title with no matching case is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (entries.get(position).title) {
            case "场所消毒记录":
                // Each branch logs its own tracking event before navigating.
                trackEvent("ZYB_SECURITY_PAGE_LIST", null, "");
                startActivity(new Intent(this, PlaceDisinfectListActivity.class));
                break;
            case "场所消毒采证":
                trackEvent("ZYB_SECURITY_PAGE_CHECK", null, "");
                checkPermissionsThenPublish();
                break;
            default:
                break;
        }
    }

    /**
     * 检查权限，然后进入发布页面
     */
    private void checkPermissionsThenPublish() {
        // RxPermissions emits a single boolean that is true only when all four permissions are
        // granted. Any refusal leads to the toast instead of the publish screen.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        startPublishActivity();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    private void startPublishActivity() {
        startActivity(new Intent(this, PublishDisinfectActivity.class));
    }
}
