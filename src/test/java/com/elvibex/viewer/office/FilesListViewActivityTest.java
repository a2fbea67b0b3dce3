/*
 * Under Robolectric, each test seeds the shared Singleton list with four 2048-byte files in a Docs
 * folder of the emulated storage. It then opens FilesListViewActivity for one fileType extra and
 * drives its rows, search box and dialogs. Stored favourites and recents go through SharedPrefs.
 * Results are read from the adapter's mRecyclerViewItems, the started intents and the latest toast
 * or dialog. Dialogs and filter results arrive through the main looper, so the helpers idle it
 * before anything is read.
 */
package com.elvibex.viewer.office;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elvibex.viewer.office.activity.FilesListViewActivity;
import com.elvibex.viewer.office.activity.OfficeFileViewActivity;
import com.elvibex.viewer.office.activity.PDFViewActivity;
import com.elvibex.viewer.office.adapter.RecyclerViewAdapter;
import com.elvibex.viewer.office.model.ModelFile;
import com.elvibex.viewer.office.sharedPrefs.SharedPrefs;
import com.elvibex.viewer.office.utility.Singleton;
import com.wxiwei.office.constant.MainConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The file list: the lists by kind, search, favourites and recents, the row menu and reading a
 * document.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesListViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Resolved against the current test's storage folder, which differs between tests.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Docs");

    /**
     * FileProvider keeps each authority's roots in a static map, while each test here has its own
     * storage folder.
     */
    static void forgetFileProviderRoots() throws Exception {
        // Reads the private static map by reflection and empties it, so the next getUriForFile
        // builds the roots again for this test's folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
        // Emptied first, then filled directly rather than by scanning storage, so the rows the
        // tests expect come from this shared list in insertion order.
        Singleton.getInstance().clear();
        dir.mkdirs();
        for (String name : new String[]{"Report.pdf", "budget.pdf", "notes.txt", "plan.docx"}) {
            File file = new File(dir, name);
            // Writes 2048 zero bytes, so each file's size text is "2 KB", which the Info test
            // checks.
            Files.write(file.toPath(), new byte[2048]);
            Singleton.getInstance().getFiles().add(new ModelFile(file, false));
        }
    }

    private String path(String name) {
        return new File(dir, name).getPath();
    }

    private static FilesListViewActivity open(int fileType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilesListViewActivity.class)
                .putExtra("fileType", String.valueOf(fileType));
        FilesListViewActivity activity = Robolectric.buildActivity(FilesListViewActivity.class, intent).setup().get();
        // Runs the work the activity posted during setup before any view is read.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(FilesListViewActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static List<String> names(FilesListViewActivity activity) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's current items, so the result reflects search, rename and delete, not
        // only what is drawn.
        for (ModelFile file : ((RecyclerViewAdapter) list(activity).getAdapter()).mRecyclerViewItems) {
            names.add(file.getFileName());
        }
        return names;
    }

    /**
     * Opens row 0's menu and picks an entry: 0 Read, 1 Delete, 2 Share, 3 Info, 4 Rename.
     */
    private static AlertDialog pickMenu(FilesListViewActivity activity, int which) {
        // Row 0 is the first item currently shown, e.g. Report.pdf in the PDF list.
        list(activity).getChildAt(0).findViewById(R.id.optionView).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The filter runs on a worker thread: waits up to two seconds for it to publish. */
    private static void waitForRows(FilesListViewActivity activity, int count) throws InterruptedException {
        // Waits for 200 rounds of 10 ms; on timeout it returns quietly and the caller's next
        // assertion fails.
        for (int i = 0; i < 200 && names(activity).size() != count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static void clickOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsShowTheirKindFavoritesOrRecentsUnderTheirTitle() {
        FilesListViewActivity pdfs = open(MainConstant.FILE_TYPE_PDF);
        assertEquals(Arrays.asList("Report.pdf", "budget.pdf"), names(pdfs));
        assertEquals("PDF", ((TextView) pdfs.findViewById(R.id.tv_title)).getText().toString());
        // fileType 6 lists all four files, whatever their kind.
        assertEquals(4, names(open(6)).size());

        // Both prefs are written before lists 7 and 8 open, and those lists then show exactly the
        // stored paths.
        new SharedPrefs(app).setFavoriteFiles(Collections.singleton(path("notes.txt")));
        new SharedPrefs(app).setRecentFiles(Collections.singleton(path("plan.docx")));
        assertEquals(Collections.singletonList("notes.txt"), names(open(7)));
        assertEquals(Collections.singletonList("plan.docx"), names(open(8)));
    }

    @Test
    public void emptyKindSaysNoFilesFound() {
        // No PowerPoint file was seeded, so the list gets no adapter at all and a toast says so.
        assertNull(list(open(MainConstant.FILE_TYPE_PPT)).getAdapter());
        assertEquals("No Files Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchNarrowsTheListByNameAndClearingRestoresIt() throws Exception {
        FilesListViewActivity activity = open(5);
        EditText search = activity.findViewById(R.id.et_search);
        // Upper-case text still finds "Report.pdf" because case is ignored; the filter publishes
        // from a worker thread, hence the wait.
        search.setText("REP");
        waitForRows(activity, 1);
        assertEquals(Collections.singletonList("Report.pdf"), names(activity));
        // An empty text restores the whole list of four.
        search.setText("");
        waitForRows(activity, 4);
        assertEquals(4, names(activity).size());
    }

    @Test
    public void starSavesFavoriteAndOpeningARowSavesRecent() {
        FilesListViewActivity activity = open(MainConstant.FILE_TYPE_TXT);
        // The star toggles: the first click stores the path as a favourite, the second removes it.
        list(activity).getChildAt(0).findViewById(R.id.favoriteFile).performClick();
        assertEquals(Collections.singletonList(path("notes.txt")), Singleton.getInstance().getFavoriteFiles(app));
        list(activity).getChildAt(0).findViewById(R.id.favoriteFile).performClick();
        assertTrue(Singleton.getInstance().getFavoriteFiles(app).isEmpty());

        // Tapping the row itself opens the text in OfficeFileViewActivity with name and path
        // extras, and records the path as recent.
        list(activity).getChildAt(0).findViewById(R.id.rl_root).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(OfficeFileViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("notes.txt", viewer.getStringExtra("name"));
        assertEquals(path("notes.txt"), viewer.getStringExtra("path"));
        assertEquals(Collections.singletonList(path("notes.txt")), Singleton.getInstance().getRecentFiles(app));
    }

    @Test
    public void menuReadSharesAndInfo() {
        FilesListViewActivity activity = open(MainConstant.FILE_TYPE_PDF);
        // Read on a PDF goes to PDFViewActivity rather than OfficeFileViewActivity.
        pickMenu(activity, 0);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("Report.pdf", viewer.getStringExtra("name"));
        assertEquals(path("Report.pdf"), viewer.getStringExtra("path"));

        // Share wraps a send intent in a chooser. Its stream is the FileProvider URI under the
        // app's ".provider" authority, with read permission granted, which is why setUp resets the
        // provider roots.
        pickMenu(activity, 2);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", new File(path("Report.pdf"))),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Info's message holds the path and the size text of the 2048-byte file.
        String info = shadowOf(pickMenu(activity, 3)).getMessage().toString();
        assertTrue(info, info.contains("Path : " + path("Report.pdf")) && info.contains("Size : 2 KB"));
    }

    @Test
    public void renameChangesTheFileAndTheRowAndRefusesAnEmptyName() {
        FilesListViewActivity activity = open(MainConstant.FILE_TYPE_PDF);
        AlertDialog dialog = pickMenu(activity, 4);
        ((EditText) shadowOf(dialog).getView()).setText(" ");
        // A name of one space counts as empty and is refused with a toast.
        clickOk(dialog);
        assertEquals("File name should not be empty", ShadowToast.getTextOfLatestToast());

        dialog = pickMenu(activity, 4);
        ((EditText) shadowOf(dialog).getView()).setText("Summary");
        // The typed name gets the old extension added, so "Summary" becomes "Summary.pdf", and the
        // row keeps its place.
        clickOk(dialog);
        assertTrue(new File(dir, "Summary.pdf").exists());
        assertFalse(new File(dir, "Report.pdf").exists());
        assertEquals(Arrays.asList("Summary.pdf", "budget.pdf"), names(activity));
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndTheRow() {
        FilesListViewActivity activity = open(MainConstant.FILE_TYPE_PDF);
        // Delete asks first; confirming removes the file, its row and its entry in the Singleton,
        // leaving 3 of the 4 seeded files.
        clickOk(pickMenu(activity, 1));
        assertFalse(new File(dir, "Report.pdf").exists());
        assertEquals(Collections.singletonList("budget.pdf"), names(activity));
        assertEquals(3, Singleton.getInstance().getFiles().size());
    }

    @Test
    public void fileTypeComesFromTheExtensionIgnoringCase() {
        // Extension case is ignored, and both the short and the x-suffixed forms map to one kind:
        // 0 Word, 1 Excel, 2 PowerPoint, 3 PDF, 4 Text.
        String[] names = {"a.doc", "a.DOCX", "a.xls", "a.xlsx", "a.ppt", "a.PPTX", "a.pdf", "a.Txt"};
        int[] types = {0, 0, 1, 1, 2, 2, 3, 4};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], types[i], MainConstant.getFileType("/sdcard/" + names[i]));
        }
        // Only the last extension counts, so a zipped .docx gets -1.
        assertEquals(-1, MainConstant.getFileType("/sdcard/a.docx.zip"));
    }
}
