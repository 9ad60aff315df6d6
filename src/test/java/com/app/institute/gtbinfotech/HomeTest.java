/*
 * Robolectric tests of the home screen's buttons and of the screens that only show a layout. Also
 * holds helpers that other test classes use to open a screen from home and to run code with the
 * site unreachable. clickOnHome builds a fresh home activity on each call.
 */
package com.app.institute.gtbinfotech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    // taps the home button with that word and gives the intent it started
    static Intent clickOnHome(int label) {
        home home = Robolectric.buildActivity(home.class).setup().get();
        // Finds the buttons by position in the layout. The second child of my_image's parent must
        // be a ViewGroup whose children are all Buttons, or the casts throw.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(R.id.my_image).getParent()).getChildAt(1);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            // Matches on the shown text, looked up from the same string resource, so the test does
            // not depend on button order.
            if (button.getText().toString().equals(home.getString(label))) {
                button.performClick();
            }
        }
        return shadowOf(home).getNextStartedActivity();
    }

    static <T extends Activity> T openFromHome(Class<T> screen, int label) {
        Intent started = clickOnHome(label);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    // the site stand-in can't be reached while it runs
    static void withSiteDown(Runnable run) {
        String port = System.getProperty("http.proxyPort");
        // HTTP requests are sent through a proxy on port 1 instead. The old value is restored in
        // finally, even when run throws.
        System.setProperty("http.proxyPort", "1");
        try {
            run.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void eachButtonStartsItsScreen() {
        // labels and screens are parallel arrays: the button showing labels[i] must start
        // screens[i].
        int[] labels = {R.string.about_us, R.string.contact, R.string.courses, R.string.certificate, R.string.gallery,
                R.string.notes, R.string.result, R.string.review, R.string.registration, R.string.whatsnew};
        Class<?>[] screens = {about_us.class, contact.class, courses.class, show_certificate.class, gallery.class,
                notes.class, result.class, review.class, registration.class, whatsnew.class};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(screens[i].getName(), clickOnHome(labels[i]).getComponent().getClassName());
        }
    }

    @Test
    public void staticScreensOpenWithTheirLayouts() {
        Class<?>[] screens = {about_us.class, contact.class, courses.class, review.class, whatsnew.class,
                show_certificate.class, show_result.class, notes_link.class};
        int[] headings = {R.string.about_us, R.string.contact, R.string.courses, R.string.review, R.string.whatsnew,
                R.string.certificate, R.string.show_result, R.string.notes_link};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            // Each layout's first top-level view must be a TextView whose text is that screen's
            // heading string.
            TextView heading = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(screen.getString(headings[i]), heading.getText().toString());
        }
    }
}
