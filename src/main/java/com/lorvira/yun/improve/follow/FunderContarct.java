/*
 * Declares the view and presenter contracts for a paged list of funder flow items; here the status
 * lookup takes the raw status string instead of an int.
 */
package com.lorvira.yun.improve.follow;

import com.lorvira.yun.beans.FunderFlowBean;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;
import com.lorvira.yun.improve.customer.BaseContract;

import java.util.List;

public class FunderContarct  extends BaseContract{



    interface View extends BaseListView<Presenter, FunderFlowBean> {


        void setSelection(int pos);

    }

    interface Presenter extends BaseListPresenter {

        void doRedirect(List<FunderFlowBean> list, int pos);

        void dosearch(String words);

        String statusLisener(String status);


    }


}
