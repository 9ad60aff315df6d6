/*
 * Robolectric tests of the result form. A full form loads the result page in the WebView with its
 * three values URL-encoded, and an empty field stops loading with an error on that field. The
 * first test also fetches the loaded page to check its marks.
 */
package com.app.institute.gtbinfotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    @Test
    public void fullFormLoadsTheStudentsResult() throws Exception {
        result form = HomeTest.openFromHome(result.class, R.string.result);
        ((EditText) form.findViewById(R.id.Student)).setText("Aman Singh");
        ((EditText) form.findViewById(R.id.father)).setText("Harpreet Singh");
        ((EditText) form.findViewById(R.id.roll_no)).setText("101");
        form.findViewById(R.id.btn).performClick();
        String loaded = shadowOf((WebView) form.findViewById(R.id.showResult)).getLastLoadedUrl();
        // Spaces are encoded as %20, so Aman Singh becomes Aman%20Singh. The parameter order is
        // student_name, father_name, roll_no.
        assertEquals("https://school.example/app_student_result.php?student_name=Aman%20Singh&father_name=Harpreet%20Singh&roll_no=101", loaded);
        // the site stand-in serves the same page over plain HTTP
        try (InputStream page = new URL(loaded.replace("https:", "http:")).openStream()) {
            // roll no. 101's marks in stubs/site/results.tsv
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<td>C Language</td><td>85</td>"));
        }
    }

    @Test
    public void emptyFieldGetsItsErrorAndNothingLoads() {
        result form = HomeTest.openFromHome(result.class, R.string.result);
        ((EditText) form.findViewById(R.id.Student)).setText("Aman Singh");
        // Only Student is filled, so the next field, father, is the one that gets the error and
        // focus.
        form.findViewById(R.id.btn).performClick();
        EditText father = form.findViewById(R.id.father);
        assertEquals("Enter Father Name", father.getError().toString());
        assertTrue(father.isFocused());
        // A null last URL means the WebView loaded nothing.
        assertNull(shadowOf((WebView) form.findViewById(R.id.showResult)).getLastLoadedUrl());
    }
}
