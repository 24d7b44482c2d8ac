/*
 * Shows profit-share history as rows of kind, time and amount in the item_history layout, each
 * filled from the item at its position.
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
import com.project.cato.bean.ProfitReturnBean;

import java.util.List;

public class ProfitReturnAdapter extends BaseListAdapter<ProfitReturnBean> {
    public ProfitReturnAdapter(List<ProfitReturnBean> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getInflater().inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseHolder) {
        ViewHolder holder = (ViewHolder) baseHolder;
        ProfitReturnBean bean = items.get(position);
        // Type 1 is labelled as referral profit share; every other value is labelled as
        // consumption profit share.
        holder.tvType.setText(bean.getType() == 1 ? "推荐分润" : "消费分润");
        // getTime is taken as seconds. The long factor 1000L turns it into milliseconds for
        // DateFormatter without int overflow, e.g. 1600000000 becomes 1600000000000.
        holder.tvTime.setText(DateFormatter.format(bean.getTime() * 1000L));
        // The amount is the argument of the add_money format string.
        holder.tvMoney.setText(context.getString(R.string.add_money, bean.getMoney()));

    }

    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
