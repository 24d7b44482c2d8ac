/*
 * Turns a state constant from EmptyContentTip into a call to the matching tip method, which
 * subclasses implement. All five showState variants handle the empty, loading and hidden states
 * the same way. They differ only in where the failure branch gets its content: a fixed string
 * resource, an error code, or a caller's message, and the last two can also come with a click
 * listener. A state that matches none of the four constants hits no case, so nothing changes on
 * screen.
 */
package com.alnelin.common.activities.emptytip;

import android.view.View;

import com.alnelin.common.R;
import com.alnelin.common.activities.TitleActivity;

/**
 * 空数据提示
 */
public abstract class AbstractEmptyContentTipActivity extends TitleActivity implements EmptyContentTip {

    /**
     * Failure here always shows the text of the load_fail string resource, so the caller cannot
     * supply its own message.
     */
    public void showState(int state) {
        switch (state) {
            case STATE_EMPTY:
                showEmpty();
                break;
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_HIDDEN:
                hideTip();

                break;
            case STATE_FAILURE:
                showFailure(getString(R.string.load_fail));
                break;

        }
    }

    /**
     * The error code is passed on to showFailureCode, which decides whether the code means empty
     * data or a real failure.
     */
    public void showStateCode(int state, int errorCode) {
        switch (state) {
            case STATE_EMPTY:
                showEmpty();
                break;
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_HIDDEN:
                hideTip();
                break;
            case STATE_FAILURE:
                showFailureCode(errorCode);
                break;
        }
    }

    public void showStateMessage(int state, String msg) {
        switch (state) {
            case STATE_EMPTY:
                showEmpty();
                break;
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_HIDDEN:
                hideTip();
                break;
            case STATE_FAILURE:
                showFailure(msg);
                break;
        }
    }

    /**
     * The listener is used only in the failure branch; STATE_EMPTY shows the plain empty tip
     * without it.
     */
    public void showStateMessageWithClick(int state, String msg, View.OnClickListener listener) {
        switch (state) {
            case STATE_EMPTY:
                showEmpty();
                break;
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_HIDDEN:
                hideTip();
                break;
            case STATE_FAILURE:
                showFailure(msg, listener);
                break;
        }
    }

    /**
     * The code and the listener both go to showErrorCode, but only when the state is
     * STATE_FAILURE; in the other states the listener is ignored.
     */
    public void showStateCodeWithClick(int state, int errorCode, View.OnClickListener listener) {
        switch (state) {
            case STATE_EMPTY:
                showEmpty();
                break;
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_HIDDEN:
                hideTip();
                break;
            case STATE_FAILURE:
                showErrorCode(errorCode, listener);
                break;
        }
    }
}
