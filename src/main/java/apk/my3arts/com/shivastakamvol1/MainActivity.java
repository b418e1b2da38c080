/*
 * Plays one of eight bundled audio tracks picked from a radio group, repeats it the number of
 * times chosen in a spinner, and shows its progress on a seek bar, with buttons for
 * play/pause/resume, stop, lyrics, exit and two store dialogs. The text of the startPause button
 * is the playback state: "Play" means no active playback, "Pause" means playing and "Resume" means
 * paused. startPlayer, the stop listener, the focus handler and the progress task all read and
 * rewrite that label. Every method works on the shared player reference audioPlay.mplayer.
 * onCreate must create that player before any listener runs, and it also starts the progress task
 * that reposts itself every 100 ms.
 */
package apk.my3arts.com.shivastakamvol1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the listener for the seek bar, the radio group, audio focus and
 * the spinner. Repeat counting is done by an anonymous completion listener attached to each new
 * player, not by this class's own onCompletion.
 */
public class MainActivity extends Activity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener,
        AudioManager.OnAudioFocusChangeListener, AdapterView.OnItemSelectedListener {


    /**
     * Static so the shared state label can be read through the class. Its text decides every
     * branch in startPlayer, onAudioFocusChange and the progress task.
     */
    static Button startPause;
    Button exit, stop, lyrics, bMyApps, bRate;
    private TextView songCurrentDurationLabel, songTotalDurationLabel, songName;
    LinearLayout ll1;
    RadioGroup rgplaylist;
    AnimationDrawable animation;
    private AudioManager mAudioManager;
    Context mcontext;
    /**
     * Counts lyrics taps. An ad is shown on every third tap (3, 6, 9, ...).
     */
    int lyricsTapCount = 0;

    MediaPlayer mplayer = null;
    /**
     * startPlayer sets the range to 0..100, so progress is a percentage of the track.
     */
    static SeekBar pbar;

    /**
     * Snapshot of the label taken at the start of startPlayer, so later branches test the state
     * from before the label was changed.
     */
    String ButtonText = "Play";
    /**
     * Text of the last checked radio button. onItemSelected replays it, and the default matches
     * the fallback track 1.
     */
    String name = "Shivashtakam";
    int addTime = 0;


    /**
     * Loads the offerwall ad in onCreate and after each display, so one is ready for the next
     * show.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Starts at 1 and is incremented after every stop press while a player exists. An ad shows
     * only when the count is a multiple of 3 and a track was playing: presses check 1, 2, 3, so
     * the third press qualifies.
     */
    int stopPressCount = 1;
    /**
     * Track index from 1 to 8 set by startPlayer and sent to the lyrics page as the "id" extra.
     */
    int track = 1;

    private int seekForwardTime = 5000; // 5000 milliseconds
    private int seekBackwardTime = 5000;

    /**
     * Created during construction on the main thread, so posted runnables run on the main looper
     * and may touch views.
     */
    private Handler mHandler = new Handler();
    public static utilsmplayer utils;
    /**
     * Number of plays requested. 999999 is the value the "Repeat forever" item sets, and the code
     * treats it as endless looping.
     */
    public int song_times = 1;

    /**
     * Counts recognised spinner selections. The first call to onItemSelected only stores the
     * repeat count; from the second call on, the current track is restarted.
     */
    int songSelectionCount = 0;

    /**
     * Posted to mHandler, so run() executes on the main thread. It reposts itself every 100 ms
     * until removeCallbacks is called.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        // Refreshes both time labels and the bar from the player's duration and position,
        // converted through utils.
        @Override
        public void run() {
            long totalDuration = audioPlay.mplayer.getDuration();
            long currentDuration = audioPlay.mplayer.getCurrentPosition();

            // Displaying Total Duration time
            songTotalDurationLabel.setText(utils.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));

            // Updating progress bar
            int progress = utils.getProgressPercentage(currentDuration, totalDuration);
            pbar.setProgress(progress);

            // Running this task again after 100 milliseconds
            mHandler.postDelayed(mUpdateTimeTask, 100);
            // Runs after the repost, so the task keeps polling even when idle. When the player has
            // stopped or finished and is not merely paused, the label goes back to "Play" and the
            // bar is cleared and disabled. For example, after the last repeat ends, isPlaying is
            // false with the label "Pause", so it becomes "Play".
            if (!audioPlay.mplayer.isPlaying() && startPause.getText().equals("Resume") == false) {
                pbar.setEnabled(false);
                startPause.setText("Play");
                pbar.setProgress(0);
            }
        }
    };

    protected void onDestroy() {
        // The progress task, the focus listener and the player would otherwise outlive the activity.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mAudioManager.abandonAudioFocus(this);
        // Runs after the callbacks are removed, so the task cannot query a released player.
        audioPlay.mplayer.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the ad object save its own state alongside the activity's.
        startAppAd.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing. The activity is not destroyed,
        // and the player is not paused here.
        moveTaskToBack(true);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus-loss codes are zero or negative and gains are positive. Only a playing track is
        // paused, and on regaining focus any track labelled "Resume" restarts, including one the
        // user paused.
        if (focusChange <= 0) {
            if (startPause.getText().equals("Pause")) {
                audioPlay.mplayer.pause();
                startPause.setText("Resume");
            }
        }
        else {
            if (startPause.getText().equals("Resume")) {
                audioPlay.mplayer.start();
                startPause.setText("Pause");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The SDK is initialised before the first ad load that follows.
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
        startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);

        // Inflates the layout. Every findViewById below depends on this call.
        setContentView(R.layout.activity_main);

        startPause = (Button) findViewById(R.id.buttonPlay);
        exit = (Button) findViewById(R.id.buttonExit);
        stop = (Button) findViewById(R.id.buttonStop);
        lyrics = (Button) findViewById(R.id.buttonLyrics);
        songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        songName = (TextView) findViewById(R.id.songName);
        rgplaylist = (RadioGroup) findViewById(R.id.radioPlayList);
        bMyApps = (Button) findViewById(R.id.bmyApps);
        bRate = (Button) findViewById(R.id.bRate);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested once, for the music stream with permanent gain. Later losses and
        // gains arrive in onAudioFocusChange.
        mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        mcontext = getApplicationContext();


        pbar = (SeekBar) findViewById(R.id.seekBar);
        utils = new utilsmplayer();

        ImageView image = (ImageView) findViewById(R.id.imageView);
        // Loading the animation
        image.setBackgroundResource(R.drawable.anim2);

        // The cast requires the anim2 drawable to be an animation list. start begins its frame
        // cycle.
        animation = (AnimationDrawable) image.getBackground();
        animation.start();

        pbar.setOnSeekBarChangeListener(this);
        // The bar stays disabled until a track starts, so the user cannot seek an idle player.
        pbar.setEnabled(false);
        rgplaylist.setOnCheckedChangeListener(this);


        Spinner spinner = (Spinner) findViewById(R.id.spinner_times);
        spinner.setOnItemSelectedListener(this);

        // These labels must match the string tests in onItemSelected exactly. Any other text would
        // leave song_times unchanged.
        List<String> categories = new ArrayList<String>();
        categories.add("1 Time");
        categories.add("Repeat 3");
        categories.add("Repeat 5");
        categories.add("Repeat 11");
        categories.add("Repeat 21");
        categories.add("Repeat 36");
        categories.add("Repeat 108");
        categories.add("Repeat 1116");
        categories.add("Repeat forever");


        // Overrides only the drop-down rows, giving them black text and the newbutton background.
        // The closed spinner keeps the default row.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // This is where to dropdown view is created
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setBackgroundResource(R.drawable.newbutton);



                return view;

            }
        }
                ;
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        // When the label reads "Play", this creates and starts a track 1 player, shows its toast
        // and posts the progress task. Stopping it at once leaves audioPlay.mplayer non-null for
        // every later listener. About 100 ms later the task sees a stopped player with the label
        // "Pause" and resets the label to "Play".
        startPlayer("Shivashtakam");
        audioPlay.mplayer.stop();
        lyrics.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap sends the track index, the bar position and the current label to the
                // lyrics page. An ad is shown every third tap and then reloaded.
                lyricsTapCount++;
                Intent intent = new Intent(getApplicationContext(), lyricsPage.class);
                intent.putExtra("id", track);
                intent.putExtra("seekbarlyStatus", pbar.getProgress());
                intent.putExtra("startButtonText", startPause.getText());

                startActivity(intent);
                if (lyricsTapCount % 3 == 0) {
                    startAppAd.showAd();
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                }
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitApp();
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            String msg = "Either Track is Paused or Stopped";

            @Override
            public void onClick(View v) {
                // A playing track is rewound and stopped. A paused one is started, rewound and
                // stopped, so either way it ends stopped with the "Play" label. A later Play
                // builds a new player because a stopped one cannot simply be started.
                if (audioPlay.mplayer != null) {
                    if (audioPlay.mplayer.isPlaying()) {
                        audioPlay.mplayer.seekTo(0);
                        audioPlay.mplayer.stop();
                        startPause.setText("Play");
                        if (stopPressCount % 3 == 0) {
                            startAppAd.showAd();
                            startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                        }
                    } else if (startPause.getText().equals("Resume")) {
                        audioPlay.mplayer.start();
                        audioPlay.mplayer.seekTo(0);
                        audioPlay.mplayer.stop();
                        startPause.setText("Play");
                    }
                    // The title resets, the press counter advances and the bar is disabled on
                    // every press while a player exists, even if nothing was playing.
                    songName.setText("Om Namah Shivaya");
                    stopPressCount++;
                    pbar.setEnabled(false);
                }
            }
        });
        bMyApps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myapps();
            }
        });
        bRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myappsrate();
            }
        });
        startPause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reloads the offerwall on each press. The checked button's text picks the track,
                // and startPlayer then pauses, resumes or starts according to the label.
                startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                int radioid = rgplaylist.getCheckedRadioButtonId();
                RadioButton rbtnselected = (RadioButton) findViewById(radioid);
                startPlayer(rbtnselected.getText().toString());

            }
        });

    }

    protected void toastSend(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a dialog that cannot be cancelled, so only its buttons close it. Yes opens this app's
     * store listing through the store app scheme, and if no activity handles that, the same
     * listing in a browser. The flags open it as a separate document that is kept out of history.
     */
    protected void myappsrate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Thanks for using our App Please rate us?")

                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same dialog pattern as myappsrate, but it opens the developer's store page, again with a
     * browser fallback when no store app can handle the intent.
     */
    protected void myapps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Do you want to View all our Apps?")

                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Uri uri = Uri.parse("market://developer?id=Example++Studio");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/developer?id=Example++Studio")));
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Yes stops any playing track and finishes the activity. The player is released later in
     * onDestroy.
     */
    protected void exitApp() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Are you sure you want to exit?")

                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Stop the player if it is still playing

                        if (audioPlay.mplayer != null)
                            if (audioPlay.mplayer.isPlaying() == true) {
                                audioPlay.mplayer.stop();
                            }

                        finish();
                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Toggles or (re)starts playback based on the startPause label. trackName picks the track by
     * its exact display text, and any other text falls back to Shivashtakam as track 1.
     */
    protected void startPlayer(String trackName) {

        // Reset and release happen only when the label reads "Play", whether the old player is
        // stopped or still playing. The new player created below then replaces the reference.
        ButtonText = startPause.getText().toString();

        try {

            // Stop player if not null
            if (audioPlay.mplayer != null) {
                // The old player is released whenever the label reads "Play", playing or stopped,
                // because a new player replaces the reference just below.
                if (ButtonText.equals("Play")) {
                    audioPlay.mplayer.reset();
                    audioPlay.mplayer.release();
                }
            }


        } catch (IllegalArgumentException e) {
            // Errors from resetting the old player are printed and otherwise ignored, so creation
            // of the new player still proceeds.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The first branch here reads the live label and the others read ButtonText. Both hold the
        // same value because nothing has changed the label yet.
        try {
            // Buttons
            if (startPause.getText().equals("Pause")) {
                audioPlay.mplayer.pause();
                startPause.setText("Resume");
            }  else if (ButtonText.equals("Play")) {
                toastSend("Song Selected: " + trackName);

                // Only the exact display texts below select a track. For example, "Rudrashtakam"
                // gives track 4, and any unmatched text gives track 1.
                if (trackName.equals("Shivashtakam")) {
                    audioPlay.mplayer = MediaPlayer.create(this, R.raw.shivashtakam);
                    track = 1;
                } else if (trackName
                        .equals("Lingashtakam")) {
                    audioPlay.mplayer = MediaPlayer.create(this, R.raw.lingashtakam);
                    track = 2;
                } else if (trackName
                        .equals("Bilvashtakam")) {
                    audioPlay.mplayer = MediaPlayer.create(this, R.raw.bilva_ashtakam);
                    track = 3;
                } else if (trackName
                        .equals("Rudrashtakam")) {
                    audioPlay.mplayer = MediaPlayer.create(this, R.raw.rudra_ashtakam);
                    track = 4;
                } else if (trackName
                        .equals("Chandrashekara Astakam")) {
                    audioPlay.mplayer = MediaPlayer.create(this, R.raw.chandrasekharashtakam);
                    track = 5;
                } else if (trackName
                        .equals("Vishwanatha Astakam")) {
                    audioPlay.mplayer = MediaPlayer.create(this, R.raw.vishwanathashtakam);
                    track = 6;
                } else if (trackName
                        .equals("Tandava Stotram")) {
                    audioPlay.mplayer = MediaPlayer.create(this, R.raw.shiva_tandava2);
                    track = 7;
                } else if (trackName
                        .equals("Aparatha Kshama Prarthana")) {
                    audioPlay.mplayer = MediaPlayer.create(this, R.raw.sakps);
                    track = 8;
                } else {
                    audioPlay.mplayer = MediaPlayer.create(this, R.raw.shivashtakam);
                    track = 1;
                }

                // Chooses the starting title. A count above 1 that is not endless gives a "0/N"
                // counter ("Repeat 3" shows "0/3 Times played"), 999999 shows looping, and 1 shows
                // the track name.
                if(song_times>1 && song_times != 999999) {
                    songName.setText("0/" + song_times + " Times played");
                }
                else if (song_times == 999999 )
                {
                    songName.setText("Looping Forever");
                }
                else if(song_times == 1 )
                {
                    songName.setText("Playing " + trackName);
                }

                // Each new player gets its own listener, so timesPlayed restarts at 1 for every
                // track. With song_times 3: the first end shows 1/3 and restarts, the second shows
                // 2/3 and restarts, and the third shows 3/3 and stops. The progress task then
                // resets the label. song_times is read at each end, so a later spinner change
                // affects the running count.
                audioPlay.mplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    int timesPlayed=1;
                                                          @Override
                                                          public void onCompletion(MediaPlayer mp) {
                                                              if(song_times != 999999) {
                                                                  songName.setText(timesPlayed+"/" + song_times + " Times played");
                                                                  if (timesPlayed < song_times && mp != null) {
                                                                      mp.start();
                                                                      startPause.setText("Pause");
                                                                      pbar.setEnabled(true);
                                                                      timesPlayed++;
                                                                  }
                                                              }
                                                              else {
                                                                  if(mp!=null) {
                                                                      mp.start();
                                                                      pbar.setEnabled(true);
                                                                      startPause.setText("Pause");
                                                                  }
                                                              }
                                                          }
                                                      });

                // Starts playback with an empty 0..100 bar and the "Pause" label, then posts the
                // progress task.
                audioPlay.mplayer.start();
                pbar.setEnabled(true);
                pbar.setProgress(0);
                pbar.setMax(100);
                startPause.setText("Pause");
                updateProgressBar();
            } else if (ButtonText.equals("Resume")) {
                // Resuming restarts the player and re-enables the bar. The progress task does not
                // need reposting here because it keeps rescheduling itself.
                audioPlay.mplayer.start();
                startPause.setText("Pause");
                pbar.setEnabled(true);
            }


        } catch (IllegalArgumentException e) {
            // Player state errors are printed and swallowed, so the label keeps whatever was set
            // before the failing call.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Update timer on seekbar
     */
    public void updateProgressBar() {
        // The first refresh runs 100 ms later, and the task then keeps rescheduling itself.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * When user starts moving the progress handler
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * When user stops moving the progress handler
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Cancels any pending refresh, converts the 0..100 bar value into a position in
        // milliseconds through utils, seeks there and then restarts the periodic refresh.
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = audioPlay.mplayer.getDuration();
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        audioPlay.mplayer.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
    }


    /**
     * Radio Buttons of Songs.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores the new button's text in name so that onItemSelected can replay this track later.
        int radioid = rgplaylist.getCheckedRadioButtonId();
        RadioButton rbtnselected = (RadioButton) findViewById(radioid);
        name = rbtnselected.getText().toString();

        // Rewinding and stopping a playing track sets the label to "Play", which makes startPlayer
        // build a new player for the selection.
        if(audioPlay.mplayer!=null && audioPlay.mplayer.isPlaying()==true)
        {
            audioPlay.mplayer.seekTo(0);
            audioPlay.mplayer.stop();
            startPause.setText("Play");
        }

        // Every case does the same thing: a paused track is also rewound and stopped, then the
        // newly checked track starts from the beginning. Whatever was playing or paused is
        // replaced.
        switch (checkedId) {
            case R.id.radio1:
                if (startPause.getText().equals("Resume")) {
                    audioPlay.mplayer.seekTo(0);
                    audioPlay.mplayer.stop();
                    startPause.setText("Play");
                }
                startPlayer(name);
                break;

            case R.id.radio2:
                if (startPause.getText().equals("Resume")) {
                    audioPlay.mplayer.seekTo(0);
                    audioPlay.mplayer.stop();
                    startPause.setText("Play");
                }
                startPlayer(name);
                break;

            case R.id.radio3:
                if (startPause.getText().equals("Resume")) {
                    audioPlay.mplayer.seekTo(0);
                    audioPlay.mplayer.stop();
                    startPause.setText("Play");
                }
                startPlayer(name);
                break;

            case R.id.radio4:
                if (startPause.getText().equals("Resume")) {
                    audioPlay.mplayer.seekTo(0);
                    audioPlay.mplayer.stop();
                    startPause.setText("Play");
                }
                startPlayer(name);
                break;

            case R.id.radio5:
                if (startPause.getText().equals("Resume")) {
                    audioPlay.mplayer.seekTo(0);
                    audioPlay.mplayer.stop();
                    startPause.setText("Play");
                }
                startPlayer(name);
                break;

            case R.id.radio6:
                if (startPause.getText().equals("Resume")) {
                    audioPlay.mplayer.seekTo(0);
                    audioPlay.mplayer.stop();
                    startPause.setText("Play");
                }
                startPlayer(name);
                break;

            case R.id.radio7:
                if (startPause.getText().equals("Resume")) {
                    audioPlay.mplayer.seekTo(0);
                    audioPlay.mplayer.stop();
                    startPause.setText("Play");
                }
                startPlayer(name);
                break;

            case R.id.radio8:
                if (startPause.getText().equals("Resume")) {
                    audioPlay.mplayer.seekTo(0);
                    audioPlay.mplayer.stop();
                    startPause.setText("Play");
                }
                startPlayer(name);
                break;
        }

    }

    /**
     * Songs Spinner to Select the Repeat Times of a Song
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();

        //Set Times in song_times variable

        if(item.equals("1 Time")) {
            // Each recognised item sets song_times and counts as a selection.
            song_times = 1;
                songSelectionCount++;

        }
        else if(item.equals("Repeat 3")) {

            song_times = 3;

                songSelectionCount++;

        }
        else if(item.equals("Repeat 5")) {

            song_times = 5;

                songSelectionCount++;

        }
        else if(item.equals("Repeat 11")) {

            song_times = 11;

                songSelectionCount++;

        }
        else if(item.equals("Repeat 21")) {

            song_times = 21;

                songSelectionCount++;

        }
        else if(item.equals("Repeat 36")) {

            song_times = 36;

                songSelectionCount++;

        }
        else if(item.equals("Repeat 108")) {

            song_times = 108;

                songSelectionCount++;

        }
        else if(item.equals("Repeat 1116")) {

            song_times = 1116;

                songSelectionCount++;

        }
        else if(item.equals("Repeat forever")) {

            song_times = 999999;

                songSelectionCount++;

        }

        // The first call, the spinner's initial report, only shows the default title. Later
        // choices show a fresh "0/N" counter, stop a playing track and replay name. If the track
        // is paused, startPlayer just resumes it, and its completion listener picks up the new
        // count.
        if( songSelectionCount > 1) {

            songName.setText("0/" + song_times + " Times played");

                if(audioPlay.mplayer!=null && audioPlay.mplayer.isPlaying()==true)
                {
                    audioPlay.mplayer.seekTo(0);
                    audioPlay.mplayer.stop();
                    startPause.setText("Play");
                }
            startPlayer(name);
        }
        else
        {
            songName.setText("Om Namah Shivaya");
        }

    }

    public void onNothingSelected(AdapterView<?> arg0) {
        // When the spinner loses its selection, a playing player is reset and released.
        if (audioPlay.mplayer != null) {
            if (audioPlay.mplayer.isPlaying() == true) {
                    audioPlay.mplayer.reset();
                    audioPlay.mplayer.release();
            }
        }
    }

}
