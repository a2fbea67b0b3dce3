/*
 * Each test builds MainActivity under Robolectric, over an emptied Singleton and seven empty files
 * in the emulated storage. It then reads the row titles from the RecyclerView and the intents the
 * screen starts. One test also cycles the activity from pause back to resume and builds a second
 * activity. This checks that counts are refreshed on return and that rescanning does not duplicate
 * files.
 */
package com.elvibex.viewer.office;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvibex.viewer.office.activity.FilesListViewActivity;
import com.elvibex.viewer.office.activity.MainActivity;
import com.elvibex.viewer.office.activity.ScreenshotsActivity;
import com.elvibex.viewer.office.model.ModelFile;
import com.elvibex.viewer.office.sharedPrefs.SharedPrefs;
import com.elvibex.viewer.office.utility.Singleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The home screen finds the documents and lists the kinds with their counts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        Singleton.getInstance().clear();
        // These paths cover a nested folder, an upper-case extension, two non-documents and one
        // screenshot. createNewFile must return true, so each file must not exist beforehand.
        for (String name : new String[]{"Documents/a.pdf", "Documents/b.PDF", "Download/c.docx",
                "Download/deep/d.xlsx", "notes.txt", "archive.zip", "DCIM/Screenshots/s.png"}) {
            File file = new File(storage, name);
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
        }
    }

    private static List<String> rows(MainActivity activity) {
        // Runs pending main-looper work so the list's children reflect the latest data.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_doc_types);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return rows;
    }

    @Test
    public void homeCountsDocumentsByKindAndOpensTheirLists() {
        String favorite = new File(storage, "Documents/a.pdf").getPath();
        new SharedPrefs(app).setFavoriteFiles(Collections.singleton(favorite));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Five documents: a.pdf and b.PDF as PDF, plus c.docx, d.xlsx and notes.txt. archive.zip
        // and s.png are not documents, yet s.png makes Screenshots 1. Only the stored favourite
        // a.pdf counts under Favorites.
        assertEquals(Arrays.asList("All Documents (5)", "PDF (2)", "Word (1)", "Excel (1)", "PowerPoint (0)",
                "Text (1)", "Favorites (1)", "Recent (0)", "Screenshots (1)"), rows(controller.get()));
        for (ModelFile file : Singleton.getInstance().getFiles()) {
            assertEquals(file.getFilePath().equals(favorite), file.isFavoriteFile());
        }

        RecyclerView list = controller.get().findViewById(R.id.rv_doc_types);
        // Row 1 is PDF, sent as "3"; row 8 is the screenshots row.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FilesListViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("fileType"));
        list.getChildAt(8).performClick();
        assertEquals(ScreenshotsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Back from a list that opened a.pdf: the recent count is fresh; opening the screen again
        // finds the same files once.
        new SharedPrefs(app).setRecentFiles(Collections.singleton(favorite));
        // Restart reaches onResume without onCreate, so only the counts are redone and the new
        // recent shows up.
        controller.pause().stop().restart().start().resume();
        assertEquals("Recent (1)", rows(controller.get()).get(7));
        // A fresh activity scans again; onCreate clears the list first, so there are still five
        // files.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(5, Singleton.getInstance().getFiles().size());
    }

    @Test
    public void pushedLinkIsOpened() {
        // The extra carries a link delivered with a push message; the screen hands it to a viewer
        // through ACTION_VIEW at creation.
        Intent intent = new Intent(app, MainActivity.class).putExtra("url", "https://example.com/news");
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("https://example.com/news"), next.getData());
    }
}
