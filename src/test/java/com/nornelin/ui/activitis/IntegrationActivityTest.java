/*
 * Tests the points screen reached from the User tab. Points are added on the server before the tab
 * opens. The test then checks the balance on screen, in preferences and on the tab behind, and the
 * history paging until nothing is left to load. A second test stops the server before loading more
 * and expects the load-more footer to be hidden afterwards.
 */
package com.nornelin.ui.activitis;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nornelin.R;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My points from the User tab: the balance, kept locally, and the history ten at a time. */
public class IntegrationActivityTest extends PointsTestCase {

    @Test
    public void balanceAndPagedHistory() {
        MainActivity main = main(true);
        // Eleven additions of 10 take the user's 500 to 610, and with one earlier record they make
        // twelve history rows.
        for (int i = 1; i <= 11; i++) user().addScore(10, "每日签到");
        userTab(main);
        assertTrue(textsOf(main.findViewById(R.id.user_ll_integral)).contains("积分"));
        click(main, R.id.user_ll_integral);
        IntegrationActivity points = next(main, IntegrationActivity.class);
        waitRows(points, R.id.swipe_target, 10);
        assertEquals("610", text(points, R.id.integration_tv_integral));
        // The balance is also stored in preferences, and the User tab behind shows the same value.
        assertEquals(610, PreferenceHelper.getScore(points));
        waitFor("User tab's score", () -> "610".equals(text(main, R.id.user_tv_integral)));
        assertTrue(texts(points).containsAll(java.util.Arrays.asList("每日签到", "+10")));

        // 上拉加载：第二页只剩 2 条，之后不再请求
        SwipeToLoadLayout swipe = points.findViewById(R.id.integration_swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitRows(points, R.id.swipe_target, 12);
        swipe.setLoadingMore(true);
        // A second load-more after the short page must not show the loading dialog, since no page
        // is left.
        assertFalse("no request past the last page", dialog().isShowing());

        click(points, R.id.integration_ll_exchange);
        next(points, IntegralMallActivity.class);
    }

    @Test
    public void failedLoadMoreEndsTheSpinner() {
        MainActivity main = main(true);
        for (int i = 1; i <= 11; i++) user().addScore(10, "每日签到");
        userTab(main);
        click(main, R.id.user_ll_integral);
        IntegrationActivity points = next(main, IntegrationActivity.class);
        waitRows(points, R.id.swipe_target, 10);
        server().stop(); // 网络断开
        ((SwipeToLoadLayout) points.findViewById(R.id.integration_swipeToLoadLayout)).setLoadingMore(true);
        waitForAnswers();
        // The footer is hidden after the failed request, so the load-more spinner does not stay
        // up.
        assertEquals(android.view.View.GONE, points.findViewById(R.id.swipe_load_more_footer).getVisibility());
    }
}
