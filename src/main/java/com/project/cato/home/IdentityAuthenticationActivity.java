/*
 * Sends a real name and ID card number for verification and, on success, saves them on the current
 * user. onClicked rejects empty input, keeps the values in sentName and sentIdCard, and calls
 * verifyIdCard tagged MSG_AUTH. handleMessage reads the reply: on success it writes the kept
 * values into the SimpleUser held by UserManager, saves it and closes the screen; on failure it
 * shows the API error message.
 */
package com.project.cato.home;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.loginandresgiter.SimpleUser;
import com.project.cato.R;
import com.project.cato.api.HomeApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.consts.ApiErrorHandler;

/**
 * 实名认证
 */
public class IdentityAuthenticationActivity extends TitleActivity {


    private HomeApi presenter;
    /**
     * Written only just before verifyIdCard is called, so a second submit before the first reply
     * replaces them.
     */
    private String sentName, sentIdCard;
    @Bind(R.id.et_name)
    EditText name;
    @Bind(R.id.et_id_card)
    EditText card;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_authentication;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.identity_authentication));
    }

    @Override
    protected void initData() {
        presenter = new HomeApi(getHandler());
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {

    }

    private static final int MSG_AUTH = 1;
    @Override
    protected void handleMessage(Message msg, RequestResult ret) {
        super.handleMessage(msg, ret);
        switch (msg.what){
            case MSG_AUTH:
                if(ret.success){
                    // Both values are the ones the request sent, not the fields as they are now.
                    // If either field is unbound, the toast, the update and finish are all
                    // skipped.
                    if (name != null && card !=null) {
                        showToast(getString(R.string.congratulations_on_the_success_of_the_data_certification));
                        // The cast relies on the current user being a SimpleUser; the same object
                        // is edited and then passed back to setUser.
                        SimpleUser simpleUser = (SimpleUser) UserManager.getInstance().getCurrentUser();
                        // The ID card number goes into the job title field and the name into the
                        // user name field.
                        simpleUser.setJobtitle(sentIdCard);
                        simpleUser.setUserName(sentName);
                        UserManager.getInstance().setUser(simpleUser);
                        finish();
                    }

                }else{
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(ret));
                }
                break;
        }
    }

    @OnClick(R.id.img_btn)
    void onClicked() {
        //验证身份信息
        String realName = name.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and is
        // rejected.
        String idCard = card.getText().toString().trim();
        if (realName.equals("") || idCard.equals("")){
            showToast(getString(R.string.please_compleate_infomation));
        }else {
            // Stored before the call so that handleMessage can save exactly what was verified.
            sentName = realName;
            sentIdCard = idCard;
            presenter.verifyIdCard(realName, idCard, MSG_AUTH);
        }
    }
}
