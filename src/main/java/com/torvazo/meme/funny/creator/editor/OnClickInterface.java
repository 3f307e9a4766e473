/*
 * Callback for a tap on a grid item, given its adapter position.
 */
package com.torvazo.meme.funny.creator.editor;

import android.view.View;

public interface OnClickInterface {
    void OnItemClick(View v, int position);
}
