package com.alnoren.main.entity.base.response;

public class ResultBean<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isOk() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
