package com.lorvira.yun.net;

import com.google.gson.internal.$Gson$Types;
import com.lorvira.yun.utils.L;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of a NetWork request. mType is T as written in the anonymous subclass
 * ("new ResultCallback<Bean>() {...}"); the "data" of a success answer is parsed into it (or
 * handed over as text when T is String or not given).
 */
public abstract class ResultCallback<T> {

    public Type mType;

    public ResultCallback() {
        mType = typeArgument(getClass());
    }

    private static Type typeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return String.class;
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    public abstract void onResult(T response);

    /** The request failed (no answer, or an empty one). */
    public void onError(String msg) {
        L.e("ResultCallback", "onError: " + msg);
    }

    /** The server answered with another code than success; data is its "data" as text or null. */
    public void onStatus(String data, String code, String msg) {
        L.e("ResultCallback", "onStatus: " + code + " " + msg);
    }
}
