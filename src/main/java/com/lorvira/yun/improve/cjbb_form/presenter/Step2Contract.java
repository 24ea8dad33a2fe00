/*
 * Pairs the step-two presenter and view interfaces. The presenter supplies form data, opens start
 * and end date pickers that write into a given TextView, and carries a type string. The view
 * receives the refreshed form data.
 */
package com.lorvira.yun.improve.cjbb_form.presenter;

import android.widget.TextView;

import com.lorvira.yun.improve.cjbb_form.model.CJBBFormBean;
import com.lorvira.yun.improve.cjbb_form.view.BaseView;

public class Step2Contract {
    public interface Presenter extends FormBasePresenter<CJBBFormBean.DataBean> {
        void onRefreshing();

        void getStartTime(TextView tv);

        void getEndTime(TextView tv);

        void setType(String type);

        String getType();
    }

    public interface View extends BaseView<Presenter> {
        void onRefreshSuccess(CJBBFormBean.DataBean formData);
    }
}
