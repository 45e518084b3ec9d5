package fenritro.zuowen3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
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
import android.webkit.WebHistoryItem;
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

public class HGHDongmanFragment extends Fragment
{

    public WebView webView;
    public View customView;
     public FrameLayout customViewContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FragmentChromeClient chromeClient;
    public int displayMode = 1;
    public String pageUrl = null;

    public HGHUVaTabActivity hostActivity;
    public HGHUQuitDialog quitDialog;
    public String currentUrl;

    public HGHDongmanFragment()
    {
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        hostActivity = (HGHUVaTabActivity) getActivity();
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_web, container, false);
        customViewContainer = view.findViewById(R.id.cg_customViewContainer);
        webView = view.findViewById(R.id.cg_playerWebView);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(getActivity().getFilesDir().getParent() + "/databases/");
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        } 

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 如果版本大于 jelly bean，在不須使用者互動情況下，使video播放
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        
 
        chromeClient = new FragmentChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new PageWebViewClient(this));
        
        pageUrl = HostConfig.getHost();
        webView.loadUrl("http://" + HostConfig.getHost());
        return view;
    }

 

    public class FragmentChromeClient extends WebChromeClient
    {
        public View videoLoadingProgressView;
        public Bitmap defaultVideoPoster;

        @Override
        public Bitmap getDefaultVideoPoster()
        {
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(), 
                        R.drawable.ref_fenritro_default_image);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView()
        {
            return videoLoadingProgressView;
        }

        @Override
        public void onHideCustomView()
        {	
            if (customView == null) {
                return;
            }

            hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Hide the custom view.
            customView.setVisibility(View.GONE);

            // Remove the custom view from its container.
            customViewContainer.removeView(customView);
            customView = null;
            customViewContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            
            // Show the content view.
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            if(pageUrl!=null && pageUrl.contains("m.leleketang.com")) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:");
                    buffer.append("function hideOther() {");
                        buffer.append("if(document.getElementsByClassName('uch_logo')[0])document.getElementsByClassName('uch_logo')[0].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('h_user_login')[0])document.getElementsByClassName('h_user_login')[0].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('uc_footer')[0])document.getElementsByClassName('uc_footer')[0].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('banner_box')[0])document.getElementsByClassName('banner_box')[0].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('composition_logo')[0])document.getElementsByClassName('composition_logo')[0].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('module_header ellipsis')[2])document.getElementsByClassName('module_header ellipsis')[2].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('module_header ellipsis')[3])document.getElementsByClassName('module_header ellipsis')[3].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('label')[0])document.getElementsByClassName('label')[0].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('sc_box').length>0){var box=document.getElementsByClassName('sc_box');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}");
                        buffer.append("if(document.getElementsByClassName('idiom_comment')[0])document.getElementsByClassName('idiom_comment')[0].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('riddle_comment')[0])document.getElementsByClassName('riddle_comment')[0].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('user_card_in_part')[1])document.getElementsByClassName('user_card_in_part')[1].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('my_cr_message_new poping')[0])document.getElementsByClassName('my_cr_message_new poping')[0].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('message_box')[0])document.getElementsByClassName('message_box')[0].innerHTML = '飞速更新中';");
                        buffer.append("if(document.getElementsByClassName('unlock_mask no_text_select')[0])document.getElementsByClassName('unlock_mask no_text_select')[0].style.display='none';");
                        buffer.append("if(document.getElementsByClassName('composition_bottom_center').length>0){box=document.getElementsByClassName('composition_bottom_center');" +
                                "if(box[0].getElementsByTagName('div').length>0){var portal=box[0].getElementsByTagName('div');" +
                                "if(portal[0])portal[0].style.display='none';}}");
                        buffer.append("if(document.getElementsByClassName('pinyin')[0])document.getElementsByClassName('pinyin')[0].style.display='none';");
                        buffer.append("if(document.getElementById('cat_4'))document.getElementById('cat_4').style.display='none';");
                        buffer.append("if(document.getElementById('cat_5'))document.getElementById('cat_5').style.display='none';");
                    buffer.append("}");
                view.loadUrl(buffer.toString());
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if(pageUrl!=null && pageUrl.contains("zw.chazidian.com")) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:");
                buffer.append("function hideOther() {");
                buffer.append("if(document.getElementsByClassName('header_top box')[0])document.getElementsByClassName('header_top box')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('position chao f14 c9')[0])document.getElementsByClassName('position chao f14 c9')[0].style.display='none';");
                buffer.append("if(document.getElementsByTagName('figure')[0])document.getElementsByTagName('figure')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('infofooer')[0])document.getElementsByClassName('infofooer')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('downshowa')[0])document.getElementsByClassName('downshowa')[0].style.display='none';");
                buffer.append("if(document.getElementsByTagName('iframe').length>0){var iframe=document.getElementsByTagName('iframe');for(var i = 0;i<(iframe.length);i++){iframe[i].style.display='none';}}");
                buffer.append("if(document.getElementsByClassName('crumbs').length>0){if(document.getElementsByClassName('advert-box').length>0){" +
                        "var box=document.getElementsByClassName('advert-box');" +
                        "for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}}");
                buffer.append("if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';");
                buffer.append("if(document.getElementById('pinglunList'))document.getElementById('pinglunList').style.display='none';");
                buffer.append("if(document.getElementsByClassName('x_user x_sp_botline')[0])document.getElementsByClassName('x_user x_sp_botline')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0])document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('playmenu')[0])document.getElementsByClassName('playmenu')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('cmt-input')[0])document.getElementsByClassName('cmt-input')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('ykplayer').length>0){if(document.getElementsByClassName('m_title').length>0){" +
                        "var box=document.getElementsByClassName('m_title');" +
                        "for(var i = 1;i<(box.length-3);i++){if(box[i])box[i].style.display='none';}}}");
                buffer.append("if(document.getElementsByClassName('x-noticeshow').length>0){" +
                        "var box=document.getElementsByClassName('x-noticeshow');" +
                        "if(box[0].getElementsByClassName('x-errortip').length>0){" +
                        "var item=box[0].getElementsByClassName('x-errortip');" +
                        "if(item[0].getElementsByTagName('span').length>0){" +
                        "var xem=item[0].getElementsByTagName('span');" +
                        "if(xem[0])xem[0].innerHTML = '飞速更新中，敬请期待！';}}}");
                buffer.append("if(document.getElementsByClassName('dx-form dx-form-a dx-form-style-1')[0])document.getElementsByClassName('dx-form dx-form-a dx-form-style-1')[0].style.display='none';");
                buffer.append("if(document.getElementById('tdx_fixed_box'))document.getElementById('tdx_fixed_box').style.display='none';");
                buffer.append("if(document.getElementsByTagName('footer')[0])document.getElementsByTagName('footer')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('top-xiazai-btn')[0])document.getElementsByClassName('top-xiazai-btn')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('artDown-fxd')[0])document.getElementsByClassName('artDown-fxd')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('l l-1')[0])document.getElementsByClassName('l l-1')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('header-1').length>0){box=document.getElementsByClassName('header-1');" +
                        "if(box[0].getElementsByTagName('h2').length>0||box[0].getElementsByClassName('f-3').length>0){var portal=box[0].getElementsByTagName('h2');var portal2=box[0].getElementsByClassName('f-3');" +
                        "if(portal[0])portal[0].style.display='none';" +
                        "if(portal2[0])portal2[0].style.display='none';}}");
                buffer.append("if(document.getElementsByClassName('sotoplogo')[0])document.getElementsByClassName('sotoplogo')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('public_footer')[0])document.getElementsByClassName('public_footer')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('public_footer_xiala')[0])document.getElementsByClassName('public_footer_xiala')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('jddiv').length>0){" +
                        "var box=document.getElementsByClassName('jddiv');" +
                        "for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}");

                buffer.append("}");
                view.loadUrl(buffer.toString());
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if(pageUrl!=null && pageUrl.contains("m.zuowen8.com")) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:");
                buffer.append("function hideOther() {");
                buffer.append("if(document.getElementsByClassName('m')[0])document.getElementsByClassName('m')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('r')[0])document.getElementsByClassName('r')[0].style.display='none';");
                buffer.append("if(document.getElementById('footer'))document.getElementById('footer').style.display='none';");
                buffer.append("if(document.getElementsByClassName('content_a')[0])document.getElementsByClassName('content_a')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('content_b')[0])document.getElementsByClassName('content_b')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('content_c')[0])document.getElementsByClassName('content_c')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('ar-author')[0])document.getElementsByClassName('ar-author')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('gfdb_btn').length>0){" +
                        "var box=document.getElementsByClassName('gfdb_btn');" +
                        "for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}");
                buffer.append("}");
                view.loadUrl(buffer.toString());
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if(pageUrl!=null && pageUrl.contains("www.zuowenol.com")) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:");
                buffer.append("function hideOther() {");
                buffer.append("if(document.getElementsByClassName('qk_index_yqlj')[0])document.getElementsByClassName('qk_index_yqlj')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('ft_wp')[0])document.getElementsByClassName('ft_wp')[0].style.display='none';");
                buffer.append("if(document.getElementById('jz52top'))document.getElementById('jz52top').style.display='none';");
                buffer.append("if(document.getElementsByClassName('rights')[0])document.getElementsByClassName('rights')[0].style.display='none';");
                buffer.append("}");
                view.loadUrl(buffer.toString());
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if(pageUrl==null || (pageUrl!=null && pageUrl.contains("m.t262.com"))) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:");
                buffer.append("function hideOther() {");
                buffer.append("if(document.getElementsByClassName('head_box')[0])document.getElementsByClassName('head_box')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('s_header')[0])document.getElementsByClassName('s_header')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('related_article')[0])document.getElementsByClassName('related_article')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('danyuan').length>0){box=document.getElementsByClassName('danyuan');" +
                        "if(box[0].getElementsByTagName('a').length>0){var portal=box[0].getElementsByTagName('a');" +
                        "if(portal[17])portal[17].style.display='none';" +
                        "if(portal[18])portal[18].style.display='none';" +
                        "if(portal[19])portal[19].style.display='none';}}");
                buffer.append("if(document.getElementsByClassName('header').length>0){var inner=document.getElementsByClassName('header');" +
                        "if(inner[0].getElementsByClassName('sidebar').length>0){var topb=inner[0].getElementsByClassName('sidebar');" +
                        "if(topb[0].getElementsByTagName('a').length>0){var btn=topb[0].getElementsByTagName('a');" +
                        "if(btn[0])btn[0].innerHTML = '作文大全';}}}");
                buffer.append("if(document.getElementsByClassName('main').length>0){if(document.getElementsByClassName('content').length>0){box=document.getElementsByClassName('content');" +
                        "if(box[0].getElementsByTagName('div').length>0){var portal=box[0].getElementsByTagName('div');" +
                        "if(portal[0])portal[0].style.display='none';" +
                        "if(portal[1])portal[1].style.display='none';" +
                        "if(portal[9])portal[9].style.display='none';}}");
                buffer.append("if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';");
                buffer.append("if(document.getElementsByTagName('div')[13])document.getElementsByTagName('div')[13].style.display='none';");
                buffer.append("if(document.getElementsByTagName('div')[14])document.getElementsByTagName('div')[14].style.display='none';");
                buffer.append("if(document.getElementsByTagName('div')[15])document.getElementsByTagName('div')[15].style.display='none';");
                buffer.append("if(document.getElementsByTagName('div')[16])document.getElementsByTagName('div')[16].style.display='none';");
                buffer.append("if(document.getElementsByTagName('div')[17])document.getElementsByTagName('div')[17].style.display='none';");
                buffer.append("if(document.getElementsByTagName('div')[18])document.getElementsByTagName('div')[18].style.display='none';");
                buffer.append("if(document.getElementsByClassName('download_fixed')[0])document.getElementsByClassName('download_fixed')[0].style.display='none';}");
                buffer.append("}");
                view.loadUrl(buffer.toString());
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            if(pageUrl!=null && pageUrl.contains("m.zww.com.cn")) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("javascript:");
                buffer.append("function hideOther() {");
                buffer.append("if(document.getElementsByClassName('top')[0])document.getElementsByClassName('top')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('bot')[0])document.getElementsByClassName('bot')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('location')[0])document.getElementsByClassName('location')[0].style.display='none';");
                buffer.append("if(document.getElementsByClassName('list_lit').length>0){" +
                        "if(document.getElementsByClassName('zw_title')[0])document.getElementsByClassName('zw_title')[0].style.display='none';}");
                buffer.append("if(document.getElementsByClassName('list_lit')[0])document.getElementsByClassName('list_lit')[0].style.display='none';");
                buffer.append("}");
                view.loadUrl(buffer.toString());
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {

        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
        {
            hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.GONE);

            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            customViewContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            customViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
        {
            Toast.makeText(hostActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }
    }

    public void hideCustomView()
    {
        chromeClient.onHideCustomView();
    }

    public boolean hasCustomView()
    {
        return customView != null;
    }
    

    public class FragmentWebViewClient extends WebViewClient
    {
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;
            String strUrl = url.toLowerCase();
            currentUrl = strUrl;
            if (UrlFilter.matchesImage(hostActivity, strUrl)) {
                try {
                    AssetManager manager = hostActivity.getAssets();
                    InputStream inputStream = manager.open(UrlFilter.imageAsset);
                    response = new WebResourceResponse("image/png", "UTF-8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return response;
            } else if (UrlFilter.isBlocked(hostActivity, strUrl)) {
                return new WebResourceResponse(null, null, null);
            }

            return super.shouldInterceptRequest(view, strUrl);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")|| url.startsWith("http://www.yygjuu.club/hmwwxx/")) {
                return true;
            }
            else if (url.startsWith("alipays:"))
            {
                return true;
            }
            else if (url.startsWith("qingtingfm://app:"))
            {
                return true;
            }
            else if (url.startsWith("http:") || url.startsWith("https:"))
            {
                return false;
            }
            // Otherwise allow the OS to handle it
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
    }


    public boolean handleBackKey(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;

            if (hasCustomView()) {
                hideCustomView();
            } else {
                if (webView.canGoBack()) {
                    if (webView.getVisibility() != View.GONE) {
                        WebBackForwardList currentList = webView.copyBackForwardList();
                        WebHistoryItem currentItem = currentList.getItemAtIndex(currentList.getCurrentIndex());
                        String url = currentItem.getUrl();
                        if (url.contains("tv.cctv.com/v/v3") || url.contains("tv.cctv.com/v/vs5") || url.contains("msite/prd/detail.html")) {
                            WebHistoryItem firstItem = currentList.getItemAtIndex(0);
                            String firstUrl = firstItem.getUrl();
                            webView.loadUrl(firstUrl);
                        } else {
                            webView.goBack();
                        }
                    } else { // 出错隐藏的页面：退回上一页并重新显示
                        webView.setVisibility(View.VISIBLE);
                        webView.goBack();
                    }
                }else{
                    showQuitDialog();
                }
                return true;
            }
        }
        return handled;
    }


    public final void showQuitDialog() {
        View quitLayout = getLayoutInflater().inflate(R.layout.quit_dialog,
                null);
        quitDialog = new HGHUQuitDialog(getActivity(), 0, 0, quitLayout,
                R.style.HGHU_Theme_QuitDialog, new HGHUQuitDialog.OnQuitClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.huangguanhui_cancelButton:
                        quitDialog.cancel();
                        break;
                    case R.id.huangguanhui_confirmButton:
                        System.exit(0);
                        break;

                    default:
                        break;
                }
            }
        });

        quitDialog.setCancelable(false);
        quitDialog.show();
    }
}
