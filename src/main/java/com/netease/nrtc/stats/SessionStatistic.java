/*
 * Gathers a session's call-quality statistics in fixed 30-slot buffers and turns them into one
 * periodic report through writeReport. Callers fill the public fields and arrays directly or
 * through static accessors that take the instance as $this. SampleWriter writes per-sample data
 * into slot sampleCount % 30, either in the shared SampleStats or in the per-uid TrackStats that
 * getOrCreateTrack creates on demand. writeReport passes the basic session fields first, then a
 * receive section built by appendRxJson and a send section built by appendTxJson. It then clears
 * the per-interval state and keeps the TrackStats entries, the identity fields and the rtt and
 * loss arrays.
 */
package com.netease.nrtc.stats;

import android.util.Log;
import android.util.LongSparseArray;

import com.netease.nrtc.base.ArrayUtil;
import com.netease.nrtc.base.Checker;
import com.netease.nrtc.base.StringUtil;
import com.netease.nrtc.engine.rawapi.VideoRxStatistics;
import com.netease.nrtc.engine.rawapi.VoiceRxStatistics;

import java.util.Arrays;

/**
 * 会话统计信息
 */
public final class SessionStatistic implements StatisticsReporter {
    /**
     * Shared result of toJsonArray for null or empty input; the same static instance is handed out
     * every time, not a new one.
     */
    private static final org.a.a_2 EMPTY_JSON_ARRAY = new org.a.a_2();

    // 基本信息
    public long     cid;
    /**
     * Written into the report under "uid". The receive section uses the LongSparseArray keys as
     * uids, not this field.
     */
    public long     uid;
    public boolean  meeting;
    public boolean  live;
    public int      connectState;
    public int      audioJbStrategy;
    public int      qosGrayscaleType;
    public int      apmAecDelay;
    public float    apmAecNonlinear;
    public int      apmAecType;

    /**
     * Reported as "interval" next to the fixed "samples" count of 30. Nothing shown uses it to
     * time sampling.
     */
    private final int SAMPLE_INTERVAL = 60; // 统计间隔
    /**
     * Drives the slot index (sampleCount % 30) and how many delay slots appendRxJson reads.
     * Nothing in this class increments it.
     */
    public int sampleCount = 0;
    public boolean p2p = false;
    /**
     * Always passed to the report as "turn_ip". proxyIp below is passed only when it is not empty.
     */
    public String turnIp = "0.0.0.0";
    public String proxyIp = "";

    /**
     * Only reported when live and meeting are both true and the URL is not empty.
     */
    public String pushUrl = "";

    public long lastTime;
    public long lastRxTime;
    public long lastTxTime;
    // 最近30次统计数据
    public int[] rtt = new int[30];
    /**
     * Like rtt, aLost, vLost and vFps, this 30-entry array goes whole into the send section
     * through toJsonArray, and writeReport does not clear it.
     */
    public int[] rttMdev = new int[30];
    public int[] aLost = new int[30];
    public int[] vLost = new int[30];
    public int[] vFps = new int[30];
    public int[] jitterSamples = new int[30];
    /**
     * appendRxJson casts each element to a LongSparseArray of VoiceRxStatistics keyed by uid. An
     * element's position is also the slot it reads from each TrackStats array. writeReport sets
     * every element back to null after the report.
     */
    public Object[] voiceStats = new Object[30];
    /**
     * Video counterpart of voiceStats, cast to a LongSparseArray of VideoRxStatistics. It is also
     * nulled after every report.
     */
    public Object[] videoStats = new Object[30];
    /**
     * Passed out as "a_p_volume" and then zero-filled by writeReport, so it only holds the current
     * interval.
     */
    public int[] aVolume = new int[30];



    /**
     * Each static accessor takes the instance as $this and returns the value it stored, so a call
     * can sit inside a larger expression. The getters return the live arrays, so writes through
     * them reach the next report.
     */
    public static float setApmAecNonlinear(SessionStatistic $this, float value) {
        $this.apmAecNonlinear = value;
        return value;
    }

    public static int setConnectState(SessionStatistic $this, int value) {
        $this.connectState = value;
        return value;
    }

    public static long setLastCheckTime(SessionStatistic $this, long value) {
        $this.lastCheckTime = value;
        return value;
    }

    public static String setTurnIp(SessionStatistic $this, String value) {
        $this.turnIp = value;
        return value;
    }

    public static boolean setP2p(SessionStatistic $this,boolean value){
        $this.p2p = value;
        return value;
    }

    public static int[] getRtt(SessionStatistic $this) {
        return $this.rtt;
    }

    public static int setAudioJbStrategy(SessionStatistic $this, int value) {
        $this.audioJbStrategy = value;
        return value;
    }

    public static long setLastRxTime(SessionStatistic $this, long value) {
        $this.lastRxTime = value;
        return value;
    }

    public static String setProxyIp(SessionStatistic $this, String value) {
        $this.proxyIp = value;
        return value;
    }

    public static boolean setLive(SessionStatistic $this,boolean value){
        $this.live = value;
        return value;
    }

    public static int[] getRttMdev(SessionStatistic $this) {
        return $this.rttMdev;
    }

    public static int setQosGrayscaleType(SessionStatistic $this, int value) {
        $this.qosGrayscaleType = value;
        return value;
    }

