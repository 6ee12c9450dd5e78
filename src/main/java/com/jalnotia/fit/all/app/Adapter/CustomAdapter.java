/*
 * Binds a list of Items to RecyclerView rows inflated from items2_layout, showing the item's image
 * and site name or, when it has no image, a tinted circle. Two lists back it: models is what the
 * rows show, and filteredModel is a copy taken in the constructor or setModels that the name
 * filter searches and republishes into models. Row selection is kept by position in a
 * SparseBooleanArray that toggleSelection and clearSelections change, and binding reads it to set
 * the activated state and checked icons. Clicks and long clicks flip the Items select flag and
 * pass the item to the ItemClickListener when one is set.
 */
package com.jalnotia.fit.all.app.Adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.fit.all.app.Interface.ItemClickListener;
import com.jalnotia.fit.all.app.Model.Items;
import com.jalnotia.fit.all.app.R;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.viewHolder > implements Filterable {

    private List<Items> models;
    /**
     * Full list for the filter to search; it is never narrowed by filtering, so clearing the query
     * restores every item.
     */
    private List<Items> filteredModel;
    private ItemClickListener itemClickListener = null;
    private Context context;
    /**
     * Positions the caller toggled; only these drive row activation and the checked icons, not the
     * Items select flag.
     */
    private SparseBooleanArray selected_items;
    /**
     * Last position passed to toggleSelection, or -1 when unset; binding that position resets it.
     */
    private int current_selected_idx = -1;


    public CustomAdapter(Context context,List<Items> models, ItemClickListener itemClickListener) {
        this.context = context;
        this.models = models;
        this.itemClickListener = itemClickListener;
        selected_items = new SparseBooleanArray();
        // The caller's list is kept as models itself, so the filter's clear and addAll also change
        // that list.
        filteredModel = new ArrayList<>(models);

    }


    public void setModels(List<Items> models) {
        this.models = models;
        filteredModel = new ArrayList<>(models);
    }

    @Override
    public viewHolder  onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.items2_layout, viewGroup, false);
        return new viewHolder (itemView);
    }

    @Override
    public void onBindViewHolder(final viewHolder  viewHolder, final int i) {
        // The click handlers read models.get(i) with the i of this bind, while the writes use
        // viewHolder.position, which the next rebind of this holder changes.
        final Items model = models.get(i);
        if (model != null) {
            viewHolder.position =i;
            viewHolder.lyt_parent.setActivated(selected_items.get(i,false));
            // Handling click
            viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Items items = models.get(i);
                    if(items.isSelect())
                        items.setSelect(false);
                    else
                        items.setSelect(true);


                    models.set(viewHolder.position,items);

                    // With no listener set, the method returns before notifyItemChanged, so the
                    // flipped flag is not redrawn here.
                    if (itemClickListener == null) return;
                    itemClickListener.onItemClick(v, model, i);

                    notifyItemChanged(viewHolder.position);

                }
            });

            // Handling long click
            viewHolder.lyt_parent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Items items = models.get(i);
                    if(items.isSelect())
                        items.setSelect(false);
                    else
                        items.setSelect(true);

                    models.set(viewHolder.position,items);
                    // Returning false when no listener is set tells the view the long click was
                    // not consumed.
                    if (itemClickListener == null) return false;
                    itemClickListener.onItemLongClick(v,model,i);
                    notifyItemChanged(viewHolder.position);
                    return true;
                }
            });


            // Runs on every bind because recycled holders keep the visibility left from the row
            // they showed before.
            toggleCheckedIcon(viewHolder,i);

            displayImage(viewHolder,model);
        }
    }

    public Items getItem(int postion) {
        return models.get(postion);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return models != null ? models.size() : 0;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Items> filteredList = new ArrayList<>();
                if (constraint != null && constraint.length() != 0) {
                    // Lower-cased and trimmed, so " Shop " matches a site name such as "myshop";
                    // the name is lower-cased too, making the match case-insensitive.
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (Items item : filteredModel) {
                        if (item.getSite_name().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                } else {
                    // A null or empty query passes every item through, restoring the full list.
                    filteredList.addAll(filteredModel);
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            // Runs on the main thread and replaces the contents of models, so earlier positions
            // may now point at other items; the position-keyed selection is cleared with them.
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                models.clear();
                models.addAll((List) results.values);
                selected_items.clear();
                notifyDataSetChanged();
            }
        };
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        TextView siteName;
        public int position;
        ImageView imageView;
        ImageView selected_circle;
        ImageView ic_cheked;
        View lyt_parent;
        View view;

        public viewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.google_logo);
            selected_circle = itemView.findViewById(R.id.selected_circle);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
            ic_cheked =  itemView.findViewById(R.id.ic_checked);
            siteName = itemView.findViewById(R.id.Name);
            view = itemView;


        }

    }


    private void displayImage(final viewHolder holder, Items model) {

        // Text is only set in this branch; the circle branch shows the colour alone.
        if(model.image_id!=null)
        {

            holder.imageView.setImageResource(model.getImage_id());
            holder.siteName.setText(model.getSite_name());
            holder.imageView.setColorFilter(null);

        }
        else
        {
            holder.selected_circle.setImageResource(R.drawable.cirle);
            holder.selected_circle.setColorFilter(model.color);

        }

    }

    private void toggleCheckedIcon(final viewHolder holder, final int postion) {
        // Selected rows swap the logo for the circle and tick; others hide both with GONE so they
        // take no space.
        if (selected_items.get(postion, false)) {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.selected_circle.setVisibility(View.VISIBLE);
            holder.ic_cheked.setVisibility(View.VISIBLE);

            if (current_selected_idx == postion) resetCurrentIndex();
        } else {
            holder.selected_circle.setVisibility(View.GONE);
            holder.ic_cheked.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            if (current_selected_idx == postion) resetCurrentIndex();
        }
    }


    private void resetCurrentIndex() {
        current_selected_idx = -1;
    }

    /**
     * Calling twice on one position undoes the first call; only that row is rebound.
     */
    public void toggleSelection(int pos) {
        current_selected_idx = pos;
        if (selected_items.get(pos, false)) {
            selected_items.delete(pos);
        } else {
            selected_items.put(pos, true);
            System.out.println("url="+pos);

        }
        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selected_items.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selected_items.size();
    }

    /**
     * Keys come out in ascending position order, as SparseBooleanArray stores them sorted; e.g.
     * toggling 5 then 2 yields [2, 5].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<>(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            items.add(selected_items.keyAt(i));
        }
        return items;
    }

    /**
     * Also drops the item from the list the filter searches. Neither notifies the RecyclerView nor
     * shifts selected_items keys; a selection above position keeps its old number.
     */
    public void removeData(int position) {
        filteredModel.remove(models.remove(position));
        resetCurrentIndex();
    }
}
