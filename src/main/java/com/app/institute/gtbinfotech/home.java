/*
 * Main menu screen that launches the app's other activities. Each public method taking a View
 * starts one activity with an explicit Intent, a signature that lets a layout bind it to a button
 * click by method name. It also holds a file download path. DownloadFileFromURL shows the
 * horizontal progress dialog built by onCreateDialog, streams a remote file to external storage
 * while publishing a percentage, and dismisses the dialog when finished. view opens a PDF from
 * external storage in another app.
 */
package com.app.institute.gtbinfotech;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class home extends AppCompatActivity {
    ImageView my_image;
    // Progress Dialog
    private ProgressDialog pDialog;
    Button btnShowProgress;
    /**
     * Fixed source address and file name for the download path in this class.
     */
    private static String file_url = "http://maven.apache.org/maven-1.x/maven.pdf";
    private static String file_name="maven.pdf";
    // Progress Dialog type (0 - for Horizontal progress bar)
    public static final int progress_bar_type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        my_image = (ImageView)findViewById(R.id.my_image);
    }
    /**
     * Each of these handlers ignores its View argument and only starts the named activity on top
     * of this one.
     */
    public void aboutus(View view)
    {
        Intent aboutus= new Intent(this,about_us.class);
        startActivity(aboutus);
    }
    public void contact(View view)
    {
        Intent contact= new Intent(this,contact.class);
        startActivity(contact);
    }
    public void courses(View view)
    {
        Intent courses= new Intent(this,courses.class);
        startActivity(courses);
    }
    public void certificate(View view)
    {
        Intent certificate= new Intent(this,show_certificate.class);
        startActivity(certificate);
    }
    public void gallery(View view)
    {
        Intent gallery= new Intent(this,gallery.class);
        startActivity(gallery);
    }
    public void notes(View view)
    {
        Intent notes= new Intent(this,notes.class);
        startActivity(notes);
    }
    public void result(View view)
    {
        Intent result= new Intent(this,result.class);
        startActivity(result);
    }
    public void review(View view)
    {
        Intent review= new Intent(this,review.class);
        startActivity(review);
    }
    public void registration(View view)
    {
        Intent registration= new Intent(this,registration.class);
        startActivity(registration);
    }
    public void whatsnew(View view)
    {
        Intent whatsnew= new Intent(this,whatsnew.class);
        startActivity(whatsnew);
    }
    /**
     * Showing Dialog
     * */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The framework calls this on the first showDialog for an id and reuses the result later,
        // so pDialog is the instance onProgressUpdate updates.
        switch (id) {
            case progress_bar_type: // we set this to 0
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                // A maximum of 100 matches the 0 to 100 percentages the task publishes.
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }
    /**
     * Background Async Task to download file
     * */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog exists before any
            // progress update reaches it.
            showDialog(progress_bar_type);
        }
        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // This connection is used only to read the content length; the bytes themselves
                // are read through a second stream from url.openStream.
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();
                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),81920);
                // Output stream
                OutputStream output = new FileOutputStream("/sdcard/maven.pdf");
                byte data[] = new byte[1024];
                long total = 0;
                // Each chunk of up to 1024 bytes is counted, reported and written. For a 4096-byte
                // file, after the second chunk total is 2048 and the published value is
                // 2048*100/4096 = 50.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress(""+(int)((total*100)/lenghtOfFile));
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                // Returning the source URL marks success; the catch path falls through to return
                // null instead.
                return f_url[0];
            } catch (Exception e) {
                Log.e("Error: ", e.toString());
            }
            return null;
        }
        /**
         * Updating progress bar
         * */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }
        /**
         * After completing background task
         * Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // A null result means doInBackground hit an exception, so only failure is announced
            // and a successful download ends silently.
            if (file_url == null) {
                Toast.makeText(getApplicationContext(), "Failed to download the file.", Toast.LENGTH_SHORT).show();
            }

        }
    }
    // opens the named PDF from external storage in a PDF viewer app
    public void view(View view,String pdf_file_name)
    {
        // Resolves the name against the root of external storage, so the PDF must already be saved
        // there.
        Uri projectUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + pdf_file_name));
        Intent projectIntent = new Intent(Intent.ACTION_VIEW);
        projectIntent.setDataAndType(projectUri, "application/pdf");
        projectIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try
        {
            // If no installed app handles application/pdf, startActivity throws
            // ActivityNotFoundException and the user gets a toast instead of a crash.
            startActivity(projectIntent);
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }
}
