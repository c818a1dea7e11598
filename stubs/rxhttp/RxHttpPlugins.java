// Stand-in for rxhttp's RxHttpPlugins (not served): the OkHttp client and its cache.
package rxhttp;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    static OkHttpClient client = new OkHttpClient();
    static CacheMode cacheMode;
    static long cacheValidTime;

    public static void setCache(File directory, long maxSize, CacheMode mode, long validTime) {
        client = client.newBuilder().cache(new Cache(directory, maxSize)).build();
        cacheMode = mode;
        cacheValidTime = validTime;
    }
}
