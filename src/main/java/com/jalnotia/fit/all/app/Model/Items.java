/*
 * Holds one list entry: a site's display name, a drawable resource id, a selection flag and the
 * site's URL. Main2Activity builds one entry per resource-array index with the no-argument
 * constructor and setters. It reads the URL back when a row is tapped.
 */
package com.jalnotia.fit.all.app.Model;

public class Items {
    public String site_name;
    public Integer image_id = null;
    public Boolean isSelect;
    public int color = -1;
    public String site_urls;


    public Items() {
    }

    public Items(String site_name, Integer image_id, Boolean isSelect, String site_urls) {
        this.site_name = site_name;
        this.image_id = image_id;
        this.isSelect = isSelect;
        this.site_urls = site_urls;
    }




    public String getSite_name() {
        return site_name;
    }


    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    /**
     * Unboxes the Integer, so it throws NullPointerException while image_id is still null, as it
     * is after the no-argument constructor.
     */
    public int getImage_id() {
        return image_id;
    }

    public void setImage_id(Integer image_id) {
        this.image_id = image_id;
    }

    public String getSite_urls() {
        return site_urls;
    }

    public void setSite_urls(String site_urls) {
        this.site_urls = site_urls;
    }

    public Boolean isSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }
}
