/*
 * Runs the app under Robolectric as if launched from the home screen and prints where it goes.
 * main turns command-line arguments into system properties, then runs start through JUnit so
 * Robolectric can set up the Android environment. start reads those properties to seed external
 * storage and grant permissions, then follows the chain of started activities and prints each
 * one's visible texts through printTexts.
 */
package com.elvibex.viewer.office;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The start (see README), not a test: Robolectric plays the host. It copies the files of an
 * optional folder onto the emulated external storage, grants the storage permission with
 * --grant, launches the manifest's launcher activity and prints each screen it reaches with the
 * texts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Each "--grant" sets start.grant and any other argument becomes start.folder, so when
        // several folders are given the last one wins.
        for (String arg : args) {
            System.setProperty(arg.equals("--grant") ? "start.grant" : "start.folder", arg);
        }
        // Running through JUnitCore rather than calling start directly lets RobolectricTestRunner
        // build the emulated app first. The exit status is 0 only when start finished without a
        // failure.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String folder = System.getProperty("start.folder");
        if (folder != null) {
            Path from = Paths.get(folder);
            try (Stream<Path> walk = Files.walk(from)) {
                // Only regular files are copied, each to the same relative path under external
                // storage: with folder docs, docs/a/b.pdf lands at a/b.pdf. Its parent folder is
                // created first, and an earlier copy is overwritten.
                for (Path path : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    File to = new File(Environment.getExternalStorageDirectory(), from.relativize(path).toString());
                    to.getParentFile().mkdirs();
                    Files.copy(path, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        if (System.getProperty("start.grant") != null) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each activity is created with the intent that started it, and the main looper runs one
        // second ahead so delayed starts fire. The loop ends when nothing more was started or the
        // intent names no component.
        while (intent != null && intent.getComponent() != null) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // Walks the view tree depth first and prints each TextView, buttons included, that is
        // shown and has text. Shown means the view and its ancestors are visible.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
