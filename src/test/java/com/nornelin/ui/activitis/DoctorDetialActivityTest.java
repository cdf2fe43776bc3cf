/*
 * Opens doctors from the first clinic of the clinic tab and checks collecting and consulting. Both
 * need a login: the first tap opens Login, signIn returns, and the second tap acts. Collecting is
 * checked by the icon's resource across fresh starts from the same intent, so each start shows the
 * loaded state. Consulting opens the IM chat with a tip the first time only; an unknown doctor id
 * leaves both buttons doing nothing.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.nornelin.ClinicTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A doctor's detail and collecting the doctor, consulting the doctor by IM. */
public class DoctorDetialActivityTest extends ClinicTestCase {

    @Test
    public void collectsADoctorOfTheClinic() {
        DoctorDetialActivity doctor = doctorOfTheClinic(0);
        assertTrue(texts(doctor).containsAll(List.of("李明", "康宁诊所", "内科 全科", "从事内科临床工作十余年，擅长呼吸道疾病诊治。",
                "主治医师", "从业12年", "感冒发烧", "慢性咽炎")));
        doctor.findViewById(R.id.doctor_detials_img_collect).performClick();
        signIn(next(doctor, LoginActivity.class)); // 未登录先去登录
        doctor.findViewById(R.id.doctor_detials_img_collect).performClick();
        // The icon is compared by the drawable resource it was created from, read through icon.
        waitFor("the collected icon", () -> icon(doctor) == R.drawable.collection_icon_blue);

        // A new activity from the same intent starts without the first one's state, so a blue icon
        // here comes from the loaded doctor.
        DoctorDetialActivity again = start(DoctorDetialActivity.class, doctor.getIntent());
        waitFor("the doctor's collected state", () -> icon(again) == R.drawable.collection_icon_blue);
        again.findViewById(R.id.doctor_detials_img_collect).performClick(); // 取消收藏
        waitFor("the uncollected icon", () -> icon(again) == R.drawable.collection_icon_black);
        DoctorDetialActivity after = start(DoctorDetialActivity.class, doctor.getIntent());
        waitFor("the doctor's uncollected state", () -> icon(after) == R.drawable.collection_icon_black);
    }

    @Test
    public void consultOpensTheChatWithATipOnce() {
        DoctorDetialActivity doctor = doctorOfTheClinic(1);
        doctor.findViewById(R.id.doctor_detials_tv_consultation).performClick();
        signIn(next(doctor, LoginActivity.class));
        doctor.findViewById(R.id.doctor_detials_tv_consultation).performClick();
        idleFor(100); // 查询本地记录的回调在主线程
        P2PMessageActivity chat = next(doctor, P2PMessageActivity.class);
        // Chat texts come in order: the doctor's account first, then the tip; the failure message
        // prints all texts.
        assertTrue(texts(chat).toString(), texts(chat).get(0).equals("doc1002")
                && texts(chat).get(1).startsWith("向医生详细描述您的症状") && texts(chat).get(1).endsWith("“送锦旗”哦！"));
        View send = withText(chat.getWindow().getDecorView(), "发送");
        ((TextView) ((ViewGroup) send.getParent()).getChildAt(0)).setText("医生您好，我咳嗽三天了");
        send.performClick();
        idleFor(100);
        // The sent message becomes the third text, after the account and the tip.
        assertEquals("医生您好，我咳嗽三天了", texts(chat).get(2));

        doctor.findViewById(R.id.doctor_detials_tv_consultation).performClick(); // 已有记录：不再加提示
        idleFor(100);
        P2PMessageActivity again = next(doctor, P2PMessageActivity.class);
        // Identical texts in the second chat mean no second tip was added for a chat that already
        // has records.
        assertEquals(texts(chat), texts(again));
    }

    /** Taps a doctor on the page of the nearest clinic. */
    @Test
    public void tapsOnADoctorThatDidNotLoadDoNothing() {
        login();
        DoctorDetialActivity doctor = start(DoctorDetialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorDetialActivity.class).putExtra("doctor_id", "999"));
        // Doctor 999 does not exist, so the page shows this toast and holds no doctor.
        waitToast("医生不存在");
        doctor.findViewById(R.id.doctor_detials_img_collect).performClick();
        doctor.findViewById(R.id.doctor_detials_tv_consultation).performClick();
        idleFor(100);
        // Nothing was started by either tap: neither Login nor the chat opened for a doctor that
        // did not load.
        assertNull(started(doctor));
    }

    /**
     * Opens clinic row 0 from the clinic tab, taps the given doctor row and returns only once the
     * name field is filled, so callers get a loaded page.
     */
    private static DoctorDetialActivity doctorOfTheClinic(int position) {
        OutPatientActivity clinic = outPatient(clinicTab(), 0);
        idleFor(500); // 医生列表在详情到达 400 ms 后刷新
        row(clinic.recyclerviewDoctor, position).performClick();
        DoctorDetialActivity doctor = next(clinic, DoctorDetialActivity.class);
        waitFor("the doctor", () -> ((TextView) doctor.findViewById(R.id.doctor_detials_tv_doctor_name)).length() > 0);
        return doctor;
    }

    /**
     * Returns 0 when no drawable is set, otherwise the resource id Robolectric records for the
     * drawable, to compare with the collection icons.
     */
    private static int icon(DoctorDetialActivity doctor) {
        ImageView collect = doctor.findViewById(R.id.doctor_detials_img_collect);
        return collect.getDrawable() == null ? 0 : shadowOf(collect.getDrawable()).getCreatedFromResId();
    }
}
