/*
 * Two-tab photo host that keeps one fragment container and swaps its content on each tab tap. Tab
 * state is carried only by the label backgrounds and by which fragment is in the container. The
 * delete-all area is shown or hidden together with the swap.
 */
package com.torvazo.meme.funny.creator.editor.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.torvazo.meme.funny.creator.editor.Fragment.MyPhotosFragment;
import com.torvazo.meme.funny.creator.editor.Fragment.PhotoFragment;
import com.torvazo.meme.funny.creator.editor.R;

/**
 * Hosts the My Photos and Phone Albums tabs in one container. The delete-all button in the top bar
 * belongs to MyPhotosFragment and shows on its tab only.
 */
public class MyPhotosActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_my_photos, tv_phone_albums;
    private View fl_all_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);
        tv_my_photos = findViewById(R.id.tv_my_photos);
        tv_phone_albums = findViewById(R.id.tv_phone_albums);
        fl_all_delete = findViewById(R.id.fl_all_delete);
        tv_my_photos.setOnClickListener(this);
        tv_phone_albums.setOnClickListener(this);
        // The My Photos tab is the default on every create, including recreation, since no saved
        // tab is read.
        showTab(true);
    }

    private void showTab(boolean myPhotos) {
        int selected = ContextCompat.getColor(this, R.color.tab_selected);
        tv_my_photos.setBackgroundColor(myPhotos ? selected : Color.TRANSPARENT);
        tv_phone_albums.setBackgroundColor(myPhotos ? Color.TRANSPARENT : selected);
        fl_all_delete.setVisibility(myPhotos ? View.VISIBLE : View.GONE);
        // replace puts in a new fragment on every call, even when the tapped tab is already shown,
        // so that tab's list is rebuilt from scratch each time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, myPhotos ? MyPhotosFragment.newInstance() : PhotoFragment.newInstance())
                .commit();
    }

    @Override
    public void onClick(View view) {
        // Any clicked view other than the My Photos label selects the albums tab, so only these
        // two labels may use this listener.
        showTab(view.getId() == R.id.tv_my_photos);
    }
}
