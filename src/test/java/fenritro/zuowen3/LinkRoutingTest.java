/*
 * Feeds URLs to each page's shouldOverrideUrlLoading, where true means the page handled the link
 * and false lets the WebView load it. Promotion links and some app schemes must be swallowed with
 * no activity started, links on the host must load, and one more app scheme is handed on as a
 * browsable view intent except on the third tab.
 */
package fenritro.zuowen3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;

public class LinkRoutingTest extends PageTestBase {
    /**
     * One row per tab index; each page swallows its own pair of links.
     */
    static final String[][] PROMOTIONS = {
            {"https://promo-one.example/page/1207.html", "http://promo-two.example/list/7"},
            {"https://jcyjzx.com/wwxx/1207ywsb.html", "http://www.yygjuu.club/hmwwxx/7"},
            {"https://jcyjzx.com/wwxx/1207ywsb.html", "http://www.yygjuu.club/hmwwxx/7"}};

    boolean route(Fragment page, String url) {
        return client(page).shouldOverrideUrlLoading(webView(page), url);
    }

    @Test
    public void swallowedLinksOtherAppLinksAndWebLinks() {
        for (int tab = 0; tab < TABS; tab++) {
            Fragment page = open(tab);
            for (String url : PROMOTIONS[tab]) {
                assertTrue(url, route(page, url));
            }
            assertTrue(route(page, "alipays://platformapi/startapp"));
            assertTrue(route(page, "qingtingfm://app:play/1"));
            // getNextStartedActivity takes the started intent off the queue, so null here means
            // none of the links above started anything.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(route(page, "https://m.t262.com/zuowen/1.html"));
            assertFalse(route(page, "http://m.t262.com/"));

            assertTrue(route(page, "weixin://dl/chat"));
            Intent handedOn = shadowOf(activity).getNextStartedActivity();
            if (page instanceof HGHKRQTJFragment) {
                assertNull(handedOn);
            } else {
                assertEquals(Intent.ACTION_VIEW, handedOn.getAction());
                assertEquals("weixin://dl/chat", handedOn.getDataString());
                assertTrue(handedOn.hasCategory(Intent.CATEGORY_BROWSABLE));
            }
        }
    }

    @Test
    public void krqtjPageLeavesNullAndSwallowsBlockedHosts() {
        Fragment page = open(2);
        // A null URL must be left to the WebView.
        assertFalse(route(page, null));
        assertTrue(route(page, "http://pos.baidu.com/s?id=1"));
    }
}
