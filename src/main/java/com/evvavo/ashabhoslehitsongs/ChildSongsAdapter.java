/*
 * Shows ChildSong entries as rows with a Picasso-loaded image and the song's name, and hands the
 * tapped entry's video link to ClickListener.onPositionClicked. It reads the list object the
 * caller passed in, so the owner's later changes to that list appear after a notify call.
 */
package com.evvavo.ashabhoslehitsongs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.evvavo.ashabhoslehitsongs.model.ChildSong;

import java.util.ArrayList;

public class ChildSongsAdapter extends RecyclerView.Adapter<ChildSongsAdapter.MyViewHolder>{
    Context mContext;
    ArrayList<ChildSong> mChildSongs;
    private ClickListener listener;

    public ChildSongsAdapter(Context mContext, ArrayList<ChildSong> mChildSongs, ClickListener listener) {
        this.mContext = mContext;
        this.mChildSongs = mChildSongs;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_songs,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChildSong childSong = mChildSongs.get(position);
        // fit() without centerCrop resizes the image to the view's measured size, so unlike the
        // Upload adapters it is not cropped.
        Picasso.get().load(childSong.getImage_link()).fit().into(holder.imageView);
        holder.songName.setText(childSong.getName());
    }

    @Override
    public int getItemCount() {
        return mChildSongs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView songName;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewVerticalAllsongs);
            songName = itemView.findViewById(R.id.songNameVerticalAllsongs);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // Skips taps on a row whose position is unknown, such as one being removed, so get(-1)
            // is never called.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            ChildSong childSong = mChildSongs.get(pos);
            // Only the video link leaves the adapter; ChildSongsActivity passes it to
            // YouTubePlayer as the "link" extra.
            listener.onPositionClicked(childSong.getVideoLink());
        }
    }
}
