/*
 * Robolectric tests of the registration form. A full form is accepted once and refused when
 * repeated, and an empty field stops sending with an error on that field.
 */
package com.app.institute.gtbinfotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    @Test
    public void fullFormRegistersOnceAMobileNumber() {
        registration form = HomeTest.openFromHome(registration.class, R.string.registration);
        // nanoTime makes a mobile number new to the site, so the first submission is accepted;
        // resubmitting the same number must then be refused.
        String mobile = String.valueOf(System.nanoTime());
        int[] fields = {R.id.Student, R.id.fathername, R.id.stumobile, R.id.stumail, R.id.course, R.id.timeup};
        String[] values = {"Aman Singh", "Harpreet Singh", mobile, "aman@example.com", "Web Design", "10 am"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.btn).performClick();
        assertEquals("Student Registered : Aman Singh", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.btn).performClick();
        assertEquals("Not Registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldGetsItsErrorAndNothingIsSent() {
        registration form = HomeTest.openFromHome(registration.class, R.string.registration);
        form.findViewById(R.id.btn).performClick();
        EditText student = form.findViewById(R.id.Student);
        // Every field is empty, yet only the first, Student, gets the error and focus.
        assertEquals("Enter Student Name", student.getError().toString());
        assertTrue(student.isFocused());
        // No toast at all shows the form stopped before sending anything.
        assertNull(ShadowToast.getLatestToast());
    }
}
