/*
 * A LinearLayout holding a pie chart, a legend list and a subtitle, drawn with MPAndroidChart.
 * Callers set centre text, subtitle, its visibility, departments, entries and a listener through
 * chained setters, then call renderChart or show, which builds the data set, colours and value
 * formatter and refreshes the legend. Selections go both ways: a slice tap is passed to the
 * outside listener, while a legend row tap highlights the matching slice and marks a pending
 * selection that onNothingSelected may use to restore the highlight.
 */
package com.ralvebex.jiandubao.widget.pie;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.ralvebex.jiandubao.R;
import com.ralvebex.jiandubao.base.BaseActivity;
import com.ralvebex.jiandubao.bean.DepartmentChartModel;
import com.ralvebex.jiandubao.common.DepartmentPieFormatter;
import com.ralvebex.jiandubao.common.UiUtils;
import com.ralvebex.jiandubao.ui.adapter.LegendAdapter;
import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

public class CustomPieChart extends LinearLayout implements AdapterView.OnItemClickListener, OnChartValueSelectedListener {

    private PieChart pieChart;
    private String centerText;
    private String subText;
    private boolean subTextVisible;
    private TextView subTextView;
    private List<DepartmentChartModel> departments;
    private List<PieEntry> entries;
    private LegendAdapter legendAdapter;
    private ListView legendList;
    private PieEntry lastEntry;
    private Highlight highlight;
    private boolean selectionPending;
    private OnChartValueSelectedListener selectListener;
    /**
     * Used for inflation, resources and screen width; getScreenWidth casts it to BaseActivity, so
     * the view must be built with such an activity as context or the cast throws.
     */
    private Context context;

    public CustomPieChart(Context context) {
        this(context, null);
    }

