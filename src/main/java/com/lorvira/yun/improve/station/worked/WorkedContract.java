/*
 * Pairs the view and presenter interfaces for the worked list: the view adds setSelection to a
 * BaseListView of WorkedBean items, and the presenter adds doRedirect for one bean.
 */
package com.lorvira.yun.improve.station.worked;

import com.lorvira.yun.beans.WorkedBean;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;
import com.lorvira.yun.improve.customer.BaseContract;

public class WorkedContract extends BaseContract {
    interface View extends BaseListView<Presenter, WorkedBean> {
        void setSelection(int selection);
    }

    interface Presenter extends BaseListPresenter {
        void doRedirect(WorkedBean bean);
    }
}
