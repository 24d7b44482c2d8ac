/*
 * Sends the home screen's server calls: card withdrawal and repayment, home page content, identity
 * check, fee rate, payment code, news, and the list of banks for card applications. Each method
 * passes its key and value pairs straight to request with an endpoint path. On success, most
 * callbacks convert one named JSON field into beans and store them as the result's data. The
 * withdrawal and repayment callbacks only log. The identity check and the payment code use
 * DefaultCallback instead of a parsing callback.
 */
package com.project.cato.api;

import android.os.Handler;

import com.alnelin.common.requests.base.BaseRequest;
import com.alnelin.common.utils.LogUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.json.model.JSONObject;
import com.project.cato.bean.ApplicationBankBean;
import com.project.cato.bean.BannerListBean;
import com.project.cato.bean.FeeBean;
import com.project.cato.bean.HomeBean;
import com.project.cato.bean.HomeOutBean;

import java.util.List;

public class HomeApi extends ApiRequest {
    public HomeApi(Handler callbackHandler) {
        super(callbackHandler);
    }

    /**
     * 申请信用卡 提现
     *
     * @param bankId      银行卡id
     * @param money       金额
     * @param payPassword 交易密码
     * @param requestCode 请求code
     */
    public void withdrawCreditCard(String bankId, String money, String payPassword, int requestCode) {
        // Only logs on success; reqRst.data is left as the request layer set it.
        BaseRequest.Callback callback = new BaseRequest.Callback() {
            @Override
            public void onResult(RequestResult reqRst, JSONObject jsonObject) throws Exception {
                if (reqRst.success) {
                    LogUtils.debug("BaseRequest","信用卡提现----------------->" + jsonObject);
                }
            }
        };
        request(callback, "/pay/pay", requestCode,
                "bank_id", bankId,
                "money", money,
                "pay_password", payPassword);
    }

    /**
     * 信用卡还款
     *
     * @param bankId      银行id
     * @param money       金额
     * @param payPassword 交易密码
     * @param requestCode 请求code
     */
    public void repayCreditCard(String bankId, String money, String payPassword, int requestCode) {
        // Same pattern as withdrawal but against the repay endpoint: the reply is logged, not
        // parsed.
        BaseRequest.Callback callback = new BaseRequest.Callback() {
            @Override
            public void onResult(RequestResult reqRst, JSONObject jsonObject) throws Exception {
                if (reqRst.success) {
                    LogUtils.debug("BaseRequest","信用卡还款----------------->" + jsonObject);
                }
            }
        };
        request(callback, "/pay/repay", requestCode,
                "bank_id", bankId,
                "money", money,
                "pay_password", payPassword);
    }

    /**
     * 首页数据
     *
     * @param requestCode 请求code
     */
    public void loadHomeData(int requestCode) {
        BaseRequest.Callback callback = new BaseRequest.Callback() {
            @Override
            public void onResult(RequestResult reqRst, JSONObject jsonObject) throws Exception {
                if (reqRst.success) {
                    LogUtils.debug("BaseRequest","获取首页数据----------->" + jsonObject);
                    // Four response fields feed one HomeOutBean: rollad and news become bean
                    // lists, middlead becomes a single banner, and version stays a plain string.
                    HomeOutBean homeOutBean = new HomeOutBean();
                    List<BannerListBean> rollBean = jsonObject.getJSONArray("rollad").toList(BannerListBean.class);
                    List<HomeBean> newsBean = jsonObject.getJSONArray("news").toList(HomeBean.class);
                    BannerListBean middleAd = jsonObject.getJSONObject("middlead").toObject(BannerListBean.class);
                    homeOutBean.setVersion(jsonObject.getString("version"));
                    homeOutBean.setRollad(rollBean);
                    homeOutBean.setMiddlead(middleAd);
                    homeOutBean.setNews(newsBean);
                    // If any of the four reads above throws, this assignment is never reached, so
                    // data is never set to a partly filled bean.
                    reqRst.data = homeOutBean;
                }
            }
        };
        request(callback, "/banner/bannerlist", requestCode, "platform", 1);
    }

    /**
     * 身份证验证
     *
     * @param name        姓名
     * @param id          身份证号
     * @param requestCode 请求 code
     */
    public void verifyIdCard(String name, String id, int requestCode) {
        // Sends the name and the number under the keys name and no; DefaultCallback handles the
        // reply.
        request(new BaseRequest.DefaultCallback(), "/user/idcard", requestCode, "name", name, "no", id);
    }

    /**
     * 获取费用的费率
     *
     * @param requestCode 请求 code
     */
    public void loadFeeRate(int requestCode) {
        BaseRequest.Callback callback = new BaseRequest.Callback() {
            @Override
            public void onResult(RequestResult reqRst, JSONObject jsonObject) throws Exception {
                if (reqRst.success) {
                    LogUtils.debug("BaseRequest","获取收费的费率----------------》" + jsonObject);
                    // The reply's fee object is mapped to a single FeeBean.
                    reqRst.data = jsonObject.getJSONObject("fee").toObject(FeeBean.class);
                }
            }
        };
        request(callback, "/fee/fee", requestCode);
    }

    /**
     * 跳转支付请求
     *
     * @param bankId      银行id
     * @param money       金额
     * @param requestCode 请求 code
     */
    public void requestPayCode(String bankId, String money, int requestCode) {
        // The payment code request takes only the bank and the amount, not the trade password that
        // the pay and repay calls send.
        request(new BaseRequest.DefaultCallback(), "/pay/paycode", requestCode,
                "bank_id", bankId, "money", money);
    }

    /**
     * 获取全部新闻的列表
     *
     * @param requestCode 请求code
     */
    public void loadAllNews(int requestCode) {
        BaseRequest.Callback callback = new BaseRequest.Callback() {
            @Override
            public void onResult(RequestResult reqRst, JSONObject jsonObject) throws Exception {
                if (reqRst.success) {
                    LogUtils.debug("BaseRequest","获取全部新闻的列表------------------>" + jsonObject);
                    // Every news item becomes a HomeBean, the same type the home page uses for its
                    // news list.
                    reqRst.data = jsonObject.getJSONArray("news").toList(HomeBean.class);
                }
            }
        };
        // Unlike the other methods, this one uses requestUrl with a complete address instead of an
        // endpoint path.
        requestUrl(callback, "http://admin.app.example/api/news/newslist", requestCode);
    }

    /**
     * 获取申请信用卡的选择
     *
     * @param requestCode 请求 code
     */
    public void loadCreditBankList(int requestCode) {
        BaseRequest.Callback callback = new BaseRequest.Callback() {
            @Override
            public void onResult(RequestResult reqRst, JSONObject jsonObject) throws Exception {
                if (reqRst.success) {
                    LogUtils.debug("BaseRequest","获取申请信用卡的选择------------------>" + jsonObject);
                    // Each entry of creditList becomes an ApplicationBankBean for the card
                    // application choices.
                    reqRst.data = jsonObject.getJSONArray("creditList").toList(ApplicationBankBean.class);
                }
            }
        };
        request(callback, "/banner/creditlist", requestCode);
    }


}
