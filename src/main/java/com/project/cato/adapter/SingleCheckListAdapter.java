/*
 * Shows SortMethodFilterCondition entries as single-choice rows from
 * view_list_adapter_shopping_centre_filter_with_default. Each bind sets a row's text and checked
 * state from its condition.
 */
package com.project.cato.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.widgets.CheckedTextView;
import com.project.cato.R;
import com.project.cato.bean.SortMethodFilterCondition;

import java.util.List;

/**
 * 单选View 的适配器
 */
public class SingleCheckListAdapter extends BaseListAdapter<SortMethodFilterCondition> {

    public SingleCheckListAdapter(List<SortMethodFilterCondition> items, Context context) {
        super(items, context);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getInflater().inflate(R.layout.view_list_adapter_shopping_centre_filter_with_default, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseViewHolder) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        SortMethodFilterCondition condition = items.get(position);
        holder.tvDisplayer.setText(condition.getName());
        // The checked mark follows isCheck on each bind, so a change in the items shows only after
        // the rows are bound again.
        holder.tvDisplayer.setChecked(condition.isCheck());
    }

    /**
     * Item显示holder
     */
    public static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_view_simple_text_list_item)
        CheckedTextView tvDisplayer;
        @Bind(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
