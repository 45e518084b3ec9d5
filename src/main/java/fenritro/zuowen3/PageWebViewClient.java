package fenritro.zuowen3;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class PageWebViewClient extends HGHDongmanFragment.FragmentWebViewClient {

    public final HGHDongmanFragment fragment;//内部引用

    public PageWebViewClient(HGHDongmanFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (fragment.displayMode == 0 || fragment.displayMode == 1) {
            fragment.hostActivity.tabBar.setVisibility(View.VISIBLE);
        } else {
            fragment.hostActivity.tabBar.setVisibility(View.GONE);
        }
        super.onPageFinished(webView, url);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        fragment.webView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }


}
