/*
 * Starts the five-star screen after a launch and checks its title and the H5 address its web view
 * loads. It then sends the back key twice to show that page history comes before closing the
 * screen.
 */
package com.nornelin.ui.activitis;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.nornelin.HomeTestCase;
import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FiveStarAuthenticationActivityTest extends HomeTestCase {

    /** The five-star page shows; back walks the page's own history before it closes the screen. */
    @Test
    public void pageAndItsHistory() {
        launch();
        FiveStarAuthenticationActivity page = start(FiveStarAuthenticationActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(texts(page).contains("五星认证"));
        assertEquals("https://app.healthportal.example/h5/#/clients/fivestar", shadowOf(web).getLastLoadedUrl());

        // a page further in: back goes back in the page
        shadowOf(web).setCanGoBack(true);
        // Robolectric's web view keeps no real history, so canGoBack is set on its shadow to
        // choose which branch the key handler takes.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // One goBack call with the screen still open shows the first press went to the page.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The same key event is reused; only the flag changes between the two presses.
        shadowOf(web).setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }
}
