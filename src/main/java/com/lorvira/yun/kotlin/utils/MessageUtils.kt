/*
 * Adds chainable setters for Message that are usable only inside implementers.
 */
package com.lorvira.yun.kotlin.utils

import android.os.Message

interface MessageUtils {
    /**
     * Returns the same Message so calls can be chained.
     */
    fun Message.setWhat(what: Int):Message {
        this.what = what
        return this
    }

    fun Message.setObj(obj:Any): Message {
        this.obj=obj
        return this
    }
}
