/*
 * Holds top-level constants for the forum screens: bundle keys, integer message codes and server
 * API paths. AddItemActivity uses PUBLISH_DYNAMIC and UPDATE.
 */
package com.lorvira.yun.activitys.forum

val DYNAMIC = "dynamic"
val DYNAMICS = "dynamics"
/**
 * Posted as the what of an EventBus Message after a publish succeeds.
 */
val UPDATE = 291
val NEW_DYNAMIC = 273//新发布一条动态
val NAME_COLOR = "#576C84"

val DYNAMIC_LIST = "/index.php/Api/Circle/getTrendsListApi"//获取动态列表
val MY_LIST = "/index.php/Api/Circle/getMyTrendsListApi"//获取我发布的动态列表
val PUBLISH_DYNAMIC = "/index.php/Api/Circle/createTrendsApi"//发布动态

val DELETE_DYNAMIC = "/index.php/Api/Circle/delectTrendsApi"//删除动态

val CALL = "/index.php/Api/Circle/createAgreeApi"//点赞

val UNCALL = "/index.php/Api/Circle/delectAgreeApi"//取消点赞

val COMMENT = "/index.php/Api/Circle/createCommentApi"//评论

val COMMENT_DELETE = "/index.php/Api/Circle/delectCommentApi"//删除评论

val HIDE_TIP = 123

val DYNAMIC_DETAIL = "/index.php/Api/Circle/getTrendsInfoApi"//获取动态详情

val ITEM_ID = "trend_id"

val BY_ID = "by_id"
