/*
 * Launches the app from its launcher intent and follows the chain of activities it starts. Each
 * loop pass builds one activity from the intent the previous one recorded, and a failure is
 * reduced by where to the first app frame of its deepest cause. printTexts and screenshot both
 * work from the activity's decor view. Native graphics mode makes draw produce real pixels for the
 * PNG files.
 */
package com.jaldavik.virginusagemeter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (not part of the test suite):
 * {@code mvn -B -o test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the launcher activity as Android would, follows each activity it starts, prints the
 * texts each one shows and writes its screenshot to target/start/, and prints where a run stops.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        // Setting the package limits the query to this app's own launcher activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) {
            System.out.println("START stops: the manifest declares no MAIN/LAUNCHER activity");
            return;
        }
        // Only the first match is used. Setting the class name makes the intent explicit, so
        // getComponent is non-null on the first pass.
        intent.setClassName(intent.getPackage(), launchers.get(0).activityInfo.name);
        // The cap of ten stops activities that start each other in a cycle from looping forever.
        // Otherwise the loop ends when no further activity was started.
        for (int step = 0; intent != null && step < 10; step++) {
            String name = intent.getComponent().getClassName();
            System.out.println("START activity " + name + " " + intent.getExtras());
            Activity activity;
            try {
                // asSubclass throws if the named class is not an Activity. That case is caught
                // below like any other start failure.
                Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper();
            } catch (Throwable t) {
                System.out.println("START stops at " + where(t));
                return;
            }
            View root = activity.getWindow().getDecorView();
            printTexts(root, "  ");
            screenshot(root, activity.getClass().getSimpleName());
            // A null result here ends the loop and prints the closing line.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("START ends: no further activity started");
    }

    /** The first app frame of the deepest cause, with the exception. */
    private static String where(Throwable t) {
        // Wrapping exceptions carry the real failure as their cause, so the innermost one is
        // reported.
        while (t.getCause() != null) {
            t = t.getCause();
        }
        for (StackTraceElement e : t.getStackTrace()) {
            String c = e.getClassName();
            // StartRun itself sits under com.jaldavik., so its frames are excluded, leaving the
            // first frame of app or library code under these prefixes.
            if ((c.startsWith("com.jaldavik.") || c.startsWith("au.com.") || c.startsWith("eu.inloop."))
                    && !c.equals(StartRun.class.getName())) {
                return e.getFileName() + ":" + e.getLineNumber() + " (" + e.getClassName() + "." + e.getMethodName() + ") " + t;
            }
        }
        // With no matching frame, only the exception's own text is returned.
        return String.valueOf(t);
    }

    private static void printTexts(View view, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed on unchanged, so nested texts print flat at one level.
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static void screenshot(View root, String name) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a root that was never laid out
        // produces no screenshot.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are named by simple class name, so a second visit to the same activity overwrites
        // its earlier screenshot.
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file.getPath());
    }
}
