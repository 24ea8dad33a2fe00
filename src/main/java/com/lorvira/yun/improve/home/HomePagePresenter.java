/*
 * Supplies the home screen's static list data and runs its two network requests, pushing the
 * results back through HomePageListener. requestFirst fills the banner once and refreshes the
 * counters and rank list; requestSecond forwards its result whole. convertStrToDate turns a period
 * label into a start and end date string, which the caller can place in the map it passes to
 * requestSecond. The listener provides the context for every request, so it must stay valid while
 * requests are in flight.
 */
package com.lorvira.yun.improve.home;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.bumptech.glide.Glide;
import com.lorvira.yun.R;
import com.lorvira.yun.beans.HomeFirst;
import com.lorvira.yun.beans.HomeSecond;
import com.lorvira.yun.beans.RankItem;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.DensityUtils;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;
import com.lorvira.yun.utils.SDFUtils;
import com.lorvira.yun.utils.SPUtils;
import com.lorvira.yun.utils.TimeUtils;
import com.lorvira.yun.utils.WeekDayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HomePagePresenter {
  private HomePageListener listener;
  /**
   * Banner URLs gathered from the first response. They are added only while the banner is empty,
   * and the list is never cleared.
   */
  private List<String> networkImages = new ArrayList<>();

  public HomePagePresenter(HomePageListener listener) {
    this.listener = listener;
  }

  /**
   * Appends three rank placeholders to itemList on every call and returns that same list object,
   * not a copy.
   */
  public List<RankItem> getRankList() {
    itemList.add(new RankItem(" 1", "", "", "", ""));
    itemList.add(new RankItem(" 2", "", "", "", ""));
    itemList.add(new RankItem(" 3", "", "", "", ""));
    return itemList;
  }

  /**
   * Replaces jfywList with a fixed-size Arrays.asList list, so callers can setName on items but
   * add or remove throws UnsupportedOperationException.
   */
  public List<JFYW> getJFYWList() {
    jfywList = Arrays.asList(new JFYW("", "跟进"), new JFYW("", "面谈"), new JFYW("", "签委"),
            new JFYW("", "成交"), new JFYW("", "结单"));
    return jfywList;
  }

  /**
   * Same shape as getJFYWList, rebuilt on each call, with the second label set.
   */
  public List<JFYW> getZFYWList() {
    zifwList = Arrays.asList(new JFYW("", "跟进"), new JFYW("", "面谈"), new JFYW("", "待配资"),
            new JFYW("", "结单"), new JFYW("", "结单"));
    return zifwList;
  }


  List<RankItem> itemList = new ArrayList<>();
  List<JFYW> jfywList = new ArrayList<>();
  List<JFYW> zifwList = new ArrayList<>();

  /**
   * Holds a count string and a label; every instance built in this file has an empty count.
   */
  class JFYW {
    public JFYW(String num, String name) {
      this.num = num;
      this.name = name;
    }

    private String num;
    private String name;

    public String getNum() {
      return num;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * Maps positions 0 to 4 to a mipmap resource, with 3 and 4 sharing six_green; any other position
   * returns 0, which is not a valid resource id.
   */
  public int getSixLineShape(int pos) {
    int drawable = 0;
    switch (pos) {
      case 0:
        drawable = R.mipmap.six_yellow;
        break;
      case 1:
        drawable = R.mipmap.six_blue;
        break;
      case 2:
        drawable = R.mipmap.six_orange;
        break;
      case 3:
        drawable = R.mipmap.six_green;
        break;
      case 4:
        drawable = R.mipmap.six_green;
        break;
    }
    return drawable;
  }

  /**
   * 请求首页接口
   */
  public void requestFirst() {
    // The request uses the parameter map built by MapUtils from the context, and the response is
    // handled in onResult.
    L.d("Test", "请求了第一个接口...................");
    new NetWork<HomeFirst.DataBean>(listener.getCtx(), Constants.HOME_FIRST, new MapUtils(listener.getCtx()).get(),
            false, new ResultCallback<HomeFirst.DataBean>() {
      @Override
      public void onResult(HomeFirst.DataBean response) {
        // The banner is filled only when it has no items yet, so later responses do not change the
        // banner but still update the counters below.
        if (listener.getBanner().getItemCount() == 0) {
          if (response.getBunnerList() == null || response.getBunnerList().size() == 0) {
            // With no banner data, one local image is shown at full screen width and 140dp high,
            // scaled to fill and crop, with autoplay off.
            BGALocalImageSize localImageSize = new BGALocalImageSize(listener.getCtx().getResources().getDisplayMetrics().widthPixels, DensityUtils.dp2px
                    (listener.getCtx(), 140), listener.getCtx()
                    .getResources().getDisplayMetrics().widthPixels, DensityUtils.dp2px
                    (listener.getCtx(), 140));
            listener.getBanner().setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.mipmap.banner);
            listener.getBanner().setAutoPlayAble(false);
          } else {
            for (int i = 0; i < response.getBunnerList().size(); i++) {
              // The boolean read from "ref_audit_pass" picks the host: true gives HOST_ONLINE and
              // false gives HOST_AUDIT_PASS, and each pic_load path is appended to it.
              boolean isOnline = SPUtils.getBoolean(listener.getCtx(), "ref_audit_pass", false);
              String host = String.format("%s", isOnline ? Constants.HOST_ONLINE : Constants.HOST_AUDIT_PASS);
              String s = host + response.getBunnerList().get(i).getPic_load();
              networkImages.add(s);
            }
            listener.getBanner().setData(networkImages, null);
            // Each banner slot is loaded by Glide from its URL string, with the local banner image
            // shown while loading and on failure.
            listener.getBanner().setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> Glide.with(listener.getCtx())
                    .load(model).placeholder(R.mipmap.banner).error(R.mipmap.banner).centerCrop().dontAnimate().into(itemView));
            // A single network image is not auto-played; with two or more, the banner's own
            // autoplay setting is left unchanged.
            if (response.getBunnerList().size() == 1) {
              listener.getBanner().setAutoPlayAble(false);
            }
          }
        }
        // These run on every successful response, whether or not the banner was filled.
        listener.showConnerText(response.getMyApplyCount(), response.getApproveCount());
        listener.showRankList(response.getDeptStatsData());
      }

      @Override
      public void onError(String msg) {

      }

      @Override
      public void onStatus(String result, String code, String msg) {

      }
    });
  }

  /**
   * 请求第二个接口
   */
  public void requestSecond(HashMap<String, String> map) {
    // Logs the query map as JSON through the activity's gson before sending it unchanged.
    L.d("TimeTest", "map is " + listener.getCtx().gson.toJson(map));
    new NetWork<HomeSecond.DataBean>(listener.getCtx(), Constants.HOME_SECOND, map, false, new ResultCallback<HomeSecond.DataBean>() {

      @Override
      public void onResult(HomeSecond.DataBean response) {
        listener.showHomeSecond(response);
      }

      @Override
      public void onError(String msg) {

      }

      @Override
      public void onStatus(String result, String code, String msg) {

      }
    });
  }


  /**
   * 根据筛选条件获取日期范围
   */
  public String[] convertStrToDate(String time) {
    // Both stay null if the label matches no case, so callers get a two-element array of nulls.
    String startTime = null;
    String endTime = null;
    // A switch on a String throws NullPointerException for a null label.
    switch (time) {
      case "今天":
        startTime = SDFUtils.sdfYMD.format(new Date());
        endTime = SDFUtils.sdfYMD.format(new Date());
        break;
      case "昨天":
        // 24L * 60 * 60 * 1000 is 86,400,000 ms, one day, and the L keeps the product in long
        // arithmetic.
        startTime = SDFUtils.sdfYMD.format(new Date().getTime() - 24L * 60 * 60 * 1000);
        endTime = SDFUtils.sdfYMD.format(new Date().getTime() - 24L * 60 * 60 * 1000);
        break;
      case "本周":
        int dayIndex = WeekDayUtils.getWeekOfDate(new Date());
        // The start is today minus dayIndex days and the end is today plus (6 - dayIndex)
        // days. With dayIndex 2 that gives 2 days back and 4 days ahead.
        startTime = SDFUtils.sdfYMD.format(new Date().getTime() - 24L * 60 * 60 * 1000 * dayIndex);
        endTime = SDFUtils.sdfYMD.format(new Date().getTime() + 24L * 60 * 60 * 1000 * (6 - dayIndex));
        break;
      case "本月":
        // The month and year are parsed as numbers only to get the day count; the date strings
        // reuse the formatted text, so the end day is whatever getMonthDays returns, for example
        // "-30".
        int month = Integer.parseInt(SDFUtils.sdfMonth.format(new Date()));
        int year = Integer.parseInt(SDFUtils.sdfYear.format(new Date()));
        int days = TimeUtils.getMonthDays(month, year);
        startTime = SDFUtils.sdfYear.format(new Date()) + "-" + SDFUtils.sdfMonth.format(new Date()) + "-" + "01";
        endTime = SDFUtils.sdfYear.format(new Date()) + "-" + SDFUtils.sdfMonth.format(new Date()) + "-" + days;
        break;
      case "本季度":
        int currMonth = Integer.parseInt(SDFUtils.sdfMonth.format(new Date()));
        // Each season is fixed to three calendar months with hard-coded end days; any season value
        // other than 1 to 4 leaves both dates null.
        int currSeason = TimeUtils.getSeason(currMonth);
        switch (currSeason) {
          case 1:
            startTime = SDFUtils.sdfYear.format(new Date()) + "-" + "01" + "-01";
            endTime = SDFUtils.sdfYear.format(new Date()) + "-" + "03" + "-31";
            break;
          case 2:
            startTime = SDFUtils.sdfYear.format(new Date()) + "-" + "04" + "-01";
            endTime = SDFUtils.sdfYear.format(new Date()) + "-" + "06" + "-30";
            break;
          case 3:
            startTime = SDFUtils.sdfYear.format(new Date()) + "-" + "07" + "-01";
            endTime = SDFUtils.sdfYear.format(new Date()) + "-" + "09" + "-30";
            break;
          case 4:
            startTime = SDFUtils.sdfYear.format(new Date()) + "-" + "10" + "-01";
            endTime = SDFUtils.sdfYear.format(new Date()) + "-" + "12" + "-31";
            break;
        }
        break;
      case "本年":
        // The whole current year, from January 1 to December 31.
        startTime = SDFUtils.sdfYear.format(new Date()) + "-" + "01" + "-01";
        endTime = SDFUtils.sdfYear.format(new Date()) + "-" + "12" + "-31";
        break;
    }
    L.d("Filter", "Filter: start is " + startTime + " endTime is " + endTime);
    return new String[]{startTime, endTime};
  }

}
