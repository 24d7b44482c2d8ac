/*
 * Shows one repayment plan's periods, summary totals and an animated arc progress, and lets the
 * user pause the plan after confirming a payment password. readExtras must fill repaymentPlan and
 * creditInfo before initData, which fills the bank header and sends the detail request whose reply
 * handleMessage turns into list rows, totals and a progress target. A worker ProgressTask then
 * walks the arc from 0 up to that target, posting each step to the main-thread handler. Pausing
 * runs from onClicked to the password screen, then handleActivityResult and stopPlan, and a
 * successful reply finishes the activity with RESULT_OK.
 */
package com.project.cato.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.DateFormatter;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.loginandresgiter.bean.BankCardStyleBean;
import com.alnelin.loginandresgiter.SimpleUser;
import com.project.cato.R;
import com.project.cato.activity.PaymentPasswordInputActivity;
import com.project.cato.adapter.AddNewPlanAdapter;
import com.project.cato.api.PlanApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.AddNewPlanBean;
import com.project.cato.bean.RepaymentListBean;
import com.project.cato.bean.RepaymentPlanBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.consts.PlanStatus;
import com.project.cato.utils.ArcProgress;

import java.util.List;

/**
 * 计划详情
 */
public class PlanDetailsActivity extends TitleActivity implements AdapterView.OnItemClickListener
{
    /**
     * arc progress view
     */
    ArcProgress progressView;
    /**
     * Holds the three rows shown before the plan detail request returns; handleMessage replaces
     * them with setItems.
     */
    AddNewPlanAdapter planAdapter;
    /**
     * Target percentage, 0 to 100. It is written on the main thread in handleMessage and read on
     * each step by the ProgressTask thread.
     */
    float progressTarget;

    @Bind(R.id.lv_showList)
    ListView lvShowList;//计划详情列表

    @Bind(R.id.tv_plan_store)
    TextView planStop;//计划暂停button

    @Bind(R.id.img_icon)
    ImageView imgIcon;//银行图标

    @Bind(R.id.tv_bank_name)
    TextView tvBankName;//银行名称和卡号

    @Bind(R.id.tv_status)
    TextView tvStatus;//计划状态

    @Bind(R.id.tv_over_money)
    TextView overMoney;//还款金额

    @Bind(R.id.tv_now_stage)
    TextView tvNowStage;//已完成期数

    @Bind(R.id.tv_end_time)
    TextView tvEndTime;//结束时间

    @Bind(R.id.tv_need_money)
    TextView tvNeedMoney;//还款总额

    /**
     * 接口请求类
     */
    private PlanApi planRequester;

    public static final String EXTRA_PAGE_DATA = "extra_page_data";
    RepaymentPlanBean repaymentPlan;//计划详情

    public static final String EXTRA_BANK_INFO = "extra_bank_info";
    RepaymentListBean creditInfo;//银行信息

