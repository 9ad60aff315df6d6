/*
 * Activity whose only work is showing the contact layout; it reads no intent extras.
 */
package com.app.institute.gtbinfotech;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class contact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);
    }
}
