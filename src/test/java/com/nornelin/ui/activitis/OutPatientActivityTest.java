/*
 * Tests the clinic detail screen, reached from the clinic tab's list or started directly with a
 * clinic_id extra. Coupon rows are driven through two helpers. receive taps a row's claim button.
 * label reads that button and returns null until the row exists, so it doubles as a load check.
 * Map navigation uses install to register a map package and reads the started intent's URI.
 * Dialing goes through the CALL_PHONE request, a grant delivered by hand and the confirm dialog.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.nornelin.ClinicTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clinic detail, claiming its coupons, navigating to and calling it. */
public class OutPatientActivityTest extends ClinicTestCase {

    @Test
    public void showsTheClinicTappedInTheList() {
        OutPatientActivity clinic = outPatient(clinicTab(), 0);
        idleFor(500); // 医生列表在详情到达 400 ms 后刷新
        assertTrue(texts(clinic).containsAll(List.of("康宁诊所", "1/2", "服务人次：1260", "营业时间：08:00-20:00",
                "长沙市雨花区劳动中路88号 | 距您0.09km", "入职体检基础套餐", "儿童生长发育评估", "（2条）", "刘*", "感谢您的信任，祝孩子健康！")));
        // Two coupons, 8 off from 50 and 20 off from 100, each unclaimed.
        assertEquals(List.of("8", "满50元可使用", "立即领取", "20", "满100元可使用", "立即领取"), rowTexts(clinic.findViewById(R.id.out_patient_recyclerview_coupon)));
        assertEquals(List.of("李明", "在线", "赵敏", "在线"), rowTexts(clinic.recyclerviewDoctor));
    }

    @Test
    public void claimsACouponAndShowsItsCode() {
        OutPatientActivity clinic = outPatient(clinicTab(), 0);
        // As a guest, the claim opens login; after signing in, the same tap claims the coupon.
        receive(clinic, 0);
        signIn(next(clinic, LoginActivity.class));
        receive(clinic, 0);
        waitFor("the claimed coupon", () -> "查看券码".equals(label(clinic, 0)));
        // Only the tapped coupon changes; the second stays claimable.
        assertEquals("立即领取", label(clinic, 1));
        // Tapping a claimed coupon shows its code, expected to be eight digits.
        receive(clinic, 0);
        assertTrue(((TextView) dialog().findViewById(R.id.view_show_code_tv_code)).getText().toString().matches("\\d{8}"));
    }

