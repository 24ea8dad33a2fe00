/*
 * Holds a three-part result: an int code, a String msg and a DataBean payload. The payload nests
 * three more beans for the business_stats, customer_num and funder_num groups. Every class here
 * only stores what its setters are given, and no field is initialised, so code and show_dept_sx
 * read 0 and every reference reads null until set. A caller reads down the chain getData(), then a
 * group getter, then a field getter, and must check for null at each step.
 */
package com.lorvira.yun.beans;

public class HomeSecond {

	/**
	 * Defaults to 0 when never set, so a 0 here cannot be told apart from a value that was never
	 * supplied.
	 */
	private int code;
	/**
	 * Null until setData is called; every path into the nested groups starts from this reference.
	 */
	private DataBean data;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Numeric-looking values such as total_commision are kept as Strings, so any sum or comparison
	 * needs the caller to parse them and to handle text that is not a number.
	 */
	public static class DataBean {

		private String title;
		private String position;
		/**
		 * The spelling dete_range is carried into getDete_range and setDete_range, so a rename has
		 * to touch all three names to keep the pair matched.
		 */
		private String dete_range;
		private String total_commision;
		private String rank_title;
		private String rank_text;
		private BusinessStatsBean business_stats;
		private CustomerNumBean customer_num;
		private FunderNumBean funder_num;

		/**
		 * Plain int, unlike the String fields around it, so an unset value reads 0 rather than
		 * null.
		 */
		private int show_dept_sx;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDete_range() {
			return dete_range;
		}

		public void setDete_range(String dete_range) {
			this.dete_range = dete_range;
		}

		public String getTotal_commision() {
			return total_commision;
		}

		public void setTotal_commision(String total_commision) {
			this.total_commision = total_commision;
		}

		public String getRank_title() {
			return rank_title;
		}

		public void setRank_title(String rank_title) {
			this.rank_title = rank_title;
		}

		public String getRank_text() {
			return rank_text;
		}

		public void setRank_text(String rank_text) {
			this.rank_text = rank_text;
		}

		public String getPosition() {
			return position;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public int getShow_dept_sx() {
			return show_dept_sx;
		}

		public void setShow_dept_sx(int show_dept_sx) {
			this.show_dept_sx = show_dept_sx;
		}

		/**
		 * May return null; the three group getters are the only links from DataBean to its nested
		 * beans, so each needs its own null check before a field getter is called on the result.
		 */
		public BusinessStatsBean getBusiness_stats() {
			return business_stats;
		}

		public void setBusiness_stats(BusinessStatsBean business_stats) {
			this.business_stats = business_stats;
		}

		public CustomerNumBean getCustomer_num() {
			return customer_num;
		}

		public void setCustomer_num(CustomerNumBean customer_num) {
			this.customer_num = customer_num;
		}

		public FunderNumBean getFunder_num() {
			return funder_num;
		}

		public void setFunder_num(FunderNumBean funder_num) {
			this.funder_num = funder_num;
		}

		/**
		 * Three String values for the business_stats group, each null until its own setter runs.
		 */
		public static class BusinessStatsBean {

			private String business_stats_xq;
			private String business_stats_bj;
			private String business_stats_kh;

			public String getBusiness_stats_kh() {
				return business_stats_kh;
			}

			public void setBusiness_stats_kh(String business_stats_kh) {
				this.business_stats_kh = business_stats_kh;
			}

			public String getBusiness_stats_xq() {
				return business_stats_xq;
			}

			public void setBusiness_stats_xq(String business_stats_xq) {
				this.business_stats_xq = business_stats_xq;
			}

			public String getBusiness_stats_bj() {
				return business_stats_bj;
			}

			public void setBusiness_stats_bj(String business_stats_bj) {
				this.business_stats_bj = business_stats_bj;
			}

		}

		/**
		 * Five String values for the customer_num group; none is converted to a number here, so
		 * totals must be computed by the caller after parsing.
		 */
		public static class CustomerNumBean {

			private String customer_num_jd;
			private String customer_num_mt;
			private String customer_num_gj;
			private String customer_num_qw;
			private String customer_num_cj;

			public String getCustomer_num_gj() {
				return customer_num_gj;
			}

			public void setCustomer_num_gj(String customer_num_gj) {
				this.customer_num_gj = customer_num_gj;
			}

			public String getCustomer_num_mt() {
				return customer_num_mt;
			}

			public void setCustomer_num_mt(String customer_num_mt) {
				this.customer_num_mt = customer_num_mt;
			}

			public String getCustomer_num_qw() {
				return customer_num_qw;
			}

			public void setCustomer_num_qw(String customer_num_qw) {
				this.customer_num_qw = customer_num_qw;
			}

			public String getCustomer_num_cj() {
				return customer_num_cj;
			}

			public void setCustomer_num_cj(String customer_num_cj) {
				this.customer_num_cj = customer_num_cj;
			}

			public String getCustomer_num_jd() {
				return customer_num_jd;
			}

			public void setCustomer_num_jd(String customer_num_jd) {
				this.customer_num_jd = customer_num_jd;
			}

		}

		/**
		 * Four String values for the funder_num group; it shares the jd, mt and gj suffixes with
		 * CustomerNumBean but has dpz where that class has qw and cj.
		 */
		public static class FunderNumBean {

			private String funder_num_jd;
			private String funder_num_mt;
			private String funder_num_gj;
			private String funder_num_dpz;

			public String getFunder_num_gj() {
				return funder_num_gj;
			}

			public void setFunder_num_gj(String funder_num_gj) {
				this.funder_num_gj = funder_num_gj;
			}

			public String getFunder_num_mt() {
				return funder_num_mt;
			}

			public void setFunder_num_mt(String funder_num_mt) {
				this.funder_num_mt = funder_num_mt;
			}

			public String getFunder_num_dpz() {
				return funder_num_dpz;
			}

			public void setFunder_num_dpz(String funder_num_dpz) {
				this.funder_num_dpz = funder_num_dpz;
			}

			public String getFunder_num_jd() {
				return funder_num_jd;
			}

			public void setFunder_num_jd(String funder_num_jd) {
				this.funder_num_jd = funder_num_jd;
			}

		}
	}
}
