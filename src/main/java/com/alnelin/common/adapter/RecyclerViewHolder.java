/*
 * RecyclerView row holder that runs ButterKnife binding on its item view as soon as it is
 * constructed.
 */
package com.alnelin.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {


    public RecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
