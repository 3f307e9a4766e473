/*
 * Shows the image files in Share.IMAGE_PATH as a two-column grid, opens a tapped one in
 * PreviewActivity and deletes them all from a button that belongs to the host activity.
 * onCreateView wires up the grid and that button only when Share.RestartAppForOnlyStorage returns
 * true. onResume makes the same check and then rebuilds the list, so each return to the fragment
 * reflects what is on disk. setData fills the shared lists Share.al_my_photos and
 * Share.al_my_photos_photo, and the adapter reads the second one. The preview learns what to show
 * from Share static fields, not from intent extras, and GridSpacingItemDecoration keeps the gaps
 * between cells equal.
 */
package com.torvazo.meme.funny.creator.editor.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.torvazo.meme.funny.creator.editor.Activity.PreviewActivity;
import com.torvazo.meme.funny.creator.editor.Adapter.MyPhotosAdapter;
import com.torvazo.meme.funny.creator.editor.ApplicationClass;
import com.torvazo.meme.funny.creator.editor.Common.Share;
import com.torvazo.meme.funny.creator.editor.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;

public class MyPhotosFragment extends Fragment implements View.OnClickListener {
    private RecyclerView rcv_images;
    private RelativeLayout rl_my_photos;
    private LinearLayout ll_no_photos;
    /**
     * Found in the host activity's layout rather than in this fragment's view, so it is looked up
     * through getActivity(), and setData switches its alpha and enabled state.
     */
    ImageView allDeleteButton;
    private ArrayList<File> al_my_photos = new ArrayList<File>();
    /**
     * Result of the last directory scan; setData resets it to null before each scan.
     */
    private File allFiles[];
    private GridLayoutManager gridLayoutManager;
    private MyPhotosAdapter myPhotosAdapter;
    public int posi;
    /**
     * Column count of the grid, given to both the GridLayoutManager and the spacing decoration, so
     * the spacing offsets line up with the real columns.
     */
    int spanCount = 2;
    /**
     * Gap in pixels handed to GridSpacingItemDecoration, whose offsets are pixel values.
     */
    int spacing = 10;
    /**
     * True also puts spacing on the outer left, right and top edges of the grid, not only between
     * cells.
     */
    boolean includeEdge = true;

    public MyPhotosFragment() {

    }

