/*
 * Each call carries the tile view, its Items and the adapter position, so an implementing screen
 * needs no lookup of its own.
 */
package com.jalnotia.fit.all.app.Interface;

import android.view.View;

import com.jalnotia.fit.all.app.Model.Items;

/**
 * Tap and long press on a site tile, with the tile's item and its adapter position.
 */
public interface ItemClickListener {
    void onItemClick(View view, Items obj, int position);

    void onItemLongClick(View view, Items obj, int position);
}
