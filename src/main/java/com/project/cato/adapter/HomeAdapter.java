/*
 * Shows a list of HomeBean entries, one row per entry with an image, a title and a date.
 * onCreateViewHolder inflates item_home into a ViewHolder filled by the generated binder.
 * onBindViewHolder reads the bean at the position from the inherited items list and fills the
 * row's three views.
 */
package com.project.cato.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.utils.DateFormatter;
import com.alnelin.common.widgets.RoundedImageView;
import com.project.cato.R;
import com.project.cato.bean.HomeBean;

import java.util.List;

public class HomeAdapter extends BaseListAdapter<HomeBean> {

    public HomeAdapter(List<HomeBean> items, Context context) {
        super(items, context);
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.img_pic)
        RoundedImageView imgPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup viewGroup) {
        return new ViewHolder(getInflater().inflate(R.layout.item_home, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseViewHolder) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        HomeBean homeBean = items.get(position);
        // The bean's image value is handed to the shared ImageLoader2 instance together with the
        // rounded image view.
        ImageLoader2.getInstance().displayImage(viewHolder.imgPic, homeBean.getImage());
        // Multiplying by 1000L makes the product a long, so 3,000,000 gives 3,000,000,000 without
        // wrapping past the int limit of 2,147,483,647.
        viewHolder.tvTime.setText(DateFormatter.formatDate(homeBean.getImageTime() * 1000L));
        viewHolder.tvTitle.setText(homeBean.getTitle());
    }
}
