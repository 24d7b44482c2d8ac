package com.alnelin.common.fragments.emptytip;

import android.view.View;

import com.alnelin.common.activities.emptytip.EmptyContentTip;
import com.alnelin.common.fragments.BaseCommonFragment;

public abstract class AbstractEmptyContentTipFragment extends BaseCommonFragment implements EmptyContentTip {

    /**
     * State codes: 1 shows empty, 2 loading, 3 hides the tip. Any other value does nothing here,
     * and 4 is handled only by the variants below.
     */
    public void showStateOnly(int state) {
        switch (state){
            case 1:
                showEmpty();
                break;
            case 2:
                showLoading();
                break;
            case 3:
                hideTip();
                break;
        }
    }

    public void showStateWithCode(int state, int code) {
        switch (state) {
            case 1:
                showEmpty();
                break;
            case 2:
                showLoading();
                break;
            case 3:
                hideTip();
                break;
            // 4 shows a failure. The empty code still maps to the empty tip, and other codes map
            // to their message.
            case 4:
                showFailureCode(code);
                break;
        }
    }

    public void showStateWithMessage(int state, String msg) {
        switch (state) {
            case 1:
                showEmpty();
                break;
            case 2:
                showLoading();
                break;
            case 3:
                hideTip();
                break;
            case 4:
                showFailure(msg);
                break;
        }
    }

    public void showStateWithMessageListener(int state, String msg, View.OnClickListener clickListener) {
        switch (state) {
            case 1:
                showEmpty();
                break;
            case 2:
                showLoading();
                break;
            case 3:
                hideTip();
                break;
            case 4:
                showFailure(msg,clickListener);
                break;
        }
    }

    public void showStateWithCodeListener(int state, int code, View.OnClickListener listener) {
        switch (state) {
            case 1:
                showEmpty();
                break;
            case 2:
                showLoading();
                break;
            case 3:
                hideTip();
                break;
            case 4:
                showErrorCode(code,listener);
                break;
        }
    }
}
