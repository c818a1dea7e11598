/*
 * Wraps RxHttp in static helpers for JSON post, get, login post, file download and multipart
 * upload, plus cancel and cache setup. Each helper builds a request, limits the whole stream to 10
 * seconds, switches results to the main thread and sends lifecycle events to an RxHttpListener.
 * The order is onStart when the chain is subscribed, then onSuccess or onSuccessImagePath, or
 * onError, then onFinish. Every helper except postLogin sends Constants.accessToken as
 * x-access-token. Each returns the live Disposable, which callers keep and pass to cancel.
 */
package com.alnoren.main.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.alnoren.main.constants.Constants;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpConfig {
    public static final String TAG = "RxHttpConfig";

    /**
     * object is turned into JSON by Gson, and addAll places those fields in the request body.
     */
    public static Disposable post(Object object, String url, final RxHttpListener listener) {
        String json = new Gson().toJson(object);
        Log.d(TAG, "params=====" + json);
        Log.d(TAG, "url ===" + Urls.BaseUrl + url);
        // A relative url goes to Urls.BaseUrl + url, as logged above.
        return RxHttp.postJson(url)
                .addAll(json)
                .addHeader("x-access-token", Constants.accessToken)
                .asString()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (listener != null) {
                        listener.onStart();
                    }
                })
                .doFinally(() -> {
                    if (listener != null) {
                        // doFinally runs after success, after error and after disposal, so a
                        // request stopped through cancel still gets onFinish.
                        listener.onFinish();
                    }
                })
                .subscribe(res -> {
                    if (listener != null) {
                        listener.onSuccess(res);
                    }
                }, error -> {
                    // The log and toast are inside the null check, so with a null listener a
                    // failure gives no log and no toast.
                    if (listener != null) {
                        listener.onError(error);
                        Log.e(TAG, error.toString());
                        ToastUtils.show(parseException(error));
                    }
                });
    }

    public static Disposable get(String url,final RxHttpListener listener) {
        // Same chain as post, but with no body; any query must already be part of url.
        return RxHttp.get(url).addHeader("x-access-token", Constants.accessToken)

                .asString()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (listener != null) {
                        listener.onStart();
                    }
                })
                .doFinally(() -> {
                    if (listener != null) {
                        listener.onFinish();
                    }
                })
                .subscribe(res -> {
                    if (listener != null) {
                        listener.onSuccess(res);
                    }
                }, error -> {
                    if (listener != null) {
                        listener.onError(error);
                        Log.e(TAG, error.toString());
                        ToastUtils.show(parseException(error));
                    }
                });
    }




    /**
     * 登录
     * @param object
     * @param url
     * @param listener
     * @return
     */
    public static Disposable postLogin(Object object, String url, final RxHttpListener listener) {
        String json = new Gson().toJson(object);
        // Sends no token header and logs nothing, so it works before syncUserData has stored a
        // token.
        return RxHttp.postJson(url)
                .addAll(json)
                .asString()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (listener != null) {
                        listener.onStart();
                    }
                })
                .doFinally(() -> {
                    if (listener != null) {
                        listener.onFinish();
                    }
                })
                .subscribe(res -> {
                    if (listener != null) {
                        listener.onSuccess(res);
                    }
                }, error -> {
                    if (listener != null) {
                        listener.onError(error);
                        Log.e(TAG, error.toString());
                        ToastUtils.show(parseException(error));
                    }
                });
    }

    /**
     * 下载图片
     *
     * @param url
     * @param listener
     * @return
     */
    public static Disposable downLoadFile(String url, String imagePath, final RxHttpListener listener) {
        // asDownload writes the response to imagePath and emits that path once at the end. Because
        // timeout covers the time until the first item, a download taking over 10 seconds ends in
        // onError.
        return RxHttp.get(url).addHeader("x-access-token", Constants.accessToken)
                .asDownload(imagePath)
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (listener != null) {
                        listener.onStart();
                    }
                })
                .doFinally(() -> {
                    if (listener != null) {
                        listener.onFinish();
                    }
                })
                .subscribe(image -> {
                    if (listener != null) {
                        // Goes to onSuccessImagePath instead of onSuccess, so no ResultBean
                        // parsing is tried on a file download.
                        listener.onSuccessImagePath(image);
                    }
                }, error -> {
                    if (listener != null) {
                        listener.onError(error);
                        Log.e(TAG, error.toString());
                        ToastUtils.show(parseException(error));
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param url
     * @param file
     * @param listener
     * @return
     */
    public static Disposable upload(String url, File file, final RxHttpListener listener) {
        // The file is sent as a multipart form part named "file"; as with downloads, the whole
        // upload must finish within the 10-second timeout.
        return RxHttp.postForm(url)
                .addFile("file", file)
                .addHeader("x-access-token", Constants.accessToken)
                .asString()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (listener != null) {
                        listener.onStart();
                    }
                })
                .doFinally(() -> {
                    if (listener != null) {
                        listener.onFinish();
                    }
                })
                .subscribe(res -> {
                    if (listener != null) {
                        listener.onSuccess(res);
                    }
                }, error -> {
                    if (listener != null) {
                        listener.onError(error);
                        Log.e(TAG, error.toString());
                        ToastUtils.show(parseException(error));
                    }
                });
    }


    /**
     * 取消请求
     *
     * @param disposable
     */
    public static void cancel(Disposable disposable) {
        // Skips null or already disposed handles; disposing a live one stops the request and runs
        // onFinish through doFinally.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    //初始化rxhttp
    public static void initRxHttpCache(Context mContext) {
        //初始化rxhttp缓存
        RxHttpPlugins.setCache(new File(mContext.getExternalCacheDir(), "RxHttpCache"),
                1024 * 1024 * 10, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                , TimeUnit.MINUTES.toMillis(5));
    }

    /**
     * 转换异常信息
     */
    private static String parseException(Throwable error) {
        // Builds the toast text shown by the error branches of every request helper.
        if (error instanceof URISyntaxException || error instanceof MalformedURLException) {
            return "网络不可用";
        } else if (error instanceof UnknownHostException) {
            return "网络不可用";
        } else if (error instanceof SocketTimeoutException) {
            return "网络不可用";
        }
        return "网络不可用";
    }

}
