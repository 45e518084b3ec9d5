/*
 * Feeds request URLs to each page's shouldInterceptRequest: listed image URLs must get the
 * placeholder PNG, blocked hosts an empty response, and all others null so the WebView loads them.
 */
package fenritro.zuowen3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import org.junit.Test;

public class RequestFilterTest extends PageTestBase {

    WebResourceResponse request(Fragment page, String url) {
        WebViewClient client = client(page);
        return client.shouldInterceptRequest(webView(page), url);
    }

    static void assertPlaceholder(WebResourceResponse response) throws Exception {
        assertEquals("image/png", response.getMimeType());
        assertEquals(0x89, response.getData().read()); // a PNG file's first byte
    }

    /**
     * A blocked request still gets a response object, only with no type and no data, unlike the
     * null that lets a request through.
     */
    static void assertEmpty(WebResourceResponse response) {
        assertNull(response.getMimeType());
        assertNull(response.getData());
    }

    @Test
    public void listedImageGetsPlaceholderBlockedHostGetsNothingOthersLoad() throws Exception {
        for (int tab = 0; tab < TABS; tab++) {
            Fragment page = open(tab);
            assertPlaceholder(request(page, "http://m.t262.com/ads/top.jpg"));
            assertEmpty(request(page, "http://pos.baidu.com/s?id=1"));
            assertNull(request(page, "http://m.t262.com/zuowen/1.html"));
        }
    }

    @Test
    public void filterIgnoresCaseCoversSubdomainsAndReadsOnlyTheHost() throws Exception {
        for (int tab = 0; tab < TABS; tab++) {
            Fragment page = open(tab);
            // An upper-case URL is still expected to match the image list.
            assertPlaceholder(request(page, "HTTP://M.T262.COM/ADS/TOP.JPG"));
            assertEmpty(request(page, "https://Sub.Pos.Baidu.com/s"));
            // The blocked name in the query alone, or as the tail of a longer label, must not
            // block.
            assertNull(request(page, "http://m.t262.com/?from=pos.baidu.com"));
            assertNull(request(page, "http://notpos.baidu.com/"));
        }
    }
}
