/*
 * Feeds a ListView from a list of PoliceStationList entries. getCount and getItem read straight
 * from that list. getView builds a row from the entry at its position and shows only the station's
 * name.
 */
package com.fenvoria.selfprotectapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one police_station_list row per entry. It holds the caller's own list object, so rows
 * added there appear after notifyDataSetChanged().
 */
public class PoliceListAdapter extends BaseAdapter {
    Context context;
    ArrayList<PoliceStationList> policeLists;

    public PoliceListAdapter(Context context, ArrayList<PoliceStationList> policeLists) {
        this.context = context;
        this.policeLists = policeLists;
    }

    @Override
    public int getCount() {
        return policeLists.size();
    }

    @Override
    public Object getItem(int i) {
        return policeLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, not the station's getId value.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and replaces the view argument, so a null view works too,
        // as AppSupport.texts passes.
        view = LayoutInflater.from(context).inflate(R.layout.police_station_list, viewGroup, false);
        TextView name = view.findViewById(R.id.station_name);
        name.setText(policeLists.get(i).getName());
        return view;
    }
}
