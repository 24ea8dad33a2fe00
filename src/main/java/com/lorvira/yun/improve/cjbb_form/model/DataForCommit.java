/*
 * Bundles the form values gathered over four steps into one object for submission to the server.
 * The outer class only holds references to four nested static beans, one per step, and each is
 * filled on its own, either through a constructor or through setters. Every value except two lists
 * is kept as a String, including amounts, rates, days and phone numbers, so nothing here parses,
 * validates or computes anything, and null passes through unchanged. No call order is required: a
 * step that is never set simply stays null in the container.
 */
package com.lorvira.yun.improve.cjbb_form.model;

import com.lorvira.yun.beans.BranchBean;
import com.lorvira.yun.decorator.BitmapDecorator;

import java.util.List;

/**
 * 表单信息，用于向服务器提交;
 */

public class DataForCommit {
	
	/**
	 * The four step references start as null and are replaced whole by the setters. The getters
	 * hand back the stored bean itself, so a caller that edits a bean obtained from a getter
	 * changes what this container will later submit.
	 */
	private Step2Bean step2Bean;
	private Step3Bean step3Bean;
	private Step1Bean step1Bean;
	private Step4Bean step4Bean;
	
	public Step2Bean getStep2Bean() {
		return step2Bean;
	}
	/**
	 * Unlike the nested beans, these outer setters return void, so they cannot be chained; each
	 * step must be assigned in its own statement.
	 */
	public void setStep2Bean(Step2Bean step2Bean) {
		this.step2Bean = step2Bean;
	}
	public Step3Bean getStep3Bean() {
		return step3Bean;
	}
	public void setStep3Bean(Step3Bean step3Bean) {
		this.step3Bean = step3Bean;
	}
	
	public Step1Bean getStep1Bean() {
		return step1Bean;
	}
	public void setStep1Bean(Step1Bean step1Bean) {
		this.step1Bean = step1Bean;
	}
	
	public Step4Bean getStep4Bean() {
		return step4Bean;
	}
	public void setStep4Bean(Step4Bean step4Bean) {
		this.step4Bean = step4Bean;
	}
	
	/**
	 * Last-step data: an amount with its unit plus a list of BranchBean. The fields are
	 * package-private, so code in the same package can read or write them directly without going
	 * through the setters.
	 */
	public  static  class Step4Bean{
		/**
		 * Amount and unit are two separate strings. Nothing here ties one to the other, so a
		 * caller that changes the amount must set the unit separately if it needs to change too.
		 */
		String client_side_amount_money;
		String client_side_amount_money_unit;
		List<BranchBean> business;
		/**
		 * The no-argument constructor leaves all three fields null, ready for the chaining setters
		 * below.
		 */
		public Step4Bean() {
		}
		/**
		 * The list is stored as the reference passed in, not copied. Later changes the caller
		 * makes to that list therefore show up in this bean and in its toString output.
		 */
		public Step4Bean(String client_side_amount_money, String client_side_amount_money_unit, List<BranchBean> business) {
			this.client_side_amount_money = client_side_amount_money;
			this.client_side_amount_money_unit = client_side_amount_money_unit;
			this.business = business;
		}
		public String getClient_side_amount_money() {
			return client_side_amount_money;
		}
		/**
		 * Each setter returns this, so a bean can be built in one expression, for example new
		 * Step4Bean().setClient_side_amount_money("5").setClient_side_amount_money_unit("u").
		 */
		public Step4Bean setClient_side_amount_money(String client_side_amount_money) {
			this.client_side_amount_money = client_side_amount_money;
			return this;
		}
		public String getClient_side_amount_money_unit() {
			return client_side_amount_money_unit;
		}
		public Step4Bean setClient_side_amount_money_unit(String client_side_amount_money_unit) {
			this.client_side_amount_money_unit = client_side_amount_money_unit;
			return this;
		}
		public List<BranchBean> getBusiness() {
			return business;
		}
		/**
		 * Assigns the caller's list reference directly. Passing null is accepted, and toString
		 * then prints business=null.
		 */
		public Step4Bean setBusiness(List<BranchBean> business) {
			this.business = business;
			return this;
		}
		@Override
		public String toString() {
			// String fields are wrapped in single quotes and the list is not. With amount "5",
			// unit "u" and no list the result is Step4Bean{client_side_amount_money='5',
			// client_side_amount_money_unit='u', business=null}. A null string prints as 'null',
			// so it looks the same as the literal text "null".
			return "Step4Bean{" +
					"client_side_amount_money='" + client_side_amount_money + '\'' +
					", client_side_amount_money_unit='" + client_side_amount_money_unit + '\'' +
					", business=" + business +
					'}';
		}
	}
	
