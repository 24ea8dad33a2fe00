/*
 * Declares the view and presenter contracts for the funder customer list: the view adds scrolling
 * to a position, and the presenter adds a keyword search.
 */
package com.lorvira.yun.improve.customer;

import com.lorvira.yun.beans.CustomerFunderBean;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;

public class FunderContract extends BaseContract {

    interface View extends BaseListView<FunderContract.Presenter, CustomerFunderBean> {

        void setSelection(int pos);

    }

    interface Presenter extends BaseListPresenter {

        void dosearch(String key_word);

    }
}
