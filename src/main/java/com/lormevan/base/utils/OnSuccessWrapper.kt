/*
 * Lets a Kotlin lambda serve as an OK.OnSuccess callback with untyped data, passing data and
 * message straight through.
 */
package com.lormevan.base.utils

import com.lorvira.yun.net.OK

/**
 * =================================
 * Adapts a Kotlin function to OK.OnSuccess
 * =================================
 */
internal class OnSuccessWrapper
constructor(private val function: (data: Any?, msg: String) -> Unit) : OK.OnSuccess<Any?> {
    override fun success(data: Any?, msg: String) {
        function.invoke(data, msg)
    }
}
