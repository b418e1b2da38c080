/*
 * Checks the plain time and percentage helpers without Android: the timer adds hours only when
 * there are any, pads seconds but not minutes, and every conversion drops milliseconds to whole
 * seconds first.
 */
package apk.my3arts.com.shivastakamvol1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class utilsmplayerTest {

    private final utilsmplayer utils = new utilsmplayer();

    @Test
    public void timerShowsHoursOnlyWhenThereAreAndPadsSeconds() {
        // 3 725 000 ms is 3725 s, or 1 h 2 min 5 s; minutes are not padded.
        assertEquals("1:2:05", utils.milliSecondsToTimer(3_725_000));
        assertEquals("4:05", utils.milliSecondsToTimer(245_300));
        assertEquals("12:40", utils.milliSecondsToTimer(760_999));
    }

    @Test
    public void percentageCountsWholeSeconds() {
        assertEquals(50, utils.getProgressPercentage(5_000, 10_000));
        // Whole seconds 1 of 10 give 10, though the exact ratio is just over 18 %.
        assertEquals(10, utils.getProgressPercentage(1_999, 10_999));
    }

    @Test
    public void progressTurnsIntoWholeSecondsOfTheTrack() {
        // 50 % of 245 whole seconds is 122.5 s, which truncates to 122 s, or 122 000 ms.
        assertEquals(122_000, utils.progressToTimer(50, 245_300));
    }
}
