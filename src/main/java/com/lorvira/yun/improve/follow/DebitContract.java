/*
 * Declares the view and presenter contracts for a paged list of debit flow items: the view can
 * also scroll to a row, and the presenter loads pages, searches, opens a row's details and turns
 * an int status into a label.
 */
package com.lorvira.yun.improve.follow;

import com.lorvira.yun.beans.DebitFlowBean;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;
import com.lorvira.yun.improve.customer.BaseContract;

import java.util.List;

public class DebitContract extends BaseContract {
    interface View extends BaseListView<Presenter, DebitFlowBean> {


        void setSelection(int pos);

    }

    interface Presenter extends BaseListPresenter {

        void doRedirect(List<DebitFlowBean> list, int pos);

        void dosearch(String words);

        String statusLisner(int status);
    }


}
