/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.pb.spectrum.api.datetime;

/**
 * A time of day, held as milliseconds since midnight.
 */
public class Time {
    private final long millisOfDay;

    public Time(long millisOfDay) {
        this.millisOfDay = millisOfDay;
    }

    public long getMillisOfDay() {
        return millisOfDay;
    }
}
