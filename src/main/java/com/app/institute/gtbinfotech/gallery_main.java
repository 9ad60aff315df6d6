/*
 * Shows the top-level list of galleries fetched from the server as a grid. It follows the same
 * flow as gallery_list: an AsyncTask downloads the XML from a fixed script address in the
 * background. onPostExecute then parses each app_gallery node into an ImageItem with its title,
 * numeric id and an image URL built from the node's image file name. Unlike gallery_list, it keeps
 * each title and uses the gallery_grid cell layout.
 */
package com.app.institute.gtbinfotech;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class gallery_main extends AppCompatActivity {
    ArrayList<HashMap<String, String>> contactList;
    /**
     * Address of the script returning all galleries; inside the parse loop a local url with the
     * same name holds each image address instead.
     */
    private static String url = "http://www.institute-site.example/android-app-files/app_gallery.php";
    private ProgressDialog pDialog;
    TableLayout tb;
    int i=0;
    static final String KEY_ITEM = "app_gallery"; // parent node
    static final String KEY_ID = "id";
    static final String KEY_TITLE = "title";
    static final String KEY_IMAGE = "image";
    static final String KEY_DESCRIPTION = "description";
    private ListView lv;
    Button btnShowProgress;
    private String TAG = notes.class.getSimpleName();
    ImageView my_image;
    private GridView gridView;
    private GalleryGridViewAdapter gridAdapter;
    public int images;
    int padding2=10;
    int padding=10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_main);
        final ArrayList<ImageItem> imageItems = new ArrayList<>();
        gridView = (GridView) findViewById(R.id.gridView);
        Log.d("URL = ", url);
        final XMLParser parser = new XMLParser();
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... f_url) {
                return parser.getXmlFromUrl(f_url[0]); // getting XML from URL, off the UI thread
            }
            @Override
            protected void onPostExecute(String xml) {
                try
                {
                    Log.d("xml", xml);
                    Document doc = parser.getDomElement(xml); // getting DOM element
                    NodeList nl = doc.getElementsByTagName(KEY_ITEM);
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);
                        String title = parser.getValue(e, KEY_TITLE);
                        String image_file = parser.getValue(e, KEY_IMAGE);
                        // parseInt throws on a missing or non-numeric id, which sends control to
                        // the catch block and stops further nodes from being added.
                        int id = Integer.parseInt(parser.getValue(e, KEY_ID));
                        // A fixed placeholder drawable is stored with every item alongside its
                        // remote URL.
                        images=R.drawable.gallery4;
                        String url="http://institute-site.example/android-app-files/images/gallery/"+image_file;
                        imageItems.add(new ImageItem(url, images, title,id));
                        // Reset on every node so the grid follows the list as it grows; the last
                        // pass leaves one adapter over all parsed items.
                        gridAdapter = new GalleryGridViewAdapter(gallery_main.this, R.layout.gallery_grid, imageItems);
                        gridView.setAdapter(gridAdapter);
                    }
                }
                catch(Exception ex)
                {
                    // Fetch or parse failures end here with a log entry and a toast, while items
                    // added earlier remain shown.
                    Log.d("App Error:",ex.getMessage());
                    Toast.makeText(gallery_main.this,"Failed to load data. Please try again after some time.", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(url);
    }
}
