/*
 * Declares an interface with no members.
 */
package com.lorvira.yun.kotlin.utils

/**
 * Implementing it adds no behaviour.
 */
interface TypeAlias {
}