	/**
	 * Third-step data. The blank lines group the fields into commission and fee figures, loaning
	 * details, lawyer fee, return commission, assessment details, and two assessment-fee pairs.
	 * The two full constructors fill overlapping but different subsets of these fields, and any
	 * field a constructor does not set stays null until its setter is called.
	 */
	public static class Step3Bean {
		String hid_agreement_loan;
		String hid_negotiated_commission;
		String hid_actual_credit;
		String hid_paid_commission;
		String hid_data_fee;
		String hid_rebate_amount;
		String other_fee;
		String hid_commission_received_subtotal;
		
		/**
		 * This loaning group is set by both constructors. Days and interest rates are held as
		 * text, so any arithmetic on them has to happen where they are read.
		 */
		String default_instruction;
		String loaning_money;
		String loaning_company;
		String loaning_contacts;
		String loaning_money_phone;
		String loaning_money_landline_number;
		String hid_loaning_money;
		String loaning_money_days;
		String total_interest_rate;
		String return_corporate_interest_rate;
		
		String lawyer_fee;
		String lawyer_fee_comment;
		
		String hid_return_commission;
		
		String assessment_company;
		String assessment_price;
		String assessment_price_unit;
		
		String assessment_fee;//非收费，服务用
		String assessment_fee_unit;
		/**
		 * The image list is stored by reference in both constructors and in setBitmaps, and is
		 * never copied.
		 */
		List<BitmapDecorator> bitmaps;
		
		/**
		 * Only the second constructor or the setters fill this field and
		 * hid_assessment_fee_should. The first constructor leaves both null.
		 */
		String hid_assessment_fee;//收费
		String hid_assessment_fee_should;
		
		public Step3Bean() {
		}
		
		/**
		 * Takes 27 arguments, and every one except the last is a String. Here
		 * hid_return_commission is the 21st argument, placed after lawyer_fee_comment. This
		 * constructor sets assessment_company, assessment_price, assessment_price_unit,
		 * assessment_fee and assessment_fee_unit, but leaves hid_assessment_fee and
		 * hid_assessment_fee_should null. Because the types are all the same, arguments passed in
		 * the wrong order still compile and land in the wrong fields.
		 */
		public Step3Bean(String hid_agreement_loan, String hid_negotiated_commission,
						 String hid_actual_credit, String hid_paid_commission, String hid_data_fee,
						 String hid_rebate_amount, String other_fee, String hid_commission_received_subtotal,
						 String default_instruction, String loaning_money, String loaning_company,
						 String loaning_contacts, String loaning_money_phone,
						 String loaning_money_landline_number, String hid_loaning_money, String loaning_money_days,
						 String total_interest_rate, String return_corporate_interest_rate, String lawyer_fee,
						 String lawyer_fee_comment, String hid_return_commission, String assessment_company,
						 String assessment_price, String assessment_price_unit, String assessment_fee,
						 String assessment_fee_unit,List<BitmapDecorator>bitmaps) {
			this.hid_agreement_loan = hid_agreement_loan;
			this.hid_negotiated_commission = hid_negotiated_commission;
			this.hid_actual_credit = hid_actual_credit;
			this.hid_paid_commission = hid_paid_commission;
			this.hid_data_fee = hid_data_fee;
			this.hid_rebate_amount = hid_rebate_amount;
			this.other_fee = other_fee;
			this.hid_commission_received_subtotal = hid_commission_received_subtotal;
			this.default_instruction = default_instruction;
			this.loaning_money = loaning_money;
			this.loaning_company = loaning_company;
			this.loaning_contacts = loaning_contacts;
			this.loaning_money_phone = loaning_money_phone;
			this.loaning_money_landline_number = loaning_money_landline_number;
			this.hid_loaning_money = hid_loaning_money;
			this.loaning_money_days = loaning_money_days;
			this.total_interest_rate = total_interest_rate;
			this.return_corporate_interest_rate = return_corporate_interest_rate;
			this.lawyer_fee = lawyer_fee;
			this.lawyer_fee_comment = lawyer_fee_comment;
			this.hid_return_commission = hid_return_commission;
			this.assessment_company = assessment_company;
			this.assessment_price = assessment_price;
			this.assessment_price_unit = assessment_price_unit;
			this.assessment_fee = assessment_fee;
			this.assessment_fee_unit = assessment_fee_unit;
			this.bitmaps = bitmaps;
		}
		
