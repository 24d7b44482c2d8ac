/*
 * Sends the user-account requests: personal info, profits, bound and settlement cards, referrals,
 * payments, pay-password and Alipay edits, withdrawals and share content. Most methods call the
 * inherited sendDataRequest with a callback, a short path, the caller's what id and an array of
 * alternating parameter names and values; getShareQrCode and getShareDescription instead pass a
 * full address to sendListDataRequest. Every JSON callback parses only when requestResult.success
 * is true and stores its bean or list in requestResult.data, and the paged ones copy their offset
 * into requestResult.page. No state is shared between methods, so they can be called in any order.
 */
package com.project.cato.api;

import android.os.Handler;

import com.alnelin.common.requests.callback.impl.EmptyResponseCallback;
import com.alnelin.common.requests.callback.impl.JSONResponseCallback;
import com.alnelin.common.requests.callback.impl.PagedResponseCallback;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.ToastUtils;
import com.alnelin.json.model.JSONObject;
import com.project.cato.bean.GetCashBean;
import com.project.cato.bean.MineBankCardBean;
import com.project.cato.bean.MineCommentBean;
import com.project.cato.bean.MineNextLevelBean;
import com.project.cato.bean.PersonInfoBean;
import com.project.cato.bean.ProfitReturnBean;
import com.project.cato.bean.SettleCardBean;
import com.project.cato.bean.ShareBean;
import com.project.cato.bean.UserStatusBean;

import okhttp3.Request;

/**
 * 用户接口
 */
public class UserApi extends ApiRequest {

    /**
     * Only forwards the handler to ApiRequest; this class adds no fields.
     */
    public UserApi(Handler handler) {
        super(handler);
    }

