/*
 * Builds the repayment-plan requests: card binding, plan creation, confirmation, stopping, fees
 * and the plan and repayment lists. Each method hands ApiRequest.sendDataRequest a callback, a
 * short server path, the caller's what id and a flat array of alternating parameter names and
 * values. Calls that return data parse the JSON in onParse and store beans in requestResult.data,
 * always inside a success check except confirmPlan, which checks a result code. Paged lists also
 * copy the requested offset into requestResult.page. The class keeps no fields of its own, so the
 * methods need no call order; the id from addPlan is what confirmPlan and stopPlan take as a plan
 * id.
 */
package com.project.cato.api;

import android.os.Handler;

import com.alnelin.common.requests.callback.impl.EmptyResponseCallback;
import com.alnelin.common.requests.callback.impl.JSONResponseCallback;
import com.alnelin.common.requests.callback.impl.PagedResponseCallback;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.ToastUtils;
import com.alnelin.json.model.JSONObject;
import com.project.cato.bean.AddNewPlanBean;
import com.project.cato.bean.AddPlanToListBean;
import com.project.cato.bean.FeeBean;
import com.project.cato.bean.PlanBean;
import com.project.cato.bean.RepaymentListBean;
import com.project.cato.bean.RepaymentPlanBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 计划Api
 */
public class PlanApi extends ApiRequest {

    /**
     * Only passes the handler to ApiRequest; nothing else is stored, so one instance can send any
     * of these requests in any order.
     */
    public PlanApi(Handler handler) {
        super(handler);
    }

