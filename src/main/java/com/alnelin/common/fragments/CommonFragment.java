/*
 * Fragment base that keeps its host as a BaseCommonActivity when attached to one; hosts of other
 * types leave activity unset.
 */
package com.alnelin.common.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.alnelin.common.activities.BaseCommonActivity;

/**
 * Fragment 基类, 持有宿主 Activity
 */
public abstract class CommonFragment extends Fragment {
    /**
     * 宿主 Activity, 在 onAttach 中设置
     */
    protected BaseCommonActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseCommonActivity) {
            activity = (BaseCommonActivity) context;
        }
    }
}
