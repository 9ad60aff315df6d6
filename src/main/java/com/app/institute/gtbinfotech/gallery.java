/*
 * Shows a fixed grid of five galleries and opens the chosen one's photo list. onCreate builds an
 * XML string of five product nodes in code and parses it through XMLParser. Each node's id and
 * name become an ImageItem, with a local drawable picked from the id. Tapping a cell passes that
 * item's id and title to gallery_list as the gallery_id and gallery_title extras, which
 * gallery_list reads to build its server request.
 */
package com.app.institute.gtbinfotech;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class gallery extends AppCompatActivity {
    int currentPage = 0;
    int NUM_PAGES = 0;
    final long DELAY_MS = 2000;
    final long PERIOD_MS = 4000;
    String pro_title = "";
    String pro_id = "";
    String id = "";
    String pro_category = "";
    LinearLayout fox27h;
    LinearLayout fox29h;
    /**
     * These tag names must match the ones used to build the inline XML below, because
     * getElementsByTagName and getValue find nodes only by exact name.
     */
    static final String KEY_ITEM = "product"; // parent node
    static final String KEY_ID = "id";
    static final String KEY_NAME = "name";
    static final String KEY_DESC = "desc";
    private GridView gridView;
    private GalleryGridViewAdapter gridAdapter;
    /**
     * Holds the drawable chosen for the node being processed; its value carries over from one loop
     * pass to the next.
     */
    public int images;
    TextView title, content;
    Timer timer;
    ViewPager viewPager;
    private LinearLayout pager_indicator;
    private int dotsCount;
    private ImageView[] dots;
    private String[] navMenuTitles;
    private ListView mDrawerList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        ArrayList<HashMap<String, String>> product_list = new ArrayList<>();
        // Every product node has the same shape (id, category, name), and ids 1 to 5 are the only
        // values the drawable selection below recognises.
        String xml = "<xml>";
        xml=xml+"<"+ KEY_ITEM + ">";
        xml=xml+"<"+KEY_ID+">1</"+ KEY_ID+">";
        xml=xml+"<category>premium</category>";
        xml=xml+"<"+KEY_NAME+">Gallery 1</"+ KEY_NAME+">";
        xml=xml+"</"+ KEY_ITEM +">";

        xml=xml+"<"+ KEY_ITEM + ">";
        xml=xml+"<"+KEY_ID+">2</"+ KEY_ID+">";
        xml=xml+"<category>premium</category>";
        xml=xml+"<"+KEY_NAME+">Gallery 2</"+ KEY_NAME+">";
        xml=xml+"</"+ KEY_ITEM +">";

        xml=xml+"<"+ KEY_ITEM + ">";
        xml=xml+"<"+KEY_ID+">3</"+ KEY_ID+">";
        xml=xml+"<category>premium</category>";
        xml=xml+"<"+KEY_NAME+">Gallery 3</"+ KEY_NAME+">";
        xml=xml+"</"+ KEY_ITEM +">";

        xml=xml+"<"+ KEY_ITEM + ">";
        xml=xml+"<"+KEY_ID+">4</"+ KEY_ID+">";
        xml=xml+"<category>premium</category>";
        xml=xml+"<"+KEY_NAME+">Gallery 4</"+ KEY_NAME+">";
        xml=xml+"</"+ KEY_ITEM +">";

        xml=xml+"<"+ KEY_ITEM + ">";
        xml=xml+"<"+KEY_ID+">5</"+ KEY_ID+">";
        xml=xml+"<category>premium</category>";
        xml=xml+"<"+KEY_NAME+">Gallery 5</"+ KEY_NAME+">";
        xml=xml+"</"+ KEY_ITEM +">";
        xml=xml+"</xml>";
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        XMLParser parser = new XMLParser();
        Document doc = parser.getDomElement(xml); // getting DOM element

        // Returns the product elements in document order, so grid positions follow the order in
        // which the nodes were appended above.
        NodeList nl = doc.getElementsByTagName(KEY_ITEM);
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        gridView = (GridView) findViewById(R.id.gridView);
        // looping through all <product> nodes
        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);
            pro_id = "";
            pro_id = parser.getValue(e, KEY_ID);
            pro_title = parser.getValue(e, KEY_NAME);
            pro_category = parser.getValue(e, "category");
            // Passing the text through parseInt normalises it, for example "01" becomes "1", so
            // the string comparisons below still match; non-numeric text throws
            // NumberFormatException, which nothing in this method catches.
            id=String.valueOf(Integer.parseInt(pro_id));
            // pick the drawable for this gallery id
            if(id.equals("1"))
            {
                images=R.drawable.gallery1;
            }
            else if(id.equals("2"))
            {
                images=R.drawable.gallery2;
            }
            else if(id.equals("3"))
            {
                images=R.drawable.gallery3;
            }
            else if(id.equals("4"))
            {
                images=R.drawable.gallery4;
            }
            else if(id.equals("5"))
            {
                images=R.drawable.gallery5;
            }
            // For an id outside 1 to 5, images keeps the previous node's drawable, or 0 on the
            // first node. The numeric id is stored so the click handler can pass it on.
            imageItems.add(new ImageItem("", images, pro_title, Integer.parseInt(id)));
            // A new adapter over the growing list is set on each pass. After the fifth node the
            // grid holds all five items, and the listener set on the last pass is the one that
            // stays.
            gridAdapter = new GalleryGridViewAdapter(gallery.this, R.layout.gallery_grid, imageItems);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The extras come from the tapped ImageItem rather than from the loop's
                    // fields, which by then hold the last node's values.
                    ImageItem item = (ImageItem) parent.getItemAtPosition(position);
                    Intent intent = new Intent(gallery.this, gallery_list.class);
                    // gallery_list appends this string to its request URL as the gallery_id query
                    // value.
                    intent.putExtra("gallery_id", String.valueOf(item.getId()));
                    intent.putExtra("gallery_title", item.getTitle());
                    startActivity(intent);
                }
            });

        }
    }
}
