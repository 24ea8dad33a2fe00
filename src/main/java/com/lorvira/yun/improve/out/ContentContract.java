/*
 * Declares the view and presenter contracts for a list of GoOutBean items; the view can also
 * scroll to a given position.
 */
package com.lorvira.yun.improve.out;

import com.lorvira.yun.beans.GoOutBean;
import com.lorvira.yun.improve.base.BaseListPresenter;
import com.lorvira.yun.improve.base.BaseListView;

public class ContentContract extends BaseContract {
    interface View extends BaseListView<Presenter, GoOutBean> {
        void setSelection(int position);
    }

    interface Presenter extends BaseListPresenter {
    }
}
