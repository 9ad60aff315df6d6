/*
 * Fills grid cells from ImageItem objects: each cell gets the item's title and its drawable
 * resource at once. A background AsyncTask then fetches the bitmap at the item's URL and swaps it
 * in on the UI thread. The URL is stored as the ImageView's tag before the task starts, and
 * onPostExecute compares against that tag.
 */
package com.app.institute.gtbinfotech;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class GalleryGridViewAdapter extends ArrayAdapter<ImageItem> {
    /**
     * This layout is inflated for each new cell. It must contain views with ids text and image,
     * because getView casts them to TextView and ImageView without checking.
     */
    private int layoutResourceId;

    public GalleryGridViewAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // The row is inflated only when no recycled view is given. attachToRoot is false
            // because the grid adds the row itself.
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        final ImageItem item = getItem(position);
        ((TextView) row.findViewById(R.id.text)).setText(item.getTitle());
        final ImageView image = (ImageView) row.findViewById(R.id.image);
        image.setImageResource(item.getImage());
        // The tag is overwritten on every bind, so it always holds the URL of the item most
        // recently bound to this ImageView.
        image.setTag(item.getUrl());
        // the picture at the item's url, read like the XML off the UI thread; the drawable stays when it can't be read
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... url) {
                try (InputStream input = new URL(url[0]).openStream()) {
                    return BitmapFactory.decodeStream(input);
                } catch (Exception e) {
                    Log.d("Image Error:", e.toString());
                    return null;
                }
            }
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // unless the recycled row shows another item by now
                if (bitmap != null && item.getUrl().equals(image.getTag())) {
                    image.setImageBitmap(bitmap);
                }
            }
        }.execute(item.getUrl());
        return row;
    }
}
