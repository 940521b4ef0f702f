package com.nornefen.player;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PanelServer;

/**
 * The README's start command: starts the panel stand-in, launches the launcher activity under Robolectric, runs the
 * main looper until the panel has answered, and prints what the screen shows, the windows of its dialogs included.
 * Not a test (surefire's default includes skip it); run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The panel address must be set before the activity is built, since loading starts during
        // setup.
        System.setProperty("panel.url", PanelServer.start());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper until loading ends, so the panel's answer is on screen before
        // printing.
        TestData.idleUntil(() -> !activity.isLoading);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        // The first root is printed as the activity's window; every later root is a dialog's.
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int i = 0; i < windows.length; i++) {
            System.out.println(i == 0 ? "Window:" : "Dialog window:");
            print(WindowManagerGlobal.getInstance().getRootView(windows[i]), "");
        }
    }

    private static void print(View view, String indent) {
        // Hidden views and their whole subtrees are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only TextViews with text are printed, two spaces deeper per level.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
