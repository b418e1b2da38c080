package apk.my3arts.com.shivastakamvol1;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: a device's decoder would give every track its media info, and the app's statics
 * outlive a test. The progress task reposts itself forever, so time only moves in bounded steps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    static final int TRACK_MS = 10_000;

    @Before
    public void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
    }

    @After
    public void resetStatics() {
        audioPlay.mplayer = null;
        MainActivity.startPause = null;
        MainActivity.pbar = null;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MainActivity startApp() {
        return launchApp().get();
    }

    static ActivityController<MainActivity> launchApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(150);
        return controller;
    }

    /** What the ad stand-in was asked to do, in order. */
    static List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppAd")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
