/*
 * Entry screen for meal-area protection records, showing a GridView of tiles. initData adds an
 * evidence-capture tile only when the user has food permission, always adds a records tile, and
 * then attaches the adapter. A tap is routed by the tile's title: records opens
 * FoodProtectionListActivity, while capture requests camera, storage and audio permissions and,
 * only if all are granted, opens PublishProtectionActivity with moduleType 5.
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

/**
 * 用餐区域
 */
public class FoodPlaceMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;
    GridView mGvLayout;

    private SafeMainLayoutAdapter adapter;
    /**
     * Insertion order is grid order: with food permission the capture tile is at position 0 and
     * the records tile at 1; without it the records tile is alone at 0.
     */
    private List<SafeLayoutEntity> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_main;
    }

    private void initAdapter() {
        adapter = new SafeMainLayoutAdapter(this, items);
        mGvLayout.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Same food-permission check as FoodProtectionListActivity uses for its unsent page.
        if (UserPermissions.hasFoodPermission()) {
            items.add(new SafeLayoutEntity("用餐防护采证", R.mipmap.icon_safe_check));
        }
        items.add(new SafeLayoutEntity("用餐防护记录", R.mipmap.icon_member_data_record));
        // Runs after the tiles are added, so the adapter starts with the complete list.
        initAdapter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("用餐防护");
        mFlBack.setOnClickListener(this);
        mGvLayout.setOnItemClickListener(this);
    }

    @Override
    protected void setTextSize(int fontSize) {
        int theme;
        // 0 selects the small theme, 2 the large theme, and any other value the normal theme.
        switch (fontSize) {
            case 0:
                theme = R.style.AppTheme_Small;
                break;
            default:
                theme = R.style.AppTheme_Normal;
                break;
            case 2:
                theme = R.style.AppTheme_Large;
                break;
        }
        this.setTheme(theme);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routing compares titles, so these labels must stay identical to the ones added in
        // initData or the tap is silently ignored.
        switch (items.get(position).title) {
            case "用餐防护记录":
                trackEvent("ZYB_SECURITY_PAGE_LIST", null, "");
                startActivity(new Intent(this, FoodProtectionListActivity.class));
                break;
            case "用餐防护采证":
                trackEvent("ZYB_SECURITY_PAGE_CHECK", null, "");
                // 用餐防护采证处理权限
                requestPermissionsAndPublish();
                break;
        }
    }

    private void requestPermissionsAndPublish() {
        // The callback receives true only when all four permissions are granted; any denial leads
        // to the toast.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe((rx.functions.Action1<Boolean>) granted -> {
                    if (granted) {
                        openPublish();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    private void openPublish() {
        Intent intent = new Intent(this, PublishProtectionActivity.class);
        // PublishProtectionActivity reads moduleType to know which module it is publishing for;
        // this screen always sends 5.
        intent.putExtra("moduleType", 5);
        startActivity(intent);
    }
}
