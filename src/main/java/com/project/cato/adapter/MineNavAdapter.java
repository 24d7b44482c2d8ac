/*
 * Shows navigation entries, each an image resource and a label, as rows in the view_mine_item
 * layout. onCreateViewHolder makes the holder, and onBindViewHolder fills it from the item at the
 * same position.
 */
package com.project.cato.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.project.cato.R;
import com.project.cato.bean.MineNavBean;

import java.util.List;

public class MineNavAdapter extends BaseListAdapter<MineNavBean> {
    public MineNavAdapter(List<MineNavBean> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getInflater().inflate(R.layout.view_mine_item, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseHolder) {
        ViewHolder holder = (ViewHolder) baseHolder;
        MineNavBean bean = items.get(position);
        // img is passed as a resource id to setImageResource, so the image comes from app
        // resources rather than being loaded by URL.
        holder.imgPic.setImageResource(bean.img);
        holder.tvId.setText(bean.text);
    }

    /**
     * Its two fields are assigned from img_pic and tv_id by MineNavAdapter's ViewBinder.
     */
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.img_pic)
        ImageView imgPic;
        @Bind(R.id.tv_id)
        TextView tvId;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
