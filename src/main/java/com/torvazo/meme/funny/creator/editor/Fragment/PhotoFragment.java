/*
 * Lists the device's photos grouped into albums by their MediaStore bucket name, in a vertical
 * list. onCreateView builds the list with an adapter over the albums vector, then initViewAction
 * queries external images, newest modified first, and fills that same vector before telling the
 * adapter to refresh. An album's id and cover come from the first photo kept for it. Photos whose
 * file length is 0 are skipped, and File.length also returns 0 for a missing file. When no album
 * results, the list is hidden and the no-photo layout is shown.
 */
package com.torvazo.meme.funny.creator.editor.Fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torvazo.meme.funny.creator.editor.Adapter.PhoneAlbumAdapter;
import com.torvazo.meme.funny.creator.editor.Model.PhoneAlbum;
import com.torvazo.meme.funny.creator.editor.Model.PhonePhoto;
import com.torvazo.meme.funny.creator.editor.R;

import java.io.File;
import java.util.Vector;

public class PhotoFragment extends Fragment {
    private final static String TAG = "PhotoFragment";
    private RecyclerView rcv_album;
    /**
     * Each name in albumNames has exactly one PhoneAlbum in albums. Both vectors are cleared at the
     * start of each scan, so a recreated view does not list a photo twice.
     */
    Vector<PhoneAlbum> albums = new Vector<>();
    Vector<String> albumNames = new Vector<>();
    private LinearLayoutManager linearLayoutManager;
    private PhoneAlbumAdapter albumAdapter;
    private LinearLayout iv_no_photo;
    private FirebaseAnalytics mFirebaseAnalytics;

    public PhotoFragment() {
        // Required empty public constructor
    }

    private void initView(View view)
    {
        rcv_album = view.findViewById(R.id.rcv_album);
        iv_no_photo = view.findViewById(R.id.iv_no_photo);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rcv_album.setLayoutManager(linearLayoutManager);
        // albums is passed in while still empty; initViewAction then changes this same vector and
        // calls notifyDataSetChanged instead of setting a new adapter.
        albumAdapter = new PhoneAlbumAdapter(getActivity(), albums);
        rcv_album.setAdapter(albumAdapter);
    }

    private void initViewAction() {

        albums.clear();
        albumNames.clear();
        Cursor cursor = null;
        try {

            // DATA is the file path; it serves both as the photo's uri and as the file whose size
            // is checked.
            String[] projection = {
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID

            };

            Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Newest images come first, so an album's cover is its most recently modified
            // non-empty photo.
            final String orderBy = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
            // The selection closes the WHERE clause early to group rows by album and path
            cursor = getActivity().getContentResolver().query(allImagesuri, projection, "1) GROUP BY 1,(2", null, orderBy);
            // A null cursor and a cursor with zero rows both lead to the empty state.
            if (null != cursor && cursor.getCount() > 0) {
                Log.i("DeviceImageManager", " query count=" + cursor.getCount());
                iv_no_photo.setVisibility(View.GONE);
                rcv_album.setVisibility(View.VISIBLE);
                if (cursor.moveToFirst()) {
                    String albumName, photoUri, photoId;
                    // The column indexes are looked up once, before the loop, rather than for each
                    // row.
                    int albumNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int photoUriColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int photoIdColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    do {
                        albumName = cursor.getString(albumNameColumn);
                        photoUri = cursor.getString(photoUriColumn);
                        photoId = cursor.getString(photoIdColumn);
                        PhonePhoto phonePhoto = new PhonePhoto();
                        phonePhoto.setAlbumName(albumName);
                        phonePhoto.setPhotoUri(photoUri);
                        // An id that is not a number throws here, and the catch below then ends
                        // the scan with the albums gathered so far.
                        phonePhoto.setId(Integer.valueOf(photoId));
                        // albumNames is checked first, and then albums is searched for the
                        // PhoneAlbum with the same name; TextUtils.equals also matches two null
                        // names.
                        if (albumNames.contains(albumName)) {
                            for (PhoneAlbum al : albums) {
                                if (TextUtils.equals(al.getName(), albumName)) {
                                    if (new File(photoUri).length() != 0) {
                                        al.getAlbumPhotos().add(phonePhoto);
                                        Log.i("DeviceImageManager", "A photo was added to album => " + albumName);
                                    } else {
                                        Log.e("initViewAction: ", "data --> " + photoUri + " size --> " + new File(photoUri).length());
                                    }
                                    // The search stops at the first album with this name, since
                                    // each name is in albums only once.
                                    break;
                                }
                            }
                        } else {
                            // An album is created only from a non-empty file, and its name is
                            // recorded only then, so a later non-empty photo from the same bucket
                            // can still start the album.
                            if (new File(photoUri).length() != 0) {
                                PhoneAlbum newAlbum = new PhoneAlbum();
                                Log.i("DeviceImageManager", "A new album was created => " + albumName);
                                newAlbum.setId(phonePhoto.getId());
                                newAlbum.setName(albumName);
                                newAlbum.setCoverUri(phonePhoto.getPhotoUri());
                                newAlbum.getAlbumPhotos().add(phonePhoto);
                                Log.i("DeviceImageManager", "A photo was added to album => " + albumName);
                                albums.add(newAlbum);
                                albumNames.add(albumName);
                            }
                        }
                    } while (cursor.moveToNext());
                    // The size test decides whether any album survived the length filter.
                    if (albums != null && albums.size() > 0) {
                        albumAdapter.notifyDataSetChanged();
                    } else {
                        rcv_album.setVisibility(View.GONE);
                        iv_no_photo.setVisibility(View.VISIBLE);
                    }
                }
                // The cursor is closed here on the normal path and in the catch on failure.
                cursor.close();
            } else {
                rcv_album.setVisibility(View.GONE);
                iv_no_photo.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Albums gathered before the failure are still listed; with none, the no-photo view
            // shows.
            e.printStackTrace();
            if (cursor != null) cursor.close();
            if (albums.isEmpty()) {
                rcv_album.setVisibility(View.GONE);
                iv_no_photo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static PhotoFragment newInstance() {
        Bundle args = new Bundle();
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        initView(view);
        initViewAction();

        return view;
    }
}
