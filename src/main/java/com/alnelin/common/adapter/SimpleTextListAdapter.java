/*
 * Shows each Displayable item as a single line of text. Every row is inflated from one layout and
 * filled with the item's display() result. Click handling, selection and list changes come from
 * BaseListAdapter.
 */
package com.alnelin.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.utils.Displayable;

import java.util.List;

public class SimpleTextListAdapter<T extends Displayable> extends BaseListAdapter<T> {


    /**
     * 构造方法
     *
     * @param items ...
     * @param context ...
     */
    public SimpleTextListAdapter(List<T> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new SimpleTextViewHolder(getInflater().inflate(R.layout.view_simple_text_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder holder) {
        final SimpleTextViewHolder viewHolder = (SimpleTextViewHolder) holder;
        // The item is read from getItems by position at each bind, so the text follows the list's
        // current contents.
        viewHolder.nameView.setText(getItems().get(position).display());
    }

    /**
     * 带有单个textView的视图
     */
    public static class SimpleTextViewHolder extends BaseViewHolder {

        public TextView nameView;

        /**
         * @param itemView 布局视图
         */
        public SimpleTextViewHolder(View itemView) {
            super(itemView);
            // The layout's root view itself is cast to TextView, so the layout must be a bare
            // TextView (or subclass); any other root throws ClassCastException when a row is
            // created.
            nameView = ((TextView) itemView);
        }
    }
}
