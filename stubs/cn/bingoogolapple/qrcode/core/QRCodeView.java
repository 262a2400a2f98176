/*
 * None of the flags gates decoding, so decodeQRCode runs whether or not spotting is on. The
 * delegate's onCameraAmbientBrightnessChanged and onScanQRCodeOpenCameraError are never called
 * here, unlike the library, which calls them from its camera preview and camera opening.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A plain stand-in for BGAQRCode's scanner view: there is no camera here, so startCamera /
 * startSpot only record that scanning is on and no preview is shown. Pictures are decoded like the
 * library does (decodeQRCode with a file path or a bitmap, e.g. an album picture or a stand-in
 * camera frame): off the main thread, and the result, null when there is no code in it, is handed
 * to Delegate.onScanQRCodeSuccess on the main thread.
 */
public abstract class QRCodeView extends RelativeLayout {
    protected Delegate mDelegate;
    protected boolean mCameraOpened = false;
    protected boolean mSpotAble = false;
    protected boolean mFlashlightOpened = false;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOpened = true;
    }

    public void startCamera(int cameraFacing) {
        mCameraOpened = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        mCameraOpened = false;
        mFlashlightOpened = false;
    }

    public void startSpot() {
        mSpotAble = true;
        if (!mCameraOpened) {
            startCamera();
        }
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
    }

    public void openFlashlight() {
        mFlashlightOpened = true;
    }

    public void closeFlashlight() {
        mFlashlightOpened = false;
    }

    public boolean isSpotting() {
        return mSpotAble;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // read through a buffered stream: the picture decodes the same, and no file descriptor is needed
                Bitmap bitmap = null;
                try (InputStream in = new BufferedInputStream(new FileInputStream(picturePath))) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    bitmap = null;
                }
                deliver(processBitmapData(bitmap));
            }
        }).start();
    }

    public void decodeQRCode(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(processBitmapData(bitmap));
            }
        }).start();
    }

    private void deliver(final String result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        });
    }

    /**
     * @return the text of the code in the bitmap, or null when there is none
     */
    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
