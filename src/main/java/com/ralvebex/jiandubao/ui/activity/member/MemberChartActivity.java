/*
 * Draws a pie of member counts for a date range and an optional level chosen by tab, and sends a
 * tapped slice to either a per-member list or a nested chart. initData sets the default range and
 * sends the first request. The filter button and the tabs resend through requestData, and the
 * presenter answers through showDepartmentChart or showMessage. Drawing and selection share the
 * departments list: each slice carries its index into that list, and both are rebuilt together on
 * each response.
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
import com.ralvebex.jiandubao.contract.view.DepartmentView;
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

/**
 * Member statistics screen. It requests counts for a time range and an optional level, and draws
 * them as a pie. A selection from the onValueSelected(...) override or from onNothingSelected() opens a detail screen through
 * openSelected.
 */
public class MemberChartActivity extends BasePresenterActivity<ChartPresenter> implements View.OnClickListener, TabSelectListener, DepartmentView, com.github.mikephil.charting.listener.OnChartValueSelectedListener {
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

    private com.bigkoo.pickerview.view.TimePickerView startPicker;
    private com.bigkoo.pickerview.view.TimePickerView endPicker;
    /**
     * Tab order matters: onTabSelect turns position 0 into no level and positions 1 and 2 into
     * levels 1 and 2, and openDetail reuses the current tab number as the level it passes on.
     */
    private String[] tabTitles = {"全部", "满足复工条件", "不满足复工条件"};
    /**
     * Rows from the latest response with a non-zero count, in slice order; a slice's data is its
     * index here.
     */
    private List<DepartmentChartModel> departments = new ArrayList<>();
    /**
     * Slice to open next; it is set from a tap, or from the chart's last entry, just before
     * openSelected runs.
     */
    private PieEntry selectedEntry;
    /**
     * Range bounds in epoch milliseconds, sent with every request. startTime begins at 0 while the
     * start label shows a dash.
     */
    long startTime;
    long endTime;
    /**
     * Null for the first tab. JSONObject.put drops a key whose value is null, so the request then
     * carries no level at all.
     */
    private Integer level;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_chart;
    }

    @Override
    protected void initData() {
        // The presenter must exist before requestData below, which calls it directly.
        presenter = new ChartPresenter(this, this);

        String date = DateUtils.formatDate(new Date(), DateUtils.datePattern);
        mTvStart.setText("——");
        mTvEnd.setText(date);
        // The end bound is the last second of today: today's date string plus 23:59:59, parsed
        // with the datetime pattern, so the whole of today is counted.
        endTime = DateUtils.parseTime(date + " 23:59:59", DateUtils.datetimePattern);
        startTime = 0;
        requestData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0);
        mFlBack.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mSegTabLayout.setTabData(tabTitles);
        mSegTabLayout.setCurrentTab(0);
        mSegTabLayout.setOnTabSelectListener(this);
        mIvEmpty.setImageResource(R.drawable.undraw_empty_xct9);
        mTvEmpty.setText("暂无统计结果");
        initPickers();
    }

    /**
     * Both pickers open on today and allow dates from the same day one year earlier up to today.
     * MONTH is zero-based, but it is read and written back unchanged, so the bound stays correct.
     * Fields that set(...) does not touch keep the current time of day.
     */
    private void initPickers() {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        int year = endCalendar.get(Calendar.YEAR);
        int month = endCalendar.get(Calendar.MONTH);
        int day = endCalendar.get(Calendar.DAY_OF_MONTH);
        startCalendar.set(year - 1, month, day);
        endCalendar.set(year, month, day);

        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new MemberChartStartListener(this));
        builder.setTitleText("开始时间");
        builder.isDialog(true);
        builder.setLineSpacingMultiplier(2.0F);
        builder.setDate(endCalendar);
        builder.setRangDate(startCalendar, endCalendar);
        startPicker = builder.build();

        com.bigkoo.pickerview.builder.TimePickerBuilder endBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new MemberChartEndListener(this));
        endBuilder.setTitleText("结束时间");
        endBuilder.isDialog(true);
        endBuilder.setLineSpacingMultiplier(2.0F);
        endBuilder.setDate(endCalendar);
        endBuilder.setRangDate(startCalendar, endCalendar);
        endPicker = endBuilder.build();
    }

    @Override
    public void onClick(View v) {
        // The switch only chooses which picker to show, and it is shown once after the switch.
        // Back and filter leave it null, so nothing opens for them.
        com.bigkoo.pickerview.view.BasePickerView dialog = null;
        switch (v.getId()) {
            case R.id.btn_filter:
                requestData();
                break;
            case R.id.tv_start:
                dialog = startPicker;
                break;
            case R.id.tv_end:
                dialog = endPicker;
                break;
            case R.id.fl_back:
                finish();
                break;
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Builds the chart request from the current startTime, endTime and level. A JSON error is only
     * printed, and then no request is sent.
     */
    private void requestData() {
        try {
            JSONObject json = new JSONObject();
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            json.put("level", level);
            json.put("moduleType", 1);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            presenter.loadMainChart(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Example: position 0 gives null, so level leaves the request; position 2 sends level 2.
        level = position == 0 ? null : position;
        requestData();
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Shows the pie only when at least one row has a non-zero count, and the empty view otherwise.
     * Example: counts [0, 3, 5] leave two departments with slice indices 0 and 1, labels "3件" and
     * "5件", and a total of 8.
     */
    @Override
    public void showDepartmentChart(DepartmentChartModel model) {
        boolean success = false;
        if (model.sumList != null && model.sumList.size() > 0) {
            mPieChart.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            departments.clear();
            for (DepartmentChartModel m : model.sumList) {
                // Zero-count rows are skipped here so that slice indices and list positions stay
                // the same.
                if (m.count == 0) continue;
                departments.add(m);
            }
            List<PieEntry> entries = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < departments.size(); i++) {
                DepartmentChartModel department = departments.get(i);
                total += department.count;
                // The third argument, the loop index, is the slice data that openSelected casts
                // back to an index into departments.
                PieEntry entry = new PieEntry(department.count, department.count + "件", i);
                entries.add(entry);
            }
            // The title is set even when every count is zero and the empty view is shown.
            mTvTitle.setText(model.name);
            if (entries.size() > 0) {
                showPie(entries, total, model.name);
                success = true;
            }
        }
        // Covers a null or empty sumList as well as rows that all have zero counts.
        if (!success) {
            mPieChart.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNotice(String message) {

    }

    /**
     * The centre shows the total, for example "8件". The subtitle is the response name or an empty
     * string, but setSubTextVisible(false) hides it. This activity becomes the chart's select
     * listener.
     */
    private void showPie(List<PieEntry> entries, int total, String title) {
        mPieChart
                .setCenterText(total + "件")
                .setSubText(isEmpty(title) ? "" : title)
                .setDepartments(departments)
                .setSubTextVisible(false)
                .setEntries(entries)
                .setOnSelectListener(this)
                .renderChart();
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
    public void onValueSelected(com.github.mikephil.charting.data.Entry e, com.github.mikephil.charting.highlight.Highlight h) {
        // Selections that are not pie entries are ignored.
        if (e instanceof PieEntry) {
            selectedEntry = (PieEntry) e;
            openSelected();
        }
    }

    private void openSelected() {
        // Does nothing while no slice has been chosen, for example when the chart has no last
        // entry.
        if (selectedEntry != null) {
            // The value from getData() is cast to Integer and used as an index into the current
            // departments list. A non-Integer or out-of-range value throws here.
            int index = (Integer) selectedEntry.getData();
            final DepartmentChartModel model = departments.get(index);
            openDetail(model);
        }
    }

    /**
     * Rows whose dataType is "MEMBER" open the list for that member with the same range and
     * moduleType 1. Any other dataType opens a nested chart for that row's id, type and name.
     */
    private void openDetail(DepartmentChartModel model) {
        Intent intent;
        int moduleType = 1;
        if (TextUtils.equals(model.dataType, "MEMBER")) {
            intent = new Intent(MemberChartActivity.this, MemberChartListActivity.class);
            intent.putExtra("memberId", model.dataId);
            intent.putExtra("moduleType", moduleType);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            // The level here comes from the tab widget, not from the level field, and is sent as a
            // string. Tab 0 adds no extra, which matches the list screen reading it with
            // getStringExtra and getting null.
            int currentTab = mSegTabLayout.getCurrentTab();
            if (currentTab > 0) {
                intent.putExtra("level", currentTab + "");
            }
        } else {
            intent = new Intent(MemberChartActivity.this, SubMemberChartActivity.class);
            intent.putExtra("dataId", model.dataId);
            intent.putExtra("dataType", model.getDataType());
            intent.putExtra("name", model.name);
        }
        startActivity(intent);
    }

    @Override
    public void onNothingSelected() {
        // On deselection, the entry the chart reports as last is opened again; a null entry leads
        // to no action.
        selectedEntry = mPieChart.getLastEntry();
        openSelected();
    }

    /**
     * After the toast, the pie stays visible if earlier data exists and the empty view shows
     * otherwise, so a failed request does not hide a chart that is already drawn.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        if (departments.size() > 0) {
            mPieChart.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }
}
