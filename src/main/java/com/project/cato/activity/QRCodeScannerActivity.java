/*
 * Opens the back camera in a QRCodeReaderView and passes on the first decoded text. start packs an
 * optional target class and a Bundle as extras, and readExtras unpacks them into fields. On the
 * first read, onQRCodeRead either launches the target activity with the text and the original
 * Bundle, or returns the text to the caller as RESULT_OK. Either way it then finishes. The
 * resultSent flag keeps later reads from delivering again, and the camera is stopped both after a
 * read and in onDestroy.
 */
package com.project.cato.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.alnelin.common.activities.CommonActivity;
import com.project.cato.R;

/**
 * QRCodeScannerActivity 二维码扫描界面
 */
public class QRCodeScannerActivity extends CommonActivity implements QRCodeReaderView.OnQRCodeReadListener

{


    /**
     * This key holds the decoded text in the delivered Intent; RegisterActivity reads the same
     * literal string when the result comes back.
     */
    public static final String scanResultExtra = "extra.scan.result";
    public static final String originalDataExtra = "extra.original.data";
    public static final String targetActivityExtra = "extra.target.act";
    //是否已发送扫描结果
    private boolean resultSent;
    //目标Activity
    private Class<? extends Activity> targetActivity;

    private QRCodeReaderView readerView;
    private Bundle originalData;


    /**
     * targetActivity may be null. Both arguments travel as extras and are read back in
     * readExtras. This uses startActivity, not startActivityForResult: the scan result and
     * extraData go on to targetActivity.
     */
    public static void start(CommonActivity activity, @Nullable Class<? extends Activity> targetActivity, Bundle extraData) {
        Intent intent = new Intent(activity, QRCodeScannerActivity.class);
        intent.putExtra(targetActivityExtra, targetActivity);
        intent.putExtra(originalDataExtra, extraData);
        activity.startActivity(intent);
    }

    @Override
    protected void readExtras(@NonNull Bundle options) {
        super.readExtras(options);
        // A Class is Serializable, so it survives the extra; a missing or null target reads back
        // as null, which later selects the setResult path.
        targetActivity = (Class<? extends Activity>) options.getSerializable(targetActivityExtra);
        originalData = options.getParcelable(originalDataExtra);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_code_scanner);
        ButterKnife.bind(this);
        readerView = (QRCodeReaderView) findViewById(R.id.qrcrv_activity_q_r_code_scanner_reader_view);
        readerView.setBackCamera();
        readerView.setOnQRCodeReadListener(this);
        readerView.startCamera();
    }

    @Override

    public void onStateChanged(boolean translucent, boolean lightStatusBar, int statusBarColor, int titleBarColor, boolean tintStatusBar, boolean fitsStatusBar) {

    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // The listener can fire again while the camera still runs, so the flag lets only the first
        // read build and deliver a result.
        if (!resultSent) {
            resultSent = true;
            Intent data = new Intent();
            data.putExtra(scanResultExtra, text);
            // Example: RegisterActivity launches this screen with launchActivityForResult and no
            // extras, so targetActivity stays null and the text goes back through setResult to its
            // onActivityResult under request code 10000.
            if (targetActivity != null) {
                data.setClass(this, targetActivity);
                data.putExtra(originalDataExtra, originalData);
                startActivity(data);
            } else {
                setResult(Activity.RESULT_OK, data);
            }
            finish();
        }
        // This runs on every call, including repeats after resultSent, so a failure to stop the
        // camera is only logged.
        try {
            this.readerView.stopCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // readerView.stopCamera() may already have run in onQRCodeRead, so this second call is also
        // guarded.
        try {
            this.readerView.stopCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The binder routes taps on the back image to this method.
     */
    @OnClick(R.id.iv_activity_q_r_code_scanner_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
