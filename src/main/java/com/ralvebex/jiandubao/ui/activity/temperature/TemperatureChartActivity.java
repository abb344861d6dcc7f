/*
 * Shows a pie chart of temperature-record counts per department for a date range and a level tab,
 * and opens a drill-down screen when a slice is tapped. On start, the range runs from 0 to the end
 * of today with no level; each tab tap or filter tap rebuilds a JSON body from startTime, endTime
 * and level and hands it to ChartPresenter. The presenter answers through showDepartmentChart or
 * showMessage. showDepartmentChart fills the departments list that the pie entries index into, and
 * dispatchSelection reads the same list back, so a selection is only valid against the most recent
 * render.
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

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BasePresenterActivity;
import com.ralvebex.jiandubao.bean.DepartmentChartModel;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.ChartPresenter;
import com.ralvebex.jiandubao.contract.view.DepartmentView;
import com.ralvebex.jiandubao.ui.activity.member.MemberChartListActivity;
import com.ralvebex.jiandubao.widget.pie.CustomPieChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TemperatureChartActivity extends BasePresenterActivity<ChartPresenter>
        implements View.OnClickListener, DepartmentView, OnChartValueSelectedListener {
    /**
     * View fields are left package-visible because the generated ViewBinder in this package
     * assigns them directly.
     */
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
    private com.bigkoo.pickerview.view.TimePickerView startPicker;
    private com.bigkoo.pickerview.view.TimePickerView endPicker;
    /**
     * Non-zero-count rows from the last chart result; each PieEntry's data holds its position in
     * this list.
     */
    private List<DepartmentChartModel> departments = new ArrayList<>();
    /**
     * Level filter from the selected tab: null for the first tab, otherwise 1 to 3. A null value
     * leaves the key out of the request body.
     */
    private Integer level;
    /**
     * Range bounds sent with every request and forwarded to the member list screen.
     */
    long endTime;
    long startTime;
    /**
     * The slice last chosen by the user, or the chart's last entry after a deselect.
     */
    private PieEntry selectedEntry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature_chart;
    }

    @Override
    protected void initData() {
        // The presenter must exist before requestChartData runs below, because that method calls
        // it directly.
        presenter = new ChartPresenter(this, this);
        String end = DateUtils.formatDate(new Date(), DateUtils.datePattern);
        mTvStart.setText("——");
        mTvEnd.setText(end);

        // Appending 23:59:59 to today's date makes the range cover all of today, not just up to
        // midnight at its start.
        endTime = DateUtils.parseTime(end + " 23:59:59", DateUtils.datetimePattern);
        // A start of 0 pairs with the dash shown in the start label until the user picks a date.
        startTime = 0L;
        this.requestChartData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0);

        mFlBack.setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mTvIndex0.setOnClickListener(this);
        mLlIndex1.setOnClickListener(this);
        mLlIndex2.setOnClickListener(this);
        mLlIndex3.setOnClickListener(this);

        // Clear all tabs first, then mark the first one selected, matching level being null at
        // start.
        this.resetTabStyles();
        mTvIndex0.setTextColor(getResources().getColor(R.color.white));
        mTvIndex0.setBackground(getResources().getDrawable(R.drawable.bg_tab_left_selected));
        mIvEmpty.setImageResource(R.mipmap.bg_chart_empty);
        mTvEmpty.setText("暂无统计结果");
        initPickers();
    }

    /**
     * Both pickers open on today and only allow dates from the same calendar day one year back
     * through today. For example, on 15 March of year Y the range is 15 March Y-1 to 15 March Y.
     * Calendar.set(y, m, d) leaves the time of day from getInstance unchanged.
     */
    private void initPickers() {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        int endy = endCal.get(Calendar.YEAR);
        int endm = endCal.get(Calendar.MONTH);
        int endd = endCal.get(Calendar.DATE);

        int starty = endy - 1;
        int startm = endm;
        int startd = endd;
        startCal.set(starty, startm, startd);
        endCal.set(endy, endm, endd);

        com.bigkoo.pickerview.builder.TimePickerBuilder startBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new TemperatureStartTimePickListener(this));
        startBuilder.setTitleText("开始时间");
        startBuilder.isDialog(true);
        startBuilder.setLineSpacingMultiplier(2.0F);
        startBuilder.setDate(endCal);
        startBuilder.setRangDate(startCal, endCal);
        startPicker = startBuilder.build();

        com.bigkoo.pickerview.builder.TimePickerBuilder endBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new EndTimeSelectListener(this));
        endBuilder.setTitleText("结束时间");
        endBuilder.isDialog(true);
        endBuilder.setDate(endCal);
        endBuilder.setLineSpacingMultiplier(2.0F);
        endBuilder.setRangDate(startCal, endCal);
        endPicker = endBuilder.build();
    }

    /**
     * org.json's put with a null value removes the key, so level is omitted when the first tab is
     * active. moduleType is fixed at 2 and the same value is passed on to the member list. If the
     * body cannot be built, the exception is only printed; no request is sent and the screen keeps
     * its current state.
     */
    private void requestChartData() {
        try {
            JSONObject params = new JSONObject();
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("level", level);
            params.put("moduleType", 2);
            RequestBody body = RequestBody.create(MediaType
                    .parse("application/json; charset=utf-8"), params.toString());
            presenter.loadMainChart(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every tab to the unselected look; callers then paint the one being selected.
     */
    private void resetTabStyles() {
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
     * Tab and filter cases break to the request at the bottom, so they refetch with the current
     * range and level. Back, the two date labels and unknown ids return early without a request.
     * The filter button changes nothing itself; it just reloads.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter:
                break;
            case R.id.fl_back:
                finish();
                return;
            case R.id.ll_index1:
                resetTabStyles();
                mTvIndex1.setTextColor(getResources().getColor(R.color.white));
                mTvIndex11.setTextColor(getResources().getColor(R.color.white));
                mLlIndex1.setBackground(getResources().getDrawable(R.color.colorPrimary));
                level = 1;
                break;
            case R.id.ll_index2:
                resetTabStyles();
                mTvIndex2.setTextColor(getResources().getColor(R.color.white));
                mTvIndex21.setTextColor(getResources().getColor(R.color.white));
                mLlIndex2.setBackground(getResources().getDrawable(R.color.colorPrimary));
                level = 2;
                break;
            case R.id.ll_index3:
                resetTabStyles();
                mTvIndex3.setTextColor(getResources().getColor(R.color.white));
                mTvIndex31.setTextColor(getResources().getColor(R.color.white));
                // The last tab uses a right-edge drawable and the first a left-edge one, while the
                // middle tabs use a flat color.
                mLlIndex3.setBackground(getResources().getDrawable(R.drawable.bg_tab_right_selected));
                level = 3;
                break;
            case R.id.tv_end:
                endPicker.show();
                return;
            case R.id.tv_index0:
                resetTabStyles();
                mTvIndex0.setTextColor(getResources().getColor(R.color.white));
                mTvIndex0.setBackground(getResources().getDrawable(R.drawable.bg_tab_left_selected));
                // Clearing level selects all levels, because the key is dropped from the next
                // request.
                level = null;
                break;
            case R.id.tv_start:
                startPicker.show();
                return;
            default:
                return;
        }
        this.requestChartData();
    }

    /**
     * Maps 2 to the large theme and 0 to the small one; any other value, including 1, uses the
     * normal theme.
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
     * Only entries with a non-zero count are kept, and entry i gets data value i so a tap can be
     * mapped back. For example, counts [3, 0, 5] keep two departments: entries with data 0 and 1,
     * labels "3件" and "5件", and a sum of 8 shown in the centre. If all counts are zero, the empty
     * state is shown instead of a blank chart. When sumList is null or empty, departments is not
     * cleared, so it still holds the previous result.
     */
    @Override
    public void showDepartmentChart(DepartmentChartModel chart) {
        if (chart.sumList != null && chart.sumList.size() > 0) {//有效
            mPieChart.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
            departments.clear();
            for (DepartmentChartModel model : chart.sumList) {
                if (model.count == 0) {
                    continue;
                }
                departments.add(model);
            }
            int sum = 0;
            List<PieEntry> pieEntries = new ArrayList<>();
            for (int i = 0; i < departments.size(); i++) {
                DepartmentChartModel department = departments.get(i);
                pieEntries.add(new PieEntry(department.count, department.count + "件", i));
                sum = sum + department.count;
            }
            mTvTitle.setText(chart.name);
            if (pieEntries.size() > 0) {
                this.showPieChart(pieEntries, sum, chart.name);
            } else {
                mPieChart.setVisibility(View.GONE);
                mLlEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            mPieChart.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String msg) {
        this.showToast(msg);
        // Whether the chart stays visible depends on data from an earlier successful load still
        // being in departments.
        if (departments.size() > 0) {
            mPieChart.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Notices from the presenter are ignored on this screen.
     */
    @Override
    public void showNotice(String msg) {

    }

    private void showPieChart(List<PieEntry> pieEntries, int sum, String name) {
        // The centre shows the total count with the 件 suffix; a null or empty name becomes an
        // empty sub-text, which is hidden anyway. Registering this activity as the listener routes
        // slice taps to onValueSelected.
        mPieChart.setCenterText(sum + "件")
                .setSubText(isEmpty(name) ? "" : name)
                .setDepartments(departments)
                .setSubTextVisible(false)
                .setEntries(pieEntries)
                .setSelectListener(this)
                .renderChart();
    }


    @Override
    public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        if (entry instanceof PieEntry) {
            selectedEntry = (PieEntry) entry;
            dispatchSelection();
        }
    }

    @Override
    public void onNothingSelected() {
        // When the chart reports a deselect, the chart's last entry is used instead, so the detail
        // screen still opens if that entry is non-null.
        selectedEntry = mPieChart.getLastEntry();
        dispatchSelection();
    }

    /**
     * The entry's data must be the Integer index set in showDepartmentChart, and it must still
     * point into the current departments list.
     */
    private void dispatchSelection() {
        if (selectedEntry != null) {
            int index = (int) selectedEntry.getData();
            DepartmentChartModel model = departments.get(index);
            this.openDetail(model);
        }
    }

    private void openDetail(DepartmentChartModel model) {
        // Member rows open a list screen with the full range, moduleType and, when positive, the
        // level as a string. Any other type opens a nested chart with only id, type and name; the
        // range and level are not passed there.
        if (TextUtils.equals(model.dataType, "MEMBER")) {
            Intent intent = new Intent(this, MemberChartListActivity.class);
            intent.putExtra("memberId", model.dataId);
            intent.putExtra("moduleType", 2);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            if (level != null && level > 0) {
                intent.putExtra("level", String.valueOf(level));
            }
            startActivity(intent);
        } else if (TextUtils.equals(model.dataType, "MEMBER")) {
            return;
        } else {
            Intent intent = new Intent(this, SubTemperatureChartActivity.class);
            intent.putExtra("dataId", model.dataId);
            intent.putExtra("dataType", model.getDataType());
            intent.putExtra("name", model.name);
            startActivity(intent);
        }
    }
}
