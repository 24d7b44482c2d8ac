/*
 * Lists cash-out records, one row per GetCashBean, showing the Alipay account, amount, real name,
 * time and a status label. Rows come from the item_alipay_recoed layout and are filled in
 * onBindViewHolder from the inherited items list. The status label forwards taps to the inherited
 * onItemChildClickListener together with the row position.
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
import com.project.cato.R;
import com.project.cato.bean.GetCashBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AlipayRecordAdapter extends BaseListAdapter<GetCashBean> {
    public AlipayRecordAdapter(List<GetCashBean> items, Context context) {
        super(items, context);
    }

    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_alipay)
        TextView tvAlipay;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup viewGroup) {
        return new ViewHolder(getInflater().inflate(R.layout.item_alipay_recoed, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final int position, @NonNull BaseViewHolder baseViewHolder) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        GetCashBean getCashBean = items.get(position);

        // The account, amount and name texts each get a fixed Chinese prefix joined straight onto
        // the bean value.
        viewHolder.tvAlipay.setText("支付宝：" + getCashBean.getAlipay());
        viewHolder.tvMoney.setText("￥：" + getCashBean.getAmount());
        viewHolder.tvName.setText("姓名：" + getCashBean.getAlipayRealName());
        // A new formatter is built on each bind, and the pattern gives a zero-padded 24-hour date
        // and time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);//设置日期格式

        // seconds to milliseconds, kept exact
        viewHolder.tvTime.setText(df.format((long) (getCashBean.getAddTime() * 1000.0)));
        // The listener captures this bind's final position, and the listener field is read at
        // click time, so taps are ignored while it is null.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemChildClickListener != null)
                    onItemChildClickListener.onItemChildClick(position, view);
            }
        };
        // Only status 0 attaches the click listener, so the label can be tapped only on records
        // that are still under review; a recycled row drops the listener of its last record.
        viewHolder.tvStatus.setOnClickListener(null);
        // Statuses outside 0 to 3 set no text, so a recycled row keeps the label it had for its
        // earlier record.
        switch (getCashBean.getStatus()) {
            case 0:
                viewHolder.tvStatus.setText("审核中");
                viewHolder.tvStatus.setOnClickListener(onClickListener);
                break;
            case 1:
                viewHolder.tvStatus.setText("已完成");
                break;
            case 2:
                viewHolder.tvStatus.setText("已取消");
                break;
            case 3:
                viewHolder.tvStatus.setText("审核失败");
                break;
        }
    }
}
