package com.lorvira.yun.presenter;

/**
 * Presenter of the approval / application list screen; the screen loads its pages itself.
 */
public class CrmListPresenter {

    private final CrmListListener mListener;

    public CrmListPresenter(CrmListListener listener) {
        mListener = listener;
    }
}
