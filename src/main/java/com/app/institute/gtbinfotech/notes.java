/*
 * Lists downloadable PDF notes and lets the user fetch and open each one. onCreate fetches an XML
 * list synchronously on the main thread, under a permit-all StrictMode policy. For every pdfs node
 * it adds a title row, a link row and a row with Download and View buttons to the table. Both
 * buttons carry the node's link value as their tag. Download starts DownloadFileFromURL with the
 * site's PDF folder plus that value as the URL, and the value itself as the file name. View opens
 * the same name from the app's external files directory, so a file can be viewed only after it has
 * been downloaded.
 */
package com.app.institute.gtbinfotech;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class notes extends AppCompatActivity {
    ArrayList<HashMap<String, String>> contactList;
    /**
     * Address of the XML list of notes; the WebView in the layout also loads this address.
     */
    private static String url = "http://www.institute-site.example/notes.php";
    private static String file_url = "http://maven.apache.org/maven-1.x/maven.pdf";
    private static String file_name="maven.pdf";
    // Progress Dialog type (0 - for Horizontal progress bar)
    public static final int progress_bar_type = 0;
    private ProgressDialog pDialog;
    TableLayout tb;
    int i=0;
    /**
     * Each pdfs element is one note, whose title and link children are read in the loop below.
     */
    static final String KEY_ITEM = "pdfs"; // parent node
    static final String KEY_ID = "id";
    static final String KEY_TITLE = "title";
    static final String KEY_LINK = "link";
    private ListView lv;
    Button btnShowProgress;
    private String TAG = notes.class.getSimpleName();
    ImageView my_image;
    int padding2=10;
    int padding=10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notes);
        tb=(TableLayout)findViewById(R.id.table);
        my_image = (ImageView)findViewById(R.id.my_image);
        try
        {
            Log.d("URL = ", url);
            // permitAll turns off StrictMode's network-on-main-thread check for this thread, so
            // getXmlFromUrl can run synchronously inside onCreate; the screen is not drawn until
            // it returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            XMLParser parser = new XMLParser();
            String xml = parser.getXmlFromUrl(url); // getting XML from URL
            Log.d("xml", xml);
            Document doc = parser.getDomElement(xml); // getting DOM element
            NodeList nl = doc.getElementsByTagName(KEY_ITEM);
            // Each node adds its rows to the table in a fixed order: title, then link, then the
            // two buttons.
            for (int i = 0; i < nl.getLength(); i++) {
                TableRow row1=new TableRow(getApplicationContext());
                TableRow row2=new TableRow(getApplicationContext());
                TableRow row3=new TableRow(getApplicationContext());
                TableRow row4=new TableRow(getApplicationContext());
                Element e = (Element) nl.item(i);
                Button btn=new Button(getApplicationContext());
                btn.setText("Download File");
                btn.setBackgroundResource(R.drawable.addcartbutton);
                Button btn1=new Button(getApplicationContext());
                btn1.setText("View File");
                btn1.setBackgroundResource(R.drawable.addcartbutton);
                // The layout's single WebView is fetched again on every pass and reloaded with the
                // list address, with JavaScript enabled.
                WebView wv = (WebView) findViewById(R.id.webView1);
                String url_img=parser.getValue(e, "img");
                WebSettings ws = wv.getSettings();
                ws.setJavaScriptEnabled(true);
                wv.loadUrl(url);
                ImageView img=new ImageView(getApplicationContext());
                img.setImageResource(R.drawable.logo);
                img.setTag(parser.getValue(e,KEY_TITLE));
                img.setBackgroundResource(R.drawable.borderbottom);
                img.setPadding(padding2,padding2,padding2,padding2);
                TextView tv=new TextView(getApplicationContext());
                tv.setText(parser.getValue(e, KEY_TITLE));
                tv.setPadding(padding,padding,padding,padding);
                tv.setTextColor(Color.parseColor("#28a860"));
                TextView tv1=new TextView(getApplicationContext());
                tv1.setText(parser.getValue(e, KEY_LINK));
                // Both buttons keep the link value as their tag, so each click handler reads its
                // own note's value rather than the loop's last one.
                btn.setTag(parser.getValue(e,KEY_LINK));
                btn1.setTag(parser.getValue(e,KEY_LINK));
                tv1.setPadding(padding,padding,padding,padding);
                tv1.setTextColor(Color.parseColor("#333333"));
                btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        String url=v.getTag().toString();
                        Toast.makeText(getApplicationContext(), "Tag :" + url ,
                                Toast.LENGTH_LONG).show();
                        // The tag serves twice: appended to the PDF folder address as the download
                        // source, and passed as the name to store the file under. For a link value
                        // of unit1.pdf, the file is saved as unit1.pdf in the external files
                        // directory.
                        new DownloadFileFromURL().execute("http://www.institute-site.example/app_pdfs/"+url, url);
                    }
                });
                btn1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        String filename=v.getTag().toString();
                        // Looks in the same directory resolveInFilesDirectory writes to, so only a
                        // file already fetched by the Download button can be found.
                        Uri projectUri = Uri.fromFile(new File(getExternalFilesDir(null) + "/" + filename));
                        Intent projectIntent = new Intent(Intent.ACTION_VIEW);
                        projectIntent.setDataAndType(projectUri, "application/pdf");
                        projectIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        try
                        {
                            // If no app handles application/pdf, the resulting
                            // ActivityNotFoundException is caught and shown as a toast.
                            startActivity(projectIntent);
                        }
                        catch (ActivityNotFoundException ex)
                        {
                            Toast.makeText(getApplicationContext(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                row1.addView(tv);
                row2.addView(tv1);
                row3.addView(btn);
                row3.addView(btn1);
                tb.addView(row1);
                tb.addView(row2);
                tb.addView(row3);
            }
        }
        catch(Exception ex)
        {
            // Any failure in fetching or parsing lands here; rows added before the failure stay in
            // the table.
            Log.d("App Error:",ex.getMessage());
            Toast.makeText(this,"Login Not Successful", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Showing Dialog
     * */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type: // we set this to 0
                // Built on the first showDialog for this id and reused later, so onProgressUpdate
                // always updates this instance.
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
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
                // The second argument is the file name to store under, supplied by the Download
                // button's click handler.
                String file_name = f_url[1];
                Log.d("AppInfo:",file_name);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();
                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),81920);
                // Output stream
                OutputStream output = new FileOutputStream(resolveInFilesDirectory(file_name));
                byte data[] = new byte[1024];
                long total = 0;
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
                // Returning the file name marks success; the catch path returns null instead,
                // which onPostExecute reports.
                return file_name;
            } catch (Exception e) {
                Log.e("Error: ", e.toString());
            }
            return null;
        }
        /**
         * Resolves a name inside the app's external files directory and rejects any name whose
         * canonical path leaves it. For example, a.pdf resolves to base/a.pdf and passes, while
         * ../a.pdf canonicalises to a sibling of base and fails the prefix test.
         */
        private File resolveInFilesDirectory(String name) throws IOException {
            File base = getExternalFilesDir(null);
            File target = new File(base, name);
            String basePath = base.getCanonicalPath();
            // The trailing separator matters: without it, a sibling such as a directory named like
            // base with a 2 appended would still pass the startsWith test.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            // getCanonicalPath resolves dot-dot segments and symbolic links before the comparison,
            // so the test applies to the real location.
            if (!target.getCanonicalPath().startsWith(prefix)) {
                throw new IOException("Invalid file name: " + name);
            }
            return target;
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
        protected void onPostExecute(String file_name) {
            // dismiss the dialog after the file was downloaded
            dismissDialog(progress_bar_type);
            // Only failure is reported; a successful download just closes the dialog.
            if (file_name == null) {
                Toast.makeText(getApplicationContext(), "Failed to download the file.", Toast.LENGTH_SHORT).show();
            }
        }
    }
 }
