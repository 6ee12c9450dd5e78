/*
 * Builds lists of Items from three parallel resource arrays per category: site names, image
 * references and URLs. Each builder reads the arrays, makes one Items per name with select false,
 * and caches the list in models. Because all builders share that one field, only the first build
 * call on an instance reads resources; later calls of any builder return that same list. For
 * example, calling build_resources_for_news first and then build_resources_for_shopping returns
 * the news items both times.
 */
package com.jalnotia.fit.all.app.DataFill;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.jalnotia.fit.all.app.Model.Items;
import com.jalnotia.fit.all.app.R;

import java.util.ArrayList;
import java.util.List;

public class allSiteDataFill {
    private Context context;
    /**
     * Shared cache for every builder; it stays null until the first build call.
     */
    private List<Items> models;

    public allSiteDataFill(Context context)
    {
        this.context = context;
    }

    public List<Items> build_resources_for_shopping()
    {
        Resources resources  = context.getResources();

        // A fresh instance is needed to build a different category, since a filled cache skips
        // this block.
        if(models==null && resources!=null)
        {
            String[] sites_names = resources.getStringArray(R.array.shopping_site_names);
            TypedArray typedArray = resources.obtainTypedArray(R.array.shopping_images_array);
            // The URL array must be at least as long as the names array, or urls[i] throws for the
            // extra names.
            String[] urls = resources.getStringArray(R.array.shopping_site_urls);
            models = new ArrayList<>();

            for(int i=0;i<sites_names.length;i++)
            {
                Items items = new Items();
                items.setSite_name(sites_names[i]);
                // Entries that are not resource references fall back to the launcher icon instead
                // of failing.
                items.setImage_id(typedArray.getResourceId(i,R.mipmap.ic_launcher));
                items.setSite_urls(urls[i]);
                items.setSelect(false);
                System.out.println("allsitedata="+items.getSite_name());
                models.add(items);
            }

            // Returns the TypedArray to the system pool; it must not be read after this.
            typedArray.recycle();
        }

        // Returns null if resources was null and no list had been built.
        return models;
    }

    public List<Items> build_resources_for_socialSites()
    {
        Resources resources  = context.getResources();

        if(models==null && resources!=null)
        {
            String[] sites_names = resources.getStringArray(R.array.social_sites_names);
            TypedArray typedArray = resources.obtainTypedArray(R.array.social_images_array);
            String[] urls = resources.getStringArray(R.array.social_sites_urls);
            models = new ArrayList<>();

            for(int i=0;i<sites_names.length;i++)
            {
                Items items = new Items();
                items.setSite_name(sites_names[i]);
                items.setImage_id(typedArray.getResourceId(i,R.mipmap.ic_launcher));
                items.setSite_urls(urls[i]);
                items.setSelect(false);
                models.add(items);
            }

            typedArray.recycle();
        }

        return models;
    }

    public List<Items> build_resources_for_video_stream()
    {
        Resources resources  = context.getResources();

        if(models==null && resources!=null)
        {
            String[] sites_names = resources.getStringArray(R.array.video_content_name);
            TypedArray typedArray = resources.obtainTypedArray(R.array.video_content_images_array);
            String[] urls = resources.getStringArray(R.array.video_content_url);
            models = new ArrayList<>();

            for(int i=0;i<sites_names.length;i++)
            {
                Items items = new Items();
                items.setSite_name(sites_names[i]);
                items.setImage_id(typedArray.getResourceId(i,R.mipmap.ic_launcher));
                items.setSite_urls(urls[i]);
                items.setSelect(false);
                models.add(items);
            }

            typedArray.recycle();
        }

        return models;
    }

    public List<Items> build_resourcesAll()
    {
        Resources resources  = context.getResources();

        if(models==null && resources!=null)
        {
            String[] sites_names = resources.getStringArray(R.array.all_resources_site_names);
            TypedArray typedArray = resources.obtainTypedArray(R.array.all_resources_images);
            String[] urls = resources.getStringArray(R.array.all_resources_urls);
            models = new ArrayList<>();

            for(int i=0;i<sites_names.length;i++)
            {
                Items items = new Items();
                items.setSite_name(sites_names[i]);
                items.setImage_id(typedArray.getResourceId(i,R.mipmap.ic_launcher));
                items.setSite_urls(urls[i]);
                items.setSelect(false);
                models.add(items);
            }

            typedArray.recycle();
        }

        return models;
    }

    public List<Items> build_resources_for_news()
    {
        Resources resources  = context.getResources();

        if(models==null && resources!=null)
        {
            String[] sites_names = resources.getStringArray(R.array.news_names);
            TypedArray typedArray = resources.obtainTypedArray(R.array.news_images);
            String[] urls = resources.getStringArray(R.array.news_urls);
            models = new ArrayList<>();

            for(int i=0;i<sites_names.length;i++)
            {
                Items items = new Items();
                items.setSite_name(sites_names[i]);
                items.setImage_id(typedArray.getResourceId(i,R.mipmap.ic_launcher));
                items.setSite_urls(urls[i]);
                items.setSelect(false);
                models.add(items);
            }

            typedArray.recycle();
        }

        return models;
    }
}
