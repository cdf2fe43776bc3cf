/*
 * Finds a drug through the home search and checks its detail: text fields, the taboo grid and its
 * dialog, the nursing tab, three similar drugs and the full similar list. Collecting is checked by
 * reopening the detail from a copy of its intent, so each icon shows the state loaded from the
 * server. The second test covers collecting with no login and requests with an expired login.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornelin.DrugTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A found drug's detail (taboos, tabs, similar drugs); collecting it is kept by the server. */
public class DrugDetialsActivityTest extends DrugTestCase {

    @Test
    public void detailTaboosSimilarDrugsAndCollect() {
        login();
        MainActivity main = home();
        main.findViewById(R.id.ll_home_to_search).performClick();
        SeachActivity seach = next(main, SeachActivity.class);
        ((TextView) seach.findViewById(R.id.de_search)).setText("复方");
        seach.findViewById(R.id.tv_to_search).performClick();
        // The search for 复方 yields a single row, the drug opened next.
        waitFor("the drug found", () -> rows(seach.findViewById(R.id.swipe_target)) == 1);
        tapRow(seach.findViewById(R.id.swipe_target), 0);
        DrugDetialsActivity detail = next(seach, DrugDetialsActivity.class);
        waitFor("the detail", () -> texts(detail).contains("复方氨酚烷胺片"));
        assertTrue(texts(detail).containsAll(List.of("湘江制药有限公司", "12片/盒", "口服，一次1片，一日2次", "忌辛辣油腻")));

        // 禁忌：4 列，点一格看说明
        GridView taboos = detail.findViewById(R.id.drug_detials_mygridview);
        assertEquals(2, taboos.getAdapter().getCount());
        // performItemClick needs a view, so the adapter builds one for position 1, the second
        // taboo, whose title and note the dialog then shows.
        taboos.performItemClick(taboos.getAdapter().getView(1, null, taboos), 1, 1);
        View dialog = dialog().getWindow().getDecorView();
        assertEquals("驾驶慎用", ((TextView) dialog.findViewById(R.id.view_taboo_details_tv_title)).getText().toString());
        assertEquals("服药后可能嗜睡", ((TextView) dialog.findViewById(R.id.view_taboo_details_tv_content)).getText().toString());
        // Dismissed so the dialog does not stay over the tab tapped next.
        dialog().dismiss();

        detail.findViewById(R.id.drug_detials_ll_nursing).performClick();
        assertTrue(texts(detail).containsAll(List.of("注意休息，多饮水", "保持心情舒畅", "避免剧烈运动")));

        // 同类药物：前 3 条，更多看全部
        View similar = detail.findViewById(R.id.drug_detials_recyclerview_similar_drugs);
        // Only the first three similar drugs are shown here; the full list opened below holds
        // four.
        waitFor("similar drugs", () -> rows(similar) == 3);
        detail.findViewById(R.id.drug_detials_tv_drug_more).performClick();
        DrugListActivity all = next(detail, DrugListActivity.class);
        waitFor("all similar drugs", () -> rows(all.findViewById(R.id.swipe_target)) == 4);
        // SimilarDrugsActivity（空页面）没有代码启动：宿主打开
        assertTrue(texts(start(SimilarDrugsActivity.class)).contains("同类药品"));

        // 收藏：服务器确认后图标变蓝，再打开仍是已收藏；取消后变回
        detail.findViewById(R.id.drug_detial_img_collect).performClick();
        waitFor("collected", () -> icon(detail) == R.drawable.collection_icon_blue);
        // A copy of the intent is used for both reopenings, leaving the detail's own intent as it
        // is.
        Intent again = new Intent(detail.getIntent());
        DrugDetialsActivity reopened = start(DrugDetialsActivity.class, again);
        waitFor("collected on the server", () -> icon(reopened) == R.drawable.collection_icon_blue);
        reopened.findViewById(R.id.drug_detial_img_collect).performClick();
        waitFor("uncollected", () -> icon(reopened) == R.drawable.collection_icon_black);
        DrugDetialsActivity third = start(DrugDetialsActivity.class, again);
        waitFor("uncollected on the server", () -> icon(third) == R.drawable.collection_icon_black);
    }

    /** Collecting needs a login: without one the collect icon opens Login; an expired one closes My collections. */
    @Test
    public void collectingWithoutLoginOpensLogin() {
        // Drug 1 is opened with no login at all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrugDetialsActivity.class).putExtra("id", "1").putExtra("action", "list");
        DrugDetialsActivity detail = start(DrugDetialsActivity.class, intent);
        detail.findViewById(R.id.drug_detial_img_collect).performClick();
        next(detail, LoginActivity.class);
        // The detail finishes itself once the server refuses the request made without a token.
        waitFor("the server's refusal", detail::isFinishing);

        login();
        // Clearing the server's tokens makes the stored login stale, so the next request is
        // answered as expired.
        server().tokens.clear();
        MyCollectionActivity collections = start(MyCollectionActivity.class);
        waitFor("the expired login", collections::isFinishing);
        assertEquals("登录已过期，请重新登录", toast());
        next(collections, LoginActivity.class);
    }

    /**
     * Returns 0 when no drawable is set, otherwise the resource id the drawable was created from,
     * to compare with the collection icons.
     */
    private static int icon(DrugDetialsActivity detail) {
        ImageView collect = detail.findViewById(R.id.drug_detial_img_collect);
        return collect.getDrawable() == null ? 0 : shadowOf(collect.getDrawable()).getCreatedFromResId();
    }
}
