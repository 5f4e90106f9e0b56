/*
 * Holds the inputs for one calendar entry: title, description, start in epoch milliseconds, length
 * in minutes and the number of daily occurrences.
 */
package com.tencent.submarine.business.framework.utils;

public class CalenderEventData {
    public String title;
    public String description;
    public long startTime;
    public long durationMinutes;
    public int repeatDays;

    public CalenderEventData(String title, String description, long start, long durationMinute, int repeatDays) {
        this.title = title;
        this.description = description;
        this.startTime = start;
        this.durationMinutes = durationMinute;
        this.repeatDays = repeatDays;
    }
}
