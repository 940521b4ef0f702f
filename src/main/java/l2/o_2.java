/*
 * Implements several ExoPlayer, Realm, Kotlin and app callback interfaces in one class, where the
 * integer k is set at construction and picks the behaviour of the methods that switch on it. The
 * shared static instances cover kinds 1 to 15 and 19 to 25. The main path is fromBundle, which
 * rebuilds one ExoPlayer Bundleable type per kind from a Bundle, reading the library's private key
 * names and constructor through the reflection helpers hidden and adPlaybackState. Format
 * rebuilding goes through the nested p0_2, whose static keys are resolved together on first use,
 * and its builder a_2, which collects each value before a single build call. Other methods supply
 * codec scoring, FLAC extractor lookup, ID3 frame filtering and listener error dispatch without
 * reading k.
 */
package l2;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.nornefen.player.parent.parentmodel.CastModel;
import com.nornefen.player.xc.activities.XCSettingActivity;
import com.nornefen.player.xc.mobile.activities.MobileClearHistoryActivity;
import com.nornefen.player.xc.mobile.activities.MobileHomeActivity;
import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;

import app.dialogs.ClearRecentFragment;
import app.menu.BrowseFragment;
import app.selection.ResumeFilterFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.network.RequestTask;
import app.util.ResultListener;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Callbacks shared by several components; {@link #k} selects what the switching methods do.
 */
public final class o_2 implements Bundleable.Creator, ListenerSet.Event, DrmSessionManager.DrmSessionReference, ExtractorsFactory,
        Id3Decoder.FramePredicate, io.realm.Realm.Transaction, RequestTask.RequestCallback, ResultListener, kotlin.jvm.functions.Function3 {
    /**
     * Each shared instance has a fixed kind: l is 1 and the lowercase letters run up to z at 15,
     * then A to G take 19 to 25. Kinds 0, 16, 17 and 18 have no instance here but can still be
     * made with the public constructor.
     */
    public static final o_2 l = new o_2(1);
    public static final o_2 m = new o_2(2);
    public static final o_2 n = new o_2(3);
    public static final o_2 o = new o_2(4);
    public static final o_2 p = new o_2(5);
    public static final o_2 q = new o_2(6);
    public static final o_2 r = new o_2(7);
    public static final o_2 s = new o_2(8);
    public static final o_2 t = new o_2(9);
    public static final o_2 u = new o_2(10);
    public static final o_2 v = new o_2(11);
    public static final o_2 w = new o_2(12);
    public static final o_2 x = new o_2(13);
    public static final o_2 y = new o_2(14);
    public static final o_2 z = new o_2(15);
    public static final o_2 A = new o_2(19);
    public static final o_2 B = new o_2(20);
    public static final o_2 C = new o_2(21);
    public static final o_2 D = new o_2(22);
    public static final o_2 E = new o_2(23);
    public static final o_2 F = new o_2(24);
    public static final o_2 G = new o_2(25);
    /**
     * Picks the branch taken in fromBundle, i and onComplete; it never changes after construction,
     * so one instance always behaves the same way.
     */
    public final int k;

    /**
     * Any int is accepted; a kind with no matching branch takes each switch's fallback, for
     * example TrackSelectionParameters in fromBundle and the TS extractor in i.
     */
    public o_2(int kind) {
        this.k = kind;
    }

    /**
     * Holding this DRM session reference needs no cleanup, so releasing does nothing and may be
     * called any number of times.
     */
    @Override
    public final void release() {
    }

    @Override
    public final void b(JSONObject object, int index) {
        int requestCode = MobileHomeActivity.REQUEST_HOME;
    }

    /**
     * Rejects every ID3 frame whatever the five values passed, so a decoder given this predicate
     * decodes none of the frames it meets.
     */
    @Override
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    /**
     * Looks up the optional FLAC extension by class name. When FlacLibrary.isAvailable returns
     * TRUE, it returns FlacExtractor's constructor that takes one int; otherwise it returns null,
     * and Boolean.TRUE.equals also turns a null result into null rather than throwing. If either
     * class is absent, ClassNotFoundException reaches the caller.
     */
    public final Constructor d() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable")
                .invoke(null)) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(Extractor.class).getConstructor(new Class[]{Integer.TYPE}) : null;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // The cast fails with ClassCastException when the first argument is not a CastModel;
        // otherwise the callback always ends by returning Unit.
        CastModel model = (CastModel) first;
        int defaultIndex = MobileVodInfoActivity.DEFAULT_INDEX;
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Scores a codec by its name: 1 for names starting with OMX.google or c2.android, -1 for
     * OMX.MTK.AUDIO.DECODER.RAW below API 26, and 0 for everything else. For example,
     * c2.android.aac.decoder scores 1, while the MTK raw decoder scores -1 on API 25 and 0 on API
     * 26. A non-MediaCodecInfo argument throws ClassCastException.
     */
    public final int f(Object info) {
        MediaCodecInfo codec = (MediaCodecInfo) info;
        String name = codec.name;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        } else {
            return (Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW"))
                    ? -1 : 0;
        }
    }

    /**
     * Rebuilds an object from bundle according to k: 0 ExoPlaybackException, 2 Format, 3
     * LiveConfiguration, 4 PlaybackException, 5 Timeline.Period, 6 Tracks.Group, 13 TrackGroup, 14
     * AdPlaybackState, 16 CueGroup, 17 DefaultTrackSelector.Parameters, and any other kind
     * TrackSelectionParameters. For example, instance l with kind 1 passes every inequality test
     * and falls through to TrackSelectionParameters. Keys are read through hidden, so they are the
     * library's own key strings.
     */
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        int kind = this.k;
        if (kind != 0) {
            if (kind != 3) {
                if (kind != 2) {
                    if (kind != 4) {
                        if (kind != 5) {
                            if (kind != 6) {
                                if (kind != 13) {
                                    if (kind != 14) {
                                        if (kind != 16) {
                                            if (kind == 17) {
                                                return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
                                            }
                                            return TrackSelectionParameters.fromBundle(bundle);
                                        }
                                        // Kind 16: a missing cue list becomes an empty immutable
                                        // list rather than null, and a missing presentation time
                                        // reads as 0, because getLong without a default returns 0.
                                        ArrayList cueBundles = bundle.getParcelableArrayList(hidden(CueGroup.class, "FIELD_CUES"));
                                        List<Cue> cues = (cueBundles == null) ? ImmutableList.of() : BundleableUtil.fromBundleList(Cue.CREATOR, cueBundles);
                                        long presentationTimeUs = bundle.getLong(hidden(CueGroup.class, "FIELD_PRESENTATION_TIME_US"));
                                        return new CueGroup(cues, presentationTimeUs);
                                    }
                                    // Kind 14: each stored bundle becomes one AdGroup in the same
                                    // order; with no list at all, the state gets a zero-length
                                    // group array.
                                    ArrayList bundles = bundle.getParcelableArrayList(hidden(AdPlaybackState.class, "FIELD_AD_GROUPS"));
                                    AdPlaybackState.AdGroup[] adGroups;
                                    if (bundles == null) {
                                        adGroups = new AdPlaybackState.AdGroup[0];
                                    } else {
                                        adGroups = new AdPlaybackState.AdGroup[bundles.size()];
                                        for (int i = 0; i < bundles.size(); ++i) {
                                            adGroups[i] = AdPlaybackState.AdGroup.CREATOR.fromBundle((Bundle) bundles.get(i));
                                        }
                                    }
                                    // Absent keys fall back to 0 for the resume position and the
                                    // removed count, and to TIME_UNSET for the content duration.
                                    long adResumePositionUs = bundle.getLong(hidden(AdPlaybackState.class, "FIELD_AD_RESUME_POSITION_US"), 0L);
                                    long contentDurationUs = bundle.getLong(hidden(AdPlaybackState.class, "FIELD_CONTENT_DURATION_US"), com.google.android.exoplayer2.C.TIME_UNSET);
                                    int removedAdGroupCount = bundle.getInt(hidden(AdPlaybackState.class, "FIELD_REMOVED_AD_GROUP_COUNT"), 0);
                                    // The ads id is not read from the bundle, so the rebuilt state
                                    // always has a null ads id.
                                    return adPlaybackState(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount);
                                }
                                // Kind 13: a missing format list gives a group with no formats,
                                // and a missing id falls back to an empty string.
                                ArrayList formatBundles = bundle.getParcelableArrayList(hidden(TrackGroup.class, "FIELD_FORMATS"));
                                List<Format> formats = (formatBundles == null) ? ImmutableList.of() : BundleableUtil.fromBundleList(Format.CREATOR, formatBundles);
                                String id = bundle.getString(hidden(TrackGroup.class, "FIELD_ID"), "");
                                return new TrackGroup(id, formats.toArray(new Format[0]));
                            }
                            Bundleable.Creator<TrackGroup> creator = TrackGroup.CREATOR;
                            // Kind 6: the nested track group bundle is required; requireNonNull
                            // throws NullPointerException when it is absent, rather than building
                            // an empty group.
                            Bundle groupBundle = Objects.requireNonNull(bundle.getBundle(hidden(Tracks.Group.class, "FIELD_TRACK_GROUP")));
                            TrackGroup fromBundle = ((TrackGroup) creator.fromBundle(groupBundle));
                            int[] storedSupport = bundle.getIntArray(hidden(Tracks.Group.class, "FIELD_TRACK_SUPPORT"));
                            // Missing support and selection arrays are replaced by arrays sized to
                            // the group's track count, filled with zeros or false; a group of
                            // three tracks gets int[3] and boolean[3].
                            int[] trackSupport = MoreObjects.firstNonNull(storedSupport, new int[fromBundle.length]);
                            boolean[] storedSelected = bundle.getBooleanArray(hidden(Tracks.Group.class, "FIELD_TRACK_SELECTED"));
                            boolean[] trackSelected = MoreObjects.firstNonNull(storedSelected, new boolean[fromBundle.length]);
                            boolean adaptiveSupported = bundle.getBoolean(hidden(Tracks.Group.class, "FIELD_ADAPTIVE_SUPPORTED"), false);
                            return new Tracks.Group(fromBundle, adaptiveSupported, trackSupport, trackSelected);
                        }
                        // Kind 5: absent keys fall back to window 0, unknown duration
                        // (TIME_UNSET), position 0 and not a placeholder.
                        int windowIndex = bundle.getInt(hidden(Timeline.Period.class, "FIELD_WINDOW_INDEX"), 0);
                        long durationUs = bundle.getLong(hidden(Timeline.Period.class, "FIELD_DURATION_US"), com.google.android.exoplayer2.C.TIME_UNSET);
                        long positionInWindowUs = bundle.getLong(hidden(Timeline.Period.class, "FIELD_POSITION_IN_WINDOW_US"), 0L);
                        boolean isPlaceholder = bundle.getBoolean(hidden(Timeline.Period.class, "FIELD_PLACEHOLDER"), false);
                        Bundle adStateBundle = bundle.getBundle(hidden(Timeline.Period.class, "FIELD_AD_PLAYBACK_STATE"));
                        // Without a stored ad state, the period uses AdPlaybackState.NONE.
                        AdPlaybackState adState = (adStateBundle != null) ? AdPlaybackState.CREATOR.fromBundle(adStateBundle) : AdPlaybackState.NONE;
                        Timeline.Period add0 = new Timeline.Period();
                        // Id and uid are not stored in the bundle, so both stay null in the
                        // rebuilt period.
                        add0.set(null, null, windowIndex, durationUs, positionInWindowUs, adState, isPlaceholder);
                        return add0;
                    }
                    return PlaybackException.CREATOR.fromBundle(bundle);
                }
                // Kind 2: each Format property is read from its key, with the matching field of
                // the library's default Format as the fallback; values are collected in a_2 and
                // built once at the end.
                Format defaults = p0_2.S;
                p0_2.a_2 hook0 = new p0_2.a_2();
                if (bundle != null) {
                    // Setting the class loader lets the later getParcelable calls unparcel library
                    // types such as Metadata and DrmInitData.
                    bundle.setClassLoader(BundleableUtil.class.getClassLoader());
                }
                String string3 = bundle.getString(p0_2.T);
                String breath0 = defaults.id;
                // getString without a default returns null for a missing key, so each string
                // property falls back to the default Format by hand.
                if (string3 == null) {
                    string3 = breath0;
                }
                hook0.a = string3;
                String string4 = bundle.getString(p0_2.U);
                String breath1 = defaults.label;
                if (string4 == null) {
                    string4 = breath1;
                }
                hook0.b = string4;
                String string5 = bundle.getString(p0_2.V);
                String breath2 = defaults.language;
                if (string5 == null) {
                    string5 = breath2;
                }
                hook0.c = string5;
                String breath3 = p0_2.W;
                hook0.d = bundle.getInt(breath3, defaults.selectionFlags);
                String breath4 = p0_2.X;
                hook0.e = bundle.getInt(breath4, defaults.roleFlags);
                String breath5 = p0_2.Y;
                hook0.f = bundle.getInt(breath5, defaults.averageBitrate);
                String breath6 = p0_2.Z;
                hook0.g = bundle.getInt(breath6, defaults.peakBitrate);
                String breath7 = p0_2.a0_3;
                String string6 = bundle.getString(breath7);
                String breath8 = defaults.codecs;
                if (string6 == null) {
                    string6 = breath8;
                }
                hook0.h = string6;
                Parcelable parcelable0 = bundle.getParcelable(p0_2.b0);
                Metadata m04 = (Metadata) parcelable0;
                Metadata breath9 = defaults.metadata;
                if (m04 == null) {
                    m04 = breath9;
                }
                hook0.i = m04;
                String string7 = bundle.getString(p0_2.c0);
                String breath10 = defaults.containerMimeType;
                if (string7 == null) {
                    string7 = breath10;
                }
                hook0.j = string7;
                String string8 = bundle.getString(p0_2.d0);
                String breath11 = defaults.sampleMimeType;
                if (string8 == null) {
                    string8 = breath11;
                }
                hook0.k = string8;
                String breath12 = p0_2.e0;
                hook0.l = bundle.getInt(breath12, defaults.maxInputSize);
                // Initialization data is stored under one key per index. The loop probes index 0,
                // 1, 2 and so on until the first missing key, so entries at 0 and 1 with none at 2
                // give a list of two arrays, and anything after a gap is dropped.
                ArrayList arr0 = new ArrayList();
                for (int i0 = 0; ; ++i0) {
                    String breath13 = p0_2.e(i0);
                    byte[] byteArray0 = bundle.getByteArray(breath13);
                    if (byteArray0 == null) {
                        break;
                    }
                    arr0.add(byteArray0);
                }
                hook0.m = arr0;
                String breath14 = p0_2.g0;
                // DRM init data has no fallback and stays null when absent; the projection data
                // read below behaves the same way.
                hook0.n = bundle.getParcelable(breath14);
                String breath15 = p0_2.h0;
                hook0.o = bundle.getLong(breath15, defaults.subsampleOffsetUs);
                String breath16 = p0_2.i0;
                hook0.p = bundle.getInt(breath16, defaults.width);
                String breath17 = p0_2.j0;
                hook0.q = bundle.getInt(breath17, defaults.height);
                String breath18 = p0_2.k0;
                hook0.r = bundle.getFloat(breath18, defaults.frameRate);
                String breath19 = p0_2.l0;
                hook0.s = bundle.getInt(breath19, defaults.rotationDegrees);
                String breath20 = p0_2.m0;
                hook0.t = bundle.getFloat(breath20, defaults.pixelWidthHeightRatio);
                String breath21 = p0_2.n0;
                hook0.u = bundle.getByteArray(breath21);
                String breath22 = p0_2.o0;
                hook0.v = bundle.getInt(breath22, defaults.stereoMode);
                Bundle bundle0 = bundle.getBundle(p0_2.p0);
                // Color info is set only when its nested bundle exists; otherwise the builder
                // field stays null.
                if (bundle0 != null) {
                    hook0.w = ColorInfo.CREATOR.fromBundle(bundle0);
                }
                String breath23 = p0_2.q0;
                hook0.x = bundle.getInt(breath23, defaults.channelCount);
                String breath24 = p0_2.r0;
                hook0.y = bundle.getInt(breath24, defaults.sampleRate);
                String breath25 = p0_2.s0;
                hook0.z = bundle.getInt(breath25, defaults.pcmEncoding);
                String breath26 = p0_2.t0;
                hook0.A = bundle.getInt(breath26, defaults.encoderDelay);
                String breath27 = p0_2.u0;
                hook0.B = bundle.getInt(breath27, defaults.encoderPadding);
                String breath28 = p0_2.v0;
                hook0.C = bundle.getInt(breath28, defaults.accessibilityChannel);
                String breath29 = p0_2.x0;
                hook0.D = bundle.getInt(breath29, defaults.tileCountHorizontal);
                String breath30 = p0_2.y0;
                hook0.E = bundle.getInt(breath30, defaults.tileCountVertical);
                String breath31 = p0_2.w0;
                hook0.F = bundle.getInt(breath31, defaults.cryptoType);
                return hook0.build();
            }
            // Kind 3: each of the five live settings falls back to the value in
            // LiveConfiguration.UNSET, so an empty bundle rebuilds an object whose values all
            // equal those of UNSET.
            MediaItem.LiveConfiguration unset = MediaItem.LiveConfiguration.UNSET;
            String key0 = hidden(MediaItem.LiveConfiguration.class, "FIELD_TARGET_OFFSET_MS");
            long long0 = unset.targetOffsetMs;
            long l00 = bundle.getLong(key0, long0);
            String key1 = hidden(MediaItem.LiveConfiguration.class, "FIELD_MIN_OFFSET_MS");
            long mAYBE_LONG0 = unset.minOffsetMs;
            long l01 = bundle.getLong(key1, mAYBE_LONG0);
            String key2 = hidden(MediaItem.LiveConfiguration.class, "FIELD_MAX_OFFSET_MS");
            long mAYBE_LONG1 = unset.maxOffsetMs;
            long l02 = bundle.getLong(key2, mAYBE_LONG1);
            String key3 = hidden(MediaItem.LiveConfiguration.class, "FIELD_MIN_PLAYBACK_SPEED");
            float float0 = unset.minPlaybackSpeed;
            float float1 = bundle.getFloat(key3, float0);
            String key4 = hidden(MediaItem.LiveConfiguration.class, "FIELD_MAX_PLAYBACK_SPEED");
            float float2 = unset.maxPlaybackSpeed;
            float float3 = bundle.getFloat(key4, float2);
            MediaItem.LiveConfiguration f0 = new MediaItem.LiveConfiguration(l00, l01, l02, float1, float3);
            return f0;
        }

        // Only kind 0 reaches this line.
        return ExoPlaybackException.CREATOR.fromBundle(bundle);
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        boolean flag = BrowseFragment.isActive;
        // Removes every object of every type from the Realm it is given. Realm runs this body
        // inside a write transaction, so the deletion commits or is cancelled as a whole.
        realm.deleteAll();
    }

    /**
     * Builds a new extractor array on every call, so callers never share extractor state. Kind 9
     * (instance t) gets one Ac4Extractor. Any other kind gets a TsExtractor in single-PMT mode,
     * with a timestamp adjuster starting at 0 and a payload reader factory given no flags and no
     * closed-caption formats.
     */
    public final Extractor[] i() {
        switch (k) {
            default: {
                return new Extractor[]{
                        new TsExtractor(TsExtractor.MODE_SINGLE_PMT, new TimestampAdjuster(0L),
                                new DefaultTsPayloadReaderFactory(0, ImmutableList.of()))
                };
            }
            case 9: {
                return new Extractor[]{new Ac4Extractor()};
            }
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        // Both ExtractorsFactory entry points return whatever i builds for this kind.
        return i();
    }

    @Override
    public final void invoke(Object target) {
        // Reports to one Player.Listener an unexpected ExoPlaybackException that wraps a release
        // timeout, with error code ERROR_CODE_TIMEOUT. Any target that is not a Player.Listener
        // fails with ClassCastException.
        Player.Listener view = (Player.Listener) target;
        ExoTimeoutException timeout = new ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE);
        view.onPlayerError(ExoPlaybackException.createForUnexpected(timeout, PlaybackException.ERROR_CODE_TIMEOUT));
    }

    @Override
    public final void onComplete() {
        switch (k) {
            default: {
                int value0 = ResumeFilterFragment.DEFAULT_MODE;
                break;
            }
            case 20: {
                int value1 = ClearRecentFragment.DEFAULT_MODE;
                break;
            }
            case 21: {
                int value2 = XCSettingActivity.DEFAULT_FLAG;
                break;
            }
            case 22: {
                int value3 = MobileClearHistoryActivity.DEFAULT_MODE;
                break;
            }
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map typeInfo) {
        // The uri and response headers are ignored, and the switch has only a default branch, so
        // every kind goes to i.
        switch (k) {
            default: {
                return i();
            }
        }
    }

    // The library keeps these members private; they are reached by their names there.
    @SuppressWarnings("unchecked")
    private static <T> T hidden(Class<?> owner, String name) {
        // Works only for static fields: get(null) throws NullPointerException for an instance
        // field. A missing field or denied access is rethrown as IllegalStateException wrapping
        // the cause.
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // The cast is unchecked, so a wrong T surfaces as ClassCastException at the caller's
            // assignment, not here.
            return (T) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static AdPlaybackState adPlaybackState(Object adsId, AdPlaybackState.AdGroup[] adGroups,
            long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        // Calls AdPlaybackState's private five-argument constructor, which fromBundle needs so it
        // can pass a null ads id. If no constructor has exactly these parameter types, the lookup
        // failure is wrapped in IllegalStateException; an exception thrown by the constructor
        // itself arrives wrapped as well, as an InvocationTargetException cause.
        try {
            Constructor<AdPlaybackState> constructor = AdPlaybackState.class.getDeclaredConstructor(
                    Object.class, AdPlaybackState.AdGroup[].class, long.class, long.class, int.class);
            constructor.setAccessible(true);
            return constructor.newInstance(adsId, adGroups, adResumePositionUs, contentDurationUs,
                    removedAdGroupCount);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Format's private default and bundle keys under the names fromBundle reads them by, and its
     * builder, whose setters R8 turned into writes of the builder's fields.
     */
    static final class p0_2 {
        /**
         * All these fields are resolved together when p0_2 is first used. If any lookup throws,
         * class initialization fails with ExceptionInInitializerError and later uses get
         * NoClassDefFoundError. S is the default Format that fromBundle falls back to.
         */
        static final Format S = hidden(Format.class, "DEFAULT");
        /**
         * The keys follow fromBundle's read order from T to y0, except w0 for crypto type, which
         * is read last.
         */
        static final String T = hidden(Format.class, "FIELD_ID");
        static final String U = hidden(Format.class, "FIELD_LABEL");
        static final String V = hidden(Format.class, "FIELD_LANGUAGE");
        static final String W = hidden(Format.class, "FIELD_SELECTION_FLAGS");
        static final String X = hidden(Format.class, "FIELD_ROLE_FLAGS");
        static final String Y = hidden(Format.class, "FIELD_AVERAGE_BITRATE");
        static final String Z = hidden(Format.class, "FIELD_PEAK_BITRATE");
        static final String a0_3 = hidden(Format.class, "FIELD_CODECS");
        static final String b0 = hidden(Format.class, "FIELD_METADATA");
        static final String c0 = hidden(Format.class, "FIELD_CONTAINER_MIME_TYPE");
        static final String d0 = hidden(Format.class, "FIELD_SAMPLE_MIME_TYPE");
        static final String e0 = hidden(Format.class, "FIELD_MAX_INPUT_SIZE");
        static final String g0 = hidden(Format.class, "FIELD_DRM_INIT_DATA");
        static final String h0 = hidden(Format.class, "FIELD_SUBSAMPLE_OFFSET_US");
        static final String i0 = hidden(Format.class, "FIELD_WIDTH");
        static final String j0 = hidden(Format.class, "FIELD_HEIGHT");
        static final String k0 = hidden(Format.class, "FIELD_FRAME_RATE");
        static final String l0 = hidden(Format.class, "FIELD_ROTATION_DEGREES");
        static final String m0 = hidden(Format.class, "FIELD_PIXEL_WIDTH_HEIGHT_RATIO");
        static final String n0 = hidden(Format.class, "FIELD_PROJECTION_DATA");
        static final String o0 = hidden(Format.class, "FIELD_STEREO_MODE");
        static final String p0 = hidden(Format.class, "FIELD_COLOR_INFO");
        static final String q0 = hidden(Format.class, "FIELD_CHANNEL_COUNT");
        static final String r0 = hidden(Format.class, "FIELD_SAMPLE_RATE");
        static final String s0 = hidden(Format.class, "FIELD_PCM_ENCODING");
        static final String t0 = hidden(Format.class, "FIELD_ENCODER_DELAY");
        static final String u0 = hidden(Format.class, "FIELD_ENCODER_PADDING");
        static final String v0 = hidden(Format.class, "FIELD_ACCESSIBILITY_CHANNEL");
        static final String w0 = hidden(Format.class, "FIELD_CRYPTO_TYPE");
        static final String x0 = hidden(Format.class, "FIELD_TILE_COUNT_HORIZONTAL");
        static final String y0 = hidden(Format.class, "FIELD_TILE_COUNT_VERTICAL");

        /**
         * Returns the bundle key for the initialization data at index by calling Format's private
         * static keyForInitializationData. The method is looked up again on each call, so the
         * fromBundle loop repeats the lookup for every index it probes, including the final
         * missing one.
         */
        static String e(int index) {
            try {
                Method method = Format.class.getDeclaredMethod("keyForInitializationData", int.class);
                method.setAccessible(true);
                return (String) method.invoke(null, index);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Holds one value per Format property until build. Fields a to F match, in order, the
         * setters build calls from id through crypto type, and any field not assigned keeps its
         * Java default of null or zero.
         */
        static final class a_2 {
            String a;
            String b;
            String c;
            int d;
            int e;
            int f;
            int g;
            String h;
            Metadata i;
            String j;
            String k;
            int l;
            List<byte[]> m;
            /**
             * n, u and w may stay null when the bundle lacks them, and build passes them to the
             * builder as they are.
             */
            DrmInitData n;
            long o;
            int p;
            int q;
            float r;
            int s;
            float t;
            byte[] u;
            int v;
            ColorInfo w;
            int x;
            int y;
            int z;
            int A;
            int B;
            int C;
            int D;
            int E;
            int F;

            /**
             * Creates a fresh Format.Builder on each call and applies all thirty-two fields, null
             * ones included, so the built Format reflects exactly what fromBundle stored here.
             */
            Format build() {
                return new Format.Builder()
                        .setId(a)
                        .setLabel(b)
                        .setLanguage(c)
                        .setSelectionFlags(d)
                        .setRoleFlags(e)
                        .setAverageBitrate(f)
                        .setPeakBitrate(g)
                        .setCodecs(h)
                        .setMetadata(i)
                        .setContainerMimeType(j)
                        .setSampleMimeType(k)
                        .setMaxInputSize(l)
                        .setInitializationData(m)
                        .setDrmInitData(n)
                        .setSubsampleOffsetUs(o)
                        .setWidth(p)
                        .setHeight(q)
                        .setFrameRate(r)
                        .setRotationDegrees(s)
                        .setPixelWidthHeightRatio(t)
                        .setProjectionData(u)
                        .setStereoMode(v)
                        .setColorInfo(w)
                        .setChannelCount(x)
                        .setSampleRate(y)
                        .setPcmEncoding(z)
                        .setEncoderDelay(A)
                        .setEncoderPadding(B)
                        .setAccessibilityChannel(C)
                        .setTileCountHorizontal(D)
                        .setTileCountVertical(E)
                        .setCryptoType(F)
                        .build();
            }
        }
    }
}
