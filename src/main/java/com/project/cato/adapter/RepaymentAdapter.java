/*
 * Lists the user's credit cards for repayment. Each row shows the bank icon and name, the card
 * tail with a masked holder name, the plan status, the statement and repayment dates, and the bill
 * amount. The icon URL is looked up by bank name in the current user's card style list from
 * UserManager, and every other field comes from the item at the row's position.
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
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.BankCardStyleBean;
import com.alnelin.loginandresgiter.SimpleUser;
import com.project.cato.R;
import com.project.cato.bean.RepaymentListBean;

import java.util.List;

public class RepaymentAdapter extends BaseListAdapter<RepaymentListBean> {

    public RepaymentAdapter(List<RepaymentListBean> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getInflater().inflate(R.layout.item_repayment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseHolder) {
        ViewHolder holder = (ViewHolder) baseHolder;
        RepaymentListBean bean = items.get(position);
        /*设置图标*/
        List<BankCardStyleBean> bankCardStyle = ((SimpleUser) UserManager.getInstance().getCurrentUser()).getBankCardStyle();
        String iconUrl = "";
        // A match replaces iconUrl and a miss keeps it, so the last matching style wins and no
        // match leaves the empty URL.
        for (int i = 0; i < bankCardStyle.size(); i++) {
            iconUrl = bankCardStyle.get(i).getBankName().equals(bean.getCreditName()) ? bankCardStyle.get(i).getImage() : iconUrl;
        }
        ImageLoader2.getInstance().displayImage(holder.imgBankIcon, iconUrl);
        /*设置银行名称*/
        holder.tvBank.setText(bean.getCreditName());
        /*设置尾号和显示用户名称*/
        String cardNo = bean.getCreditNumber().substring(bean.getCreditNumber().length() - 4, bean.getCreditNumber().length());
        String userName = "";
        // Names over two characters show two stars and the last character, and shorter ones show
        // one star and the last character, e.g. ABC shows **C and AB shows *B; an empty name makes
        // substring throw.
        if (bean.getUsername().length() > 2) {
            userName = "**" + bean.getUsername().substring(bean.getUsername().length() - 1, bean.getUsername().length());
        } else {
            userName = "*" + bean.getUsername().substring(bean.getUsername().length() - 1, bean.getUsername().length());
        }
        // cardNo holds the last four characters of the card number, e.g. 6225880112345678 gives
        // 5678, so the number needs at least four characters; it fills the format before the
        // masked name.
        holder.tvNumAndName.setText(context.getString(R.string.car_num_and_username, cardNo, userName));
        /*是否正在还款*/
        holder.tvStatus.setText(bean.getHavePlan() == 1 ? "正在执行还款计划" : "暂无还款计划");
        /*本期出账日*/
        holder.tvStatementDate.setText(bean.getAccountDate());
        /*本期还款日*/
        holder.tvRepaymentDate.setText(bean.getRepaymentDate());
        /*账单金额*/
        holder.tvQuota.setText(bean.getQuota());
    }

    /**
     * Seven row views, assigned by RepaymentAdapter's ViewBinder from the matching ids.
     */
    class ViewHolder extends BaseViewHolder {

        @Bind(R.id.img_bank_icon)
        ImageView imgBankIcon;
        @Bind(R.id.tv_bank)
        TextView tvBank;
        @Bind(R.id.tv_num_and_name)
        TextView tvNumAndName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_statement_date)
        TextView tvStatementDate;
        @Bind(R.id.tv_repayment_date)
        TextView tvRepaymentDate;
        @Bind(R.id.tv_quota)
        TextView tvQuota;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