		/**
		 * Takes 24 arguments, so the compiler never confuses it with the 27-argument form.
		 * hid_return_commission moves up to 5th place, right after hid_paid_commission.
		 * hid_assessment_fee and hid_assessment_fee_should are filled, while all five assessment
		 * company, price and fee fields stay null. A caller switching between the two constructors
		 * has to reorder its arguments, not just append or drop some.
		 */
		public Step3Bean(String hid_agreement_loan, String hid_negotiated_commission,
						 String hid_actual_credit, String hid_paid_commission,String hid_return_commission, String hid_data_fee,
						 String hid_rebate_amount, String other_fee, String hid_commission_received_subtotal,
						 String default_instruction, String loaning_money, String loaning_company,
						 String loaning_contacts, String loaning_money_phone,
						 String loaning_money_landline_number, String hid_loaning_money, String loaning_money_days,
						 String total_interest_rate, String return_corporate_interest_rate, String lawyer_fee,
						 String lawyer_fee_comment,String hid_assessment_fee, String hid_assessment_fee_should,
						 List<BitmapDecorator>bitmaps) {
			this.hid_agreement_loan = hid_agreement_loan;
			this.hid_negotiated_commission = hid_negotiated_commission;
			this.hid_actual_credit = hid_actual_credit;
			this.hid_paid_commission = hid_paid_commission;
			this.hid_data_fee = hid_data_fee;
			this.hid_rebate_amount = hid_rebate_amount;
			this.other_fee = other_fee;
			this.hid_commission_received_subtotal = hid_commission_received_subtotal;
			this.default_instruction = default_instruction;
			this.loaning_money = loaning_money;
			this.loaning_company = loaning_company;
			this.loaning_contacts = loaning_contacts;
			this.loaning_money_phone = loaning_money_phone;
			this.loaning_money_landline_number = loaning_money_landline_number;
			this.hid_loaning_money = hid_loaning_money;
			this.loaning_money_days = loaning_money_days;
			this.total_interest_rate = total_interest_rate;
			this.return_corporate_interest_rate = return_corporate_interest_rate;
			this.lawyer_fee = lawyer_fee;
			// The assignments do not follow the parameter order here, but each one writes a
			// distinct field, so reordering these lines changes nothing.
			this.hid_return_commission = hid_return_commission;
			this.lawyer_fee_comment = lawyer_fee_comment;
			this.hid_assessment_fee = hid_assessment_fee;
			this.hid_assessment_fee_should = hid_assessment_fee_should;
			this.bitmaps = bitmaps;
		}
		
		public String getHid_agreement_loan() {
			return hid_agreement_loan;
		}
		
		/**
		 * Step3Bean setters return this, so single fields can be patched after construction in one
		 * chained expression. This is how the fields one constructor leaves null get filled.
		 */
		public Step3Bean setHid_agreement_loan(String hid_agreement_loan) {
			this.hid_agreement_loan = hid_agreement_loan;
			return this;
		}
		
		public String getHid_negotiated_commission() {
			return hid_negotiated_commission;
		}
		
		public Step3Bean setHid_negotiated_commission(String hid_negotiated_commission) {
			this.hid_negotiated_commission = hid_negotiated_commission;
			return this;
		}
		
		public String getHid_actual_credit() {
			return hid_actual_credit;
		}
		
		public Step3Bean setHid_actual_credit(String hid_actual_credit) {
			this.hid_actual_credit = hid_actual_credit;
			return this;
		}
		
		public String getHid_paid_commission() {
			return hid_paid_commission;
		}
		
		public Step3Bean setHid_paid_commission(String hid_paid_commission) {
			this.hid_paid_commission = hid_paid_commission;
			return this;
		}
		
		public String getHid_data_fee() {
			return hid_data_fee;
		}
		
		public Step3Bean setHid_data_fee(String hid_data_fee) {
			this.hid_data_fee = hid_data_fee;
			return this;
		}
		
