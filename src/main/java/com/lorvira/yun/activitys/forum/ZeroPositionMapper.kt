/*
 * Maps every position to 0 and ignores its argument.
 */
package com.lorvira.yun.activitys.forum

object ZeroPositionMapper : (Int) -> Int {
    override fun invoke(pos: Int): Int {
        return 0
    }
}
