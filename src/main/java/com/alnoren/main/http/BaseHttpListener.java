package com.alnoren.main.http;

public interface BaseHttpListener {
    void onStart();

    void onFinish();

    void onError(Throwable error);

    void onSuccess(String body);

    void onSuccessImagePath(String imagePath);
}
