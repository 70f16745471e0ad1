/*
 * Drives the lists, the viewer and saving end to end on real files. Each test writes small files
 * with chosen modification times into Common's folders and opens MainActivity on one page. It taps
 * a grid cell, reads the intent sent to PagerActivity after a parcel round trip, and may build
 * PagerActivity from it. The folders are emptied before each test, and going offline keeps the ad
 * cell out. The main field ties tap to the activity that showPage opened last.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.pager.PagerActivity;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.utils.Common;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Browse, the image and video lists, view and save, on files written into Common's folders. */
@RunWith(RobolectricTestRunner.class)
public class StatusListTest {
    private MainActivity main;

    @Before
    public void clearFolders() {
        // Deleting all three folders keeps one test's files out of the next; deleteQuietly ignores
        // a folder that is missing.
        for (File folder : new File[]{Common.whatsAppFolder, Common.whatsAppBusiness, Common.folder}) {
            FileUtils.deleteQuietly(folder);
        }
    }

    /**
     * Writes size zero bytes and sets the time in seconds, so the order of the listed files
     * follows the values passed. For example, 4000 sorts before 3000. The method returns the path
     * that the lists report.
     */
    private static String write(File folder, String name, int size, long modifiedSeconds) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(modifiedSeconds * 1000);
        return file.getPath();
    }

    /** Takes the connection away and returns it, so that a test can bring it back. */
    private static NetworkInfo goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current info is kept so a test can restore it. Robolectric starts connected, so this
        // is the online state.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        return online;
    }

    /** Opens MainActivity on the given page and returns that page's grid. */
    private RecyclerView showPage(int page) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Neighbouring fragments also have views, but only the page on screen is resumed.
            if (fragment.isResumed() && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerViewVideosList);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Taps a cell and returns the intent that it sends, as it arrives after crossing a parcel. */
    private Intent tap(RecyclerView grid, int position) {
        // The child index equals the adapter position here, because the grid starts unscrolled and
        // these few cells all fit.
        grid.getChildAt(position).performClick();
        Parcel parcel = Parcel.obtain();
        // Writing and re-reading the intent pushes each MediaInfo through its Parcelable code, as
        // a real activity start would.
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    private static List<String> paths(Intent intent) {
        List<String> paths = new ArrayList<>();
        for (MediaInfo info : intent.<MediaInfo>getParcelableArrayListExtra("list")) {
            paths.add(info.getPath());
        }
        return paths;
    }

    private static PagerActivity view(Intent intent) {
        PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return pager;
    }

    private static View currentPage(PagerActivity pager) {
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // Neighbouring pages are children too. The current page is the one whose left edge
            // matches the pager's scroll offset.
            if (page.getLeft() == viewPager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void browseHasImageAndVideoPagesOfEachSource() throws IOException {
        String status = write(Common.whatsAppFolder, "s.jpg", 1, 1);
        String business = write(Common.whatsAppBusiness, "b.jpg", 1, 1);
        String saved = write(Common.folder, "v.mp4", 1, 1);
        // Pages 0, 2 and 5 are status images, business images and saved videos, so v.mp4 in the
        // saved folder appears on page 5.
        assertEquals(List.of(status), paths(tap(showPage(0), 0)));
        assertEquals(List.of(business), paths(tap(showPage(2), 0)));
        assertEquals(List.of(saved), paths(tap(showPage(5), 0)));
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(6, pager.getAdapter().getCount());
        // The title comes from page_titles, so this pins that array's last entry.
        assertEquals("Saved videos", pager.getAdapter().getPageTitle(5));
    }

    @Test
    public void imagesNewestFirstWithAdCellAtOneAndOpenInViewer() throws IOException {
        String a = write(Common.whatsAppFolder, "a.jpg", 1, 1000);
        String b = write(Common.whatsAppFolder, "b.png", 1, 3000);
        String c = write(Common.whatsAppFolder, "c.jpg", 1, 2000);
        // Both the zero-byte image and the text file are left out: five files are written and
        // three are listed.
        write(Common.whatsAppFolder, "empty.jpg", 0, 4000);
        write(Common.whatsAppFolder, "notes.txt", 1, 5000);
        RecyclerView grid = showPage(0);
        // Online with three files, the ad cell sits at index 1, so tapping index 2 opens c.
        assertTrue(grid.getChildAt(1) instanceof TemplateView);
        Intent intent = tap(grid, 2);
        // Files are listed newest first: b at 3000, then the ad with its empty path, then c at
        // 2000 and a at 1000.
        assertEquals(List.of(b, "", c, a), paths(intent));
        assertEquals("IMAGE_STATUS", intent.getStringExtra("TYPE"));

        PagerActivity pager = view(intent);
        // The viewer opens at the tapped index, which counts the ad cell, so grid and list
        // positions agree.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(currentPage(pager) instanceof ImageView);
    }

    @Test
    public void noAdCellOfflineOrWithOneFile() throws IOException {
        String a = write(Common.whatsAppFolder, "a.jpg", 1, 1);
        // With a single file no ad cell is added, even while online.
        assertEquals(List.of(a), paths(tap(showPage(0), 0)));
        String b = write(Common.whatsAppFolder, "b.jpg", 1, 2);
        NetworkInfo online = goOffline();
        RecyclerView grid = showPage(0);
        // Offline with two files, index 1 holds the older file a as an image, not an ad.
        assertTrue(grid.getChildAt(1) instanceof ImageView);
        assertEquals(List.of(b, a), paths(tap(grid, 1)));
        // Coming online while the grid shows puts no ad over a file.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
        grid.getAdapter().notifyDataSetChanged();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(grid.getChildAt(1) instanceof ImageView);
    }

    @Test
    public void notFoundForEmptyOrMissingFolder() {
        Common.whatsAppFolder.mkdirs();
        RecyclerView grid = showPage(0);
        // The not-found layout is found through the grid's parent. Page 0 has an existing empty
        // folder, and page 2's business folder is missing.
        assertTrue(((View) grid.getParent()).findViewById(R.id.not_found_layout).isShown());
        grid = showPage(2);
        assertTrue(((View) grid.getParent()).findViewById(R.id.not_found_layout).isShown());
    }

    @Test
    public void videosShowTheirLengthAndOpenAsVideo() throws IOException {
        String newest = write(Common.whatsAppFolder, "new.mp4", 1, 3000);
        String older = write(Common.whatsAppFolder, "old.mp4", 1, 1000);
        // The upper-case extension, the empty file and the photo are all left out, so only two
        // videos are listed.
        write(Common.whatsAppFolder, "upper.MP4", 1, 4000);
        write(Common.whatsAppFolder, "empty.mp4", 0, 5000);
        write(Common.whatsAppFolder, "photo.jpg", 1, 6000);
        // Robolectric reports a duration only for newest. 65000 ms is 65 seconds, which shows as
        // 1:05.
        ShadowMediaMetadataRetriever.addMetadata(newest, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // Offline, no ad cell is inserted, so cell 0 is the newest file.
        goOffline();
        RecyclerView grid = showPage(1);
        assertEquals("1:05", ((Button) grid.getChildAt(0).findViewById(R.id.video)).getText().toString());
        Intent intent = tap(grid, 0);
        assertEquals(List.of(newest, older), paths(intent));
        assertEquals("VIDEO_STATUS", intent.getStringExtra("TYPE"));
        assertTrue(currentPage(view(intent)) instanceof VideoView);
    }

    @Test
    public void saveCopiesIntoSavedFolderWhichListsIt() throws IOException {
        // Three bytes make the copy's length checkable. b is newer, so the list is b, the ad cell,
        // then a.
        String a = write(Common.whatsAppFolder, "a.jpg", 3, 1);
        write(Common.whatsAppFolder, "b.jpg", 1, 2);
        // Cell 2 is a, because the ad cell sits at index 1 while online.
        Intent intent = tap(showPage(0), 2);
        view(intent).findViewById(R.id.save).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        File saved = new File(Common.folder, "a.jpg");
        assertEquals(3, saved.length());
        // Page 4 lists the saved images, which now include the copy.
        assertEquals(List.of(saved.getPath()), paths(tap(showPage(4), 0)));

        // Position 1 is the ad cell with an empty path, so saving it must fail with a toast rather
        // than crash.
        intent.putExtra("position", 1);
        view(intent).findViewById(R.id.save).performClick();
        assertEquals("Could not save", ShadowToast.getTextOfLatestToast());
    }
}
