/*
 * Base for the page tests: each test gets a freshly built and resumed activity, and pages are
 * reached by clicking their tab so they go through showPage as a user's tap would.
 */
package fenritro.zuowen3;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does; reaches each page through its tab. */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTestBase {
    /**
     * Must match the activity's page count.
     */
    static final int TABS = 3;
    HGHUVaTabActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(HGHUVaTabActivity.class).setup().get();
    }

    Fragment open(int tab) {
        activity.tabs[tab].performClick();
        return activity.shownPage;
    }

    static WebView webView(Fragment page) {
        if (page instanceof HGHUVaSubFragment) {
            return ((HGHUVaSubFragment) page).webView;
        }
        if (page instanceof HGHDongmanFragment) {
            return ((HGHDongmanFragment) page).webView;
        }
        // Anything that is not one of the first two page types is cast to the third, so other
        // fragments throw ClassCastException.
        return ((HGHKRQTJFragment) page).webView;
    }

    /**
     * Read from the Robolectric shadow, which keeps the client the page set on its WebView.
     */
    static WebViewClient client(Fragment page) {
        return shadowOf(webView(page)).getWebViewClient();
    }

    static WebChromeClient chrome(Fragment page) {
        return shadowOf(webView(page)).getWebChromeClient();
    }
}
