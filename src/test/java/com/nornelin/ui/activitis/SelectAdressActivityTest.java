/*
 * Seeds the cached region list in prefs with groups in unsorted letter order, opens the city
 * picker from Home, and reads each row as the adapter binds it. The check is that groups come out
 * in letter order B, C, G, X, Z, and that only the first city of a group shows the initial.
 */
package com.nornelin.ui.activitis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nornelin.AppTestCase;
import com.nornelin.R;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The city index: cities sorted by pinyin, each initial shown once above its group (多音字按地名读音). */
public class SelectAdressActivityTest extends AppTestCase {

    /**
     * 重庆 is listed under C, so the sort goes by each city's letter; both C cities share one
     * header, shown above 长沙 only.
     */
    @Test
    public void citiesStandUnderTheirPinyinInitials() {
        // 首页缓存的 region.list 的 list 部分
        PreferenceHelper.setRegionList(RuntimeEnvironment.getApplication(), "["
                + "{\"letter\":\"C\",\"list\":[{\"region_id\":197,\"region_name\":\"长沙\"},{\"region_id\":394,\"region_name\":\"重庆\"}]},"
                + "{\"letter\":\"Z\",\"list\":[{\"region_id\":198,\"region_name\":\"株洲\"}]},"
                + "{\"letter\":\"X\",\"list\":[{\"region_id\":230,\"region_name\":\"厦门\"}]},"
                + "{\"letter\":\"B\",\"list\":[{\"region_id\":52,\"region_name\":\"北京\"}]},"
                + "{\"letter\":\"G\",\"list\":[{\"region_id\":76,\"region_name\":\"广州\"}]}]");
        MainActivity main = start(MainActivity.class);
        // Runs the pending main-looper work so Home has settled before its address view is tapped.
        idleFor(0);
        main.findViewById(R.id.tv_now_address).performClick();
        SelectAdressActivity select = next(main, SelectAdressActivity.class);

        assertEquals(Arrays.asList("B 北京", "C 长沙", "重庆", "G 广州", "X 厦门", "Z 株洲"), rows(select.recyclerView));
    }

    /** Each row as the adapter binds it: "initial name" where the initial shows, else the name. */
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder of view type 0 is bound for each position, without layout, so every
            // row is read whatever the screen height.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, i);
            TextView initial = holder.itemView.findViewById(R.id.tv_zimu);
            String name = ((TextView) holder.itemView.findViewById(R.id.tv_city)).getText().toString();
            // E.g. "C 长沙" for the first C city, then "重庆" alone.
            rows.add(initial.getVisibility() == View.VISIBLE ? initial.getText() + " " + name : name);
        }
        return rows;
    }
}