    public static long setLastTxTime(SessionStatistic $this, long value) {
        $this.lastTxTime = value;
        return value;
    }

    public static String setPushUrl(SessionStatistic $this, String value) {
        $this.pushUrl = value;
        return value;
    }

    public static boolean setMeeting(SessionStatistic $this,boolean value){
        $this.meeting = value;
        return value;
    }

    public static int[] getALost(SessionStatistic $this) {
        return $this.aLost;
    }

    public static int setApmAecDelay(SessionStatistic $this, int value) {
        $this.apmAecDelay = value;
        return value;
    }

    public static long setLastTime(SessionStatistic $this,long value){
        $this.lastTime = value;
        return value;
    }

    public static int[] getVLost(SessionStatistic $this) {
        return $this.vLost;
    }

    public static int setApmAecType(SessionStatistic $this, int value) {
        $this.apmAecType = value;
        return value;
    }

    public static long setUid(SessionStatistic $this, long value) {
        $this.uid = value;
        return value;
    }

    public static int[] getAVolume(SessionStatistic $this) {
        return $this.aVolume;
    }

    public static long setCid(SessionStatistic $this, long value) {
        $this.cid = value;
        return value;
    }

    //========================== 发送方 ==========================

    public final ChannelStats sendStats = new ChannelStats();

    /**
     * 最近30次统计数据
     */
    public SampleStats[] sampleStats;

    /**
     * One sample slot of send-side data; sampleStats holds 30 of these. The constructor is
     * private, so only this class can allocate them, through ensureSampleStats.
     */
    public static final class SampleStats {
        public long sentTime;
        public long recvTime;
        public int  videoSendKbps;
        public int  audioSendKbps;
        public long qosAudioBytes;
        public long qosVideoBytes;
        public long realAudioKbps;
        public long realVideoKbps;
        public int  videoQuality;
        public String realVideoRes;
        public int  videoLossRate;
        public int  audioLossRate;
        public int  videoDelay;
        public int  audioDelay;
        public int padLoss;
        public int fecRecovered;
        public int nackCount;
        public int retransCount;
        public int frameRateRecv;
        public int fkmCount;
        public int nrgmCount;
        public int ibrsmCount;
        public int sendBlocked;
        public float volumeLevel;
        public long audioRttSum;
        public long videoRttSum;
        public long audioBitrateSum;
        public long videoBitrateSum;
        public long audioFrameSum;
        public long videoFrameSum;
        public int captureWidth;
        public int captureHeight;
        public int recvWidth;
        public int recvHeight;
        public int jbDelayMin;
        public int jbDelayMax;
        public int rrRate;
        public int lrCount;
        /**
         * Filled by SampleWriter.setSamples with a copy of the caller's array. It is passed out
         * under "ld" through toJsonArray, so a null becomes the shared empty result.
         */
        int[] frameSizes;

        /**
         * Private, so every instance comes from ensureSampleStats and slots are reused, not
         * replaced.
         */
        private SampleStats() {}

        /**
         * Zeroes every counter and nulls realVideoRes and frameSizes so the slot can take the next
         * interval's data. appendTxJson calls it on each slot right after reading it.
         */
        public final void reset() {
            sentTime = 0;
            recvTime = 0;
            videoSendKbps = 0;
            audioSendKbps = 0;
            qosVideoBytes = 0;
            qosAudioBytes = 0;
            realVideoKbps = 0;
            realAudioKbps = 0;
            videoQuality = 0;
            realVideoRes = null;
            audioDelay = 0;
            videoDelay = 0;
            audioLossRate = 0;
            videoLossRate = 0;
            volumeLevel = 0;
            audioBitrateSum = 0;
            videoBitrateSum = 0;
            audioRttSum = 0;
            videoRttSum = 0;
            audioFrameSum = 0;
            videoFrameSum = 0;
            captureHeight = 0;
            captureWidth = 0;
            recvHeight = 0;
            recvWidth = 0;
            retransCount = 0;
            nackCount = 0;
            fecRecovered =0;
            padLoss =0;
            ibrsmCount =0;
            fkmCount = 0;
            rrRate =0;
            frameRateRecv =0;
            jbDelayMin =0;
            jbDelayMax =0;
            lrCount=0;
            sendBlocked=0;
            nrgmCount = 0;
            frameSizes = null;
        }
    }

    /**
     * Can return null until ensureSampleStats has run. appendTxJson and writeReport both check for
     * null before looping.
     */
    public static SampleStats[] getSampleStats(SessionStatistic $this) {
        return $this.sampleStats;
    }

    /**
     * Lazy and idempotent: the array is built only on the first call, and later calls leave
     * existing slots and their data untouched.
     */
    public static void ensureSampleStats(SessionStatistic $this) {
        if ($this.sampleStats == null) {
            $this.sampleStats = new SampleStats[30];
            // Every slot is filled now, so the loops over sampleStats never meet a null element.
            for (var i = 0; i < $this.sampleStats.length; ++i) {
                $this.sampleStats[i] = new SampleStats();
            }
        }
    }

    // 交换索引5与6，其余原样返回
    public static int swapPairIndex(int index) {
        // Applying it twice gives back the input, e.g. 5 → 6 → 5 and 3 → 3.
        switch (index) {
            case 5: return 6;
            case 6: return 5;
            default: return index;
        }
    }