    /**
     * The arguments bundle is empty; nothing in this fragment reads arguments.
     */
    public static MyPhotosFragment newInstance() {
        Bundle args = new Bundle();
        MyPhotosFragment fragment = new MyPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_photo, container, false);
        // When the check fails, the view is returned with its children never looked up; onResume
        // makes the same check, so setData only runs after these fields are set.
        if (Share.RestartAppForOnlyStorage(getActivity())) {
            rcv_images = view.findViewById(R.id.rcv_images);
            rl_my_photos = view.findViewById(R.id.rl_my_photos);
            ll_no_photos = view.findViewById(R.id.ll_no_photos);
            rcv_images.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
            rcv_images.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
            allDeleteButton = getActivity().findViewById(R.id.iv_all_delete);
            allDeleteButton.setOnClickListener(this);
            // Records which tab is showing; onResume sets it again so the value is right on every
            // resume, not only when the view is first made.
            Share.Fragment = "MyPhotosFragment";
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Share.RestartAppForOnlyStorage(getActivity())) {
            Share.Fragment = "MyPhotosFragment";
            // Starts an ad load when none is loaded, so an interstitial may be ready for a later
            // tap.
            if (!ApplicationClass.getInstance().isLoaded()) {
                ApplicationClass.getInstance().LoadAds();
            }
            // Rescanning on every resume picks up images saved or removed while another screen was
            // in front.
            setData();
        }
    }

    private void setData() {
        File file = new File(Share.IMAGE_PATH);
        // Both shared lists are emptied first, so a rescan replaces the previous results instead
        // of adding to them.
        Share.al_my_photos.clear();
        Share.al_my_photos_photo.clear();
        allFiles = null;
        if (file.exists()) {
            // Matching is case-sensitive: a.jpg is listed but a.JPG is skipped.
            allFiles = file.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                }
            });
            if (allFiles.length > 0) {
                rl_my_photos.setVisibility(View.VISIBLE);
                ll_no_photos.setVisibility(View.GONE);
                allDeleteButton.setAlpha(1f);
                allDeleteButton.setEnabled(true);
                for (int k = 0; k < allFiles.length; k++)
                    Share.al_my_photos.add(allFiles[k]);
                // File compares by path string, so the reverse order sorts names descending; for
                // example img_2.jpg comes before img_10.jpg because '2' sorts after '1'.
                Collections.sort(Share.al_my_photos, Collections.reverseOrder());
                // The adapter and the tap handler use this second list, so clearing al_my_photos
                // later does not empty the grid.
                Share.al_my_photos_photo.addAll(Share.al_my_photos);
                // Each scan makes a new adapter instead of updating the old one, and the end of
                // this branch attaches it.
                myPhotosAdapter = new MyPhotosAdapter(getActivity(), Share.al_my_photos_photo, new MyPhotosAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // When an interstitial is requested, opening the preview waits for
                        // onAdClosed. Both paths set seletedimage; this one also sets
                        // from_myphoto, the after-ad one my_photos_position.
                        if (!ApplicationClass.getInstance().requestNewInterstitial()) {
                            posi=position;
                            Intent in = new Intent(getActivity(), PreviewActivity.class);
                            Share.isfromFragment = true;
                            Share.isfromMain = false;
                            // The position indexes al_my_photos_photo, the same list the adapter
                            // shows, so it maps to the tapped file.
                            Share.seletedimage = Share.al_my_photos_photo.get(position);
                            Log.e("pos>>", "ccccccccc " + position);
                            Share.from_myphoto = true;
                            getActivity().startActivity(in);
                            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        } else {
                            // Only onAdClosed opens the preview; the load and failure callbacks
                            // below just pass through to the superclass.
                            ApplicationClass.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // The finished interstitial is dropped and a fresh load is
                                    // started, so a later tap can get a new ad.
                                    ApplicationClass.getInstance().mInterstitialAd.setAdListener(null);
                                    ApplicationClass.getInstance().mInterstitialAd = null;
                                    ApplicationClass.getInstance().ins_adRequest = null;
                                    ApplicationClass.getInstance().LoadAds();
                                    posi=position;
                                    Intent in = new Intent(getActivity(), PreviewActivity.class);
                                    Share.isfromFragment = true;
                                    Share.isfromMain = false;
                                    Share.my_photos_position=position;
                                    Share.seletedimage = Share.al_my_photos_photo.get(position);
                                    Log.e("pos>>", "pos>>>>>>> " + position);
                                    getActivity().startActivity(in);
                                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }
                            });
                        }
                    }
                });
                rcv_images.setAdapter(myPhotosAdapter);
            } else {
                Share.al_my_photos.clear();
                allDeleteButton.setAlpha(.5f);
                allDeleteButton.setEnabled(false);
                rl_my_photos.setVisibility(View.GONE);
                ll_no_photos.setVisibility(View.VISIBLE);
            }
        } else {
            Share.al_my_photos.clear();
            allDeleteButton.setAlpha(.5f);
            allDeleteButton.setEnabled(false);
            rl_my_photos.setVisibility(View.GONE);
            ll_no_photos.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_all_delete:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog);
                alertDialogBuilder.setMessage("Are you sure want to delete all photos ?");
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // File.delete returns false when it fails; that result is not checked, and
                        // setData below shows whatever files remain on disk.
                        for (int i1 = 0; i1 < Share.al_my_photos_photo.size(); i1++) {
                            Share.al_my_photos_photo.get(i1).delete();
                        }
                        // Whatever this check finds, setData below sets the visibility and the
                        // button state again from the files still on disk.
                        if (Share.al_my_photos.size() == 0) {
                            allDeleteButton.setAlpha(.5f);
                            allDeleteButton.setEnabled(false);
                            rl_my_photos.setVisibility(View.GONE);
                            ll_no_photos.setVisibility(View.VISIBLE);
                        }
                        // If files remain, setData makes and attaches a new adapter. If none
                        // remain, myPhotosAdapter is still the old one, whose list setData has
                        // cleared, so the notify below empties its cells.
                        setData();
                        myPhotosAdapter.notifyDataSetChanged();
                        // Runs after setData refilled it, so al_my_photos ends up empty while the
                        // adapter's list keeps the refreshed files, which the loop above goes through.
                        Share.al_my_photos.clear();
                        dialogInterface.cancel();
                    }
                });
                alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Gives each cell left, right, top and bottom offsets so that the gaps between columns and
     * between rows come out equal.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is derived from the adapter index, which assumes every item takes exactly
            // one span.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (includeEdge) {
                // With spanCount 2 and spacing 10, column 0 gets left 10 and right 5, and column 1
                // gets left 5 and right 10. That makes a 10 px gap between the cells and 10 px at
                // each outer edge.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row gets top spacing, while every row gets bottom spacing, so
                // rows are also spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spanCount 2 and spacing 10, column 0 gets left 0 and right 5, and column 1
                // gets left 5 and right 0. That makes a 10 px inner gap and no outer margin.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row after the first gets top spacing, which gives gaps between rows and
                // none above the first.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    private void go_on_fullscreenimage() {
    }
}
