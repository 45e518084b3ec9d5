/*
 * Checks the start state and tab switching: three tabs with wording, the first page shown at
 * start, and each tab showing its own page, hiding the previous one and loading the scheme plus
 * HostConfig's host with no trailing slash.
 */
package fenritro.zuowen3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;

public class StartAndTabsTest extends PageTestBase {

    @Test
    public void startShowsThreeWordedTabsAndTheFirstPageLoadingTheHost() {
        ViewGroup bar = (ViewGroup) activity.tabBar;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(TABS, bar.getChildCount());
        for (int i = 0; i < TABS; i++) {
            assertFalse(((TextView) bar.getChildAt(i)).getText().toString().trim().isEmpty());
        }
        assertTrue(activity.shownPage instanceof HGHUVaSubFragment);
        assertEquals("http://m.t262.com", shadowOf(webView(activity.shownPage)).getLastLoadedUrl());
    }

    @Test
    public void eachTabShowsItsOwnPageLoadingTheHost() {
        Class<?>[] pages = {HGHUVaSubFragment.class, HGHDongmanFragment.class, HGHKRQTJFragment.class};
        Fragment previous = activity.shownPage;
        // Ending on tab 0 revisits a page already added, which showPage must show again rather
        // than add.
        for (int tab : new int[] {1, 2, 0}) {
            Fragment page = open(tab);
            assertEquals(pages[tab], page.getClass());
            assertTrue(page.isVisible());
            // The page shown before the click must now be hidden, not removed.
            assertTrue(previous.isHidden());
            assertTrue(activity.tabs[tab].isSelected());
            assertEquals("http://m.t262.com", shadowOf(webView(page)).getLastLoadedUrl());
            previous = page;
        }
    }
}