    public CustomPieChart(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this layout as root attaches the children to it and returns it, so the
        // lookups below find them.
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_pie_chart, this);
        pieChart = (PieChart) view.findViewById(R.id.pie);
        legendList = (ListView) view.findViewById(R.id.lv_legend);
        subTextView = (TextView) view.findViewById(R.id.tv_sub_text);
        setupChart();
    }

    private int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Colours are read from the chart's data set, so this must run after setData. The first call
     * builds the adapter with departments and registers row clicks; later calls only push colours
     * and refresh. Any exception, such as a missing data set, is printed and ignored.
     */
    private void updateLegend() {
        try {
            List<Integer> colors = pieChart.getData().getDataSet().getColors();
            if (legendAdapter == null) {
                legendAdapter = new LegendAdapter(context, departments);
                legendAdapter.setColors(colors);
                legendList.setAdapter(legendAdapter);
                legendList.setOnItemClickListener(this);
            } else {
                legendAdapter.setColors(colors);
                legendAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CustomPieChart setSelectListener(OnChartValueSelectedListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public CustomPieChart setCenterText(String centerText) {
        this.centerText = centerText;
        return this;
    }

    public CustomPieChart setDepartments(List<DepartmentChartModel> departments) {
        this.departments = departments;
        return this;
    }

    public CustomPieChart setSubTextVisible(boolean subTextVisible) {
        this.subTextVisible = subTextVisible;
        return this;
    }

    public void setupChart() {
        ViewGroup.LayoutParams params = pieChart.getLayoutParams();
        // The chart is square, with a side equal to screen width minus 40 dp; if dpToPx(40) gives
        // 120 on a 1080 px screen, the side is 960.
        params.height = params.width = getScreenWidth(this.context) - UiUtils.dpToPx(40, context);
        pieChart.setLayoutParams(params);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawCenterText(true);
        pieChart.setCenterTextColor(context.getResources().getColor(R.color.font_222b45));
        pieChart.setCenterTextSize(24.0f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setHoleRadius(50f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setTransparentCircleRadius(56f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        pieChart.setOnChartValueSelectedListener(this);
        pieChart.getLegend().setEnabled(false);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) { // Chart selected
        // A slice tapped on the chart clears the pending legend selection; entry and highlight are
        // recorded only when an outside listener is set.
        selectionPending = false;
        if (selectListener != null) {
            lastEntry = (PieEntry) e;
            highlight = h;
            selectListener.onValueSelected(e, h);
        }
    }

    public CustomPieChart setSubText(String subText) {
        this.subText = subText;
        return this;
    }

    public CustomPieChart setEntries(List<PieEntry> entries) {
        this.entries = entries;
        return this;
    }

    public void renderChart() {
        pieChart.setCenterText(centerText);
        subTextView.setVisibility(subTextVisible ? View.VISIBLE : View.GONE);
        subTextView.setText(TextUtils.isEmpty(subText) ? "" : subText);
        // The label is empty because the chart's own legend is turned off in setupChart.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3.0f);
        dataSet.setSelectionShift(12.0f);

        // Colours come from a string array; a string that parseColor cannot read throws
        // IllegalArgumentException.
        ArrayList<Integer> colors = new ArrayList<>();
        String[] colorStr = context.getResources().getStringArray(R.array.statistics_item_color);
        for (String col : colorStr) {
            colors.add(Color.parseColor(col));
        }
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(17.0f);
        data.setValueTextColor(Color.WHITE);
        data.setDrawValues(true);
        data.setValueFormatter(new DepartmentPieFormatter(departments));
        pieChart.setData(data);
        // The legend is updated after setData because it reads the colours of the new data set.
        updateLegend();
        pieChart.invalidate();
    }

    public PieEntry getLastEntry() {
        return lastEntry;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View item, int position, long id) {
        try {
            Highlight[] highlights = pieChart.getHighlighted();
            // For a pie, highlight x is the entry index, and legend row positions are used as
            // entry indexes, so rows must follow entry order. Tapping the row of the slice already
            // highlighted clears the highlight.
            if (highlights != null && highlights.length > 0 && highlights[0].getX() == position) {
                pieChart.highlightValue(null);
            } else {
                lastEntry = (PieEntry) ((PieDataSet) pieChart.getData().getDataSetByIndex(0))
                        .getValues().get(position); // Set manual selected entry
                // Data set index 0 is used because the data holds a single set.
                highlight = new Highlight(position, lastEntry.getY(), 0);
                pieChart.highlightValue(highlight);
                // Marks that the highlight came from the legend, for use in onNothingSelected.
                selectionPending = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected() {
        // When the chart reports a deselection after a legend selection, entry data is taken as an
        // index into departments, so it must be an Integer. For types other than 0 and 3, the
        // highlight is put back, the flag cleared and the listener told. For types 0 and 3, such
        // as index 2 naming a type-3 department, nothing happens and the flag stays set.
        if (selectionPending && lastEntry != null) {
            int index = (int) lastEntry.getData();
            long type = departments.get(index).getDataType();
            if (type != 0 && type != 3) {
                pieChart.highlightValue(highlight);
                selectionPending = false;
                if (selectListener != null) {
                    selectListener.onNothingSelected();
                }
            }
        }
    }

    /**
     * The methods from here on are short aliases that forward to the setters above.
     */
    public CustomPieChart setOnSelectListener(OnChartValueSelectedListener selectListener) {
        return setSelectListener(selectListener);
    }

    public CustomPieChart totalText(String centerText) {
        return setCenterText(centerText);
    }

    public CustomPieChart titleText(String subText) {
        return setSubText(subText);
    }

    public CustomPieChart models(List<DepartmentChartModel> departments) {
        return setDepartments(departments);
    }

    public CustomPieChart showLabels(boolean subTextVisible) {
        return setSubTextVisible(subTextVisible);
    }

    public CustomPieChart entries(List<PieEntry> entries) {
        return setEntries(entries);
    }

    public CustomPieChart listener(OnChartValueSelectedListener selectListener) {
        return setSelectListener(selectListener);
    }

    /**
     * Same as renderChart; call it after the setters.
     */
    public void show() {
        renderChart();
    }
}
