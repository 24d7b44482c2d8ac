// Stand-in for QRCodeReaderView (com.dlazaro66.qrcodereaderview): the served 2.0.2 does not fit the app's API.
// The camera is a host device: while the camera is started, each frame handed to onPreviewFrame(Bitmap) is decoded
// with ZXing and a QR text found in it goes to the listener, with its points scaled to this view.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeReaderView extends SurfaceView {
    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener listener;
    private boolean cameraRunning;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setBackCamera() {
        // The stand-in camera has one side only.
    }

    public void startCamera() {
        cameraRunning = true;
    }

    public void stopCamera() {
        cameraRunning = false;
    }

    /** One camera frame; returns true when a QR code was read from it and reported. */
    public boolean onPreviewFrame(Bitmap frame) {
        if (!cameraRunning || frame == null) {
            return false;
        }
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            return false;
        }
        float sx = getWidth() > 0 ? getWidth() / (float) width : 1f, sy = getHeight() > 0 ? getHeight() / (float) height : 1f;
        ResultPoint[] found = result.getResultPoints();
        PointF[] points = new PointF[found == null ? 0 : found.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(found[i].getX() * sx, found[i].getY() * sy);
        }
        if (listener != null) {
            listener.onQRCodeRead(result.getText(), points);
        }
        return true;
    }
}
