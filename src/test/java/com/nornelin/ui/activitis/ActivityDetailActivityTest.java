/*
 * Covers two ways into the activity detail screen. The first opens the first selected activity on
 * the located Home page, checks the texts bound from the server's data, and checks the intents
 * that the clinic link and the buy button start. The second starts the screen directly with an id
 * the server does not know, and checks that back still closes it after the error toast.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nornelin.HomeTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityDetailActivityTest extends HomeTestCase {

    /** Home's nearest package shows its detail; its clinic opens the clinic page, buying opens the order form. */
    @Test
    public void packageDetailFromHome() {
        MainActivity main = locatedMain();
        // Position 0 is the first row of the selected-activities list, which locatedMain already
        // waited to be non-empty.
        click(home(main).getView().findViewById(R.id.home_recyclerview_selected_activities), 0);
        ActivityDetailActivity detail = next(main, ActivityDetailActivity.class);
        // The detail loads asynchronously, so the test waits for one of its texts before reading
        // the views.
        waitFor("the detail", () -> texts(detail).contains("入职体检基础套餐"));
        List<String> shown = texts(detail);
        assertTrue(shown.containsAll(asList("99.00", "市场价：¥168.00", "已售 56", "康宁诊所 >", "需空腹，请提前一天预约",
                "2019-03-01至2019-12-31", "血常规、尿常规、肝功能、胸透", "长沙市雨花区劳动中路88号 | 距您0.09km")));
        TextView market = detail.findViewById(R.id.activity_details_tv_market_price);
        // The market price must be drawn struck through, so the paint flag bit is checked, not the
        // text.
        assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        detail.findViewById(R.id.activity_details_tv_clinic_name).performClick();
        Intent clinic = started(detail);
        assertEquals(OutPatientActivity.class.getName(), clinic.getComponent().getClassName());
        assertEquals("1", clinic.getStringExtra("clinic_id"));

        detail.findViewById(R.id.activity_details_tv_immediate_rush_to_buy).performClick();
        Intent form = started(detail);
        assertEquals(OrderFillActivity.class.getName(), form.getComponent().getClassName());
        // goodsId is read as an int and price as a double. A missing extra, or one stored under
        // another type, gives the default 0 and fails the equality.
        assertEquals(1001, form.getIntExtra("goodsId", 0));
        assertEquals(99.0, form.getDoubleExtra("price", 0), 0);
        assertEquals("1", form.getStringExtra("clinicId"));
    }

    @Test
    public void backWorksWhenTheDetailFailed() {
        // Skips Home and passes an id extra that the server answers with an error.
        ActivityDetailActivity detail = start(ActivityDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class).putExtra("id", "999"));
        waitToast("活动不存在");
        detail.findViewById(R.id.tv_detaial_back).performClick();
        // isFinishing shows that back called finish even though the detail never loaded.
        assertTrue(detail.isFinishing());
    }
}
