/*
 * Shows an employee's details as a flat list of key/value rows in a RecyclerView. initViews sets
 * up the toolbar, the back button and a vertical layout manager. initData rebuilds customDataList
 * from the serialized EmployeeDetailResponse passed under the "data" extra. Both methods end in
 * refreshAdapter, which creates the adapter on its first call and only notifies it after that, so
 * the list shows correctly whichever of the two runs first.
 */
package com.ralvebex.jiandubao.ui.activity.contact;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.bean.CustomData;
import com.ralvebex.jiandubao.bean.EmployeeDetailResponse;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.ui.adapter.CustomDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多信息
 */

public class MoreProfileNoticeActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout mToolbar;
    FrameLayout mFlBack;
    TextView mTvTitle;
    RecyclerView mRecyclerView;

    private EmployeeDetailResponse employee;
    private CustomDataAdapter adapter;
    /**
     * The adapter holds this same list object, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<CustomData> customDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_more_notice;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.applyStatusBarPadding(this, mToolbar);
        mTvTitle.setText("更多信息");
        mFlBack.setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshAdapter();
    }

    @Override
    protected void initData() {
        // Clearing first keeps a repeated initData from adding the rows twice.
        customDataList.clear();
        employee = (EmployeeDetailResponse) getIntent().getSerializableExtra("data");

        // With no "data" extra the list stays empty and the screen shows no rows.
        if (employee != null) {
            CustomData customData = new CustomData();
            customData.propertyKey = "姓名";
            customData.propertyVal = employee.name;
            customData.group = true;
            customDataList.add(customData);

            CustomData customData2 = new CustomData();
            customData2.propertyKey = "电话";
            customData2.propertyVal = employee.phone;
            customDataList.add(customData2);

            CustomData customData3 = new CustomData();
            customData3.propertyKey = "备注";
            // For example, a remark that isEmpty accepts as empty becomes the "暂无" placeholder
            // instead of a blank value.
            customData3.propertyVal = isEmpty(employee.remark) ? "暂无" : employee.remark;
            customDataList.add(customData3);

            List<CustomData> list = employee.userInfoTplDetailList;
            if (list != null && list.size() > 0) {
                // This sets the flag on the employee's own template entry, and that entry is then
                // added by reference. As a result, the template rows start a second group after
                // the three fixed rows, the first of which is already flagged.
                list.get(0).group = true;//设置第一个为分组
                customDataList.addAll(list);
            }
        }
        refreshAdapter();
    }

    @Override
    protected void setTextSize(int size) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    /**
     * The adapter is created once over customDataList. Later calls only notify it, which is why
     * customDataList is refilled in place.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new CustomDataAdapter(this, customDataList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
