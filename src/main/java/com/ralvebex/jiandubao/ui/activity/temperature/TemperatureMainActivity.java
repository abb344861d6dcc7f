/*
 * Builds the temperature home menu as an icon grid and opens the matching screen when an item is
 * tapped. Users for whom UserPermissions.canManage() is true see collect, record and statistics
 * items; others see only the record item. Everyone gets the exception report item last. A click is
 * routed by the item's title string, so the titles added in initData must match the case labels in
 * onItemClick exactly. The collect item first asks for camera, storage and audio permissions, and
 * opens the publish screen only once they are granted.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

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

public class TemperatureMainActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;
    GridView mGvLayout;


    /**
     * Grid items in display order; onItemClick indexes this list by the clicked position, so it
     * must stay in step with the adapter.
     */
    private List<SafeLayoutEntity> layoutEntities = new ArrayList<>();
    private SafeMainLayoutAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_main;
    }

    @Override
    protected void initData() {
        // The order here sets the grid order: the record item is second for managers and first for
        // others.
        if (UserPermissions.canManage()) {
            layoutEntities.add(new SafeLayoutEntity("体温测量采集", R.mipmap.icon_safe_check));
            layoutEntities.add(new SafeLayoutEntity("体温测量记录", R.mipmap.icon_member_data_record));
            layoutEntities.add(new SafeLayoutEntity("测温记录统计", R.mipmap.icon_safe_statistics));
        } else {
            layoutEntities.add(new SafeLayoutEntity("体温测量记录", R.mipmap.icon_member_data_record));
        }

        layoutEntities.add(new SafeLayoutEntity("异常情况报告", R.mipmap.icon_safe_msg));
        setupGrid();
    }

    private void setupGrid() {
        adapter = new SafeMainLayoutAdapter(this, layoutEntities);
        mGvLayout.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The toolbar is padded for the status bar, since this screen does not color it the way
        // the chart screen does.
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("体温测量");
        mFlBack.setOnClickListener(this);
        mGvLayout.setOnItemClickListener(this);
    }

    /**
     * Maps 2 to the large theme and 0 to the small one; any other value uses the normal theme.
     */
    @Override
    protected void setTextSize(int textSize) {
        switch (textSize) {
            case 2:
                setTheme(R.style.AppTheme_Large);
                break;
            case 0:
                setTheme(R.style.AppTheme_Small);
                break;
            default:
                setTheme(R.style.AppTheme_Normal);
                break;
        }
    }

    /**
     * Only the back button is handled; other clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                this.finish();
                break;
        }
    }

    /**
     * The switch uses the title text, not the position, so the same title works whether the grid
     * has two items or four. A title with no matching case does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SafeLayoutEntity itemEntity = layoutEntities.get(position);
        switch (itemEntity.title) {
            case "体温测量采集":
                // Each branch logs its own event name before navigating; the collect item only
                // navigates after the permission check below.
                this.trackEvent("ZYB_SECURITY_PAGE_CHECK", null,
                        "");
                this.requestPermissions();
                break;
            case "体温测量记录":
                this.trackEvent("ZYB_SECURITY_PAGE_LIST", null,
                        "");
                startActivity(new Intent(this, TemperatureRecordListActivity.class));
                break;
            case "测温记录统计":
                this.trackEvent("ZYB_STATISTIC", null,
                        "");
                startActivity(new Intent(this, TemperatureChartActivity.class));
                break;
            case "异常情况报告":
                this.trackEvent("ZYB_SECURITY_PAGE_PROMISE", null,
                        "");
                startActivity(new Intent(this, ExceptionListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * RxPermissions emits a single true only when all four permissions are granted. If any is
     * refused, a toast asks the user to enable them and nothing opens.
     */
    private void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe((rx.functions.Action1<Boolean>) granted -> {
                    if (granted) {
                        openCollect();
                    } else {
                        this.showToast("请打开必要权限");
                    }
                });
    }

    private void openCollect() {
        startActivity(new Intent(this, PublishTemperatureActivity.class));
    }
}
