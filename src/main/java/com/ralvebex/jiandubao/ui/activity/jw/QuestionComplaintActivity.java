/*
 * Shows a grid menu for complaints whose cells depend on the user's permissions, and opens the
 * matching screen when a cell is tapped. initData builds the entry list and hands it to the
 * adapter. onItemClick picks the action by comparing the tapped entry's title, so the titles added
 * here and the case labels below must match exactly. Filing a complaint first requests camera,
 * storage and audio permissions.
 */
package com.ralvebex.jiandubao.ui.activity.jw;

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
import com.ralvebex.jiandubao.ui.adapter.SafeMainLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionComplaintActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    LinearLayout mToolbar;
    TextView mTvTitle;
    FrameLayout mFlBack;
    GridView mGvLayout;
    private SafeMainLayoutAdapter adapter;
    private List<SafeLayoutEntity> entries = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_complaint;
    }

    @Override
    protected void initData() {
        // Users who may complain get the file-complaint cell first. Every user then gets one
        // records cell, whose title differs for complaint handlers, so the grid has one or two
        // cells.
        if (UserPermissions.canComplain()) {
            entries.add(new SafeLayoutEntity("问题投诉", R.mipmap.issue_icon));
        }
        if (UserPermissions.isComplaintHandler()) {
            entries.add(new SafeLayoutEntity("投诉记录", R.mipmap.complaint_records_icon));
        } else {
            entries.add(new SafeLayoutEntity("历史记录", R.mipmap.complaint_records_icon));
        }
        adapter = new SafeMainLayoutAdapter(this, entries);
        mGvLayout.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("问题投诉");
        mFlBack.setOnClickListener(this);
        mGvLayout.setOnItemClickListener(this);
    }

    @Override
    protected void setTextSize(int sizeValue) {
        switch (sizeValue) {
            case 0:
                setTheme(R.style.AppTheme_Small);
                break;
            case 2:
                setTheme(R.style.AppTheme_Large);
                break;
            default:
                setTheme(R.style.AppTheme_Normal);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch is by title rather than position, because the records cell moves from position
        // 1 to position 0 when the complaint cell is absent.
        String title = entries.get(position).title;
        switch (title) {
            case "问题投诉":
                requestPermissionsAndPublish();
                break;
            case "投诉记录":
            case "历史记录":
                startActivity(new Intent(QuestionComplaintActivity.this, ComplaintRecordActivity.class));
                break;
        }
    }

    private void requestPermissionsAndPublish() {
        // The complaint screen opens only when all four permissions are granted. If any one is
        // refused, a toast asks the user to enable them.
        new com.tbruyelle.rxpermissions.RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (granted) {
                openComplaintActivity();
            } else {
                showToast("请打开必要权限");
            }
        });
    }

    private void openComplaintActivity() {
        startActivity(new Intent(
                QuestionComplaintActivity.this,
                PublishComplaintActivity.class));
    }
}
