/*
 * Callback contract the home presenter uses to reach its screen: it supplies a context and banner,
 * and receives toasts, counters, rank data and second-request results.
 */
package com.lorvira.yun.improve.home;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorvira.yun.base.BaseActivity;
import com.lorvira.yun.beans.HomeFirst;
import com.lorvira.yun.beans.HomeSecond;

public interface HomePageListener {
    void toast(String error);

    BaseActivity getCtx();

    BGABanner getBanner();

    void showConnerText(int myApplyCount, int approveCount);

    void showHomeSecond(HomeSecond.DataBean secondData);

    void showRankList(HomeFirst.DataBean.DeptStatsDataBean deptStatsData);
}
