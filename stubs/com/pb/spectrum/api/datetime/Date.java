/*
 * Stand-in for the maker's class of this name, which no package registry serves; written from this
 * project's callers, with only the members they use.
 */
package com.pb.spectrum.api.datetime;

/**
 * A date, held as milliseconds since the epoch.
 */
public class Date {
    private final long millis;

    public Date(long millis) {
        this.millis = millis;
    }

    public long getTimeInMilliSeconds() {
        return millis;
    }
}
