/*
 * Lists next-level members with a masked mobile number and a level label. The label is the same
 * for every row, because the level is fixed when the adapter is made.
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
import com.project.cato.bean.MineNextLevelBean;

import java.util.List;

public class NextLevelAdapter extends BaseListAdapter<MineNextLevelBean> {
    /**
     * Matched against "1", "2" and "3" when binding; equals is called on it, so it must not be
     * null.
     */
    private String level;

    public NextLevelAdapter(List<MineNextLevelBean> items, Context context, String level) {
        super(items, context);
        this.level = level;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getInflater().inflate(R.layout.item_mine_next_level, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseHolder) {
        ViewHolder holder = (ViewHolder) baseHolder;
        MineNextLevelBean bean = items.get(position);
        /*对手机进行脱敏处理*/
        String phone = bean.getMobile().substring(0, 3) + " **** " + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length());
        // The phone keeps its first three and last four characters around " **** ", e.g.
        // 13812345678 shows as 138 **** 5678; a mobile shorter than four characters makes
        // substring throw.
        holder.tvPhone.setText(phone);
        // Any other level sets no text, so tv_level keeps the layout's text.
        if (level.equals("1")) {
            holder.tvLevel.setText("1级");
        } else if (level.equals("2")) {
            holder.tvLevel.setText("2级");
        } else if (level.equals("3")) {
            holder.tvLevel.setText("3级");
        }

    }

    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.tv_level)
        TextView tvLevel;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
