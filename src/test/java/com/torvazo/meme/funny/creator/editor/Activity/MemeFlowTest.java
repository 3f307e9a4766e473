/*
 * Robolectric tests that walk the meme flow with real activity instances: a click records the next
 * started Intent, which is then used to build and start the next activity, so each step runs with
 * exactly what the app sent. Share's static fields, such as the category code, the chosen frame
 * and its flag, carry state between screens and are read back as results. The main looper is idled
 * after each start so queued layout and adapter work finishes before the grid is queried.
 */
package com.torvazo.meme.funny.creator.editor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;
import com.torvazo.meme.funny.creator.editor.ApplicationClass;
import com.torvazo.meme.funny.creator.editor.Common.Share;
import com.torvazo.meme.funny.creator.editor.Common.SharedPrefs;
import com.torvazo.meme.funny.creator.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity, its meme button, the category picker and the meme grid, as a user goes through them.
 */
@RunWith(RobolectricTestRunner.class)
public class MemeFlowTest {

    /**
     * Picker image ids in the order whose clicks are expected to set category codes 1 to 6.
     */
    private static final int[] CATEGORY_IDS = {R.id.iv_frd_meme, R.id.iv_love_meme, R.id.iv_sad_meme,
            R.id.iv_funny_meme, R.id.iv_motivational_meme, R.id.iv_other_meme};

    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fails when the last started activity is not the expected type; getNextStartedActivity also
     * removes that Intent, so each start can be followed only once.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each call clicks main's memes button again, so a test that opens twice gets two separate
     * pickers.
     */
    private MemeTypeActivity openPicker() {
        main.findViewById(R.id.btn_memes).performClick();
        return next(main, MemeTypeActivity.class);
    }

    private static MemeListActivity openList(MemeTypeActivity picker, int categoryId) {
        picker.findViewById(categoryId).performClick();
        MemeListActivity list = next(picker, MemeListActivity.class);
        // Idles so the list's grid is laid out and its adapter bound before any assertion reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static RecyclerView grid(MemeListActivity list) {
        return (RecyclerView) list.findViewById(R.id.rv_meme_list);
    }

    private static void tap(MemeListActivity list, int position) {
        // Scrolls first because only laid-out positions have a view holder; without it a far item,
        // such as position 16 of the 17 love memes, would give null.
        grid(list).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int frameResId() {
        // Reads which drawable resource the frame's current drawable came from; this works because
        // the static iv_meme_frame still points at this test's main view.
        return shadowOf(MainActivity.iv_meme_frame.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void memeButtonOpensPickerWithAWordOnEachCategory() {
        MemeTypeActivity picker = openPicker();
        for (int id : CATEGORY_IDS) {
            // Each category image is expected to sit in a parent whose second child, index 1, is
            // its caption TextView.
            TextView word = (TextView) ((ViewGroup) picker.findViewById(id).getParent()).getChildAt(1);
            assertFalse(word.getText().toString().isEmpty());
        }
    }

    @Test
    public void eachCategoryOpensListWithItsCodeAndBackCloses() {
        MemeTypeActivity picker = openPicker();
        for (int i = 0; i < CATEGORY_IDS.length; i++) {
            openList(picker, CATEGORY_IDS[i]);
            // The expression is i + 1 for every index, so the six images map to codes 1 through 6
            // in CATEGORY_IDS order; the same picker is reused for every click.
            assertEquals(i < 4 ? i + 1 : i == 4 ? 5 : 6, Share.number);
        }
        MemeListActivity list = openList(picker, R.id.iv_sad_meme);
        // Back on the list finishes it, and the picker's own back press finishes the picker.
        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void listShowsWholeCategoryInTwoColumnsWithSpacing() {
        MemeTypeActivity picker = openPicker();
        // Love holds 17 memes and funny 7, so each category's whole array is shown.
        assertEquals(17, grid(openList(picker, R.id.iv_love_meme)).getAdapter().getItemCount());
        RecyclerView grid = grid(openList(picker, R.id.iv_funny_meme));
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getItemDecorationAt(0) instanceof LayoutMarginDecoration);
        // The first decoration must be the margin library's, and the 8 is compared in raw pixels
        // as read back.
        assertEquals(8, grid.getPaddingTop());
    }

    @Test
    public void tappingMemePutsItInFrameAndClosesBothScreens() {
        MemeTypeActivity picker = openPicker();
        MemeListActivity list = openList(picker, R.id.iv_frd_meme);
        tap(list, 3);
        // Position 3 in the friends category is its fourth drawable, f4; the same id goes to
        // Share.FRAME_NO and img_set turns true.
        assertEquals(R.drawable.f4, frameResId());
        assertEquals(R.drawable.f4, Share.FRAME_NO);
        assertTrue(Share.img_set);
        // Pins the no-ad path: with requestNewInterstitial false the list continues at once,
        // finishing itself and the picker.
        assertFalse(ApplicationClass.getInstance().requestNewInterstitial());
        assertTrue(list.isFinishing());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withAdsRemovedTapWorksTheSame() {
        // The ads-removed flag is stored before the picker opens, so every later screen sees it;
        // the tap must still set the frame and close both screens.
        SharedPrefs.savePref(main, SharedPrefs.IS_ADS_REMOVED, true);
        MemeTypeActivity picker = openPicker();
        MemeListActivity list = openList(picker, R.id.iv_love_meme);
        tap(list, 16);
        assertEquals(R.drawable.l17, frameResId());
        assertFalse(ApplicationClass.getInstance().requestNewInterstitial());
        assertTrue(list.isFinishing());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void eachCodePicksItsOwnArrayAndOthersLeaveGridEmpty() {
        // code, expected drawable at position 1, whether img_set and FRAME_NO are written
        Object[][] cases = {{1, R.drawable.f2, true, true}, {2, R.drawable.l2, true, true},
                {3, R.drawable.s2, true, true}, {4, R.drawable.fu2, true, true},
                {5, R.drawable.m2, false, true}, {6, R.drawable.o2, false, true}};
        for (Object[] c : cases) {
            // Sets the category code directly, skipping the picker, then resets both outputs so
            // every case starts from false and 0.
            Share.number = (Integer) c[0];
            Share.img_set = false;
            Share.FRAME_NO = 0;
            MemeListActivity list = Robolectric.buildActivity(MemeListActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            tap(list, 1);
            assertEquals(c[1], frameResId());
            assertEquals(c[2], Share.img_set);
            // Every case expects FRAME_NO written, so the expected value is always that case's
            // drawable; only img_set differs, staying false for codes 5 and 6.
            assertEquals(c[3] == Boolean.TRUE ? c[1] : 0, Share.FRAME_NO);
        }
        // Codes outside 1 to 6, such as 0 and 7, leave the grid with no adapter at all rather than
        // an empty one.
        for (int code : new int[]{0, 7}) {
            Share.number = code;
            MemeListActivity list = Robolectric.buildActivity(MemeListActivity.class).setup().get();
            assertNull(grid(list).getAdapter());
        }
    }
}
