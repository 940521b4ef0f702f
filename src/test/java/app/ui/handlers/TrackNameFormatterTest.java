/*
 * Checks that track names are built only from the Format fields that are set, using the test
 * resources' English strings.
 */
package app.ui.handlers;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackNameFormatterTest {

    private final TrackNameFormatter names = new TrackNameFormatter(RuntimeEnvironment.getApplication().getResources());

    @Test
    public void videoAudioAndTextTracksAreNamedFromWhatTheirFormatsKnow() {
        // For video, the name is width × height, then the bitrate in Mbps to two decimals, so
        // 2,500,000 bps gives 2.50.
        assertEquals("1280 × 720, 2.50 Mbps", names.getTrackName(new Format.Builder()
                .setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(1280).setHeight(720).setAverageBitrate(2500000).build()));
        // For audio, the name is the language's display name, then the role, then the channel
        // layout, with six channels read as 5.1 surround.
        assertEquals("English, Commentary, 5.1 surround sound", names.getTrackName(new Format.Builder()
                .setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("en").setRoleFlags(C.ROLE_FLAG_COMMENTARY).setChannelCount(6).build()));
        // There is no sample MIME type here, so the codec string alone is expected to mark the
        // track as audio, and one channel gives Mono.
        assertEquals("Mono", names.getTrackName(new Format.Builder().setCodecs("mp4a.40.2").setChannelCount(1).build()));
        assertEquals("French, CC", names.getTrackName(new Format.Builder()
                .setSampleMimeType(MimeTypes.TEXT_VTT).setLanguage("fr").setRoleFlags(C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND).build()));
        // Language "und" is expected to add nothing, leaving only the label; a Format with no
        // fields set gives Unknown.
        assertEquals("Director's notes", names.getTrackName(new Format.Builder()
                .setSampleMimeType(MimeTypes.APPLICATION_SUBRIP).setLanguage("und").setLabel("Director's notes").build()));
        assertEquals("Unknown", names.getTrackName(new Format.Builder().build()));
    }
}
