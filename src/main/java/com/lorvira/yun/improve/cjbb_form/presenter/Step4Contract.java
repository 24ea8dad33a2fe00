/*
 * Declares the step-four presenter, which exposes the shared form data, the DataForCommit being
 * assembled and a type string. The view side only has to accept its presenter.
 */
package com.lorvira.yun.improve.cjbb_form.presenter;

import com.lorvira.yun.improve.cjbb_form.model.CJBBFormBean;
import com.lorvira.yun.improve.cjbb_form.model.DataForCommit;
import com.lorvira.yun.improve.cjbb_form.view.BaseView;

public class Step4Contract {
    public interface Presenter extends FormBasePresenter<CJBBFormBean.DataBean> {
        DataForCommit getDataCommit();

        void setType(String type);

        String getType();
    }

    public interface View extends BaseView<Presenter> {

    }
}
