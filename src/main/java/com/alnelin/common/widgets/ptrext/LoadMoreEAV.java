package com.alnelin.common.widgets.ptrext;

import android.content.Context;
import android.view.View;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainerBase;

/**
 * All overrides are empty: retrieveAbsListView() returns null and the two view-taking methods ignore their argument.
 */
public class LoadMoreEAV extends LoadMoreContainerBase {


    public LoadMoreEAV(Context context) {
        super(context);
    }

    @Override
    protected Object retrieveAbsListView() {
        return null;
    }

    @Override
    protected void addFooterView(View footView) {
    }

    @Override
    protected void removeFooterView(View footView) {
    }
}
