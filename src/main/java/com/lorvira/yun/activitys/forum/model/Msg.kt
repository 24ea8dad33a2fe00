package com.lorvira.yun.activitys.forum.model

// 消息实体
data class Msg(var person: String,var msg: String, var date: String)
