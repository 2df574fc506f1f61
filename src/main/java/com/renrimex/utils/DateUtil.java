/*
 * Static helpers for Date and Calendar arithmetic, formatting and parsing, all in the default time
 * zone and locale. Most string input is expected as yyyy-MM-dd HH:mm:ss and goes through parse,
 * which returns null on failure. getTimeStateNew combines parse, IsToday, IsYesterday and IsToYear
 * to turn a time into a relative label. getDetail splits a date into Calendar fields, which
 * getDate, getMonthFirstDay and getWeakFirstTime rebuild as strings and reparse to reach midnight
 * values.
 */
package com.renrimex.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Only the calendar year is compared with now: a date in the current year formats as MM-dd
     * HH:mm, and any other year, past or future, keeps the yyyy prefix.
     */
    public static String IsToYear(Date day) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(day);

        if (cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR) == 0) {
            return toString(day,  "MM-dd HH:mm");
        }

        return toString(day,  "yyyy-MM-dd HH:mm");
    }

    public static boolean IsToday(String day) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        // The string must be yyyy-MM-dd HH:mm:ss, since a null from parse makes setTime throw;
        // "today" means equal YEAR and DAY_OF_YEAR.
        cal.setTime(parse(day));

        if (cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR) == 0) {
            if ((cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR)) == 0) {
                return true;
            }
        }

        return false;
    }

    public static boolean IsYesterday(String day) {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        // Moving the reference back through Calendar.add crosses year boundaries: on 1 January the
        // comparison is made against 31 December of the previous year.
        pre.add(Calendar.DATE, -1);

        Calendar cal = Calendar.getInstance();
        cal.setTime(parse(day));

        if (cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR) == 0) {
            if ((cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR)) == 0) {
                return true;
            }
        }

        return false;
    }

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    public static Date addHour(Date date, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }

    public static Date addMonth(Date date, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        // Calendar.add clamps the day to the target month's length, so 31 January plus one month
        // gives the last day of February.
        calendar.add(Calendar.MONTH, month);
        return calendar.getTime();
    }

    public static String date2String(Date time, String timeFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        return sdf.format(time);
    }

    public static long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        long diff;
        long day = 0;
        try {
            // 获得两个时间的毫秒时间差异
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            day = diff / nd;// 计算差多少天
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒
            // 输出结果
            System.out.println("时间相差：" + day + "天" + hour + "小时" + min + "分钟"
                    + sec + "秒。");
        } catch (ParseException e) {

            e.printStackTrace();
        }
        // Only whole days are returned, truncated toward zero: from 2015-10-11 08:00 to 2015-10-12
        // 20:00 the difference is 36 hours, giving 1. A parse failure is printed and 0 is
        // returned.
        return day;
    }

    public static String getCurTimeString(String format) {
        return date2String(new Date(), format);
    }

    public static Date getDate(Date date) {
        DateDetail detail = getDetail(date);
        // Calendar months are zero-based, hence the +1. The parts are zero-padded, fixed at
        // 00:00:00 and reparsed, so month 0, day 5 of 2015 becomes 2015-01-05 00:00:00 local time.
        return parse(detail.year + "-" + StringUtil.padLeft((detail.month + 1) + "", 2, '0') + "-" + StringUtil.padLeft(detail.day + "", 2, '0') + " 00:00:00");
    }

    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static DateDetail getDetail(Date date) {
        Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        //设置一个星期的第一天为星期一
        cal.setFirstDayOfWeek(Calendar.MONDAY);

        DateDetail detail = new DateDetail();

        //获取年
        detail.year = cal.get(Calendar.YEAR);

        //获取月
        detail.month = cal.get(Calendar.MONTH);

        //获取日期
        detail.day = cal.get(Calendar.DAY_OF_MONTH);
        detail.dayOfWeak = cal.get(Calendar.DAY_OF_WEEK);

        detail.hour = cal.get(Calendar.HOUR_OF_DAY);
        detail.minute = cal.get(Calendar.MINUTE);

        detail.second = cal.get(Calendar.SECOND);

        return detail;
    }

    public static Date getMonthFirstDay(Date date) {
        DateDetail detail = getDetail(date);
        return parse(detail.year + "-" + StringUtil.padLeft((detail.month + 1) + "", 2, '0') + "-01" + " 00:00:00");
    }

    public static String getTimeStateNew(String dateTime) {
        // dateTime must be yyyy-MM-dd HH:mm:ss; otherwise parse yields null and getTime below
        // throws.
        Date newDate = parse(dateTime);

        String timeStamp = String.valueOf(newDate.getTime());
        if (Long.valueOf(timeStamp) / Long.valueOf("1000000000000") < 1) {
            if (Long.valueOf(timeStamp) / Long.valueOf("1000000000") >= 1) {
                // 用于传入的时间戳是10位,需要转成13位
                timeStamp = timeStamp + "000";
            }
        }
        Timestamp time = new Timestamp(newDate.getTime());
        Timestamp fineDate = new Timestamp(System.currentTimeMillis());
        //相差毫秒数
        long intervalMilli = fineDate.getTime() - time.getTime();
        // Counts whole 24-hour periods. A future dateTime gives negative days, hours and minutes,
        // so it falls through every branch to 刚刚.
        long days = (intervalMilli / (24 * 60 * 60 * 1000));
        if (days < 2) {
            // 判断是否是昨天的
            if (days == 1) {
                // Between 24 and 48 hours ago, the label follows the calendar: yesterday gives 昨天
                // plus the time, and two calendar days back gives month and day.
                if (IsYesterday(dateTime)) {
                    return "昨天" + toString(newDate,  "HH:mm");
                } else {
                    return toString(newDate,  "MM-dd HH:mm");
                }
            } else {
                //相差小时数
                long hours = (intervalMilli / (60 * 60 * 1000));
                // Under 24 hours can still be the previous day: at 09:00, an input of 22:30 the
                // night before is 10 hours old but not today, so it gives 昨天22:30.
                if (hours >= 1) {
                    if (IsToday(dateTime)) {
                        return "今天" + toString(newDate,  "HH:mm");
                    } else {
                        return "昨天" + toString(newDate,  "HH:mm");
                    }
                } else {
                    //相差分钟数
                    long minutes = (intervalMilli / (60 * 1000));
                    if (minutes >= 1) {
                        return minutes + "分钟前";
                    } else {
                        return "刚刚";
                    }
                }
            }
        } else {
            return IsToYear(newDate);
        }
    }

    public static Date getWeakFirstTime(Date date) {
        // DAY_OF_WEEK ignores setFirstDayOfWeek, so Sunday is 1. Stepping back dayOfWeak - 1 days
        // and truncating reaches Sunday midnight; a Wednesday (4) goes back three days.
        return getDate(addDay(date, -(getDetail(date).dayOfWeak - 1)));
    }

    /**
     * 判断某一年是否为闰年
     * <p/>
     * 判断规则:
     * <p/>
     * 1、按照4年1闰, 100年不闰,400闰的规则:
     * <p/>
     * 2、判断是否是闰年在公历中的简单计算方法
     * <p/>
     * 普通年能被4整除且不能被100整除的为闰年.(如2004年就是闰年,1900年不是闰年)
     * <p/>
     * 世纪年能被400整除的是闰年.(如2000年是闰年,1900年不是闰年)
     */
    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400) == 0;
    }

    /**
     * 字符串转化成日期格式
     *
     * @param strDate 符串,例子如:2015-10-11 13:15:16
     */
    public static Date parse(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parsing is lenient by default, so 2015-13-01 00:00:00 rolls into January 2016
            // instead of failing.
            return sdf.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据时间的一些格式进行转换
     */
    public static Date stringToDate(String time, String formatStr) {
        SimpleDateFormat df = new SimpleDateFormat(formatStr);
        try {
            return df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unlike parse, a failure returns the current time, so callers cannot tell a bad string
        // from now.
        return new Date();
    }

    public static String toString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Raw Calendar fields: month is zero-based, hour runs 0 to 23, and dayOfWeak runs from Sunday
     * 1 to Saturday 7.
     */
    public static class DateDetail {
        public int year;
        public int month;
        public int day;
        public int dayOfWeak;
        public int hour;
        public int minute;
        public int second;
    }
}
