/*
 * Gathers fifteen interfaces under one type, so a class that implements BaseInterface takes on all
 * their members through one supertype.
 */
package com.lorvira.yun.kotlin

import com.lormevan.base.utils.BmpUtils
import com.lormevan.base.utils.BundleUtils
import com.lormevan.base.utils.CollectUtils
import com.lormevan.base.utils.ContextUtils
import com.lormevan.base.utils.DensityUtils
import com.lormevan.base.utils.IOUtils
import com.lormevan.base.utils.NetUtils
import com.lormevan.base.utils.RVInterface
import com.lormevan.base.utils.RxPermissionUtils
import com.lormevan.base.utils.SPUtils
import com.lormevan.base.utils.StringUtils
import com.lormevan.base.utils.TextViewUtils
import com.lormevan.base.utils.ViewUtils
import com.lorvira.yun.kotlin.utils.MessageUtils
import com.lorvira.yun.kotlin.utils.TypeAlias

/**
 * It declares no members of its own. If a member with a body is inherited from more than one
 * parent, it must be overridden, so adding a parent can break compilation here or in implementing
 * classes.
 */
interface BaseInterface: SPUtils,TextViewUtils,StringUtils,BundleUtils,DensityUtils,ViewUtils,CollectUtils,BmpUtils,RxPermissionUtils,NetUtils,RVInterface,IOUtils,ContextUtils,TypeAlias,MessageUtils
