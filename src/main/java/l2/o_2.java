package l2;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.nornefen.player.parent.parentmodel.CastModel;
import com.nornefen.player.xc.activities.XCSettingActivity;
import com.nornefen.player.xc.mobile.activities.MobileClearHistoryActivity;
import com.nornefen.player.xc.mobile.activities.MobileHomeActivity;
import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;

import app.dialogs.HideCategoriesFragment;
import app.menu.BrowseFragment;
import app.selection.ResumeFilterFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Callbacks shared by several components; {@link #k} selects what the switching methods do.
 */
public final class o_2 implements g_2.a_2, l4.q_2.a_2, q2.i_2.b_2, t2.f_2.a_2.a_3, t2.l_2, f3.r_2.f_2,
        l3.g_2.a_2, s3.f_2.a_2, io.realm.Realm.Transaction, f7.c_2, h7.b_2.b_3, kotlin.jvm.functions.Function3 {
    /**
     * Shared instances that differ only in kind. No constant here uses kinds 0, 16, 17 or 18,
     * though g handles 0, 16 and 17.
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
    public final int k;

    public o_2(int kind) {
        this.k = kind;
    }

    @Override
    public final void a() {
        int value = q2.j_2.a;
    }

    @Override
    public final void b(JSONObject object, int index) {
        int requestCode = MobileHomeActivity.REQUEST_HOME;
    }

    @Override
    public final boolean c(int first, int second, int third, int fourth, int fifth) {
        o_2 value = l3.g_2.m;
        return false;
    }

    @Override
    public final Constructor d() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] supported = t2.f_2.l;
        // The constructor is looked up only when FlacLibrary.isAvailable() returns Boolean.TRUE; a
        // false or null result yields null. If either class is absent, Class.forName throws
        // ClassNotFoundException to the caller.
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable")
                .invoke(null)) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(t2.h_2.class).getConstructor(new Class[]{Integer.TYPE}) : null;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        CastModel model = (CastModel) first;
        int defaultIndex = MobileVodInfoActivity.DEFAULT_INDEX;
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final int f(Object info) {
        f3.n_2 codec = (f3.n_2) info;
        Pattern pattern = f3.r_2.a;
        String name = codec.a;
        // Names with either prefix score 1 and are checked first, so they never reach the second
        // test. The raw decoder name scores -1 only while l4.g0_2.a is below 26; everything else
        // scores 0.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        } else {
            return (l4.g0_2.a < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW"))
                    ? -1 : 0;
        }
    }

    @Override
    public final g_2 g(Bundle bundle) {
        // Dispatch on k: 0 gives p_2, 3 gives v0.f_2, 2 gives p0_2, 4 gives l1_2, 5 gives
        // a2_2.b_2, 6 gives b2_2.a_2, 13 gives q3.l0_2, 14 gives r3.a_2, 16 gives x3.c_2 and 17
        // gives h4.e_2.c_2. Every other kind builds h4.l_2.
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
                                                h4.e_2.c_2 defaultOptions = h4.e_2.c_2.A0;
                                                return new h4.e_2.c_2(new h4.e_2.c_2.a_2(bundle));
                                            }
                                            h4.l_2 defaultParameters = h4.l_2.K;
                                            return new h4.l_2(new h4.l_2.a_2(bundle));
                                        }
                                        ArrayList items = bundle.getParcelableArrayList(x3.c_2.n);
                                        // An absent list falls back to q6.h0_2.o instead of null.
                                        q6.s_2 index = (items == null) ? q6.h0_2.o : l4.b_2.a(x3.a_2.T, items);
                                        long decodeLong = bundle.getLong(x3.c_2.o);
                                        return new x3.c_2(index, decodeLong);
                                    }
                                    ArrayList bundles = bundle.getParcelableArrayList(r3.a_2.s);
                                    r3.a_2.a_3[] results;
                                    if (bundles == null) {
                                        // A missing list yields an empty array, never null, so the
                                        // constructor always receives an array.
                                        results = new r3.a_2.a_3[0];
                                    } else {
                                        results = new r3.a_2.a_3[bundles.size()];
                                        for (int i = 0; i < bundles.size(); ++i) {
                                            results[i] = (r3.a_2.a_3) r3.a_2.a_3.A.g((Bundle) bundles.get(i));
                                        }
                                    }
                                    long wrapLong = bundle.getLong(r3.a_2.t, 0L);
                                    // This default equals Long.MIN_VALUE + 1 and is used when the
                                    // key is absent.
                                    long timeLong = bundle.getLong(r3.a_2.u, -9223372036854775807L);
                                    int cornerInt = bundle.getInt(r3.a_2.v, 0);
                                    return new r3.a_2(null, results, wrapLong, timeLong, cornerInt);
                                }
                                ArrayList parcelableArrayList = bundle.getParcelableArrayList(q3.l0_2.p);
                                // An absent list again falls back to q6.h0_2.o, and a missing
                                // string becomes "".
                                q6.q_2 hybrid = (parcelableArrayList == null) ? q6.h0_2.o : l4.b_2.a(p0_2.z0, parcelableArrayList);
                                String string = bundle.getString(q3.l0_2.q, "");
                                return new q3.l0_2(string, (p0_2[]) hybrid.toArray(new p0_2[0]));
                            }
                            // The nested group is parsed through q3.l0_2.r, so the cast below
                            // holds only while that instance's kind routes g to q3.l0_2.
                            o_2 creator = q3.l0_2.r;
                            // This nested bundle is required: if it is missing, requireNonNull
                            // throws NullPointerException instead of falling back to a default.
                            Bundle bundleObj2 = Objects.requireNonNull(bundle.getBundle(b2_2.a_2.p));
                            q3.l0_2 fromBundle = ((q3.l0_2) creator.g(bundleObj2));
                            int[] intArray = bundle.getIntArray(b2_2.a_2.q);
                            // Both fallback arrays are sized to fromBundle.k, matching the number
                            // of entries in the parsed group.
                            int[] nullElse = (int[]) a5.b_2.x((Object) intArray, new int[fromBundle.k]);
                            boolean[] booleanArray = bundle.getBooleanArray(b2_2.a_2.r);
                            boolean[] nullElse2 = (boolean[]) a5.b_2.x((Object) booleanArray, new boolean[fromBundle.k]);
                            boolean boo4 = bundle.getBoolean(b2_2.a_2.s, false);
                            return new b2_2.a_2(fromBundle, boo4, nullElse, nullElse2);
                        }
                        int anInt = bundle.getInt(a2_2.b_2.r, 0);
                        // Same absent-key default as above: Long.MIN_VALUE + 1.
                        long aLong = bundle.getLong(a2_2.b_2.s, -9223372036854775807L);
                        long aLong2 = bundle.getLong(a2_2.b_2.t, 0L);
                        boolean boo3 = bundle.getBoolean(a2_2.b_2.u, false);
                        Bundle toNullableBundle2 = bundle.getBundle(a2_2.b_2.v);
                        // Without a nested bundle the shared r3.a_2.q instance is used instead of
                        // a freshly parsed one.
                        r3.a_2 bundle1 = (toNullableBundle2 != null) ? (r3.a_2) r3.a_2.w.g(toNullableBundle2) : r3.a_2.q;
                        a2_2.b_2 add0 = new a2_2.b_2();
                        // The first two arguments are passed as null; the rest come from the
                        // bundle or its defaults.
                        add0.i(null, null, anInt, aLong, aLong2, bundle1, boo3);
                        return add0;
                    }
                    return new l1_2(bundle);
                }
                // Every field read below falls back to the matching field of p0_2.S when its key
                // is absent, so a sparse bundle still yields a complete object.
                p0_2 history = p0_2.S;
                p0_2.a_2 hook0 = new p0_2.a_2();
                if (bundle != null) {
                    // The class loader is set before the first read because a Bundle unmarshals
                    // its contents lazily; parcelables fetched below, such as g3.a_2, need it.
                    bundle.setClassLoader(l4.b_2.class.getClassLoader());
                }
                String string3 = bundle.getString(p0_2.T);
                String breath0 = history.k;
                if (string3 == null) {
                    string3 = breath0;
                }
                hook0.a = string3;
                String string4 = bundle.getString(p0_2.U);
                String breath1 = history.l;
                if (string4 == null) {
                    string4 = breath1;
                }
                hook0.b = string4;
                String string5 = bundle.getString(p0_2.V);
                String breath2 = history.m;
                if (string5 == null) {
                    string5 = breath2;
                }
                hook0.c = string5;
                String breath3 = p0_2.W;
                hook0.d = bundle.getInt(breath3, history.n);
                String breath4 = p0_2.X;
                hook0.e = bundle.getInt(breath4, history.o);
                String breath5 = p0_2.Y;
                hook0.f = bundle.getInt(breath5, history.p);
                String breath6 = p0_2.Z;
                hook0.g = bundle.getInt(breath6, history.q);
                String breath7 = p0_2.a0_3;
                String string6 = bundle.getString(breath7);
                String breath8 = history.s;
                if (string6 == null) {
                    string6 = breath8;
                }
                hook0.h = string6;
                Parcelable parcelable0 = bundle.getParcelable(p0_2.b0);
                g3.a_2 m04 = (g3.a_2) parcelable0;
                g3.a_2 breath9 = history.t;
                if (m04 == null) {
                    m04 = breath9;
                }
                hook0.i = m04;
                String string7 = bundle.getString(p0_2.c0);
                String breath10 = history.u;
                if (string7 == null) {
                    string7 = breath10;
                }
                hook0.j = string7;
                String string8 = bundle.getString(p0_2.d0);
                String breath11 = history.v;
                if (string8 == null) {
                    string8 = breath11;
                }
                hook0.k = string8;
                String breath12 = p0_2.e0;
                hook0.l = bundle.getInt(breath12, history.w);
                ArrayList arr0 = new ArrayList();
                // Byte arrays are read under consecutive keys from p0_2.e(0) upward, stopping at
                // the first missing key. A gap therefore ends the list, so later entries are
                // dropped. With no entries at all, the list is empty rather than null.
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
                // n and u (read further down) have no fallback and stay null when their keys are
                // absent.
                hook0.n = bundle.getParcelable(breath14);
                String breath15 = p0_2.h0;
                hook0.o = bundle.getLong(breath15, history.z);
                String breath16 = p0_2.i0;
                hook0.p = bundle.getInt(breath16, history.A);
                String breath17 = p0_2.j0;
                hook0.q = bundle.getInt(breath17, history.B);
                String breath18 = p0_2.k0;
                hook0.r = bundle.getFloat(breath18, history.C);
                String breath19 = p0_2.l0;
                hook0.s = bundle.getInt(breath19, history.D);
                String breath20 = p0_2.m0;
                hook0.t = bundle.getFloat(breath20, history.E);
                String breath21 = p0_2.n0;
                hook0.u = bundle.getByteArray(breath21);
                String breath22 = p0_2.o0;
                hook0.v = bundle.getInt(breath22, history.G);
                Bundle bundle0 = bundle.getBundle(p0_2.p0);
                // w is assigned only when the nested bundle exists. Unlike the fields around it,
                // it takes no fallback from p0_2.S.
                if (bundle0 != null) {
                    hook0.w = (m4.b_2) m4.b_2.t.g(bundle0);
                }
                String breath23 = p0_2.q0;
                hook0.x = bundle.getInt(breath23, history.I);
                String breath24 = p0_2.r0;
                hook0.y = bundle.getInt(breath24, history.J);
                String breath25 = p0_2.s0;
                hook0.z = bundle.getInt(breath25, history.K);
                String breath26 = p0_2.t0;
                hook0.A = bundle.getInt(breath26, history.L);
                String breath27 = p0_2.u0;
                hook0.B = bundle.getInt(breath27, history.M);
                String breath28 = p0_2.v0;
                hook0.C = bundle.getInt(breath28, history.N);
                String breath29 = p0_2.x0;
                hook0.D = bundle.getInt(breath29, history.O);
                String breath30 = p0_2.y0;
                hook0.E = bundle.getInt(breath30, history.P);
                String breath31 = p0_2.w0;
                hook0.F = bundle.getInt(breath31, history.Q);
                return new p0_2(hook0);
            }
            v0.f_2 per = v0.f_2.p;
            String key0 = v0.f_2.q;
            long long0 = per.k;
            // Each of the five values falls back to the matching field of v0.f_2.p when its key is
            // absent.
            long l00 = bundle.getLong(key0, long0);
            String key1 = v0.f_2.r;
            long mAYBE_LONG0 = per.l;
            long l01 = bundle.getLong(key1, mAYBE_LONG0);
            String key2 = v0.f_2.s;
            long mAYBE_LONG1 = per.m;
            long l02 = bundle.getLong(key2, mAYBE_LONG1);
            String key3 = v0.f_2.t;
            float float0 = per.n;
            float float1 = bundle.getFloat(key3, float0);
            String key4 = v0.f_2.u;
            float float2 = per.o;
            float float3 = bundle.getFloat(key4, float2);
            v0.f_2 f0 = new v0.f_2(l00, l01, l02, float1, float3);
            return f0;
        }

        return new p_2(bundle);
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        boolean flag = BrowseFragment.isActive;
        realm.deleteAll();
    }

    /**
     * Kind 9 returns a single d3.c_2. Every other kind returns one d3.c0_2 built with 1, an
     * l4.d0_2 at 0 and a d3.g_2 over q6.h0_2.o.
     */
    public final t2.h_2[] i() {
        switch (k) {
            default: {
                return new t2.h_2[]{
                        new d3.c0_2(1, new l4.d0_2(0L),
                                new d3.g_2(0, q6.h0_2.o))
                };
            }
            case 9: {
                return new t2.h_2[]{new d3.c_2()};
            }
        }
    }

    @Override
    public final void invoke(Object target) {
        o1_2.c_2 view = (o1_2.c_2) target;
        int position = g0_2.m0;
        o0_2 impl = new o0_2(1);
        // The view receives the result of p_2.c built from a new o0_2(1) and the code 1003.
        view.m0(p_2.c(impl, 1003));
    }

    @Override
    public final void j() {
        // Kinds 20, 21 and 22 read their own constants; all other kinds read the
        // ResumeFilterFragment one. No branch returns a value or changes state.
        switch (k) {
            default: {
                int value0 = ResumeFilterFragment.DEFAULT_MODE;
                break;
            }
            case 20: {
                int value1 = HideCategoriesFragment.DEFAULT_MODE;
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
    public final t2.h_2[] l(Uri uri, Map typeInfo) {
        switch (k) {
            default: {
                int value0 = t2.k_2.a;
                // uri and typeInfo are not consulted; the result depends only on k through i().
                return i();
            }
        }
    }
}
