/*
 * Exercises the file viewers, opening a document shared by another app, the screenshots list with
 * its preview, and push notifications, all under Robolectric with files written to emulated
 * external storage. The viewer tests go through the real list screen: readFromList puts one file
 * in the Singleton list, taps its row and builds whatever viewer that tap starts. shownText then
 * reads the text that viewer shows. setUp resets shared state first, so every test starts from the
 * same list.
 */
package com.elvibex.viewer.office;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elvibex.viewer.office.activity.FilesListViewActivity;
import com.elvibex.viewer.office.activity.FullImagePreviewActivity;
import com.elvibex.viewer.office.activity.MainActivity;
import com.elvibex.viewer.office.activity.MyFirebaseMessagingService;
import com.elvibex.viewer.office.activity.OfficeFileViewActivity;
import com.elvibex.viewer.office.activity.OpenActivity;
import com.elvibex.viewer.office.activity.PDFViewActivity;
import com.elvibex.viewer.office.activity.PermissionActivity;
import com.elvibex.viewer.office.activity.ScreenshotsActivity;
import com.elvibex.viewer.office.model.ModelFile;
import com.elvibex.viewer.office.utility.Singleton;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The viewers, opening from another app, screenshots and push messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        FilesListViewActivityTest.forgetFileProviderRoots();
        // The Singleton list outlives a single test. Clearing it makes the file that readFromList
        // adds the only one, at index 0.
        Singleton.getInstance().clear();
    }

    /**
     * Writes content at a name relative to external storage, creating missing folders, and returns
     * the file. An existing file is overwritten.
     */
    private File write(String name, byte[] content) throws Exception {
        File file = new File(storage, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    /** Taps the only row of the list of one kind and starts the viewer it asks for. */
    private Activity readFromList(File file) throws Exception {
        Singleton.getInstance().getFiles().add(new ModelFile(file, false));
        // The list screen is opened for the kind of the file just added, passed as its number in
        // string form.
        Intent list = new Intent(app, FilesListViewActivity.class)
                .putExtra("fileType", String.valueOf(Singleton.getInstance().getFiles().get(0).getFileType()));
        FilesListViewActivity activity = Robolectric.buildActivity(FilesListViewActivity.class, list).setup().get();
        // Idling the main looper lets the list fill and lay out its rows before the first row is
        // tapped.
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.rl_root).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        // The viewer class is taken from the started intent, so the test follows whichever viewer
        // the app picks for that file.
        return Robolectric.buildActivity(Class.forName(viewer.getComponent().getClassName()).asSubclass(Activity.class), viewer).setup().get();
    }

    private static String shownText(Activity viewer) {
        // Expects the content view to hold the document view as its first child, with a TextView
        // inside it. For a .txt file that text is the file's UTF-8 content; for other kinds it is
        // the name, kind and size on three lines.
        ViewGroup document = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) document.getChildAt(0)).getText().toString();
    }

    @Test
    public void textOpensInTheOfficeViewerWithItsText() throws Exception {
        Activity viewer = readFromList(write("Docs/notes.txt", "Milk, eggs".getBytes(StandardCharsets.UTF_8)));
        assertEquals(OfficeFileViewActivity.class, viewer.getClass());
        assertEquals("notes.txt", viewer.getTitle().toString());
        assertEquals("Milk, eggs", shownText(viewer));
    }

    @Test
    public void pdfOpensInThePdfViewerWithNameKindAndSize() throws Exception {
        Activity viewer = readFromList(write("Docs/Report.pdf", new byte[300]));
        assertEquals(PDFViewActivity.class, viewer.getClass());
        assertEquals("Report.pdf", viewer.getTitle().toString());
        // The file holds 300 zero bytes, so the view shows the name, getFileTypeName(3), which is
        // PDF, and the length, joined by newlines.
        assertEquals("Report.pdf\nPDF\n300 bytes", shownText(viewer));
    }

    @Test
    public void openFromAnotherAppCopiesIntoTheCacheOrAsksForPermission() throws Exception {
        // The file is shared as a content URI from the app's FileProvider, the way another app
        // hands it over in an ACTION_VIEW intent.
        Uri uri = FileProvider.getUriForFile(app, "com.elvibex.viewer.office.provider", write("Download/letter.docx", new byte[]{1, 2, 3}));
        Intent view = new Intent(Intent.ACTION_VIEW).setData(uri);

        // Without the storage permission, OpenActivity sends the user to the permission screen.
        Robolectric.buildActivity(OpenActivity.class, view).setup();
        assertEquals(PermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // With the permission granted, a second OpenActivity copies the shared file into the cache
        // directory under its own name. It then starts the office viewer with that name and the
        // copy's path, and the copy must match the three bytes written.
        Robolectric.buildActivity(OpenActivity.class, view).setup();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        File copy = new File(app.getCacheDir(), "letter.docx");
        assertEquals(OfficeFileViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("letter.docx", viewer.getStringExtra("name"));
        assertEquals(copy.getPath(), viewer.getStringExtra("path"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void screenshotsNewestFirstAndATapPreviewsTheImage() throws Exception {
        File old = write("DCIM/Screenshots/old.png", new byte[10]);
        // new.jpg is a real 4×4 JPEG so the preview can decode it; old.png is ten zero bytes, and
        // the test opens only new.jpg.
        File recent = new File(storage, "DCIM/Screenshots/new.jpg");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(recent)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The later time goes to new.jpg, so sorting newest first makes it row 0 even though
        // old.png was written first.
        old.setLastModified(1_000_000_000_000L);
        recent.setLastModified(1_700_000_000_000L);

        ScreenshotsActivity activity = Robolectric.buildActivity(ScreenshotsActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_file_list);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_result).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping row 0 must preview new.jpg, passing its absolute path as the url extra.
        list.getChildAt(0).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(FullImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(recent.getAbsolutePath(), preview.getStringExtra("url"));

        ImageView image = Robolectric.buildActivity(FullImagePreviewActivity.class, preview).setup().get().findViewById(R.id.iv_preview);
        // The image may be set later by a task posted to the main looper. The loop therefore
        // sleeps and drains the looper up to 200 times at 10 ms each, about two seconds, before it
        // requires a drawable.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void noScreenshotsFolderShowsNoResult() {
        // This test writes no screenshots, so the no-result text must show.
        ScreenshotsActivity activity = Robolectric.buildActivity(ScreenshotsActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());
    }

    @Test
    public void pushMessageNotifiesAndOpensHomeWithItsLink() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The title and body arrive percent-encoded, and the notification must show them decoded,
        // so New%20files becomes New files.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("url", "https://example.com/a"),
                new RemoteMessage.Notification("New%20files", "Open%20them", null)));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted with id 0 must open the home screen with the message's url.
        // CLEAR_TOP must be set, so an existing home screen comes forward and the activities above
        // it close.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New files", shadowOf(notification).getContentTitle().toString());
        assertEquals("Open them", shadowOf(notification).getContentText().toString());
        Intent home = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("https://example.com/a", home.getStringExtra("url"));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A message with a notification part replaces notification 0, so it now links to b. The
        // data-only message for c has no notification part and must leave it unchanged.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("url", "https://example.com/b"),
                new RemoteMessage.Notification("More", "Files", null)));
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("url", "https://example.com/c"), null));
        home = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("https://example.com/b", home.getStringExtra("url"));
    }
}
