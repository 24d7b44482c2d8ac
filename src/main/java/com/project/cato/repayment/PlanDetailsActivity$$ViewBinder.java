/*
 * Copies each view that PlanDetailsActivity declares with @Bind into its field, wires the pause
 * label's click to onClicked, and clears those fields again on unbind. bind must run before any of
 * these fields is read, and unbind leaves them null, so code that touches them afterwards must
 * check for null.
 */
package com.project.cato.repayment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.project.cato.R;

public class PlanDetailsActivity$$ViewBinder<T extends com.project.cato.repayment.PlanDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, and the quoted text names
    // the missing field in that error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.lv_showList, "field 'lvShowList'");
    target.lvShowList = finder.castView(view, R.id.lv_showList, "field 'lvShowList'");
    view = finder.findRequiredView(source, R.id.tv_plan_store, "field 'planStop' and method 'onClicked'");
    target.planStop = finder.castView(view, R.id.tv_plan_store, "field 'planStop'");
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, which is posted
    // to the main thread after the first click, has run, so a quick double tap reaches onClicked
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_over_money, "field 'overMoney'");
    target.overMoney = finder.castView(view, R.id.tv_over_money, "field 'overMoney'");
    view = finder.findRequiredView(source, R.id.tv_now_stage, "field 'tvNowStage'");
    target.tvNowStage = finder.castView(view, R.id.tv_now_stage, "field 'tvNowStage'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_need_money, "field 'tvNeedMoney'");
    target.tvNeedMoney = finder.castView(view, R.id.tv_need_money, "field 'tvNeedMoney'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views; the order of these
    // assignments does not matter.
    target.lvShowList = null;
    target.planStop = null;
    target.imgIcon = null;
    target.tvBankName = null;
    target.tvStatus = null;
    target.overMoney = null;
    target.tvNowStage = null;
    target.tvEndTime = null;
    target.tvNeedMoney = null;
  }
}
