/*
 * Wires BillFragment to its layout. Each required view is looked up by id in the source, cast to
 * its field's type and stored. Six views get click listeners that forward to the fragment's three
 * tab handlers or to its onClicked method. A missing or mismatched view fails with the quoted
 * description naming the field or method. unbind clears the eleven fields but leaves the click
 * listeners on the views.
 */
package com.project.cato.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnelin.common.widgets.CheckedTextView;
import com.project.cato.R;
import com.project.cato.utils.PickerViewSingle;

public class BillFragment$$ViewBinder<T extends BillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup overwrites the shared local view before it is cast and stored, or before a
    // listener is attached to it.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.fl_fragment_list_empty_container, "field 'viewContainer'");
    target.viewContainer = finder.castView(view, R.id.fl_fragment_list_empty_container, "field 'viewContainer'");
    view = finder.findRequiredView(source, R.id.tv_all_type, "field 'allType' and method 'onTypeClicked'");
    target.allType = finder.castView(view, R.id.tv_all_type, "field 'allType'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them after
    // the current one. This keeps a quick double tap on a tab from toggling the filter panel
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // castParam casts the clicked view to CheckedTextView so onTypeClicked receives the tab
          // itself. onStatusClicked and onTimeClicked work the same way.
          target.onTypeClicked(
            finder.<com.alnelin.common.widgets.CheckedTextView>castParam(p0, "doClick", 0, "onTypeClicked", 0)
          );
        }
      });
    // The status tab is bound the same way as the type tab: the field first, then a listener that
    // calls onStatusClicked.
    view = finder.findRequiredView(source, R.id.tv_all_status, "field 'allStatus' and method 'onStatusClicked'");
    target.allStatus = finder.castView(view, R.id.tv_all_status, "field 'allStatus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onStatusClicked(
            finder.<com.alnelin.common.widgets.CheckedTextView>castParam(p0, "doClick", 0, "onStatusClicked", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_time, "field 'allTime' and method 'onTimeClicked'");
    target.allTime = finder.castView(view, R.id.tv_all_time, "field 'allTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onTimeClicked(
            finder.<com.alnelin.common.widgets.CheckedTextView>castParam(p0, "doClick", 0, "onTimeClicked", 0)
          );
        }
      });
    // The outer container, background view and content frame are the three views the fragment
    // hands to its slide animator.
    view = finder.findRequiredView(source, R.id.fl_fragment_shopping_centre_filter_condition_outer_container, "field 'flFilterConditionOuterContainer'");
    target.flFilterConditionOuterContainer = finder.castView(view, R.id.fl_fragment_shopping_centre_filter_condition_outer_container, "field 'flFilterConditionOuterContainer'");
    view = finder.findRequiredView(source, R.id.view_fragment_shopping_centre_filter_condition_background, "field 'viewFilterConditionBackground'");
    // The field is declared as a plain View, so no cast is needed.
    target.viewFilterConditionBackground = view;
    view = finder.findRequiredView(source, R.id.fl_fragment_shopping_centre_filter_condition_content, "field 'flFilterConditionContent'");
    target.flFilterConditionContent = finder.castView(view, R.id.fl_fragment_shopping_centre_filter_condition_content, "field 'flFilterConditionContent'");
    // This frame is the custom-month picker container that the fragment shows and hides.
    view = finder.findRequiredView(source, R.id.touchmore, "field 'dataContainer'");
    target.dataContainer = finder.castView(view, R.id.touchmore, "field 'dataContainer'");
    view = finder.findRequiredView(source, R.id.pkv_year, "field 'pvYear'");
    target.pvYear = finder.castView(view, R.id.pkv_year, "field 'pvYear'");
    view = finder.findRequiredView(source, R.id.pkv_month, "field 'pvMonth'");
    target.pvMonth = finder.castView(view, R.id.pkv_month, "field 'pvMonth'");
    // The background, OK and cancel views have no field. Their only binding is this listener, and
    // onClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.view_activity_friend_information_background, "method 'onClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked View is passed unchanged, because onClicked takes a View.
          target.onClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClicked(
            p0
          );
        }
      });
  }

  /**
   * Only the eleven fields are nulled. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.viewContainer = null;
    target.allType = null;
    target.allStatus = null;
    target.allTime = null;
    target.flFilterConditionOuterContainer = null;
    target.viewFilterConditionBackground = null;
    target.flFilterConditionContent = null;
    target.dataContainer = null;
    target.pvYear = null;
    target.pvMonth = null;
  }
}
