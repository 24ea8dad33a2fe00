/*
 * Holds what step four needs: the form DataBean, a DataForCommit supplied after construction, and
 * a type string. The constructor registers the presenter with its view. getDataCommit returns null
 * until setDataCommit has run.
 */
package com.lorvira.yun.improve.cjbb_form.presenter;

import android.content.Context;

import com.lorvira.yun.improve.cjbb_form.model.CJBBFormBean;
import com.lorvira.yun.improve.cjbb_form.model.DataForCommit;

public class Step4Presenter implements Step4Contract.Presenter {
    private Context mContext;
    private Step4Contract.View mView;
    private CJBBFormBean.DataBean mData;
    private DataForCommit dataCommit;
    private String type;

    @Override
    public DataForCommit getDataCommit() {
        return dataCommit;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Returns this so calls can be chained. The activity passes in its own dataForCommit, so both
     * refer to one object.
     */
    public Step4Presenter setDataCommit(DataForCommit dataCommit) {
        this.dataCommit = dataCommit;
        return this;
    }

    public Step4Presenter(Context context, Step4Contract.View view, CJBBFormBean.DataBean data) {
        this.mContext = context;
        this.mView = view;
        this.mData = data;
        // Runs last, so the view receives a presenter whose context, view and data are already
        // assigned.
        this.mView.setPresenter(this);
    }

    @Override
    public CJBBFormBean.DataBean getFormData() {
        return mData;
    }
}
