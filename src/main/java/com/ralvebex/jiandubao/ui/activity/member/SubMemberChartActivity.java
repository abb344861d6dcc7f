/*
 * Shows a pie chart of counts for one node, fetched through ChartPresenter with a time range, a
 * level filter and the node's id and type from the launching intent. The two SubMember picker
 * listeners write startTime and endTime, the filter button and tab changes resend the request, and
 * the presenter answers through showDepartmentChartDetail or showMessage. Tapping a slice opens
 * the member list for MEMBER entries or another instance of this screen for the child node, so the
 * screen drills down level by level.
 */
package com.ralvebex.jiandubao.ui.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieEntry;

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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SubMemberChartActivity extends BasePresenterActivity<ChartPresenter> implements View.OnClickListener, TabSelectListener, DepartmentChartView, com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    FrameLayout mFlBack;
    TextView mTvTitle;
    TextView mTvStart;
    TextView mTvEnd;
    TextView mBtnFilter;
    SegmentTabLayout mSegTabLayout;
    CustomPieChart mPieChart;
    LinearLayout mLlEmpty;
    ImageView mIvEmpty;
    TextView mTvEmpty;

    /**
     * Milliseconds since the epoch, package-visible so the picker listeners can set them; a
     * startTime of 0 means no start has been chosen.
     */
    long startTime;
    long endTime;
    private com.bigkoo.pickerview.view.TimePickerView startPicker;
    private com.bigkoo.pickerview.view.TimePickerView endPicker;
    private String[] tabTitles = {"综合", "满足复工条件", "不满足复工条件"};

    private long dataId, dataType;
    private String name;
    /**
     * Null for the 综合 tab, otherwise the tab index; JSONObject.put with null drops the key, so
     * that request carries no level filter.
     */
    private Integer level;
    /**
     * Holds only the nonzero entries of the latest response, in the same order as the pie entries,
     * so a slice's data index points into this list.
     */
    private List<DepartmentChartModel> chartList = new ArrayList<>();
    private PieEntry selectedEntry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_member_chart;
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        dataId = getIntent().getLongExtra("dataId", 0);
        dataType = getIntent().getLongExtra("dataType", 0);
        mTvTitle.setText(name);

        presenter = new ChartPresenter(this, this);
        String endTimeStr = DateUtils.formatDate(new Date(), DateUtils.datePattern);
        mTvStart.setText("——");
        mTvEnd.setText(endTimeStr);
        // The end of today is the default end, e.g. a formatted day D becomes D 23:59:59 parsed
        // with datetimePattern.
        endTime = DateUtils.parseTime(endTimeStr + " 23:59:59", DateUtils.datetimePattern);
        startTime = 0L;
        requestChartData();
    }

    private void initTimePickers() {
        Calendar selectCalendar = Calendar.getInstance();

        Calendar endCalendar = Calendar.getInstance();
        int year = endCalendar.get(Calendar.YEAR);
        int month = endCalendar.get(Calendar.MONTH);
        int day = endCalendar.get(Calendar.DAY_OF_MONTH);
        // Both pickers open on today and allow dates from the same day one year earlier through
        // today, e.g. on a day in year Y the range starts on that day in Y-1.
        selectCalendar.set(year - 1, month, day);
        endCalendar.set(year, month, day);

        // The listeners check the new date against the other bound and write it back into
        // startTime or endTime and the matching text view.
        com.bigkoo.pickerview.builder.TimePickerBuilder startBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new SubMemberStartListener(this));
        startBuilder.setTitleText("开始时间");
        startBuilder.isDialog(true);
        startBuilder.setLineSpacingMultiplier(2.0f);
        startBuilder.setDate(endCalendar);
        startBuilder.setRangDate(selectCalendar, endCalendar);
        startPicker = startBuilder.build();

        com.bigkoo.pickerview.builder.TimePickerBuilder endBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new SubMemberEndListener(this));
        endBuilder.setTitleText("结束时间");
        endBuilder.isDialog(true);
        endBuilder.setLineSpacingMultiplier(2.0f);
        endBuilder.setDate(endCalendar);
        endBuilder.setRangDate(selectCalendar, endCalendar);
        endPicker = endBuilder.build();
    }

    /**
     * 请求统计数据
     */
    private void requestChartData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("level", level);
            jsonObject.put("dataId", dataId);
            jsonObject.put("dataType", dataType);
            // moduleType is fixed at 1, the same value passed on to MemberChartListActivity.
            jsonObject.put("moduleType", 1);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            presenter.loadDepartmentChart(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示图表
     */
    private void showPieChart(final List<PieEntry> entries, final int totalCount, String title) {
        // The center shows the total followed by 件, and chartList is passed as the models next to
        // the entries built from it in matching order.
        mPieChart.totalText(totalCount + "件").titleText(isEmpty(title) ? "" : title)
                .models(chartList).showLabels(false).entries(entries).listener(this)
                .show();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.0f);
        mFlBack.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);

        mSegTabLayout.setTabData(tabTitles);
        mSegTabLayout.setCurrentTab(0);
        mSegTabLayout.setOnTabSelectListener(this);

        mIvEmpty.setImageResource(R.mipmap.empty_safesenddata);
        mTvEmpty.setText("暂无统计结果");

        initTimePickers();
    }

    @Override
    public void onTabSelect(int position) {
        // Tab 0 clears the filter; tabs 1 and 2 send their index as the level, e.g. 不满足复工条件 sends
        // 2.
        level = position == 0 ? null : position;
        requestChartData();
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    protected void setTextSize(int size) {
        setTheme(size == 0 ? R.style.TextSizeSmall : (size == 2 ? R.style.TextSizeBig : R.style.TextSizeNormal));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mFlBack:
                finish();
                break;
            case R.id.mTvStart:
                startPicker.show();
                break;
            case R.id.mTvEnd:
                endPicker.show();
                break;
            // Filtering resends with the current startTime and endTime; picking dates alone does
            // not reload the chart.
            case R.id.mBtnFilter:
                requestChartData();
                break;
        }
    }

    /**
     * 使用饼状图最后一次选中的扇区
     */
    @Override
    public void onNothingSelected() {
        // If getLastEntry returns null, openSelectedItem does nothing, but any earlier
        // selectedEntry is overwritten.
        selectedEntry = mPieChart.getLastEntry();
        openSelectedItem();
    }

    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        if (entry instanceof PieEntry) {
            selectedEntry = (PieEntry) entry;
            openSelectedItem();
        }
    }

    // 进入详情
    private void openSelectedItem() {
        if (null != selectedEntry) {
            // The slice's data holds its index in chartList, set when the entries were built.
            int index = (int) selectedEntry.getData();
            DepartmentChartModel chartBean = chartList.get(index);
            openDetail(chartBean);
        }
    }

    // 分部门查看
    @Override
    public void showDepartmentChartDetail(DepartmentChartModel data) {
        // A missing or empty sumList shows the empty view and keeps the old chartList and title.
        if (data.sumList == null || data.sumList.size() == 0) {
            mPieChart.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mPieChart.setVisibility(View.VISIBLE);
        mLlEmpty.setVisibility(View.GONE);

        chartList.clear();
        for (DepartmentChartModel cm : data.sumList) {
            if (cm.count == 0) {
                // 不显示0的
                continue;
            }
            chartList.add(cm);
        }
        List<PieEntry> entries = new ArrayList<>();
        int sum = 0;
        // Zero counts were dropped before indexing, so indexes stay dense, e.g. counts 3, 0, 5
        // become chartList rows 0 and 1 with a total of 8.
        for (int index = 0; index < chartList.size(); index++) {
            // 实际数值
            DepartmentChartModel cm = chartList.get(index);
            int count = cm.count;
            sum += count;
            // 数值说明
            String label = cm.count + "件";
            entries.add(new PieEntry(count, label, index));
        }
        mTvTitle.setText(data.name);
        // Can still be empty when every count was 0, which also shows the empty view.
        if (entries.size() > 0) {
            showPieChart(entries, sum, data.name);
        } else {
            mPieChart.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        // After an error the chart stays if earlier data is still held, otherwise the empty view
        // shows.
        if (chartList.size() > 0) {
            mPieChart.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    // 进入所选数据的详情
    private void openDetail(DepartmentChartModel chartBean) {
        Intent intent;
        // A MEMBER entry opens the member list with the current range and tab level; any other
        // type opens this screen again for that node.
        if (TextUtils.equals(chartBean.dataType, "MEMBER")) {
            // 进入人员列表
            intent = new Intent(this, MemberChartListActivity.class);
            intent.putExtra("memberId", chartBean.dataId);
            intent.putExtra("moduleType", 1);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            int index = mSegTabLayout.getCurrentTab();
            if (index > 0) {
                // The level goes out as a string here while this screen posts it as a number; tab
                // 0 leaves it out.
                intent.putExtra("level", index + "");
            }
        } else if (!TextUtils.equals(chartBean.dataType, "MEMBER")) {
            // 进入下级统计
            intent = new Intent(this, SubMemberChartActivity.class);
            intent.putExtra("dataId", chartBean.dataId);
            // The child screen gets no start or end time and starts again with today as the end.
            intent.putExtra("dataType", chartBean.getDataType());
            intent.putExtra("name", chartBean.name);
        } else {
            return;
        }
        startActivity(intent);
    }
}
