/*
 * Maps a state constant from EmptyContentTip to the matching show or hide call, so callers can
 * switch the tip by passing one state value instead of choosing a method. The five methods differ
 * only in what a failure state shows and which extra argument it uses. The empty, loading and
 * hidden states behave the same in all five. A state that matches no case does nothing.
 */
package com.alnelin.common.fragments.emptytip;

import android.view.View;

import com.alnelin.common.activities.emptytip.EmptyContentTip;
import com.alnelin.common.fragments.BaseCommonFragment;

public abstract class AbstractEmptyContentTipFragment extends BaseCommonFragment implements EmptyContentTip {

    /**
     * Has no failure case, so STATE_FAILURE is ignored here.
     */
    public void showStateOnly(int state) {
        switch (state){
            case STATE_EMPTY:
                showEmpty();
                break;
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_HIDDEN:
                hideTip();
                break;
        }
    }

    public void showStateWithCode(int state, int code) {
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
                // In ExactEmptyContentTipFragment the empty code shows the empty tip here instead
                // of a failure message.
                showFailureCode(code);
                break;
        }
    }

    public void showStateWithMessage(int state, String msg) {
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

    public void showStateWithMessageListener(int state, String msg, View.OnClickListener clickListener) {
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
                // The listener goes to the failure view's click area; an empty state in this
                // method gets no listener.
                showFailure(msg,clickListener);
                break;
        }
    }

    public void showStateWithCodeListener(int state, int code, View.OnClickListener listener) {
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
                // Unlike the message form, a failure carrying the empty code here shows the empty
                // tip with the listener attached, as ExactEmptyContentTipFragment implements it.
                showErrorCode(code,listener);
                break;
        }
    }
}
