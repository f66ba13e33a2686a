/*
 * Shows Upload items as image-only RecyclerView rows loaded through Picasso and reports each tap
 * through onPositionClickedApp. The upload's type decides what is sent: its name tagged "APP" or
 * its key tagged "SONG".
 */
package com.evvavo.ashabhoslehitsongs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.evvavo.ashabhoslehitsongs.model.Upload;

import java.util.ArrayList;

public class AllSongsHorizontelAdapter extends RecyclerView.Adapter<AllSongsHorizontelAdapter.MyViewHolder>{
    Context mContext;
    private ClickListener listener;
    ArrayList<Upload> mUploads;

    public AllSongsHorizontelAdapter(Context mContext, ArrayList<Upload> mUploads, ClickListener listener) {
        this.mContext = mContext;
        this.mUploads = mUploads;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_song_list_single_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Upload upload = mUploads.get(position);
        Picasso.get().load(upload.getUrl()).fit().centerCrop().into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mUploads.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewListAllSongs);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // NO_POSITION means the row has no current place in the list, for example while it is
            // being removed, so the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION){
                return;
            }else {
                int pos = getAdapterPosition();
                Upload upload = mUploads.get(pos);
                // Types are compared exactly, so "App" or any other value leads to no callback at
                // all, and a null type throws NullPointerException here. For example, an upload of
                // type "song" with key k1 calls onPositionClickedApp("k1", "SONG").
                if (upload.getType().equals("app")) {
                    listener.onPositionClickedApp(upload.getName(),"APP");
                }else if(upload.getType().equals("song")){
                    listener.onPositionClickedApp(upload.getKey(),"SONG");
                }
            }
        }
    }
}
