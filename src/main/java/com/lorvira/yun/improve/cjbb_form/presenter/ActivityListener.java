/*
 * Lets presenters read the demand_id and customer_id held by the host activity.
 */
package com.lorvira.yun.improve.cjbb_form.presenter;

public interface ActivityListener {

    String getDemand_id();

    String getCustomer_id();
}
