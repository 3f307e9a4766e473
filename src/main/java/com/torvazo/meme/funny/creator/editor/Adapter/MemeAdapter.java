/*
 * Grid adapter over a fixed array of drawable ids. Each bind sets the image and a click listener
 * that forwards the holder's current position to the given callback, so the caller maps the
 * position back to its own array.
 */
package com.torvazo.meme.funny.creator.editor.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvazo.meme.funny.creator.editor.OnClickInterface;
import com.torvazo.meme.funny.creator.editor.R;

/**
 * One image per drawable id; a tap reports the item's position.
 */
public class MemeAdapter extends RecyclerView.Adapter<MemeAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Kept as passed, not copied, so a change to the caller's array shows on the next bind.
     */
    private Integer[] memes;
    private OnClickInterface onClickInterface;

    public MemeAdapter(Context context, Integer[] memes, OnClickInterface onClickInterface) {
        this.mContext = context;
        this.memes = memes;
        this.onClickInterface = onClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Each entry must be a drawable resource id; an out-of-range position is never asked for
        // because getItemCount is the array length.
        holder.iv_image.setImageResource(memes[position]);
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at tap time, not captured at bind time, so a recycled holder
                // reports where it is now; during layout changes it can be NO_POSITION (-1).
                onClickInterface.OnItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return memes.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }
}
