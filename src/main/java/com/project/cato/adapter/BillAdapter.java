/*
 * Renders bill entries, one row per BillListBean. Each row gets a status text, a type label with a
 * fixed icon, a transfer-direction line, a signed amount computed from the amount and fee strings,
 * and the creation time. onCreateViewHolder inflates item_bill_list into a ViewHolder filled by
 * the generated binder. onBindViewHolder reads the bean at the position from the inherited items
 * list.
 */
package com.project.cato.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.utils.DateFormatter;
import com.project.cato.R;
import com.project.cato.bean.BillListBean;

import java.text.DecimalFormat;
import java.util.List;

public class BillAdapter extends BaseListAdapter<BillListBean> {
    public BillAdapter(List<BillListBean> items, Context context) {
        super(items, context);
    }

    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.ll_bg)
        LinearLayout llBg;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup
            viewGroup) {
        return new ViewHolder(getInflater().inflate(R.layout.item_bill_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseViewHolder) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        BillListBean billListBean = items.get(position);
        // Status 1 shows success, 0 shows fail and 2 shows in_hand, and any other value keeps the
        // recycled row's old text.
        switch (billListBean.getStatus()) {
            case 1:
                viewHolder.tvStatus.setText(context.getString(R.string.success));
                break;
            case 0:
                viewHolder.tvStatus.setText(context.getString(R.string.fail));
                break;
            case 2:
                viewHolder.tvStatus.setText(context.getString(R.string.in_hand));
                break;
        }
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to the
        // minimum size first, since without them the icon would have zero size. The same icon is
        // used for every type.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bill_icon_consumption);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewHolder.tvType.setCompoundDrawables(drawable, null, null, null);
        // Type selects the label and the direction line. Types 1 to 4 take the last four
        // characters of the credit number when it is not empty, and of the bank number otherwise.
        switch (billListBean.getType()) {
            case 1:
                viewHolder.tvType.setText(context.getString(R.string.add_value));
                // substring(length - 4, length) keeps the last four characters, so "12345678"
                // gives "5678". This requires the chosen number to hold at least four characters,
                // and a shorter one throws StringIndexOutOfBoundsException.
                if (!billListBean.getCreditNumber().equals("")) {
                    // For type 1 the card text comes before the arrow and the balance label after
                    // it.
                    viewHolder.tvNum.setText(context.getString(R.string.last_num, billListBean.getCreditNumber().substring(billListBean.getCreditNumber().length() - 4, billListBean.getCreditNumber().length())) + " -> 余额");

                } else {
                    viewHolder.tvNum.setText(context.getString(R.string.last_num, billListBean.getBankNumber().substring(billListBean.getBankNumber().length() - 4, billListBean.getBankNumber().length())) + " -> 余额");

                }
                break;
            case 2:
                viewHolder.tvType.setText(context.getString(R.string.get_cash));
                if (!billListBean.getCreditNumber().equals("")) {
                    // For types 2 and 3 the balance label comes first and the card text after the
                    // arrow.
                    viewHolder.tvNum.setText("余额 -> " + context.getString(R.string.last_num, billListBean.getCreditNumber().substring(billListBean.getCreditNumber().length() - 4, billListBean.getCreditNumber().length())));

                } else {
                    viewHolder.tvNum.setText("余额 -> " + context.getString(R.string.last_num, billListBean.getBankNumber().substring(billListBean.getBankNumber().length() - 4, billListBean.getBankNumber().length())));

                }
                break;
            case 3:
                viewHolder.tvType.setText(context.getString(R.string.common_repayment));
                if (!billListBean.getCreditNumber().equals("")) {
                    viewHolder.tvNum.setText("余额 -> " + context.getString(R.string.last_num, billListBean.getCreditNumber().substring(billListBean.getCreditNumber().length() - 4, billListBean.getCreditNumber().length())));

                } else {
                    viewHolder.tvNum.setText("余额 -> " + context.getString(R.string.last_num, billListBean.getBankNumber().substring(billListBean.getBankNumber().length() - 4, billListBean.getBankNumber().length())));

                }
                break;
            case 4:
                viewHolder.tvType.setText(context.getString(R.string.repayment_used));
                if (!billListBean.getCreditNumber().equals("")) {
                    // Type 4 puts the card text first, with the arrow pointing to the deposit
                    // label instead of the balance.
                    viewHolder.tvNum.setText(context.getString(R.string.last_num, billListBean.getCreditNumber().substring(billListBean.getCreditNumber().length() - 4, billListBean.getCreditNumber().length())) + " -> 保证金");
                } else {
                    viewHolder.tvNum.setText(context.getString(R.string.last_num, billListBean.getBankNumber().substring(billListBean.getBankNumber().length() - 4, billListBean.getBankNumber().length())) + " -> 保证金");

                }
                break;
            // Types 5, 6 and 7 use fixed direction texts and read neither card number.
            case 5:
                viewHolder.tvType.setText(context.getString(R.string.cash_depos));
                viewHolder.tvNum.setText("余额 -> 保证金");

                break;
            case 6:
                viewHolder.tvType.setText(context.getString(R.string.cash_depos_retrun));
                viewHolder.tvNum.setText("保证金 -> 余额");
                break;
            case 7:
                viewHolder.tvType.setText(context.getString(R.string.plan_repayment));
                viewHolder.tvNum.setText("余额 -> 保证金");
                break;
        }
        // The pattern always prints two decimals and at least one integer digit, with no grouping,
        // so 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");

        // The amount and fee strings are parsed as floats, and a non-numeric value throws
        // NumberFormatException. For types 2 and 3 the API fee is subtracted: "100" and "2" give
        // "-98.00".
        if (billListBean.getType() == 2 || billListBean.getType() == 3) {
            viewHolder.tvMoney.setText("-" + df.format(Float.parseFloat(billListBean.getAmount()) - Float.parseFloat(billListBean.getApiFee())));
        } else if (billListBean.getType() == 5) {
            // For type 5 the system fee is added: "100" and "1" give "-101.00".
            viewHolder.tvMoney.setText("-" + df.format(Float.parseFloat(billListBean.getAmount()) + Float.parseFloat(billListBean.getSysFee())));

        } else if (billListBean.getType() == 1) {
            // For type 1 the system fee is subtracted: "100" and "1" give "+99.00".
            viewHolder.tvMoney.setText("+" + df.format(Float.parseFloat(billListBean.getAmount()) - Float.parseFloat(billListBean.getSysFee())));

        } else if (billListBean.getType() == 6) {
            // Type 6 shows the raw amount string with a plus sign, and all other types show it
            // unformatted and unsigned.
            viewHolder.tvMoney.setText("+" + billListBean.getAmount());
        } else {
            viewHolder.tvMoney.setText(billListBean.getAmount());
        }
        viewHolder.tvTime.setText(DateFormatter.formatDateTime(billListBean.getCreated_at()));
    }
}
