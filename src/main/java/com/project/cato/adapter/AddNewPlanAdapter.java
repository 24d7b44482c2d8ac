/*
 * Shows a list of AddNewPlanBean entries, one row per entry with its pay time, amount and status.
 * onCreateViewHolder inflates the row layout into a ViewHolder whose text views the generated
 * ButterKnife binder fills. onBindViewHolder then reads the bean at the position from the
 * inherited items list and writes the three texts. It picks the amount string by the bean's type
 * and the status color by its status.
 */
package com.project.cato.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.project.cato.R;
import com.project.cato.bean.AddNewPlanBean;
import com.project.cato.consts.PlanStatus;

import java.util.List;

public class AddNewPlanAdapter extends BaseListAdapter<AddNewPlanBean> {
    public AddNewPlanAdapter(List<AddNewPlanBean> items, Context context) {
        super(items, context);
    }

    /**
     * The fields are package-private so that the binder class in the same package can assign them
     * directly.
     */
    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup
            viewGroup) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because the list adds the row itself.
        return new ViewHolder(getInflater().inflate(R.layout.item_add_new_plan, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseViewHolder) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        AddNewPlanBean addNewPlanBean = items.get(position);

        viewHolder.tvTime.setText(addNewPlanBean.getPayTime());
        // Type 1 formats the amount with repayment_money, and every other type uses taoxian_money.
        if (addNewPlanBean.getType() == 1) {
            viewHolder.tvMoney.setText(context.getString(R.string.repayment_money, addNewPlanBean.getMoney()));
        } else {
            viewHolder.tvMoney.setText(context.getString(R.string.taoxian_money, addNewPlanBean.getMoney()));
        }

        viewHolder.tvStatus.setText(PlanStatus.taskStatusText(addNewPlanBean.getStatus()));
        // Only statuses 0, 1 and 2 set a color, and any other status leaves the color the recycled
        // view already had.
        switch (addNewPlanBean.getStatus()) {
            case 0:
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_999));
                break;
            case 1:
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.little_green));
                break;
            case 2:
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                break;
        }
    }
}
