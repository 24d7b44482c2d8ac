/*
 * Shows a list of the user's bank cards for picking one, one MineBankCardBean per
 * item_single_bank_card row. The background color and icon URL come from the current user's
 * bank-card style list, matched on the card name. The bean's type picks the label and the number
 * format, and its isCheck value picks the selection icon.
 */
package com.project.cato.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.BankCardStyleBean;
import com.alnelin.loginandresgiter.SimpleUser;
import com.project.cato.R;
import com.project.cato.bean.MineBankCardBean;
import com.project.cato.utils.CardNumberMasker;

import java.util.List;

/**
 * 选择银行卡adapter
 */
public class SingleBankCardAdapter extends BaseListAdapter<MineBankCardBean> {

    public SingleBankCardAdapter(List<MineBankCardBean> items, Context context) {
        super(items, context);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup hostView) {
        return new ViewHolder(getInflater().inflate(R.layout.item_single_bank_card, hostView, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseViewHolder) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        MineBankCardBean bean = items.get(position);
        GradientDrawable drawable = new GradientDrawable();
        // All four corners are rounded here, unlike the settlement-card rows, and the rounding
        // applies even when no style matches.
        drawable.setCornerRadius(10);
        String imgUrl = "";
        // The current user must be a SimpleUser with a non-null style list, or binding fails.
        List<BankCardStyleBean> beans = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getBankCardStyle();
        // Every matching style overwrites the last, so with duplicate bank names the last match
        // wins.
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getBankName().equals(bean.getCreditName())) {
                drawable.setColor(Color.parseColor(beans.get(i).getBackGroud()));
                imgUrl = beans.get(i).getImage();
            }
        }
        holder.rlBg.setBackground(drawable);
        ImageLoader2.getInstance().displayImage(holder.imgIcon, imgUrl);
        // Type 1 is labelled with savings_deposit_card, any other type with credit_card.
        holder.tvCardType.setText(bean.getType() == 1 ? context.getString(R.string.savings_deposit_card) : context.getString(R.string.credit_card));
        // isCheck 1 shows the selected icon; any other value shows the unselected one.
        holder.imgSelected.setImageResource(bean.getIsCheck() == 1 ? R.drawable.choosecard_icon_pre : R.drawable.choosecard_icon_nor);
        holder.tvCardName.setText(bean.getCreditName());
        // Type 1 shows the masked full number. Other types format only the last four characters
        // into credit_card_star, for example 1234 from a number ending in 1234. A number shorter
        // than four characters throws here.
        holder.tvCardNum.setText(bean.getType() == 1 ? CardNumberMasker.maskCardNumber(bean.getCreditNumber()) : context.getString((R.string.credit_card_star), bean.getCreditNumber().substring(bean.getCreditNumber().length() - 4, bean.getCreditNumber().length())));
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.rl_bg)
        RelativeLayout rlBg;
        @Bind(R.id.img_icon)
        ImageView imgIcon;
        @Bind(R.id.tv_card_name)
        TextView tvCardName;
        @Bind(R.id.tv_card_type)
        TextView tvCardType;
        @Bind(R.id.tv_card_num)
        TextView tvCardNum;
        @Bind(R.id.img_selected)
        ImageView imgSelected;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
