/*
 * Drives each page's WebChromeClient directly: showing a custom view must turn the activity
 * landscape, hide the WebView and put the view in a container under the page's root view, and
 * hiding must undo all of that and call the callback once. It also checks the poster, that an
 * alert becomes a toast and is confirmed, and that a second fullscreen request is refused while
 * one shows.
 */
package fenritro.zuowen3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FullscreenVideoTest extends PageTestBase {

    /**
     * Counts onCustomViewHidden calls so tests can see which request the page dismissed.
     */
    static class Callback implements WebChromeClient.CustomViewCallback {
        int hidden;

        @Override
        public void onCustomViewHidden() {
            hidden++;
        }
    }

    @Test
    public void videoGoesFullscreenAndBackPosterAndAlertShow() {
        for (int tab = 0; tab < TABS; tab++) {
            Fragment page = open(tab);
            WebView webView = webView(page);
            WebChromeClient chrome = chrome(page);
            View video = new View(activity);
            Callback callback = new Callback();
            chrome.onShowCustomView(video, callback);
            ViewGroup container = (ViewGroup) video.getParent();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            assertEquals(View.GONE, webView.getVisibility());
            assertEquals(View.VISIBLE, container.getVisibility());
            assertSame(page.getView(), container.getParent());

            chrome.onHideCustomView();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            assertEquals(View.VISIBLE, webView.getVisibility());
            assertEquals(View.GONE, container.getVisibility());
            // The container must also drop the video view, not only be hidden.
            assertEquals(0, container.getChildCount());
            assertEquals(1, callback.hidden);

            assertNotNull(chrome.getDefaultVideoPoster());
            boolean[] confirmed = {false};
            // The receiver runs when the page confirms the result, flipping confirmed[0].
            JsResult result = new JsResult(r -> confirmed[0] = true);
            assertTrue(chrome.onJsAlert(webView, "http://m.t262.com/", "alert " + tab, result));
            assertEquals("alert " + tab, ShadowToast.getTextOfLatestToast());
            assertTrue(confirmed[0]);
        }
    }

    @Test
    public void secondFullscreenRequestIsRefusedWhileOneShows() {
        for (int tab = 0; tab < TABS; tab++) {
            WebChromeClient chrome = chrome(open(tab));
            View first = new View(activity);
            Callback firstCallback = new Callback();
            Callback secondCallback = new Callback();
            chrome.onShowCustomView(first, firstCallback);
            // Expected to be turned away at once through its own callback, leaving the first view
            // the container's only child.
            chrome.onShowCustomView(new View(activity), secondCallback);
            assertEquals(1, secondCallback.hidden);
            assertEquals(0, firstCallback.hidden);
            assertEquals(1, ((ViewGroup) first.getParent()).getChildCount());
        }
    }
}
