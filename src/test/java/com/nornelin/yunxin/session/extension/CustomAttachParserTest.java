/*
 * Round-trips the custom chat attachments through their JSON form and CustomAttachParser. A record
 * attachment keeps its id, disease name and time. A flag attachment carries its type alone. An
 * unknown type becomes a default attachment that keeps the raw data, and text that is not JSON
 * parses to null.
 */
package com.nornelin.yunxin.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelin.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The custom chat attachments travel as {"type", "data"} through fastjson. */
public class CustomAttachParserTest extends AppTestCase {

    private final CustomAttachParser parser = new CustomAttachParser();

    @Test
    public void packDataParseRoundTrip() {
        String json = new MedicalRecordAttachment("12", "急性咽炎", "2019-03-10 10:20").toJson(false);
        JSONObject wire = JSON.parseObject(json);
        // Type 7 marks a medical-record attachment.
        assertEquals(7, wire.getIntValue("type"));
        assertEquals("急性咽炎", wire.getJSONObject("data").getString("title"));
        MedicalRecordAttachment record = (MedicalRecordAttachment) parser.parse(json);
        assertEquals("12", record.getMedicalRecordId());
        assertEquals("急性咽炎", record.getDiseaseName());
        assertEquals("2019-03-10 10:20", record.getTime());
        // 锦旗没有数据，只带类型
        String flag = new FlagAttachment().toJson(false);
        // Type 8 with no "data" key at all.
        assertEquals("{\"type\":8}", flag);
        assertTrue(parser.parse(flag) instanceof FlagAttachment);
    }

    @Test
    public void unknownTypeBecomesDefault() {
        CustomAttachment unknown = (CustomAttachment) parser.parse("{\"type\":99,\"data\":{\"gift\":\"red\"}}");
        assertTrue(unknown instanceof DefaultCustomAttachment);
        // The default attachment reports type 0 yet keeps the raw data as its content.
        assertEquals(0, unknown.getType());
        assertEquals("{\"gift\":\"red\"}", ((DefaultCustomAttachment) unknown).getContent());
        // Writing the default attachment back puts its content under "data" again.
        assertEquals("red", JSON.parseObject(unknown.toJson(false)).getJSONObject("data").getString("gift"));
        // Text that is not JSON gives null rather than an exception.
        assertNull(parser.parse("不是 JSON"));
    }
}
