/*
 * Asks the user to confirm quitting through a dialog with cancel and sure buttons, laid out from
 * view_exit_app. initViews binds the click handlers on contentView through ButterKnife, and each
 * handler asks the optional QuitActionListener first: a listener that returns true keeps the
 * dialog open, while false or no listener dismisses it. configureWindow centres the window and
 * caps its width.
 */
package com.project.cato.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.utils.DensityUtils;
import com.project.cato.R;
import com.project.cato.base.CommonDialogFragment;

public class QuitAlertDialog extends CommonDialogFragment {

    private QuitActionListener listener;

    public static QuitAlertDialog newInstance() {
        Bundle args = new Bundle();
        QuitAlertDialog fragment = new QuitAlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_exit_app;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        if (listener == null || !listener.onCancelSelected()) {
            // dismissAllowingStateLoss avoids the exception that dismiss would throw once the host
            // has saved its state.
            dismissAllowingStateLoss();
        }

    }

    @OnClick(R.id.sure)
    public void onSureClicked() {
        if (listener == null || !listener.onSureSelected()) {
            dismissAllowingStateLoss();
        }
    }

    public void setListener(QuitActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void configureWindow(Window window) {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            Rect visibleRect = new Rect();

            window.getDecorView().getWindowVisibleDisplayFrame(visibleRect);
            lp.gravity = Gravity.CENTER;
            // Width is 300dp unless the visible frame is narrower: at density 3, 300dp is 900px,
            // so a frame 720px wide gives 720.
            lp.width = Math.min(visibleRect.width(), DensityUtils.dp2px(300.0F));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
        }
    }

    /**
     * Each method returns true if it handled the choice itself, which keeps the dialog open.
     */
    public interface QuitActionListener {
        boolean onSureSelected();

        boolean onCancelSelected();
    }
}
