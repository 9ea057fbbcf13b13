/*
 * Adapter that shows the user's subscription entries in a RecyclerView, one row per
 * MySitesSubscribeData, with title, a two-line done/total count and a thumbnail. The list is held
 * as passed in, and the host registers delete and edit callbacks through the two setters. Each
 * bind captures that row's item in click listeners that forward it to whichever callback is set.
 * Rows bound before a callback is set still read the field at click time, so setting it later
 * takes effect without rebinding.
 */
package com.selvorio.network.mysites.fragments;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvorio.network.Callback.CallbackDeleteSub;
import com.selvorio.network.Callback.CallbackEditSub;
import com.selvorio.network.Modal.mysitessubs.MySitesSubscribeData;
import com.selvorio.network.R;

import java.util.ArrayList;
import java.util.List;

public class MySitesSubscribeAdapter extends RecyclerView.Adapter<MySitesSubscribeAdapter.MyViewHolder> {

    private Activity activity;

    List<MySitesSubscribeData> mySitesSubscribeDataList = new ArrayList<>();

    CallbackDeleteSub callbackDeleteSub;
    CallbackEditSub callbackEditSub;

    /**
     * The list is stored by reference, not copied, so getItemCount and onBindViewHolder read
     * whatever the caller's list holds.
     */
    public MySitesSubscribeAdapter(Activity activity, List<MySitesSubscribeData> mySitesSubscribeDataList) {
        this.activity = activity;
        this.mySitesSubscribeDataList = mySitesSubscribeDataList;
    }

    /**
     * Optional; while null, delete clicks do nothing.
     */
    public void setCallback(CallbackDeleteSub callbackDeleteSub){
        this.callbackDeleteSub = callbackDeleteSub;
    }

    /**
     * Optional; while null, edit clicks do nothing.
     */
    public void setEditCallback(CallbackEditSub callbackEditSub){
        this.callbackEditSub = callbackEditSub;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_subs, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the anonymous listeners below capture the item bound to this position.
        final MySitesSubscribeData mySitesSubscribeData = mySitesSubscribeDataList.get(position);
        holder.url_name.setText(mySitesSubscribeData.getTitle());
        // With current 12 and total 50 this shows "SUBS -- DONE : 12" and, on the next line, "
        // TOTAL : 50"; the getters' values are inserted via %s as they are.
        holder.view_details.setText(String.format("SUBS -- DONE : %s\n   TOTAL : %s", mySitesSubscribeData.getCurrentSubs(), mySitesSubscribeData.getTotalSubs()));

        // A null or empty image string falls back to the launcher icon, so a recycled row never
        // keeps the previous item's thumbnail.
        if(mySitesSubscribeData.getImg()!=null && !mySitesSubscribeData.getImg().equalsIgnoreCase("")) {
            Glide.with(activity).
                    load(mySitesSubscribeData.getImg()).
                    into(holder.video_thumbnail);
        }else{
            Glide.with(activity).
                    load(R.mipmap.ic_launcher).
                    into(holder.video_thumbnail);
        }

        // Listeners are set again on every bind, replacing any left on a reused holder, so clicks
        // always report the item now shown.
        holder.delete_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackDeleteSub!=null){
                    callbackDeleteSub.deleteSub(mySitesSubscribeData);
                }
            }
        });

        holder.edit_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackEditSub!=null){
                    callbackEditSub.editSub(mySitesSubscribeData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mySitesSubscribeDataList.size();
    }

    /**
     * Returning the position makes every row its own view type, so onCreateViewHolder inflates a
     * layout per position and a holder is only reused for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView url_name, view_details, edit_sub, delete_sub;
        AppCompatImageView video_thumbnail;

        public MyViewHolder(View itemView) {
            super(itemView);

            url_name = itemView.findViewById(R.id.url_name);
            view_details = itemView.findViewById(R.id.view_details);
            edit_sub = itemView.findViewById(R.id.edit_sub);
            delete_sub = itemView.findViewById(R.id.delete_sub);
            video_thumbnail = itemView.findViewById(R.id.video_thumbnail);

            // Marks the title selected, which TextView marquee scrolling needs when the layout
            // enables it.
            url_name.setSelected(true);
        }
    }
}
