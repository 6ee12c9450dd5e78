/*
 * Activity that, once created, only shows the shopping category layout and has no other behaviour.
 */
package com.jalnotia.fit.all.app.CategorisedSites;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.fit.all.app.R;

public class ShoppingActivityCategory extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_category);
    }
}
