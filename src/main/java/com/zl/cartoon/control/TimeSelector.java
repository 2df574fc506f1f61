/*
 * A dialog for picking a date, built as a row of PickerView wheels chosen by the mode: year and
 * month always, day from MODE_YMD on, and hour and minute in MODE_YMDHM. The static show() stores
 * the callback in a static field, opens the dialog on the activity from SytActivityManager, then
 * moves the wheels to the given date or to now. Year and month changes rebuild the day wheel so
 * that its length matches the month. OK reads the wheels through getDate() and passes the result
 * to the callback before dismissing, and cancelling or dismissing clears the callback.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.StringUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseDialog;
import com.zl.cartoon.common.SytActivityManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 时间选择器，日期选择器
 */

public class TimeSelector extends BaseDialog implements View.OnClickListener, PickerView.PickerViewListener {

    /* 年月 */
    public static final int MODE_YM = 0;

    /* 年月日 */
    public static final int MODE_YMD = 1;

    /* 年月日时分 */
    public static final int MODE_YMDHM = 2;

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * 保存用得DateUtil.DateDetail 对象
     */
    private DateUtil.DateDetail dateDefault;

    /**
     * Day entries for the selected year and month. This is null in MODE_YM, where getDay falls
     * back to 1.
     */
    private List<Object> dayData;

    private PickerView dayPickerView;

    /**
     * Null unless the mode is MODE_YMDHM, in which case getHour and getMinute return 0.
     */
    private List<Object> hourData;

    private PickerView hourPickerView;

    /**
     * 确定时回调选中的时间，取消或关闭对话框后清空
     */
    private static Action1<Date> callback;

    private List<Object> minuteData;

    private PickerView minutePickerView;

    private int mode;

    private List<Object> monthData;

    private PickerView monthPickerView;

    private List<Object> yearData;

    private PickerView yearPickerView;

    /**
     * All wheels are built here, so llContainer must already be bound when the base constructor
     * returns. The wheels start at the last year and the current month until show() calls setDate.
     */
    public TimeSelector(Context context,
                        int mode) {
        super(context);

        initWithMode(mode);
    }

    /**
     * Without a day wheel this returns 1, so getDate yields the first of the month in MODE_YM.
     */
    private int getDay() {

        if (dayData == null) {

            return 1;
        } else {

            return getValue(dayData,
                            dayPickerView);
        }
    }

    private int getHour() {

        if (hourData == null) {

            return 0;
        } else {

            return getValue(hourData,
                            hourPickerView);
        }
    }

    private int getMinute() {

        if (minuteData == null) {

            return 0;
        } else {

            return getValue(minuteData,
                            minutePickerView);
        }
    }

    private int getMonth() {

        return getValue(monthData,
                        monthPickerView);
    }

    /**
     * Reads the number of the TimeValue selected in the wheel. Every wheel's data holds only
     * TimeValue entries, which keeps the cast valid.
     */
    private int getValue(List<Object> list,
                         PickerView selectedView) {

        return ((TimeSelector.TimeValue) selectedView.getSelectedValue()).number;
    }

    private int getYear() {

        return getValue(yearData,
                        yearPickerView);
    }

    private void initDayPickerView(int year,
                                   int month) {

        int max;
        // February has 28 or 29 days, decided by DateUtil.isLeapYear. Odd months up to July and
        // even months from August have 31, and the rest have 30. For example, month 8 is even and
        // above 7, so it gets 31, and month 9 gets 30.
        if (month == 2) {

            max = DateUtil.isLeapYear(year) ? 29 : 28;
        } else if ((month <= 7 && month % 2 != 0) ||
                (month > 7 && month % 2 == 0)) {

            max = 31;
        } else {

            max = 30;
        }

        dayData = new ArrayList<>();
        for (int i = 1; i <= max; i++) {

            dayData.add(new TimeValue(i,
                                      "日"));
        }
        // The existing day wheel is reused so that the instance already added to llContainer
        // receives the new entries. A fresh view here would not be the one on screen.
        if (dayPickerView == null) {

            dayPickerView = new PickerView(getContext());
        }
        dayPickerView.setData(dayData);
    }

    private void initHourPickerView() {

        hourData = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {

            hourData.add(new TimeValue(i,
                                       "时"));
        }
        hourPickerView = new PickerView(getContext());
        hourPickerView.setData(hourData);
    }

