package apk.my3arts.com.shivastakamvol1;

public class utilsmplayer {

    /**
     * Formats as [h:]m:ss with only seconds zero-padded; 3,725,000 ms gives 1:2:05.
     */
    public String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    public int getProgressPercentage(long currentDuration, long totalDuration){
        // Both values are cut to whole seconds; a total under 1000 ms makes totalSeconds 0, giving
        // 0 (NaN) or Integer.MAX_VALUE (infinity).
        long currentSeconds = currentDuration / 1000;
        long totalSeconds = totalDuration / 1000;

        // calculating percentage
        double percentage = ((double) currentSeconds / totalSeconds) * 100;

        // return percentage
        return (int) percentage;
    }

    public int progressToTimer(int progress, int totalDuration) {
        // Progress 50 of 245,300 ms uses 245 s, giving 122 s, returned as 122000 ms.
        totalDuration = totalDuration / 1000;
        int currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

}
