/*
 * Lets the user activate an upgrade either by entering an invitation code or by paying on an
 * external page. readExtras stores the price text and payment URL, and initData shows the price
 * and creates the request service. onClicked dispatches each tap by view id: submit sends the
 * code, the buy views open the URL, the scan icon starts a QR scanner whose result fills the
 * input, and jihuo reveals a hidden panel. The submit reply is handled in handleMessage under
 * REQUEST_PAY.
 */
package com.project.cato.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.activity.QRCodeScannerActivity;
import com.project.cato.api.UserApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.consts.ApiErrorHandler;

/**
 * 输入邀请码
 */
public class InviteCodeActivity extends TitleActivity {
    /**
     * Keys under which readExtras reads the price text and the payment page URL.
     */
    public static final String EXTRA_MONEY_INFO = "extra_money_info";
    String moneyInfo;
    public static final String EXTRA_JUMP_URL = "extra_jump_url";
    String jumpUrl;

    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.et_invitation_code)
    EditText etInvitationCode;
    /**
     * api服务
     */
    private UserApi apiService;

    @Bind(R.id.ll_show)
    LinearLayout llShow;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle("激活");
    }

    @Override
    protected void readExtras(@NonNull Bundle extras) {
        super.readExtras(extras);
        // getString yields null for a missing key, and then jumpUrl or moneyInfo stays null.
        jumpUrl = extras.getString(EXTRA_JUMP_URL);
        moneyInfo = extras.getString(EXTRA_MONEY_INFO);
    }

    @Override
    protected void initData() {
        tv_money.setText("升级VIP:￥" + moneyInfo);
        // The request code passed to each call on this service is the value matched against
        // msg.what in handleMessage.
        apiService = new UserApi(getHandler());
    }

    private static final int REQUEST_PAY = 1;

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);

        switch (msg.what) {
            case REQUEST_PAY:
                // On success the toast is shown and the activity closes; on failure the error text
                // from ApiErrorHandler is shown and the user stays on this screen.
                if (result.success) {
                    showToast("缴费成功！");
                    finish();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    @Override
    public void onPreCreate(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void onAfterCreate(@NonNull Bundle savedInstanceState) {
    }

    @OnClick({R.id.img_submit,R.id.buy_now, R.id.tv_buy_invite_code, R.id.jihuo, R.id.img_invitation})
    void onClicked(View view) {
        // Taps are dropped entirely when AppUtils.isClickAllowed returns false.
        if (AppUtils.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.buy_now:
                case R.id.tv_buy_invite_code:
                    // The hint dialog is shown before the browser intent starts, so it is still
                    // waiting when the user comes back from paying.
                    createMessageDialog("支付后，请返回上一页，即激活成功", null).show();
                    Uri uri = Uri.parse(jumpUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                    break;

                case R.id.img_submit:
                    String code = etInvitationCode.getText().toString().trim();
                    // Input that is empty or all whitespace after trim is rejected with a toast,
                    // and no request is sent.
                    if (code.equals("")) {
                        showToast(getString(R.string.please_compleate_infomation));

                    } else {
                        apiService.useInviteCode(code, REQUEST_PAY);
                    }
                    break;

                case R.id.img_invitation:
                    // Request code 10000 is the one onActivityResult checks for the scan result.
                    launchActivityForResult(QRCodeScannerActivity.class, 10000);
                    break;

                case R.id.jihuo:
                    llShow.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                // The scanned text only fills the input; the user still has to tap submit to send
                // it.
                String result = data.getStringExtra("extra.scan.result");
                etInvitationCode.setText(result);
            }
        }
    }
}
