/*
 * Holds a day, month, year and info entry, or a year with an isYear flag. The init block runs
 * before either constructor body, so fields a constructor skips stay empty, false or 0.
 */
package com.lorvira.yun.activitys.forum.model

class MyPZ {
    var day: String
    var month: String
    var info: String
    var year: Int = 0
    var isYear: Boolean

    init {
        day = ""
        month = ""
        info = ""
        isYear = false
    }

    constructor(year: Int, isYear: Boolean) {
        this.year = year
        this.isYear = isYear
    }

    constructor(day: String, month: String, year: Int, info: String) {
        this.day = day
        this.month = month
        this.year = year
        this.info = info
    }
}
