/*
 * Decides from resource string arrays whether a request URL gets the placeholder image or is
 * blocked; each call rereads its array and keeps no state.
 */
package core.web;

import android.content.Context;
import android.net.Uri;

import fenritro.zuowen3.R;

/**
 * 请求过滤：列表中的图片换成 assets 里的占位图，广告域名的请求一律拦截
 */
public class UrlFilter {
    /** assets 中的占位图 */
    public static String imageAsset = "placeholder.png";

    /** url 含有 arrays.xml 中 placeholder_image_parts 的某一项 */
    public static boolean matchesImage(Context context, String url) {
        for (String part : context.getResources().getStringArray(R.array.placeholder_image_parts)) {
            // Substring test on the whole URL, with case as given.
            if (url.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** url 的域名是 arrays.xml 中 blocked_hosts 的某一项或其子域名 */
    public static boolean isBlocked(Context context, String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String blocked : context.getResources().getStringArray(R.array.blocked_hosts)) {
            // The dot keeps near names out: with entry b.c, a.b.c matches but ab.c does not; the
            // host is lowercased, the entries are not.
            if (host.equals(blocked) || host.endsWith("." + blocked)) {
                return true;
            }
        }
        return false;
    }
}