		public String getHid_rebate_amount() {
			return hid_rebate_amount;
		}
		
		public Step3Bean setHid_rebate_amount(String hid_rebate_amount) {
			this.hid_rebate_amount = hid_rebate_amount;
			return this;
		}
		
		public String getOther_fee() {
			return other_fee;
		}
		
		public Step3Bean setOther_fee(String other_fee) {
			this.other_fee = other_fee;
			return this;
		}
		
		public String getHid_commission_received_subtotal() {
			return hid_commission_received_subtotal;
		}
		
		public Step3Bean setHid_commission_received_subtotal(String hid_commission_received_subtotal) {
			this.hid_commission_received_subtotal = hid_commission_received_subtotal;
			return this;
		}
		
		public String getDefault_instruction() {
			return default_instruction;
		}
		
		public Step3Bean setDefault_instruction(String default_instruction) {
			this.default_instruction = default_instruction;
			return this;
		}
		
		public String getLoaning_money() {
			return loaning_money;
		}
		
		public Step3Bean setLoaning_money(String loaning_money) {
			this.loaning_money = loaning_money;
			return this;
		}
		
		public String getLoaning_company() {
			return loaning_company;
		}
		
		public Step3Bean setLoaning_company(String loaning_company) {
			this.loaning_company = loaning_company;
			return this;
		}
		
		public String getLoaning_contacts() {
			return loaning_contacts;
		}
		
		public Step3Bean setLoaning_contacts(String loaning_contacts) {
			this.loaning_contacts = loaning_contacts;
			return this;
		}
		
		public String getLoaning_money_phone() {
			return loaning_money_phone;
		}
		
		public Step3Bean setLoaning_money_phone(String loaning_money_phone) {
			this.loaning_money_phone = loaning_money_phone;
			return this;
		}
		
		public String getLoaning_money_landline_number() {
			return loaning_money_landline_number;
		}
		
		public Step3Bean setLoaning_money_landline_number(String loaning_money_landline_number) {
			this.loaning_money_landline_number = loaning_money_landline_number;
			return this;
		}
		
		public String getHid_loaning_money() {
			return hid_loaning_money;
		}
		
		public Step3Bean setHid_loaning_money(String hid_loaning_money) {
			this.hid_loaning_money = hid_loaning_money;
			return this;
		}
		
		public String getLoaning_money_days() {
			return loaning_money_days;
		}
		
		public Step3Bean setLoaning_money_days(String loaning_money_days) {
			this.loaning_money_days = loaning_money_days;
			return this;
		}
		
		public String getTotal_interest_rate() {
			return total_interest_rate;
		}
		
		public Step3Bean setTotal_interest_rate(String total_interest_rate) {
			this.total_interest_rate = total_interest_rate;
			return this;
		}
		
		public String getReturn_corporate_interest_rate() {
			return return_corporate_interest_rate;
		}
		
		public Step3Bean setReturn_corporate_interest_rate(String return_corporate_interest_rate) {
			this.return_corporate_interest_rate = return_corporate_interest_rate;
			return this;
		}
		
		public String getLawyer_fee() {
			return lawyer_fee;
		}
		
		public Step3Bean setLawyer_fee(String lawyer_fee) {
			this.lawyer_fee = lawyer_fee;
			return this;
		}
		
		public String getLawyer_fee_comment() {
			return lawyer_fee_comment;
		}
		
		public Step3Bean setLawyer_fee_comment(String lawyer_fee_comment) {
			this.lawyer_fee_comment = lawyer_fee_comment;
			return this;
		}
		
		public String getHid_return_commission() {
			return hid_return_commission;
		}
		
		public Step3Bean setHid_return_commission(String hid_return_commission) {
			this.hid_return_commission = hid_return_commission;
			return this;
		}
		
		public String getAssessment_company() {
			return assessment_company;
		}
		
		public Step3Bean setAssessment_company(String assessment_company) {
			this.assessment_company = assessment_company;
			return this;
		}
		
		public String getAssessment_price() {
			return assessment_price;
		}
		
		public Step3Bean setAssessment_price(String assessment_price) {
			this.assessment_price = assessment_price;
			return this;
		}
		
		public String getAssessment_price_unit() {
			return assessment_price_unit;
		}
		
