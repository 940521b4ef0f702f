package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import androidx.appcompat.app.AlertDialog;

import com.nornefen.player.parent.parentmodel.WordModels;

import app.prefs.WordModelsProvider;

/**
 * Static helpers shared by the screens: dates and times of the EPG, the texts the Xtream Codes
 * EPG sends Base64-encoded, the device id, the aspect ratio choices, the external players and the
 * system bars of the players.
 */
public class DateUtils {

    /**
     * A date pattern the EPG code reads or writes times with.
     */
    public static final class DateFormatEntry {
        public final String pattern;

        public DateFormatEntry(String pattern) {
            this.pattern = pattern;
        }

        public String format(long millis) {
            // English names, so EEE gives "Mon" whatever the device language; a new formatter per
            // call, since SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
        }
    }

    /**
     * [0] is the Xtream Codes EPG time ("start" and "end"), [1] the day label of the catch-up tabs.
     */
    public static final DateFormatEntry[] dateFormats = {
            new DateFormatEntry("yyyy-MM-dd HH:mm:ss"),
            new DateFormatEntry("EEE dd/MM")
    };

    /**
     * An installed player app and the activity that plays a stream in it.
     */
    public static class ExternalPlayer {
        public String packageName;
        public String className;
    }

    public static final class PlayerInfo extends ExternalPlayer {
    }

