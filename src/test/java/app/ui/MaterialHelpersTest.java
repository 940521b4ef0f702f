/*
 * Robolectric tests of small UI helpers. Each test drives a helper through the framework entry
 * point it is attached to and checks the visible effect: accessibility actions for the swipe and
 * bottom-sheet commands, animator updates for the sheet and player handlers, the chip's
 * checked-change and outline callbacks, attribute sets for themed views and overlays, and a reveal
 * animation plus the ripple colour helpers. The tests share the themed context field and three
 * private helpers: attached() gives a live activity window, laidOut() gives a fixed-size view with
 * no parent, and field() reads private library state. Animators get a null interpolator, which
 * ValueAnimator treats as linear, so a set fraction maps directly to the animated value.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.color.MaterialColors;
import com.nornefen.skyvip.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chip.listeners.ChipCheckedListener;
import app.chip.listeners.ChipOutlineProvider;
import app.reveal.RevealAnimations;
import app.reveal.RevealListener;
import app.reveal.RevealTarget;
import app.ripple.RippleHelper;
import app.theme.ThemeOverlayHelper;
import app.ui.bottomsheet.BottomSheetAnimationListener;
import app.ui.bottomsheet.BottomSheetStateClickListener;
import app.ui.handlers.AnimationUpdateHandler;
import app.ui.handlers.PopupLayoutListener;
import app.ui.swipe.SwipeDismissCommand;
import app.ui.text.LineHeightTextView;
import fieldicons.FadeIconHelper;
import fieldicons.IconHelper;
import fieldicons.ToggleIconHelper;
import progress.SheetCallback;
import theme.ThemedRadioButton;

@RunWith(RobolectricTestRunner.class)
public class MaterialHelpersTest {

    /**
     * Wraps the application in the app theme so that theme attributes such as colorSurface and
     * colorControlActivated resolve for every view built in these tests.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void swipeAndBottomSheetCommandsActOnTheirViews() {
        // Laid out 120 px wide so a dismiss toward the start can be checked as a left offset of
        // minus that width.
        View card = laidOut(new View(context), 120, 40);
        SwipeDismissCommand swipe = new SwipeDismissCommand(new SwipeDismissBehavior<>());
        // End-to-start is expected to slide the view left: with the 120 px width, left should land
        // at -120 and alpha at 0.
        swipe.swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START;
        // Registering the command as the ACTION_DISMISS handler means performAccessibilityAction
        // calls its perform method on card.
        ViewCompat.replaceAccessibilityAction(card, AccessibilityActionCompat.ACTION_DISMISS, null, swipe);
        assertTrue(ViewCompat.performAccessibilityAction(card, AccessibilityActionCompat.ACTION_DISMISS.getId(), null));
        assertEquals(-120, card.getLeft());
        assertEquals(0f, card.getAlpha(), 0f);

        View pinned = laidOut(new View(context), 120, 40);
        // A behaviour that refuses every view: perform is expected to return false and leave
        // position and alpha untouched.
        SwipeDismissCommand refused = new SwipeDismissCommand(new SwipeDismissBehavior<View>() {
            @Override
            public boolean canSwipeDismissView(View view) {
                return false;
            }
        });
        assertFalse(refused.perform(pinned, null));
        assertEquals(0, pinned.getLeft());
        assertEquals(1f, pinned.getAlpha(), 0f);

        BottomSheetBehavior<View> sheet = new BottomSheetBehavior<>();
        // The card is reused only as the action host; the behaviour has no view of its own, and
        // the new state is read back from the behaviour.
        ViewCompat.replaceAccessibilityAction(card, AccessibilityActionCompat.ACTION_EXPAND, null,
                new BottomSheetStateClickListener(sheet, BottomSheetBehavior.STATE_EXPANDED));
        assertTrue(ViewCompat.performAccessibilityAction(card, AccessibilityActionCompat.ACTION_EXPAND.getId(), null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        BottomSheetAnimationListener corners = new BottomSheetAnimationListener(sheet);
        corners.sheetCallback = new SheetCallback();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setInterpolator(null);
        animator.addUpdateListener(corners);
        // With linear timing, fraction 0.25 of a 1 to 0 animation gives 1 - 0.25 = 0.75, which the
        // listener is expected to pass on to the sheet callback unchanged.
        animator.setCurrentFraction(0.25f);
        assertEquals(0.75f, corners.sheetCallback.getInterpolation(), 1e-6f);
    }

    @Test
    public void chipListenersRunTheChipsOwnBeforeTheUsersAndOutlineTheChip() {
        Chip chip = new Chip(context);
        chip.setCheckable(true);
        List<String> calls = new ArrayList<>();
        ChipCheckedListener listener = new ChipCheckedListener(chip);
        listener.checkedStateListener = () -> calls.add("chip");
        listener.onCheckedChangeListener = (button, checked) -> calls.add("user " + checked);
        // The listener is expected to call the chip's own checkedStateListener first and the
        // user's listener second, with the new checked state, so the call list reads chip, then
        // user true.
        chip.setOnCheckedChangeListener(listener);
        chip.setChecked(true);
        assertEquals(Arrays.asList("chip", "user true"), calls);

        chip.setOutlineProvider(new ChipOutlineProvider(chip));
        // The chip drawable's bounds are set directly to 200 x 64, and the provider is expected to
        // copy them into the outline; getRect returns true only for rect or rounded-rect outlines.
        chip.getChipDrawable().setBounds(0, 0, 200, 64);
        Outline outline = new Outline();
        chip.getOutlineProvider().getOutline(chip, outline);
        Rect bounds = new Rect();
        assertTrue(outline.getRect(bounds));
        assertEquals(new Rect(0, 0, 200, 64), bounds);
    }

    @Test
    public void themedViewsTakeTheirLineHeightTintAndOverlayFromAttributes() {
        // The pixel line height that BodyLarge's 24 sp should give on the test display, rounded
        // the way the view is expected to round it.
        int bodyLineHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
        AttributeSet body = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Material3.BodyLarge").build();
        // The appearance's line height must apply whether it arrives through the constructor's
        // attribute set or later through setTextAppearance.
        assertEquals(bodyLineHeight, new LineHeightTextView(context, body).getLineHeight());
        LineHeightTextView text = new LineHeightTextView(context, null);
        text.setTextAppearance(context, R.style.TextAppearance_Material3_BodyLarge);
        assertEquals(bodyLineHeight, text.getLineHeight());
        // A plain AppCompatTextView with the same appearance must differ, which shows that the
        // line height comes from LineHeightTextView itself.
        AppCompatTextView plain = new AppCompatTextView(context);
        plain.setTextAppearance(context, R.style.TextAppearance_Material3_BodyLarge);
        assertNotEquals(bodyLineHeight, plain.getLineHeight());

        // An explicit buttonTint must survive attaching; the tint is read after onAttachedToWindow
        // so the check covers whatever the button does on attach.
        ThemedRadioButton red = new ThemedRadioButton(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#ffff0000").build());
        red.onAttachedToWindow();
        assertEquals(Color.RED, CompoundButtonCompat.getButtonTintList(red).getDefaultColor());
        // With no tint attribute, a default list is expected: checked and enabled resolves to
        // colorControlActivated, and enabled alone resolves to colorOnSurface layered at 54% over
        // colorSurface.
        ThemedRadioButton radio = new ThemedRadioButton(context, null);
        radio.onAttachedToWindow();
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(radio);
        int surface = MaterialColors.getColor(radio, R.attr.colorSurface);
        assertEquals(MaterialColors.getColor(radio, R.attr.colorControlActivated),
                tint.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        assertEquals(MaterialColors.layer(surface, MaterialColors.getColor(radio, R.attr.colorOnSurface), 0.54f),
                tint.getColorForState(new int[]{android.R.attr.state_enabled}, 0));

        AttributeSet dark = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        // A materialThemeOverlay attribute is expected to give a context whose colorSurface is the
        // dark default; the last two arguments are 0 in every call in this test.
        Context darkContext = ThemeOverlayHelper.wrapWithOverlay(context, dark, 0, 0);
        assertEquals(context.getColor(R.color.design_dark_default_color_surface),
                MaterialColors.getColor(darkContext, R.attr.colorSurface, 0));
        // Wrapping a context that already carries the overlay is expected to return that same
        // object, not a second wrapper.
        assertSame(darkContext, ThemeOverlayHelper.wrapWithOverlay(darkContext, dark, 0, 0));
        // When android:theme is present alongside the dark overlay, it is expected to win, giving
        // the light default surface.
        AttributeSet darkThenLight = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Light").build();
        assertEquals(context.getColor(R.color.design_default_color_surface),
                MaterialColors.getColor(ThemeOverlayHelper.wrapWithOverlay(context, darkThenLight, 0, 0), R.attr.colorSurface, 0));
        AttributeSet lightOnly = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Light").build();
        // With android:theme alone and no materialThemeOverlay, the input context is expected back
        // unchanged.
        assertSame(context, ThemeOverlayHelper.wrapWithOverlay(context, lightOnly, 0, 0));
    }

    @Test
    public void aRevealGrowsToItsRadiusAndRipplesDoubleTheirAlpha() {
        RevealFrame frame = new RevealFrame(context);
        attached().setContentView(frame, new ViewGroup.LayoutParams(400, 400));
        // Runs pending main-looper work so the 400 x 400 frame is attached and laid out before the
        // reveal starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The reveal starts at radius 0 around (50, 50) and must finish at the end radius of 100
        // passed to the animator.
        frame.setRevealInfo(new RevealTarget.RevealInfo(50, 50, 0));
        Animator reveal = RevealAnimations.createRevealAnimator(frame, 50, 50, 100);
        reveal.addListener(new RevealListener(frame));
        reveal.start();
        // Advancing the looper clock by one second is expected to run the animator to its end, so
        // the listener's end callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100f, frame.getRevealInfo().radius, 0f);
        // The listener is expected to build the reveal cache once at the start and destroy it once
        // at the end, in that order.
        assertEquals(Arrays.asList("build", "destroy"), frame.cache);

        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{0xA0FF0000, 0x20000000});
        // The resolved colour doubles the state colour's alpha. Pressed 0xA0 (160) doubled is 320,
        // which must clamp to 0xFF. Focused falls to the default 0x20 (32), which doubles to 0x40.
        assertEquals(0xFFFF0000, RippleHelper.resolveStateColor(colors, RippleHelper.PRESSED_STATE));
        assertEquals(0x40000000, RippleHelper.resolveStateColor(colors, RippleHelper.FOCUSED_STATE));
        // A non-null list comes back as the same object, while null becomes a list whose default
        // is transparent.
        assertSame(colors, RippleHelper.ensureDefaultColor(colors));
        assertEquals(Color.TRANSPARENT, RippleHelper.ensureDefaultColor(null).getDefaultColor());
        // Enabled plus focused counts as active; enabled plus selected does not.
        assertTrue(RippleHelper.hasEnabledAndActiveState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled}));
        assertFalse(RippleHelper.hasEnabledAndActiveState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}));
        // The mask layer is expected to be an oval inset by the 6 px argument on all four sides;
        // InsetDrawable reports that inset through getPadding.
        RippleDrawable ripple = (RippleDrawable) RippleHelper.RippleDrawableFactory.createRippleDrawable(context, 6);
        InsetDrawable mask = (InsetDrawable) ripple.findDrawableByLayerId(android.R.id.mask);
        Rect inset = new Rect();
        mask.getPadding(inset);
        assertEquals(new Rect(6, 6, 6, 6), inset);
        assertEquals(GradientDrawable.OVAL, ((GradientDrawable) mask.getDrawable()).getShape());
    }

    @Test
    public void playerControlHandlersScaleTheScrubberFadeIconsAndResizeTheSettingsPopup() throws Exception {
        DefaultTimeBar timeBar = new DefaultTimeBar(context);
        FadeIconHelper fading = new FadeIconHelper();
        fading.iconView = new ImageView(context);
        ToggleIconHelper toggled = new ToggleIconHelper();
        toggled.iconView = new ImageView(context);
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setInterpolator(null);
        // One animator drives three handlers; the test pairs 0 with the time bar's scrubber scale,
        // and 1 and 2 with the alpha of the two icon helpers' views.
        animator.addUpdateListener(new AnimationUpdateHandler(timeBar, 0));
        animator.addUpdateListener(new AnimationUpdateHandler(fading, 1));
        animator.addUpdateListener(new AnimationUpdateHandler(toggled, 2));
        // Fraction 0.75 of 1 to 0 gives 0.25, which every handler must apply; scrubberScale is
        // private to DefaultTimeBar, so it is read by reflection.
        animator.setCurrentFraction(0.75f);
        assertEquals(0.25f, (float) field(DefaultTimeBar.class, timeBar, "scrubberScale"), 1e-6f);
        for (IconHelper icon : new IconHelper[]{fading, toggled}) {
            assertEquals(0.25f, icon.iconView.getAlpha(), 1e-6f);
        }

        StyledPlayerControlView controls = new StyledPlayerControlView(context);
        // The controls are attached to a real activity window so the settings popup can be shown
        // anchored to them.
        attached().setContentView(controls);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow settings = (PopupWindow) field(StyledPlayerControlView.class, controls, "settingsWindow");
        View list = (View) field(StyledPlayerControlView.class, controls, "settingsView");
        int margin = (int) field(StyledPlayerControlView.class, controls, "settingsWindowMargin");
        // The popup is shrunk to 1 x 1 so that any resize by the listener shows up.
        settings.setWidth(1);
        settings.setHeight(1);
        settings.showAsDropDown(controls);
        PopupLayoutListener listener = new PopupLayoutListener(controls);
        int width = controls.getWidth();
        int height = controls.getHeight();
        // Old and new bounds are equal, so the listener must leave the popup alone and the width
        // stays 1.
        listener.onLayoutChange(controls, 0, 0, width, height, 0, 0, width, height);
        assertEquals(1, settings.getWidth());
        // The right edge moves from width to width / 2, so the popup is expected to take the
        // settings list's measured size, capped at the controls' width and height minus the margin
        // on both sides.
        listener.onLayoutChange(controls, 0, 0, width, height, 0, 0, width / 2, height);
        assertEquals(Math.min(list.getMeasuredWidth(), width - 2 * margin), settings.getWidth());
        assertEquals(Math.min(list.getMeasuredHeight(), height - 2 * margin), settings.getHeight());
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so content views set
     * on it are attached to a window.
     */
    private static Activity attached() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Exact measure specs and a layout at the origin fix the size without a parent and start
     * getLeft at 0.
     */
    private static <V extends View> V laidOut(V view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /**
     * getDeclaredField finds only fields declared on type itself, so callers must pass the
     * declaring class, not a subclass.
     */
    private static Object field(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Records each reveal-cache call in order and then delegates to CircularRevealFrameLayout; it
     * also implements RevealTarget so RevealAnimations and RevealListener can act on it.
     */
    static final class RevealFrame extends CircularRevealFrameLayout implements RevealTarget {
        final List<String> cache = new ArrayList<>();

        RevealFrame(Context context) {
            super(context);
        }

        @Override
        public void buildCircularRevealCache() {
            cache.add("build");
            super.buildCircularRevealCache();
        }

        @Override
        public void destroyCircularRevealCache() {
            cache.add("destroy");
            super.destroyCircularRevealCache();
        }
    }
}