    private void initMinutePickerView() {

        minuteData = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {

            minuteData.add(new TimeValue(i,
                                         "分"));
        }
        minutePickerView = new PickerView(getContext());
        minutePickerView.setData(minuteData);
    }

    private void initMonthPickerView(DateUtil.DateDetail dateDetail) {

        monthData = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {

            monthData.add(new TimeValue(i,
                                        "月"));
        }
        monthPickerView = new PickerView(getContext());
        monthPickerView.setData(monthData);
        // dayPickerView is still null during construction, so setMonth does not rebuild days here.
        // initWithMode builds them afterwards.
        setMonth(dateDetail.month + 1);
    }

    /**
     * 根据不同模式，创建不同的选择器，显示不同的项目
     *
     * @param mode
     */
    private void initWithMode(int mode) {

        this.mode = mode;

        List<PickerView> pickerViews = new ArrayList<>();
        DateUtil.DateDetail dateDetail = DateUtil.getDetail(new Date());

        initYearPickerView(dateDetail);

        initMonthPickerView(dateDetail);

        pickerViews.add(yearPickerView);
        pickerViews.add(monthPickerView);

        yearPickerView.setListener(this);
        monthPickerView.setListener(this);

        // The modes are ordered, so each > test adds wheels on top of the previous ones.
        if (mode > MODE_YM) {

            // The day wheel is sized by the wheels' current year and month: the last year in range
            // and the current month.
            initDayPickerView(getYear(),
                              getMonth());
            pickerViews.add(dayPickerView);

            dayPickerView.setListener(this);
        }

        if (mode > MODE_YMD) {

            initHourPickerView();
            initMinutePickerView();
            pickerViews.add(hourPickerView);
            pickerViews.add(minutePickerView);

            hourPickerView.setListener(this);
            minutePickerView.setListener(this);
        }
        for (PickerView pickerView : pickerViews) {           // 遍历选择器的集合，并添加布局

            // A width of 0 with weights splits the row in proportion. The year wheel gets 3 and
            // the others 2, so in MODE_YMDHM the year takes 3/11 of the width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                                                                             LinearLayout.LayoutParams
                                                                                     .MATCH_PARENT);
            params.weight = pickerView == yearPickerView ? 3 : 2;
            llContainer.addView(pickerView,
                                params);
        }
    }

    private void initYearPickerView(DateUtil.DateDetail dateDetail) {

        yearData = new ArrayList<>();
        int year = dateDetail.year;
        // Creates 91 entries, from 60 years before the current year to 30 after. The last one
        // stays selected until setDate picks the real default.
        for (int i = year - 60; i <= year + 30; i++) {

            yearData.add(new TimeValue(i,
                                       "年"));
        }
        yearPickerView = new PickerView(getContext());
        yearPickerView.setData(yearData);
        yearPickerView.setSelectedIndex(yearData.size() - 1);
    }

    private void setDate(Date date) {

        // The year is set before the month so that setMonth rebuilds the days with the right year.
        // The month is set before the day so that the day is looked up in a list of the right
        // length. The month is shifted by one to match the 1–12 wheel values, and setters for
        // wheels this mode lacks return early in setValue.
        dateDefault = DateUtil.getDetail(date);

        setYear(dateDefault.year);
        setMonth(dateDefault.month + 1);
        setDay(dateDefault.day);
        setHour(dateDefault.hour);
        setMinute(dateDefault.minute);
    }

    private void setDay(int day) {

        setValue(dayPickerView,
                 dayData,
                 day);
    }

    private void setHour(int hour) {

        setValue(hourPickerView,
                 hourData,
                 hour);
    }

    private void setMinute(int minute) {

        setValue(minutePickerView,
                 minuteData,
                 minute);
    }

    private void setMonth(int month) {

        setValue(monthPickerView,
                 monthData,
                 month);

        if (dayPickerView != null) {         // 月份变化后重建日选择器

            initDayPickerView(getYear(),
                              getMonth());
        }
    }

    /**
     * 在选择器中选中指定的值
     *
     * @param selectedView
     * @param list
     * @param value
     */
    private void setValue(PickerView selectedView,
                          List<Object> list,
                          int value) {

        // Does nothing for a wheel that this mode did not build.
        if (selectedView == null || list == null) {

            return;
        }
        int selectedIndex = -1;
        for (int i = 0; i < list.size(); i++) {

            TimeSelector.TimeValue timeValue = (TimeSelector.TimeValue) list.get(i);
            if (timeValue.number == value) {

                selectedIndex = i;
                break;
            }
        }
        // A value not in the list leaves the selection unchanged. Examples are a year outside the
        // 91-year range, or day 31 in a 30-day month.
        if (selectedIndex >= 0 && selectedIndex < list.size()) {

            selectedView.setSelectedIndex(selectedIndex);
        }
    }

    /**
     * 设置年份
     *
     * @param year
     */
    private void setYear(int year) {

        setValue(yearPickerView,
                 yearData,
                 year);
    }

    public static void show(int mode,
                            Date defaultDate,
                            Action1<Date> callback) {

        // The callback lives in a static field shared by every instance, so a later show()
        // replaces it.
        TimeSelector.callback = callback;
        TimeSelector timeSelector = new TimeSelector(SytActivityManager.lastOrDefault(),
                                                     mode);
        timeSelector.show();

        // A null default shows the current time. The date is applied after show().
        if (defaultDate == null) {

            defaultDate = new Date();
        }
        timeSelector.setDate(defaultDate);
    }

    public Date getDate() {

        // Builds a yyyy-MM-dd HH:mm:00 string, padding every part except the year to two digits,
        // and parses it with DateUtil.parse. For example, month 3, day 7, hour 9 and minute 5 give
        // -03-07 09:05:00 after the year. Missing wheels contribute day 1, hour 0 and minute 0.
        return DateUtil.parse(getYear() + "-" + StringUtil.padLeft(String.valueOf(getMonth()),
                                                                   2,
                                                                   '0') + "-" +
                                      StringUtil.padLeft(String.valueOf(getDay()),
                                                         2,
                                                         '0') + " " +
                                      StringUtil.padLeft(String.valueOf(getHour()),
                                                         2,
                                                         '0') + ":" +
                                      StringUtil.padLeft(String.valueOf(getMinute()),
                                                         2,
                                                         '0') + ":00");
    }

    @Override
    protected void initViews() {

        super.initViews();

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        // A tap on the root view cancels the dialog, through the view_root case in onClick.
        rootView.setOnClickListener(this);
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {

        super.onCancel(dialogInterface);

        callback = null;
    }

    @Override
    public void onClick(final View view) {

        switch (view.getId()) {

            case R.id.btn_cancel:
            case R.id.view_root:
                cancel();
                break;

            case R.id.btn_ok:
                // The callback runs before dismiss() because onDismiss clears the static field. In
                // the reverse order the selection would never be delivered.
                if (callback != null) {

                    callback.run(getDate());
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {

        super.onDismiss(dialogInterface);

        callback = null;
    }

    @Override
    public void onSelectedIndexChanged(final PickerView pickerView,
                                       final int index) {

        // Only the day wheel depends on other wheels, so without it there is nothing to update.
        if (dayPickerView == null) {

            return;
        }
        // For example, with day 31 selected and the month changed to 4, the rebuilt list has 30
        // entries, so index 29 (day 30) is selected. Changes to the day, hour or minute need no
        // rebuild.
        if (pickerView == yearPickerView || pickerView == monthPickerView) {

            int day = getDay();          // 获取当前的天数

            initDayPickerView(getYear(),
                              getMonth());       // 按新的年月重建日选择器

            if (day > dayData.size()) {            // 原来的日超出本月天数

                dayPickerView.setSelectedIndex(dayData.size() - 1);        // 则选中本月最后一天
            }
        }
    }

    @Override
    protected int getContentView() {

        return R.layout.view_time_selector;
    }

    /**
     * One wheel entry: the number compared by setValue and read by getValue, plus the unit
     * appended when formatted.
     */
    private class TimeValue {

        public int number;

        public String unit;

        public TimeValue(int number,
                         String unit) {

            this.number = number;
            this.unit = unit;
        }

        @Override
        public String toString() {
            // 年份直接拼接单位，而月、日、小时、分钟需要补0。
            if ("年".equals(unit)) {

                return number + unit;
            } else {

                return StringUtil.padLeft(String.valueOf(number), 2, '0') + unit;  // StringUtil.padLeft可用返回 ：05、
            }
        }
    }
}
