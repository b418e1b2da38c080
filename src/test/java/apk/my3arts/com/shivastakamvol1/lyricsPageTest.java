/*
 * Covers the lyrics screen: reaching it from the main screen's Lyrics button with the playing
 * track, the seek progress and the button label as extras, and then its text and background for
 * each song, each language button and its song spinner. The tests also cover the fallback when no
 * song id is given and the logged offerwall calls that count Lyrics taps.
 */
package apk.my3arts.com.shivastakamvol1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class lyricsPageTest extends HostTest {

    private lyricsPage page;

    private static Intent forSong(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), lyricsPage.class).putExtra("id", id);
    }

    /**
     * The 50 ms idle lets posted work, such as the spinner's first selection callback, run before
     * the assertions.
     */
    private void open(Intent intent) {
        page = Robolectric.buildActivity(lyricsPage.class, intent).setup().get();
        idle(50);
    }

    /**
     * The lyrics text holds the title, then the language name, each followed by a newline.
     */
    private String shown() {
        return ((TextView) page.findViewById(R.id.textView)).getText().toString();
    }

    private String tap(int button) {
        page.findViewById(button).performClick();
        return shown();
    }

    /**
     * The drawable resource the scroll view's background was built from, one per song.
     */
    private int background() {
        return shadowOf(page.findViewById(R.id.scrollView).getBackground()).getCreatedFromResId();
    }

    @Test
    public void lyricsButtonOpensTheLyricsOfThePlayingTrack() {
        MainActivity main = startApp();
        main.findViewById(R.id.radio5).performClick();
        // After 3050 ms of a 10 s track the progress is 3 * 100 / 10 = 30, which is passed on as
        // seekbarlyStatus.
        idle(3_050);

        main.findViewById(R.id.buttonLyrics).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(lyricsPage.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("id", 0));
        assertEquals(30, started.getIntExtra("seekbarlyStatus", -1));
        assertEquals("Pause", started.getCharSequenceExtra("startButtonText").toString());

        open(started);
        // English is shown first, with the chosen song's background.
        assertEquals("Chandrashekara Astakam\nEnglish\n", shown());
        assertEquals(R.drawable.bg5, background());
        assertEquals("चन्द्रशेखराष्टकम्\nहिन्दी\n", tap(R.id.hindiButton));
    }

    @Test
    public void songSpinnerSwitchesSongBackgroundAndText() {
        open(forSong(2));
        assertEquals("Lingashtakam\nEnglish\n", shown());
        assertEquals(R.drawable.bg2, background());

        ((Spinner) page.findViewById(R.id.spinner)).setSelection(5);
        // Spinner positions start at 0, so position 5 selects song 6, which also sets background 6
        // and shows a toast.
        idle(50);
        assertEquals("Vishwanatha Astakam\nEnglish\n", shown());
        assertEquals(R.drawable.bg6, background());
        assertEquals("Selected: Vishwanatha Astakam", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageButtonsShowTheSongInEachLanguage() {
        open(forSong(3));
        assertEquals("బిల్వాష్టకం\nతెలుగు\n", tap(R.id.teluguButton));
        assertEquals("बिल्वाष्टकम्\nहिन्दी\n", tap(R.id.hindiButton));
        assertEquals("Bilvashtakam\nEnglish\n", tap(R.id.englishButton));
    }

    @Test
    public void tandavaStotramsThirdLanguageIsSanskritAndAnUnknownSongFallsBackToShivashtakam() {
        // Song 7's third button shows the Sanskrit text even though the button id names Hindi.
        open(forSong(7));
        assertEquals("शिवताण्डवस्तोत्रम्\nसंस्कृतम्\n", tap(R.id.hindiButton));

        // Without an id extra the page falls back to song 1 in English; create alone is enough to
        // fill the text.
        page = Robolectric.buildActivity(lyricsPage.class, new Intent().putExtra("other", 1)).create().get();
        assertEquals("Shivashtakam\nEnglish\n", shown());
    }

    @Test
    public void offerwallShowsOnEveryThirdLyricsTap() {
        MainActivity main = startApp();
        StringBuilder adsAfterEachTap = new StringBuilder();
        for (int tap = 1; tap <= 6; tap++) {
            main.findViewById(R.id.buttonLyrics).performClick();
            adsAfterEachTap.append(adCalls().stream().filter("showAd"::equals).count());
        }
        // One digit per tap: the third and sixth taps each show an ad.
        assertEquals("001112", adsAfterEachTap.toString());
    }
}
