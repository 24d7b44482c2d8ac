/*
 * Shows a list of ApplicationBankBean entries, one row per bank with an image, a name and a
 * description. onCreateViewHolder inflates item_application_card into a ViewHolder filled by the
 * generated binder. onBindViewHolder reads the bean at the position from the inherited items list
 * and fills the row.
 */
package com.project.cato.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.project.cato.R;
import com.project.cato.bean.ApplicationBankBean;

import java.util.List;

public class ApplicationCreditCardAdapter extends BaseListAdapter<ApplicationBankBean> {
    public ApplicationCreditCardAdapter(List<ApplicationBankBean> items, Context context) {
        super(items, context);
    }

    /**
     * The fields are package-private so that the binder class in the same package can assign them.
     */
    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.tv_bank_name)
        TextView name;
        @Bind(R.id.tv_bank_desc)
        TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup viewGroup) {
        return new ViewHolder(getInflater().inflate(R.layout.item_application_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseViewHolder) {
        ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        ApplicationBankBean bean = items.get(position);
        // The bean's image value goes to the shared ImageLoader2 instance together with the target
        // view, and the two texts are set directly from the bean.
        ImageLoader2.getInstance().displayImage(viewHolder.img, bean.getImage());
        viewHolder.name.setText(bean.getName());
        viewHolder.desc.setText(bean.getDescription());
    }
}
