/*
 * Creates one evaluation by starting the evaluation screen directly with the extras a record's
 * detail would pass, then opens My Evaluations from the User tab. That list screen is followed
 * through a follow-up comment on a second screen, whose finish must reload the row. It is then
 * followed through a deletion via a confirm dialog, and a second instance of the list checks that
 * the server no longer returns the entry.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My evaluations from the User tab: a follow-up, then deleting it. */
public class MyEvaluateActivityTest extends PointsTestCase {

    @Test
    public void followUpThenDelete() {
        MainActivity main = main(true);
        // 先评价一份病历（病历详情给评价页的参数）
        EvaluateActivity evaluate = start(EvaluateActivity.class, new Intent(main, EvaluateActivity.class)
                .putExtra("commentType", 1).putExtra("electronicMedicalRecordId", "1").putExtra("clinicId", "1")
                .putExtra("title", "康宁诊所").putExtra("stars", 5));
        type(evaluate, R.id.et_eva, "医生很耐心");
        click(evaluate, R.id.evaluate_rb_satisfaction);
        click(evaluate, R.id.tv_save);
        waitFor("evaluated", evaluate::isFinishing);

        userTab(main);
        click(main, R.id.miv_pinjia);
        MyEvaluateActivity mine = next(main, MyEvaluateActivity.class);
        waitRows(mine, R.id.swipe_target, 1);
        // Besides the clinic name and the text, the row shows the evaluator's name masked as "小*".
        assertTrue(texts(mine).containsAll(java.util.Arrays.asList("康宁诊所", "医生很耐心", "小*")));

        click(mine, R.id.my_evaluate_tv_additional_comments);
        AdditionalEvaluationActivity more = next(mine, AdditionalEvaluationActivity.class);
        // Submitting an empty follow-up is refused with a toast before any text is typed.
        click(more, R.id.titlebar_txt_right);
        waitToast("请输入追加评价");
        type(more, R.id.additional_evaluation_edt_content, "复诊也很顺利");
        click(more, R.id.titlebar_txt_right);
        waitFor("follow-up", more::isFinishing);
        waitFor("list reloaded", () -> "复诊也很顺利".equals(text(mine, R.id.my_evaluate_tv_append_comment)));

        click(mine, R.id.my_evaluate_tv_delete_comments);
        assertEquals("是否删除该评论", ((android.widget.TextView) dialog().findViewById(R.id.commom_dialog_tv_content)).getText().toString());
        clickInDialog(R.id.commom_dialog_tv_submit);
        waitRows(mine, R.id.swipe_target, 0);
        // 服务器上也已删除
        MyEvaluateActivity again = start(MyEvaluateActivity.class);
        waitForAnswers();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        assertTrue(texts(mine).contains("暂无评价"));
    }
}
