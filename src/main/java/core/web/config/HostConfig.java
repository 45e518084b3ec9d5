/*
 * Gives the one fixed site host, without scheme, that pages load.
 */
package core.web.config;

/**
 * 站点设置：各页面加载的站点域名（不含 http://）
 */
public class HostConfig {
    public static String getHost() {
        return "m.t262.com";
    }
}
