package com.alnelin.common.widgets.ptrext;

import android.content.Context;
import android.view.View;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainerBase;

/**
 * All overrides are empty: a() returns null and the two view-taking methods ignore their argument.
 */
public class LoadMoreEAV extends LoadMoreContainerBase {


    public LoadMoreEAV(Context context) {
        super(context);
    }

    @Override
    protected Object a() {
        return null;
    }

    @Override
    protected void a(View footView) {
    }

    @Override
    protected void b(View footView) {
    }
}
