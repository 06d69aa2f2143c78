/*
 * Feeds a ListView from a list of OrganizationList entries. getCount and getItem read straight
 * from that list. getView builds each row from the entry at its position: it sets the
 * organization's name and hands the logo URL to Picasso.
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
 * Shows one org_type_list row per entry. It holds the caller's own list object, so rows
 * added there appear after notifyDataSetChanged().
 */
public class OrgListAdapter extends BaseAdapter {
    Context context;
    ArrayList<OrganizationList> orgLists;

    public OrgListAdapter(Context context, ArrayList<OrganizationList> orgLists) {
        this.context = context;
        this.orgLists = orgLists;
    }

    @Override
    public int getCount() {
        return orgLists.size();
    }

    @Override
    public Object getItem(int i) {
        return orgLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, not the organization's getId value.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and replaces the view argument, so a null view works too,
        // as AppSupport.texts passes.
        view = LayoutInflater.from(context).inflate(R.layout.org_type_list, viewGroup, false);
        TextView name = view.findViewById(R.id.org_name);
        ImageView logo = view.findViewById(R.id.organization_logo);
        name.setText(orgLists.get(i).getName());
        // Picasso loads the logo on its own, so the image may arrive after the row is returned.
        Picasso.get().load(orgLists.get(i).getLogo()).into(logo);
        return view;
    }
}
