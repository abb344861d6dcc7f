/*
 * Converts between epoch milliseconds, Date objects and text with SimpleDateFormat, and renders a
 * count of seconds as a clock-style duration. Each parse or format call builds its own
 * SimpleDateFormat from the pattern it is given, so calls share no formatter state. The public
 * pattern strings can be passed as that pattern argument. formatDuration pads every field through
 * padTwoDigits.
 */
package com.ralvebex.jiandubao.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具方法
 * 时间格式化
 *
 */
public class DateUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat dateFormatCopy = new SimpleDateFormat("yyyy-MM-dd");

    public  static String datetimePattern = "yyyy-MM-dd HH:mm:ss";
    public  static String chineseDateTimePattern = "yyyy年MM月dd日 HH:mm:ss";
    public static String chineseDatePattern ="yyyy年MM月dd日";
    public static String datePattern = "yyyy-MM-dd";
    public static String dotDatePattern = "yyyy.MM.dd";
    public  static  String minutePattern = "yyyy-MM-dd HH:mm";
    public static String yearMonthKey = "YEAR_MONTH";


    /**
     * An invalid pattern throws from the constructor, before the try. A null or non-matching
     * string is caught instead: its stack trace is printed and 0 is returned.
     */
    public static long parseTime(String dateStr,String pattern)
    {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date parseDate = null;
        long time=0;
        try {
            parseDate = format.parse(dateStr);
            time = parseDate.getTime();
        }catch (Exception x)
        {
            x.printStackTrace();
        }
        return time;
    }


    /**
     * Under an hour this gives MM:SS, e.g. 125 → 125/60 = 2 and 125%60 = 5 → "02:05". From 3600 up
     * it gives HH:MM:SS, e.g. 3725 → h = 1, mins = 62%60 = 2, secs = 3725-3600-120 = 5 →
     * "01:02:05". From 100 hours (360000 s) up the result is capped.
     */
    public static String formatDuration(int seconds)
    {
        if(seconds<=0)
        {
            return "00:00";
        }

        String ret = "";

        if(seconds/ 60 <60)
        {
            ret = padTwoDigits(seconds/60)+":"+padTwoDigits(seconds%60);
        }else
        {
            int h = seconds/ 60/ 60;
            if(h>99)
            {
                return  "99:59:59";
            }
            int mins = seconds/60%60;
            int secs = seconds-h*3600-mins*60;
            if(h>0)
            {
                ret = padTwoDigits(h) +":"+padTwoDigits(mins)+":"+padTwoDigits(secs);
            }else{
                ret =padTwoDigits(mins)+":" +padTwoDigits(secs);
            }
        }
        return ret;
    }

    public static String formatTime(long time,String pattern)
    {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time));
    }

    public static String formatDate(Date date,String pattern)
    {
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(date);
    }

    /**
     * Only 0 to 9 get a leading zero: 7 → "07", while 123 stays "123" and -5 stays "-5".
     */
    public static String padTwoDigits(int i)
    {
        String ret;
        if(i>=0 && i<10)
        {
            ret = "0"+Integer.toString(i);
        }else
        {
            ret = ""+i;
        }
        return ret;
    }

}