    //========================== 接收方 ==========================

    public final ChannelStats recvStats = new ChannelStats();

    /**
     * Maps the running sample counter onto the 30-slot ring, e.g. sampleCount 31 gives slot 1 and
     * 60 gives slot 0.
     */
    public static int getSampleIndex(SessionStatistic $this) {
        return $this.sampleCount % 30;
    }

    /**
     * Uid-keyed ChannelStats map for receive-side voice. The report code here does not read it.
     */
    public final LongSparseArray<ChannelStats> rxVoiceStats = new LongSparseArray<>();

    public final LongSparseArray<ChannelStats> rxVideoStats = new LongSparseArray<>();


    /**
     * Inner class, so it writes into the enclosing instance. Both methods return this, so calls
     * can be chained on sampleWriter.
     */
    public final class SampleWriter {
        public final SampleWriter setUidSamples(long uid, int[] jitters) {
            // Creates the uid's TrackStats if it is missing, then stores a copy of the delays in
            // the current slot. A null input clears that slot, and appendRxJson skips null slots.
            getOrCreateTrack(SessionStatistic.this, uid).recvDelays[getSampleIndex(SessionStatistic.this)] = (jitters == null) ? null : jitters.clone();
            return this;
        }

        /**
         * Runs ensureSampleStats first, since sampleStats stays null until someone asks for it and
         * indexing it would otherwise fail.
         */
        public final SampleWriter setSamples(int[] jitters) {
            ensureSampleStats(SessionStatistic.this);
            // Stores a clone, so later changes to the caller's array do not reach the report. A
            // null input stores null.
            getSampleStats(SessionStatistic.this)[getSampleIndex(SessionStatistic.this)].frameSizes = (jitters == null) ? null : jitters.clone();
            return this;
        }
    }

    /**
     * One TrackStats per remote uid. appendRxJson looks tracks up by the uids in voiceStats and
     * videoStats and also walks every entry for the per-sample delay arrays.
     */
    public LongSparseArray<TrackStats> trackStats = new LongSparseArray<>();

    /**
     * 追踪统计数据
     */
    public static final class TrackStats {
        /**
         * Per-uid 30-slot arrays. The voice and video parts of appendRxJson read them at the slot
         * index of the voiceStats or videoStats element being processed.
         */
        public long startTime, endTime, lastUpdate;
        public long[]   audioBufferNanos = new long[30];
        public long[]   videoBufferNanos = new long[30];
        public int[]    videoFrameRate   = new int[30];
        public String[] renderTypes     = new String[30];
        public int[]    videoIndexes    = new int[30];
        public int[]    audioStallSum    = new int[30];
        public int[]    audioFrameCount  = new int[30];
        public int[]    audioInsertStall = new int[30];
        public int[]    audioInsertFail  = new int[30];
        public int[]    audioPlcSuccess  = new int[30];
        public int[]    audioPlcFail     = new int[30];
        /**
         * Per-slot copies of delay samples set by SampleWriter.setUidSamples. appendRxJson reads
         * only the first countSampleSize slots and then fills the array with null.
         */
        int[][] recvDelays = new int[30][];
        public long[] audioBufferCount = new long[30];
        public long[] videoBufferCount = new long[30];
        int[] audioLowCount  = new int[30];
        int[] audioHighCount  = new int[30];
        int[] audioMissCount  = new int[30];
        int[] audioBlankCount  = new int[30];
        int[] audioFecCount  = new int[30];
        int[] audioPlcRecovery  = new int[30];
        int[] audioSkipFrames  = new int[30];
        int[] audioCaptureCount  = new int[30];
        int[] audioRxCount  = new int[30];

        public int[] videoRdoLow  = new int[30];
        public int[] videoRdoHigh  = new int[30];
        public int[] videoFndMax =  new int[30];
        public int[] videoFndMin  = new int[30];
        public int[] videoJbBdMax =  new int[30];
        public int[] videoJbBdMin  = new int[30];
        public int[] videoFrameRateLost  = new int[30];
        public int[] videoRrRate  = new int[30];
        public int[] videoFkm  = new int[30];
        public int[] videoNrgm  = new int[30];
        public int[] videoIbrsm  = new int[30];
        public int[] audioAlr = new int[30];
        public int[] videoLr = new int[30];

        /**
         * Private, so tracks are only made through getOrCreateTrack, and that keeps one per uid.
         */
        private TrackStats() {}
    }

    /**
     * LongSparseArray.get returns null for an unknown key, so the first call for a uid stores a
     * new TrackStats. Later calls, including repeated uids, return that same object.
     */
    public static TrackStats getOrCreateTrack(SessionStatistic $this, long uid) {
        var tracker = $this.trackStats.get(uid);
        if (tracker == null) {
            $this.trackStats.put(uid, tracker = new TrackStats());
        }
        return tracker;
    }

    /**
     * Final instance handed out by getPendingStats. The report code here does not touch it.
     */
    public final ChannelStats pendingStats = new ChannelStats();

    public static ChannelStats getPendingStats(SessionStatistic $this) {
        return $this.pendingStats;
    }

    /**
     * Final instance handed out by getTempStats. It is not part of the report either.
     */
    public final ChannelStats tempStats = new ChannelStats();