		public Step3Bean setAssessment_price_unit(String assessment_price_unit) {
			this.assessment_price_unit = assessment_price_unit;
			return this;
		}
		
		public String getAssessment_fee() {
			return assessment_fee;
		}
		
		/**
		 * This fee and its unit are reachable through the first constructor or the setters only;
		 * the second constructor never writes them.
		 */
		public Step3Bean setAssessment_fee(String assessment_fee) {
			this.assessment_fee = assessment_fee;
			return this;
		}
		
		public String getAssessment_fee_unit() {
			return assessment_fee_unit;
		}
		
		public Step3Bean setAssessment_fee_unit(String assessment_fee_unit) {
			this.assessment_fee_unit = assessment_fee_unit;
			return this;
		}
		
		public String getHid_assessment_fee() {
			return hid_assessment_fee;
		}
		
		/**
		 * This is the only way besides the second constructor to fill hid_assessment_fee. A bean
		 * made with the first constructor needs this call, or the value stays null.
		 */
		public Step3Bean setHid_assessment_fee(String hid_assessment_fee) {
			this.hid_assessment_fee = hid_assessment_fee;
			return this;
		}
		
		public String getHid_assessment_fee_should() {
			return hid_assessment_fee_should;
		}
		
		public Step3Bean setHid_assessment_fee_should(String hid_assessment_fee_should) {
			this.hid_assessment_fee_should = hid_assessment_fee_should;
			return this;
		}
		
		public List<BitmapDecorator> getBitmaps() {
			return bitmaps;
		}
		
		/**
		 * Replaces the list reference wholesale. It does not merge with the list already held.
		 */
		public Step3Bean setBitmaps(List<BitmapDecorator> bitmaps) {
			this.bitmaps = bitmaps;
			return this;
		}
		
		@Override
		public String toString() {
			// The output order is not the declaration order. hid_return_commission,
			// hid_assessment_fee and hid_assessment_fee_should come before the assessment company
			// and fee fields. Strings are single-quoted, with null shown as 'null', and bitmaps is
			// appended through the list's own toString, so each element's toString decides how
			// images appear.
			return "Step3Bean{" +
					"hid_agreement_loan='" + hid_agreement_loan + '\'' +
					", hid_negotiated_commission='" + hid_negotiated_commission + '\'' +
					", hid_actual_credit='" + hid_actual_credit + '\'' +
					", hid_paid_commission='" + hid_paid_commission + '\'' +
					", hid_data_fee='" + hid_data_fee + '\'' +
					", hid_rebate_amount='" + hid_rebate_amount + '\'' +
					", other_fee='" + other_fee + '\'' +
					", hid_commission_received_subtotal='" + hid_commission_received_subtotal + '\'' +
					", default_instruction='" + default_instruction + '\'' +
					", loaning_money='" + loaning_money + '\'' +
					", loaning_company='" + loaning_company + '\'' +
					", loaning_contacts='" + loaning_contacts + '\'' +
					", loaning_money_phone='" + loaning_money_phone + '\'' +
					", loaning_money_landline_number='" + loaning_money_landline_number + '\'' +
					", hid_loaning_money='" + hid_loaning_money + '\'' +
					", loaning_money_days='" + loaning_money_days + '\'' +
					", total_interest_rate='" + total_interest_rate + '\'' +
					", return_corporate_interest_rate='" + return_corporate_interest_rate + '\'' +
					", lawyer_fee='" + lawyer_fee + '\'' +
					", lawyer_fee_comment='" + lawyer_fee_comment + '\'' +
					", hid_return_commission='" + hid_return_commission + '\'' +
					", hid_assessment_fee='" + hid_assessment_fee + '\'' +
					", hid_assessment_fee_should='" + hid_assessment_fee_should + '\'' +
					", assessment_company='" + assessment_company + '\'' +
					", assessment_price='" + assessment_price + '\'' +
					", assessment_price_unit='" + assessment_price_unit + '\'' +
					", assessment_fee='" + assessment_fee + '\'' +
					", assessment_fee_unit='" + assessment_fee_unit + '\'' +
					", bitmaps=" + bitmaps +
					'}';
		}
	}
	
	
	
	
	/**
	 * Second-step data with 21 String fields and three constructors, each filling a different
	 * subset. No toString is overridden, so printing this bean gives Object's default text rather
	 * than its field values.
	 */
	public static class Step2Bean {
		/**
		 * All fields start null. Which ones a freshly built bean holds depends entirely on which
		 * constructor was used.
		 */
		String identify;
		String category;
		String times;
		String info_source;
		String source;
		String sourece_key;
		String if_new_sign;
		String second_loan;
		String interest;
		String interest_unit;
		String day_start;
		String day_end;
		String security_money;
		String security_money_unit;
		String security_place;
		String loan_bank;
		String name_sub_bank;
		String account_manager;
		String account_manager_phone;
		String bank_product;
		String bank_product_other;
		
