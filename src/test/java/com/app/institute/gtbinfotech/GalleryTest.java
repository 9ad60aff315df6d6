/*
 * Robolectric tests of the gallery screens, checked against the folders under stubs/site/gallery.
 * Every AsyncTask the app starts is held in a list and runs only at runBackground, so a test can
 * check a screen before and after its data or pictures arrive. Native graphics mode gives decoded
 * bitmaps real pixels for the comparison.
 */
package com.app.institute.gtbinfotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Each subfolder is named as an id, a dash, then the title with dashes for spaces; for
     * example, 2-Computer-Lab is id 2, title Computer Lab.
     */
    static final File GALLERIES = new File("stubs/site/gallery");

    static File[] sorted(File[] files) {
        // Sorts in place and returns the same array. listFiles promises no order, and the tests
        // match grid positions to files in name order.
        Arrays.sort(files);
        return files;
    }

    // what the app hands to AsyncTask, run only when the test says so
    static final List<Runnable> background = new ArrayList<>();

    @Before
    public void holdBackground() {
        background.clear();
        // The held list is static, so it is cleared first; this keeps tasks from an earlier test
        // out of this one.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    static void runBackground() {
        while (!background.isEmpty()) {
            // Runs the oldest held task, then idles the main looper so its onPostExecute is
            // delivered. Tasks that step queues, such as the adapter's picture loads once a list
            // arrives, are picked up by the same loop until none is left.
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean shows(View item, File picture) throws IOException {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) item.findViewById(R.id.image)).getDrawable();
        byte[] file = Files.readAllBytes(picture.toPath());
        // sameAs compares size, config and pixels. The drawable must be a BitmapDrawable both
        // before and after loading, or the cast throws.
        return shown.getBitmap().sameAs(BitmapFactory.decodeByteArray(file, 0, file.length));
    }

    // the item's title, and its picture is that file of the site's, read off the UI thread, not the placeholder
    static void assertItem(GridView grid, int position, String title, File picture) throws IOException {
        View item = grid.getAdapter().getView(position, null, grid);
        assertEquals(title, ((TextView) item.findViewById(R.id.text)).getText().toString());
        if (picture != null) {
            assertFalse(shows(item, picture));
            runBackground();
            assertTrue(shows(item, picture));
        }
    }

    @Test
    public void tappedGalleryOpensItsPicturesFromTheSite() throws IOException {
        gallery gallery = HomeTest.openFromHome(gallery.class, R.string.gallery);
        GridView grid = gallery.findViewById(R.id.gridView);
        assertEquals(5, grid.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            assertItem(grid, i, "Gallery " + (i + 1), null);
        }
        // Position 1 is the second entry, so the intent must carry id "2" and title "Gallery 2" as
        // strings.
        shadowOf(grid).performItemClick(1);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(gallery_list.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("gallery_id"));
        assertEquals("Gallery 2", started.getStringExtra("gallery_title"));

        gallery_list list = Robolectric.buildActivity(gallery_list.class, started).setup().get();
        assertEquals("Gallery 2", list.getTitle().toString());
        GridView pictures = list.findViewById(R.id.gridView);
        // No adapter exists until the held download runs, which shows the list is fetched in the
        // background.
        assertNull(pictures.getAdapter());
        runBackground();
        File[] onSite = sorted(new File(GALLERIES, "2-Computer-Lab").listFiles());
        assertEquals(onSite.length, pictures.getAdapter().getCount());
        for (int i = 0; i < onSite.length; i++) {
            assertItem(pictures, i, "", onSite[i]);
        }
    }

    @Test
    public void galleryMainListsTheSitesGalleries() throws IOException {
        gallery_main main = Robolectric.buildActivity(gallery_main.class).setup().get();
        GridView grid = main.findViewById(R.id.gridView);
        assertNull(grid.getAdapter());
        runBackground();
        File[] galleries = sorted(GALLERIES.listFiles());
        assertEquals(galleries.length, grid.getAdapter().getCount());
        for (int i = 0; i < galleries.length; i++) {
            // 2-Computer-Lab splits once into 2 and Computer-Lab, and its dashes become spaces,
            // giving Computer Lab. The expected picture is the folder's first file by name.
            String title = galleries[i].getName().split("-", 2)[1].replace('-', ' ');
            assertItem(grid, i, title, sorted(galleries[i].listFiles())[0]);
        }
    }

    @Test
    public void unreadableSiteShowsTheFailureToast() {
        HomeTest.withSiteDown(() -> {
            Intent open = new Intent().putExtra("gallery_id", "2").putExtra("gallery_title", "Gallery 2");
            gallery_list list = Robolectric.buildActivity(gallery_list.class, open).setup().get();
            runBackground();
            assertEquals(null, ((GridView) list.findViewById(R.id.gridView)).getAdapter());
            assertEquals("Failed to load data. Please try again after some time.", ShadowToast.getTextOfLatestToast());
        });
    }
}
