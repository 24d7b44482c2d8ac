/*
 * Loads the time filter options through BillApi, bound to the base fragment's handler. After the
 * base class handles a row tap, it passes the tapped option to the registered listener. The time,
 * type and status panels differ only in the BillApi call and the listener interface.
 */
package com.project.cato.bill.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.project.cato.api.BillApi;
import com.project.cato.bean.SortMethodFilterCondition;
import com.project.cato.fragment.BaseSingleConditionFilterFragment;

/**
 * Time filter panel of the bill tab:
 * the options come from BillApi.showTimeFilter, and a tap reports the picked one.
 */
public class BillAllTimeFragment extends BaseSingleConditionFilterFragment {
    private TimeFilterListener listener;

    public void setListener(TimeFilterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void requestData(int req) {
        // A new BillApi is created for each load and bound to this fragment's handler.
        new BillApi(getHandler()).showTimeFilter(req);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The base class handles the tap first, so its own selection handling runs before the
        // listener is told.
        super.onItemClick(parent, view, position, id);
        // With no listener set, a tap is handled only by the base class.
        if (listener != null) listener.onTimeFilter(getAdapter().getItem(position));
    }

    public interface TimeFilterListener {
        void onTimeFilter(SortMethodFilterCondition condition);
    }
}
