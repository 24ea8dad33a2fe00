/*
 * Wraps each follow-up action in a single NetWork call: a method builds its parameter map with
 * MapUtils, posts it to a Constants endpoint, and turns the reply into one listener call. The
 * presenter keeps no state beyond the context and listener it is given at construction. Every
 * onStatus passes the server message on, through showToast in all methods except
 * requestZiDaiPeiZi2ChengJiao. getHtmlURL makes no request and returns a signed address at once.
 */
package com.lorvira.yun.activitys.follow_helper;

import android.content.Context;

import com.lorvira.yun.beans.CommonBean;
import com.lorvira.yun.beans.JieDemandStatus;
import com.lorvira.yun.beans.ZiDemandStatus;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.improve.cjbb_form.model.CJBBFormBean;
import com.lorvira.yun.net.NetWork;
import com.lorvira.yun.net.ResultCallback;
import com.lorvira.yun.utils.AuthUtil;
import com.lorvira.yun.utils.L;
import com.lorvira.yun.utils.MapUtils;

import java.util.HashMap;

/**
 * Sends follow-up status changes and lookups, reporting to listener. The changes' onError shows
 * the message (requestZiDaiPeiZi2ChengJiao also closes its dialog); on a lookup's error the
 * listener hears nothing. Changes pass true as the fourth NetWork argument; reads
 * pass false.
 */
public class FollowDetailPresenter {
    private Context ctx;
    private FollowDetailListener listener;

