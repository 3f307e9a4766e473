/*
 * Full-screen viewer for one image file, taken from shared static state rather than from the
 * starting Intent.
 */
package com.torvazo.meme.funny.creator.editor.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.torvazo.meme.funny.creator.editor.Common.Share;
import com.torvazo.meme.funny.creator.editor.R;

/**
 * Shows the saved photo in Share.seletedimage full screen.
 */
public class PreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ImageView iv_preview = findViewById(R.id.iv_preview);
        // Decodes the whole file at full size on the main thread; Share.seletedimage must be set
        // before this screen starts.
        iv_preview.setImageBitmap(BitmapFactory.decodeFile(Share.seletedimage.getPath()));
    }
}
