package com.netease.nrtc.stats;

/**
 * Per-channel statistics slot held by SessionStatistic (send, receive, pending, temp, and per uid).
 * SessionStatistic only creates and holds these; no counters are read from them yet.
 */
public final class ChannelStats {
}
