// Stand-in for NetEase NRTC's com.netease.nrtc.engine.rawapi.VideoRxStatistics (the served nrtc 3.2.0
// lacks it): one remote user's video receive entry; SessionStatistic only checks that it is present.
package com.netease.nrtc.engine.rawapi;

public class VideoRxStatistics {
}
