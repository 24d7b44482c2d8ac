/*
 * Lists the repayment plans of one credit card under a header that shows the card's bank, masked
 * number and holder, dates and limit. initData inflates and fills that header, then requests the
 * first page; onLoadMore asks for later pages, and handleMessage replaces the list when the
 * reply's page is 0 and appends otherwise. Tapping a plan opens PlanDetailsActivity and tapping
 * the add row opens AddNewPlanActivity, both with request code 10000, and an OK result from either
 * reloads the list from offset 0. creditInfo comes from the EXTRA_BASE_DATA extra, and every list
 * request reads its id.
 */
package com.project.cato.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.activities.refresh.LoadMoreCapable;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.loginandresgiter.bean.BankCardStyleBean;
import com.alnelin.loginandresgiter.SimpleUser;
import com.project.cato.R;
import com.project.cato.adapter.RepaymentPlanAdapter;
import com.project.cato.api.PlanApi;
import com.project.cato.base.PLEActivity;
import com.project.cato.bean.RepaymentListBean;
import com.project.cato.bean.RepaymentPlanBean;
import com.project.cato.consts.ApiErrorHandler;

import java.util.List;

/**
 * 还款计划列表
 */
public class RepaymentPlanActivity extends PLEActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreCapable
{
    PlanApi planRequester;//接口请求类
    /**
     * create header view
     */
    View headerView;
    RepaymentPlanAdapter planAdapter;//计划列表

    @Bind(R.id.fl_fragment_list_empty_container)
    ViewGroup viewContainer;//空布局加载

    @Bind(R.id.lv_repayment_plan)
    ListView lvRepaymentPlan;//还款计划列表

    /**
     * header view
     */
    TextView tvBank;//还款银行
    TextView tvNumAndName;//卡号和姓名
    TextView tvStatementDate;//账单时间
    TextView tvRepaymentDate;//还款日
    TextView tvQuota;//信用额度
    ImageView imgBankIcon;//银行图标

    public static final String EXTRA_BASE_DATA = "extra_base_data";
    RepaymentListBean creditInfo;//信用卡详情

