/*
 * Picker for a date and time on five wheels (year, month, day, hour, minute) bounded by a start
 * and end date. onCreate binds and styles the views, applies setRange, then runs initWheels, which
 * defaults the selection to thirty minutes from now and builds each wheel's adapter for the range.
 * Wheel listeners call back into updateDays, setHours and setMinutes to rebuild dependent wheels.
 * The range, current-time and selectedYear fields are shared with those listeners and with
 * getSelectedTime, whose text the submit path parses and passes to selectionCallback.
 */
package com.ralvebex.jiandubao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvebex.jiandubao.R;


import butterknife.ButterKnife;

import com.contrarywind.view.WheelView;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeSelectorDialog extends Dialog implements View.OnClickListener {
  /**
   * Wheel and button fields are package-private so the generated binder can assign them and the
   * listener classes can rebuild their adapters.
   */
  WheelView mWVYear;
  WheelView mWVMonth;
  WheelView mWVDay;
  WheelView mWVHour;
  WheelView mWVMin;
  Button mBtnCancel;
  Button mBtnSubmit;
  TextView mTvTitle;

  //startYear endYear滚轮显示的起始值和截至值
  int startYear, endYear;
  //startMonth endMonth 月份的起始值和截至值
  int startMonth, endMonth;
  //startDay endDay 日期的起始值和截至值
  int startDay, endDay;
  //当前年份
  int currentYear;
  //当前月份，从0开始计算
  int currentMonth;
  //当前日期
  int currentDay;
  //当前时
  int currentHour;
  //当前分钟数
  int currentMinute;
  //当前滚轮年份值
  int selectedYear;

  /**
   * onCreate passes these to setRange; when both are null setRange changes no range field, so the
   * range ints keep whatever values they already hold.
   */
  private Calendar startDate = null;
  private Calendar endDate = null;

  /**
   * Receives the parsed Date on submit; it is called without a null check, so it must be set
   * before the submit button is used.
   */
  TimeSelectCallback selectionCallback;
  private OnConfirmListener innerListener;

  protected TimeSelectorDialog(Context context) {
    super(context);
  }

  /**
   * 设置 开始与结束 时间
   *
   * @param startTime 开始时间
   * @param endTime   结束时间
   */
  public void setRange(Calendar startTime, Calendar endTime) {
    // Only an end is given: it replaces the end fields only when it falls strictly after
    // startYear/startMonth/startDay, compared by year, then month, then day; an equal or earlier
    // end is ignored, e.g. start 2024-5-10 with end 2024-5-10 changes nothing.
    if (startTime == null && endTime != null) {
      int indexY = endTime.get(Calendar.YEAR);
      // Calendar months count from 0, so 1 is added; the range fields hold months as 1 to 12.
      int indexM = endTime.get(Calendar.MONTH) + 1;
      int indexDay = endTime.get(Calendar.DAY_OF_MONTH);
      if (indexY > startYear) {
        endYear = indexY;
        endMonth = indexM;
        endDay = indexDay;
      } else if (indexY == startYear) {
        if (indexM > startMonth) {
          endYear = indexY;
          endMonth = indexM;
          endDay = indexDay;
        } else if (indexM == startMonth) {
          if (indexDay > startDay) {
            endYear = indexY;
            endMonth = indexM;
            endDay = indexDay;
          }
        }
      }
    } else if (startTime != null && endTime == null) {
      // Only a start is given: mirrors the case above, accepting it only when strictly before the
      // current end fields.
      int indexY = startTime.get(Calendar.YEAR);
      int indexM = startTime.get(Calendar.MONTH) + 1;
      int indexDay = startTime.get(Calendar.DAY_OF_MONTH);
      if (indexY < endYear) {
        startYear = indexY;
        startMonth = indexM;
        startDay = indexDay;
      } else if (indexY == endYear) {
        if (indexM < endMonth) {
          startYear = indexY;
          startMonth = indexM;
          startDay = indexDay;
        } else if (indexM == endMonth) {
          if (indexDay < endDay) {
            startYear = indexY;
            startMonth = indexM;
            startDay = indexDay;
          }
        }
      }
    } else if (startTime != null) {
      // Both given: all six fields are copied as they are; with both null no branch runs and
      // nothing changes.
      startYear = startTime.get(Calendar.YEAR);
      endYear = endTime.get(Calendar.YEAR);
      startMonth = startTime.get(Calendar.MONTH) + 1;
      endMonth = endTime.get(Calendar.MONTH) + 1;
      startDay = startTime.get(Calendar.DAY_OF_MONTH);
      endDay = endTime.get(Calendar.DAY_OF_MONTH);
    }
  }

  /**
   * 设置分钟滚轮的值，分钟滚轮以10分钟为间隔，只显示不小于baseMinute的值。
   * 选择了当前时对应的小时后传入 当前分钟数。否则传入0。
   *
   * @param baseMinute 起始分钟数
   */
  final void setMinutes(int baseMinute) {
    // A new MinuteAdapter is built on each call, and the selection goes back to its first item,
    // the smallest minute offered.
    mWVMin.setAdapter(new MinuteAdapter(baseMinute));
    mWVMin.setCurrentItem(0);
  }

  /**
   * 设置小时滚轮的的值，如果处于当前日期 则设置minHour至23对应的值。
   * 如果不处于当前日期，则传入0
   *
   * @param currentHour 选中项的位置
   * @param minHour     起始小时
   */
  void setHours(int currentHour, int minHour) {
    // currentHour is an index into the new adapter, not an hour value: setHours(0, 15) shows 15 to
    // 23 with 15 selected, while setHours(15, 0) shows 0 to 23 with 15 selected.
    mWVHour.setAdapter(new NumberWheelAdapter(minHour, 23));
    mWVHour.setCurrentItem(currentHour);
  }

  /**
   * 更新天数滚轮的值
   *
   * @param year       年份
   * @param month      当前月份
   * @param startDay   天数的起始值
   * @param endDay     天数的截至值
   * @param longMonth  天数为31的月份集合
   * @param shortMonth 天数为30的月份集合
   */
  final void updateDays(int year, int month, int startDay, int endDay, List<String> longMonth, List<String> shortMonth) {
    int dayScope;
    // The old day index is read before the adapter is replaced so that position can be kept, or
    // clamped below if the new month is shorter.
    int currentItem = mWVDay.getCurrentItem();
    // Months are matched as strings against the lists, so month must be 1-based; a month in
    // neither list is treated as February.
    if (longMonth.contains(String.valueOf(month))) {
      dayScope = 31;
      // endDay is a local copy; callers pass 31 to mean the whole month, and it is cut to the
      // month's length, e.g. 31 becomes 30 for month 4.
      if (endDay >= dayScope) {
        endDay = dayScope;
      }
      mWVDay.setAdapter(new NumberWheelAdapter(startDay, endDay));
    } else if (shortMonth.contains(String.valueOf(month))) {
      dayScope = 30;
      if (endDay >= dayScope) {
        endDay = dayScope;
      }
      mWVDay.setAdapter(new NumberWheelAdapter(startDay, endDay));
    } else {
      // 闰年
      if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
        // Gregorian leap rule: 2024 and 2000 give 29 days, 1900 and 2023 give 28.
        dayScope = 29;
        if (endDay >= dayScope) {
          endDay = dayScope;
        }
        mWVDay.setAdapter(new NumberWheelAdapter(startDay, endDay));
      } else {
        dayScope = 28;
        if (endDay >= dayScope) {
          endDay = dayScope;
        }
        mWVDay.setAdapter(new NumberWheelAdapter(startDay, endDay));
      }
    }
    // Clamps a stale index: index 30 (day 31) moving to a 28-day February starting at 1 ends at
    // index 27, day 28.
    if (currentItem > mWVDay.getAdapter().getItemsCount() - 1) {
      currentItem = mWVDay.getAdapter().getItemsCount() - 1;
      mWVDay.setCurrentItem(currentItem);
    }
  }

  private void initListener() {
    innerListener = new TimeConfirmListener(this);
  }


  private void initWheels() {
    // Month numbers are kept as strings because they are matched with String.valueOf(month); the
    // same lists are handed to the year and month listeners.
    final String[] longMonth = {"1", "3", "5", "7", "8", "10", "12"};
    final String[] shortMonth = {"4", "6", "9", "11"};
    final List longMonthArray = Arrays.asList(longMonth);
    final List shortMonthArray = Arrays.asList(shortMonth);
    //初始化当前选择的年、月、日、时、分钟数
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    currentYear = calendar.get(Calendar.YEAR);
    currentMonth = calendar.get(Calendar.MONTH);  //从0开始计算
    currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    currentHour = calendar.get(Calendar.HOUR_OF_DAY);
    currentMinute = calendar.get(Calendar.MINUTE);

    //默认时间为当前时间30分钟后
    currentMinute += 30;
    // Carries the minute into the hour, e.g. 14:45 becomes 15:15, and the hour into the next day.
    if (currentMinute > 59) {
      currentHour += 1;
      currentMinute = currentMinute - 60;
      if (currentHour > 23) {
        // Rolling past hour 23 moves the calendar a day forward, which also covers month and year
        // ends, e.g. 23:50 on Dec 31 becomes 00:20 on Jan 1 of the next year.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentHour = 0;
      }
    }

    // A default before the range's first year is lifted to startYear so the year index below is
    // not negative.
    if (currentYear < startYear) {
      currentYear = startYear;
    }

    // selectedYear tracks the year wheel's value; YearSelectedListener updates it and
    // getSelectedTime reads it.
    selectedYear = currentYear;

    //设置年份数据
    mWVYear.setAdapter(new NumberWheelAdapter(startYear, endYear));
    // The year index is an offset from startYear, e.g. 2025 in a 2024 to 2026 range is index 1.
    mWVYear.setCurrentItem(currentYear - startYear);// 初始化时显示的数据

    // 月
    if (startYear == endYear) {                             //若开始时间的年份与结束时间相等，月份显示起始月份至结束月份
      mWVMonth.setAdapter(new NumberWheelAdapter(startMonth, endMonth));
      // currentMonth is 0-based while startMonth is 1-based, so June (5) with startMonth 5 gives
      // index 5 + 1 - 5 = 1.
      mWVMonth.setCurrentItem(currentMonth + 1 - startMonth);
    } else {
      if (currentYear == startYear) {             //当前年等于开始年，月份显示起始月份至12月
        mWVMonth.setAdapter(new NumberWheelAdapter(startMonth, 12));
        mWVMonth.setCurrentItem(currentMonth + 1 - startMonth);
      } else if (currentYear == endYear) {  //若当前年等于结束年，月份显示为1至结束月份
        mWVMonth.setAdapter(new NumberWheelAdapter(1, endMonth));
        // This adapter starts at 1, so the 0-based currentMonth is already the index.
        mWVMonth.setCurrentItem(currentMonth);
      } else {                      //不符合上面两种情况，则说明开始时间与结束时间的年份不相等，
        //月份显示为1-12月
        mWVMonth.setAdapter(new NumberWheelAdapter(1, 12));
        mWVMonth.setCurrentItem(currentMonth);
      }
    }

    //日
    int dayScope;                                           //1个月的天数
    int startD;                                             //起始天数
    boolean isLeapYear = false;
    // The leap test uses the default date's year, which decides February's length below.
    if (((currentYear % 4 == 0) && (currentYear % 100 != 0)) || (currentYear % 400 == 0)) {
      isLeapYear = true;                                  //是否是闰年
    }

    // One-month range: the wheel spans startDay to endDay; unlike updateDays, this writes the cut
    // endDay back to the field.
    if (startYear == endYear && startMonth == endMonth) {   //若年份与月份都相等，则选择器中显示
      //的天数为开始天数与结束天数
      if (longMonthArray.contains(String.valueOf(currentMonth + 1))) {   //如果当前月为大月
        startD = startDay;                              //则结束天数不超过31
        dayScope = 31;
        if (endDay > dayScope) {
          endDay = dayScope;
        }
        mWVDay.setAdapter(new NumberWheelAdapter(startD, endDay));
      } else if (shortMonthArray.contains(String.valueOf(currentMonth + 1))) { //若当前月为小月
        startD = startDay;
        dayScope = 30;
        if (endDay > dayScope) {
          endDay = dayScope;
        }
        mWVDay.setAdapter(new NumberWheelAdapter(startD, endDay));

      } else {
        startD = startDay;
        if (isLeapYear) {
          dayScope = 29;                              //若2月为闰年2月则结束日期不超过29
          if (endDay > dayScope) {
            endDay = dayScope;
          }
          mWVDay.setAdapter(new NumberWheelAdapter(startD, endDay));
        } else {                                          //2月非闰年，则结束日期不超过28
          dayScope = 28;
          if (endDay > dayScope) {
            endDay = dayScope;
          }
          mWVDay.setAdapter(new NumberWheelAdapter(startD, endDay));
        }
      }
      // The index is the offset from startDay, e.g. day 12 with startDay 10 is index 2.
      mWVDay.setCurrentItem(currentDay - startDay);
    } else {
      // Default falls in the start month: days run from startDay to that month's last day.
      if (currentYear == startYear && currentMonth + 1 == startMonth) {//若当前年份等于开始年，
        //且当前月等于开始月份，则日期显示为
        // 开始日期到当前月的天数
        if (longMonthArray.contains(String.valueOf(currentMonth + 1))) {
          startD = startDay;
          mWVDay.setAdapter(new NumberWheelAdapter(startD, 31));
        } else if (shortMonthArray.contains(String.valueOf(currentMonth + 1))) {
          startD = startDay;
          mWVDay.setAdapter(new NumberWheelAdapter(startD, 30));
        } else {
          startD = startDay;
          if (isLeapYear) {
            mWVDay.setAdapter(new NumberWheelAdapter(startD, 29));
          } else {
            mWVDay.setAdapter(new NumberWheelAdapter(startD, 28));
          }
        }
        mWVDay.setCurrentItem(currentDay - startDay);
      } else if (currentYear == endYear && currentMonth + 1 == endMonth) {//如果当前年份等于结
        // 束年份，且当前月等于结束月，日期显示为1到结束日期
        if (longMonthArray.contains(String.valueOf(currentMonth + 1))) {
          // Default falls in the end month: days run from 1 to endDay, again cutting the endDay
          // field to the month length.
          if (endDay > 31) {
            endDay = 31;
          }
          mWVDay.setAdapter(new NumberWheelAdapter(1, endDay));
        } else if (shortMonthArray.contains(String.valueOf(currentMonth + 1))) {
          if (endDay > 30) {
            endDay = 30;
          }
          mWVDay.setAdapter(new NumberWheelAdapter(1, endDay));
        } else {
          if (isLeapYear) {
            if (endDay > 29) {
              endDay = 29;
            }
            mWVDay.setAdapter(new NumberWheelAdapter(1, endDay));
          } else {
            if (endDay > 28) {
              endDay = 28;
            }
            mWVDay.setAdapter(new NumberWheelAdapter(1, endDay));
          }
        }
        // Wheels starting at 1 use day - 1 as the index.
        mWVDay.setCurrentItem(currentDay - 1);
      } else {                                       //不符合上面两种情况，
        // 日期显示为1至当前月的天数
        if (longMonthArray.contains(String.valueOf(currentMonth + 1))) {
          // Any other month shows its whole length.
          mWVDay.setAdapter(new NumberWheelAdapter(1, 31));
        } else if (shortMonthArray.contains(String.valueOf(currentMonth + 1))) {
          mWVDay.setAdapter(new NumberWheelAdapter(1, 30));
        } else {
          startD = 1;
          if (isLeapYear) {
            mWVDay.setAdapter(new NumberWheelAdapter(startD, 29));
          } else {
            mWVDay.setAdapter(new NumberWheelAdapter(startD, 28));
          }
        }
        mWVDay.setCurrentItem(currentDay - 1);
      }
    }

    //时
    setHours(0, currentHour);
    //分
    setMinutes(currentMinute);

    //年份选择器添加滚动监听器
    mWVYear.setOnItemSelectedListener(new YearSelectedListener(this, longMonthArray, shortMonthArray));

    //月份选择器添加滚动监听器
    mWVMonth.setOnItemSelectedListener(new MonthSelectedListener(this, longMonthArray, shortMonthArray));

    //日期选择器添加滚动监听器
    mWVDay.setOnItemSelectedListener(new DaySelectedListener(this));

    //小时选择器添加滚动监听器
    mWVHour.setOnItemSelectedListener(new HourSelectedListener(this));

    // By here the hour wheel starts at the default hour with it selected and the minute wheel
    // starts at the default minute rounded up to a ten; all five wheels are shown only after
    // adapters, selections and listeners are set.
    mWVYear.setVisibility(View.VISIBLE);
    mWVMonth.setVisibility(View.VISIBLE);
    mWVDay.setVisibility(View.VISIBLE);
    mWVHour.setVisibility(View.VISIBLE);
    mWVMin.setVisibility(View.VISIBLE);
  }

  public String getSelectedTime() {
    StringBuilder sb = new StringBuilder();
    // Hour and minute are read as adapter values because those wheels may not start at 0; the
    // other wheels are turned back into values by adding each wheel's start.
    int mHour = (int) mWVHour.getAdapter().getItem(mWVHour.getCurrentItem());
    int mMinute = (int) mWVMin.getAdapter().getItem(mWVMin.getCurrentItem());
    // In the start year with the month wheel at index 0 (the start month) days begin at startDay,
    // otherwise at 1. Example: startYear 2024, startMonth 5, startDay 10 and indices 0/0/3 give
    // 2024-5-13, while month index 1 gives 2024-6-4.
    if (selectedYear == startYear) {
      if (mWVMonth.getCurrentItem() + startMonth == startMonth) {
        sb.append(mWVYear.getCurrentItem() + startYear).append("-")
            .append(mWVMonth.getCurrentItem() + startMonth).append("-")
            .append(mWVDay.getCurrentItem() + startDay);
      } else {
        sb.append(mWVYear.getCurrentItem() + startYear).append("-")
            .append(mWVMonth.getCurrentItem() + startMonth).append("-")
            .append(mWVDay.getCurrentItem() + 1);
      }
    } else {
      // Outside the start year the month wheel is taken to start at 1, so index + 1 is the month.
      sb.append(mWVYear.getCurrentItem() + startYear).append("-")
          .append(mWVMonth.getCurrentItem() + 1).append("-")
          .append(mWVDay.getCurrentItem() + 1);
    }
    // Numbers are not zero-padded, e.g. hour 9 and minute 0 give " 9:0:00"; seconds are always 00.
    sb.append(" ").append(mHour).append(":")
        .append(mMinute).append(":")
        .append("00");
    return sb.toString();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_submit:
        try {
          // On a ParseException only the trace is printed and the callback is skipped, yet the
          // dialog still dismisses.
          Date selectDate = DateUtil.dateTimeFormat.parse(getSelectedTime());
          selectionCallback.onTimeSelected(selectDate);
        } catch (ParseException e) {
          e.printStackTrace();
        }
        dismiss();
        break;
      // Cancel closes without calling selectionCallback.
      case R.id.btn_cancel:
        dismiss();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_time_selector);
    // Views must be bound before any of them are touched below.
    ButterKnife.bind(this);

    mTvTitle.setText("选择时间");

    // 不循环滚动
    mWVYear.setCyclic(false);
    mWVMonth.setCyclic(false);
    mWVDay.setCyclic(false);
    mWVHour.setCyclic(false);
    mWVMin.setCyclic(false);

    mWVYear.setLabel("年");
    mWVMonth.setLabel("月");
    mWVDay.setLabel("日");
    mWVHour.setLabel("时");
    mWVMin.setLabel("分");

    mWVYear.setLineSpacingMultiplier(2f);
    mWVMonth.setLineSpacingMultiplier(2f);
    mWVDay.setLineSpacingMultiplier(2f);
    mWVHour.setLineSpacingMultiplier(2f);
    mWVMin.setLineSpacingMultiplier(2f);

    mWVYear.isCenterLabel(false);
    mWVMonth.isCenterLabel(false);
    mWVDay.isCenterLabel(false);
    mWVHour.isCenterLabel(false);
    mWVMin.isCenterLabel(false);

    mBtnCancel.setOnClickListener(this);
    mBtnSubmit.setOnClickListener(this);

    // setRange must run before initWheels, which reads the range fields to build every adapter.
    setRange(startDate, endDate);

    // innerListener becomes a TimeConfirmListener over this dialog; the two buttons themselves go
    // through onClick.
    initListener();
    initWheels();
  }



  /**
   * Offers minutes in steps of ten, from baseMinute rounded up to the next ten through 50.
   */
  public class MinuteAdapter implements com.contrarywind.adapter.WheelAdapter<Integer> {
    private int baseMinute;

    public MinuteAdapter(int baseMinute) {
      this.baseMinute = baseMinute;
    }

    @Override
    public int getItemsCount() {
      // Example: baseMinute 35 gives ceil(3.5) = 4 and 6 - 4 = 2 items (40, 50); baseMinute 0
      // gives all six, 0 to 50.
      int count = 6 - (int) Math.ceil((float) baseMinute / (float) 10);
      // baseMinute above 50 would give zero items; one is kept instead, so 55 offers only 50.
      if (count == 0)
        count = 1;
      return Math.abs(count);
    }

    @Override
    public Integer getItem(int index) {
      // Items fill the top of the 0 to 50 range: with 2 items, index 0 is (6 + 0 - 2) * 10 = 40.
      return (6 + index - getItemsCount()) * 10;
    }

    @Override
    public int indexOf(Integer o) {
      // Inverse of getItem: 40 with 2 items gives 4 - 6 + 2 = 0.
      return o / 10 - 6 + getItemsCount();
    }
  }


}
