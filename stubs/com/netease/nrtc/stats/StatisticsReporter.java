// Stand-in for NetEase NRTC's com.netease.nrtc.stats.StatisticsReporter (the served nrtc 3.2.0 lacks it).
package com.netease.nrtc.stats;

/**
 * Something that writes its statistics into a report object.
 */
public interface StatisticsReporter {
    void writeReport(org.a.c_2 json);
}
