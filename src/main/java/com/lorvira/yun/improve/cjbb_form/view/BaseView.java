/*
 * Lets a presenter hand itself to its view while it is being constructed.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import com.lorvira.yun.improve.cjbb_form.presenter.FormBasePresenter;

public interface BaseView<Presenter extends FormBasePresenter> {
    void setPresenter(Presenter presenter);
}
