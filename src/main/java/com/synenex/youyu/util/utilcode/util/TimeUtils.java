/*
 * Formats a timestamp string relative to the current time.
 */
package com.synenex.youyu.util.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public final class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成 刚刚 / N分钟前 / 今天 HH:mm / 昨天 HH:mm / yyyy-MM-dd；解析不了原样返回
     */
    public static String getFriendlyTimeSpanByNow(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
        } catch (ParseException | NullPointerException e) {
            // Null input and unparsable input both come back unchanged.
            return time;
        }
        long now = System.currentTimeMillis();
        long span = now - date.getTime();
        // The span >= 0 checks send future times past every relative label to the plain date.
        if (span >= 0 && span < 60 * 1000) return "刚刚";
        // Example: 59 min 59 s ago gives 59 whole minutes, so "59分钟前".
        if (span >= 0 && span < 60 * 60 * 1000) return span / (60 * 1000) + "分钟前";
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        // Example: at 10:00, a time of 08:00 the same day is 2 hours old, so the result is "今天
        // 08:00".
        if (date.getTime() >= dayStart && span >= 0) return "今天 " + hm;
        // Yesterday starts exactly 86,400,000 ms before midnight today, so 23:30 the evening
        // before gives "昨天 23:30".
        if (date.getTime() >= dayStart - 24 * 60 * 60 * 1000 && span >= 0) return "昨天 " + hm;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