    /**
     * 获取个人信息
     *
     * @param what 通知UI更新ID
     */
    public void getPersonInfo(int what) {
        sendDataRequest(new JSONResponseCallback() {

            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if (requestResult.success) {
                    //解析bean
                    ToastUtils.log("BaseRequest", "获取个人信息-----------------》" + data);
                    PersonInfoBean personInfoBean = new PersonInfoBean();
                    // The data object is mapped onto a PersonInfoBean; the separate top-level
                    // IdCard entry, as a string, is then copied into that bean before it is stored
                    // back as the result.
                    requestResult.data = data.getJSONObject("data").toObject(PersonInfoBean.class);
                    personInfoBean = (PersonInfoBean) requestResult.data;
                    String identityID = data.getJSONObject("IdCard").toString();
                    personInfoBean.setIdCard(identityID);
                    requestResult.data = personInfoBean;
                }
            }
        }, "/user/index?", what, new Object[0]); //请求api短路径
    }


    /**
     * 获取历史记录
     *
     * @param what 通知UI更新ID
     */
    public void getProfitRecords(final int offset, int what) {
        // Paged list of 10 per request. onPrepare puts the requested offset into page, so whoever
        // receives the result can tell which page it answers.
        sendDataRequest(new PagedResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if (requestResult.success) {
                    ToastUtils.log("BaseRequest", "获取历史记录------------------>" + data);
                    // Each element of data becomes one ProfitReturnBean for the page at this
                    // offset.
                    requestResult.data = data.getJSONArray("data").toList(ProfitReturnBean.class);
                }
            }

            @Override
            public void onPrepare(RequestResult requestResult, Request.Builder requestBuilder) {
                // Echoes the requested offset, e.g. 0, 10, 20, so the receiver can tell which page
                // of 10 this result fills.
                requestResult.page = offset;
            }
        }, "/user/profits", what, new Object[]{"offset", offset, "limit", 10});
    }

    public void placeholder(int what, int offset) {
    }

    /**获取还款卡/储蓄卡*/
    public void getCardsByType(final int type,int what){
        // type is sent as the only parameter and also logged; the reply yields MineBankCardBean
        // items, the same type as getBoundCards.
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    requestResult.data=data.getJSONArray("data").toList(MineBankCardBean.class);
                    ToastUtils.log("BaseRequest","获取储蓄卡列表-----------"+type+"------->"+data);
                }
            }
        },"/user/mycards",what,new Object[]{"type",type});
    }
    /**获取结算卡*/
    public void getSettleCards(int what){
        // offset 0 with limit 999 asks for the whole list in one call, so no page is tracked.
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    ToastUtils.log("BaseRequest","获取结算卡------------->"+data);
                    // Entries under bindcCards become SettleCardBean items.
                    requestResult.data=data.getJSONArray("bindcCards").toList(SettleCardBean.class);
                }
            }
        },"/bindcard/bindccardlist",what,new Object[]{"offset",0,"limit",999});
    }

    /**绑定结算卡*/
    public void bindSettleCard(String number,String code,int what){
        // Binding takes only the card number and verification code; the empty callback builds no
        // bean.
        sendDataRequest(new EmptyResponseCallback(),"/pay/settlebind",what,new Object[]{"bank_number",number,"validateCode",code});
    }

    /**我的推荐*/
    public void getReferrals(String level,int what){
        // Each level value yields one MineCommentBean taken from the data object.
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    ToastUtils.log("BaseRequest","我的推荐---------------->"+data);
                    requestResult.data=data.getJSONObject("data").toObject(MineCommentBean.class);
                }
            }
        },"/user/myshare",what,new Object[]{"level",level});
    }
    /**删除银行卡*/
    public void deleteBank(String bindID, int what) {
        sendDataRequest(new EmptyResponseCallback(), "/pay/deletebank", what, new Object[]{"bindId", bindID});
    }

    /**获取我已绑定的银行卡*/
    public void getBoundCards(final int type, int what) {
        // Like getSettleCards it asks for up to 999 rows from offset 0, adding type to choose the
        // card kind.
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    ToastUtils.log("BaseRequest","获取我绑定的卡片------------------>"+data);
                    requestResult.data=data.getJSONArray("binddCards").toList(MineBankCardBean.class);
                }

            }
        },"/bindcard/binddcardlist",what,new Object[]{"type",type,"offset",0,"limit",999});
    }

    /**结算*/
    public void submitSettlement(String bankId, String money, String pay_password, int what) {
        // bankId and money are parsed before the request is built, so a non-numeric string throws
        // NumberFormatException to the caller and nothing is sent; "12" and "99.5" go out as 12
        // and 99.5f. payBill below sends the same names as raw strings.
        sendDataRequest(new EmptyResponseCallback(), "/pay/settle", what, new Object[]{"bank_id",Integer.parseInt(bankId), "money", Float.parseFloat(money), "pay_password", pay_password});
    }
    /**还款提交订单  /pay/pay*/
    public void payBill(String bankId, String money, String pay_password, int what) {
        sendDataRequest(new EmptyResponseCallback(), "/pay/pay", what, new Object[]{"bank_id",bankId, "money", money, "pay_password", pay_password});
    }

    /**输入支付密码验证*/
    public void verifyPayPassword(int what) {
        // Sends no parameters, only the user's session context that ApiRequest adds, if any.
        sendDataRequest(new EmptyResponseCallback(), "/user/paypwverify", what, new Object[0]);
    }

    /**编辑支付密码*/
    public void editPayPassword(String newPw, String oldPw, int what) {
        // Shares /user/editinfo with editAlipayInfo; the type value chooses which field changes,
        // and oldPw travels under the name code.
        sendDataRequest(new EmptyResponseCallback(), "/user/editinfo", what, new Object[]{"type", "pay_password", "pay_password", newPw, "code", oldPw});
    }

    /**信用卡额度和还款日的更改 */
    public void updateCardInfo(String id, String quota, String accountDate,String repaymentDate,String bankMonth,String bankYear, int what) {
        // Keys here are capitalised (AccountDate, RepaymentDate, Quota) unlike the lower-case
        // names bindBankCard sends for the same values.
        sendDataRequest(new EmptyResponseCallback(), "/bindcard/bindcardupdate", what, new Object[]{"bank_id", id,"AccountDate",accountDate,"RepaymentDate",repaymentDate, "Quota", quota,"bank_year",bankYear,"bank_month",bankMonth});
    }
    /**获取下级列表*/
    public void getLowerLevelList(String level, int what) {
        // Same path, parameter and MineCommentBean result as getReferrals, so the two differ only
        // in their log text.
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    ToastUtils.log("BaseRequest","获取下级列表----------------》"+data);
                    requestResult.data=data.getJSONObject("data").toObject(MineCommentBean.class);
                }
            }
        },"/user/myshare",what,new Object[]{"level",level});
    }
    /**查看分享的图片*/
    public void getShareQrCode(String sharecode, int what) {
        // Goes through sendListDataRequest with a full address and no parameter array, so
        // sharecode is not sent.
        sendListDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    ToastUtils.log("BaseRequest","查看分享的图片--------------》"+data);
                    requestResult.data=data.getJSONObject("data").toObject(ShareBean.class);
                }
            }
        },"http://admin.backend.example/back/register/shwoqrcode",what);
    }


    /**查看用户是否缴费/实名*/
    public void getUserStatus(int what) {
        sendDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    ToastUtils.log("BaseRequest","查看用户是否缴费或者实名了  如果没有的话--------------》"+data);
                    requestResult.data=data.getJSONObject("data").toObject(UserStatusBean.class);
                }

            }
        },"/user/status",what,new Object[0]);
    }
    /**使用邀请码*/
    public void useInviteCode(String inviteCode, int what) {
        // The code is sent under invcode; success or failure is all the receiver gets.
        sendDataRequest(new EmptyResponseCallback(), "/user/useinvcode", what, new Object[]{"invcode", inviteCode});
    }

    /**编辑支付宝账户信息*/
    public void editAlipayInfo(String name, String account, int what) {
        // type alipay tells the shared editinfo path to update the Alipay account and real name.
        sendDataRequest(new EmptyResponseCallback(), "/user/editinfo", what, new Object[]{"alipay", account, "realname", name, "type", "alipay"});
    }
    /**申请提现*/
    public void applyWithdraw(String money, String pay_password, String aliNumber, String name, int what) {
        // Withdrawal uses its own names, amount and paypwd, rather than money and pay_password as
        // in payBill.
        sendDataRequest(new EmptyResponseCallback(), "/user/withdrawapply", what, new Object[]{"amount", money, "paypwd", pay_password, "alipay", aliNumber, "realname", name});
    }

    /** 获取提现记录 */
    public void getWithdrawRecords(final int offset, int what) {
        // Paged by 10 like getProfitRecords. The offset is echoed into page for the receiver.
        sendDataRequest(new PagedResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    ToastUtils.log("BaseRequest","获取提现记录  支付宝--------------->"+data);
                    // Each withdrawList element becomes a GetCashBean for the page at this offset.
                    requestResult.data=data.getJSONArray("withdrawList").toList(GetCashBean.class);
                }
            }

            @Override
            public void onPrepare(RequestResult requestResult, Request.Builder requestBuilder) {
                // Echoes offset into page as getProfitRecords does.
                requestResult.page=offset;
            }
        },"/user/withdrawlist",what,new Object[]{"offset",offset,"limit",10});
    }
    /**取消提现*/
    public void cancelWithdraw(String tradeNo, int what) {
        // The trade number picks which withdrawal to cancel; no bean is built.
        sendDataRequest(new EmptyResponseCallback(), "/user/withdrawcancel", what, new Object[]{"tradeno", tradeNo});
    }
    /**推荐页面底部的字  描述*/
    public void getShareDescription(String token,int what){
        // The token goes as a name/value pair after what, since this call has no Object array.
        sendListDataRequest(new JSONResponseCallback() {
            @Override
            public void onParse(RequestResult requestResult, JSONObject data) throws Exception {
                if(requestResult.success){
                    ToastUtils.log("BaseRequest","推荐页面底部的描述--------------->"+data);
                    requestResult.data=data.getJSONObject("data").toObject(MineNextLevelBean.class);
                }
            }
        },"https://admin.backend.example/api/share",what,"token",token);

    }
}
