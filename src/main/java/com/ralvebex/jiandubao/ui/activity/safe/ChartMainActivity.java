/*
 * Shows statistics in two tabs: tab 0 lists people with their counts and tab 1 draws a pie chart
 * of departments. initData fixes a one-day time window and posts two JSON requests through
 * ChartPresenter. Results come back through showNotice, a JSON array of profiles, and
 * showDepartmentChart, a department tree, which refill adapterData or departments.
 * updateEmptyState then uses the selected tab and those two lists to decide which of the list, the
 * chart and the empty panel is visible. Tapping a slice opens DepartmentChartActivity for that
 * department, and openMemberDetail opens one member's detail for the same window.
 */
package com.ralvebex.jiandubao.ui.activity.safe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralvebex.jiandubao.bean.ProfileModel;
import com.ralvebex.jiandubao.bean.TabEntity;
import com.ralvebex.jiandubao.common.DateUtils;
import com.ralvebex.jiandubao.common.StatusBarUtils;
import com.ralvebex.jiandubao.presenter.ChartPresenter;
import com.ralvebex.jiandubao.contract.view.DepartmentView;
import com.ralvebex.jiandubao.ui.activity.ChartDetailActivity;
import com.ralvebex.jiandubao.ui.adapter.SafeHorChartAdapter;
import com.ralvebex.jiandubao.widget.pie.CustomPieChart;
import com.ralvebex.jiandubao.widget.tablayout.CommonTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.SegmentTabLayout;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabItem;
import com.ralvebex.jiandubao.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChartMainActivity extends BasePresenterActivity<ChartPresenter> implements
        TabSelectListener, View.OnClickListener, DepartmentView, OnChartValueSelectedListener {

    FrameLayout mFlBack;
    CommonTabLayout mTabLayout;
    SegmentTabLayout mSegTabLayout;
    RecyclerView mRecyclerView;
    CustomPieChart mPieChart;
    LinearLayout mLlEmpty;
    ImageView mIvEmpty;
    TextView mTvEmpty;
    /**
     * Departments with a non-zero count, in the order received. A pie entry's data is an index
     * into this list, so the list must match the drawn chart when a slice is tapped.
     */
    private List<DepartmentChartModel> departments = new ArrayList<>();
    private List<ProfileModel> profiles = new ArrayList<>();
    private ArrayList<TabItem> tabEntities = new ArrayList<>();
    private String[] segmentTitles = {"本日", "本周", "本月", "本年"};
    /**
     * Largest count among the kept profiles, 0 when there are none; it is passed to the adapter as
     * its maximum value.
     */
    private int maxCount;
    private SafeHorChartAdapter adapter;
    /**
     * The list handed to SafeHorChartAdapter when it is created. It is refilled in place and never
     * replaced, and when it is not empty it starts with a null placeholder.
     */
    List<ProfileModel> adapterData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_main;
    }

    /**
     * Bounds of the query window in epoch milliseconds. They are set once in initData and reused
     * by both requests and by openMemberDetail.
     */
    long endTime;
    long startTime;
    @Override
    protected void initData() {
        // endTime is 23:59:59 today, in milliseconds. startTime is exactly 24 hours earlier,
        // which is 23:59:59 yesterday, so the window covers one day.
        String dateStr = DateUtils.formatDate(new Date(), DateUtils.datePattern) + " 23:59:59";
        endTime = DateUtils.parseTime(dateStr, DateUtils.datetimePattern);
        startTime = endTime - (24 * 60 * 60 * 1000);
        // The presenter must exist and both times must be set before the requests run, because the
        // requests read endTime and startTime into their bodies.
        presenter = new ChartPresenter(this, this);
        requestDepartmentSummary();
        requestPersonalSummary();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this,
                getResources().getColor(R.color.colorPrimary),
                0.0F);

        mFlBack.setOnClickListener(this);
        tabEntities.add(new TabEntity("个人统计", 0, 0));
        tabEntities.add(new TabEntity("部门统计", 0, 0));
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);
        // The personal tab is shown first, so its event is logged once on entry.
        trackEvent("ZYB_SECURITY_STATISTIC_PERSONAL", null, "");

        mSegTabLayout.setTabData(segmentTitles);
        mSegTabLayout.setOnTabSelectListener(new ChartDateRangeListener(this));
        mSegTabLayout.setCurrentTab(0);

        mIvEmpty.setImageResource(R.mipmap.bg_chart_empty);
        mTvEmpty.setText("暂无统计结果");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Creates the adapter at once with the still-empty adapterData and a maxCount of 0, and
        // sets the first empty state; later results reuse this adapter.
        refreshList();
    }

    /**
     * Only PieEntry entries are handled. Their getData() value is the position in departments given when the
     * entries were built.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e instanceof PieEntry) {
            PieEntry entry = (PieEntry) e;
            selectedEntry = entry;
            openSelectedDepartment();
        }
    }

    private PieEntry selectedEntry;
    /**
     * Reads the index stored in the entry's data and opens that department; nothing happens when
     * no entry is held.
     */
    private void openSelectedDepartment() {
        if (selectedEntry != null) {
            int index = (Integer) selectedEntry.getData();
            openDepartmentChart(departments.get(index));
        }
    }

    /**
     * The date-range tab remembered for each main tab and restored by onTabSelect; both start at
     * 0.
     */
    int personalTabIndex;
    int departmentTabIndex;

    @Override
    public void showDepartmentChart(DepartmentChartModel topModel) {
        // With a non-empty sumList, zero-count departments are dropped and one pie entry is built
        // per remaining department, labelled with its count and carrying its index in departments.
        // Example: counts 4, 0, 2 leave two departments, give entries (4, "4件", 0) and (2, "2件",
        // 1), and a centre text of "6件".
        List<DepartmentChartModel> models = topModel.sumList;
        if (null != models && models.size() > 0) {
            // The chart is shown only when the department tab is current; on the personal tab it
            // stays hidden, although its data is still refreshed.
            if (mTabLayout.getCurrentTab() == 0) {
                mPieChart.setVisibility(View.GONE);
            } else {
                mPieChart.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.GONE);
            }
            departments.clear();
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
                entries.add(new PieEntry(d.count, (d.count) + "件", i));
            }
            drawPieChart(entries, sum, topModel.name);

        } else {
            // Clearing departments makes updateEmptyState show the empty panel while the
            // department tab is current.
            departments.clear();
            updateEmptyState(mTabLayout.getCurrentTab());
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        updateEmptyState(mTabLayout.getCurrentTab());
    }

    @Override
    public void onTabReselect(int i) {
    }

    @Override
    public void onTabSelect(int i) {
        // Tab 0 is the personal list and any other index is the department chart. The date-range
        // segment moves to the index stored for that tab.
        if (i == 0) {
            trackEvent("ZYB_SECURITY_STATISTIC_PERSONAL", null, "");
            mSegTabLayout.setCurrentTab(personalTabIndex);
        } else {
            trackEvent("ZYB_SECURITY_STATISTIC_DEPARTMENT", null, "");
            mSegTabLayout.setCurrentTab(departmentTabIndex);
        }
        updateEmptyState(i);
    }

    @Override
    protected void setTextSize(int t) {
        // 0 selects the small theme, 1 normal and 2 large; any other value keeps the normal theme.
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
    public void showNotice(String json) {
        // A null or empty json leaves both lists empty. Otherwise Gson parses it with the type
        // from ChartProfileCallback, and only profiles with a count above 0 are kept. Example:
        // counts 3, 0, 7 keep two profiles, set maxCount to 7 and give adapterData [null, first,
        // third].
        profiles.clear();
        maxCount = 0;
        if (!isEmpty(json)) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            List<ProfileModel> all = (List<ProfileModel>) gson.fromJson(json,
                    new ChartProfileCallback(this).getType());
            if (all != null) {
                for (ProfileModel m : all) {
                    if (m.getCount() > 0) {
                        profiles.add(m);
                        if (m.getCount() > maxCount)
                            maxCount = m.getCount();
                    }
                }
            }
        }

        adapterData.clear();
        // The leading null is added only when there is at least one profile, so an empty result
        // leaves adapterData at size 0, which updateEmptyState reads as empty.
        if (profiles.size() > 0) adapterData.add(null);
        adapterData.addAll(profiles);
        refreshList();
    }

    private void drawPieChart(List<PieEntry> pieList, int sum, String name) {
        // The centre shows the total followed by 件, and the sub text shows the top-level name or
        // nothing when that name is empty. This activity is registered as the slice listener.
        mPieChart.setCenterText(sum + "件")
                .setSubText(isEmpty(name) ? "" : name)
                .setDepartments(departments)
                .setEntries(pieList)
                .setOnSelectListener(this).renderChart();
    }

    private void refreshList() {
        // The adapter is built only once; after that, only the new maximum is passed to it.
        if (adapter == null) {
            adapter = new SafeHorChartAdapter(this, maxCount, adapterData,
                    new ChartItemClickListener(this));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setMaxValue(maxCount);
        }
        // The empty state is checked here for whichever tab is selected.
        updateEmptyState(mTabLayout.getCurrentTab());
    }

    private void openDepartmentChart(DepartmentChartModel details) {
        // Entries whose dataType is "MEMBER" open nothing. Every other type, including null, opens
        // a further DepartmentChartActivity for that entry.
        if (!TextUtils.equals(details.dataType, "MEMBER")) {
            Intent intent = new Intent(this, DepartmentChartActivity.class);
            intent.putExtra("dataId", details.dataId);
            intent.putExtra("dataType", details.getDataType());
            intent.putExtra("name", details.name);
            startActivity(intent);
        }
    }

    /**
     * Passes the same startTime and endTime used by the summary requests, so the detail screen
     * covers the same window.
     */
    void openMemberDetail(ProfileModel member) {
        Intent intent = new Intent(this, ChartDetailActivity.class);
        intent.putExtra("memberId", member.getMemberId());
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
    }

    /**
     * Index 0 shows the list when adapterData has rows and the empty panel otherwise. Any other
     * index shows the pie chart when departments has entries and the empty panel otherwise. The
     * chart is hidden on tab 0, and the list is hidden on every other tab.
     */
    private void updateEmptyState(int index) {
        if (index == 0) {
            mPieChart.setVisibility(View.GONE);
            if (adapterData.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.GONE);
                return;
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            if (departments.size() > 0) {
                mPieChart.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.GONE);
                return;
            } else
                mPieChart.setVisibility(View.GONE);
        }
        mLlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;

        }
    }

    final void requestPersonalSummary() {
        try {
            // Both requests serialise the window as a JSON body; any exception while building it
            // is printed and no request is sent.
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("endTime", endTime);
            jsonParams.put("startTime", startTime);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    jsonParams.toString());
            presenter.loadMainChart(body);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void requestDepartmentSummary() {
        try {
            JSONObject jsonParams = new JSONObject();
            // The department request names its bounds createdEndTime and createdStartTime rather
            // than endTime and startTime.
            jsonParams.put("createdEndTime", endTime);
            jsonParams.put("createdStartTime", startTime);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    jsonParams.toString());
            presenter.loadMemberChart(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected() {
        // Falls back to the chart's last entry, so deselecting a slice opens the department last
        // reported by the chart, if there is one.
        selectedEntry = mPieChart.getLastEntry();
        openSelectedDepartment();
    }
}
