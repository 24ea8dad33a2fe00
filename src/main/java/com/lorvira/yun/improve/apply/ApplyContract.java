/*
 * Declares the application-list contract: the view shows ApplyBean rows and can scroll to a
 * position, and the presenter handles a row tap given the list and the tapped index.
 */
package com.lorvira.yun.improve.apply;

import com.lorvira.yun.beans.ApplyBean;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;
import com.lorvira.yun.improve.customer.BaseContract;

import java.util.List;

/**
 * 描述: 我的申请
 */
public class ApplyContract extends BaseContract {
    interface View extends BaseListView<ApplyContract.Presenter, ApplyBean> {
        void setSelection(int position);
    }

    interface Presenter extends BaseListPresenter {
        void doRedirect(List<ApplyBean> mList, int position);

    }
}
