/*
 * Shows one category of meme frame images in a two-column grid and, when one is tapped, puts that
 * image into MainActivity's shared frame view and closes the picker screens. The category comes
 * from the static Share.number, which MemeTypeActivity writes when launching this screen; values 1
 * to 6 select one of the six drawable-id arrays below. Each tap stores the chosen id in
 * Share.FRAME_NO, draws it in MainActivity.iv_meme_frame, and then asks ApplicationClass for an
 * interstitial ad. With no ad, this activity and the saved MemeTypeActivity finish at once; with
 * an ad, they finish only once the ad is closed.
 */
package com.torvazo.meme.funny.creator.editor.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torvazo.meme.funny.creator.editor.Adapter.MemeAdapter;
import com.torvazo.meme.funny.creator.editor.ApplicationClass;
import com.torvazo.meme.funny.creator.editor.Common.Share;
import com.torvazo.meme.funny.creator.editor.OnClickInterface;
import com.torvazo.meme.funny.creator.editor.R;
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

/**
 * Picker screen whose only outputs are writes to static fields in Share and MainActivity; it
 * returns nothing through an intent result.
 */
public class MemeListActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    /**
     * Assigned by whichever category branch of initView runs, and stays null when none does.
     */
    MemeAdapter memeAdapter;
    private ImageView iv_back;
    private ImageView iv_buttonDone;
    private ImageView iv_gallery_internal;
    private ImageView iv_meme_img;
    private ImageView iv_default_meme;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Drawable ids for category 1 in grid order; the tapped position indexes straight into this
     * array, so position 0 picks R.drawable.f1. It holds 40 entries.
     */
    public Integer[] frd_meme = {
            R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6,
            R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12,
            R.drawable.f13, R.drawable.f14, R.drawable.f15, R.drawable.f17, R.drawable.f18, R.drawable.f19,
            R.drawable.f20, R.drawable.f21, R.drawable.f22, R.drawable.f23, R.drawable.f24, R.drawable.f25,
            R.drawable.f26, R.drawable.f27, R.drawable.f28, R.drawable.f29, R.drawable.f30, R.drawable.f31,
            R.drawable.f32, R.drawable.f33, R.drawable.f34, R.drawable.f34, R.drawable.f35, R.drawable.f36,
            R.drawable.f37
            , R.drawable.f38
            , R.drawable.f40, R.drawable.f41
    };

    /**
     * Drawable ids for category 5, 20 entries.
     */
    public Integer[] motivational = {
            R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4, R.drawable.m5, R.drawable.m6,
            R.drawable.m7, R.drawable.m8, R.drawable.m9, R.drawable.m10, R.drawable.m11, R.drawable.m12,
            R.drawable.m13, R.drawable.m14, R.drawable.m15, R.drawable.m16, R.drawable.m17, R.drawable.m18,
            R.drawable.m19, R.drawable.m20};

    /**
     * Drawable ids for category 2, 17 entries.
     */
    public Integer[] love = {
            R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4, R.drawable.l5, R.drawable.l6,
            R.drawable.l7, R.drawable.l8, R.drawable.l9, R.drawable.l10, R.drawable.l11, R.drawable.l12,
            R.drawable.l13, R.drawable.l14, R.drawable.l15, R.drawable.l16, R.drawable.l17};
    /**
     * Drawable ids for category 3, 19 entries.
     */
    public Integer[] sad = {
            R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6,
            R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10, R.drawable.s11, R.drawable.s12,
            R.drawable.s13, R.drawable.s14, R.drawable.s15, R.drawable.s16, R.drawable.s17, R.drawable.s18,
            R.drawable.s19};
    /**
     * Drawable ids for category 4, 7 entries.
     */
    public Integer[] funny = {
            R.drawable.fu1, R.drawable.fu2, R.drawable.fu3, R.drawable.fu4, R.drawable.fu5, R.drawable.fu6,
            R.drawable.fu7};

    /**
     * Drawable ids for category 6, 15 entries.
     */
    public Integer[] other = {
            R.drawable.o1, R.drawable.o2, R.drawable.o3, R.drawable.o4, R.drawable.o5, R.drawable.o6,
            R.drawable.o7, R.drawable.o8, R.drawable.o9, R.drawable.o10,
            R.drawable.o11, R.drawable.o12, R.drawable.o13, R.drawable.o14, R.drawable.o15};

    /**
     * Builds the grid and picks its data set; it must run after setContentView because every
     * findViewById here needs the inflated layout. If Share.number is outside 1 to 6, no branch
     * runs, memeAdapter stays null for a fresh activity, and the grid shows nothing.
     */
    private void initView() {

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_meme_list);
        // Two columns; the first argument of each LayoutMarginDecoration below repeats this span
        // count and has to change with it.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);

        // The six branches differ only in the array used and in whether Share.img_set is
        // written. A change to the shared flow has to be made in every branch.
        if (Share.number == 1) {
            // Category 1: the adapter and the click handler both use frd_meme, so a position
            // reported by the adapter is a valid index only while they share the same array.
            memeAdapter = new MemeAdapter(this, frd_meme, new OnClickInterface() {
                @Override
                public void OnItemClick(View v, int position) {

                    // The frame view is a static field owned by MainActivity, so this edits a view
                    // on another screen. Clearing image, bitmap and background first leaves
                    // nothing of an earlier image or background behind the new frame.
                    MainActivity.iv_meme_frame.invalidate();
                    MainActivity.iv_meme_frame.setImageDrawable(null);
                    MainActivity.iv_meme_frame.setImageBitmap(null);
                    MainActivity.iv_meme_frame.setBackgroundDrawable(null);

                    // Marks that a built-in frame is now set; the handlers for categories 5 and 6
                    // skip this write.
                    Share.img_set = true;
                    // The id is kept in Share as well as drawn, so it stays available after this
                    // activity finishes.
                    Share.FRAME_NO = frd_meme[position];
                    MainActivity.iv_meme_frame.setImageResource(Share.FRAME_NO);

                    // When requestNewInterstitial returns false, no ad listener is attached and
                    // both picker screens close right away, leaving the screen beneath them.
                    if (!ApplicationClass.getInstance().requestNewInterstitial()) {

                        // The field is static and set only in MemeTypeActivity.onCreate, so it is
                        // null if that screen was never created; finishing it as well skips the
                        // category screen on the way back.
                        if (MemeTypeActivity.activity != null) {
                            MemeTypeActivity.activity.finish();
                        }
                        MemeListActivity.this.finish();

                    } else {

                        // An ad is pending, so closing is deferred to this listener and the list
                        // stays open until the ad is dismissed.
                        ApplicationClass.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // Detach the listener and drop the used ad and its request, so
                                // this handler, which finishes the screens, stays tied to this one
                                // ad.
                                ApplicationClass.getInstance().mInterstitialAd.setAdListener(null);
                                ApplicationClass.getInstance().mInterstitialAd = null;
                                ApplicationClass.getInstance().ins_adRequest = null;

                                // Called after the reset above, so it runs with the ad and request
                                // fields already null.
                                ApplicationClass.getInstance().LoadAds();

                                if (MemeTypeActivity.activity != null) {
                                    MemeTypeActivity.activity.finish();
                                }
                                // Same two finishes as the no-ad path, now run only after the ad
                                // has been dismissed.
                                MemeListActivity.this.finish();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                Log.e("TAG", "fail add==");
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                Log.e("TAG", "without add== 0");
                            }
                        });

                    }
                }
            });


        } else if (Share.number == 2) {
            // Category 2: same flow as category 1, with the love array used for both adapter and
            // lookup.
            memeAdapter = new MemeAdapter(this, love, new OnClickInterface() {
                @Override
                public void OnItemClick(View v, int position) {

                    MainActivity.iv_meme_frame.invalidate();
                    MainActivity.iv_meme_frame.setImageDrawable(null);
                    MainActivity.iv_meme_frame.setImageBitmap(null);
                    MainActivity.iv_meme_frame.setBackgroundDrawable(null);

                    Share.img_set = true;
                    Share.FRAME_NO = love[position];
                    MainActivity.iv_meme_frame.setImageResource(Share.FRAME_NO);

                    if (!ApplicationClass.getInstance().requestNewInterstitial()) {

                        if (MemeTypeActivity.activity != null) {
                            MemeTypeActivity.activity.finish();
                        }
                        MemeListActivity.this.finish();

                    } else {

                        // Same one-shot listener as in category 1: reset, reload, then finish both
                        // screens.
                        ApplicationClass.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                ApplicationClass.getInstance().mInterstitialAd.setAdListener(null);
                                ApplicationClass.getInstance().mInterstitialAd = null;
                                ApplicationClass.getInstance().ins_adRequest = null;

                                ApplicationClass.getInstance().LoadAds();

                                if (MemeTypeActivity.activity != null) {
                                    MemeTypeActivity.activity.finish();
                                }
                                MemeListActivity.this.finish();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                Log.e("TAG", "fail add==");
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                Log.e("TAG", "without add== 0");
                            }
                        });
                    }

                }
            });

        } else if (Share.number == 3) {
            // Category 3: same flow, with the sad array.
            memeAdapter = new MemeAdapter(this, sad, new OnClickInterface() {
                @Override
                public void OnItemClick(View v, int position) {

                    MainActivity.iv_meme_frame.invalidate();
                    MainActivity.iv_meme_frame.setImageDrawable(null);
                    MainActivity.iv_meme_frame.setImageBitmap(null);
                    MainActivity.iv_meme_frame.setBackgroundDrawable(null);

                    Share.img_set = true;
                    Share.FRAME_NO = sad[position];
                    MainActivity.iv_meme_frame.setImageResource(Share.FRAME_NO);

                    if (!ApplicationClass.getInstance().requestNewInterstitial()) {

                        if (MemeTypeActivity.activity != null) {
                            MemeTypeActivity.activity.finish();
                        }
                        MemeListActivity.this.finish();

                    } else {

                        ApplicationClass.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                ApplicationClass.getInstance().mInterstitialAd.setAdListener(null);
                                ApplicationClass.getInstance().mInterstitialAd = null;
                                ApplicationClass.getInstance().ins_adRequest = null;

                                ApplicationClass.getInstance().LoadAds();

                                if (MemeTypeActivity.activity != null) {
                                    MemeTypeActivity.activity.finish();
                                }
                                MemeListActivity.this.finish();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                Log.e("TAG", "fail add==");
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                Log.e("TAG", "without add== 0");
                            }
                        });

                    }
                }
            });


        } else if (Share.number == 4) {
            // Category 4: same flow, with the funny array.
            memeAdapter = new MemeAdapter(this, funny, new OnClickInterface() {
                @Override
                public void OnItemClick(View v, int position) {

                    MainActivity.iv_meme_frame.invalidate();
                    MainActivity.iv_meme_frame.setImageDrawable(null);
                    MainActivity.iv_meme_frame.setImageBitmap(null);
                    MainActivity.iv_meme_frame.setBackgroundDrawable(null);

                    Share.img_set = true;
                    Share.FRAME_NO = funny[position];
                    MainActivity.iv_meme_frame.setImageResource(Share.FRAME_NO);

                    if (!ApplicationClass.getInstance().requestNewInterstitial()) {

                        if (MemeTypeActivity.activity != null) {
                            MemeTypeActivity.activity.finish();
                        }
                        MemeListActivity.this.finish();

                    } else {

                        ApplicationClass.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                ApplicationClass.getInstance().mInterstitialAd.setAdListener(null);
                                ApplicationClass.getInstance().mInterstitialAd = null;
                                ApplicationClass.getInstance().ins_adRequest = null;

                                ApplicationClass.getInstance().LoadAds();

                                if (MemeTypeActivity.activity != null) {
                                    MemeTypeActivity.activity.finish();
                                }
                                MemeListActivity.this.finish();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                Log.e("TAG", "fail add==");
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                Log.e("TAG", "without add== 0");
                            }
                        });

                    }
                }
            });

        } else if (Share.number == 5) {
            // Category 5: same flow, with the motivational array; MemeTypeActivity selects it from
            // the iv_motivational_meme button.
            memeAdapter = new MemeAdapter(this, motivational, new OnClickInterface() {
                @Override
                public void OnItemClick(View v, int position) {

                    MainActivity.iv_meme_frame.invalidate();
                    MainActivity.iv_meme_frame.setImageDrawable(null);
                    MainActivity.iv_meme_frame.setImageBitmap(null);
                    MainActivity.iv_meme_frame.setBackgroundDrawable(null);

                    // Share.img_set is left unchanged in this branch.
                    Share.FRAME_NO = motivational[position];
                    MainActivity.iv_meme_frame.setImageResource(Share.FRAME_NO);

                    if (!ApplicationClass.getInstance().requestNewInterstitial()) {

                        if (MemeTypeActivity.activity != null) {
                            MemeTypeActivity.activity.finish();
                        }
                        MemeListActivity.this.finish();

                    } else {

                        ApplicationClass.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                ApplicationClass.getInstance().mInterstitialAd.setAdListener(null);
                                ApplicationClass.getInstance().mInterstitialAd = null;
                                ApplicationClass.getInstance().ins_adRequest = null;

                                ApplicationClass.getInstance().LoadAds();

                                if (MemeTypeActivity.activity != null) {
                                    MemeTypeActivity.activity.finish();
                                }
                                MemeListActivity.this.finish();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                Log.e("TAG", "fail add==");
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                Log.e("TAG", "without add== 0");
                            }
                        });
                    }


                }
            });

        } else if (Share.number == 6) {
            // Category 6: same flow, with the other array.
            memeAdapter = new MemeAdapter(this, other, new OnClickInterface() {
                @Override
                public void OnItemClick(View v, int position) {

                    MainActivity.iv_meme_frame.invalidate();
                    MainActivity.iv_meme_frame.setImageDrawable(null);
                    MainActivity.iv_meme_frame.setImageBitmap(null);
                    MainActivity.iv_meme_frame.setBackgroundDrawable(null);
                    // Share.img_set is left unchanged in this branch.
                    Share.FRAME_NO = other[position];
                    MainActivity.iv_meme_frame.setImageResource(Share.FRAME_NO);

                    if (!ApplicationClass.getInstance().requestNewInterstitial()) {

                        if (MemeTypeActivity.activity != null) {
                            MemeTypeActivity.activity.finish();
                        }
                        MemeListActivity.this.finish();

                    } else {

                        ApplicationClass.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                ApplicationClass.getInstance().mInterstitialAd.setAdListener(null);
                                ApplicationClass.getInstance().mInterstitialAd = null;
                                ApplicationClass.getInstance().ins_adRequest = null;

                                ApplicationClass.getInstance().LoadAds();

                                if (MemeTypeActivity.activity != null) {
                                    MemeTypeActivity.activity.finish();
                                }
                                MemeListActivity.this.finish();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                                Log.e("TAG", "fail add==");
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                Log.e("TAG", "without add== 0");
                            }
                        });

                    }

                }
            });

        }

        // Cell spacing for the grid; the 2 must match the GridLayoutManager span count and 10 is
        // its spacing argument.
        recyclerView.addItemDecoration(new LayoutMarginDecoration(2, 10));
        // This second instance is not added to the list; it serves only to call setPadding, which
        // gives recyclerView itself a padding of 8 on all four sides.
        LayoutMarginDecoration decor = new LayoutMarginDecoration(2, 10);
        decor.setPadding(recyclerView, 8, 8, 8, 8);

        // Set last, after the layout manager and decorations, using whichever adapter the branches
        // built.
        recyclerView.setAdapter(memeAdapter);

    }

    /**
     * System back and the on-screen back arrow both end here and close only this activity;
     * MemeTypeActivity, which was not finished, stays beneath.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The layout must be set before initView, which looks up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meme_list);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MemeListActivity.this);
        initView();
    }


    /**
     * Only the back arrow is wired to this listener, so its id is the single case handled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
