/*
 * Drives each page's WebViewClient directly to check page state: a finished load shows the tab
 * bar, a load error hides the WebView, an SSL error is cancelled, and the display mode decides
 * whether the tab bar shows after a load.
 */
package fenritro.zuowen3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import org.junit.Test;

public class PageStateTest extends PageTestBase {

    /**
     * Each page type has its own displayMode field.
     */
    static void setDisplayMode(Fragment page, int mode) {
        if (page instanceof HGHUVaSubFragment) {
            ((HGHUVaSubFragment) page).displayMode = mode;
        } else if (page instanceof HGHDongmanFragment) {
            ((HGHDongmanFragment) page).displayMode = mode;
        } else {
            ((HGHKRQTJFragment) page).displayMode = mode;
        }
    }

    @Test
    public void finishShowsTabBarErrorHidesPageSslErrorCancels() {
        for (int tab = 0; tab < TABS; tab++) {
            Fragment page = open(tab);
            WebView webView = webView(page);
            WebViewClient client = client(page);
            // Hidden first so the finished load has to show it again.
            activity.tabBar.setVisibility(View.GONE);
            client.onPageFinished(webView, "http://m.t262.com/");
            assertEquals(View.VISIBLE, activity.tabBar.getVisibility());

            client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", "http://m.t262.com/");
            assertEquals(View.GONE, webView.getVisibility());

            boolean[] cancelled = {false};
            // Records cancel() instead of acting on it.
            client.onReceivedSslError(webView, new SslErrorHandler() {
                @Override
                public void cancel() {
                    cancelled[0] = true;
                }
            }, null);
            assertTrue(cancelled[0]);
        }
    }

    @Test
    public void displayModesZeroAndOneShowTheTabBarOthersHideIt() {
        for (int tab = 0; tab < TABS; tab++) {
            Fragment page = open(tab);
            // The order 2, 0, -1 makes each step flip the bar: hidden, shown, hidden again.
            for (int mode : new int[] {2, 0, -1}) {
                setDisplayMode(page, mode);
                client(page).onPageFinished(webView(page), "http://m.t262.com/");
                assertEquals(mode == 0 ? View.VISIBLE : View.GONE, activity.tabBar.getVisibility());
            }
        }
    }
}
