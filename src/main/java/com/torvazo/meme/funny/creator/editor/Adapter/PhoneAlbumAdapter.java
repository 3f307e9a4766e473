/*
 * List adapter for phone albums. Each row shows the album's cover decoded from its path, its name
 * and the number of photos collected in it; rows have no click handling.
 */
package com.torvazo.meme.funny.creator.editor.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvazo.meme.funny.creator.editor.Model.PhoneAlbum;
import com.torvazo.meme.funny.creator.editor.R;

import java.util.Vector;

/**
 * One row per phone album: its cover, name and photo count.
 */
public class PhoneAlbumAdapter extends RecyclerView.Adapter<PhoneAlbumAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's Vector, used as given; its order is the row order.
     */
    private Vector<PhoneAlbum> albums;

    public PhoneAlbumAdapter(Context context, Vector<PhoneAlbum> albums) {
        this.mContext = context;
        this.albums = albums;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PhoneAlbum album = albums.get(position);
        // Cover path is decoded as a file path; an unreadable or absent file gives a null bitmap
        // and an empty cover.
        holder.iv_album_cover.setImageBitmap(BitmapFactory.decodeFile(album.getCoverUri()));
        holder.tv_album_name.setText(album.getName());
        // Count is the size of the album's PhonePhoto list, for example two Camera photos show
        // "2"; the int is turned into a String because setText with an int would be read as a
        // string resource id.
        holder.tv_album_count.setText(String.valueOf(album.getAlbumPhotos().size()));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_album_cover;
        TextView tv_album_name, tv_album_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_album_cover = itemView.findViewById(R.id.iv_album_cover);
            tv_album_name = itemView.findViewById(R.id.tv_album_name);
            tv_album_count = itemView.findViewById(R.id.tv_album_count);
        }
    }
}