    /**
     * 还款页面的数据
     */
    public void getRepaymentList(final int offset, int what) {
        // Paged by 10. The offset is kept in result.page so the receiver can place the page.
        sendDataRequest(new PagedResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                // Only a successful result is parsed; otherwise this callback leaves
                // requestResult.data untouched.
                if(requestResult.success){
                    ToastUtils.log("BaseRequest","获取还款页面的数据--------------->"+data);
                    // Each element of bankplanList becomes one RepaymentListBean, in server order.
                    requestResult.data=data.getJSONArray("bankplanList").toList(RepaymentListBean.class);

                }

            }

            @Override
            public void onPrepare(RequestResult requestResult, Request.Builder requestBuilder) {
                // offset is final so this anonymous callback can read it; copying it into page
                // lets the receiver tell offset 0, the first 10 rows, from offset 10 or 20 and
                // append rather than replace.
                requestResult.page = offset;
            }
        }, "/plan/bankplanlist", what, new Object[]{"offset", offset, "limit", 10});
    }

    /**
     * 增加新计划
     */
    public void addPlan(String total_money, String ratio, String bank_id, String over, String pay_bank_id, int what) {
        // total_money, ratio and the card ids go out as the caller's strings; nothing is parsed or
        // range-checked before sending.
        sendDataRequest(new JSONResponseCallback() {

            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    AddPlanToListBean addPlanToListBean=new AddPlanToListBean();
                    // plan_id is read as a JSON object and its string form is kept as the plan id.
                    String planID=data.getJSONObject("plan_id").toString();
                    addPlanToListBean.setPlan_id(planID);
                    // The data array, the plan object and the id are gathered into one
                    // AddPlanToListBean, so the receiver gets the whole new plan as a single
                    // result.
                    List<AddNewPlanBean> addNewPlanBeanList=data.getJSONArray("data").toList(AddNewPlanBean.class);
                    PlanBean  planBean=data.getJSONObject("plan").toObject(PlanBean.class);
                    addPlanToListBean.setPlanList(addNewPlanBeanList);
                    addPlanToListBean.setPlan(planBean);
                    requestResult.data=addPlanToListBean;
                    ToastUtils.log("BaseRequest","获取新增计划页面的数据---------------》"+data);
                }
            }
        }, "/plan/add", what, new Object[]{"bank_id", bank_id, "total_money", total_money, "ratio", ratio, "over", over, "pay_bank_id", pay_bank_id});
    }

    /**
     * 获取还款订单详情
     *
     * @param offset 分页偏移量
     * @param what   通知UI线程更新的id
     * @param bankId 银行ID
     */
    public void getRepaymentOrderDetail(String bankId, final int offset, int what) {
        // Paged by 10 per bank. The offset is kept in result.page for the receiver.
        sendDataRequest(new PagedResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    ToastUtils.log("BaseRequest","获取还款订单详情的数据----------------->"+data);
                    // planList entries become RepaymentPlanBean items for the requested bank, 10
                    // per page.
                    requestResult.data=data.getJSONArray("planList").toList(RepaymentPlanBean.class);
                }

            }

            @Override
            public void onPrepare(RequestResult requestResult, Request.Builder requestBuilder) {
                // Echoes the requested offset so the receiver can place this page of the bank's
                // orders.
                requestResult.page = offset;
            }
        }, "/plan/planlist", what, new Object[]{"bankId", bankId, "limit", 10, "offset", offset});
    }

    /**
     * 绑定银行卡片
     *
     * @param number      卡号
     * @param code        验证码
     * @param accountDate 信用卡账单日
     * @param repayDate   还款日
     * @param money       信用额度
     * @param year        有效期 - 年
     * @param month       有效期 - 月
     * @param cvn         cvn码
     * @param phone       预留手机号
     * @param what        UI更新
     */
    public void bindBankCard(String number, String code, String accountDate,
                             String repayDate, String money, String year, String month, String cvn, String phone, int what) {
        // The server names (validateCode, quota, cvv2, ReserveMobile, bank_year) differ from the
        // Java parameter names; keep the pairs in step when renaming either side.
        sendDataRequest(new EmptyResponseCallback(), "/pay/bankbind", what, new Object[]{"bank_number", number, "validateCode", code,
                "account_date", accountDate, "repayment_date", repayDate, "quota", money,
                "bank_year", year, "bank_month", month, "cvv2", cvn, "ReserveMobile", phone});
    }

    /**
     * 验证信用卡
     *
     * @param number 信用卡号
     * @param phone  预留手机号
     * @param what   UI更新通知
     */
    public void verifyBankCard(String number, String phone, int what) {
        // Posts to /user/paypwverify, the same path as UserApi.verifyPayPassword.
        sendDataRequest(new EmptyResponseCallback(), "/user/paypwverify", what, new Object[]{"bank_number", number, "ReserveMobile", phone});
    }

    /**
     * 简单绑定银行卡
     *
     * @param number 卡号
     * @param code   验证码
     * @param phone  预留手机号
     */
    public void bindBankCardSimple(String number, String code, String phone, int what) {
        // Same path as bindBankCard, but account_date and repayment_date are fixed at "01" and
        // "02" and quota, expiry and cvv2 are not sent, so only number, code and phone come from
        // the caller.
        sendDataRequest(new EmptyResponseCallback(), "/pay/bankbind", what, new Object[]{"bank_number", number, "validateCode", code,
                "account_date", "01", "repayment_date", "02", "ReserveMobile", phone});
    }

    /**
     * 停止计划
     *
     * @param planId   计划id。
     * @param password 支付密码。
     * @param what     UI通知更新
     */
    public void stopPlan(String planId, String password, int what) {
        // The payment password travels with the plan id in one request; EmptyResponseCallback is
        // used, so no bean is built from the reply.
        sendDataRequest(new EmptyResponseCallback(), "/plan/stop", what, new Object[]{"plan_id", planId, "pay_password", password});
    }

    /**
     * 获取计划比例
     *
     * @param bankID 银行id
     * @param what   UI通知
     */
    public void getFeeRatios(String over, String bankID, int what) {
        // over is sent with bank_id, so ratios and fees come back for that combination.
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if (requestResult.success) {
                    ToastUtils.log("BaseRequest", "获取保证金比例的列表------------------>" + data);

                    FeeBean feeBean = new FeeBean();
                    // Ratios arrive as integers and are turned into display strings, e.g. [10, 20]
                    // becomes ["10%", "20%"], in the same order.
                    List<Integer> ratioList = data.getJSONArray("ratio").toList(Integer.class);
                    List<String> listRatio = new ArrayList<>();
                    for (int i = 0; i < ratioList.size(); i++) {
                        String ratio = ratioList.get(i) + "%";
                        listRatio.add(ratio);
                    }
                    feeBean.setListRatio(listRatio);

                    // The four fees are read by their server keys from the nested fee object and
                    // kept as strings, not numbers.
                    feeBean.setPayFee(data.getJSONObject("fee").getString("PayFee"));
                    feeBean.setPlanFee(data.getJSONObject("fee").getString("PlanFee"));
                    feeBean.setRepayFee(data.getJSONObject("fee").getString("RepayFee"));
                    feeBean.setSettleFee(data.getJSONObject("fee").getString("SettleFee"));


                    requestResult.data = feeBean;


                }
            }
        }, "/plan/ratio", what, new Object[]{"bank_id", bankID, "over", over});
    }

    /**
     * 新增计划中  确定
     *
     * @param planID   新建计划返回ID
     * @param passWord 用户输入的密码
     * @param what     UI通知
     */

    public void confirmPlan(String planID, String passWord, int what) {
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                // Parsing depends on result code 5002 rather than on success; with any other code
                // no data is set here.
                if (requestResult.code == 5002) {
                    requestResult.data = data.getJSONObject("data").toObject(AddNewPlanBean.class);
                    ToastUtils.log("BaseRequest", "新增计划  确定-----------------》" + requestResult.data);
                }

            }
        }, "/plan/confirm", what, new Object[]{"plan_id", planID, "pay_password", passWord});
    }


    /**
     * 获取计划详情
     */
    public void getPlanDetail(String planId, int what) {
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if (requestResult.success) {
                    ToastUtils.log("BaseRequest", "获取计划详情-----------------》" + data);
                    // planDetail items reuse AddNewPlanBean, the same type addPlan and confirmPlan
                    // build.
                    requestResult.data = data.getJSONArray("planDetail").toList(AddNewPlanBean.class);
                }
            }
        }, "/plan/plandetail", what, new Object[]{"planId", planId});
    }


    /**
     * 获取新增计划的费率
     */

    public void getPlanFee(int what) {
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if (requestResult.success) {
                    ToastUtils.log("BaseRequest", "新增计划的费率-----------------》" + data);
                    // planFeeinfo is mapped straight onto FeeBean, while getFeeRatios fills a
                    // FeeBean field by field.
                    requestResult.data = data.getJSONObject("planFeeinfo").toObject(FeeBean.class);
                }
            }
        }, "/plan/planfee", what, new Object[0]);
    }

}
