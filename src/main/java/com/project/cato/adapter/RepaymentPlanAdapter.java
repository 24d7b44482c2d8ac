/*
 * Fills each row of a repayment-plan list from a RepaymentPlanBean taken from the inherited items
 * list by position. onCreateViewHolder inflates item_repayment_plan_item into a ViewHolder, whose
 * six TextViews are filled by its view binder. onBindViewHolder then writes the bean's period,
 * status, amounts and combined fee into them.
 */
package com.project.cato.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.utils.DateFormatter;
import com.project.cato.R;
import com.project.cato.bean.RepaymentPlanBean;
import com.project.cato.consts.PlanStatus;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 还款计划Adapter
 */
public class RepaymentPlanAdapter extends BaseListAdapter<RepaymentPlanBean> {

    public RepaymentPlanAdapter(List<RepaymentPlanBean> items, Context context) {
        super(items, context);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup hostView) {
        // hostView only supplies layout parameters; false leaves attaching the row to the list
        // itself.
        return new ViewHolder(getInflater().inflate(R.layout.item_repayment_plan_item, hostView, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseViewHolder) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        RepaymentPlanBean bean = items.get(position);
        // Shows the plan period in the form month/day-month/day, with every part taken from
        // DateFormatter on the start and end dates.
        holder.tvTime.setText(DateFormatter.getMonth(bean.getStartDate()) + "/" + DateFormatter.getDay(bean.getStartDate()) + "-" + DateFormatter.getMonth(bean.getEndDate()) + "/" + DateFormatter.getDay(bean.getEndDate()));
        holder.tvStatus.setText(PlanStatus.planStatusText(bean.getStatus()));
        holder.tvMoney.setText(bean.getTotalMoney());
        holder.tvBillNum.setText(bean.getTimes());
        holder.tvBondMoney.setText(bean.getCashDeposit());
        // The fee is shown with at least one integer digit and exactly two decimals.
        DecimalFormat df = new DecimalFormat("######0.00");
        // Service charge is fee plus sysFee, both parsed from strings as floats: "1.5" and "0.25"
        // give 1.75, shown as "1.75", and "2" and "0" give "2.00". A null or non-numeric string
        // throws while the row is bound.
        holder.tvServiceCharge.setText(df.format(Float.parseFloat(bean.getFee()) + Float.parseFloat(bean.getSysFee())));
    }


    /**
     * Holds the row's views; RepaymentPlanAdapter$ViewHolder$$ViewBinder fills them, so each id
     * here must exist in item_repayment_plan_item.
     */
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_bill_num)
        TextView tvBillNum;
        @Bind(R.id.tv_bond_money)
        TextView tvBondMoney;
        @Bind(R.id.tv_service_charge)
        TextView tvServiceCharge;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