		public Step2Bean() {
		}
		
		/**
		 * The 15-argument form sets the twelve common fields, from identify through day_end
		 * including if_new_sign and second_loan, plus security_money, security_money_unit and
		 * security_place. The five bank fields stay null.
		 */
		public Step2Bean(String identify, String category, String times,
						 String info_source, String source, String sourece_key, String if_new_sign,
						 String second_loan, String interest, String interest_unit,
						 String day_start, String day_end, String security_money,
						 String security_money_unit, String security_place) {
			this.identify = identify;
			this.category = category;
			this.times = times;
			this.info_source = info_source;
			this.source = source;
			this.sourece_key = sourece_key;
			this.if_new_sign = if_new_sign;
			this.second_loan = second_loan;
			this.interest = interest;
			this.interest_unit = interest_unit;
			this.day_start = day_start;
			this.day_end = day_end;
			this.security_money = security_money;
			this.security_money_unit = security_money_unit;
			this.security_place = security_place;
		}
		
		/**
		 * The 16-argument form skips if_new_sign, second_loan and the three security fields, and
		 * fills the five bank fields instead. Its 7th argument is interest, whereas in the 15- and
		 * 12-argument forms the 7th is if_new_sign. Because all arguments are Strings, confusing
		 * the two forms compiles and shifts every later value into the wrong field.
		 */
		public Step2Bean(String identify, String category, String times, String info_source,
						 String source, String sourece_key, String interest, String interest_unit,
						 String day_start, String day_end, String loan_bank, String name_sub_bank,
						 String account_manager, String account_manager_phone,
						 String bank_product, String bank_product_other) {
			this.identify = identify;
			this.category = category;
			this.times = times;
			this.info_source = info_source;
			this.source = source;
			this.sourece_key = sourece_key;
			this.interest = interest;
			this.interest_unit = interest_unit;
			this.day_start = day_start;
			this.day_end = day_end;
			this.loan_bank = loan_bank;
			this.name_sub_bank = name_sub_bank;
			this.account_manager = account_manager;
			this.account_manager_phone = account_manager_phone;
			this.bank_product = bank_product;
			this.bank_product_other = bank_product_other;
		}
		
		/**
		 * The 12-argument form sets only the common fields, identify through day_end. Both the
		 * security fields and the bank fields stay null. Each of the three constructors has a
		 * different arity, so overload choice is decided purely by argument count.
		 */
		public Step2Bean(String identify, String category, String times,
						 String info_source, String source, String sourece_key,String if_new_sign, String second_loan,
						 String interest, String interest_unit, String day_start, String day_end) {
			this.identify = identify;
			this.category = category;
			this.times = times;
			this.info_source = info_source;
			this.source = source;
			this.sourece_key = sourece_key;
			this.if_new_sign = if_new_sign;
			this.second_loan = second_loan;
			this.interest = interest;
			this.interest_unit = interest_unit;
			this.day_start = day_start;
			this.day_end = day_end;
		}
		
		public String getIdentify() {
			return identify;
		}
		
		/**
		 * Step2Bean setters return this for chaining. This is the way to add security or bank
		 * fields to a bean made by a constructor that left them null.
		 */
		public Step2Bean setIdentify(String identify) {
			this.identify = identify;
			return this;
		}
		
		public String getCategory() {
			return category;
		}
		
		public Step2Bean setCategory(String category) {
			this.category = category;
			return this;
		}
		
		public String getTimes() {
			return times;
		}
		
		public Step2Bean setTimes(String times) {
			this.times = times;
			return this;
		}
		
		public String getInfo_source() {
			return info_source;
		}
		
		public Step2Bean setInfo_source(String info_source) {
			this.info_source = info_source;
			return this;
		}
		
