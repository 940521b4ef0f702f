/*
 * Shows SRT-style subtitles in step with an ExoPlayer. setSubSource downloads and parses a
 * subtitle file into cues keyed by start time. While the view is attached, run fires every 300 ms,
 * finds the cue for the player's current position and shows its text. The text is only updated
 * once both a player and parsed cues are set.
 */
package com.nornefen.player.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

public class SubtitleView extends TextView implements Runnable {

    public ExoPlayer player;
    /**
     * Start time in milliseconds mapped to its cue. The TreeMap iterates in ascending start order,
     * which lets run stop early. It stays null until a load succeeds.
     */
    public TreeMap<Long, Cue> cues;

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Schedules the first tick after 300 ms; run posts itself again, which keeps the polling
        // loop going.
        postDelayed(this, 300);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick, which ends the loop while the view is detached.
        removeCallbacks(this);
    }

    @Override
    public final void run() {
        ExoPlayer pinDialogFragment = this.player;
        if (pinDialogFragment != null && this.cues != null) {
            String foundData = "";
            long currentTime = this.player.getCurrentPosition();

            // Walks the cues from the earliest start and stops at the first one that starts after
            // now. Of the cues already started, the last one whose end is still ahead wins. At
            // 5000 ms with cues 1000–3000 and 4000–6000, the second one is shown.
            for (Map.Entry<Long, Cue> entry : this.cues.entrySet()) {
                if (currentTime < entry.getKey()) {
                    break;
                }

                if (currentTime < entry.getValue().endTime) {
                    foundData = entry.getValue().text;
                }
            }

            // When no cue covers the position, foundData stays empty and the text is cleared.
            this.setText("" + foundData);
        }

        // Posted again even when the player or cues are missing, so polling goes on until the view
        // is detached.
        postDelayed(this, 300);
    }

    public void setPlayer(ExoPlayer player) {
        this.player = player;
    }

    /**
     * One subtitle entry. Its start time is the map key, endTime is in milliseconds, and text
     * holds its lines, each ending in a newline.
     */
    public static final class Cue {
        public long endTime;
        public String text;

        public Cue(long endTime, String text) {
            this.endTime = endTime;
            this.text = text;
        }
    }

    /**
     * Turns "HH:MM:SS,mmm" into milliseconds and trims spaces around each part: 01:02:03,004 gives
     * 3600000 + 120000 + 3000 + 4 = 3723004. A missing part or a non-number throws.
     */
    public static long parseTimestamp(String timestamp) {
        long hour = Long.parseLong(timestamp.split(":")[0].trim());
        long min = Long.parseLong(timestamp.split(":")[1].trim());
        long sec = Long.parseLong(timestamp.split(":")[2].split(",")[0].trim());
        long milli = Long.parseLong(timestamp.split(":")[2].split(",")[1].trim());

        return min * 60 * 1000 + hour * 60 * 60 * 1000 + sec * 1000 + milli;
    }

    /**
     * Reads blocks of UTF-8 lines. The first line of each block (its index) is skipped, the next
     * is the timing line, and the lines up to a blank one form the text. Cues are keyed by start
     * time, so a later cue with the same start replaces the earlier one.
     */
    public static TreeMap<Long, Cue> parseSubtitles(InputStream inputStream) throws IOException {
        String line, text, time;
        TreeMap<Long, Cue> cues = new TreeMap<>();
        LineNumberReader lineNumberReader = new LineNumberReader(new InputStreamReader(inputStream, "UTF-8"));
        while ((line = lineNumberReader.readLine()) != null) {
            // The timing line must read "start --> end"; if it is null or badly formed, the split
            // or parse throws and the whole parse is abandoned.
            time = lineNumberReader.readLine();
            text = "";
            while ((line = lineNumberReader.readLine()) != null) {
                // A blank line closes the block; end of stream closes it too, keeping the text
                // gathered so far.
                if (line.trim().equals("")) {
                    break;
                }
                text += line + "\n";
            }
            long startTime = parseTimestamp(time.split("-->")[0]);
            long endTime = parseTimestamp(time.split("-->")[1]);
            cues.put(startTime, new Cue(endTime, text));
        }
        return cues;
    }

    public void setSubSource(String subtitleUri) {
        // Stays null when the connection, read or parse fails, so a failed load also clears any
        // earlier cues.
        TreeMap<Long, Cue> subtitles = null;

        try {
            URL url = new URL(subtitleUri);
            InputStream inputStream = null;
            try {
                // A URL whose connection is not an HttpURLConnection fails this cast and ends in
                // the catch below; a malformed URL is caught by the outer catch.
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                inputStream = connection.getInputStream();
                subtitles = parseSubtitles(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally, so the stream is released whether or not the parse succeeded.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The download and parse run on the calling thread, and the cues are only swapped in after
        // the whole file has been read.
        cues = subtitles;
    }
}
