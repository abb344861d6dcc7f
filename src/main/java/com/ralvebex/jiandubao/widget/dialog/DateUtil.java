package com.ralvebex.jiandubao.widget.dialog;

import com.ralvebex.jiandubao.common.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The format TimeSelectorDialog's chosen time is parsed with.
 */
class DateUtil {
    static final DateFormat dateTimeFormat = new SimpleDateFormat(DateUtils.datetimePattern, Locale.CHINA);
}