		public String getSource() {
			return source;
		}
		
		public Step2Bean setSource(String source) {
			this.source = source;
			return this;
		}
		
		public String getSourece_key() {
			return sourece_key;
		}
		
		public Step2Bean setSourece_key(String sourece_key) {
			this.sourece_key = sourece_key;
			return this;
		}
		
		public String getIf_new_sign() {
			return if_new_sign;
		}
		
		public Step2Bean setIf_new_sign(String if_new_sign) {
			this.if_new_sign = if_new_sign;
			return this;
		}
		
		public String getSecond_loan() {
			return second_loan;
		}
		
		public Step2Bean setSecond_loan(String second_loan) {
			this.second_loan = second_loan;
			return this;
		}
		
		public String getInterest() {
			return interest;
		}
		
		public Step2Bean setInterest(String interest) {
			this.interest = interest;
			return this;
		}
		
		public String getInterest_unit() {
			return interest_unit;
		}
		
		public Step2Bean setInterest_unit(String interest_unit) {
			this.interest_unit = interest_unit;
			return this;
		}
		
		public String getDay_start() {
			return day_start;
		}
		
		public Step2Bean setDay_start(String day_start) {
			this.day_start = day_start;
			return this;
		}
		
		public String getDay_end() {
			return day_end;
		}
		
		public Step2Bean setDay_end(String day_end) {
			this.day_end = day_end;
			return this;
		}
		
		public String getSecurity_money() {
			return security_money;
		}
		
		/**
		 * Amount and unit are separate strings here too. Setting one leaves the other as it was.
		 */
		public Step2Bean setSecurity_money(String security_money) {
			this.security_money = security_money;
			return this;
		}
		
		public String getSecurity_money_unit() {
			return security_money_unit;
		}
		
		public Step2Bean setSecurity_money_unit(String security_money_unit) {
			this.security_money_unit = security_money_unit;
			return this;
		}
		
		public String getSecurity_place() {
			return security_place;
		}
		
		public Step2Bean setSecurity_place(String security_place) {
			this.security_place = security_place;
			return this;
		}
		
		public String getLoan_bank() {
			return loan_bank;
		}
		
		public Step2Bean setLoan_bank(String loan_bank) {
			this.loan_bank = loan_bank;
			return this;
		}
		
		public String getName_sub_bank() {
			return name_sub_bank;
		}
		
		public Step2Bean setName_sub_bank(String name_sub_bank) {
			this.name_sub_bank = name_sub_bank;
			return this;
		}
		
		public String getAccount_manager() {
			return account_manager;
		}
		
		public Step2Bean setAccount_manager(String account_manager) {
			this.account_manager = account_manager;
			return this;
		}
		
		public String getAccount_manager_phone() {
			return account_manager_phone;
		}
		
		public Step2Bean setAccount_manager_phone(String account_manager_phone) {
			this.account_manager_phone = account_manager_phone;
			return this;
		}
		
		public String getBank_product() {
			return bank_product;
		}
		
		/**
		 * bank_product and bank_product_other are independent fields. Nothing here clears one when
		 * the other is set.
		 */
		public Step2Bean setBank_product(String bank_product) {
			this.bank_product = bank_product;
			return this;
		}
		
		public String getBank_product_other() {
			return bank_product_other;
		}
		
		public Step2Bean setBank_product_other(String bank_product_other) {
			this.bank_product_other = bank_product_other;
			return this;
		}
	}
	
	/**
	 * First-step data with three private fields. Unlike the other step beans, it has only the
	 * implicit no-argument constructor, its setters return void so calls cannot be chained, and it
	 * has no toString.
	 */
	public static class Step1Bean {
		 private String detailAddr;
		 private String workAddr;
		 private String workType;
		
		public String getWorkType() {
			return workType;
		}
		
		/**
		 * Returns void rather than this, so code that chains setters on the other beans cannot
		 * chain them on this one.
		 */
		public void setWorkType(String workType) {
			this.workType = workType;
		}
		
		public String getWorkAddr() {
			return workAddr;
		}
		
		public void setWorkAddr(String workAddr) {
			this.workAddr = workAddr;
		}
		
		public String getDetailAddr() {
			return detailAddr;
		}
		
		public void setDetailAddr(String detailAddr) {
			this.detailAddr = detailAddr;
		}
		
	}
}
