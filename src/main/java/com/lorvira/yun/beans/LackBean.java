/*
 * Stores seven String preferences and lets them be filled in one expression, because each setter
 * returns the same instance, e.g. new LackBean().setLandtime(a).setDecorate(b). Nothing is parsed
 * or range-checked, so the price and area values stay as text.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

//基本资料
public class LackBean implements Serializable {
	private String house_loucs;//楼盘id
	private String landtime;//看房时间
	private String decorate;//装修程度
	private String min_avgprice;//最低均价
	private String min_area;//最低面积
	private String totalprice;//预算总价
	private String other_require;//其他

	public String getHouse_loucs() {
		return house_loucs;
	}

	/**
	 * Returns this rather than void; callers chaining setters depend on that return type, so
	 * changing it to void breaks every chain that continues past this call.
	 */
	public LackBean setHouse_loucs(String house_loucs) {
		this.house_loucs = house_loucs;
		return this;
	}

	public String getLandtime() {
		return landtime;
	}

	public LackBean setLandtime(String landtime) {
		this.landtime = landtime;
		return this;
	}

	public String getDecorate() {
		return decorate;
	}

	public LackBean setDecorate(String decorate) {
		this.decorate = decorate;
		return this;
	}

	public String getMin_avgprice() {
		return min_avgprice;
	}

	public LackBean setMin_avgprice(String min_avgprice) {
		this.min_avgprice = min_avgprice;
		return this;
	}

	public String getMin_area() {
		return min_area;
	}

	public LackBean setMin_area(String min_area) {
		this.min_area = min_area;
		return this;
	}

	public String getTotalprice() {
		return totalprice;
	}

	public LackBean setTotalprice(String totalprice) {
		this.totalprice = totalprice;
		return this;
	}

	public String getOther_require() {
		return other_require;
	}

	public LackBean setOther_require(String other_require) {
		this.other_require = other_require;
		return this;
	}

	@Override
	public String toString() {
		// Wraps each value in single quotes, so an unset field prints as 'null', which reads the
		// same as a field holding the four-letter text null.
		return "LackBean{" +
				"house_loucs='" + house_loucs + '\'' +
				", landtime='" + landtime + '\'' +
				", decorate='" + decorate + '\'' +
				", min_avgprice='" + min_avgprice + '\'' +
				", min_area='" + min_area + '\'' +
				", totalprice='" + totalprice + '\'' +
				", other_require='" + other_require + '\'' +
				'}';
	}
}
