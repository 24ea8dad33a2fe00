/*
 * Extends the base list contracts with one call each: the presenter's doRedirect takes the shown
 * list and a tapped position, and the view's setSelection scrolls the list.
 */
package com.lorvira.yun.improve.approval;

import com.lorvira.yun.beans.ApplyBean;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;
import com.lorvira.yun.improve.customer.BaseContract;

import java.util.List;

public class PendingContract extends BaseContract {

    interface Presenter extends BaseListPresenter{

        void doRedirect(List<ApplyBean> mList, int position);
    }

    interface View extends BaseListView<Presenter, ApplyBean>{

        //滑动到指定位置
        void setSelection(int position);
    }


}
