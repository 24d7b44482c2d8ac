/*
 * Lists the user's settlement cards, one SettleCardBean per row inflated from item_mine_card. A
 * row's look comes from the current user's bank-card style list, matched by bank name, which
 * supplies the background color and the icon URL. The card type label and the masked card number
 * come from the bean itself.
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
import com.project.cato.bean.SettleCardBean;
import com.project.cato.utils.CardNumberMasker;

import java.util.List;

/**
 * 我的--收款界面列表
 */
public class SettleCardAdapter extends BaseListAdapter<SettleCardBean> {

    public SettleCardAdapter(List<SettleCardBean> items, Context context) {
        super(items, context);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup hostView) {
        return new ViewHolder(getInflater().inflate(R.layout.item_mine_card, hostView, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseViewHolder) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        SettleCardBean bean = items.get(position);
        // With no matching style the icon URL stays empty and the drawable keeps no color and no
        // rounding.
        String imgUrl = "";
        GradientDrawable drawable = new GradientDrawable();
        // The current user must be a SimpleUser with a non-null style list, or the cast or the
        // loop fails while binding.
        List<BankCardStyleBean> beans = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getBankCardStyle();
        // The loop does not stop at a match, so with duplicate bank names the last matching style
        // wins.
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getBankName().equals(bean.getBankName())) {
                // getBackGroud must be a color string that Color.parseColor accepts, such as
                // #RRGGBB, or it throws.
                drawable.setColor(Color.parseColor(beans.get(i).getBackGroud()));
                // Radii come in x/y pairs per corner, from top-left clockwise: top-left and
                // bottom-left get 10, the right-hand corners stay square.
                drawable.setCornerRadii(new float[]{10, 10, 0, 0, 0, 0, 10, 10});
                imgUrl = beans.get(i).getImage();
            }
        }
        holder.rlBg.setBackground(drawable);
        ImageLoader2.getInstance().displayImage(holder.imgIcon, imgUrl);
        // Status 1 is labelled as a credit card (信用卡); any other value as a debit card (储蓄卡).
        holder.tvCardType.setText(bean.getStatus() == 1 ? "信用卡" : "储蓄卡");
        holder.tvCardName.setText(bean.getBankName());
        holder.tvCardNum.setText(CardNumberMasker.maskCardNumber(bean.getBankNumber()));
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
