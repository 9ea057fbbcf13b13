/*
 * Shows each UnSubData item as a row with its title and thumbnail, and reports taps on the row's
 * subscribe view to the registered CallbackUnsub. The activity creates it with the list and then
 * sets the callback, and each bind reads the item at its position.
 */
package com.selvorio.network.UnSub;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvorio.network.Callback.CallbackUnsub;
import com.selvorio.network.Modal.UnSub.UnSubData;
import com.selvorio.network.R;

import java.util.ArrayList;
import java.util.List;

public class UnSubAdapter extends RecyclerView.Adapter<UnSubAdapter.MyViewHolder>{

    private Activity activity;
    /**
     * The constructor replaces this with the caller's list reference, which getItemCount and
     * onBindViewHolder read directly.
     */
    List<UnSubData> UnSubDataList = new ArrayList<>();

    private CallbackUnsub callbackUnsub;

    public UnSubAdapter(Activity activity, List<UnSubData> UnSubDataList) {
        this.activity = activity;
        this.UnSubDataList = UnSubDataList;
    }

    public void setCallbackUnsub(CallbackUnsub callbackUnsub) {
        this.callbackUnsub = callbackUnsub;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView url_name, subscribe;
        AppCompatImageView video_thumbnail;

        public MyViewHolder(View view) {
            super(view);
            url_name =  view.findViewById(R.id.url_name);
            subscribe =  view.findViewById(R.id.subscribe);
            video_thumbnail = view.findViewById(R.id.video_thumbnail);

            // A TextView must be selected for marquee ellipsizing to scroll long titles.
            url_name.setSelected(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position; onCreateViewHolder ignores the type.
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_un_subs, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        final UnSubData unSubData = UnSubDataList.get(position);

        holder.url_name.setText(unSubData.getTitle());

        // A null or empty image string falls back to the app launcher icon.
        if (unSubData.getImg()!=null && !unSubData.getImg().equalsIgnoreCase(""))
            Glide.with(activity).load(unSubData.getImg()).into(holder.video_thumbnail);
        else
            Glide.with(activity).load(R.mipmap.ic_launcher).into(holder.video_thumbnail);



        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If no callback was set, taps are ignored.
                if(callbackUnsub!=null)
                    callbackUnsub.unsubClick(unSubData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return UnSubDataList.size();
    }
}
