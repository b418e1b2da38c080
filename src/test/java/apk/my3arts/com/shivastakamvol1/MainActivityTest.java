/*
 * Drives the main screen on the host: each test launches MainActivity, clicks its views or calls
 * its listeners, moves the main looper on in bounded steps, then checks labels, the seek bar, the
 * static player in audioPlay, started intents, dialogs and the logged ad calls. Playback state
 * lives in statics, not in the activity, so assertions read audioPlay.mplayer directly and can
 * compare one player instance across a recreate. Every source reports a length of TRACK_MS (10 s),
 * and that length fixes all the expected times, percentages and repeat counts below.
 */
package apk.my3arts.com.shivastakamvol1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends HostTest {

    /**
     * Reassigned by each test, and again after a configuration change, because the helpers below
     * always read views from this field.
     */
    private MainActivity activity;

    /**
     * Reads the text from this field's current view tree, so a stale activity after a recreate
     * would give the old label.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The spinner's selection callback is posted to the main looper, so the 50 ms idle lets the
     * repeat choice take effect before the test asserts.
     */
    private void chooseRepeat(int position) {
        ((Spinner) activity.findViewById(R.id.spinner_times)).setSelection(position);
        idle(50);
    }

    /**
     * Reads the shared static player, which a play after a stop or a track change replaces.
     */
    private boolean playing() {
        return audioPlay.mplayer.isPlaying();
    }

    /**
     * Counts only the showAd lines in the ad log, ignoring init, loadAd and onSaveInstanceState.
     */
    private int showAds() {
        return (int) adCalls().stream().filter("showAd"::equals).count();
    }

    /**
     * The raw resource id the current player was created from, which identifies the track.
     */
    private int playingTrack() {
        return shadowOf(audioPlay.mplayer).getSourceResId();
    }

    @Test
    public void launch() {
        ActivityController<MainActivity> controller = launchApp();
        activity = controller.get();

        // The first two logged ad calls must be init followed by loadAd.
        assertEquals("init YOUR_DEVELOPER_ID YOUR_APP_ID", adCalls().get(0));
        assertEquals("loadAd OFFERWALL", adCalls().get(1));
        assertEquals("Play", text(R.id.buttonPlay));
        assertEquals("Om Namah Shivaya", text(R.id.songName));
        RadioGroup playlist = activity.findViewById(R.id.radioPlayList);
        assertEquals(8, playlist.getChildCount());
        assertEquals("Aparatha Kshama Prarthana", ((RadioButton) playlist.getChildAt(7)).getText().toString());
        assertEquals(R.id.radio1, playlist.getCheckedRadioButtonId());
        assertEquals(9, ((Spinner) activity.findViewById(R.id.spinner_times)).getCount());
        assertFalse(activity.findViewById(R.id.seekBar).isEnabled());
        ImageView image = activity.findViewById(R.id.imageView);
        // The background animation is already running after launch, before anything plays.
        assertTrue(((AnimationDrawable) image.getBackground()).isRunning());
        assertEquals(R.raw.shivashtakam, playingTrack());
        // At launch a player exists for the first track, but it is stopped, not playing.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(audioPlay.mplayer).getState());

        // Saving state must reach the ad object, which logs the call.
        controller.saveInstanceState(new Bundle());
        assertTrue(adCalls().contains("onSaveInstanceState"));
    }

    @Test
    public void rotationAndBackKeepTheTrackPlaying() {
        ActivityController<MainActivity> controller = launchApp();
        activity = controller.get();
        click(R.id.buttonPlay);
        MediaPlayer player = audioPlay.mplayer;

        // Switching to landscape recreates the activity, so the field is refreshed from the
        // controller before any view is read.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        activity = controller.get();
        // The same player instance survives the recreate because it is held statically, and the
        // button label is rebuilt from its state.
        assertSame(player, audioPlay.mplayer);
        assertTrue(playing());
        assertEquals("Pause", text(R.id.buttonPlay));

        // Back moves the task to the background instead of finishing, so playback continues.
        activity.onBackPressed();

        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
        assertTrue(playing());
    }

    @Test
    public void playPausesAndResumesTheCheckedTrack() {
        activity = startApp();

        click(R.id.buttonPlay);
        assertEquals("Song Selected: Shivashtakam", ShadowToast.getTextOfLatestToast());
        assertEquals("Pause", text(R.id.buttonPlay));
        assertEquals("Playing Shivashtakam", text(R.id.songName));
        assertTrue(activity.findViewById(R.id.seekBar).isEnabled());
        assertTrue(playing());

        // The second click pauses; the 300 ms idle checks that the progress task does not
        // overwrite the Resume label.
        click(R.id.buttonPlay);
        assertEquals("Resume", text(R.id.buttonPlay));
        assertFalse(playing());
        idle(300);
        assertEquals("Resume", text(R.id.buttonPlay));

        click(R.id.buttonPlay);
        assertEquals("Pause", text(R.id.buttonPlay));
        assertTrue(playing());
    }

    @Test
    public void choosingATrackStopsTheCurrentOneAndStartsIt() {
        activity = startApp();
        click(R.id.buttonPlay);
        MediaPlayer first = audioPlay.mplayer;

        // Checking another radio stops the current player and starts the new track at once, with
        // no Play click needed.
        click(R.id.radio5);
        assertFalse(first.isPlaying());
        assertEquals(R.raw.chandrasekharashtakam, playingTrack());
        assertEquals("Playing Chandrashekara Astakam", text(R.id.songName));
        assertEquals(5, activity.track);
        assertTrue(playing());

        // Even from a paused state, picking track 8 starts playback and sets the button back to
        // Pause.
        click(R.id.buttonPlay);
        click(R.id.radio8);
        assertEquals(R.raw.sakps, playingTrack());
        assertEquals(8, activity.track);
        assertEquals("Pause", text(R.id.buttonPlay));
        assertTrue(playing());
    }

    @Test
    public void choosingARepeatCountRestartsTheTrack() {
        activity = startApp();
        click(R.id.radio3);
        // The 4 s idle moves playback well past the start, so a position under 1 s afterwards
        // proves the repeat choice restarted the track on a new player.
        idle(4_000);
        MediaPlayer first = audioPlay.mplayer;

        // Position 2 means 5 plays and position 3 means 11; the label restarts at 0.
        chooseRepeat(2);
        assertEquals("0/5 Times played", text(R.id.songName));
        assertEquals(R.raw.bilva_ashtakam, playingTrack());
        assertFalse(first.isPlaying());
        assertTrue(playing());
        assertTrue(audioPlay.mplayer.getCurrentPosition() < 1_000);

        chooseRepeat(3);
        assertEquals("0/11 Times played", text(R.id.songName));
        assertEquals(11, activity.song_times);
        assertTrue(playing());
    }

    @Test
    public void repeatCountsEachPlayAndForeverLoops() {
        activity = startApp();
        // Position 1 means 3 plays; each idle of one full track length finishes one play and bumps
        // the counter.
        chooseRepeat(1);
        assertEquals("0/3 Times played", text(R.id.songName));

        idle(TRACK_MS);
        assertEquals("1/3 Times played", text(R.id.songName));
        assertTrue(playing());
        idle(TRACK_MS);
        assertEquals("2/3 Times played", text(R.id.songName));
        assertTrue(playing());
        idle(TRACK_MS);
        assertEquals("3/3 Times played", text(R.id.songName));
        // After the third finish playback stops; the button turns back to Play only after a
        // further 150 ms, once the progress task has run.
        assertFalse(playing());
        idle(150);
        assertEquals("Play", text(R.id.buttonPlay));

        // Position 8, the last of the nine entries, loops forever: three full lengths plus 500 ms
        // pass and the label and playing state do not change.
        chooseRepeat(8);
        assertEquals("Looping Forever", text(R.id.songName));
        idle(3 * TRACK_MS + 500);
        assertEquals("Looping Forever", text(R.id.songName));
        assertEquals("Pause", text(R.id.buttonPlay));
        assertTrue(playing());
    }

    @Test
    public void stopEndsPlaybackAndAStopWithNothingPlayingChangesNothing() {
        activity = startApp();
        MediaPlayer launched = audioPlay.mplayer;
        // Stopping the never-started launch player logs no ad.
        click(R.id.buttonStop);
        assertEquals("Play", text(R.id.buttonPlay));
        assertFalse(playing());
        assertEquals(0, showAds());

        click(R.id.buttonPlay);
        // Play releases the launch player (state END) and starts a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(launched).getState());
        click(R.id.buttonStop);
        assertFalse(playing());
        assertEquals("Play", text(R.id.buttonPlay));
        // Stop also resets the song label and disables the seek bar.
        assertEquals("Om Namah Shivaya", text(R.id.songName));
        assertFalse(activity.findViewById(R.id.seekBar).isEnabled());

        // Play then pause, so Stop here acts on a paused track and still restores Play.
        click(R.id.buttonPlay);
        click(R.id.buttonPlay);
        click(R.id.buttonStop);
        assertFalse(playing());
        assertEquals("Play", text(R.id.buttonPlay));
    }

    @Test
    public void offerwallShowsOnEveryThirdStopPressWhileATrackPlays() {
        activity = startApp();
        // Indexed by press number 1 to 6; index 0 stays unused.
        int[] adsAfterPress = new int[7];
        for (int press = 1; press <= 6; press++) {
            // The sixth press stops with nothing playing. Presses 4 and 5 leave the count at 1,
            // and the sixth shows no second ad, so the test expects only stops of a playing track
            // to count toward every third press.
            if (press != 6) {
                click(R.id.buttonPlay);
            }
            click(R.id.buttonStop);
            adsAfterPress[press] = showAds();
        }
        assertEquals(0, adsAfterPress[2]);
        assertEquals(1, adsAfterPress[3]);
        assertEquals(1, adsAfterPress[5]);
        assertEquals(1, adsAfterPress[6]);
    }

    @Test
    public void progressLabelsFollowPlaybackAndReleasingTheBarSeeks() {
        activity = startApp();
        click(R.id.buttonPlay);
        // After 2050 ms the position is 2 s of 10 s: the label shows 0:02 and progress is 2 * 100
        // / 10 = 20.
        idle(2_050);
        assertEquals("0:02", text(R.id.songCurrentDurationLabel));
        assertEquals("0:10", text(R.id.songTotalDurationLabel));
        SeekBar bar = activity.findViewById(R.id.seekBar);
        assertEquals(20, bar.getProgress());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // While the user is dragging, the 300 ms idle shows that the progress task leaves the bar
        // at 60 instead of writing the playback position back.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(60);
        idle(300);
        assertEquals(60, bar.getProgress());
        // Releasing seeks to 60 % of 10 000 ms = 6000; the 150 ms idle then moves playback on to
        // 6150.
        drag.onStopTrackingTouch(bar);
        idle(150);
        assertEquals(6_150, audioPlay.mplayer.getCurrentPosition());
        assertEquals("0:06", text(R.id.songCurrentDurationLabel));

        // Running out the track completes it: the button shows Play, progress returns to 0 and the
        // bar is disabled.
        idle(TRACK_MS);
        assertFalse(playing());
        assertEquals("Play", text(R.id.buttonPlay));
        assertEquals(0, bar.getProgress());
        assertFalse(bar.isEnabled());
    }

    @Test
    public void focusLossPausesAndGainResumes() {
        activity = startApp();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Takes the listener the activity passed with its focus request during launch.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        click(R.id.buttonPlay);

        // A transient loss pauses playback, shown as Resume; a later gain resumes it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals("Resume", text(R.id.buttonPlay));
        assertFalse(playing());

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals("Pause", text(R.id.buttonPlay));
        assertTrue(playing());
    }

    /**
     * Clicks a button on the most recently shown dialog and idles 10 ms so the posted dismissal
     * and click work run.
     */
    private AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle(10);
        return dialog;
    }

    @Test
    public void exitAsksAndYesStopsFinishesAndReleases() {
        ActivityController<MainActivity> controller = launchApp();
        activity = controller.get();
        click(R.id.buttonPlay);

        click(R.id.buttonExit);
        // No closes the dialog and leaves the activity running with playback going.
        assertFalse(answer(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(playing());

        click(R.id.buttonExit);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(playing());
        assertTrue(activity.isFinishing());

        MediaPlayer player = audioPlay.mplayer;
        // Destroying releases the player and abandons audio focus with the activity itself as
        // listener.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertSame(activity, shadowOf(audio).getLastAbandonedAudioFocusListener());
        SeekBar bar = activity.findViewById(R.id.seekBar);
        // After destroy the progress task no longer runs, so a manual progress of 50 survives 300
        // ms.
        bar.setProgress(50);
        idle(300);
        assertEquals(50, bar.getProgress());
    }

    @Test
    public void myAppsYesOpensTheDevelopersStorePage() {
        activity = startApp();
        click(R.id.bmyApps);
        answer(DialogInterface.BUTTON_POSITIVE);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Yes opens the developer's store page with a view intent.
        assertEquals(Uri.parse("market://developer?id=Example++Studio"), started.getData());
    }

    @Test
    public void rateYesOpensThisAppsStorePageOrTheWebPageWithoutAStore() {
        activity = startApp();
        click(R.id.bRate);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=apk.my3arts.com.shivastakamvol1"),
                shadowOf(activity).getNextStartedActivity().getData());

        // With activity checking on, an intent that nothing resolves cannot start, so the market
        // link fails; the browser entry makes the web link resolvable, and the test expects that
        // link to be started instead.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=apk.my3arts.com.shivastakamvol1");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.bRate);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void audioPlayDrivesThePlayerTheMainScreenReads() {
        activity = startApp();

        // Uses the static audioPlay helpers directly, without the buttons.
        audioPlay.mplayerCreate(activity, R.raw.rudra_ashtakam);
        assertTrue(audioPlay.mplayerStatus());
        audioPlay.playAudio();
        assertTrue(playing());
        // The main screen's progress task reads the same static player, so after 150 ms its label
        // shows the 5 s seek.
        audioPlay.seekTo(5_000);
        idle(150);
        assertEquals("0:05", text(R.id.songCurrentDurationLabel));

        audioPlay.pauseAudio();
        assertFalse(playing());
        audioPlay.playAudio();
        audioPlay.stopAudio();
        // stopAudio clears the playing flag and leaves the player stopped, not released; only
        // release moves it to END.
        assertFalse(audioPlay.isplayingAudio);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(audioPlay.mplayer).getState());

        audioPlay.release();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(audioPlay.mplayer).getState());
    }
}
