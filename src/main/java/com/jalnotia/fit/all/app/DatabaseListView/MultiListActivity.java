/*
 * Reads saved sites from MyHelper into two parallel lists: names feeds a multiple-choice ListView
 * and urls is kept beside it. Both buttons change the PRODUCTS table and then call showSavedSites
 * to rebuild the lists and the adapter. removeChosen maps checked list positions back to rows
 * through those lists, so names and urls must stay the same length and in the same row order.
 */
package com.jalnotia.fit.all.app.DatabaseListView;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.fit.all.app.R;
import com.jalnotia.fit.all.app.SQLITE.MyHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved sites, one row each: the user ticks rows and removes them, or removes them all.
 */
public class MultiListActivity extends AppCompatActivity {
    private static final String TABLE = "PRODUCTS";
    private MyHelper myHelper;
    private ListView listView;
    private List<String> names;
    private List<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_list);
        myHelper = new MyHelper(this);
        listView = findViewById(R.id.saved_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.remove_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeChosen();
            }
        });
        findViewById(R.id.remove_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the table, then reloads; with zero rows showSavedSites swaps in empty
                // lists.
                MyHelper.deleteTable(TABLE, null, null, myHelper.getWritableDatabase());
                showSavedSites();
            }
        });
        showSavedSites();
    }

    private void showSavedSites() {
        // MyHelper's lists hold an error entry for an empty table, so an empty table lists nothing.
        boolean empty = myHelper.getProfilesCount() == 0;
        names = empty ? new ArrayList<>() : myHelper.getNamesOfSiteFromDb(this);
        urls = empty ? new ArrayList<>() : myHelper.getUrlLisrFromDb(this);
        // Checked positions outlive the adapter, so without this a position ticked before a reload
        // would mark whatever row now sits there.
        listView.clearChoices();
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void removeChosen() {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < names.size(); i++) {
            if (checked.get(i)) {
                // Matches a row by both name and URL, since list positions are not row ids.
                // Example: with three rows and rows 0 and 2 ticked, those two are deleted and row
                // 1 is kept.
                MyHelper.deleteRow(TABLE, names.get(i), urls.get(i), myHelper.getWritableDatabase());
            }
        }
        showSavedSites();
    }
}