    @Test
    public void couponRuleAndACouponClaimedElsewhere() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutPatientActivity.class).putExtra("clinic_id", "2");
        OutPatientActivity first = start(OutPatientActivity.class, intent);
        // Both screens load before either claim, so the second still shows the coupon as
        // claimable. Its tap therefore reaches the server, which refuses the repeat claim.
        OutPatientActivity second = start(OutPatientActivity.class, intent);
        waitFor("both clinic screens", () -> label(first, 0) != null && label(second, 0) != null);

        // Tapping the row body rather than the claim button shows the coupon's rule in a dialog.
        row(first.findViewById(R.id.out_patient_recyclerview_coupon), 0).findViewById(R.id.clinic_coupon_rl).performClick();
        assertTrue(textsOf(dialog().getWindow().getDecorView()).contains("洗牙满80元可用"));

        receive(first, 0);
        waitFor("the claim", () -> "查看券码".equals(label(first, 0)));
        receive(second, 0);
        waitFor("the refusal", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void navigatesWithGaodeAndDialsTheClinic() {
        // Registering the package makes the 高德地图 choice open the map; the last test installs none
        // and expects a toast instead.
        install("com.autonavi.minimap");
        OutPatientActivity clinic = outPatient(clinicTab(), 0);
        clinic.findViewById(R.id.out_patient_img_navigation).performClick();
        clickText("高德地图");
        Intent navi = shadowOf(clinic).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        // The Gaode URI carries the clinic's own coordinates, 28.196 and 112.977, unconverted.
        assertEquals("androidamap://navi?sourceApplication=示例应用&lat=28.196&lon=112.977&dev=0&style=0", navi.getData().toString());

        clinic.findViewById(R.id.out_patient_img_contact_information).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(clinic).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered by hand with request code 11. After that, the confirm dialog
        // leads to ACTION_DIAL with the clinic's number.
        clinic.onRequestPermissionsResult(11, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        dialog().findViewById(R.id.commom_dialog_tv_submit).performClick();
        Intent dial = shadowOf(clinic).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0731-84120001", dial.getData().toString());
    }

    @Test
    public void baiduRouteRunsFromTheUserToTheClinic() {
        install("com.baidu.BaiduMap");
        OutPatientActivity clinic = start(OutPatientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OutPatientActivity.class).putExtra("clinic_id", "1"));
        waitFor("clinic details", () -> ((TextView) clinic.findViewById(R.id.out_patient_tv_name)).length() > 0);
        clinic.findViewById(R.id.out_patient_img_navigation).performClick();
        clickText("百度地图");
        AMapLocation here = new AMapLocation("");
        here.setProvince("湖南省");
        here.setCity("长沙市");
        here.setLatitude(28.2282);
        here.setLongitude(112.9388);
        // The route intent is read after the location is delivered, since the origin needs the
        // user's position.
        locate(here);
        Uri route = shadowOf(clinic).getNextStartedActivity().getData();
        assertTrue(route.toString(), route.toString().startsWith("baidumap://map/direction?origin=name:我的位置|latlng:"));
        // 百度坐标比高德坐标北移约 0.006°、东移约 0.0065°
        String[] origin = route.getQueryParameter("origin").split("latlng:")[1].split(",");
        String[] destination = route.getQueryParameter("destination").split(",");
        // For example, 28.2282 + 0.006 = 28.2342 is expected within 0.001. The destination is the
        // clinic's Gaode point shifted the same way.
        assertEquals(28.2282 + 0.006, Double.parseDouble(origin[0]), 0.001);
        assertEquals(112.9388 + 0.0065, Double.parseDouble(origin[1]), 0.001);
        assertEquals(28.1960 + 0.006, Double.parseDouble(destination[0]), 0.001);
        assertEquals(112.9770 + 0.0065, Double.parseDouble(destination[1]), 0.001);
    }

    @Test
    public void missingMapAppOrPhoneIsToldToTheUser() {
        OutPatientActivity clinic = start(OutPatientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OutPatientActivity.class).putExtra("clinic_id", "4"));
        waitFor("clinic details", () -> ((TextView) clinic.findViewById(R.id.out_patient_tv_name)).length() > 0);
        clinic.findViewById(R.id.out_patient_img_navigation).performClick();
        clickText("高德地图");
        assertEquals("您尚未安装高德地图或地图版本过低", ShadowToast.getTextOfLatestToast());
        // The permission is granted first, so the call tap is not held up by a permission request
        // and reaches the missing-number case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clinic.findViewById(R.id.out_patient_img_contact_information).performClick();
        assertEquals("无联系方式", ShadowToast.getTextOfLatestToast());
        // Neither a map intent nor a dialer intent was started.
        assertEquals(null, shadowOf(clinic).getNextStartedActivity());
    }

    private static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // Adds the package to Robolectric's package manager so that lookups for it find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private static void receive(OutPatientActivity clinic, int coupon) {
        row(clinic.findViewById(R.id.out_patient_recyclerview_coupon), coupon).findViewById(R.id.clinic_coupon_tv_receive).performClick();
    }

    private static String label(OutPatientActivity clinic, int coupon) {
        RecyclerView coupons = clinic.findViewById(R.id.out_patient_recyclerview_coupon);
        // null means the coupon list has no adapter or too few rows yet.
        if (coupons.getAdapter() == null || coupons.getAdapter().getItemCount() <= coupon) return null;
        return ((TextView) row(coupons, coupon).findViewById(R.id.clinic_coupon_tv_receive)).getText().toString();
    }
}
