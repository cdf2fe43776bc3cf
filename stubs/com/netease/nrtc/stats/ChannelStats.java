// Stand-in for NetEase NRTC's com.netease.nrtc.stats.ChannelStats (the served nrtc 3.2.0 lacks it).
package com.netease.nrtc.stats;

/**
 * Per-channel statistics slot held by SessionStatistic (send, receive, pending, temp, and per uid).
 * SessionStatistic only creates and holds these; no counters are read from them yet.
 */
public final class ChannelStats {
}
