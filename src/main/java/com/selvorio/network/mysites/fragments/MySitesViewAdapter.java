/*
 * Adapter that shows the user's view entries in a RecyclerView, one row per MySitesViewData, with
 * title, a two-line done/total view count and a thumbnail. It keeps the caller's list by reference
 * and takes delete and edit callbacks through the two setters. Each bind captures its row's item
 * in click listeners that forward it to the callback set at click time, and a null callback makes
 * the click a no-op.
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
import com.selvorio.network.Callback.CallbackDeleteView;
import com.selvorio.network.Callback.CallbackEditView;
import com.selvorio.network.Modal.mysitesview.MySitesViewData;
import com.selvorio.network.R;

import java.util.ArrayList;
import java.util.List;

public class MySitesViewAdapter extends RecyclerView.Adapter<MySitesViewAdapter.MyViewHolder> {

    private Activity activity;

    List<MySitesViewData> mySitesViewDataList = new ArrayList<>();

    CallbackDeleteView callbackDeleteView;
    CallbackEditView callbackEditView;

    /**
     * Stores the list without copying, so its size and contents come from the caller's list.
     */
    public MySitesViewAdapter(Activity activity, List<MySitesViewData> mySitesViewDataList) {
        this.activity = activity;
        this.mySitesViewDataList = mySitesViewDataList;
    }

    public void setCallback(CallbackDeleteView callbackDeleteView){
        this.callbackDeleteView = callbackDeleteView;
    }

    public void setEditCallback(CallbackEditView callbackEditView){
        this.callbackEditView = callbackEditView;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_videos, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the click listeners capture this row's item.
        final MySitesViewData mySitesViewData = mySitesViewDataList.get(position);
        holder.url_name.setText(mySitesViewData.getTitle());
        // With current 7 and total 100 this shows "VIEWS -- DONE : 7" and, on the next line, "
        // TOTAL : 100".
        holder.view_details.setText(String.format("VIEWS -- DONE : %s\n   TOTAL : %s", mySitesViewData.getCurrentView(), mySitesViewData.getTotalView()));
        // A null or empty image string loads the launcher icon instead, so a reused row never
        // keeps an old thumbnail.
        if(mySitesViewData.getImg()!=null && !mySitesViewData.getImg().equalsIgnoreCase("")) {
            Glide.with(activity).
                    load(mySitesViewData.getImg()).
                    into(holder.video_thumbnail);
        }else{
            Glide.with(activity).
                    load(R.mipmap.ic_launcher).
                    into(holder.video_thumbnail);
        }

        // Forced visible on every bind, whatever the layout's default visibility is.
        holder.delete_video.setVisibility(View.VISIBLE);
        holder.delete_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackDeleteView!=null){
                    callbackDeleteView.deleteView(mySitesViewData);
                }
            }
        });

        // Reset on each bind so a reused holder reports the item it now shows.
        holder.edit_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackEditView!=null){
                    callbackEditView.editView(mySitesViewData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mySitesViewDataList.size();
    }

    /**
     * Each position gets its own view type, so holders are only reused for the same position and
     * one layout is inflated per row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView url_name, view_details, edit_video, delete_video;
        AppCompatImageView video_thumbnail;

        public MyViewHolder(View itemView) {
            super(itemView);

            url_name = itemView.findViewById(R.id.url_name);
            view_details = itemView.findViewById(R.id.view_details);
            edit_video = itemView.findViewById(R.id.edit_video);
            delete_video = itemView.findViewById(R.id.delete_video);
            video_thumbnail = itemView.findViewById(R.id.video_thumbnail);

            // Selecting the title lets TextView marquee scrolling run when the layout enables it.
            url_name.setSelected(true);
        }
    }
}
