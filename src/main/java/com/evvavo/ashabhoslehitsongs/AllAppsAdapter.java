/*
 * Binds a list of Upload items to RecyclerView rows, each showing one image that Picasso loads
 * from the upload's URL, and passes the tapped upload's name to a ClickListener. The adapter keeps
 * the caller's list object itself rather than a copy, so a caller that changes that list must
 * notify the adapter before the RecyclerView reads it again.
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

public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.MyViewHolder>{
    Context mContext;
    ArrayList<Upload> mUploads;
    ClickListener listener;

    public AllAppsAdapter(Context mContext, ArrayList<Upload> mUploads, ClickListener listener) {
        this.mContext = mContext;
        this.mUploads = mUploads;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_songs_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Upload upload = mUploads.get(position);
        // fit() waits until the ImageView has been measured and resizes the image to that size;
        // centerCrop() fills the size and trims whatever overflows, keeping the aspect ratio.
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
            imageView = itemView.findViewById(R.id.imageViewListAllSongs1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // A row that is being removed or is not yet laid out reports NO_POSITION (-1), and
            // mUploads.get(-1) would throw.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            Upload upload = mUploads.get(pos);
            listener.onPositionClicked(upload.getName());
        }
    }
}
