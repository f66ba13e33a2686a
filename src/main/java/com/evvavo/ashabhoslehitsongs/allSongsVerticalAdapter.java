/*
 * Shows a list of Upload items in a RecyclerView, using one of two row layouts chosen per item
 * from its type string. getItemViewType picks the layout, onCreateViewHolder inflates it into the
 * matching holder class, and onBindViewHolder fills the row from the item at that position. Both
 * layouts load the item's URL as an image through Picasso, and song rows also show the name. Taps
 * go back through the ClickListener given to the constructor. The adapter keeps the list it is
 * handed, not a copy, and reads it by position on every call.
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
import com.evvavo.ashabhoslehitsongs.model.Upload;

import java.util.ArrayList;

public class allSongsVerticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<Upload> mUploads;
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private ClickListener listener;


    public allSongsVerticalAdapter(Context context, ArrayList<Upload> songs, ClickListener clickListener){
        this.mContext = context;
        this.mUploads=songs;
        this.listener=clickListener;
    }


    @Override
    public int getItemViewType(int position) {

        // getType() must not return null, since equals is called on it. Any type other than "app"
        // or "song" falls back to the app layout, so "video" gives TYPE_ONE.
        String type = mUploads.get(position).getType();
        if(type.equals("app"))
            return TYPE_ONE;
        else if(type.equals("song"))
            return TYPE_TWO;
        else return TYPE_ONE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View layoutOne;
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_ONE:
                layoutOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_apps, parent, false);
                viewHolder = new ViewHolderOne(layoutOne);

                break;
            case TYPE_TWO:
                View layoutTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_song_vertical_single_layout, parent, false);
                viewHolder = new ViewHolderTwo(layoutTwo);

                break;
            default:
                // getItemViewType only returns TYPE_ONE or TYPE_TWO, so this branch is reached
                // only if that method changes.
                throw new RuntimeException("The type has to be ONE or TWO");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the type the holder was created with rather than recomputing it from the list, so
        // each cast below matches the holder class built in onCreateViewHolder.
        int viewType = holder.getItemViewType();
        switch (viewType){
            case TYPE_ONE:
                initLayoutOne((ViewHolderOne)holder, position);
                break;
            case TYPE_TWO:
                initLayoutTwo((ViewHolderTwo)holder, position);
        }
    }

    private void initLayoutOne(ViewHolderOne holder, int position) {

        final Upload upload = mUploads.get(position);
        // fit() waits until the ImageView has been measured and sizes the image to it.
        // centerCrop() then fills the view and trims the overflow.
        Picasso.get()
                .load(upload.getUrl())
                .fit()
                .centerCrop()
                .into(holder.imageView);

    }

    private void initLayoutTwo(ViewHolderTwo holder, int position) {

        final Upload upload = mUploads.get(position);
        Picasso.get()
                .load(upload.getUrl())
                .fit()
                .centerCrop()
                .into(holder.imageView);
        holder.songName.setText(upload.getName());

    }

    public class ViewHolderOne extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView imageView;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageViewVerticalAllApps);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition() can be NO_POSITION (-1) during a pending layout change, and
            // get(-1) would throw, so such a click is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Upload upload = mUploads.get(position);
            // App rows report the item's name, while song rows report its key. Both rows call the
            // same listener method and differ only in the tag string.
            listener.onPositionClickedApp(upload.getName(), "APP");
        }
    }

    public class ViewHolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView songName;
        ImageView imageView;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewVerticalAllsongs);
            songName = itemView.findViewById(R.id.songNameVerticalAllsongs);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Upload upload = mUploads.get(position);
            // Passes the key rather than the name, so the listener can tell which song was tapped
            // even if two songs share a name.
            listener.onPositionClickedApp(upload.getKey(), "SONG");
        }

    }



    @Override
    public int getItemCount() {
        // Counts every item, whatever its type, so app and song rows share one sequence of
        // positions.
        return mUploads.size();
    }


}
