/*
 * Declares an annotation that attaches an integer id to classes.
 */
package com.lorvira.yun.kotlin

import kotlin.annotation.AnnotationTarget

/**
 * Applying it to anything but a class fails compilation.
 */
@Target(AnnotationTarget.CLASS)
annotation class LayoutId(val id:Int)
