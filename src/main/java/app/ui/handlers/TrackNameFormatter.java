/*
 * Builds the name shown for a track from its Format, using localized resource strings.
 * getTrackName first settles the track type, then joins parts through joinNonEmpty: role,
 * resolution and bitrate for video; language, channel layout and bitrate for audio; and the
 * language string alone for any other type. Empty parts are dropped, and an empty result becomes
 * the unknown-track string.
 */
package app.ui.handlers;

import android.content.res.Resources;
import android.text.TextUtils;

import com.nornefen.skyvip.R;

import java.util.Locale;
import java.util.Objects;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ui.TrackNameProvider;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * Formats {@link Format} to user readable names.
 */
public final class TrackNameFormatter implements TrackNameProvider {

    public final Resources resources;

    /** Creates an instance that outputs formatted track names using {@code resources}. */
    public TrackNameFormatter(Resources resources) {
        Objects.requireNonNull(resources);
        this.resources = resources;
    }


    @Override
    public final String getTrackName(Format format) {
        // getTrackType gives -1 when the sample MIME type is missing or unrecognized. The
        // fallbacks below try the codecs first, then the video size, then the audio properties,
        // and leave -1 if none match.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType == -1) {
            // Infer the track type (2 video, 1 audio) from the codecs or the video and audio properties.
            if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
                trackType = 2;
            } else if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
                trackType = 1;
            } else if (format.width != -1 || format.height != -1) {
                trackType = 2;
            } else if (format.channelCount != -1 || format.sampleRate != -1) {
                trackType = 1;
            }
        }
        String trackName;
        if (trackType == 2) {
            int width = format.width;
            int height = format.height;
            // Example: a 1920x1080 video at 5000000 bits/s with no role flags joins the resolution
            // string and the bitrate string for 5.0, and the empty role part is skipped.
            trackName =
                    joinNonEmpty(
                            buildRoleString(format),
                            width != -1 && height != -1
                                    ? resources.getString(R.string.exo_track_resolution, width, height)
                                    : "",
                            buildBitrateString(format));
        } else if (trackType == 1) {
            String languageString = buildLanguageString(format);
            String channelString = "";
            int channelCount = format.channelCount;
            // Counts of 0 or below add nothing. 6 and 7 map to 5.1, 8 maps to 7.1, and 3 to 5 or
            // more than 8 map to the generic surround string.
            if (channelCount != -1 && channelCount >= 1) {
                switch (channelCount) {
                    case 1:
                        channelString = resources.getString(R.string.exo_track_mono);
                        break;
                    case 2:
                        channelString = resources.getString(R.string.exo_track_stereo);
                        break;
                    case 6:
                    case 7:
                        channelString = resources.getString(R.string.exo_track_surround_5_point_1);
                        break;
                    case 8:
                        channelString = resources.getString(R.string.exo_track_surround_7_point_1);
                        break;
                    default:
                        channelString = resources.getString(R.string.exo_track_surround);
                        break;
                }
            }
            trackName =
                    joinNonEmpty(
                            languageString,
                            channelString,
                            buildBitrateString(format));
        } else {
            trackName = buildLanguageString(format);
        }
        return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
    }

    public final String buildBitrateString(Format format) {
        int bitrate = format.bitrate;
        // Bitrate is in bits per second and is shown in megabits, so 2500000 becomes 2.5; -1 means
        // unknown and gives an empty string.
        return bitrate == -1
                ? ""
                : resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f);
    }

    public final String buildLanguageString(Format format) {
        String language = format.language;
        // "und" is the undetermined-language code and, like an empty language, yields no name.
        // Locale.forLanguageTag needs API 21, so older releases build the Locale from the raw
        // code.
        String languageString =
                TextUtils.isEmpty(language) || "und".equals(language)
                        ? ""
                        : (Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language))
                        .getDisplayName(Util.getDefaultDisplayLocale());
        if (!TextUtils.isEmpty(languageString)) {
            try {
                // Only the first code point is uppercased, in the display locale, so a surrogate
                // pair is treated as one character; "français" becomes "Français".
                int firstCodePointLen = languageString.offsetByCodePoints(0, 1);
                languageString =
                        languageString.substring(0, firstCodePointLen).toUpperCase(Util.getDefaultDisplayLocale())
                                + languageString.substring(firstCodePointLen);
            } catch (IndexOutOfBoundsException e) {
                // Leave the format as-is.
            }
        } else {
            languageString = "";
        }
        String languageAndRoleString = joinNonEmpty(languageString, buildRoleString(format));
        // When neither a language nor a role is found, the format's label is used, or an empty
        // string if it has none.
        return TextUtils.isEmpty(languageAndRoleString)
                ? (TextUtils.isEmpty(format.label) ? "" : format.label)
                : languageAndRoleString;
    }

    public final String buildRoleString(Format format) {
        String roles = "";
        // Role labels are added in this order for each set bit. 0x440 tests bits 0x40 and 0x400
        // together, and either one adds the closed-captions label once. For example, roleFlags 10
        // (2 and 8) gives alternate, then commentary.
        if ((format.roleFlags & 2) != 0) {
            roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_alternate));
        }
        if ((format.roleFlags & 4) != 0) {
            roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & 8) != 0) {
            roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((format.roleFlags & 0x440) != 0) {
            roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return roles;
    }

    public final String joinNonEmpty(String... items) {
        String itemList = "";
        for (String item : items) {
            // Empty items are skipped and the rest are folded pairwise through the exo_item_list
            // format, so parts a, b and c become list(list(a, b), c). A null item throws.
            if (item.length() > 0) {
                if (TextUtils.isEmpty(itemList)) {
                    itemList = item;
                } else {
                    itemList = resources.getString(R.string.exo_item_list, itemList, item);
                }
            }
        }
        return itemList;
    }
}
