/*
 * Time helpers for display. They check whether an HH:mm time falls in a window, turn timestamps
 * into relative Chinese labels such as today, yesterday or a weekday, render durations as
 * day/hour/minute/second text, and parse or reformat date strings. Most formatting ends in
 * getTime(Date, pattern), which creates a new SimpleDateFormat on each call, so no formatter is
 * shared. Calendar comparisons use the default time zone.
 */
package com.valtavia.charge.utils;

import android.util.Range;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RouteTimeUtils {


    /**
     * 判断给定时间是否在当前时间到 23:59 之间
     *
     * @param endTime 需要判断的时间
     * @return true endTime 在当前时间与 23:59 之间 false 反之
     */
    public static boolean isInTime(String endTime) {
        // Note the argument order: the current HH:mm is the start, "23:59" is the end, and endTime
        // is the value being tested. With the clock at 20:00, "21:30" gives true and "08:00" gives
        // false.
        return isInTime(getTime(System.currentTimeMillis()), "23:59", endTime);
    }

    /**
     * 判断 nowTime 是否在 startTime 与 endTime 之间，注意时间格式要一致
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param nowTime   需要判断的时间
     */
    public static boolean isInTime(String startTime, String endTime, String nowTime) {
        // Parsing only HH:mm places every value on the same epoch day, so only the time of day is
        // compared; an unparseable string logs a stack trace and returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Long time = sdf.parse(nowTime).getTime();
            Long start = sdf.parse(startTime).getTime();
            Long end = sdf.parse(endTime).getTime();
            Range<Long> range;
            // Range needs lower <= upper, so the bounds are swapped when start is later. The test
            // is therefore always against the span between the two times within one day: start
            // 22:00 with end 02:00 tests 02:00 to 22:00. contains includes both ends.
            if (start >= end) {
                range = new Range<Long>(end, start);
            } else {
                range = new Range<Long>(start, end);
            }
            return range.contains(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断毫秒是否是同一天
     */
    public static boolean isSameDate(Long date1, Long date2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(date2);
        boolean isSameYear = calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        return isSameMonth && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns 今天 for the same calendar day, 昨天 when the day-of-year is exactly one less in the
     * same year, MM-dd for other days this year, and yyyy-MM-dd otherwise.
     */
    public static String getFormatDateString(long timestamp) {
        Date date = new Date();
        Date dateToTime = new Date(timestamp);
        Calendar current = Calendar.getInstance();
        current.setTime(date);
        Calendar target = Calendar.getInstance();
        target.setTime(dateToTime);
        boolean isThisYear = (current.get(Calendar.YEAR) == target.get(Calendar.YEAR));
        boolean isThisMonth = isThisYear && (current.get(Calendar.MONTH) == target.get(Calendar.MONTH));
        boolean isThisDay = isThisMonth && (current.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH));
        // Yesterday requires the same year, so a timestamp from Dec 31 seen on Jan 1 falls through
        // to the full date; a future timestamp gives a negative difference and never matches.
        boolean isYesterday = current.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR) == 1 && isThisYear;
        if (isThisDay) {
            return "今天";
        } else if (isYesterday) {
            return "昨天";
        } else if (isThisYear) {
            //返回月日
            return getTime(timestamp, "MM-dd");
        } else {
            return getDay(timestamp);
        }
    }

    /**
     * 动态时间转换 类似QQ消息
     */

    public static String getFormatTimeString(long time) {
        Date date = new Date();
        Date dateToTime = new Date(time);
        Calendar today = Calendar.getInstance();    //今天
        today.setTime(date);
        Calendar target = Calendar.getInstance();
        target.setTime(dateToTime);
        boolean isThisYear = (today.get(Calendar.YEAR) == target.get(Calendar.YEAR));
        boolean isThisMonth = isThisYear && (today.get(Calendar.MONTH) == target.get(Calendar.MONTH));
        boolean isThisDay = isThisMonth && (today.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH));
        boolean isYesterday = (today.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR) == 1) && isThisYear;
        boolean isDeforeYesterday = (today.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR) == 2) && isThisYear;
        // This is a rolling 7-day window in either direction, not a calendar week, and it is only
        // reached after the day, yesterday and day-before-yesterday checks. Example: 5 days ago
        // gives the weekday name plus HH:mm.
        boolean isThisWeek = Math.abs(date.getTime() - dateToTime.getTime()) <= TimeUnit.DAYS.toMillis(7);
        if (isThisDay) {
            return getTime(time);
        } else if (isYesterday) {
            return "昨天 " + getTime(time);
        } else if (isDeforeYesterday) {
            return "前天 " + getTime(time);
        } else if (isThisWeek) {
            String week = "";
            //星期几
            switch (target.get(Calendar.DAY_OF_WEEK) - 1) {
                case 0:
                    week = "星期天 ";
                    break;
                case 1:
                    week = "星期一 ";
                    break;
                case 2:
                    week = "星期二 ";
                    break;
                case 3:
                    week = "星期三 ";
                    break;
                case 4:
                    week = "星期四 ";
                    break;
                case 5:
                    week = "星期五 ";
                    break;
                case 6:
                    week = "星期六 ";
                    break;
                default:
            }
            return week + getTime(time);
        } else if (isThisYear) {
            //返回月日
            return getTime(time, "MM-dd HH:mm");
        } else {
            //返回年月日
            return getTime(time, "yyyy-MM-dd HH:mm");
        }
    }

    /**
     * 获取时间差
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    public static String getTimeDiffer(long start, long end) {
        long timeSpan = Math.abs(start - end);
        return timeFormat(timeSpan);
    }

    /**
     * 格式化时间
     *
     * @param time 时间（毫秒）
     */
    public static String timeFormat(long time) {
        // Peels off the largest unit that the value strictly exceeds, then recurses on the
        // remainder. 90061000 ms becomes 1天1小时1分1秒. Exactly 86400000 is not larger than a day, so
        // it becomes 24小时, and exactly 60000 becomes 60秒. A whole-minute remainder adds 0秒, so
        // 120000 becomes 2分0秒. Sub-second parts are dropped.
        if (time > 24 * 3600 * 1000) {
            return time / (24 * 3600 * 1000) + "天" + (time % (24 * 3600 * 1000) == 0 ? "" : timeFormat(time % (24 * 3600 * 1000)));
        } else if (time > 3600 * 1000) {
            return time / (3600 * 1000) + "小时" + (time % (3600 * 1000) == 0 ? "" : timeFormat(time % (3600 * 1000)));
        } else if (time > 60 * 1000) {
            return time / (60 * 1000) + "分" + (time % (60 * 1000) == 0 ? "0秒" : timeFormat(time % (60 * 1000)));
        }
        return time / (1000) + "秒";
    }

    /**
     * 时间戳转换时间
     *
     * @param timestamp 时间戳
     */
    public static String getTime(Long timestamp) {
        return getTime(timestamp, "HH:mm");
    }

    public static String getTime(String timestamp) {
        // A non-numeric string throws NumberFormatException from parseLong.
        return getTime(Long.parseLong(timestamp), "HH:mm");
    }

    public static String getTime(Long timestamp, String pattern) {
        return getTime(new Date(timestamp), pattern);
    }

    public static String getTime(String timestamp, String pattern) {
        return getTime(new Date(Long.parseLong(timestamp)), pattern);
    }

    public static String getTime(Date date, String pattern) {
        // No locale is given, so the default locale applies.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 时间戳 转为 日期
     */
    public static String getDay(Long timestamp) {
        return getTime(timestamp, "yyyy-MM-dd");
    }

    public static String getDay(Date date) {
        return getTime(date, "yyyy-MM-dd");
    }

    /**
     * 时间转换时间戳
     *
     * @param time    时间
     * @param timeStr 时间类型
     */
    public static long timeToTimestamp(String time, String timeStr) {
        // A parse failure is swallowed and 0 is returned, so timeFormatConversion then formats
        // timestamp 0 instead of reporting the error.
        SimpleDateFormat sdf = new SimpleDateFormat(timeStr);
        long timeStamp = 0;
        try {
            timeStamp = sdf.parse(time).getTime();
        } catch (ParseException e) {
        }
        return timeStamp;
    }

    /**
     * 时间格式转换
     *
     * @param time    时间
     * @param nowType 现在的时间类型
     * @param newType 转换的时间类型
     */
    public static String timeFormatConversion(String time, String nowType, String newType) {
        return getTime(timeToTimestamp(time, nowType), newType);
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param startDate  较小的时间
     * @param endDate 较大的时间
     * @return 相差天数
     */
    public static int differentDaysByMillisecond(Date startDate, Date endDate) {
        // Integer division truncates toward zero, so 23 hours counts as 0 days, and the result is
        // negative when startDate is later.
        return (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * 转换本周某天的时间戳
     *
     * @param day    本周几天，星期天为0
     * @param hour   时
     * @param minute 分
     * @param second 秒
     */
    public static long getTimeOfThisWeek(int day, int hour, int minute, int second) {
        // Accepts 7 as another way to say Sunday, to match the 0 to 6 numbering used below.
        if (day == 7) {
            day = 0;
        }
        Calendar calendar = Calendar.getInstance();
        int nowDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int dayNum = 0;
        if (nowDay == day) {
            dayNum = 0;
            calendar.getTime();
        } else if (nowDay > day) {
            dayNum = 7 - nowDay;
            dayNum += day;
        } else {
            dayNum = day - nowDay;
        }
        calendar.add(Calendar.DAY_OF_MONTH, dayNum);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        return calendar.getTimeInMillis();
    }

    /**
     * 美化时间
     */
    public static String prettytTime(String time) {
        // Parses the string as epoch milliseconds, so a non-numeric value throws
        // NumberFormatException.
        return getFormatDateString(Long.parseLong(time));
    }
}
