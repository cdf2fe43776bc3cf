/*
 * Opens the health article list and waits for the three titles in order. Clicking the second
 * article starts an intent, which is followed into WebViewActivity. That web view must be given
 * the article's HTML body through loadDataWithBaseURL, not a URL.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.nornelin.HomeTestCase;
import com.nornelin.R;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InformationActivityTest extends HomeTestCase {

    /** The health articles; one opens as its text in the web page screen. */
    @Test
    public void articleOpensAsItsText() {
        launch();
        InformationActivity info = start(InformationActivity.class);
        RecyclerView list = info.findViewById(R.id.swipe_target);
        String[] titles = {"春季过敏怎么办", "儿童发烧的家庭护理", "高血压患者的饮食"};
        waitFor("the articles", () -> among(texts(list), titles).size() == 3);
        assertEquals(asList(titles), among(texts(list), titles));
        assertTrue(texts(info).contains("健康资讯"));

        click(list, 1);
        // A one-element array lets the lambda keep the intent it finds while waitFor polls
        // started(info).
        Intent[] opened = {null};
        waitFor("the article", () -> (opened[0] = started(info)) != null);
        assertEquals(WebViewActivity.class.getName(), opened[0].getComponent().getClassName());
        // Robolectric does not launch started activities by itself, so the captured intent is
        // started by hand.
        WebViewActivity page = start(WebViewActivity.class, opened[0]);
        assertTrue(texts(page).contains("资讯详情"));
        assertEquals("<p>体温低于38.5℃时以物理降温为主，多喝水，注意观察精神状态。</p>",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }
}