    public static ChannelStats getTempStats(SessionStatistic $this) {
        return $this.tempStats;
    }

    /**
     * Only written through setLastCheckTime. It is not included in the report.
     */
    public long lastCheckTime;


    /**
     * One writer per statistic. Its methods write into this instance's current slot.
     */
    public final SampleWriter sampleWriter = new SampleWriter();

    /**
     * Passes the session-wide fields, then the receive and send sections, and then clears the
     * per-interval buffers. Clearing must come after appendRxJson and appendTxJson, because both
     * read the data being cleared.
     */
    @Override
    public final void writeReport(org.a.c_2 json) {
        // Checker.checkNotNull guards the json argument before any key is passed to it.
        Checker.checkNotNull(json);
        // 基本信息
        json.b("uid", uid);
        json.b("cid", cid);
        json.b("turn_ip", turnIp);
        json.b("p2p", p2p);
        json.b("meeting", meeting);
        json.b("live", live);
        json.b("connect_state", connectState);
        // SAMPLE_INTERVAL and the literal 30 travel with every report so the fixed-length arrays
        // that follow can be read against them.
        json.b("interval", SAMPLE_INTERVAL);
        json.b("samples", 30);
        json.b("audio_JB_strategy", audioJbStrategy);
        json.b("qos_grayscale_type1", qosGrayscaleType);
        json.b("apm_aec_delay", apmAecDelay);
        json.b("apm_aec_nonlinear", apmAecNonlinear);
        json.b("apm_aec_type", apmAecType);

        // All 30 volume slots are passed in order, whatever sampleCount is, so unused slots show
        // up as 0.
        org.a.a_2 volume = new org.a.a_2();
        for (var i = 0; i < 30; i++) volume.m(aVolume[i]);
        json.b("a_p_volume", volume);
        // Needs all three conditions; a live session without meeting set leaves "push_url" out
        // even when pushUrl is set.
        if (live && meeting && StringUtil.isNotEmpty(pushUrl)) {
            json.b("push_url", pushUrl);
        }

        if (StringUtil.isNotEmpty(proxyIp)) {
            json.b("proxy_ip", proxyIp);
        }
        // Receive before send. appendTxJson resets each SampleStats as it reads it, and the
        // receive section does not read those slots.
        appendRxJson(json);
        appendTxJson(json);

        // Nulls the voice and video slot maps and zeroes the volume, so the next report only holds
        // data supplied after this one.
        Arrays.fill(voiceStats, null);
        Arrays.fill(videoStats, null);
        Arrays.fill(aVolume, 0);

        // Resets every slot again after appendTxJson has already reset them during its loop.
        // Because of the null check, a session that never wrote a sample skips this step.
        if (sampleStats != null) {
            for (SampleStats stat : sampleStats) {
                stat.reset();
            }
        }
    }



