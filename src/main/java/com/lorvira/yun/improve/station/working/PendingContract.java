/*
 * Pairs the list view used by PendingPresenter, which shows WorkedBean items and can scroll to a
 * position, with a presenter adding nothing to BaseListPresenter.
 */
package com.lorvira.yun.improve.station.working;

import com.lorvira.yun.beans.WorkedBean;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;
import com.lorvira.yun.improve.customer.BaseContract;

/**
 * 待审批  -- p层
 */

public class PendingContract extends BaseContract {
    interface View extends BaseListView<Presenter, WorkedBean> {
        void setSelection(int count);
    }

    interface Presenter extends BaseListPresenter {

    }
}
