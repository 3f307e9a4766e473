package com.torvazo.meme.funny.creator.editor.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The cropping screen; Share.saveFaceInternalStorage(CropImageActivity, Bitmap) takes it as its
 * context.
 */
public class CropImageActivity extends AppCompatActivity {
}
