/*
 * Robolectric tests of the notes screen against the PDFs in stubs/site/notes. The table holds
 * three rows per note: a title row, a file-name row and a button row. Row 2 is therefore the first
 * note's buttons: index 0 downloads and index 1 views.
 */
package com.app.institute.gtbinfotech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    static final File FIRST_NOTE = new File("stubs/site/notes/C-Language.pdf");

    static Button button(TableLayout table, int row, int index) {
        return (Button) ((TableRow) table.getChildAt(row)).getChildAt(index);
    }

    @Test
    public void listsDownloadsAndViewsTheSitesNotes() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        notes notes = HomeTest.openFromHome(notes.class, R.string.notes);
        TableLayout table = notes.findViewById(R.id.table);
        assertEquals(3 * new File("stubs/site/notes").list().length, table.getChildCount());
        // The title is the file name without .pdf, with dashes as spaces: C-Language.pdf gives C
        // Language.
        assertEquals("C Language", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(FIRST_NOTE.getName(), ((TextView) ((TableRow) table.getChildAt(1)).getChildAt(0)).getText().toString());

        button(table, 2, 0).performClick();
        // Idling the main looper delivers what the download posted back, so the file is written
        // and the dialog reaches 100.
        shadowOf(Looper.getMainLooper()).idle();
        File saved = new File(notes.getExternalFilesDir(null), FIRST_NOTE.getName());
        assertArrayEquals(Files.readAllBytes(FIRST_NOTE.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());

        button(table, 2, 1).performClick();
        Intent viewer = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.fromFile(saved), viewer.getData());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void viewWithoutAViewerSaysSo() {
        // With checkActivities on, startActivity throws when no activity handles the intent, so
        // the view button meets the no-viewer case.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        notes notes = HomeTest.openFromHome(notes.class, R.string.notes);
        button(notes.findViewById(R.id.table), 2, 1).performClick();
        assertEquals("No Application available to view PDF", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableSiteShowsTheFailureToast() {
        HomeTest.withSiteDown(() -> {
            notes notes = HomeTest.openFromHome(notes.class, R.string.notes);
            // Nothing is added to the table, and this toast's text differs from the gallery's
            // failure toast.
            assertEquals(0, ((TableLayout) notes.findViewById(R.id.table)).getChildCount());
            assertEquals("Login Not Successful", ShadowToast.getTextOfLatestToast());
        });
    }
}
