// Stand-in for the RxHttp class that rxhttp generates (not served): the called members over OkHttp and
// RxJava; a relative url goes to Urls.BaseUrl.
package rxhttp;

import com.alnoren.main.http.Urls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.*;
import okio.BufferedSink;
import okio.Okio;

public class RxHttp {
    private final Request.Builder request = new Request.Builder();
    private final JsonObject json;
    private final MultipartBody.Builder form;

    private RxHttp(String url, JsonObject json, MultipartBody.Builder form) {
        request.url(url.startsWith("http") ? url : Urls.BaseUrl + url);
        this.json = json;
        this.form = form;
    }

    public static RxHttp get(String url) { return new RxHttp(url, null, null); }

    public static RxHttp postJson(String url) { return new RxHttp(url, new JsonObject(), null); }

    public static RxHttp postForm(String url) {
        return new RxHttp(url, null, new MultipartBody.Builder().setType(MultipartBody.FORM));
    }

    public RxHttp addAll(String jsonObject) {
        JsonParser.parseString(jsonObject).getAsJsonObject().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
        return this;
    }

    public RxHttp addFile(String key, File file) {
        form.addFormDataPart(key, file.getName(), RequestBody.create(file, null));
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        if (value != null) request.addHeader(key, value);
        return this;
    }

    public Observable<String> asString() {
        return observe(() -> {
            try (Response response = execute()) {
                return response.body().string();
            }
        });
    }

    public Observable<String> asDownload(String destPath) {
        return observe(() -> {
            File file = new File(destPath);
            file.getParentFile().mkdirs();
            try (Response response = execute(); BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
            return destPath;
        });
    }

    private static Observable<String> observe(Callable<String> call) {
        return Observable.fromCallable(call).subscribeOn(Schedulers.io());
    }

    // Network failure with a cache mode set: the cached answer, if at most cacheValidTime old.
    private Response execute() throws IOException {
        if (json != null) request.post(RequestBody.create(json.toString(), MediaType.get("application/json")));
        if (form != null) request.post(form.build());
        Response response;
        try {
            response = RxHttpPlugins.client.newCall(request.build()).execute();
        } catch (IOException e) {
            if (RxHttpPlugins.cacheMode == null) throw e;
            request.cacheControl(new CacheControl.Builder().onlyIfCached()
                    .maxStale((int) RxHttpPlugins.cacheValidTime, TimeUnit.MILLISECONDS).build());
            response = RxHttpPlugins.client.newCall(request.build()).execute();
        }
        if (!response.isSuccessful()) {
            response.close();
            // A response with a failure status comes out here as a plain IOException naming the
            // code, whereas rxhttp raises its own HttpStatusCodeException.
            throw new IOException("HTTP " + response.code());
        }
        return response;
    }
}
