/*
 * Declares the debit list contract: a list presenter that also takes a search keyword, and a list
 * view of CustomerDebitBean items that can scroll to a given index.
 */
package com.lorvira.yun.improve.customer;

import com.lorvira.yun.beans.CustomerDebitBean;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;

public class DebitContract extends BaseContract {

    interface Presenter extends BaseListPresenter {

        void dosearch(String keyword);
    }

    interface View extends BaseListView<Presenter, CustomerDebitBean> {

        void setSelection(int index);
    }

}
