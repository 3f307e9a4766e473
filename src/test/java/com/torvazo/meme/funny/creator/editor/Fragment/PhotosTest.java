/*
 * Robolectric tests for the photo host reached from MainActivity's photos button: the My Photos
 * tab listing image files under Share.IMAGE_PATH, delete-all with confirmation, preview on tap,
 * grid spacing, and the phone albums tab fed by a fake MediaStore provider. Setup grants storage
 * and points IMAGE_PATH at the cache dir, so each test writes real PNG files first and then opens
 * the screen. The main looper is idled after each open, click and dialog action so fragment
 * transactions and list binding finish before views are read. Share.al_my_photos_photo is read
 * back as the list the tab built.
 */
package com.torvazo.meme.funny.creator.editor.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvazo.meme.funny.creator.editor.Activity.MainActivity;
import com.torvazo.meme.funny.creator.editor.Activity.MyPhotosActivity;
import com.torvazo.meme.funny.creator.editor.Activity.PreviewActivity;
import com.torvazo.meme.funny.creator.editor.Common.Share;
import com.torvazo.meme.funny.creator.editor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The photos host opened from MainActivity: the My Photos tab, the preview and the phone albums tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /**
     * Both storage permissions, granted in setUp and denied in one test to force the restart path.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        // Must be set before the screen opens, since the My Photos tab lists this folder.
        Share.IMAGE_PATH = new File(app.getCacheDir(), "Meme Maker").getPath();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private MyPhotosActivity openPhotos() {
        main.findViewById(R.id.btn_my_photos).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        MyPhotosActivity host = Robolectric.buildActivity(MyPhotosActivity.class, intent).setup().get();
        // Idles so the tab's fragment transaction commits and its list is built before the host is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * Creates the folder if needed and writes a 4 by 4 PNG of one color; the stream is closed even
     * if compress throws.
     */
    private static File write(File dir, String name, int color) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static File photo(String name) throws IOException {
        return write(new File(Share.IMAGE_PATH), name, Color.GRAY);
    }

    /**
     * Collects names from Share.al_my_photos_photo, so the order returned is the order the grid
     * shows.
     */
    private static List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (File file : Share.al_my_photos_photo) {
            names.add(file.getName());
        }
        return names;
    }

    /**
     * Empty state: the placeholder shown, the list hidden, and the delete button disabled and
     * dimmed to half alpha.
     */
    private static void assertNoPhotos(Activity host) {
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_no_photos).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.rl_my_photos).getVisibility());
        View delete = host.findViewById(R.id.iv_all_delete);
        assertFalse(delete.isEnabled());
        assertEquals(0.5f, delete.getAlpha(), 0f);
    }

    @Test
    public void myPhotosListsOnlyImagesSortedByDescendingName() throws IOException {
        for (String name : new String[]{"img_10.jpg", "b.jpeg", "img_2.jpg", "c.png", "d.JPG", "e.txt"}) {
            photo(name);
        }
        write(new File(Share.IMAGE_PATH, "sub"), "f.png", Color.GRAY);
        MyPhotosActivity host = openPhotos();

        // Only lower-case jpg, jpeg and png files directly in the folder are kept, dropping d.JPG,
        // e.txt and sub/f.png, and names sort as strings in descending order, so img_2.jpg
        // precedes img_10.jpg because '2' follows '1'.
        assertEquals(Arrays.asList("img_2.jpg", "img_10.jpg", "c.png", "b.jpeg"), shownNames());
        assertEquals(4, ((RecyclerView) host.findViewById(R.id.rcv_images)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_my_photos).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.ll_no_photos).getVisibility());
        assertTrue(host.findViewById(R.id.iv_all_delete).isEnabled());
    }

    @Test
    public void myPhotosWithoutFolderOrImagesShowsNoPhotos() throws IOException {
        // A missing folder and a folder holding only a text file both give the empty state.
        assertNoPhotos(openPhotos());
        photo("notes.txt");
        assertNoPhotos(openPhotos());
    }

    @Test
    public void withoutStoragePermissionRestartsLauncher() {
        // Without storage the tab starts MainActivity with CLEAR_TOP, sets resume_flag and never
        // attaches an adapter to the grid.
        shadowOf(app).denyPermissions(STORAGE);
        Share.resume_flag = false;
        MyPhotosActivity host = openPhotos();

        Intent restart = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(Share.resume_flag);
        assertNull(((RecyclerView) host.findViewById(R.id.rcv_images)).getAdapter());
    }

    /**
     * Clicks delete-all, then the given button of the latest dialog, which must be the
     * confirmation AlertDialog.
     */
    private static void confirmDeleteAll(Activity host, int button) {
        host.findViewById(R.id.iv_all_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAllAsksFirstAndYesDeletesEveryPhoto() throws IOException {
        File a = photo("a.jpg");
        File b = photo("b.png");
        MyPhotosActivity host = openPhotos();

        // A negative answer keeps every file; the positive one below deletes them and switches the
        // open screen to the empty state without reopening it.
        confirmDeleteAll(host, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists() && b.exists());

        confirmDeleteAll(host, DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists() || b.exists());
        assertNoPhotos(host);
    }

    @Test
    public void tappingPhotoPreviewsThatFile() throws IOException {
        // Descending order puts b.png first, so position 1 is a.png, and the preview must show its
        // red.
        write(new File(Share.IMAGE_PATH), "a.png", Color.RED);
        write(new File(Share.IMAGE_PATH), "b.png", Color.BLUE);
        MyPhotosActivity host = openPhotos();

        ((RecyclerView) host.findViewById(R.id.rcv_images)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Opening the preview sets right_in and left_out as the pending transition.
        assertEquals(R.anim.right_in, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.left_out, shadowOf(host).getPendingTransitionExitAnimationResourceId());
        Intent intent = shadowOf(host).getNextStartedActivity();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        ImageView image = (ImageView) preview.findViewById(R.id.iv_preview);
        assertEquals(Color.RED, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void gridSpacingOffsetsWithAndWithoutEdges() throws IOException {
        for (String name : new String[]{"a.png", "b.png", "c.png", "d.png"}) {
            photo(name);
        }
        // The first decoration is the one the tab installs, two columns with edges and spacing 10;
        // the other two are built here for the no-edge and three-column cases.
        RecyclerView grid = (RecyclerView) openPhotos().findViewById(R.id.rcv_images);
        RecyclerView.ItemDecoration[] decorations = {grid.getItemDecorationAt(0),
                new MyPhotosFragment.GridSpacingItemDecoration(2, 10, false),
                new MyPhotosFragment.GridSpacingItemDecoration(3, 10, true)};
        // left, top, right, bottom for positions 0 to 3, one row per decoration
        int[][] expected = {{10, 10, 5, 10, 5, 10, 10, 10, 10, 0, 5, 10, 5, 0, 10, 10},
                {0, 0, 5, 0, 5, 0, 0, 0, 0, 10, 5, 0, 5, 10, 0, 0},
                {10, 10, 3, 10, 7, 10, 6, 10, 4, 10, 10, 10, 10, 0, 3, 10}};
        // Rows follow integer division: with edges, left = spacing - column*spacing/span and right
        // = (column+1)*spacing/span, top only on the first row; without edges, left =
        // column*spacing/span and right = spacing - (column+1)*spacing/span, top only after the
        // first row. Example, three columns, column 1: left 10 - 10/3 = 7, right 20/3 = 6.
        for (int d = 0; d < decorations.length; d++) {
            for (int position = 0; position < 4; position++) {
                Rect rect = new Rect();
                // A null State is passed, so the decoration must not need it to work out the
                // offsets.
                decorations[d].getItemOffsets(rect, grid.findViewHolderForAdapterPosition(position).itemView, grid, null);
                int[] e = Arrays.copyOfRange(expected[d], position * 4, position * 4 + 4);
                assertEquals(Arrays.toString(e), Arrays.toString(new int[]{rect.left, rect.top, rect.right, rect.bottom}));
            }
        }
    }

    /** MediaStore's images, as rows of bucket name, file path and id. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so rows a test adds are seen by the instance Robolectric creates; it is not
         * cleared automatically, so tests clear it before use.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores projection, selection and sort order: every query returns all rows in
            // insertion order under these three columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MyPhotosActivity openAlbums() {
        MyPhotosActivity host = openPhotos();
        host.findViewById(R.id.tv_phone_albums).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to the albums tab must hide the delete-all area.
        assertEquals(View.GONE, host.findViewById(R.id.fl_all_delete).getVisibility());
        return host;
    }

    @Test
    public void albumsTabShowsOneRowPerAlbumWithItsPhotos() throws IOException {
        File dir = app.getCacheDir();
        // Six rows: three Camera, one pointing at a file never written, one Screens, and two with
        // a null bucket name.
        MediaProvider.rows.clear();
        MediaProvider.rows.add(new Object[]{"Camera", write(dir, "1.png", Color.RED).getPath(), 1});
        MediaProvider.rows.add(new Object[]{"Camera", write(dir, "2.png", Color.RED).getPath(), 2});
        MediaProvider.rows.add(new Object[]{"Camera", new File(dir, "missing.png").getPath(), 3});
        MediaProvider.rows.add(new Object[]{"Screens", write(dir, "3.png", Color.RED).getPath(), 4});
        // Images at the storage root have no bucket name.
        MediaProvider.rows.add(new Object[]{null, write(dir, "4.png", Color.RED).getPath(), 5});
        MediaProvider.rows.add(new Object[]{null, write(dir, "5.png", Color.RED).getPath(), 6});
        // Registers the fake under MediaStore's authority so the albums tab's query reaches it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MyPhotosActivity screen = openAlbums();
        // The same tab's view made again, as on a return through the back stack.
        FragmentManager fragments = screen.getSupportFragmentManager();
        Fragment tab = fragments.findFragmentById(R.id.fl_container);
        // Detach then attach rebuilds the tab's view while keeping the fragment; the counts
        // checked below would catch albums or photos added twice.
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView albums = (RecyclerView) screen.findViewById(R.id.rcv_album);
        // Three albums in first-seen order: Camera with 2 because the unwritten file is left out,
        // Screens with 1, and the null bucket shown with an empty name and 2.
        assertEquals(3, albums.getAdapter().getItemCount());
        for (int position = 0; position < 3; position++) {
            View album = albums.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(position == 0 ? "Camera" : position == 1 ? "Screens" : "",
                    ((TextView) album.findViewById(R.id.tv_album_name)).getText().toString());
            assertEquals(position == 1 ? "1" : "2", ((TextView) album.findViewById(R.id.tv_album_count)).getText().toString());
        }
        // Any album at all hides the no-photo image.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_no_photo).getVisibility());
    }

    @Test
    public void albumsTabShowsNoPhotoWithoutProviderRowsOrFiles() throws IOException {
        // The first open has no fake provider registered in this test; then an empty provider,
        // then a Camera row whose file has zero bytes, all give the no-photo image.
        assertEquals(View.VISIBLE, openAlbums().findViewById(R.id.iv_no_photo).getVisibility());

        MediaProvider.rows.clear();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        assertEquals(View.VISIBLE, openAlbums().findViewById(R.id.iv_no_photo).getVisibility());

        File empty = new File(app.getCacheDir(), "empty.png");
        // The zero-byte file exists on disk, so only its empty content separates this case from
        // the Camera rows that counted.
        empty.createNewFile();
        MediaProvider.rows.add(new Object[]{"Camera", empty.getPath(), 1});
        assertEquals(View.VISIBLE, openAlbums().findViewById(R.id.iv_no_photo).getVisibility());
    }
}
