/*
 * Shows a pie chart of the sub-departments under one department, which is given by the dataId,
 * dataType and name extras. initData reads the extras and requests today's figures, and each
 * date-range tab computes a new window and requests again. Results arrive in
 * showDepartmentChartDetail, which keeps the non-zero departments and draws the chart or else
 * shows the empty panel. Tapping a slice opens another instance of this activity for that
 * sub-department unless it is a member, so the user can drill down level by level.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.DepartmentChartModel;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.ChartPresenter;
import com.ralvebex.jiandubao.contract.view.DepartmentChartView;
import com.ralvebex.jiandubao.widget.pie.CustomPieChart;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DepartmentChartActivity extends BasePresenterActivity<ChartPresenter> implements
        View.OnClickListener, DepartmentChartView, TabSelectListener, OnChartValueSelectedListener {
    private String[] segmentTitles = {"本日", "本周", "本月", "本年"};

    FrameLayout mFlBack;
    SegmentTabLayout mSegTabLayout;
    CustomPieChart mPieChart;
    LinearLayout mLlEmpty;
    ImageView mIvEmpty;
    TextView mTvEmpty;
    /**
     * Both values come from the launching intent, default to 0 when absent, and are sent with
     * every request.
     */
    private long dataId;
    private long dataType;
    /**
     * The chart's sub text, taken from the intent and then replaced by the name in each non-empty
     * result.
     */
    private String departmentName;
    /**
     * Kept departments in slice order; each entry's data is its index in this list.
     */
    private List<DepartmentChartModel> departments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_department;
    }

    @Override
    protected void initData() {
        departmentName = getIntent().getStringExtra("name");
        dataId = getIntent().getLongExtra("dataId", 0);
        dataType = getIntent().getLongExtra("dataType", 0);
        presenter = new ChartPresenter(this, this);
        //初始值是今天
        String dateStr = DateUtils.formatDate(new Date(), DateUtils.datePattern) + " 23:59:59";
        long endTime = DateUtils.parseTime(dateStr, DateUtils.datetimePattern);
        // endTime is 23:59:59 today and startTime is 24 hours earlier, matching the first segment
        // tab.
        long startTime = endTime - (24 * 60 * 60 * 1000);
        requestDepartmentStats(endTime, startTime);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this,
                getResources().getColor(R.color.colorPrimary),
                0.0F);
        mFlBack.setOnClickListener(this);
        mSegTabLayout.setTabData(segmentTitles);
        mSegTabLayout.setOnTabSelectListener(this);
        mSegTabLayout.setCurrentTab(0);

        mIvEmpty.setImageResource(R.mipmap.bg_chart_empty);
        mTvEmpty.setText("暂无统计结果");
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e instanceof PieEntry) {
            PieEntry entry = (PieEntry) e;
            selectedEntry = entry;
            openSelectedDepartment();
        }
    }

    @Override
    public void showDepartmentChartDetail(DepartmentChartModel topModel) {

        // A null or empty sumList, or one whose counts are all 0, ends at the empty panel;
        // otherwise the chart is shown. Example: counts 0, 5, 1 give two entries with indexes 0
        // and 1 and a total of 6.
        List<DepartmentChartModel> models = topModel.sumList;
        if (null != models && models.size() > 0) {
            departments.clear();
            // An empty name in the result clears the old name rather than keeping it.
            if (!isEmpty(topModel.name))
                departmentName = topModel.name;
            else
                departmentName = "";
            //排除数量为0的部门，饼图不显示
            for (DepartmentChartModel model : topModel.sumList) {
                if (model.count == 0) continue;
                departments.add(model);
            }
            int sum = 0;
            List<PieEntry> entries = new ArrayList<>();
            for (int i = 0; i < departments.size(); i++) {
                DepartmentChartModel d = departments.get(i);
                sum += d.count;
                // Slices carry no label here; the index lets a tap find the department again.
                entries.add(new PieEntry(d.count, "", i));
            }
            if (entries.size() != 0) {
                mPieChart.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.GONE);
                drawPieChart(entries, sum);
                return;
            }
        }
        mPieChart.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // Any message hides the chart and shows the empty panel.
        mPieChart.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabReselect(int i) {

    }

    @Override
    public void onTabSelect(int i) {
        long startTime;
        // Every range ends at 23:59:59 today. Tab 1 goes back 7 days, 604,800,000 ms, which still
        // fits in an int. Tabs 2 and 3 use long arithmetic because 30 days is 2,592,000,000 ms,
        // which exceeds Integer.MAX_VALUE. An unknown index starts at 0, the epoch.
        long millis = DateUtils.parseTime(DateUtils.formatDate(new Date(), DateUtils.datePattern) + " 23:59:59",
                DateUtils.datetimePattern);
        if (i == 0) {
            startTime = millis - (24 * 60 * 60 * 1000);
        } else if (i == 1) {
            startTime = millis - (7 * 24 * 60 * 60 * 1000);
        } else if (i == 2) {
            startTime = millis - (30L * 24 * 60 * 60 * 1000);
        } else if (i == 3) {
            startTime = millis - (365L * 24 * 60 * 60 * 1000);
        } else {
            startTime = 0;
        }
        requestDepartmentStats(millis, startTime);
    }

    @Override
    protected void setTextSize(int t) {
        int textSizeType = R.style.AppTheme_Normal;
        switch (t) {
            case 0:
                textSizeType = R.style.AppTheme_Small;
                break;
            case 1:
                textSizeType = R.style.AppTheme_Normal;
                break;
            case 2:
                textSizeType = R.style.AppTheme_Large;
                break;
        }
        setTheme(textSizeType);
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
    public void onNothingSelected() {
        // Uses the chart's last entry, so deselecting reopens the department last reported by the
        // chart, if there is one.
        selectedEntry = mPieChart.getLastEntry();
        openSelectedDepartment();
    }

    private PieEntry selectedEntry;

    private void openSelectedDepartment() {
        if (selectedEntry != null) {
            int index = (Integer) selectedEntry.getData();
            openDepartmentChart(departments.get(index));
        }
    }

    private void drawPieChart(List<PieEntry> pieList, int sum) {
        mPieChart.setCenterText(sum + "件")
                .setSubText(isEmpty(departmentName) ? "" : departmentName)
                .setDepartments(departments)
                .setEntries(pieList)
                .setOnSelectListener(this).renderChart();
    }

    private void requestDepartmentStats(long endTime, long startTime) {
        try {
            // Any exception while building the JSON body is printed and no request is sent.
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("endTime", endTime);
            jsonParams.put("startTime", startTime);
            jsonParams.put("dataId", dataId);
            jsonParams.put("dataType", dataType);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    jsonParams.toString());
            presenter.loadDepartmentChart(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDepartmentChart(DepartmentChartModel details) {
        // Members open nothing; any other dataType starts a new instance of this activity one
        // level lower.
        if (!TextUtils.equals(details.dataType, "MEMBER")) {
            Intent intent = new Intent(this, DepartmentChartActivity.class);
            intent.putExtra("dataId", details.dataId);
            intent.putExtra("dataType", details.getDataType());
            intent.putExtra("name", details.name);
            startActivity(intent);
        }
    }
}
