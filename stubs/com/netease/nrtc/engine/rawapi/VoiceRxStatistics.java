// Stand-in for NetEase NRTC's com.netease.nrtc.engine.rawapi.VoiceRxStatistics (the served nrtc 3.2.0
// lacks it): one remote user's audio receive counters for a sample period, as SessionStatistic reads them.
package com.netease.nrtc.engine.rawapi;

public class VoiceRxStatistics {
    public int gapPacketCountPeriod;
    public int normalPacketCountPeriod;
    public int plcPacketCountPeriod;
    public int jbFramelistSize;
    public int jbFramelistEffSize;
    public int jbEffLevel;
    public int jbPlc;
    public int jbCng;
    public int jbBlank;
    public int jbFec;
    public int jbMiss;
    public int jbDelay;
}