    /**
     * Builds the "rx" section from three sources: voice slot maps with their TrackStats,
     * per-sample delay arrays from every track, and video slot maps with their TrackStats. It then
     * zeroes every track's arrays for the next interval.
     */
    private void appendRxJson(org.a.c_2 json) {
        Checker.checkNotNull(json);
        // rx：接收方向
        var hasData = false;
        var countSampleSize = 0;
        // Counts filled delay slots: 0 when sampleCount is 0, else sampleCount % 30 with 0 mapped
        // to a full 30. For example, 45 gives 15 and 60 gives 30. A negative count would leave it
        // at 0.
        if (this.sampleCount > 0) {
            countSampleSize = this.sampleCount % 30;
            countSampleSize = (countSampleSize == 0) ? 30 : countSampleSize;
        }

        Log.d("SessionStatistic", "buildRxJson countSampleSize:" + countSampleSize);
        var rxJson = new org.a.c_2();

        // The braces only scope the voice work. The voice list goes into rx only when a() on it
        // returns more than zero.
        var audioJson = new org.a.a_2(); {
            if (ArrayUtil.isFilled(voiceStats)) {
                // The position in voiceStats doubles as the slot index used in each TrackStats
                // array below. It rises for empty maps too, so positions stay aligned.
                var channelIdx = 0;
                for (var o : voiceStats) {
                    // Unchecked cast: an element that is not a LongSparseArray of
                    // VoiceRxStatistics fails here with a ClassCastException.
                    LongSparseArray<VoiceRxStatistics> extS = (LongSparseArray<VoiceRxStatistics>) o;
                    var channelJson = new org.a.c_2();

                    // An empty map still adds an empty channel object below, so each voiceStats
                    // position keeps its place in the list, but it does not set hasData.
                    if (extS.size() > 0) {
                        var uidArray = new org.a.a_2();
                        var gapArray = new org.a.a_2();
                        var countArray = new org.a.a_2();

                        var jbFrameListSize = new org.a.a_2();
                        var jbFrameListEffSize = new org.a.a_2();
                        var jbEffLevelArray = new org.a.a_2();
                        var jbNArray = new org.a.a_2();
                        var jbPArray = new org.a.a_2();
                        var jbCArray = new org.a.a_2();
                        var jbBArray = new org.a.a_2();
                        var jbFArray = new org.a.a_2();
                        var jbMArray = new org.a.a_2();
                        var jbDArray = new org.a.a_2();
                        var audioBufferNanos = new org.a.a_2();
                        var audioBufferCount = new org.a.a_2();
                        var audioStallSum = new org.a.a_2();
                        var audioFrameCount = new org.a.a_2();
                        var audioInsertStall = new org.a.a_2();
                        var audioInsertFail = new org.a.a_2();
                        var audioPlcSuccess = new org.a.a_2();
                        var audioPlcFail = new org.a.a_2();
                        var alr = new org.a.a_2();

                        // Every per-uid list gets one entry per non-null value in the same order,
                        // so index k of each list belongs to the uid at index k of "u".
                        for (var i = 0; i < extS.size(); i++) {
                            var ext = extS.valueAt(i);
                            if (ext != null) {
                                var uid = extS.keyAt(i);
                                uidArray.a(uid);

                                gapArray.m(ext.gapPacketCountPeriod);
                                // The "c" count is the sum of the gap, normal and plc period
                                // counts. For example, 2 gap, 95 normal and 3 plc give 100.
                                countArray.m(ext.gapPacketCountPeriod + ext.normalPacketCountPeriod + ext.plcPacketCountPeriod);
                                jbFrameListSize.m(ext.jbFramelistSize);
                                jbFrameListEffSize.m(ext.jbFramelistEffSize);
                                jbEffLevelArray.m(ext.jbEffLevel);
                                jbNArray.m(ext.normalPacketCountPeriod);
                                jbPArray.m(ext.jbPlc);
                                jbCArray.m(ext.jbCng);
                                jbBArray.m(ext.jbBlank);
                                jbFArray.m(ext.jbFec);
                                jbMArray.m(ext.jbMiss);
                                jbDArray.m(ext.jbDelay);

                                // A uid with voice data but no TrackStats gets 0 in every
                                // tracker-based list, so the lists stay the same length as "u".
                                var tracker = trackStats.get(uid);
                                audioBufferNanos.a((tracker != null) ? tracker.audioBufferNanos[channelIdx] : 0);
                                audioBufferCount.a((tracker != null) ? tracker.audioBufferCount[channelIdx] : 0);
                                audioStallSum.m((tracker != null) ? tracker.audioStallSum[channelIdx] : 0);
                                audioFrameCount.m((tracker != null) ? tracker.audioFrameCount[channelIdx] : 0);
                                audioInsertStall.m((tracker != null) ? tracker.audioInsertStall[channelIdx] : 0);
                                audioInsertFail.m((tracker != null) ? tracker.audioInsertFail[channelIdx] : 0);
                                audioPlcSuccess.m((tracker != null) ? tracker.audioPlcSuccess[channelIdx] : 0);
                                audioPlcFail.m((tracker != null) ? tracker.audioPlcFail[channelIdx] : 0);
                                alr.m((tracker != null) ? tracker.audioAlr[channelIdx] : 0);
                            }
                        }
                        channelJson.b("u", uidArray);
                        channelJson.b("g", gapArray);
                        channelJson.b("c", countArray);
                        channelJson.b("jbFS", jbFrameListSize);
                        channelJson.b("jbFES", jbFrameListEffSize);
                        channelJson.b("jbEL", jbEffLevelArray);
                        channelJson.b("jbN", jbNArray);
                        channelJson.b("jbP", jbPArray);
                        channelJson.b("jbC", jbCArray);
                        channelJson.b("jbB", jbBArray);
                        channelJson.b("jbF", jbFArray);
                        channelJson.b("jbM",jbMArray);
                        channelJson.b("jbD",jbDArray);
                        channelJson.b("bn",audioBufferNanos);
                        channelJson.b("bc",audioBufferCount);
                        channelJson.b("s",audioStallSum);
                        channelJson.b("f",audioFrameCount);
                        channelJson.b("is",audioInsertStall);
                        channelJson.b("if",audioInsertFail);
                        channelJson.b("ps",audioPlcSuccess);
                        channelJson.b("pf",audioPlcFail);
                        channelJson.b("alr",alr);

                        // Set only for a non-empty map. Channel objects from empty maps alone do
                        // not make rx appear in the report.
                        hasData = true;
                    }
                    audioJson.a(channelJson);
                    ++channelIdx;
                }
            }
            if (audioJson.a() > 0) {
                rxJson.b("audio", audioJson);
            }
        }

        // trackStats
        if (trackStats.size() > 0 && countSampleSize > 0) {
            // The uid and delay lists are per slot, not per track, so each filled slot j collects
            // every uid that has delays for j.
            int trackSize = trackStats.size();
            var netJson = new org.a.a_2();
            // Both arrays have one entry per filled slot. The i == 0 branch below creates all of
            // them while walking the first track, before any later track uses them.
            var uids = new org.a.a_2[countSampleSize];
            var allJitterSamplesJson = new org.a.a_2[countSampleSize];

            for (var i = 0; i < trackSize; ++i) {
                var uid = trackStats.keyAt(i);
                var tracker = trackStats.valueAt(i);
                for (var j = 0; j < countSampleSize; ++j) {
                    if (i == 0) {
                        uids[j] = new org.a.a_2();
                        allJitterSamplesJson[j] = new org.a.a_2();
                    }

                    // A track with no delays for slot j is left out of that slot, so "u" and "rd"
                    // stay paired for each index.
                    if (tracker.recvDelays[j] != null) {
                        uids[j].a(uid);
                        {
                            allJitterSamplesJson[j].a(toJsonArray(tracker.recvDelays[j]));
                        }
                    }
                }
            }
            // Slots where no track had delays are dropped, so the "net" list can hold fewer
            // entries than countSampleSize.
            for (var j = 0; j < countSampleSize; ++j) {
                if (uids[j].a() > 0) {
                    var jVar = new org.a.c_2();
                    jVar.b("u", uids[j]);
                    jVar.b("rd", allJitterSamplesJson[j]);
                    netJson.a(jVar);
                }
            }
            if (netJson.a() > 0) {
                rxJson.b("net", netJson);
                hasData = true;
            }
        }

        var videoJson = new org.a.a_2(); {
            // Same layout as the voice part. The position in videoStats is the slot index into
            // each TrackStats video array.
            if (ArrayUtil.isFilled(videoStats)) {
                var channelIdx = 0;
                for (var o : videoStats) {
                    LongSparseArray<VideoRxStatistics> extS = (LongSparseArray<VideoRxStatistics>) o;
                    var channelJson = new org.a.c_2();

                    // Like the voice part, an empty map still adds an empty channel object but
                    // leaves hasData unchanged.
                    if (extS.size() > 0) {
                        var uidArray = new org.a.a_2();
                        var videoBufferNanos = new org.a.a_2();
                        var videoBufferCount = new org.a.a_2();
                        var videoFrameRate = new org.a.a_2();
                        var renderTypes = new org.a.a_2();
                        var videoIndexes = new org.a.a_2();

                        var videoRdoLow = new org.a.a_2();
                        var videoRdoHigh= new org.a.a_2();
                        var videoJbBdMax = new org.a.a_2();
                        var videoJbBdMin= new org.a.a_2();
                        var videoFndMax = new org.a.a_2();
                        var videoFndMin= new org.a.a_2();
                        var videoFrameRateLost = new org.a.a_2();
                        var videoRrRate= new org.a.a_2();
                        var videoFkm = new org.a.a_2();
                        var videoNrgm= new org.a.a_2();
                        var videoIbrsm = new org.a.a_2();
                        var videoLr = new org.a.a_2();


                        for (var i = 0; i < extS.size(); i++) {
                            var ext = extS.valueAt(i);
                            if (ext != null) {
                                var uid = extS.keyAt(i);
                                uidArray.a(uid);

                                var tracker = trackStats.get(uid);
                                videoBufferNanos.a((tracker != null) ? tracker.videoBufferNanos[channelIdx] : 0);
                                videoBufferCount.a((tracker != null) ? tracker.videoBufferCount[channelIdx] : 0);
                                videoFrameRate.m((tracker != null) ? tracker.videoFrameRate[channelIdx] : 0);
                                // An empty or missing render type becomes an empty string, so "r"
                                // stays the same length as "u".
                                renderTypes.a((tracker != null && StringUtil.isNotEmpty(tracker.renderTypes[channelIdx])) ? tracker.renderTypes[channelIdx] : "");
                                videoIndexes.m((tracker != null) ? tracker.videoIndexes[channelIdx] : 0);

                                videoRdoLow.m((tracker != null) ? tracker.videoRdoLow[channelIdx] : 0);
                                videoRdoHigh.m((tracker != null) ? tracker.videoRdoHigh[channelIdx] : 0);
                                videoJbBdMax.m((tracker != null) ? tracker.videoJbBdMax[channelIdx] : 0);
                                videoJbBdMin.m((tracker != null) ? tracker.videoJbBdMin[channelIdx] : 0);
                                videoFndMax.m((tracker != null) ? tracker.videoFndMax[channelIdx] : 0);
                                videoFndMin.m((tracker != null) ? tracker.videoFndMin[channelIdx] : 0);
                                videoFrameRateLost.m((tracker != null) ? tracker.videoFrameRateLost[channelIdx] : 0);
                                videoRrRate.m((tracker != null) ? tracker.videoRrRate[channelIdx] : 0);
                                videoFkm.m((tracker != null) ? tracker.videoFkm[channelIdx] : 0);
                                videoNrgm.m((tracker != null) ? tracker.videoNrgm[channelIdx] : 0);
                                videoIbrsm.m((tracker != null) ? tracker.videoIbrsm[channelIdx] : 0);
                                videoLr.m((tracker != null) ? tracker.videoLr[channelIdx] : 0);
                            }
                        }
                        channelJson.b("u", uidArray);
                        channelJson.b("bn", videoBufferNanos);
                        channelJson.b("bc", videoBufferCount);
                        channelJson.b("f", videoFrameRate);
                        channelJson.b("r",renderTypes);
                        channelJson.b("i",videoIndexes);
                        channelJson.b("vrdolr",videoRdoLow);
                        channelJson.b("vrdohr",videoRdoHigh);
                        channelJson.b("vJBbdmax",videoJbBdMax);
                        channelJson.b("vJBbdmin", videoJbBdMin);
                        channelJson.b("vfndmax", videoFndMax);
                        channelJson.b("vfndmin",videoFndMin);
                        channelJson.b("vfrr",videoFrameRateLost);
                        channelJson.b("vrr",videoRrRate);
                        channelJson.b("vfkm",videoFkm);
                        channelJson.b("vnrgm",videoNrgm);
                        channelJson.b("vIbrsm",videoIbrsm);
                        channelJson.b("vlr",videoLr);

                        hasData = true;
                    }
                    videoJson.a(channelJson);
                    ++channelIdx;
                }
            }
            if (videoJson.a() > 0) {
                rxJson.b("video", videoJson);
            }
        }

        // rx is passed on only when it has entries and at least one channel or slot carried real
        // data. Empty channel objects alone do not count.
        if (rxJson.b() > 0 && hasData) {
            json.b("rx", rxJson);
        }

        // Zeroes every tracked array in every track but keeps the TrackStats entries, so known
        // uids persist into the next interval. The fill runs even when no rx section was written.
        for (var i = 0; i < trackStats.size(); i++) {
            var v = trackStats.valueAt(i);
            Arrays.fill(v.audioBufferNanos, 0);
            Arrays.fill(v.videoBufferNanos, 0);
            Arrays.fill(v.videoFrameRate, 0);
            Arrays.fill(v.renderTypes, null);
            Arrays.fill(v.videoIndexes, 0);

            Arrays.fill(v.audioStallSum, 0);
            Arrays.fill(v.audioFrameCount, 0);
            Arrays.fill(v.audioInsertStall, 0);
            Arrays.fill(v.audioInsertFail, 0);
            Arrays.fill(v.audioPlcSuccess, 0);
            Arrays.fill(v.audioPlcFail, 0);

            Arrays.fill(v.audioBufferCount, 0);
            Arrays.fill(v.videoBufferCount, 0);
            // Nulling the delay slots means a slot that SampleWriter does not refill is skipped by
            // the next report.
            Arrays.fill(v.recvDelays, null);

            Arrays.fill(v.audioLowCount, 0);
            Arrays.fill(v.audioHighCount, 0);
            Arrays.fill(v.audioMissCount, 0);
            Arrays.fill(v.audioBlankCount, 0);
            Arrays.fill(v.audioFecCount, 0);
            Arrays.fill(v.audioPlcRecovery, 0);
            Arrays.fill(v.audioSkipFrames, 0);
            Arrays.fill(v.audioCaptureCount, 0);
            Arrays.fill(v.audioRxCount, 0);

            Arrays.fill(v.videoRdoLow, 0);
            Arrays.fill(v.videoRdoHigh, 0);
            Arrays.fill(v.videoFndMax, 0);
            Arrays.fill(v.videoFndMin, 0);
            Arrays.fill(v.videoJbBdMax, 0);
            Arrays.fill(v.videoJbBdMin, 0);
            Arrays.fill(v.videoFrameRateLost, 0);
            Arrays.fill(v.videoRrRate, 0);
            Arrays.fill(v.videoFkm, 0);
            Arrays.fill(v.videoNrgm, 0);
            Arrays.fill(v.videoIbrsm, 0);

            Arrays.fill(v.audioAlr, 0);
            Arrays.fill(v.videoLr, 0);
        }
    }

