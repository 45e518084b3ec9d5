package fenritro.zuowen3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import core.web.UrlFilter;
import core.web.config.HostConfig;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fragment holding one WebView that opens the configured host, moves fullscreen video into
 * videoContainer and handles the back key. The attached activity must be an HGHUVaTabActivity,
 * because onAttach casts to it.
 */
public class HGHUVaSubFragment extends Fragment {
    /**
     * Non-null exactly while a fullscreen view from onShowCustomView is shown; hasCustomView and
     * the back key rely on this.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout videoContainer;
    public WebView webView;
    public CustomChromeClient chromeClient;
    /**
     * Holds the lower-cased URL of the latest request seen by shouldInterceptRequest.
     */
    public String lastRequestUrl;
    /**
     * Set to the start host without a scheme. Script choice in onProgressChanged keys off this
     * value, not the URL currently on screen.
     */
    public String pageUrl = null;
    /**
     * 0 or 1 keeps the tab bar visible after each page load; any other value hides it.
     */
    public int displayMode = 1;
    public HGHUVaTabActivity tabActivity;
    public HGHUQuitDialog quitDialog;

    public HGHUVaSubFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not an HGHUVaTabActivity.
        tabActivity = (HGHUVaTabActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hghuva_sub_fragment, container, false);
        videoContainer = view.findViewById(R.id.videoContainer);
        webView = view.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();

        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);//保存表单数据
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setGeolocationEnabled(true);
        // Geolocation data goes in the databases folder beside the app's files directory.
        webSettings.setGeolocationDatabasePath(getActivity().getFilesDir().getParent() + "/databases/");
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false); //不支持缩放
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不加载缓存内容
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // From JELLY_BEAN_MR1, false lets media start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Kept in a field because hideCustomView calls it directly.
        chromeClient = new CustomChromeClient();
        webView.setWebChromeClient(chromeClient);
        // LoadingWebViewClient extends CustomWebViewClient, so request interception and URL
        // overriding apply alongside tab-bar and error handling.
        webView.setWebViewClient(new LoadingWebViewClient(this));

        pageUrl = HostConfig.getHost();
        webView.loadUrl("http://" + HostConfig.getHost());
        return view;
    }

    /**
     * Does nothing when no fullscreen view is shown, because onHideCustomView returns early.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public boolean hasCustomView() {
        return customView != null;
    }

    /**
     * 按下返回键后的处理
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // when the fullscreen view is displayed, the back key shall exit
        // fullscreen view and switch back to normal view

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Order matters: leave fullscreen first, then step back in history, and only with no
            // history ask to quit. Every back press is consumed; other keys return false.
            if (hasCustomView()) {
                hideCustomView();
            } else if (webView.canGoBack()) {
                // GONE means onReceivedError hid the WebView.
                if (webView.getVisibility() != View.GONE) {
                    //如果为央视网播放页，执行以下代码
                    WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                    // URL of the entry now shown.
                    String url = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
                    if (url.contains("tv.cctv.com/v/v3") || url.contains("tv.cctv.com/v/vs5") || url.contains("m.qingting.fm/vchannels")) {
                        // For these player pages, going back loads the first history entry (index
                        // 0) as a new navigation instead of popping one entry.
                        webView.loadUrl(webBackForwardList.getItemAtIndex(0).getUrl());
                    } else {
                        webView.goBack();
                    }
                } else { //出错隐藏的页面：退回上一页并重新显示
                    // Shown again before goBack so the previous page is visible once it loads.
                    webView.setVisibility(View.VISIBLE);
                    webView.goBack();
                }
            } else {
                showQuitDialog();
            }
            return true;
        }

        return false;
    }


    /**
     * Inflates a new dialog on each call. The listener reads the quitDialog field, which is
     * assigned before show, so clicks always find it. Confirming ends the process with
     * System.exit(0), which skips the activity lifecycle callbacks.
     */
    public final void showQuitDialog() {
        View quitDialogLayout = getLayoutInflater().inflate(R.layout.hghuva_quit_layout, null);
        quitDialog = new HGHUQuitDialog(getActivity(), 0, 0, quitDialogLayout, R.style.quitDialog, new HGHUQuitDialog.OnQuitClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.quit_cancel:
                        quitDialog.cancel();
                        break;
                    case R.id.quit_ok:
                        System.exit(0);
                        break;
                }
            }
        });
        // Back and outside touches cannot dismiss it; only the two buttons close it.
        quitDialog.setCancelable(false);
        quitDialog.show();
    }


    /**
     * Custom webChromeClient
     */
    public class CustomChromeClient extends WebChromeClient {
        public View videoLoadingView;
        public Bitmap defaultVideoPoster;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape is requested and the WebView hidden before the check for an existing view.
            tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //全屏
            webView.setVisibility(View.GONE);
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The view and callback are stored so onHideCustomView can remove the view and report
            // back.
            videoContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // With nothing shown, this returns before touching orientation or the callback.
            if (customView == null) {
                return;
            }
            // hide the video view, remove it from video container
            tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The view is removed and customView cleared before the callback runs. The WebView
            // comes back last.
            customView.setVisibility(View.GONE);
            videoContainer.removeView(customView);
            customView = null;
            // Hide the video container in your activity
            videoContainer.setVisibility(View.GONE);
            // invoke the callback to inform the video player the video view is hidden
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // alert() text is shown as a long toast, not a dialog. confirm() must be called, or
            // the page's alert() call never returns. Returning true tells the WebView the alert
            // was handled.
            Toast.makeText(tabActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Runs on every progress update, so each update defines hideOther again and starts one
            // more 100 ms interval for the current page. Each element access is guarded because a
            // missing index yields undefined.
            if (pageUrl != null && pageUrl.contains("m.leleketang.com")) {
                //隐藏Logo
                view.loadUrl("javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('uch_logo')[0])" +
                        "document.getElementsByClassName('uch_logo')[0].style.display='none';" +
                        //登录后台，html5
                        "if(document.getElementsByClassName('h_user_login')[0])" +
                        "document.getElementsByClassName('h_user_login')[0].style.display='none';" +
                        //专有栏目
                        "if(document.getElementsByClassName('uc_footer')[0])" +
                        "document.getElementsByClassName('uc_footer')[0].style.display='none';" +
                        //广告条幅
                        "if(document.getElementsByClassName('banner_box')[0])" +
                        "document.getElementsByClassName('banner_box')[0].style.display='none';" +
                        //正上方专业图标
                        "if(document.getElementsByClassName('composition_logo')[0])" +
                        "document.getElementsByClassName('composition_logo')[0].style.display='none';" +
                        //上方虚线
                        "if(document.getElementsByClassName('module_header ellipsis')[2])" +
                        "document.getElementsByClassName('module_header ellipsis')[2].style.display='none';" +
                        "if(document.getElementsByClassName('module_header ellipsis')[3])" +
                        "document.getElementsByClassName('module_header ellipsis')[3].style.display='none';" +
                        //Label
                        "if(document.getElementsByClassName('label')[0])" +
                        "document.getElementsByClassName('label')[0].style.display='none';" +
                        //授课课件
                        "if(document.getElementsByClassName('sc_box').length>0){" +
                        "var box=document.getElementsByClassName('sc_box');" +
                        "for(var i = 0;i<(box.length);i++){" +
                        "if(box[i])" +
                        "box[i].style.display='none';" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('idiom_comment')[0])" +
                        "document.getElementsByClassName('idiom_comment')[0].style.display='none';" +
                        //只有B-icon
                        "if(document.getElementsByClassName('riddle_comment')[0])" +
                        "document.getElementsByClassName('riddle_comment')[0].style.display='none';" +
                        //儿童诗歌
                        "if(document.getElementsByClassName('user_card_in_part')[1])" +
                        "document.getElementsByClassName('user_card_in_part')[1].style.display='none';" +
                        //别的弹窗
                        "if(document.getElementsByClassName('my_cr_message_new poping')[0])" +
                        "document.getElementsByClassName('my_cr_message_new poping')[0].style.display='none';" +
                        "if(document.getElementsByClassName('message_box')[0])" +
                        "document.getElementsByClassName('message_box')[0].innerHTML = '飞速更新中';" +
                        //歇后语谜语
                        "if(document.getElementsByClassName('unlock_mask no_text_select')[0])" +
                        "document.getElementsByClassName('unlock_mask no_text_select')[0].style.display='none';" +
                        //歇后语底栏
                        "if(document.getElementsByClassName('composition_bottom_center').length>0){" +
                        "box=document.getElementsByClassName('composition_bottom_center');" +
                        "if(box[0].getElementsByTagName('div').length>0){" +
                        "var portal=box[0].getElementsByTagName('div');" +
                        "if(portal[0])" +
                        "portal[0].style.display='none';" +
                        "}" +
                        "}" +
                        //拼音识字
                        "if(document.getElementsByClassName('pinyin')[0])" +
                        "document.getElementsByClassName('pinyin')[0].style.display='none';" +
                        //栺5、6
                        "if(document.getElementById('cat_4'))" +
                        "document.getElementById('cat_4').style.display='none';" +
                        "if(document.getElementById('cat_5'))" +
                        "document.getElementById('cat_5').style.display='none';" +
                        "}");
                // Repeats every 100 ms so elements added after load are hidden too.
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            // Not an else-branch: if pageUrl matched several hosts, each script would run and the
            // last definition of hideOther would be the one called.
            if (pageUrl != null && pageUrl.contains("zw.chazidian.com")) {
                //隐藏Logo
                view.loadUrl("javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('header_top box')[0])" +
                        "document.getElementsByClassName('header_top box')[0].style.display='none';" +
                        //标题Logo
                        "if(document.getElementsByClassName('position chao f14 c9')[0])" +
                        "document.getElementsByClassName('position chao f14 c9')[0].style.display='none';" +
                        //图片
                        "if(document.getElementsByTagName('figure')[0])" +
                        "document.getElementsByTagName('figure')[0].style.display='none';" +
                        //底栏
                        "if(document.getElementsByClassName('infofooer')[0])" +
                        "document.getElementsByClassName('infofooer')[0].style.display='none';" +
                        //广告
                        "if(document.getElementsByClassName('download_card')[0])" +
                        "document.getElementsByClassName('download_card')[0].style.display='none';" +
                        "if(document.getElementsByClassName('downshowa')[0])" +
                        "document.getElementsByClassName('downshowa')[0].style.display='none';" +
                        //其他广告
                        "if(document.getElementsByTagName('iframe').length>0){" +
                        "var iframe=document.getElementsByTagName('iframe');" +
                        "for(var i = 0;i<(iframe.length);i++){" +
                        "iframe[i].style.display='none';" +
                        "}" +
                        "}" +
                        //评论区广告
                        "if(document.getElementsByClassName('crumbs').length>0){" +
                        "if(document.getElementsByClassName('advert-box').length>0){" +
                        "var box=document.getElementsByClassName('advert-box');" +
                        "for(var i = 0;i<(box.length);i++){" +
                        "if(box[i])" +
                        "box[i].style.display='none';" +
                        "}" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('logo')[0])" +
                        "document.getElementsByClassName('logo')[0].style.display='none';" +
                        "if(document.getElementById('pinglunList'))" +
                        "document.getElementById('pinglunList').style.display='none';" +
                        "if(document.getElementsByClassName('x_user x_sp_botline')[0])" +
                        "document.getElementsByClassName('x_user x_sp_botline')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0])" +
                        "document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0].style.display='none';" +
                        "if(document.getElementsByClassName('playmenu')[0])" +
                        "document.getElementsByClassName('playmenu')[0].style.display='none';" +
                        "if(document.getElementsByClassName('cmt-input')[0])" +
                        "document.getElementsByClassName('cmt-input')[0].style.display='none';" +
                        "if(document.getElementsByClassName('ykplayer').length>0){" +
                        "if(document.getElementsByClassName('m_title').length>0){" +
                        "var box=document.getElementsByClassName('m_title');" +
                        "for(var i = 1;i<(box.length-3);i++){" +
                        "if(box[i])" +
                        "box[i].style.display='none';" +
                        "}" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('x-noticeshow').length>0){" +
                        "var box=document.getElementsByClassName('x-noticeshow');" +
                        "if(box[0].getElementsByClassName('x-errortip').length>0){" +
                        "var item=box[0].getElementsByClassName('x-errortip');" +
                        "if(item[0].getElementsByTagName('span').length>0){" +
                        "var xem=item[0].getElementsByTagName('span');" +
                        "if(xem[0])" +
                        "xem[0].innerHTML = '飞速更新中，敬请期待！';" +
                        "}" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('dx-form dx-form-a dx-form-style-1')[0])" +
                        "document.getElementsByClassName('dx-form dx-form-a dx-form-style-1')[0].style.display='none';" +
                        //下载提示
                        "if(document.getElementById('tdx_fixed_box'))" +
                        "document.getElementById('tdx_fixed_box').style.display='none';" +
                        //foot
                        "if(document.getElementsByTagName('footer')[0])" +
                        "document.getElementsByTagName('footer')[0].style.display='none';" +
                        //动态下载栏
                        "if(document.getElementsByClassName('top-xiazai-btn')[0])" +
                        "document.getElementsByClassName('top-xiazai-btn')[0].style.display='none';" +
                        "if(document.getElementsByClassName('artDown-fxd')[0])" +
                        "document.getElementsByClassName('artDown-fxd')[0].style.display='none';" +
                        "if(document.getElementsByClassName('l l-1')[0])" +
                        "document.getElementsByClassName('l l-1')[0].style.display='none';" +
                        "if(document.getElementsByClassName('header-1').length>0){" +
                        "box=document.getElementsByClassName('header-1');" +
                        "if(box[0].getElementsByTagName('h2').length>0||box[0].getElementsByClassName('f-3').length>0){" +
                        "var portal=box[0].getElementsByTagName('h2');" +
                        "var portal2=box[0].getElementsByClassName('f-3');" +

                        "if(portal[0])" +
                        "portal[0].style.display='none';" +
                        "if(portal2[0])" +
                        "portal2[0].style.display='none';" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('sotoplogo')[0])" +
                        "document.getElementsByClassName('sotoplogo')[0].style.display='none';" +
                        "if(document.getElementsByClassName('public_footer')[0])" +
                        "document.getElementsByClassName('public_footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('public_footer_xiala')[0])" +
                        "document.getElementsByClassName('public_footer_xiala')[0].style.display='none';" +
                        "if(document.getElementsByClassName('jddiv').length>0){" +
                        "var box=document.getElementsByClassName('jddiv');" +
                        "for(var i = 0;i<(box.length);i++){" +
                        "if(box[i])" +
                        "box[i].style.display='none';" +
                        "}" +
                        "}" +
                        "}");
                // Same 100 ms repeat as above.
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            // Hides these page parts on this host.
            if (pageUrl != null && pageUrl.contains("m.zuowen8.com")) {
                view.loadUrl("javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('m')[0])" +
                        "document.getElementsByClassName('m')[0].style.display='none';" +
                        "if(document.getElementsByClassName('r')[0])" +
                        "document.getElementsByClassName('r')[0].style.display='none';" +
                        "if(document.getElementById('footer'))" +
                        "document.getElementById('footer').style.display='none';" +
                        "if(document.getElementsByClassName('content_a')[0])" +
                        "document.getElementsByClassName('content_a')[0].style.display='none';" +
                        "if(document.getElementsByClassName('content_b')[0])" +
                        "document.getElementsByClassName('content_b')[0].style.display='none';" +
                        "if(document.getElementsByClassName('content_c')[0])" +
                        "document.getElementsByClassName('content_c')[0].style.display='none';" +
                        "if(document.getElementsByClassName('ar-author')[0])" +
                        "document.getElementsByClassName('ar-author')[0].style.display='none';" +
                        "if(document.getElementsByClassName('gfdb_btn').length>0){" +
                        "var box=document.getElementsByClassName('gfdb_btn');" +
                        "for(var i = 0;i<(box.length);i++){" +
                        "if(box[i])" +
                        "box[i].style.display='none';" +
                        "}" +
                        "}" +
                        "}");
                // Same 100 ms repeat.
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            // Hides these page parts on this host.
            if (pageUrl != null && pageUrl.contains("www.zuowenol.com")) {
                view.loadUrl("javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('qk_index_yqlj')[0])" +
                        "document.getElementsByClassName('qk_index_yqlj')[0].style.display='none';" +
                        "if(document.getElementsByClassName('ft_wp')[0])" +
                        "document.getElementsByClassName('ft_wp')[0].style.display='none';" +
                        "if(document.getElementById('jz52top'))" +
                        "document.getElementById('jz52top').style.display='none';" +
                        "if(document.getElementsByClassName('rights')[0])" +
                        "document.getElementsByClassName('rights')[0].style.display='none';" +
                        "}");
                // Same 100 ms repeat.
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            // This branch also runs when pageUrl is null.
            if (pageUrl == null || pageUrl != null && pageUrl.contains("m.t262.com")) {
                view.loadUrl("javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('head_box')[0])" +
                        "document.getElementsByClassName('head_box')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footer')[0])" +
                        "document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('s_header')[0])" +
                        "document.getElementsByClassName('s_header')[0].style.display='none';" +
                        "if(document.getElementsByClassName('download_card')[0])" +
                        "document.getElementsByClassName('download_card')[0].style.display='none';" +
                        "if(document.getElementsByClassName('related_article')[0])" +
                        "document.getElementsByClassName('related_article')[0].style.display='none';" +
                        "if(document.getElementsByClassName('danyuan').length>0){" +
                        "box=document.getElementsByClassName('danyuan');" +
                        "if(box[0].getElementsByTagName('a').length>0){" +
                        "var portal=box[0].getElementsByTagName('a');" +
                        "if(portal[17])portal[17].style.display='none';" +
                        "if(portal[18])portal[18].style.display='none';" +
                        "if(portal[19])portal[19].style.display='none';" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('header').length>0){" +
                        "var inner=document.getElementsByClassName('header');" +
                        "if(inner[0].getElementsByClassName('sidebar').length>0){" +
                        "var topb=inner[0].getElementsByClassName('sidebar');" +
                        "if(topb[0].getElementsByTagName('a').length>0){" +
                        "var btn=topb[0].getElementsByTagName('a');" +
                        "if(btn[0])" +
                        "btn[0].innerHTML = '作文大全';" +
                        "}" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('main').length>0){" +
                        "if(document.getElementsByClassName('content').length>0){" +
                        "box=document.getElementsByClassName('content');" +
                        "if(box[0].getElementsByTagName('div').length>0){" +
                        "var portal=box[0].getElementsByTagName('div');" +
                        "if(portal[0])" +
                        "portal[0].style.display='none';" +
                        "if(portal[1])" +
                        "portal[1].style.display='none';" +
                        "if(portal[9])" +
                        "portal[9].style.display='none';" +
                        "}" +
                        "}" +
                        "if(document.getElementsByClassName('download_card')[0])" +
                        "document.getElementsByClassName('download_card')[0].style.display='none';" +
                        "if(document.getElementsByTagName('div')[13])" +
                        "document.getElementsByTagName('div')[13].style.display='none';" +
                        "if(document.getElementsByTagName('div')[14])" +
                        "document.getElementsByTagName('div')[14].style.display='none';" +
                        "if(document.getElementsByTagName('div')[15])" +
                        "document.getElementsByTagName('div')[15].style.display='none';" +
                        "if(document.getElementsByTagName('div')[16])" +
                        "document.getElementsByTagName('div')[16].style.display='none';" +
                        "if(document.getElementsByTagName('div')[17])" +
                        "document.getElementsByTagName('div')[17].style.display='none';" +
                        "if(document.getElementsByTagName('div')[18])" +
                        "document.getElementsByTagName('div')[18].style.display='none';" +
                        "if(document.getElementsByClassName('download_fixed')[0])" +
                        "document.getElementsByClassName('download_fixed')[0].style.display='none';" +
                        "}" +
                        "}");

                // Same 100 ms repeat.
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            // Hides these page parts on this host.
            if (pageUrl != null && pageUrl.contains("m.zww.com.cn")) {
                view.loadUrl("javascript:function hideOther() {" +
                        "if(document.getElementsByClassName('top')[0])" +
                        "document.getElementsByClassName('top')[0].style.display='none';" +
                        "if(document.getElementsByClassName('footer')[0])" +
                        "document.getElementsByClassName('footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('bot')[0])" +
                        "document.getElementsByClassName('bot')[0].style.display='none';" +
                        "if(document.getElementsByClassName('location')[0])" +
                        "document.getElementsByClassName('location')[0].style.display='none';" +
                        "if(document.getElementsByClassName('list_lit').length>0){" +
                        "if(document.getElementsByClassName('zw_title')[0])" +
                        "document.getElementsByClassName('zw_title')[0].style.display='none';" +
                        "}" +
                        "if(document.getElementsByClassName('list_lit')[0])" +
                        "document.getElementsByClassName('list_lit')[0].style.display='none';" +
                        "}");
                // Same 100 ms repeat.
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
        }

        public CustomChromeClient() {
            super();
        }

        /**
         * Page titles are ignored.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public View getVideoLoadingProgressView() {
            return videoLoadingView;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded on first use and cached for later calls.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(
                        getResources(), R.drawable.default_movie_poster);
            }
            return defaultVideoPoster;
        }
    }


    /**
     * Custom webViewClient
     */
    public class CustomWebViewClient extends WebViewClient {
        /**
         * Filters requests through UrlFilter and keeps non-web schemes out of the WebView.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse r = null;
            // Lower-cased first, so UrlFilter matching and lastRequestUrl only ever see lower
            // case.
            url = url.toLowerCase();
            lastRequestUrl = url;
            // The image check comes before the block check. A matched URL gets the asset PNG
            // instead. If the asset fails to open, r stays null, and returning null lets the
            // WebView load the original request.
            if (UrlFilter.matchesImage(tabActivity, url)) {
                try {
                    InputStream inputStream = tabActivity.getAssets().open(UrlFilter.imageAsset);
                    r = new WebResourceResponse("image/png", "UTF-8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return r;
            }
            if (UrlFilter.isBlocked(tabActivity, url)) {
                // Blocked requests get a response with no data instead of the network result.
                return new WebResourceResponse(null, null, null);
            }
            return super.shouldInterceptRequest(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the navigation, so these prefixes and schemes never open.
            if (url.startsWith("https://promo-one.example/page/1207.html")
                    || url.startsWith("http://promo-two.example/list/")
                    || url.startsWith("alipays:") || url.startsWith("qingtingfm://app:")) {
                return true;
            } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {

                }
                return true;
            }
            // Plain http and https URLs load in the WebView itself.
            return false;
        }
    }
}