    private static final int MSG_LOAD_LIST = 1;//列表加载

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_repayment_details;
    }//布局

    @Override
    protected void readExtras(@NonNull Bundle extras)
    {
        super.readExtras(extras);
        creditInfo = extras.getParcelable(EXTRA_BASE_DATA);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        // ButterKnife.bind fills lvRepaymentPlan and viewContainer; initData uses the list, and
        // createContainer returns the container, which is null until this call.
        ButterKnife.bind(this);
        setTitle(getString(R.string.repayment_plan));
    }

    @Override
    protected void initData()
    {
        planRequester = new PlanApi(getHandler());

        // Inflating against the list with attachToRoot false gives the header the list's layout
        // params without attaching it; addHeaderView attaches it.
        headerView = getLayoutInflater().inflate(R.layout.view_repayment_details_header, lvRepaymentPlan, false);
        // The header is added before setAdapter, which older Android versions require for headers,
        // and it cannot be selected; with a header present the list wraps the adapter, so item
        // positions count the header as position 0.
        lvRepaymentPlan.addHeaderView(headerView, null, false);
        tvBank = (TextView) headerView.findViewById(R.id.tv_bank);
        tvNumAndName = (TextView) headerView.findViewById(R.id.tv_num_and_name);
        tvStatementDate = (TextView) headerView.findViewById(R.id.tv_statement_date);
        tvRepaymentDate = (TextView) headerView.findViewById(R.id.tv_repayment_date);
        tvQuota = (TextView) headerView.findViewById(R.id.tv_quota);
        imgBankIcon = (ImageView) headerView.findViewById(R.id.img_bank_icon);
        headerView.findViewById(R.id.ll_container).setOnClickListener(this);
        headerView.findViewById(R.id.rl_add_new_plan).setOnClickListener(this);

        //列表
        planAdapter = new RepaymentPlanAdapter(null, context);
        // The adapter is created with no items and stays empty until the first page arrives.
        lvRepaymentPlan.setAdapter(planAdapter);
        lvRepaymentPlan.setOnItemClickListener(this);
        if (imgBankIcon != null && tvBank != null && tvNumAndName != null && tvStatementDate != null && tvRepaymentDate != null && tvQuota != null && creditInfo != null)
        {
            //显示银行图标
            List<BankCardStyleBean> bankCardStyleBeans = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getBankCardStyle();
            String image = "";
            for (int i = 0; i < bankCardStyleBeans.size(); i++)
            {
                // The last bank style whose name matches the card's name supplies the icon.
                image = bankCardStyleBeans.get(i).getBankName().equals(creditInfo.getCreditName()) ? bankCardStyleBeans.get(i).getImage() : image;
            }
            ImageLoader2.getInstance().displayImage(imgBankIcon, image);
            //显示银行信息
            tvBank.setText(creditInfo.getCreditName());
            //姓名处理
            String userName = (creditInfo.getUsername().length() > 2) ? ("**" + creditInfo.getUsername().substring(creditInfo.getUsername().length() - 1, creditInfo.getUsername().length())) : ("*" + creditInfo.getUsername().substring(creditInfo.getUsername().length() - 1, creditInfo.getUsername().length()));
            //卡号处理
            String cardNum = creditInfo.getCreditNumber().substring(creditInfo.getCreditNumber().length() - 4, creditInfo.getCreditNumber().length());
            // Holder names longer than two characters become two stars plus the last character,
            // e.g. ABC gives **C, and shorter names become one star plus the last character, e.g.
            // AB gives *B; an empty name makes substring throw. The card number is cut to its last
            // four characters in the same way, so a number shorter than four characters also
            // throws.
            tvNumAndName.setText(getString(R.string.car_num_and_username, cardNum, userName));
            tvStatementDate.setText(creditInfo.getAccountDate());
            tvRepaymentDate.setText(creditInfo.getRepaymentDate());
            tvQuota.setText(creditInfo.getQuota());
        }
        // pageIndex is the offset sent with each request, so 0 asks for the first page.
        pageIndex = 0;
        loadPlanList();
    }

    @Override
    public void onSaveState(@NonNull Bundle outState)
    {

    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedState)
    {

    }

    @Override
    public void onRefresh()
    {
    }

    @Override
    public void onLoadMore()
    {
        // Each load-more moves the offset by 10, e.g. from 0 to 10, then to 20.
        pageIndex = pageIndex + 10;
        loadPlanList();
    }//加载更多

    private void loadPlanList()
    {
        planRequester.getRepaymentOrderDetail(creditInfo.getId(), pageIndex, MSG_LOAD_LIST);
    }

    @Override
    protected void handleMessage(Message msg, RequestResult result)
    {
        super.handleMessage(msg, result);
        switch (msg.what)
        {
            case MSG_LOAD_LIST://还款计划列表
                onResultWithCallback(result, planAdapter);
                if (result.success)
                {
                    // result.page picks the mode: 0 replaces the rows through setItems, and any
                    // other value appends them through appendItems.
                    updateList((List<RepaymentPlanBean>) result.data, result.page);
                    showState(STATE_HIDDEN);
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
     * 更新列表数据
     *
     * @param plans    结果体
     * @param loadType 加载类型
     */
    private void updateList(List<RepaymentPlanBean> plans, int loadType)
    {
        switch (loadType)
        {
            case 0:
                planAdapter.setItems(plans);
                break;
            default:
                planAdapter.appendItems(plans);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (AppUtils.isClickAllowed())
        {
            //计划详情
            RepaymentPlanBean repaymentPlanBean = (RepaymentPlanBean) parent.getAdapter().getItem(position);
            // getAdapter returns the header-wrapping adapter, so getItem(position) maps past the
            // header row to the plan that was tapped. Request code 10000 is shared with the
            // add-plan launch, so onActivityResult reloads after either screen returns RESULT_OK.
            launchActivityForResult(PlanDetailsActivity.class, 10000, PlanDetailsActivity.EXTRA_PAGE_DATA, repaymentPlanBean,PlanDetailsActivity.EXTRA_BANK_INFO,creditInfo);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_add_new_plan://新建计划

                if (AppUtils.isClickAllowed())
                {
                    // The card data is passed under the extra key extra_bank_id.
                    launchActivityForResult(AddNewPlanActivity.class,10000,"extra_bank_id",creditInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected ViewGroup createContainer()
    {
        return viewContainer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload starts over at offset 0, so the fresh first page replaces the list.
        if(requestCode == 10000 && resultCode == RESULT_OK)
        {
            pageIndex = 0;
            loadPlanList();
        }
    }
}
