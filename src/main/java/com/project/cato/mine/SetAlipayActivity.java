/*
 * Edits the Alipay account and real name. initData requests the current profile under MSG_LOAD,
 * and handleMessage copies its two values into the fields. Submit checks both fields and sends
 * them under MSG_SAVE, and a successful save closes the screen. A failure of either call only
 * shows the error text.
 */
package com.project.cato.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.api.UserApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.PersonInfoBean;
import com.project.cato.consts.ApiErrorHandler;

/**
 * 设置支付宝
 */
public class SetAlipayActivity extends TitleActivity {
    private static final int MSG_LOAD = 1;
    private UserApi api;
    private static final int MSG_SAVE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_alipay;
    }

    @Override
    protected void initViews() {
        // Binds the fields that fillForm and onClicked read.
        ButterKnife.bind(this);
        setTitle(getString(R.string.alipay));
    }

    @Override
    protected void initData() {
        api = new UserApi(getHandler());
        api.getPersonInfo(MSG_LOAD);
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle bundle) {

    }

    @Override
    public void onSaveState(@NonNull Bundle bundle) {

    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_LOAD:
                if (result.success) {
                    fillForm((PersonInfoBean) result.data);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_SAVE:
                if (result.success) {
                    showToast("支付宝设置成功！");
                    finish();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    @Bind(R.id.et_alipay_num)
    EditText etAlipayNum;
    @Bind(R.id.et_alipay_name)
    EditText etAlipayName;

    private void fillForm(PersonInfoBean bean) {
        // Skips filling when the fields are not bound.
        if (etAlipayName != null && etAlipayNum != null) {
            etAlipayNum.setText(bean.getAlipay());
            etAlipayName.setText(bean.getAlipayRealName());
        }
    }

    @OnClick(R.id.img_submit)
    void onClicked() {
        // Whitespace-only input trims to an empty string and counts as missing, so "  " blocks the
        // submit.
        String name = etAlipayName.getText().toString().trim();
        String num = etAlipayNum.getText().toString().trim();
        if (name.equals("") || num.equals("")){
            showToast(getString(R.string.please_compleate_infomation));
        } else {
            // The name comes before the account number here; the reply goes to the MSG_SAVE case.
            api.editAlipayInfo(name, num, MSG_SAVE);
        }
    }
}
