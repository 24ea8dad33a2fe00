/*
 * Declares the approved list's view, which can also jump to a list position, and its presenter,
 * which adds doRedirect taking an ApplyBean list and an index.
 */
package com.lorvira.yun.improve.approval;

import com.lorvira.yun.beans.ApplyBean;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;
import com.lorvira.yun.improve.customer.BaseContract;

import java.util.List;

public class ApprovedContract extends BaseContract {
    interface View extends BaseListView<Presenter, ApplyBean> {
        /**
         * 定位列表中的位置
         *
         * @param location
         */
        void setSelection(int location);
    }

    interface Presenter extends BaseListPresenter {
        void doRedirect(List<ApplyBean> list, int index);
    }
}
