/*
 * Shows six category buttons; a tap records a category number in Share.number and opens
 * MemeListActivity, which reads that number to choose its image set. The mapping is 1 for
 * iv_frd_meme, 2 love, 3 sad, 4 funny, 5 motivational and 6 other. onCreate also stores this
 * instance in the static activity field so MemeListActivity can finish it after a pick.
 */
package com.torvazo.meme.funny.creator.editor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torvazo.meme.funny.creator.editor.Common.Share;
import com.torvazo.meme.funny.creator.editor.R;

public class MemeTypeActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_back;
    ImageView frdMemeButton, motivationalMemeButton, loveMemeButton, sadMemeButton, funnyMemeButton, otherMemeButton;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Public static handle read by MemeListActivity to close this screen once a frame is chosen;
     * it is set in onCreate.
     */
    public static Activity activity;

    private void setClickListeners() {
        frdMemeButton.setOnClickListener(this);
        motivationalMemeButton.setOnClickListener(this);
        loveMemeButton.setOnClickListener(this);
        sadMemeButton.setOnClickListener(this);
        funnyMemeButton.setOnClickListener(this);
        otherMemeButton.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    /**
     * Reused for every category launch; each click overwrites it.
     */
    Intent intent;

    private void initView() {


        frdMemeButton = findViewById(R.id.iv_frd_meme);
        motivationalMemeButton = findViewById(R.id.iv_motivational_meme);
        loveMemeButton = findViewById(R.id.iv_love_meme);
        sadMemeButton = findViewById(R.id.iv_sad_meme);
        funnyMemeButton = findViewById(R.id.iv_funny_meme);
        otherMemeButton = findViewById(R.id.iv_other_meme);

        iv_back = findViewById(R.id.iv_back);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meme_type);
        // Stored before the buttons get listeners, so the field is already set by the time any
        // list can be opened and try to finish this screen.
        activity = MemeTypeActivity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MemeTypeActivity.this);
        initView();
        setClickListeners();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_frd_meme:
                // startActivity only queues the launch; Share.number is written right after it
                // within this same click, before MemeListActivity.onCreate later reads it on the
                // main thread.
                intent = new Intent(MemeTypeActivity.this, MemeListActivity.class);
                startActivity(intent);
                Share.number = 1;
                break;
            case R.id.iv_motivational_meme:
                intent = new Intent(MemeTypeActivity.this, MemeListActivity.class);
                startActivity(intent);
                Share.number = 5;
                break;
            case R.id.iv_love_meme:
                intent = new Intent(MemeTypeActivity.this, MemeListActivity.class);
                startActivity(intent);
                Share.number = 2;
                break;
            case R.id.iv_sad_meme:
                intent = new Intent(MemeTypeActivity.this, MemeListActivity.class);
                startActivity(intent);
                Share.number = 3;
                break;
            case R.id.iv_funny_meme:
                intent = new Intent(MemeTypeActivity.this, MemeListActivity.class);
                startActivity(intent);
                Share.number = 4;
                break;
            case R.id.iv_other_meme:
                intent = new Intent(MemeTypeActivity.this, MemeListActivity.class);
                startActivity(intent);
                Share.number = 6;
                break;
            // Closes only this screen, through onBackPressed.
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
