package com.alnelin.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * an easy way to Bind view to the Adapter utils view hold
 */
public class BaseViewHolder {
    private static final String TAG = "BaseViewHolder";


    /**
     * Stays 0 when the one-argument constructor is used. BaseListAdapter.getView compares it with
     * getItemViewType to decide whether a recycled view can be reused.
     */
    private int viewType;

    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public BaseViewHolder(View itemView, int viewType) {
        this.itemView = itemView;
        this.viewType = viewType;
        ButterKnife.bind(this, itemView);
    }

    /**
     * get the view type
     */
    public int getViewType() {
        return viewType;
    }

    /**
     * 设置视图类型
     *
     * @param viewType ...
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public static class DefaultViewHolder extends BaseViewHolder {

        /**
         * @param itemView 布局视图
         */
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }


}
