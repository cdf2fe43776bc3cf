package com.nornelin.util;

import android.os.Environment;

import com.nornelin.AppTestCase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of DensityUtils the screens rest on: prices, distances, message times, the update's space check, the order data. */
public class DensityUtilsTest extends AppTestCase {

    @Test
    public void formatsNumbersAndSecondTimestampsAsTheScreensShowThem() {
        // 价格、距离（OrderFillActivity、ClinicListAdapter）与公益积分（PublicBenefitActivitiesActivity）
        assertEquals("37.50", DensityUtils.format(3 * 12.5, "#0.00"));
        assertEquals("0.50", DensityUtils.formatDecimal(0.5, "#0.00"));
        assertEquals("1.24", DensityUtils.formatDistance(1.236f, "#0.00"));
        assertEquals("1,234,567", DensityUtils.formatNumber(1234567.0, "#,##0"));

        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // 时间戳单位为秒：1500000000 = 2017-07-14 10:40（北京时间）; MessageAdapter 传毫秒 / 1000
            long seconds = 1500000000L;
            assertEquals("2017-7-14", DensityUtils.formatDate(seconds, "yyyy-M-d"));
            assertEquals("7月14日 10:40", DensityUtils.formatDate(seconds, "M月d日 HH:mm"));
            assertEquals("10:40", DensityUtils.format(1500000000123L / 1000L, "hh:mm"));
            String today = DensityUtils.formatCurrentDate("yyyy-M-d");
            assertEquals(today, DensityUtils.format("yyyy-M-d"));
            assertEquals(today, DensityUtils.formatTimestamp(System.currentTimeMillis() / 1000L, "yyyy-M-d"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void updateNeedsAMountedCardWithMoreFreeBytesThanThePackage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertFalse(DensityUtils.isSdCardMounted());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(DensityUtils.isSdCardAvailable());

        // 5000 blocks of 4096 bytes free; the update's size is in KB (LaunchActivity: size * 1024)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 5000, 5000);
        assertTrue(DensityUtils.hasEnoughSpace((float) (19000 * 1024.0)));
        assertFalse(DensityUtils.hasEnoughSpace((float) (20480 * 1024.0)));
    }

    @Test
    public void orderDataDecodesBackToTheOrderJson() throws Exception {
        // 与 IntegralMallGoodsOrderActivity.submitOrder 相同的组装方式
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("token", "abc/def");
        params.put("address", "岳麓区麓山南路 8 号");
        params.put("consignee", "张三");
        params.put("is_exchange", "1");
        JSONArray goodsList = new JSONArray();
        goodsList.put(new JSONObject().put("goods_id", 12).put("amount", "1"));
        params.put("goods_list", goodsList);
        String dataJson = new JSONObject(params).toString().replaceAll("\\\\", "");

        String data = DensityUtils.encodeData(dataJson);
        assertFalse(data.contains("\n"));
        assertEquals(data, DensityUtils.encode(dataJson));
        JSONObject order = new JSONObject(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
        assertEquals("张三", order.getString("consignee"));
        assertEquals("岳麓区麓山南路 8 号", order.getString("address"));
        assertEquals("abc/def", order.getString("token"));
        assertEquals(12, order.getJSONArray("goods_list").getJSONObject(0).getInt("goods_id"));
    }
}
