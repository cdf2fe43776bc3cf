/*
 * Starts the drug correction screen with drugName and drugId extras and submits first empty, then
 * real text. The empty submit shows a toast and keeps the screen open; after text is set the
 * counter shows its length against 200, and the submit closes the screen with a thank-you toast.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.widget.TextView;

import com.nornelin.DrugTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A correction of a drug's text is sent with the drug and the screen closes; empty text is refused. */
public class DrugCorrectionActivityTest extends DrugTestCase {

    @Test
    public void correctionSentEmptyRefused() {
        login();
        // 没有代码启动纠错页：宿主带上它读的 drugName、drugId
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrugCorrectionActivity.class)
                .putExtra("drugName", "蒙脱石散").putExtra("drugId", "3");
        DrugCorrectionActivity correction = start(DrugCorrectionActivity.class, intent);
        assertTrue(texts(correction).contains("药品名称：蒙脱石散"));

        correction.findViewById(R.id.titlebar_txt_right).performClick();
        assertEquals("内容不能为空", toast());
        assertFalse(correction.isFinishing());

        ((TextView) correction.findViewById(R.id.drug_correction_edt_content)).setText("规格应为3g*12袋");
        // The counter reads the content's length over the limit: 规格应为3g*12袋 is 10 characters, so
        // 10/200.
        assertEquals("10/200", ((TextView) correction.findViewById(R.id.drug_correction_tv_statistics)).getText().toString());
        correction.findViewById(R.id.titlebar_txt_right).performClick();
        // The screen finishes only after the server answers, so the success toast is checked
        // afterwards.
        waitFor("the answer", correction::isFinishing);
        assertEquals("提交成功，感谢您的纠错", toast());
    }
}
