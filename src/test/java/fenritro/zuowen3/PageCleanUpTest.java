/*
 * Checks the script each page injects while loading: on progress it loads a hideOther function
 * chosen by the current host, then a loader that calls it every 100 ms. The choice is checked for
 * a table of hosts, and one site's script is run in Rhino against a fake document to check that it
 * hides what is present even when a paired element is missing.
 */
package fenritro.zuowen3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import java.util.ArrayList;
import java.util.List;

public class PageCleanUpTest extends PageTestBase {
    static final String INTERVAL = "javascript:setInterval(hideOther,100);";
    /** A page that holds one element of each pair that the chazidian script hides, then a logo. */
    static final String HALF_PAIRS_PAGE = "function node(kids){return {style:{},"
            + "getElementsByClassName:function(c){return kids[c]||[];},"
            + "getElementsByTagName:function(t){return kids[t]||[];}};}"
            + "var h2=node({}),btn=node({}),logo=node({});"
            + "var document=node({'header-1':[node({h2:[h2]})],'top-xiazai-btn':[btn],'sotoplogo':[logo]});"
            + "document.getElementById=function(){return null;};";

    /** What the page makes the WebView load while it reports progress. */
    List<String> progress(Fragment page) {
        List<String> loads = new ArrayList<>();
        // A recorder in place of the page's WebView: loadUrl only records, so nothing loads and
        // the page's own WebView is untouched.
        WebView recorder = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                loads.add(url);
            }
        };
        chrome(page).onProgressChanged(recorder, 50);
        return loads;
    }

    /**
     * Each page type keeps the host that picks the script in a field of its own.
     */
    static void setHost(Fragment page, String host) {
        if (page instanceof HGHUVaSubFragment) {
            ((HGHUVaSubFragment) page).pageUrl = host;
        } else if (page instanceof HGHDongmanFragment) {
            ((HGHDongmanFragment) page).pageUrl = host;
        } else {
            ((HGHKRQTJFragment) page).currentHost = host;
        }
    }

    @Test
    public void loadingPageInjectsTheHostsHideScriptThenRunsIt() {
        for (int tab = 0; tab < TABS; tab++) {
            List<String> loads = progress(open(tab));
            assertEquals(2, loads.size());
            assertTrue(loads.get(0).startsWith("javascript:function hideOther() {"));
            assertTrue(loads.get(0).contains("head_box"));
            assertEquals(INTERVAL, loads.get(1));
        }
    }

    @Test
    public void scriptIsChosenByTheHostAndFallsBackWhenNoHostIsSet() {
        // Host and a substring expected in the chosen script; the null row expects the configured
        // host's script, and a null mark means nothing is injected for that host.
        String[][] hostAndMark = {
                {"m.leleketang.com", "uch_logo"}, {"zw.chazidian.com", "header_top box"},
                {"m.zuowen8.com", "gfdb_btn"}, {"www.zuowenol.com", "qk_index_yqlj"},
                {"m.t262.com", "head_box"}, {null, "head_box"}, {"m.zww.com.cn", "list_lit"},
                {"other.example", null}};
        for (int tab = 0; tab < TABS; tab++) {
            Fragment page = open(tab);
            for (String[] site : hostAndMark) {
                setHost(page, site[0]);
                List<String> loads = progress(page);
                if (site[1] == null) {
                    assertTrue(loads.isEmpty());
                } else {
                    assertEquals(site[0], 2, loads.size());
                    assertTrue(site[0] + " on tab " + tab, loads.get(0).contains(site[1]));
                    assertEquals(INTERVAL, loads.get(1));
                }
            }
        }
    }

    @Test
    public void chazidianScriptHidesEachElementOfAHalfPresentPairAndGoesOn() {
        for (int tab = 0; tab < TABS; tab++) {
            Fragment page = open(tab);
            setHost(page, "zw.chazidian.com");
            // Drops the scheme prefix so Rhino receives plain JavaScript.
            String script = progress(page).get(0).substring("javascript:".length());
            try (Context cx = Context.enter()) {
                Scriptable scope = cx.initStandardObjects();
                // The fake page must come first so the script's document lookups resolve;
                // hideOther is then called once rather than on a timer.
                cx.evaluateString(scope, HALF_PAIRS_PAGE + script + ";hideOther();", "page", 1, null);
                Object hidden = cx.evaluateString(scope,
                        "[h2.style.display,btn.style.display,logo.style.display].join()", "check", 1, null);
                assertEquals("tab " + tab, "none,none,none", Context.toString(hidden));
            }
        }
    }
}
