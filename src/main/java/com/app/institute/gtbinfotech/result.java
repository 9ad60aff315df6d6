/*
 * Takes a student name, father's name and roll number, and shows the matching result page in an
 * embedded WebView when the button is tapped. The handler checks the three fields in order and
 * stops at the first empty one. It then builds a query URL and loads it with JavaScript enabled,
 * so the page is rendered by the WebView rather than parsed in code.
 */
package com.app.institute.gtbinfotech;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

public class result extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);

        Button btn = (Button) findViewById(R.id.btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText student = (EditText) findViewById(R.id.Student);
                String std = student.getText().toString();

                EditText father = (EditText) findViewById(R.id.father);
                String f_name = father.getText().toString();

                EditText roll_no = (EditText) findViewById(R.id.roll_no);
                String r_no = roll_no.getText().toString();

                // Only the first empty field gets focus and an error, so a blank roll number is
                // reported only when both names are filled.
                if(std.equals(""))
                {
                    student.requestFocus();
                    student.setError("Enter Student Name");
                }

                else if(f_name.equals("")){
                    father.requestFocus();
                    father.setError("Enter Father Name");
                }

                else if(r_no.equals("")){
                    roll_no.requestFocus();
                    roll_no.setError("Enter Roll No.");
                }

                else {


                    // Uri.encode escapes each value, so names containing spaces or an ampersand
                    // stay inside their own parameter.
                    String url = "https://school.example/app_student_result.php?student_name=" + Uri.encode(std) + "&father_name=" + Uri.encode(f_name) + "&roll_no=" + Uri.encode(r_no);

                    Uri builtUri = Uri.parse(url).buildUpon().build();

                    String uriBuilt = builtUri.toString();
                    WebView webView = (WebView) findViewById(R.id.showResult);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(uriBuilt);

                }

            }

        });


      }


    }
