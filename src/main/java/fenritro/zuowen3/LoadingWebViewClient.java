package fenritro.zuowen3;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * Adds tab-bar visibility and error handling on top of the fragment's filtering client.
 */
public class LoadingWebViewClient extends HGHUVaSubFragment.CustomWebViewClient {
    public final HGHUVaSubFragment fragment;

    public LoadingWebViewClient(HGHUVaSubFragment fragment) {
        // CustomWebViewClient is an inner class, so its constructor needs the fragment as its
        // enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (fragment.displayMode == 0 || fragment.displayMode == 1) {
            fragment.tabActivity.tabBar.setVisibility(View.VISIBLE);
        } else {
            fragment.tabActivity.tabBar.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }

    /**
     * 出错时处理
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Hidden page; the back key shows it again and goes back.
        fragment.webView.setVisibility(View.GONE);
    }

    /**
     * 网站ssl证书出错时取消加载
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
