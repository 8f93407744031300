/*
 * Follows the app's chain of self-started activities from the splash screen, building each one
 * with native graphics and a paused looper, for at most eight screens. Texts are gathered by a
 * depth-first walk of the visible view tree. Each decor view is rendered into a 1080x1920 PNG. The
 * next screen is the first intent the current activity started, and the loop ends when there is
 * none.
 */
package com.ellalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalor.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric creates App from the manifest and starts the launcher
 * activity; each activity that the app starts by itself is followed. Every screen's class and
 * visible texts are printed, and a screenshot is saved under target/screens/. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        Intent next = new Intent(Intent.ACTION_MAIN).setClassName("com.ellalor", SplashActivity.class.getName());
        File dir = new File("target/screens");
        // The result of mkdirs is ignored; if the directory already exists it just returns false.
        dir.mkdirs();
        // The cap of eight ends the walk even if activities keep starting one another in a cycle.
        for (int screen = 1; next != null && screen <= 8; screen++) {
            // The class named in the intent is loaded and checked as an Activity subclass, so any
            // other component fails here with ClassCastException.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            // With the looper paused, work posted during setup runs only here, before any texts
            // are read.
            ShadowLooper.idleMainLooper();
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("SCREEN " + screen + ": " + type.getName() + texts);
            save(root, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            // A null intent here ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Hidden or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        int width = 1080, height = 1920;
        // The view is measured and laid out at exactly 1080x1920 before drawing, so every image
        // has the same fixed size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
