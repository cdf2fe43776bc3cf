/*
 * Drives the search screen and checks the history that RecordDao and RecordStoreDao keep in the
 * local database. The first test starts from Home, searches drugs and then clinics on the second
 * tab, and checks that each tab writes its own store. The second test opens the screen as the drug
 * catalogue does and searches blank, repeated and new words. It then checks the order of the
 * stored history, restarts the screen to see the history as tags, and searches from a tag before
 * clearing the history through the confirm dialog.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornelin.DrugTestCase;
import com.nornelin.R;
import com.nornelin.bean.RecordBean;
import com.nornelin.database.dao.RecordDao;
import com.nornelin.database.dao.RecordStoreDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Search with local history, and the history rules of RecordDao. */
public class SeachActivityTest extends DrugTestCase {

    /** From Home, drugs and clinics are found by the words typed, and each tab keeps its own history. */
    @Test
    public void searchDrugsAndClinicsFromHome() {
        // Login comes before Home is shown.
        login();
        MainActivity main = home();
        main.findViewById(R.id.ll_home_to_search).performClick();
        SeachActivity seach = next(main, SeachActivity.class);

        search(seach, "片");
        View drugs = seach.findViewById(R.id.swipe_target);
        // "片" matches two drugs.
        waitFor("drug results", () -> rows(drugs) == 2);
        // An empty prefix lists every stored keyword.
        assertEquals(List.of("片"), names(RecordDao.getInstance(seach).searchRecords("")));
        tapRow(drugs, 1);
        Intent detail = shadowOf(seach).getNextStartedActivity();
        assertEquals(DrugDetialsActivity.class.getName(), detail.getComponent().getClassName());
        // The second result row opens the drug with id "4", in "list" mode.
        assertEquals("4", detail.getStringExtra("id"));
        assertEquals("list", detail.getStringExtra("action"));

        // The clinic tab is selected before searching, so this search goes to clinics.
        seach.findViewById(R.id.rl_clinik).performClick();
        search(seach, "康宁");
        View clinics = seach.findViewById(R.id.search_history_recyclerview_clinic);
        waitFor("clinic results", () -> rows(clinics) == 1);
        assertTrue(texts(seach).contains("康宁诊所"));
        // The clinic keyword is kept by RecordStoreDao, apart from the drug history.
        assertEquals(List.of("康宁"), names(RecordStoreDao.getInstance(seach).searchStores("")));
    }

    /** Drug history as RecordDao writes it: a keyword once, newest first; a tag searches again; 清除 empties it. */
    @Test
    public void drugHistoryOrderTagsAndClear() {
        // 药品目录的搜索按钮这样打开：type 2
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeachActivity.class).putExtra("type", 2);
        SeachActivity seach = start(SeachActivity.class, intent);
        // Whitespace only counts as empty: a prompt toast appears and no search runs.
        search(seach, "  ");
        assertEquals("请输入搜索药品", toast());
        String[] searches = {"片", "胶囊", "片"};
        int[] found = {2, 1, 2};
        for (int i = 0; i < searches.length; i++) {
            // Copied into a local so the lambda below can capture it.
            int count = found[i];
            search(seach, searches[i]);
            waitFor("the search of " + searches[i], () -> rows(seach.findViewById(R.id.swipe_target)) == count);
        }
        // "片" was searched twice but is stored once, and the list comes out as 胶囊 then 片.
        assertEquals(List.of("胶囊", "片"), names(RecordDao.getInstance(seach).searchRecords("")));

        // A new screen with the same intent reads the history back from the database.
        SeachActivity again = start(SeachActivity.class, intent);
        // Gives the screen time to load the stored history.
        idleFor(300);
        ViewGroup tags = again.findViewById(R.id.search_history_flowlayout);
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_rl_search_history).getVisibility());
        assertEquals(2, tags.getChildCount());
        assertEquals("胶囊", ((TextView) tags.getChildAt(0)).getText().toString());
        // The second tag is "片", which finds two drugs again.
        tags.getChildAt(1).performClick();
        waitFor("the tag's search", () -> rows(again.findViewById(R.id.swipe_target)) == 2);

        again.findViewById(R.id.iv_clear).performClick();
        // Clearing waits for confirmation in the common dialog.
        dialog().findViewById(R.id.commom_dialog_tv_submit).performClick();
        idleFor(300);
        assertTrue(RecordDao.getInstance(again).searchRecords("").isEmpty());
        // With no history left, the history block is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.search_rl_search_history).getVisibility());
    }

    /**
     * Search runs from the button, not from the keyboard, after the text is set.
     */
    private static void search(SeachActivity seach, String words) {
        ((TextView) seach.findViewById(R.id.de_search)).setText(words);
        seach.findViewById(R.id.tv_to_search).performClick();
    }

    /**
     * Reduces records to their keyword text so lists can be compared with List.of.
     */
    private static List<String> names(List<RecordBean> records) {
        List<String> out = new ArrayList<>();
        for (RecordBean r : records) out.add(r.getmRecordContent());
        return out;
    }
}
