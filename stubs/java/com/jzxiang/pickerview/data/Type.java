// Stand-in for jzxiang TimePickerDialog: which wheels the picker shows.
package com.jzxiang.pickerview.data;

/**
 * Each constant here carries a flag for each wheel it shows, but the library's Type is a plain
 * enum without these fields, so code that reads them works only against this stub.
 */
public enum Type {
    ALL(true, true, true, true, true),
    YEAR_MONTH_DAY(true, true, true, false, false),
    YEAR_MONTH(true, true, false, false, false),
    MONTH_DAY_HOUR_MIN(false, true, true, true, true),
    HOURS_MINS(false, false, false, true, true);

    public final boolean year, month, day, hour, minute;

    Type(boolean year, boolean month, boolean day, boolean hour, boolean minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }
}
