/*
 * Shows a pie chart of record counts per sub-unit for the unit passed in the launching intent,
 * filtered by a date range and an optional level. initData reads the extras, sets the default
 * range of "no start" through the end of today, and asks ChartPresenter for data. The presenter
 * answers through showDepartmentChartDetail or showMessage. Level tabs and the filter button
 * change the shared level, startTime and endTime and then call requestStatistics again. The picker
 * listeners also write startTime and endTime. Tapping a slice maps it back to departmentList by
 * index and opens either another instance of this activity or the member list.
 */
package com.ralvebex.jiandubao.ui.activity.temperature;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.ralvebex.jiandubao.ui.activity.member.MemberChartListActivity;
import com.ralvebex.jiandubao.widget.pie.CustomPieChart;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as the click handler, tab listener, presenter view and chart selection listener.
 */
public class SubTemperatureChartActivity extends BasePresenterActivity<ChartPresenter> implements View.OnClickListener, TabSelectListener, DepartmentChartView, OnChartValueSelectedListener {
    FrameLayout mFlBack;
    TextView mTvTitle;
    TextView mTvStart;
    TextView mTvEnd;
    TextView mBtnFilter;
    TextView mTvIndex0;
    LinearLayout mLlIndex1;
    TextView mTvIndex1;
    TextView mTvIndex11;
    LinearLayout mLlIndex2;
    TextView mTvIndex2;
    TextView mTvIndex21;
    LinearLayout mLlIndex3;
    TextView mTvIndex3;
    TextView mTvIndex31;
    CustomPieChart mPieChart;
    LinearLayout mLlEmpty;
    ImageView mIvEmpty;
    TextView mTvEmpty;

