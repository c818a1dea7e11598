package com.alnoren.main.http;

import com.alnoren.main.entity.base.response.ResultBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ParameterizedTypeImpl {

    public static <T> ResultBean<T> fromJsonObject(String json, Type type) {
        return new Gson().fromJson(json, TypeToken.getParameterized(ResultBean.class, type).getType());
    }
}