    /**
     * Builds the "tx" section from the five 30-entry arrays and, when present, one list per
     * SampleStats field. It resets each SampleStats slot once its values have been read.
     */
    private void appendTxJson(org.a.c_2 json) {
        Checker.checkNotNull(json);

        // tx：发送方向
        var txJson = new org.a.c_2();
        {
            // These five arrays are passed whole on every report. toJsonArray substitutes the
            // shared empty result only if the array is null or empty.
            txJson.b("rtt", toJsonArray(rtt));
            txJson.b("rtt_mdev", toJsonArray(rttMdev));
            txJson.b("a_lost", toJsonArray(aLost));
            txJson.b("v_lost", toJsonArray(vLost));
            txJson.b("v_fps", toJsonArray(vFps));

            // sampleStats is null until ensureSampleStats runs. The per-sample keys are then left
            // out of tx completely.
            if (sampleStats != null && sampleStats.length > 0) {
                var setVKbpsArray = new org.a.a_2();
                var qosVKbpsArray = new org.a.a_2();
                var setVFpsArray = new org.a.a_2();
                var qosVFpsArray = new org.a.a_2();
                var realAKbpsArray = new org.a.a_2();
                var realAKbpsNArray = new org.a.a_2();
                var realVKbpsArray = new org.a.a_2();
                var realVKbpsNArray = new org.a.a_2();
                var setVQuality = new org.a.a_2();
                var realVRes = new org.a.a_2();
                var txBwKbpsKbps = new org.a.a_2();

                var padKbps = new org.a.a_2();
                var vdKbps = new org.a.a_2();
                var vrlKbps = new org.a.a_2();

                var vIKArray = new org.a.a_2();
                var vINArray = new org.a.a_2();
                var vPKArray = new org.a.a_2();
                var vPNArray = new org.a.a_2();
                var aKArray = new org.a.a_2();
                var aNArray = new org.a.a_2();
                var ldArray = new org.a.a_2();
                var bndMaxArray = new org.a.a_2();
                var bndMinArray = new org.a.a_2();
                var btaMaxArray = new org.a.a_2();
                var btaMinArray = new org.a.a_2();


                var vrrArray =  new org.a.a_2();
                var vfkmArray =  new org.a.a_2();
                var vdfnArray =  new org.a.a_2();
                var vinArray =  new org.a.a_2();
                var aVolumeArray =  new org.a.a_2();
                var vljfArray =  new org.a.a_2();
                var ov =  new org.a.a_2();
                var arr = new org.a.a_2();
                var vCapFps = new org.a.a_2();
                var aCaptureVolume = new org.a.a_2();


                // Walks all 30 slots in index order, not just the filled ones, so each list has 30
                // entries and unwritten slots contribute their reset zeros.
                for (var stats : sampleStats) {
                    realAKbpsArray.a(stats.qosAudioBytes);
                    realAKbpsNArray.a(stats.qosVideoBytes);
                    aVolumeArray.m(stats.fkmCount);
                    realVKbpsArray.a(stats.realAudioKbps);
                    realVKbpsNArray.a(stats.realVideoKbps);
                    setVKbpsArray.a(stats.sentTime);
                    setVFpsArray.m(stats.audioSendKbps);
                    setVQuality.m(stats.videoQuality);
                    qosVFpsArray.m(stats.videoSendKbps);
                    qosVKbpsArray.a(stats.recvTime);
                    txBwKbpsKbps.m(stats.videoLossRate);
                    // An empty or null resolution is passed as an empty string, so the
                    // "real_v_res" list keeps one entry per slot.
                    realVRes.a(StringUtil.isEmpty((CharSequence) stats.realVideoRes)?"":stats.realVideoRes);
                    padKbps.m(stats.audioDelay);
                    vdKbps.m(stats.audioLossRate);
                    vrlKbps.m(stats.videoDelay);

                    vIKArray.a(stats.audioRttSum);
                    vINArray.a(stats.videoRttSum);
                    vPKArray.a(stats.audioBitrateSum);
                    vPNArray.a(stats.videoBitrateSum);
                    aKArray.a(stats.audioFrameSum);
                    aNArray.a(stats.videoFrameSum);
                    // Each slot's frameSizes becomes a nested list. A null frameSizes gives the
                    // shared empty result.
                    ldArray.a(toJsonArray(stats.frameSizes));
                    bndMaxArray.m(stats.recvWidth);
                    bndMinArray.m(stats.recvHeight);
                    btaMaxArray.m(stats.captureWidth);
                    btaMinArray.m(stats.captureHeight);

                    vrrArray.m(stats.padLoss);
                    vfkmArray.m(stats.fecRecovered);
                    vdfnArray.m(stats.nackCount);
                    vinArray.m(stats.retransCount);
                    vljfArray.m(stats.nrgmCount);
                    ov.m(stats.jbDelayMax);
                    arr.m(stats.frameRateRecv);
                    vCapFps.m(stats.lrCount);
                    aCaptureVolume.m(stats.rrRate);
                    // The slot is reset right after being read, so a second report without new
                    // samples would see zeros here.
                    stats.reset();
                }

                txJson.b("set_v_kbps", setVKbpsArray);
                txJson.b("qos_v_kbps", qosVKbpsArray);
                txJson.b("qos_v_fps",qosVFpsArray);
                txJson.b("set_v_fps", setVFpsArray);
                txJson.b("real_v_kbps", realVKbpsArray);
                txJson.b("real_v_kbps_n", realVKbpsNArray);
                txJson.b("real_a_kbps", realAKbpsArray);
                txJson.b("real_a_kbps_n", realAKbpsNArray);
                txJson.b("set_v_quality", setVQuality);
                txJson.b("real_v_res", realVRes);
                txJson.b("tx_bw_kbps", txBwKbpsKbps);
                txJson.b("pad_kbps", padKbps);
                txJson.b("vd_kbps", vdKbps);
                txJson.b("vrl_kbps", vrlKbps);
                txJson.b("v_i_k",vIKArray);
                txJson.b("v_i_n",vINArray);
                txJson.b("v_p_k",vPKArray);
                txJson.b("v_p_n",vPNArray);
                txJson.b("a_k",aKArray);
                txJson.b("a_n",aNArray);
                txJson.b("ld",ldArray);
                txJson.b("bndmax",bndMaxArray);
                txJson.b("bndmin",bndMinArray);
                txJson.b("btamax",btaMaxArray);
                txJson.b("btamin",btaMinArray);

                txJson.b("vrr",vrrArray);
                txJson.b("vfkm",vfkmArray);
                txJson.b("vdfn",vdfnArray);
                txJson.b("vin",vinArray);
                txJson.b("a_volume",aVolumeArray);
                txJson.b("vljf",vljfArray);
                txJson.b("ov", ov);
                txJson.b("arr",arr);
                txJson.b("v_cap_fps",vCapFps);
                txJson.b("a_cap_volume",aCaptureVolume);

            }
            // tx is passed on only when b() on it returns more than zero.
            if (txJson.b() > 0) {
                json.b("tx", txJson);
            }
        }
    }

    /**
     * Copies the ints in order into a new org.a.a_2 through m. For null or zero-length input, it
     * returns the shared EMPTY_JSON_ARRAY instead.
     */
    private static org.a.a_2 toJsonArray(int[] values) {
        if (values == null || values.length <= 0) {
            return EMPTY_JSON_ARRAY;
        } else {
            var array = new org.a.a_2();
            for (var value : values) {
                array.m(value);
            }
            return array;
        }
    }
}
