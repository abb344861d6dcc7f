/*
 * Shows the workplace protection menu as a grid and opens the chosen screen. initData builds the
 * entries, which SafeMainLayoutAdapter displays. A tap on the collection entry first requests
 * camera, storage and audio permissions, then opens PublishProtectionActivity. A tap on the record
 * entry opens WorkProtectionListActivity. The entry titles also serve as the keys that onItemClick
 * matches on.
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

public class WorkPlaceMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;
    GridView mGvLayout;


    /**
     * Backs the grid; onItemClick reads titles from it, so its order is the grid's order.
     */
    private List<SafeLayoutEntity> mEntries = new ArrayList<>();
    private SafeMainLayoutAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_main;
    }

    @Override
    protected void initData() {
        // Only users who may publish get the collection entry, so positions shift. Without it, the
        // record entry sits at position 0, which is why taps are matched by title rather than by
        // index.
        if (UserPermissions.canPublish()) {
            mEntries.add(new SafeLayoutEntity("工作防护采证", R.mipmap.icon_safe_check));
        }

        mEntries.add(new SafeLayoutEntity("工作防护记录", R.mipmap.icon_member_data_record));

        setupAdapter();
    }

    /**
     * 设置adapter
     */
    private void setupAdapter() {
        mAdapter = new SafeMainLayoutAdapter(this, mEntries);
        mGvLayout.setAdapter(mAdapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("办公场所人员防护");
        // Both back taps and grid taps are handled by this activity, through onClick and
        // onItemClick.
        mFlBack.setOnClickListener(this);
        mGvLayout.setOnItemClickListener(this);


    }

    @Override
    protected void setTextSize(int textSize) {
        int theme;
        // 0 picks the small theme and 2 the large one; 1 and any other value fall back to the
        // normal theme.
        switch (textSize) {
            case 0:
                theme = R.style.AppTheme_Small;
                break;
            case 2:
                theme = R.style.AppTheme_Large;
                break;
            case 1:
            default:
                theme = R.style.AppTheme_Normal;
                break;
        }
        WorkPlaceMainActivity.this.setTheme(theme);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fl_back:
               finish();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each case label must equal a title added in initData exactly; an entry whose title has
        // no case does nothing when tapped.
        switch (mEntries.get(position).title) {

            case "工作防护采证": {
                trackEvent("ZYB_SECURITY_PAGE_CHECK",null,"");
                checkPermissionsAndPublish();
            }
            break;

            case "工作防护记录": {
                trackEvent("ZYB_SECURITY_PAGE_LIST",null,"");
                startActivity(new Intent(this, WorkProtectionListActivity.class));
            }
            break;
        }
    }

    /**
     * 检测权限并打开发布防护页面
     */
    private void checkPermissionsAndPublish() {
        // RxPermissions emits a single true only when all four permissions are granted; any denial
        // shows the toast instead of opening the publish screen.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        openPublishProtection();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    /**
     * 打开新增工作防护
     */
    private void openPublishProtection() {
        Intent intent = new Intent(this, PublishProtectionActivity.class);
        intent.putExtra("moduleType", 4);
        startActivity(intent);
    }


}
