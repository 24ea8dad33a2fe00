/*
 * Base for form step fragments. It keeps presenter and model slots for subclasses and routes the
 * base fragment's onCreateView hook to initData, which does nothing unless a subclass overrides
 * it.
 */
package com.lorvira.yun.improve.cjbb_form.view;

import android.view.View;

import com.lorvira.yun.base.BaseFragment;
import com.lorvira.yun.improve.cjbb_form.presenter.FormBasePresenter;

public abstract class BaseFormFragment<Presenter extends FormBasePresenter, Model> extends BaseFragment {
    protected Presenter mPresenter;
    protected Model mModel;

    @Override
    protected void onCreateView(View view) {
        initData(view);
    }

    protected void initData(View view) {
    }

}
