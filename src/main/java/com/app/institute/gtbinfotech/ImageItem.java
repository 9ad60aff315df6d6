/*
 * Holds one grid cell's data, set only in the constructor: a picture URL, a drawable resource id,
 * a title and a numeric id.
 */
package com.app.institute.gtbinfotech;

public class ImageItem {
    private String url;
    private int image;
    private String title;
    private int id;

    public ImageItem(String url, int image, String title, int id) {
        this.url = url;
        this.image = image;
        this.title = title;
        this.id = id;
    }
    public String getUrl() {
        return url;
    }
    public int getImage() {
        return image;
    }
    public String getTitle() {
        return title;
    }
    public int getId() {
        return id;
    }
}
