/*
 * Feeds a ListView from a list of CrimeList entries. getCount and getItem read straight from that
 * list. getView builds each row from the entry at its position: it sets the name text and hands
 * the icon URL to Picasso.
 */
package com.fenvoria.selfprotectapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows one crime_type_list row per entry. It holds the caller's own list object, so rows
 * added there appear after notifyDataSetChanged().
 */
public class CrimeAdapter extends BaseAdapter {
    Context context;
    ArrayList<CrimeList> crimeLists;

    public CrimeAdapter(Context context, ArrayList<CrimeList> crimeLists) {
        this.context = context;
        this.crimeLists = crimeLists;
    }

    @Override
    public int getCount() {
        return crimeLists.size();
    }

    @Override
    public Object getItem(int i) {
        return crimeLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, not the entry's getId value.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and replaces the view argument, so a null view works too,
        // as AppSupport.texts passes.
        view = LayoutInflater.from(context).inflate(R.layout.crime_type_list, viewGroup, false);
        TextView name = view.findViewById(R.id.crime_type_name);
        ImageView logo = view.findViewById(R.id.crime_logo);
        name.setText(crimeLists.get(i).getName());
        // Picasso loads the icon on its own, so the image may arrive after the row is returned.
        Picasso.get().load(crimeLists.get(i).getIcon()).into(logo);
        return view;
    }
}
