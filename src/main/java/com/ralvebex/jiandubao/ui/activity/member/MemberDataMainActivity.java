/*
 * Home grid for member information: it builds a list of tiles according to the user's access,
 * shows them in a grid, and starts the screen that matches a tapped tile. Tiles are matched by
 * their title text, not by their position, because the length and order of the list depend on
 * access.
 */
package com.ralvebex.jiandubao.ui.activity.member;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.common.UserPermissions;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.bean.SafeLayoutEntity;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.ui.activity.safe.ChartMainActivity;
import com.ralvebex.jiandubao.ui.activity.safe.PublishSafeActivity;
import com.ralvebex.jiandubao.ui.activity.safe.SafeConfideListActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeMainLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberDataMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;
    GridView mGvLayout;

    /**
     * Tile order here is the order in the grid; it is filled once, in initData.
     */
    private List<SafeLayoutEntity> layoutEntries = new ArrayList<SafeLayoutEntity>();
    private SafeMainLayoutAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_data_main;
    }

    @Override
    protected void initData() {
        // Full access gives four tiles plus the shared one, five in all; otherwise one plus the
        // shared one, two in all.
        if (UserPermissions.hasFullAccess()) {
            layoutEntries.add(new SafeLayoutEntity("人员信息采集", R.drawable.ic_undraw_add_information_w2jq));
            layoutEntries.add(new SafeLayoutEntity("人员信息记录", R.drawable.ic_undraw_medical_information_green));
            layoutEntries.add(new SafeLayoutEntity("人员信息统计", R.drawable.ic_undraw_visual_data_b1wx));
            layoutEntries.add(new SafeLayoutEntity("安全检查统计", R.mipmap.icon_safe_statistics));
        } else {
            layoutEntries.add(new SafeLayoutEntity("人员信息记录", R.drawable.ic_undraw_medical_information_green));
        }
        // Added for every user, always as the last tile.
        layoutEntries.add(new SafeLayoutEntity("人员变动通报", R.drawable.ic_undraw_secret_files_hecm));
        initAdapter();
    }

    private void initAdapter() {
        adapter = new SafeMainLayoutAdapter(this, layoutEntries);
        mGvLayout.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("人员信息");
        mFlBack.setOnClickListener(this);
        mGvLayout.setOnItemClickListener(this);
    }

    /**
     * Text size 0 picks the small theme, 2 the large one, and any other value the default theme.
     */
    @Override
    protected void setTextSize(int textSize) {
        int themeRes = R.style.AppTheme;
        switch (textSize) {
            case 0: themeRes = R.style.AppTheme_Small; break;
            case 2: themeRes = R.style.AppTheme_Large; break;
        }
        setTheme(themeRes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tile's title maps to a fixed action number; an unknown title leaves -1 and the tap
        // does nothing. Example: without full access, position 1 is "人员变动通报", which maps to 3 and
        // opens SafeConfideListActivity.
        String title = layoutEntries.get(position).title;
        int index = -1;
        switch (title) {
            case "人员信息采集": index = 0; break;
            case "人员信息记录": index = 1; break;
            case "人员信息统计": index = 2; break;
            case "人员变动通报": index = 3; break;
            case "安全检查统计": index = 4; break;
        }
        switch (index) {
            case 0:
                // The collection tile asks for permissions first and opens the publish screen only
                // if they are granted.
                trackEvent("ZYB_SECURITY_PAGE_CHECK", null, "");
                requestPermissionsThenPublish();
                break;
            case 1:
                trackEvent("ZYB_SECURITY_PAGE_LIST", null, "");
                startActivity(new Intent(this, MemberDataRecordListActivity.class));
                break;
            case 2:
                trackEvent("ZYB_STATISTIC", null, "");
                startActivity(new Intent(MemberDataMainActivity.this, MemberChartActivity.class));
                break;
            case 3:
                trackEvent("ZYB_SECURITY_PAGE_PROMISE", null, "");
                startActivity(new Intent(MemberDataMainActivity.this, SafeConfideListActivity.class));
                break;
            // This tile starts its screen without a tracking event.
            case 4:
                startActivity(new Intent(this, ChartMainActivity.class));
                break;
        }
    }

    /**
     * Asks for camera, both storage permissions and audio together. RxPermissions emits true only
     * when all of them are granted, and only then does the publish screen open; otherwise a toast
     * is shown.
     */
    private void requestPermissionsThenPublish() {
        com.tbruyelle.rxpermissions.RxPermissions request = new com.tbruyelle.rxpermissions.RxPermissions(this);
        request
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe((rx.functions.Action1<Boolean>) aBoolean -> {
                    if (aBoolean) {
                        openPublish();
                    } else {
                        showToast("请打开必要权限");
                    }
                });
    }

    private void openPublish() {
        startActivity(new Intent(this, PublishSafeActivity.class));
    }
}
