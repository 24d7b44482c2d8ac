/*
 * Wraps the bill endpoints and the fixed filter menus shown with the bill list. The network
 * methods hand key and value pairs straight to request, so unlike the send methods of ApiRequest
 * they are not wrapped under a data field. On success their callbacks turn one named JSON field
 * into beans. The filter methods make no network call and post a prebuilt list to the handler
 * under the given request code, with the first entry marked as selected.
 */
package com.project.cato.api;

import android.os.Handler;

import com.alnelin.common.requests.base.BaseRequest;
import com.alnelin.common.utils.LogUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.json.model.JSONObject;
import com.project.cato.bean.BillDetailsBean;
import com.project.cato.bean.BillListBean;
import com.project.cato.bean.SortMethodFilterCondition;

import java.util.Arrays;

import okhttp3.Request;

/*账单相关接口*/
public class BillApi extends ApiRequest {

    public BillApi(Handler callbackHandler) {
        super(callbackHandler);
    }

    /*账单列表*/
    public void loadBillList(final int offset, String startTime, String endTime, String billStatus, String billType, int requestCode) {
        // A ResponseCallback is used so that onPrepare can tag the result as well as parse it.
        BaseRequest.ResponseCallback callback = new BaseRequest.ResponseCallback() {
            @Override
            public void onResult(RequestResult reqRst, JSONObject jsonObject) throws Exception {
                if (reqRst.success) {
                    LogUtils.debug("BaseRequest","获取账单列表--------------->" + jsonObject);
                    reqRst.data = jsonObject.getJSONArray("billList").toList(BillListBean.class);
                }
            }
            @Override
            public void onPrepare(RequestResult requestResult, Request.Builder requestBuilder){
                // Stamps the result's page with the requested offset, so whoever handles the list
                // knows which page it belongs to.
                requestResult.page = offset;
            }
        };
        // The page size is fixed at 10, and the same offset is both sent to the server and stored
        // as the page.
        request(callback, "/bill/billlist", requestCode,
                "offset", offset,
                "limit", 10,
                "startTime", startTime,
                "endTime", endTime,
                "status", billStatus,
                "type", billType);
    }

    public void showTimeFilter(int requestCode) {
        // Delivered through the handler with a success code, so these options reach the caller the
        // same way a server list would.
        RequestResult.dispatch(handler, requestCode, ResponseCode.success(), -1, Arrays.asList(new SortMethodFilterCondition("0", "全部时间", true), new SortMethodFilterCondition("1", "自定义", false)));
    }

    public void showBillTypeFilter(int requestCode) {
        RequestResult.dispatch(handler, requestCode, ResponseCode.success(), -1, Arrays.asList(new SortMethodFilterCondition("0", "所有类型", true),
                new SortMethodFilterCondition("1", "充值", false),
                new SortMethodFilterCondition("2", "提现", false),
                new SortMethodFilterCondition("3", "普通还款", false),
                new SortMethodFilterCondition("4", "还款消费", false),
                new SortMethodFilterCondition("5", "保证金收取", false),
                new SortMethodFilterCondition("6", "保证金退回", false),
                new SortMethodFilterCondition("7", "计划还款", false)));

    }

    public void showBillStatusFilter(int requestCode) {
        // Here "10" means all states, because "0" already stands for failed bills.
        RequestResult.dispatch(handler, requestCode, ResponseCode.success(), -1, Arrays.asList(new SortMethodFilterCondition("10", "所有状态", true),
                new SortMethodFilterCondition("1", "成功", false),
                new SortMethodFilterCondition("0", "失败", false),
                new SortMethodFilterCondition("2", "处理中", false)));
    }

    public void loadBillDetail(String billId, int requestCode) {
        BaseRequest.Callback callback = new BaseRequest.Callback() {
            @Override
            public void onResult(RequestResult reqRst, JSONObject jsonObject) throws Exception {
                if (reqRst.success) {
                    // Only the billDetail object becomes data; the rest of the response is only
                    // logged.
                    reqRst.data = jsonObject.getJSONObject("billDetail").toObject(BillDetailsBean.class);
                    LogUtils.debug("BaseRequest","账单详情----------------》" + jsonObject);
                }
            }
        };
        request(callback, "/bill/billdetail", requestCode, "billId", billId);
    }
}
