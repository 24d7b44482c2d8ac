/*
 * Shows the user's bank cards as rows with a coloured background, bank icon, name, card type and
 * masked number. onCreateViewHolder inflates item_mine_card, and onBindViewHolder fills that row
 * from the item at the position. Styling comes from the current user's card style list in
 * UserManager, which must hold a current user whenever rows are bound.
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

public class MineCardAdapter extends BaseListAdapter<MineBankCardBean> {

    public MineCardAdapter(List<MineBankCardBean> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getInflater().inflate(R.layout.item_mine_card, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseHolder) {
        MineCardAdapter.ViewHolder holder = (MineCardAdapter.ViewHolder) baseHolder;
        MineBankCardBean bean = items.get(position);

        // If no style matches the card's bank name, this drawable gets no colour and iconUrl stays
        // empty.
        GradientDrawable drawable = new GradientDrawable();
        List<BankCardStyleBean> bankCardStyle = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getBankCardStyle();
        String iconUrl = "";
        // The loop does not stop at a match, so when several styles share a bank name the last one
        // wins.
        for (int i = 0; i < bankCardStyle.size(); i++) {
            if (bankCardStyle.get(i).getBankName().equals(bean.getCreditName())) {
                // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
                // text it cannot parse.
                drawable.setColor(Color.parseColor(bankCardStyle.get(i).getBackGroud()));
                // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
                // only the left corners are rounded, by 10 px.
                drawable.setCornerRadii(new float[]{10, 10, 0, 0, 0, 0, 10, 10});
                iconUrl = bankCardStyle.get(i).getImage();
            }
        }
        holder.rlBg.setBackground(drawable);
        ImageLoader2.getInstance().displayImage(holder.imgIcon, iconUrl);
        /*设置银行卡名称*/
        holder.tvCardName.setText(bean.getCreditName());
       /*设置类型*/
        holder.tvCardType.setText(bean.getType() == 1 ? "储蓄卡" : "信用卡");
        /*设置银行卡经过脱敏显示*/
        if (bean.getType() == 1) {
            // Type 1 numbers are masked by CardNumberMasker.
            holder.tvCardNum.setText(CardNumberMasker.maskCardNumber(bean.getCreditNumber()));
        } else {
            // Other types show only the last four characters inside credit_card_star, e.g.
            // 6222001234 passes 1234; a number shorter than four characters makes substring throw.
            holder.tvCardNum.setText(context.getString(R.string.credit_card_star, bean.getCreditNumber().substring(bean.getCreditNumber().length() - 4, bean.getCreditNumber().length())));
        }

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

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
