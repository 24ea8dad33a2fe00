package com.lorvira.yun.activitys.rank

/**
 * The company or department the ranking is narrowed to; an empty departmentId means the whole company.
 */
class Company(val name: String, val departmentId: String)
