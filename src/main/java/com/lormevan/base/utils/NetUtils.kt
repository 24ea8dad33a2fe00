package com.lormevan.base.utils

import com.lorvira.yun.net.OK

/**
 * OK requests with Kotlin callbacks; kv alternates parameter names and values. The extension
 * forms take kv as CharSequence only to differ from the others on the JVM.
 */
interface NetUtils {

    @Suppress("UNCHECKED_CAST")
    fun <T> getReq(ok: OK<T>, cls: Class<T>, url: String, success: (T, String) -> Unit, fail: (Int, String) -> Unit, vararg kv: String) {
        ok.get(cls, url, OnSuccessWrapper { d, m -> success(d as T, m) } as OK.OnSuccess<T>, OnFailureWrapper(fail), *kv)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> postReq(ok: OK<T>, cls: Class<T>, url: String, success: (T, String) -> Unit, fail: (Int, String) -> Unit, vararg kv: String) {
        ok.post(cls, url, OnSuccessWrapper { d, m -> success(d as T, m) } as OK.OnSuccess<T>, OnFailureWrapper(fail), *kv)
    }

    fun <T> OK<T>.getReq(cls: Class<T>, url: String, success: (T, String) -> Unit, fail: (Int, String) -> Unit, vararg kv: CharSequence) {
        getReq(this, cls, url, success, fail, *kv.map { it.toString() }.toTypedArray())
    }

    fun <T> OK<T>.postReq(cls: Class<T>, url: String, success: (T, String) -> Unit, fail: (Int, String) -> Unit, vararg kv: CharSequence) {
        postReq(this, cls, url, success, fail, *kv.map { it.toString() }.toTypedArray())
    }
}