    private String name;
    private long dataId;
    private long dataType;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    /**
     * Package-private so the picker listeners in this package can write them. A startTime of 0 is
     * sent as is and stands for the "——" start label.
     */
    long startTime;
    long endTime;
    /**
     * A null level means all levels. Android's JSONObject.put removes the key for a null value, so
     * the request then has no "level" field.
     */
    private Integer level;
    private PieEntry selectedEntry;
    /**
     * Holds only departments with a nonzero count. The data of each pie slice is an index into
     * this list, so the list must not change between rendering and a tap.
     */
    private List<DepartmentChartModel> departmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature_chart;
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        // Missing extras default to 0.
        dataId = getIntent().getLongExtra("dataId", 0);
        dataType = getIntent().getLongExtra("dataType", 0);
        mTvTitle.setText(name);
        presenter = new ChartPresenter(this, this);
        String date = DateUtils.formatDate(new Date(), DateUtils.datePattern);
        mTvStart.setText("——");
        mTvEnd.setText(date);
        // Appending " 23:59:59" to today's date string makes endTime the last second of today, so
        // records from today fall inside the range.
        endTime = DateUtils.parseTime(date + " 23:59:59", DateUtils.datetimePattern);
        startTime = 0;
        requestStatistics();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.0F);
        mFlBack.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mTvIndex0.setOnClickListener(this);
        mLlIndex1.setOnClickListener(this);
        mLlIndex2.setOnClickListener(this);
        mLlIndex3.setOnClickListener(this);
        // Starts with the "all" tab highlighted, which matches the initial null level.
        resetFilterTabs();
        mTvIndex0.setTextColor(getResources().getColor(R.color.white));
        mTvIndex0.setBackground(getResources().getDrawable(R.drawable.bg_tab_left_selected));
        mIvEmpty.setImageResource(R.mipmap.bg_chart_empty);
        mTvEmpty.setText("暂无统计结果");
        // 初始化时间选择器
        initTimePickers();
    }

    /**
     * Both pickers allow one year back up to today and open on today. For example, on 15 March the
     * range starts on 15 March of the previous year. On 29 February, the lenient Calendar rolls
     * the start to 1 March of the previous year. The time of day is left as the current time.
     */
    private void initTimePickers() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int currentYear = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        startDate.set(currentYear - 1, month, day);
        endDate.set(currentYear, month, day);
        //时间选择器
        TimePickerBuilder startBuilder = new TimePickerBuilder(this, new SubStartTimePickListener(this));
        startBuilder.setTitleText("开始时间");
        startBuilder.isDialog(true);
        startBuilder.setLineSpacingMultiplier(2.0F);
        startBuilder.setDate(endDate);
        startBuilder.setRangDate(startDate, endDate);
        startPicker = startBuilder.build();

        TimePickerBuilder endBuilder = new TimePickerBuilder(this, new SubEndTimePickListener(this));
        endBuilder.setTitleText("结束时间");
        endBuilder.isDialog(true);
        endBuilder.setLineSpacingMultiplier(2.0F);
        endBuilder.setDate(endDate);
        endBuilder.setRangDate(startDate, endDate);
        endPicker = endBuilder.build();
    }

    /**
     * Sends the current startTime, endTime, level, dataId and dataType. Any exception while
     * building the body is only printed, and no request goes out in that case.
     */
    private void requestStatistics() {
        try {
            JSONObject json = new JSONObject();
            json.put("startTime", startTime);
            json.put("endTime", endTime);
            json.put("level", level);
            json.put("dataId", dataId);
            json.put("dataType", dataType);
            json.put("moduleType", 2);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            presenter.loadDepartmentChart(body);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Paints all four level tabs as unselected. Each caller then highlights a single tab.
     */
    private void resetFilterTabs() {
        mTvIndex0.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTvIndex0.setBackground(getResources().getDrawable(R.color.tab_unselected_bg));
        mTvIndex1.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTvIndex11.setTextColor(getResources().getColor(R.color.colorPrimary));
        mLlIndex1.setBackground(getResources().getDrawable(R.color.tab_unselected_bg));
        mTvIndex2.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTvIndex21.setTextColor(getResources().getColor(R.color.colorPrimary));
        mLlIndex2.setBackground(getResources().getDrawable(R.color.tab_unselected_bg));
        mTvIndex3.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTvIndex31.setTextColor(getResources().getColor(R.color.colorPrimary));
        mLlIndex3.setBackground(getResources().getDrawable(R.color.tab_unselected_bg));
    }

    /**
     * total becomes the centre text; for example, 8 gives "8件". The sub text is set but hidden.
     */
    private void showPieChart(List<PieEntry> entries, int total, String name) {
        mPieChart.setCenterText(total + "件")
                .setSubText(isEmpty(name) ? "" : name)
                .setDepartments(departmentList)
                .setSubTextVisible(false)
                // 填充
                .setEntries(entries)
                .setSelectListener(this)
                .renderChart();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Only pie slices trigger navigation.
        if (e instanceof PieEntry) {
            selectedEntry = (PieEntry) e;
            openSelectedDepartment();
        }
    }

    @Override
    public void onNothingSelected() {
        // Falls back to the chart's last entry. If that is null, openSelectedDepartment does
        // nothing.
        selectedEntry = mPieChart.getLastEntry();
        openSelectedDepartment();
    }

    private void openSelectedDepartment() {
        if (selectedEntry != null) {
            // Unboxes the index stored as the slice data in showDepartmentChartDetail.
            int index = (int) selectedEntry.getData();
            DepartmentChartModel department = departmentList.get(index);
            openDetail(department);
        }
    }

    @Override
    public void showDepartmentChartDetail(DepartmentChartModel model) {
        // When sumList is null or empty, only the empty view is shown. departmentList keeps what
        // it held before, and showMessage later reads it.
        if (model.sumList != null && model.sumList.size() > 0) {
            mPieChart.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            departmentList.clear();
            // 去除数量为0的部门
            for (DepartmentChartModel department : model.sumList) {
                // Example: counts [3, 0, 5] leave two departments, slices with data 0 and 1, and a
                // total of 8.
                if (department.count == 0 ) {
                    continue;
                }
                departmentList.add(department);
            }
            List<PieEntry> entries = new ArrayList<>();
            int count = 0;
            for (int i = 0; i < departmentList.size(); i++) {
                DepartmentChartModel department = departmentList.get(i);
                count += department.count;
                PieEntry entry = new PieEntry(department.count, department.count + "件", i);
                entries.add(entry);
            }
            // The title changes to the name in the response, replacing the name from the intent.
            mTvTitle.setText(model.name);
            // entries is empty when every department had a count of 0, so the empty view is shown.
            if (entries.size() > 0) {
                showPieChart(entries, count, model.name);
            } else {
                mPieChart.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            mPieChart.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void openDetail(DepartmentChartModel model) {
        Intent intent;
        // Non-member rows drill down into a new instance of this activity. It gets only the id,
        // type and name, so it restarts with the default range and the "all" level.
        if (!TextUtils.equals(model.dataType, "MEMBER")) {
            intent = new Intent(this, SubTemperatureChartActivity.class);
            intent.putExtra("dataId", model.dataId);
            intent.putExtra("dataType", model.getDataType());
            intent.putExtra("name", model.name);
        } else {
            if (!TextUtils.equals(model.dataType, "MEMBER")) {
                return;
            }
            // Member rows open the member list with the current range. The level is passed as a
            // string and only when it is positive.
            intent = new Intent(this, MemberChartListActivity.class);
            intent.putExtra("memberId", model.dataId);
            intent.putExtra("moduleType", 2);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            if (level != null && level > 0) {
                intent.putExtra("level", String.valueOf(level));
            }
        }
        startActivity(intent);
    }


    @Override
    public void showMessage(String message) {
        // After a message, the chart stays visible only if earlier data is still in
        // departmentList.
        showToast(message);
        if (departmentList.size() > 0) {
            mPieChart.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Position 0 clears the level; any other position becomes the level itself. This path
        // reloads data but does not recolour the tabs.
        if (position == 0) {
            level = null;
        } else {
            level = position;
        }
        requestStatistics();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void setTextSize(int textSize) {
        // 0 selects the small theme, 2 the large one, and any other value the normal one.
        int style = R.style.AppTheme_Normal;
        switch (textSize) {
            case 0:
                style = R.style.AppTheme_Small;
                break;
            case 2:
                style = R.style.AppTheme_Large;
                break;
        }
        setTheme(style);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.tv_start:
                // 开始时间
                startPicker.show();
                break;

            case R.id.tv_end:
                // 结束时间
                endPicker.show();
                break;

            // Each tab case resets all tabs, highlights its own tab, sets level and reloads with
            // the current range.
            case R.id.tv_index0:
                // 切换到全部
                resetFilterTabs();
                mTvIndex0.setTextColor(getResources().getColor(R.color.white));
                mTvIndex0.setBackground(getResources().getDrawable(R.drawable.bg_tab_left_selected));
                level = null;

                requestStatistics();
                break;

            case R.id.ll_index1:
                resetFilterTabs();
                mTvIndex1.setTextColor(getResources().getColor(R.color.white));
                mTvIndex11.setTextColor(getResources().getColor(R.color.white));
                mLlIndex1.setBackground(getResources().getDrawable(R.color.colorPrimary));
                // 调接口修改数据
                level = 1;
                requestStatistics();
                break;

            case R.id.ll_index2:
                resetFilterTabs();
                mTvIndex2.setTextColor(getResources().getColor(R.color.white));
                mTvIndex21.setTextColor(getResources().getColor(R.color.white));
                mLlIndex2.setBackground(getResources().getDrawable(R.color.colorPrimary));
                // 调接口修改数据
                level = 2;
                requestStatistics();
                break;

            case R.id.ll_index3:
                resetFilterTabs();
                mTvIndex3.setTextColor(getResources().getColor(R.color.white));
                mTvIndex31.setTextColor(getResources().getColor(R.color.white));
                // The last tab uses a right-edge drawable, and tab 0 uses a left-edge one. The
                // middle tabs use a plain colour.
                mLlIndex3.setBackground(getResources().getDrawable(R.drawable.bg_tab_right_selected));
                // 调接口修改数据
                level = 3;
                requestStatistics();
                break;

            // Picking a time does not reload. This button sends the range currently held in
            // startTime and endTime.
            case R.id.btn_filter:
                // 时间筛选
                requestStatistics();
                break;

            default:
                break;
        }
    }

}
