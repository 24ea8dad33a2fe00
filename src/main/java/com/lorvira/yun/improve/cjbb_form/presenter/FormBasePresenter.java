/*
 * Common contract for step presenters that hand back a form data object of type T.
 */
package com.lorvira.yun.improve.cjbb_form.presenter;

public interface FormBasePresenter<T> {
    T getFormData();
}
