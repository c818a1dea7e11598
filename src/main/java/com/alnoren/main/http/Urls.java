/*
 * Holds request addresses: the base URL, paths added after it (as RxHttpConfig.post logs), and two
 * full page addresses for the agreement screens.
 */
package com.alnoren.main.http;

public class Urls {

    /**
     * 基础域名
     */
    public static final String BaseUrl = "https://www.shipper.example/nft-shipper-api";

    /**
     * app重要操作 打点
     */
    public static final String URL_DRIVER_APP_LOG = "/driver/app/log";

    /**
     * 查询当前最新版本
     */
    public static final  String URL_QUERY_UPDATE_VERSION = "/version/record/query";

    /**
     * 用户协议
     */
    public static final  String APP_USER_AGREEMENT = "https://www.shipper.example/nft-agreement/user-agreement.html";

    /**
     * 隐私协议
     */
    public static final  String APP_PRIVACY_CLAUSE = "https://www.shipper.example/nft-agreement/privacy-agreement.html";

}
