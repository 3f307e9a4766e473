/*
 * Home screen that wires up the meme frame, two navigation buttons and a banner ad, and asks for
 * storage and camera access when the check fails. The frame view is stored in a static field on
 * every create, so it always refers to the most recently created MainActivity's view; the meme
 * list screen writes the chosen meme into it from outside. One click listener serves both buttons:
 * memes opens the category picker, photos opens the photo host.
 */
package com.torvazo.meme.funny.creator.editor.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.torvazo.meme.funny.creator.editor.Common.Share;
import com.torvazo.meme.funny.creator.editor.R;

/**
 * Home screen. iv_meme_frame shows the meme being made; MemeListActivity puts the chosen meme in it.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static ImageView iv_meme_frame;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        iv_meme_frame = findViewById(R.id.iv_meme_frame);
        adView = findViewById(R.id.adView);
        findViewById(R.id.btn_memes).setOnClickListener(this);
        findViewById(R.id.btn_my_photos).setOnClickListener(this);

        // The dialog is raised only when Share's check reports the permissions are not all held;
        // all three are requested together under request code 1.
        if (!Share.checkAndRequestPermissions(this, 1)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
        // Banner loading is handed to Share with this activity as context, after the permission
        // request has been made.
        Share.loadAdsBanner(this, adView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_memes:
                startActivity(new Intent(MainActivity.this, MemeTypeActivity.class));
                break;
            case R.id.btn_my_photos:
                startActivity(new Intent(MainActivity.this, MyPhotosActivity.class));
                break;
        }
    }
}
