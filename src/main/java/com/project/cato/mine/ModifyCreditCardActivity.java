/*
 * Lets the user edit a saved credit card's edu, statement date, repayment date and expiry. The
 * card arrives as a parcelable extra, and initData shows its bank icon, name and last four digits.
 * A tap on submit checks the four fields and sends one update request tagged REQUEST_MODIFY_CARD,
 * and handleMessage receives the reply through the activity's handler. On success the screen
 * returns RESULT_OK and closes; the submit image stays disabled while a request is pending.
 */
package com.project.cato.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.loginandresgiter.bean.BankCardStyleBean;
import com.alnelin.loginandresgiter.SimpleUser;
import com.project.cato.R;
import com.project.cato.api.UserApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.MineBankCardBean;
import com.project.cato.consts.ApiErrorHandler;

import java.util.List;

public class ModifyCreditCardActivity extends TitleActivity {

    public static final String EXTRA_CREDIT_INFO = "extra_credit_info";

    /**
     * The card being edited stays null until readExtras sets it, and both initData and onClicked
     * dereference it, so the extra has to be supplied.
     */
    MineBankCardBean creditInfo;
    @Bind(R.id.img_icon)
    ImageView imgIcon;
    @Bind(R.id.tv_card_name)
    TextView tvCardName;
    @Bind(R.id.tv_card_num)
    TextView tvCardNum;
    @Bind(R.id.et_edu)
    EditText etEdu;
    @Bind(R.id.et_statement_date)
    EditText etStatementDate;
    @Bind(R.id.et_repayment_date)
    EditText etRepaymentDate;
    @Bind(R.id.img_submit)
    ImageView imgSubmit;
    @Bind(R.id.et_invalid_date)
    EditText etInvalidDate;

    /**
     * This is the message what value that lets handleMessage pick out the update reply.
     */
    private static final int REQUEST_MODIFY_CARD = 1;

    /**
     * initData creates the client with this activity's handler, so API replies come back through
     * handleMessage.
     */
    private UserApi apiClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_credit_card;
    }

    @Override
    protected void readExtras(@NonNull Bundle extras) {
        super.readExtras(extras);
        creditInfo = extras.getParcelable(EXTRA_CREDIT_INFO);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.modify_credit_card));
    }

    @Override
    protected void initData() {
        apiClient = new UserApi(getHandler());
        // Finds the card's icon by comparing each configured bank style's name with the card's
        // name. The loop does not stop at a match, so if several styles share the name the last
        // one wins; with no match, img keeps its initial value.
        List<BankCardStyleBean> creditStyle = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getBankCardStyle();
        String img = "";
        for (int i = 0; i < creditStyle.size(); i++) {
            img = (creditStyle.get(i).getBankName().equals(creditInfo.getCreditName())) ? creditStyle.get(i).getImage() : img;
        }
        ImageLoader2.getInstance().displayImage(imgIcon, img);
        tvCardName.setText(creditInfo.getCreditName());
        // Shows only the last four characters of the card number, formatted through the
        // credit_card_star string; for example "6222021234567890" gives "7890".
        tvCardNum.setText(getString(R.string.credit_card_star, creditInfo.getCreditNumber().substring(creditInfo.getCreditNumber().length() - 4, creditInfo.getCreditNumber().length())));
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            // Only REQUEST_MODIFY_CARD is handled here. A failure shows the server's message (or
            // the one mapped from the code) and keeps the screen open.
            case REQUEST_MODIFY_CARD:
                if (result.success) {
                    showToast(getString(R.string.modify_success));
                    // The caller receives RESULT_OK only on this path; a failure leaves the result
                    // unset and the screen open.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    dismissProgressDialog();
                    imgSubmit.setEnabled(true);
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {

    }

    @OnClick(R.id.img_submit)
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.img_submit:
                // Each field is trimmed, so input of only spaces counts as empty in the check
                // below.
                String edu = etEdu.getText().toString().trim();
                String statementDate = etStatementDate.getText().toString().trim();
                String repaymentDate = etRepaymentDate.getText().toString().trim();
                String invalidDate = etInvalidDate.getText().toString().trim();
                // All four fields must be non-empty and the expiry exactly four characters;
                // otherwise a toast asks for complete information and nothing is sent. For
                // example, "826" is rejected but "0826" passes.
                if(edu.equals("") || statementDate.equals("") || repaymentDate.equals("") || invalidDate.equals("")||invalidDate.length()!=4){
                    showToast(getString(R.string.please_compleate_infomation));
                    return;
                }
                // Submit is disabled before the call so a second update cannot start while this
                // one is pending; handleMessage re-enables it only on failure.
                imgSubmit.setEnabled(false);
                showProgressDialog(getString(R.string.please_wait));
                // The four-character expiry is MMYY, as on the add screen: "0826" gives month "08"
                // and year "26".
                String monthStr = invalidDate.substring(0,2);
                String yearStr = invalidDate.substring(invalidDate.length()-2,invalidDate.length());
                // The server gets the card id from the extra plus the trimmed edu, statement date
                // and repayment date as typed; only the expiry is split.
                apiClient.updateCardInfo(creditInfo.getId(), edu, statementDate, repaymentDate, monthStr, yearStr, REQUEST_MODIFY_CARD);
                break;
        }
    }
}