    /**
     * Parses an EPG time such as "2024-05-01 20:00:00"; text that does not parse gives the start of
     * 1970, so callers can always read getTime().
     */
    public static Date parseDate(String text) {
        try {
            // The text is read in the device's time zone; English locale keeps the pattern's
            // parsing the same on every device.
            return new SimpleDateFormat(dateFormats[0].pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date(0L);
        }
    }

    public static String formatDate(String pattern, long millis) {
        // Uses the device locale, unlike DateFormatEntry.format, so month and day names follow the
        // device language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(String pattern, long millis) {
        return formatDate(pattern, millis);
    }

    /**
     * A time in the format the time format setting chose.
     */
    public static String formatTime(long millis, Context context) {
        return formatDate(WordModelsProvider.getTimeFormat(context), millis);
    }

    public static String formatTimestamp(long millis, Context context) {
        return formatTime(millis, context);
    }

    /**
     * An account's expiry date, given in seconds since 1970 as Xtream Codes sends it; any other
     * text is shown as it is.
     */
    public static String formatDate(String seconds) {
        try {
            // Seconds times 1000: "1500" becomes 1500000 ms; null also throws
            // NumberFormatException and gives "".
            return formatDate("yyyy-MM-dd", Long.parseLong(seconds) * 1000L);
        } catch (NumberFormatException e) {
            return seconds == null ? "" : seconds;
        }
    }

    public static String formatDay(long dayStart) {
        return dateFormats[1].format(dayStart);
    }

    /**
     * Whether dayStart is the local midnight of the day offset days from today (-1 is yesterday).
     */
    public static boolean isDayOffset(long dayStart, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The offset is added after the time is zeroed, so the result is a local midnight;
        // Calendar carries it across a year's end.
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        // Exact equality: a dayStart even 1 ms off midnight gives false.
        return calendar.getTimeInMillis() == dayStart;
    }

    /**
     * Seconds as hours, minutes and seconds, e.g. 5400 gives "01:30:00".
     */
    public static String formatDuration(int seconds) {
        // Hours do not wrap at 24: 90000 gives "25:00:00".
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Shows where player is: the time played in elapsed and, once the length is known, the length
     * in total and as the bar's maximum, with the bar at the time played (in seconds).
     */
    public static void showProgress(com.google.android.exoplayer2.Player player, android.widget.TextView elapsed,
                                    android.widget.TextView total, android.widget.SeekBar bar) {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        elapsed.setText(formatDuration((int) (position / 1000)));
        // A length not yet known is not positive (ExoPlayer's C.TIME_UNSET), so total and the
        // bar's max keep their earlier values.
        if (duration > 0) {
            total.setText(formatDuration((int) (duration / 1000)));
            bar.setMax((int) (duration / 1000));
        }
        // Set after the max, so the progress is not clamped to an older, smaller max.
        bar.setProgress((int) (position / 1000));
    }

    /**
     * The year of a release date such as "2019-04-12".
     */
    public static String formatYear(String date) {
        // "2019-04-12" gives "2019"; text of four characters or fewer comes back whole, and null
        // throws.
        return date.length() > 4 ? date.substring(0, 4) : date;
    }

    /**
     * Xtream Codes sends EPG titles and descriptions Base64-encoded; text that is not Base64 is
     * returned unchanged.
     */
    public static String decodeText(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below.
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    public static String formatTitle(String text) {
        return decodeText(text);
    }

    public static String formatText(String text) {
        return decodeText(text);
    }

    public static String cleanText(String text) {
        return decodeText(text);
    }

    /**
     * The device's Android id; where the system gives none, an id made once and kept in the
     * settings.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID counts as none.
        if (id != null && !id.isEmpty()) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences("PREF", 0);
        id = preferences.getString("device_id", "");
        if (id.isEmpty()) {
            // A UUID without dashes is 32 hex characters; the first 16 are kept.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            // apply() writes in the background, but the value is in memory at once, so the next
            // call returns the same id.
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * The device id the panel's requests carry.
     */
    public static String currentDate(Context context) {
        return getDeviceId(context);
    }

    /**
     * The aspect ratio choices of the players, in the order their index handlers expect: fill,
     * fit, 16:9, 16:10, 4:3 and 3:2.
     */
    public static ArrayList<String> getAspectRatios() {
        // A new list on each call, so a caller may change it without affecting others.
        return new ArrayList<>(Arrays.asList("Fill", "Fit", "16:9", "16:10", "4:3", "3:2"));
    }

    public static ArrayList<String> getAspectOptions() {
        return getAspectRatios();
    }

    public static ArrayList<String> getAspectRatioLabels() {
        return getAspectRatios();
    }

    public static ArrayList<String> getAspectRatioNames() {
        return getAspectRatios();
    }

    /**
     * VLC's package if it is installed, otherwise null.
     */
    public static PackageInfo findVlcPlayer(Context context) {
        try {
            // Flags 0: only whether the package exists matters.
            return context.getPackageManager().getPackageInfo("org.videolan.vlc", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static PackageInfo getVlcPlayer(Context context) {
        return findVlcPlayer(context);
    }

    /**
     * The other external player of the settings, MX Player (the free or the pro app), with the
     * activity that takes a video stream; null when neither is installed.
     */
    public static PlayerInfo getExternalPlayer(Context context) {
        // The free app is checked first, so it is used when both are installed.
        for (String packageName : new String[]{"com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.pro"}) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(packageName);
            intent.setDataAndType(Uri.parse("http://localhost/stream.ts"), "video/*");
            // Only resolves which activity accepts a video address; nothing is opened or fetched.
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
            if (!activities.isEmpty()) {
                PlayerInfo info = new PlayerInfo();
                info.packageName = packageName;
                info.className = activities.get(0).activityInfo.name;
                return info;
            }
        }
        return null;
    }

    /**
     * Plays url in the external player of the settings: 1 VLC (on its video screen with the title
     * when one is given), any other option MX Player; false when that player is not installed.
     */
    public static boolean openExternalPlayer(Activity activity, int option, String url, String title) {
        if (option == 1) {
            if (findVlcPlayer(activity) == null) {
                return false;
            }
            Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
            vlcIntent.setPackage("org.videolan.vlc");
            // Normalizing lower-cases the address's scheme and the MIME type before VLC sees them.
            vlcIntent.setDataAndTypeAndNormalize(Uri.parse(url), "video/*");
            if (title != null) {
                vlcIntent.putExtra("title", title);
                // With a title the intent names VLC's video activity; without one the system picks
                // the activity inside VLC.
                vlcIntent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
            }
            activity.startActivity(vlcIntent);
            return true;
        }
        PlayerInfo player = getExternalPlayer(activity);
        if (player == null) {
            return false;
        }
        try {
            Intent playerIntent = new Intent(Intent.ACTION_VIEW);
            playerIntent.setClassName(player.packageName, player.className);
            playerIntent.setDataAndType(Uri.parse(url), "application/x-mpegURL");
            activity.startActivity(playerIntent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Offers the store page of the player that is not installed: 1 for VLC, 2 for MX Player.
     */
    public static void offerExternalPlayer(Activity activity, WordModels words, int option, DialogInterface.OnClickListener install,
            DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(activity)
                .setTitle(words.getInstall_external_player())
                .setMessage(option == 1 ? words.getVlc_player() : words.getMx_player())
                .setPositiveButton(words.getOk(), install)
                .setNegativeButton(words.getCancel(), cancel)
                .show();
    }

    /**
     * Full screen for playback: the system bars are hidden and the screen stays on.
     */
    public static void setupScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Sets the screen brightness of the activity's window to progress over max.
     */
    public static void setBrightness(Activity activity, int progress, int max) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Cast before dividing, or integer division gives 0 for any progress below max: 128 over
        // 255 is about 0.50.
        params.screenBrightness = (float) progress / max;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Starts a volume bar where the music stream is, up to the stream's maximum; gives the audio
     * manager that the bar's moves set.
     */
    public static AudioManager startVolume(Activity activity, android.widget.SeekBar bar) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The max is set first, so the current volume is not clamped to the bar's old max.
        bar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        bar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        return audioManager;
    }

    /**
     * Starts a brightness bar where the screen is: the system brightness (0-255) scaled to the
     * bar's max; gives the bar's progress.
     */
    public static int startBrightness(Activity activity, android.widget.SeekBar bar) {
        // Multiplied before divided to keep precision: system 128 on a bar of max 100 gives 128 *
        // 100 / 255 = 50; 255 is used when the setting is missing.
        bar.setProgress(Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) * bar.getMax() / 255);
        // setProgress clamps to the bar's range, so this is what the bar shows.
        return bar.getProgress();
    }

    /**
     * Leaves full screen, so the screen the player returns to shows the system bars again.
     */
    public static void restoreSystemUi(Activity activity) {
        // Only FULLSCREEN is cleared; KEEP_SCREEN_ON from setupScreen stays set.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
