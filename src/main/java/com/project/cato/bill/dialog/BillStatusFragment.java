/*
 * Loads the bill status filter options through BillApi, bound to the base fragment's handler.
 * After the base class handles a row tap, it passes the tapped option to the registered listener,
 * in the same pattern as the time and type panels.
 */
package com.project.cato.bill.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.project.cato.api.BillApi;
import com.project.cato.bean.SortMethodFilterCondition;
import com.project.cato.fragment.BaseSingleConditionFilterFragment;

/**
 * Status filter panel of the bill tab:
 * the options come from BillApi.showBillStatusFilter, and a tap reports the picked one.
 */
public class BillStatusFragment extends BaseSingleConditionFilterFragment {
    private StatusFilterListener listener;

    public void setListener(StatusFilterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void requestData(int req) {
        // A new BillApi is created for each load and bound to this fragment's handler.
        new BillApi(getHandler()).showBillStatusFilter(req);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The base class handles the tap first, so its own selection handling runs before the
        // listener is told.
        super.onItemClick(parent, view, position, id);
        // With no listener set, a tap is handled only by the base class.
        if (listener != null) listener.onStatusFilter(getAdapter().getItem(position));
    }

    public interface StatusFilterListener {
        void onStatusFilter(SortMethodFilterCondition condition);
    }
}
