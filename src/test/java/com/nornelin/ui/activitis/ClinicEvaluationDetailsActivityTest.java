/*
 * Drives the clinic review list two ways: from a clinic page through its 更多评价 link, and directly
 * with a clinic_id extra. The first test checks one review row's masked name, text, time, doctor
 * reply and follow-up, then opens that review's second picture in the viewer. The second test
 * loads past the last page and then checks that a further load-more changes nothing.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nornelin.ClinicTestCase;
import com.nornelin.R;
import com.nornelin.ui.widget.pictureivewer.PicViewerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** All reviews of a clinic, with their pictures, replies and follow-ups, page by page. */
public class ClinicEvaluationDetailsActivityTest extends ClinicTestCase {

    @Test
    public void readsAllReviewsFromTheClinicPage() {
        OutPatientActivity clinic = outPatient(clinicTab(), 1);
        // The clinic page must show its three-review count first, so the 更多评价 link is on screen
        // when clickText searches the decor view.
        waitFor("the first reviews", () -> texts(clinic).contains("（3条）"));
        clickText(clinic.getWindow().getDecorView(), "更多评价");
        ClinicEvaluationDetailsActivity reviews = next(clinic, ClinicEvaluationDetailsActivity.class);
        RecyclerView list = reviews.findViewById(R.id.swipe_target);
        // Ten rows mean the first page has arrived; row 1 is then the review whose texts are
        // checked next.
        waitFor("ten reviews", () -> list.getAdapter().getItemCount() == 10);
        View review = row(list, 1);
        // 用户名只留首字；医生回复与用户追评各自显示
        assertTrue(textsOf(review).toString(), textsOf(review).containsAll(
                List.of("吴*", "补牙不疼，医生手法很轻。", "2019-03-04 10:00:00", "谢谢认可！", "复查也很顺利。")));
        GridView pictures = review.findViewById(R.id.clinic_evaluation_details_mygridview);
        // Position 1 is the second of the row's two pictures, so the viewer's one-based index
        // label reads 2/2.
        pictures.performItemClick(null, 1, 1);
        PicViewerActivity viewer = next(reviews, PicViewerActivity.class);
        assertEquals("2/2", ((android.widget.TextView) viewer.findViewById(R.id.pic_viewer_tv_index)).getText().toString());
    }

    @Test
    public void pagingPastTheEndStops() {
        ClinicEvaluationDetailsActivity reviews = start(ClinicEvaluationDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClinicEvaluationDetailsActivity.class).putExtra("clinic_id", "2"));
        RecyclerView list = reviews.findViewById(R.id.swipe_target);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        SwipeToLoadLayout swipe = reviews.findViewById(R.id.clinic_evaluation_details_swipeToLoadLayout);
        View footer = reviews.findViewById(R.id.swipe_load_more_footer);
        // Setting loadingMore asks for the next page; for clinic 2 nothing more comes back, so the
        // footer hides and the 没有更多数据 toast appears.
        swipe.setLoadingMore(true);
        waitFor("the end", () -> footer.getVisibility() == View.GONE);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // The toast count is kept so the second load-more can be shown to add no toast.
        int toasts = ShadowToast.shownToastCount();
        swipe.setLoadingMore(true); // 已到末页：不再请求
        // The looper is idled 500 ms so any request would have answered; the unchanged toast
        // count, ten rows and hidden footer then show no further page was fetched.
        idleFor(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, footer.getVisibility());
    }
}
