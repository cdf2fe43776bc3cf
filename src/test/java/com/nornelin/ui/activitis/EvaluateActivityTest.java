/*
 * Drives a voucher from exchange through use to a photo evaluation. The mall's third grid row is
 * exchanged, and the fake server marks the order used so the voucher details offer 评价. The
 * evaluate screen must refuse to save twice. A photo comes back as the album picker's result, and
 * the final save must upload one comment image and hand back a result that turns the details
 * button into 删除订单.
 */
package com.nornelin.ui.activitis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluating a used voucher with a photo; the checks before anything is sent. */
public class EvaluateActivityTest extends PointsTestCase {

    @Test
    public void evaluateUsedVoucherWithPhoto() throws Exception {
        IntegralMallActivity mall = mall(true);
        clickRow(mall, R.id.integral_mall_gridview, 2);
        ResultActivity result = exchangeVoucher(next(mall, CouponsdetailsActivity.class));
        // The details screen only offers 评价 once the server has marked the order used. The order
        // id that links the two is read from the result screen's orderId extra.
        server().useOrder(result.getIntent().getStringExtra("orderId"));
        click(result, R.id.result_tv_operation);
        ExchangeRecordVoucherDetailsActivity voucher = next(result, ExchangeRecordVoucherDetailsActivity.class);
        waitFor("used voucher", () -> "评价".equals(text(voucher, R.id.exchange_record_voucher_details_btn_blue)));
        click(voucher, R.id.exchange_record_voucher_details_btn_blue);
        EvaluateActivity evaluate = next(voucher, EvaluateActivity.class);
        assertEquals("康宁诊所", text(evaluate, R.id.evaluate_tv_title));

        // The refusals come in this order. With empty text the text check fires first, and only
        // once text is typed does the missing satisfaction choice stop the save.
        click(evaluate, R.id.tv_save);
        waitToast("请填写评论内容");
        type(evaluate, R.id.et_eva, "服务很好，代金券用得很顺利");
        click(evaluate, R.id.tv_save);
        waitToast("请选择满意或者不满意");

        // 从相册选一张照片
        ((ViewGroup) evaluate.findViewById(R.id.evaluate_mygridview)).getChildAt(0).findViewById(R.id.iv_img).performClick();
        // The first grid cell is the add-photo slot. The intent started by 从相册选择 is kept so the
        // picker's answer can be delivered back to this screen.
        clickText("从相册选择");
        Intent album = shadowOf(evaluate).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        // A real 40×40 JPEG is written to the cache directory so that a readable file stands
        // behind the path handed back.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tooth.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(evaluate).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // One picked photo makes the prompt start with （1/6.
        assertTrue(text(evaluate, R.id.evaluate_tv_num_prompt).startsWith("（1/6"));

        click(evaluate, R.id.evaluate_rb_satisfaction);
        click(evaluate, R.id.tv_save);
        waitFor("evaluated", evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Exactly one key under upload/comment/ shows the single photo went up with the
        // evaluation.
        assertEquals(1, server().uploads.keySet().stream().filter(k -> k.startsWith("upload/comment/")).count());

        // Robolectric does not pass a finished activity's result back to its caller, so the
        // evaluate screen's result code and intent are delivered to the voucher details by hand.
        shadowOf(voucher).receiveResult(evaluate.getIntent(), shadowOf(evaluate).getResultCode(), shadowOf(evaluate).getResultIntent());
        assertEquals("删除订单", text(voucher, R.id.exchange_record_voucher_details_btn_delete_order));
    }
}
