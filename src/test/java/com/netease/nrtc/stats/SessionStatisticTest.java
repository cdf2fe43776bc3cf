/*
 * Fills a SessionStatistic with 30 periods of samples for peer 42, writes a report into c_2 and
 * checks fields read back from its JSON text. A second report shows that writing clears the
 * samples.
 */
package com.netease.nrtc.stats;

import android.util.LongSparseArray;

import com.netease.nrtc.engine.rawapi.VoiceRxStatistics;
import com.nornelin.AppTestCase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** NRTC's call statistics: the engine hands in a period's samples and asks for the report. */
public class SessionStatisticTest extends AppTestCase {

    @Test
    public void reportCarriesTheEnginesSamples() throws Exception {
        SessionStatistic stats = new SessionStatistic();
        SessionStatistic.setCid(stats, 1001);
        SessionStatistic.setUid(stats, 7);
        SessionStatistic.setP2p(stats, true);
        SessionStatistic.setTurnIp(stats, "10.0.0.1");
        // 引擎的部分：每个统计周期写入对端 42 的接收延迟和音频接收计数
        for (int i = 0; i < 30; i++) {
            // Period i stores samples i and i+1 for uid 42, so period 5 holds 5 and 6.
            stats.sampleWriter.setUidSamples(42, new int[]{i, i + 1});
            VoiceRxStatistics voice = new VoiceRxStatistics();
            voice.gapPacketCountPeriod = 3;
            voice.normalPacketCountPeriod = 90;
            voice.plcPacketCountPeriod = i;
            LongSparseArray<VoiceRxStatistics> rx = new LongSparseArray<>();
            rx.put(42, voice);
            stats.voiceStats[i] = rx;
            SessionStatistic.getRtt(stats)[i] = 20 + i;
            // sampleCount tells the report how many periods are filled; the arrays alone do not
            // say.
            stats.sampleCount++;
        }
        org.a.c_2 report = new org.a.c_2();
        stats.writeReport(report);

        JSONObject json = new JSONObject(report.toString());
        assertEquals(1001, json.getLong("cid"));
        assertTrue(json.getBoolean("p2p"));
        assertEquals("10.0.0.1", json.getString("turn_ip"));
        // Round-trip time of the last period, index 29: 20 + 29 = 49.
        assertEquals(49, json.getJSONObject("tx").getJSONArray("rtt").getInt(29));
        JSONObject rx = json.getJSONObject("rx");
        JSONObject audio = rx.getJSONArray("audio").getJSONObject(5);
        assertEquals(42, audio.getJSONArray("u").getLong(0));
        // The audio count for period 5 sums gap, normal and plc packets: 3 + 90 + 5 = 98.
        assertEquals(3 + 90 + 5, audio.getJSONArray("c").getInt(0));
        JSONArray net = rx.getJSONArray("net");
        assertEquals(30, net.length());
        // Second value of uid 42's samples in period 5 is i + 1 = 6.
        assertEquals(6, net.getJSONObject(5).getJSONArray("rd").getJSONArray(0).getInt(1));

        // 报告之后样本清空：下一次报告没有接收数据
        org.a.c_2 next = new org.a.c_2();
        stats.writeReport(next);
        // With samples cleared by the first report, the next one has no rx section.
        assertFalse(new JSONObject(next.toString()).has("rx"));
    }
}
