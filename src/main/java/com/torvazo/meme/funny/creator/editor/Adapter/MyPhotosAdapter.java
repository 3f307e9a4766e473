/*
 * Grid adapter over a list of image files. Each bind decodes the file into its cell and forwards
 * taps with the holder's current position through the adapter's own listener interface, so the
 * caller indexes its list with it.
 */
package com.torvazo.meme.funny.creator.editor.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvazo.meme.funny.creator.editor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One image per saved file; a tap reports the item's position.
 */
public class MyPhotosAdapter extends RecyclerView.Adapter<MyPhotosAdapter.MyViewHolder> {

    /**
     * Callback for a tapped cell; the position refers to al_my_photos as it stood at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    /**
     * The caller's list, not copied: after removing or adding files the caller must notify the
     * adapter so getItemCount stays in step.
     */
    private ArrayList<File> al_my_photos;
    private OnItemClickListener onItemClickListener;

    public MyPhotosAdapter(Context context, ArrayList<File> al_my_photos, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.al_my_photos = al_my_photos;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Decodes the full file on the main thread at every bind; a file that cannot be decoded
        // gives a null bitmap, which leaves the cell empty rather than failing.
        holder.iv_image.setImageBitmap(BitmapFactory.decodeFile(al_my_photos.get(position).getPath()));
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read when tapped, so it may be NO_POSITION (-1) while the list is
                // changing.
                onItemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the live list, so an empty list shows no cells.
        return al_my_photos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }
}
