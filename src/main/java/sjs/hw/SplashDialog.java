/*
 * Shows a splash dialog with a progress bar. The bar creeps toward 90 percent on its own, while
 * callers report real progress through setPercent, and reaching 100 closes the dialog once the
 * minimum display time has passed. showSplash calls show, which runs onCreate to find the views,
 * so setPercent and setBackgroundColor need it called first. The timed ticks and the close request
 * both go through one main-thread handler, and both the ticks and setPercent write the shared
 * mPercent.
 */
package sjs.hw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.qyjs.dhhwljqb.vivo.R;

public class SplashDialog extends Dialog {
    private Context mContext;
    /**
     * Minimum display time in seconds, multiplied by 1000 wherever it is compared with millisecond
     * timestamps.
     */
    private long mleastShowTime = 2;
    private long mStartTime;
    private int mFontColor;
    private String mTips[] = new String[] {"欢迎来到海贼的世界"};
    private View mLayout;

    public void setTips(String[] tips) {
        mTips = tips;
    }

    private int mIndex = 0;

    private int mPercent = 0;

    public SplashDialog(Context context) {
        super(context, R.style.Splash);
        mContext = context;
    }

    public void showTextInfo(boolean show) {
    }

    public void setFontColor(int color) {
    }

    /**
     * Clamps to 0..100 and moves the bar only when mTips is non-empty; at 100 it stops the ticks
     * and requests the close.
     */
    public void setPercent(int percent) {
        mPercent = percent;
        if (mPercent > 100) {
            mPercent = 100;
        }
        if (mPercent < 0) {
            mPercent = 0;
        }
        if (mTips.length > 0) {
            if (mIndex >= mTips.length) {
                mIndex = 0;
            }
            mPrgBar.setProgress(mPercent);
        }
        if (mPercent == 100) {
            mSplashHandler.removeMessages(0);
            dismissSplash();
        }
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
    }

    private ProgressBar mPrgBar;

    public void showSplash() {
        this.show();
        mStartTime = System.currentTimeMillis();
        // Message 0 starts the tick loop, which reschedules itself.
        mSplashHandler.sendEmptyMessage(0);
    }

    // Keeps the splash visible for at least mleastShowTime seconds.
    public void dismissSplash() {
        long time = System.currentTimeMillis() - mStartTime;
        if (time >= mleastShowTime * 1000) {
            mSplashHandler.sendEmptyMessage(1);
        }else {
            // For example, dismissing 500 ms after showSplash delays message 1 by 2000 − 500 =
            // 1500 ms.
            mSplashHandler.sendEmptyMessageDelayed(1, (mleastShowTime * 1000 - time));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.splash_dialog);

        mPrgBar = findViewById(R.id.progressBar);
        mLayout = findViewById(R.id.layout);
    }


    public boolean dispatchKeyEvent(KeyEvent event) {

        // Consumes the back key, so the user cannot cancel the splash.
        if((event.getKeyCode() == KeyEvent.KEYCODE_BACK))
            return true;

        return super.dispatchKeyEvent(event);
    }

    Handler mSplashHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // At one tick per 100 ms, starting from zero, progress reaches the 90 cap
                    // after 30 ticks, about three seconds; only setPercent(100) fills the bar.
                    mPercent += 3;
                    if (mPercent > 90) {
                        mPercent = 90;
                    }
                    mPrgBar.setProgress(mPercent);
                    mSplashHandler.sendEmptyMessageDelayed(0, 100);
                    break;
                case 1:
                    // Clears both message kinds so no tick updates the bar after dismissal and no
                    // queued close runs a second time.
                    mSplashHandler.removeMessages(0);
                    mSplashHandler.removeMessages(1);
                    dismiss();

                    break;
                default:
                    break;
            }

        }
    };
}
