/*
 * Opens the drug catalogue and checks that the ranking and store lists follow the chosen category.
 * The first category gives four ranked drugs with their counts and three stores; tapping the third
 * category reloads both lists to one row each. 查看更多 then opens the drug list for that category,
 * whose single drug opens its detail.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.view.View;

import com.nornelin.DrugTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The catalogue shows categories, the ranking and the drug stores of the chosen category; 查看更多 lists them all. */
public class DrugIndexActivityTest extends DrugTestCase {

    @Test
    public void chosenCategoryRankingStoresAndMore() {
        login();
        // 没有代码启动药品目录：宿主用显式 Intent 打开
        DrugIndexActivity index = start(DrugIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), DrugIndexActivity.class));
        View categories = index.findViewById(R.id.drug_index_recyclerview_drug_classification);
        View ranking = index.findViewById(R.id.drug_index_recyclerview_index_ranking);
        View stores = index.findViewById(R.id.drug_index_recyclerview_drug_store);
        // Three categories, four ranked drugs and three stores must all be there before the texts
        // are read.
        waitFor("the first category", () -> rows(categories) == 3 && rows(ranking) == 4 && rows(stores) == 3);
        assertTrue(texts(index).containsAll(java.util.List.of("感冒用药", "复方氨酚烷胺片", "320次", "连花清瘟胶囊", "280次")));
        assertEquals(View.VISIBLE, index.findViewById(R.id.drug_index_ll_more_drug).getVisibility());

        tapRow(categories, 2);
        // The lists are replaced, not appended to, so each falls to one row for the third
        // category.
        waitFor("the third category", () -> rows(ranking) == 1 && rows(stores) == 1);
        assertTrue(texts(index).containsAll(java.util.List.of("阿司匹林肠溶片", "410次")));

        // The more link follows the chosen category, so the list holds that category's single
        // drug.
        index.findViewById(R.id.drug_index_ll_more_drug).performClick();
        DrugListActivity list = next(index, DrugListActivity.class);
        View drugs = list.findViewById(R.id.swipe_target);
        waitFor("the category's drugs", () -> rows(drugs) == 1);
        tapRow(drugs, 0);
        DrugDetialsActivity detail = next(list, DrugDetialsActivity.class);
        waitFor("the drug", () -> texts(detail).contains("阿司匹林肠溶片"));
    }
}
