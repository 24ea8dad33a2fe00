/*
 * Bundles list filter criteria in nine fields. They are set either through one of six
 * constructors, each filling a different subset, or through chainable setters that return this.
 * Fields a constructor leaves out stay null until a setter fills them, so code reading a
 * ListFilter has to handle null for any field its constructor did not take.
 */
package com.lorvira.yun.beans;

//list 筛选条件
public class ListFilter {
	/**
	 * Fields have package access, so classes in com.lorvira.yun.beans can assign them directly
	 * without going through the setters.
	 */
	String title;//意向楼盘
	String birth;//生日
	String self;//客户
	String status;//成交状态
	String type;//求租或求购
	FilterBean area;//区域
	FilterConditions condition;//条件
	String valid;//有效无效
	String result;//成功或失败

	/**
	 * Sets only birth and leaves the other eight fields null; a chain such as new
	 * ListFilter(b).setTitle(t).setType(y) fills in the rest.
	 */
	public ListFilter(String birth) {
		this.birth = birth;
	}

	public String getTitle() {
		return title;
	}

	public ListFilter setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getBirth() {
		return birth;
	}

	public ListFilter setBirth(String birth) {
		this.birth = birth;
		return this;
	}

	public String getSelf() {
		return self;
	}

	public ListFilter setSelf(String self) {
		this.self = self;
		return this;
	}

	public FilterBean getArea() {
		return area;
	}

	public ListFilter setArea(FilterBean area) {
		this.area = area;
		return this;
	}

	public FilterConditions getCondition() {
		return condition;
	}

	public ListFilter setCondition(FilterConditions condition) {
		this.condition = condition;
		return this;
	}

	public String getStatus() {
		return status;
	}

	public ListFilter setStatus(String status) {
		this.status = status;
		return this;
	}

	public String getType() {
		return type;
	}

	public ListFilter setType(String type) {
		this.type = type;
		return this;
	}

	public String getValid() {
		return valid;
	}

	public ListFilter setValid(String valid) {
		this.valid = valid;
		return this;
	}

	public String getResult() {
		return result;
	}

	public ListFilter setResult(String result) {
		this.result = result;
		return this;
	}

	public ListFilter(String title, FilterConditions condition) {
		this.title = title;
		this.condition = condition;
	}

	/**
	 * Same as the seven-argument form without status and type, which stay null here.
	 */
	public ListFilter(String title, String birth, String self, FilterBean area, FilterConditions condition) {
		this.title = title;
		this.birth = birth;
		this.self = self;
		this.area = area;
		this.condition = condition;
	}

	public ListFilter(String title, String birth, String self, String status, String type, FilterBean area, FilterConditions condition) {
		this.title = title;
		this.birth = birth;
		this.self = self;
		this.status = status;
		this.type = type;
		this.area = area;
		this.condition = condition;
	}

	/**
	 * The only constructor that sets valid; result is set here and also by the three-argument form
	 * below.
	 */
	public ListFilter(String title, String type, FilterConditions condition, String valid, String result) {
		this.title = title;
		this.type = type;
		this.condition = condition;
		this.valid = valid;
		this.result = result;
	}

	public ListFilter(String title, FilterConditions condition, String result) {
		this.title = title;
		this.condition = condition;
		this.result = result;
	}

	@Override
	public String toString() {
		return "ListFilter{" +
				"title='" + title + '\'' +
				", birth='" + birth + '\'' +
				", self='" + self + '\'' +
				", status='" + status + '\'' +
				", type='" + type + '\'' +
				", area=" + area +
				", condition=" + condition +
				'}';
	}
}
