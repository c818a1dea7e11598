package com.alnoren.main.listener;

public interface WayBillResultListener {
    void onSuccess(String json);

    void onFail(String msg);
}
