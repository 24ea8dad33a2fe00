package com.lormevan.base.utils

/**
 * Mixed into BaseInterface (PaintUtils: into the custom views); the app calls none of its members.
 */
interface BundleUtils
