// Stand-in for rxhttp's CacheMode (not served).
package rxhttp.wrapper.cahce;

public enum CacheMode {
    //先请求网络，失败后读缓存
    REQUEST_NETWORK_FAILED_READ_CACHE
}