    /**
     * These codes come back as msg.what in handleMessage, so each request code must be distinct.
     */
    private static final int MSG_STORE_PLAN = 2;//暂停计划
    private static final int MSG_LOAD_PLAN = 1;//计划详情
    private static final int REQUEST_PAYMENT_PASSWORD = 9;//密码验证

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_add_new_plan_circle;
    }//布局

    @Override
    protected void initViews()
    {
        // Binding here fills lvShowList, imgIcon and the other @Bind fields that initData and
        // handleMessage read; the arc view has no binding and is looked up by hand in initData.
        ButterKnife.bind(this);
        setTitle(getString(R.string.plan_details));//标题
    }

    @Override
    protected void readExtras(@NonNull Bundle extras)
    {
        super.readExtras(extras);
        // initData dereferences both repaymentPlan and creditInfo without a null check, so the
        // caller must supply both extras.
        repaymentPlan = extras.getParcelable(EXTRA_PAGE_DATA);
        creditInfo = extras.getParcelable(EXTRA_BANK_INFO);
    }

    @Override
    protected void initData()
    {
        // Replies to requests sent through planRequester reach handleMessage, keyed by the MSG_
        // code passed with each call.
        planRequester = new PlanApi(getHandler());
        progressView = (ArcProgress) findViewById(R.id.myProgress);
        planAdapter = new AddNewPlanAdapter(AppUtils.createList(AddNewPlanBean.class, 3), context);
        lvShowList.setAdapter(planAdapter);
        lvShowList.setOnItemClickListener(this);
        // The header is filled only when both views were bound; the plan detail request at the end
        // is sent either way.
        if (imgIcon != null && tvBankName != null)
        {
            //显示银行图标
            List<BankCardStyleBean> bankCardStyleBeans = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getBankCardStyle();
            String image = "";
            // Each bank style whose name equals the card's name overwrites image, so the last
            // match wins; with no match image keeps its initial value.
            for (int i = 0; i < bankCardStyleBeans.size(); i++)
            {
                image = bankCardStyleBeans.get(i).getBankName().equals(creditInfo.getCreditName()) ? bankCardStyleBeans.get(i).getImage() : image;
            }
            // The label below shows only the last four characters of the card number, e.g. 4321
            // for a number ending in 4321; a number shorter than four characters makes substring
            // throw StringIndexOutOfBoundsException.
            ImageLoader2.getInstance().displayImage(imgIcon, image);
            //显示银行信息
            tvBankName.setText(getString(R.string.show_choose_bank_card_and_name, creditInfo.getCreditName(), creditInfo.getCreditNumber().substring(creditInfo.getCreditNumber().length() - 4, creditInfo.getCreditNumber().length())));
        }
        //加载计划详情
        planRequester.getPlanDetail(repaymentPlan.getId(), MSG_LOAD_PLAN);
    }

    @Override
    public void onSaveState(@NonNull Bundle outState)
    {

    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedState)
    {

    }

    /**
     * progress handler
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Each message carries the percentage in what and the arc view in obj. The Handler is
            // created as a field initializer, so it is tied to the looper of the thread that
            // constructs the activity, and ProgressTask can post to it from its worker thread.
            ArcProgress progress = (ArcProgress) msg.obj;
            progress.setProgress(msg.what);

        }
    };

    /**
     * progress task
     */
    class ProgressTask implements Runnable
    {
        private ArcProgress progressView;
        int progress = 0;

        public ProgressTask(ArcProgress progressView)
        {
            this.progressView = progressView;
        }

        @Override
        public void run()
        {
            // The loop is inclusive and rereads progressTarget on each step: with a target of 50
            // it sends 0 through 50, which is 51 messages about 40 ms apart, about two seconds in
            // all. It also stops once the activity is finishing.
            while (progress <= progressTarget && !isFinishing())
            {
                // A new Message is built on each step because a sent message belongs to the
                // handler's queue and cannot be reused.
                Message message = new Message();
                message.what = progress;
                message.obj = progressView;
                SystemClock.sleep(40);
                handler.sendMessage(message);
                progress++;
            }

        }
    }

    /**
     * 刷新显示
     */
    public void startProgress(ArcProgress progress)
    {
        // Each call starts its own thread, and that thread's count begins at 0.
        ProgressTask progressTask = new ProgressTask(progress);
        new Thread(progressTask).start();
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result)
    {
        super.handleMessage(msg, result);
        switch (msg.what)
        {
            case MSG_LOAD_PLAN://计划详情
                if (result.success)
                {
                    List<AddNewPlanBean> planBeens = (List<AddNewPlanBean>) result.data;
                    int overNumber = 0;
                    float totalMoney = 0f;
                    int totalNumber = 0;
                    planAdapter.setItems(planBeens);
                    for (AddNewPlanBean planBean : planBeens)
                    {
                        // Only rows of type 1 count as periods and add to the money total;
                        // Float.parseFloat throws NumberFormatException if a row's money is not a
                        // number.
                        if (planBean.getType() == 1)
                        {
                            totalNumber++;
                            totalMoney = totalMoney + Float.parseFloat(planBean.getMoney());
                        }
                        // Rows with status 1 count toward overNumber whatever their type.
                        overNumber = (planBean.getStatus() == 1) ? (overNumber + 1) : overNumber;
                    }
                    //显示计划详情内容
                    if (overMoney != null && tvNowStage != null && tvEndTime != null && tvNeedMoney != null && tvStatus != null && progressView != null)
                    {
                        //已完成期数  已完成还款金额 总期数/显示进度显示
                        overMoney.setText(String.valueOf(totalMoney));
                        // overNumber / 3 is integer division done before the float cast. Example:
                        // overNumber 7 and totalNumber 4 give 7 / 3 = 2, then 2 / 4 * 100 = 50.
                        // With totalNumber 0 the guard yields 0 instead of a NaN or infinite
                        // percentage.
                        progressTarget = totalNumber == 0 ? 0 : (float) (overNumber / 3) / totalNumber * 100;
                        // With the same numbers the stage text reads 第2/4期.
                        tvNowStage.setText("第" + (overNumber / 3) + "/" + totalNumber + "期");
                        tvEndTime.setText(DateFormatter.formatDate(repaymentPlan.getEndDate()));
                        tvNeedMoney.setText(repaymentPlan.getTotalMoney());
                        tvStatus.setText(PlanStatus.planStatusText(repaymentPlan.getStatus()));
                        // progressTarget is set above, before the worker thread that reads it is
                        // started.
                        startProgress(progressView);//显示进度
                    }
                }
                else
                {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            case MSG_STORE_PLAN://暂停计划
                // Both outcomes close the dialog opened in handleActivityResult and re-enable the
                // button disabled in onClicked.
                dismissProgressDialog();
                planStop.setEnabled(true);
                if (result.success)
                {
                    showToast(getString(R.string.plan_store_success));
                    // RESULT_OK tells RepaymentPlanActivity, which launched this screen with
                    // request code 10000, to reload its list from offset 0.
                    setResult(RESULT_OK);
                    finish();
                }
                else
                {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 暂停计划
     */
    @OnClick(R.id.tv_plan_store)
    void onClicked()
    {
        if (AppUtils.isClickAllowed())
        {
            // The button stays disabled while the password screen is open; it is enabled again
            // when the stop request replies or when the password screen returns result code 20001.
            planStop.setEnabled(false);
            launchActivityForResult(PaymentPasswordInputActivity.class, REQUEST_PAYMENT_PASSWORD);
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case REQUEST_PAYMENT_PASSWORD: //验证安全密码
                if (resultCode == RESULT_OK)
                {
                    showProgressDialog(getString(R.string.please_waiting));
                    // The entered password arrives under the extra key extra.password and is
                    // passed to stopPlan together with the plan's id.
                    String password = data.getStringExtra("extra.password");
                    planRequester.stopPlan(repaymentPlan.getId(), password, MSG_STORE_PLAN);
                }
                if (resultCode == 20001)
                {
                    planStop.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        AddNewPlanBean repaymentPlanBean = (AddNewPlanBean) parent.getAdapter().getItem(position);
    }
}
