/*
 * Collects six student enrolment fields from a form and submits them to a registration endpoint
 * when the button is tapped. The click handler checks the fields in a fixed order and stops at the
 * first empty one. Only when every field has text does it build a query string, fetch the reply
 * through XMLParser, and read the first register element. A status of 1 brings up a toast naming
 * the registered student, and any other status shows a failure toast.
 */
package com.app.institute.gtbinfotech;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class registration extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration);


            final Button btn = (Button) findViewById(R.id.btn);

                      btn.setOnClickListener(new View.OnClickListener() {
                           public void onClick(View v) {


                   // Fields are looked up and read inside onClick, so each tap sends whatever text
                   // is present at that moment.
                   final EditText student = (EditText) findViewById(R.id.Student);
                      String stuName = student.getText().toString();

                      final EditText father = (EditText) findViewById(R.id.fathername);
                      String fatherName = father.getText().toString();

                      final EditText mob = (EditText) findViewById(R.id.stumobile);
                      String mobile = mob.getText().toString();

                      final EditText mail = (EditText) findViewById(R.id.stumail);
                      String email = mail.getText().toString();

                      final EditText course = (EditText) findViewById(R.id.course);
                      String stuCourse = course.getText().toString();

                      final EditText timing = (EditText) findViewById(R.id.timeup);
                      String time = timing.getText().toString();



                       // Only one field is flagged per tap, because the chain stops at the first
                       // empty value in form order. With the name filled and the father's name
                       // blank, the father field gets focus and the error, mobile, email, course
                       // and timing are not checked, and no request is sent. A field holding only
                       // spaces counts as filled.
                       if (stuName.equals(""))
                       {
                           student.requestFocus();
                           student.setError("Enter Student Name");
                       }

                       else if(fatherName.equals("")) {
                          father.requestFocus();
                          father.setError("Enter Father Name");
                      }

                       else if(mobile.equals("")) {
                           mob.requestFocus();
                           mob.setError("Mobile No.");
                       }
                       else if(email.equals("")) {
                           mail.requestFocus();
                           mail.setError("Mobile No.");
                       }
                       else if(stuCourse.equals("")) {
                           course.requestFocus();
                           course.setError("Mobile No.");
                       }
                       else if(time.equals("")) {
                           timing.requestFocus();
                           timing.setError("Mobile No.");
                       }




                       else {


                           // Each value passes through Uri.encode so spaces and reserved
                           // characters cannot break the query; a name of A B is sent as A%20B.
                           String URL = "http://school.example/app_registration.php?app_registation=1&stuName=" + Uri.encode(stuName) + "&fatherName=" + Uri.encode(fatherName) + "&mobile=" + Uri.encode(mobile) + "&email=" + Uri.encode(email) + "&course=" + Uri.encode(stuCourse) + "&timing=" + Uri.encode(time);

                           // Relaxing the thread policy lets the blocking fetch below run on the
                           // UI thread without StrictMode stopping it, so the tap waits until the
                           // reply arrives.
                           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                           StrictMode.setThreadPolicy(policy);
                           XMLParser parser = new XMLParser();
                           String xml = parser.getXmlFromUrl(URL);
                           Log.d("XML:", xml);
                           Document doc = parser.getDomElement(xml);
                           // Only the first register element of the reply is read, and its status
                           // child decides the outcome.
                           NodeList nl = doc.getElementsByTagName("register");

                           Element e = (Element) nl.item(0);
                           String status = parser.getValue(e, "status");

                           // The match is exact, so any status text other than 1 falls to the
                           // failure toast.
                           if (status.equals("1")) {
                               String studentName = parser.getValue(e, "student_name");

                               Context context = getApplicationContext();
                               CharSequence text = "Student Registered : " + studentName;
                               int duration = Toast.LENGTH_LONG;
                               Toast toast = Toast.makeText(context, text, duration);
                               toast.show();


                           } else {
                               Context context = getApplicationContext();
                               CharSequence text = "Not Registered";
                               int duration = Toast.LENGTH_LONG;
                               Toast toast = Toast.makeText(context, text, duration);
                               toast.show();
                           }


                       }
                    }
                        });


    }
    }
