/*
 * Base callback for RxHttpConfig. onSuccess parses the body as a ResultBean of the subclass's type
 * argument and calls success with its data, or fail with its code and message. fail shows a toast
 * unless notHandleFail is set.
 */
package com.alnoren.main.http;

import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.alnoren.main.entity.base.response.ResultBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class RxHttpListener<T> implements BaseHttpListener {
    public static final String TAG = "RxHttpListener";
    private boolean notHandleFail = false;

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onSuccess(String body) {
        try {
            Log.d(TAG, "onSuccess: "+body);
            // T is read from the subclass's declared superclass, so a subclass must name a
            // concrete type, e.g. new RxHttpListener<Foo>() {}. A raw subclass fails the cast and
            // ends in fail(-1, ...), as does any exception thrown inside success.
            Type type = getClass().getGenericSuperclass();
            Type t = ((ParameterizedType) type).getActualTypeArguments()[0];
            ResultBean<T> result = ParameterizedTypeImpl.fromJsonObject(body, t);
            if (result.isOk()) {
                success(result.getData());
            } else {
                fail(result.getCode(), result.getMsg());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            fail(-1, "网络异常");
        }
    }

    @Override
    public void onSuccessImagePath(String imagePath) {
        try {
            returnImagePath(imagePath);
        } catch (Throwable e) {
            e.printStackTrace();
            fail(-1, "网络异常");
        }
    }

    public void returnImagePath(String imagePath) {

    }



    /**
     * Shows msg unless notHandleFail is set.
     */
    public void fail(int code, String msg) {
        // With notHandleFail set, both server errors and parse errors stay silent unless a
        // subclass overrides fail.
        if (notHandleFail){
            return;
        }
        ToastUtils.show(msg);
    }

    public boolean isNotHandleFail() {
        return notHandleFail;
    }

    /**
     * 不处理错误
     *
     * @param notHandleFail
     */
    public void setNotHandleFail(boolean notHandleFail) {
        this.notHandleFail = notHandleFail;
    }

    public abstract void success(T t);




}
