/*
 * Callbacks through which FollowDetailPresenter reports: each finish method follows one successful
 * request, the two get methods and finishQuestCJBBFormData receive lookup data, showToast carries
 * messages, and closeDialogDPZ2CJ carries failures of requestZiDaiPeiZi2ChengJiao.
 */
package com.lorvira.yun.activitys.follow_helper;

import com.lorvira.yun.beans.JieDemandStatus;
import com.lorvira.yun.beans.ZiDemandStatus;
import com.lorvira.yun.improve.cjbb_form.model.CJBBFormBean;

public interface FollowDetailListener {
    void finishJieMT2QW();

    void finishJieQW2CJ();

    void finishZiMT2DPZ();

    void finishZiDPZ2CJ();

    void finishZiGJ2MT();

    void finishJieGJ2MT();

    void finishJieGJ2MT_NEED();

    void finishJieCustomerInvaild();

    void finishJieDemandInvaild();

    void finishZiCustomerInvaild();

    void finishZiDemandInvaild();

    void finishQuestCJBBFormData(CJBBFormBean.DataBean data);

    void getZiDemandStatus(ZiDemandStatus.DataBean data);

    void getJieDemandStatus(JieDemandStatus.DataBean data);

    void showToast(String msg);

    void closeDialogDPZ2CJ(String msg);
}
