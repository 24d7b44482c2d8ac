/*
 * Lists next-level members as rows of mobile number and level in item_mine_next_level, filling
 * each row from the item at its position.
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

public class MineNextLevelAdapter extends BaseListAdapter<MineNextLevelBean> {

    public MineNextLevelAdapter(List<MineNextLevelBean> items, Context context) {
        super(items, context);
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
        // The mobile number is shown in full here, unlike NextLevelAdapter, which masks its middle
        // digits.
        holder.tvPhone.setText(bean.getMobile());
        // The level comes from each item, so rows can differ, whereas NextLevelAdapter uses one
        // level for all rows.
        holder.tvLevel.setText(bean.getLevel());
    }

    /**
     * Uses the same layout ids as NextLevelAdapter's holder, but its fields are assigned by this
     * adapter's own ViewBinder.
     */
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
