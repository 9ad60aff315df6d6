package com.app.institute.gtbinfotech;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
    private int layoutResourceId;

    public GalleryGridViewAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ImageItem item = getItem(position);
        ((TextView) row.findViewById(R.id.text)).setText(item.getTitle());
        ImageView image = (ImageView) row.findViewById(R.id.image);
        image.setImageResource(item.getImage());
        // the picture at the item's url, read like the XML; the drawable stays when it can't be read
        try (InputStream input = new URL(item.getUrl()).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            Log.d("Image Error:", e.toString());
        }
        return row;
    }
}