    /**
     * Both are kept for the presenter's lifetime and used by every request; listener is called
     * without a null check.
     */
    public FollowDetailPresenter(Context ctx, FollowDetailListener listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    /**
     * Builds WT_URL + "/demand_id/<id>/sessionId/<s>/userId/<u>/sign/<sign>", so demand_id "42"
     * gives WT_URL + "/demand_id/42/sessionId/…"; the sign is AuthUtil.auth over the same map
     * MapUtils filled, so the sessionId and userId in the path are the values that were signed.
     * Both keys must be in the map, because concat(null) throws NullPointerException.
     */
    public String getHtmlURL(String demand_id) {
        HashMap<String, String> paramMap = new MapUtils(ctx).put("demand_id", demand_id).get();
        String sign = AuthUtil.auth(paramMap);
        String url = Constants.WT_URL.concat("/demand_id/").concat(demand_id).concat("/sessionId/").concat(paramMap.get("sessionId")).concat("/userId/").concat(paramMap.get("userId")).concat("/sign/").concat(sign);
        // session id and sign are left out of the log
        L.d("Test123", Constants.WT_URL.concat("/demand_id/").concat(demand_id));
        return url;
    }


    /**
     * 请求接方：面谈->签约
     *
     * @param demand_id
     */
    public void requestJieMianTan2QianWei(String demand_id) {
        // is_entrust is always "0"; success calls finishJieMT2QW.
        new NetWork(ctx, Constants.JIE_MIANTAN_QIANWEI, new MapUtils(ctx).put("demand_id", demand_id).put("is_entrust", "0").get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.showToast(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishJieMT2QW();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }

    /**
     * 请求接方：跟进->面谈
     *
     * @param demand_id
     * @param customerId
     */
    public void requestJieGenJin2MianTan(String demand_id, String customerId) {
        // Same endpoint and status "1" as requestJieGJ2MT_NEED, but this one sends no is_talk and
        // reports through finishJieGJ2MT.
        new NetWork(ctx, Constants.JIE_GENJIN_MIANTAN, new MapUtils(ctx).put("demand_id", demand_id).put("customer_id", customerId).put("status", "1").get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.showToast(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishJieGJ2MT();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }

    /**
     * Differs from requestJieGenJin2MianTan only in the caller's is_talk value and in calling
     * finishJieGJ2MT_NEED, so the listener can tell the two outcomes apart.
     */
    public void requestJieGJ2MT_NEED(String demand_id, String customerId, String is_talk) {
        new NetWork(ctx, Constants.JIE_GENJIN_MIANTAN, new MapUtils(ctx).put("demand_id", demand_id).put("customer_id", customerId).put("status", "1").put("is_talk", is_talk).get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.showToast(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishJieGJ2MT_NEED();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }


    /**
     * 请求资方：跟进->面谈
     *
     * @param demand_id
     */
    public void requestZiGJ2MT(String demand_id) {
        // Sends client_status "1" as requestZiMT2DPZ does, but to ZI_GENJIN_MIANTAN, so only the
        // endpoint separates the two steps.
        new NetWork(ctx, Constants.ZI_GENJIN_MIANTAN, new MapUtils(ctx).put("demand_id", demand_id).put("client_status", "1").get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.showToast(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishZiGJ2MT();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }

    /**
     * 请求资方：面谈->待配资
     *
     * @param demand_id
     */
    public void requestZiMT2DPZ(String demand_id) {
        new NetWork(ctx, Constants.ZI_MIANTAN_DAIPEIZI, new MapUtils(ctx).put("demand_id", demand_id).put("client_status", "1").get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.showToast(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishZiMT2DPZ();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }

    /**
     * 请求资方：待配资->成交
     *
     * @param demand_id
     * @param isMatch   是否匹配
     */
    public void requestZiDaiPeiZi2ChengJiao(String demand_id, boolean isMatch) {
        // match_level is "1" when isMatch is true and "2" when false, with client_status "3";
        // onStatus also goes to closeDialogDPZ2CJ rather than showToast.
        new NetWork(ctx, Constants.ZI_DAIPEIZI_CHENGJIAO, new MapUtils(ctx).put("demand_id", demand_id).put("client_status", "3").put("match_level", isMatch ? "1" : "2").get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.closeDialogDPZ2CJ(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishZiDPZ2CJ();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.closeDialogDPZ2CJ(msg);
            }
        });
    }

    /**
     * 接方客户无效
     *
     * @param customerId
     */
    public void doJieCustomerInvaild(String customerId) {
        // invalid_type "0" with only customer_id covers the whole customer; doJieDemandInvaild
        // uses the same endpoint with "1" and a demand_id.
        new NetWork(ctx, Constants.CUSTOMER_SET_VALID, new MapUtils(ctx).put("customer_id", customerId).put("invalid_type", "0").get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.showToast(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishJieCustomerInvaild();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }

    /**
     * 接方需求无效
     *
     * @param customerId
     * @param demand_id
     */
    public void doJieDemandInvaild(String customerId, String demand_id) {
        // invalid_type "1" sends demand_id alongside customer_id; success calls
        // finishJieDemandInvaild.
        new NetWork(ctx, Constants.CUSTOMER_SET_VALID, new MapUtils(ctx).put("customer_id", customerId).put("invalid_type", "1").put("demand_id", demand_id).get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.showToast(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishJieDemandInvaild();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }

    /**
     * 资方客户无效
     *
     * @param funderId
     */
    public void doZiCustomerInvaild(String funderId) {
        // The funder counterpart of doJieCustomerInvaild: FUNDER_SET_VALID with funder_id and
        // invalid_type "0".
        new NetWork(ctx, Constants.FUNDER_SET_VALID, new MapUtils(ctx).put("funder_id", funderId).put("invalid_type", "0").get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.showToast(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishZiCustomerInvaild();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }

    /**
     * 资方需求无效
     *
     * @param funderId
     * @param demand_id
     */
    public void doZiDemandInvaild(String funderId, String demand_id) {
        // invalid_type "1" plus demand_id limits the change to one demand of the funder.
        new NetWork(ctx, Constants.FUNDER_SET_VALID, new MapUtils(ctx).put("funder_id", funderId).put("invalid_type", "1").put("demand_id", demand_id).get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.showToast(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishZiDemandInvaild();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }

    /**
     * 从成交报备表获取数据
     *
     * @param customerId
     * @param demand_id
     */
    public void requestCJBBFormData(String customerId, String demand_id) {
        // The response DataBean is handed to the listener unchanged; onStatus still shows the
        // message even though onError does nothing.
        new NetWork(ctx, Constants.CJBB_FORM, new MapUtils(ctx).put("customer_id", customerId).put("demand_id", demand_id).get(), false, new ResultCallback<CJBBFormBean.DataBean>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onResult(CJBBFormBean.DataBean response) {
                listener.finishQuestCJBBFormData(response);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }

    public void requestZiDemandStatus(String demandId) {
        new NetWork(ctx, Constants.ZI_GET_DEMAND_STATUS, new MapUtils(ctx).put("demand_id", demandId).get(), false, new ResultCallback<ZiDemandStatus.DataBean>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onResult(ZiDemandStatus.DataBean response) {
                // The "STEP" log tags show which callback fired: "1" for a result, "2" followed by
                // the message for a status reply.
                L.d("STEP", "1");
                listener.getZiDemandStatus(response);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                L.d("STEP", "2--------------" + msg);
                listener.showToast(msg);
            }
        });
    }

    /**
     * Same shape as requestZiDemandStatus but on JIE_GET_DEMAND_STATUS, without the step logging.
     */
    public void requestJieDemandStatus(String demandId) {
        new NetWork(ctx, Constants.JIE_GET_DEMAND_STATUS, new MapUtils(ctx).put("demand_id", demandId).get(), false, new ResultCallback<JieDemandStatus.DataBean>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onResult(JieDemandStatus.DataBean response) {
                listener.getJieDemandStatus(response);
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                listener.showToast(msg);
            }
        });
    }

    public void requestJieQW2CJ(String demand_id) {
        // Sends only demand_id, passing true as the fourth argument like the other changes;
        // success calls finishJieQW2CJ.
        new NetWork(ctx, Constants.JIE_QW2CJ, new MapUtils(ctx).put("demand_id", demand_id).get(), true, new ResultCallback<CommonBean.DataBean>() {
            @Override
            public void onError(String msg) {
                listener.showToast(msg);
            }

            @Override
            public void onResult(CommonBean.DataBean response) {
                listener.finishJieQW2CJ();
            }

            @Override
            public void onStatus(String result, String code, String msg) {
                // Only this request prefixes the status message with "错误-"; its onError shows the
                // bare message.
                listener.showToast("错误-" + msg);
            }
        });

    }
}
