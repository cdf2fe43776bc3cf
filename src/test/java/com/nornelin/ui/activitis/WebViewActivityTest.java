/*
 * Opens Home's banner pages in the web screen and drives the JavaScript bridge and the share
 * dialog. The first test checks that banner positions 1 and 2 load news pages 1 and 2, and that
 * only the second has a share button. It then calls the bridge's clinic and activity methods as
 * the page's script would, and checks the screens they start. The second test shares once with no
 * WeChat package, which toasts, and once after a package with WeChat's name is installed, which
 * shows no toast.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.nornelin.HomeTestCase;
import com.nornelin.R;
import com.nornelin.callback.JsBridge;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Builds on HomeTestCase for the test server, screen starts and waits.
 */
public class WebViewActivityTest extends HomeTestCase {

    /** Home's banners open their pages, the second with a share button; the page's script opens clinic and package. */
    @Test
    public void bannerOpensPageWhoseScriptOpensDetails() {
        MainActivity main = main();
        ViewPager pager = banners(main);
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        WebViewActivity plain = next(main, WebViewActivity.class);
        // Each banner's URL is resolved against the test server's address.
        assertEquals(server().url() + "/h5/news/1.html", shadowOf((WebView) plain.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(texts(plain).contains("春季义诊周"));
        assertEquals(View.GONE, plain.findViewById(R.id.web_view_img_share).getVisibility());

        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        WebViewActivity page = next(main, WebViewActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(server().url() + "/h5/news/2.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(page).contains("口腔健康月"));
        // The share icon shows for this page only.
        assertEquals(View.VISIBLE, page.findViewById(R.id.web_view_img_share).getVisibility());

        // The bridge is the object the page sees as window.android.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("android");
        // The script passes its arguments as a JSON string; clinicId "2" becomes the extra
        // "clinic_id".
        bridge.clinicDetails("{\"clinicId\":\"2\"}");
        Intent clinic = started(page);
        assertEquals(OutPatientActivity.class.getName(), clinic.getComponent().getClassName());
        assertEquals("2", clinic.getStringExtra("clinic_id"));
        bridge.activityDetails("{\"activityId\":\"3\"}");
        // The activity link starts the package detail screen, which loads package 3 from the
        // server.
        ActivityDetailActivity detail = next(page, ActivityDetailActivity.class);
        waitFor("the package", () -> texts(detail).contains("超声波洗牙"));
    }

    /** A shareable page goes to WeChat through the share dialog; without WeChat the dialog says so. */
    @Test
    public void shareGoesToWeChat() {
        MainActivity main = main();
        ViewPager pager = banners(main);
        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick();
        WebViewActivity page = next(main, WebViewActivity.class);

        page.findViewById(R.id.web_view_img_share).performClick();
        // Sharing first asks for storage permission, granted here.
        allow(page, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.share_ll_shrae_weixin).performClick();
        // The dialog closes on a pick even when WeChat is missing.
        assertFalse(dialog.isShowing());
        idleFor(10);
        assertEquals("未安装微信客户端", toast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package named com.tencent.mm is enough for the app to see WeChat installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Counting toasts before the share lets the last check show that none followed.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.web_view_img_share).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.share_ll_shrae_weixin_circle).performClick();
        idleFor(10);
        // shared: no failure or cancel to tell
        assertFalse(dialog.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private static ViewPager banners(MainActivity main) {
        // The banner wrapper holds the ViewPager as its first child.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) home(main).getView().findViewById(R.id.home_bannerwrapperview)).getChildAt(0);
        // Clicks need the pager's pages, so this waits until an adapter is set.
        waitFor("Home's banners", () -> pager.getAdapter() != null);
        return pager;
    }
}
