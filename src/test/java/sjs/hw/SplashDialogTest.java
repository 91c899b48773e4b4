/*
 * Robolectric tests that build a SplashDialog on a fresh Activity and check its progress bar,
 * auto-dismissal, back-key handling and background colour. Each test starts from the dialog shown
 * in the @Before method. Time is moved forward by idling the main looper, so delayed tasks run
 * only when idle is called.
 */
package sjs.hw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import com.qyjs.dhhwljqb.vivo.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashDialogTest {
    private SplashDialog splash;

    @Before
    public void show() {
        splash = new SplashDialog(Robolectric.buildActivity(Activity.class).setup().get());
        splash.showSplash();
    }

    private int bar() {
        return ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress();
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then. With 0 it runs only
     * what is already due.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void fakeProgressClimbsToNinety() {
        assertTrue(splash.isShowing());
        idle(0);
        // The test expects 3 at start, 6 one 100 ms step later, and a cap of 90 after a further 5
        // s.
        assertEquals(3, bar());
        idle(100);
        assertEquals(6, bar());
        idle(5000);
        assertEquals(90, bar());
    }

    @Test
    public void setPercentClampsAndSkipsWithoutTips() {
        splash.setPercent(50);
        assertEquals(50, bar());
        splash.setPercent(-5);
        assertEquals(0, bar());
        splash.setPercent(150);
        assertEquals(100, bar());
        splash.setTips(new String[0]);
        // After an empty tips array, the bar is expected to stay at 100 and ignore this call.
        splash.setPercent(40);
        assertEquals(100, bar());
    }

    @Test
    public void fullBarStaysUntilMinimumTime() {
        splash.setPercent(100);
        idle(500);
        assertTrue(splash.isShowing());
        assertEquals(100, bar());
        // It is still shown at 500 ms, and by 2500 ms in total it is expected to have closed.
        idle(2000);
        assertFalse(splash.isShowing());
    }

    @Test
    public void backIsSwallowed() {
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Both halves of the key press are sent, and neither may close the dialog.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isShowing());
    }

    @Test
    public void backgroundColorsLayout() {
        splash.setBackgroundColor(Color.RED);
        ColorDrawable background = (ColorDrawable) splash.findViewById(R.id.layout).getBackground();
        assertEquals(Color.RED, background.getColor());
    }
}
