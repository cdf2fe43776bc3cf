package com.netease.nrtc.stats;

/**
 * Something that writes its statistics into a report object.
 */
public interface StatisticsReporter {
    void writeReport(org.a.c_2 json);
}
