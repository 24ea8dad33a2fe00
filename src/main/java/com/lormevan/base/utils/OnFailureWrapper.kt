/*
 * Lets a Kotlin lambda serve as an OK.OnFailure callback, passing the error code and message
 * straight through unchanged.
 */
package com.lormevan.base.utils

import com.lorvira.yun.net.OK

/**
 * =================================
 * Adapts a Kotlin function to OK.OnFailure
 * =================================
 */
internal class OnFailureWrapper
constructor(private val function: (errorCode: Int, msg: String) -> Unit) : OK.OnFailure {
    override fun failure(errorCode: Int, msg: String) {
        function.invoke(errorCode, msg)
    }

}
