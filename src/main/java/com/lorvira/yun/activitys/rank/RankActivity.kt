package com.lorvira.yun.activitys.rank

/**
 * Path only, without scheme or host, so it needs a base URL.
 */
val rank_url  = "/index.php/Api/Stats/getRank"
