/*
 * Holds one app-wide MediaPlayer in a static field. mplayerCreate must run first, since every
 * other method except mplayerStatus dereferences mplayer, and mplayerStatus reports whether a
 * player exists.
 */
package apk.my3arts.com.shivastakamvol1;

import android.content.Context;
import android.media.MediaPlayer;

public class audioPlay {

    public static boolean isplayingAudio;
    public static MediaPlayer mplayer;

    public static void mplayerCreate(Context context, int id) {
        mplayer=MediaPlayer.create(context, id);
    }

    public static void playAudio() {
        // Starts only when not already playing, so repeated calls leave playback as it is.
        if(!mplayer.isPlaying())
            mplayer.start();
    }

    public static boolean mplayerStatus(){
        return (mplayer != null);
    }

    public static void pauseAudio() {
        mplayer.pause();
    }

    public static void stopAudio() {
        isplayingAudio=false;
        mplayer.stop();
    }

    public static void release(){
        mplayer.release();
    }

    public static void seekTo(int currentPosition) {
        mplayer.seekTo(currentPosition);
    }
}
