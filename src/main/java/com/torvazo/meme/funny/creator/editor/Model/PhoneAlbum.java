/*
 * Plain holder for one media album: id, display name, cover image path and the photos in it. The
 * photo Vector is created empty with each album and returned live by its getter, so callers fill
 * it by adding to it directly.
 */
package com.torvazo.meme.funny.creator.editor.Model;

import java.util.Vector;

public class PhoneAlbum {

    private int id;
    private String name;
    private String coverUri;
    private Vector<PhonePhoto> albumPhotos = new Vector<>();

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public Vector<PhonePhoto> getAlbumPhotos() {
        return albumPhotos;
    }
}
