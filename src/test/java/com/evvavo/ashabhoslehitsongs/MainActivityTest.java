/*
 * Runs MainActivity against the same JSON database. The tests check that it is the launcher, that
 * it fills each row with the right count and that tapping a song or an app opens the right screen.
 * They also check that a destroyed launcher gets no data.
 */
package com.evvavo.ashabhoslehitsongs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Tall enough for all three rows of the vertical list.
@Config(qualifiers = "h800dp")
public class MainActivityTest {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.player";
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ChildSongsActivityTest.useTestDatabase();
        // The database delivery is posted to the main looper, so the lists are filled only after
        // this idle().
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * Gives null when the click starts nothing, so callers depend on the row being laid out and
     * routed.
     */
    private Intent tap(int id, int position) {
        list(id).findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void isTheLauncherAndShowsEveryUploadInBothSongListsAndTheAppsAlone() {
        // The launch intent comes from the manifest, so this checks that MainActivity is declared
        // as the launcher.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        RecyclerView vertical = list(R.id.recyclerViewVerticalAllSongs);

        // All 3 uploads fill both song lists, but only the one of type "app" fills the apps row.
        assertEquals(3, vertical.getAdapter().getItemCount());
        assertEquals("Dum Maro Dum", ChildSongsActivityTest.nameAt(vertical, 0));
        assertEquals("Piya Tu", ChildSongsActivityTest.nameAt(vertical, 2));
        assertEquals(3, list(R.id.recyclerViewHorizontalAllSongs).getAdapter().getItemCount());
        assertEquals(1, list(R.id.recyclerViewAllApps).getAdapter().getItemCount());
    }

    @Test
    public void aSongTapOpensItsVideosAndAnAppTapItsStorePage() {
        Intent song = tap(R.id.recyclerViewVerticalAllSongs, 0);
        assertEquals(ChildSongsActivity.class.getName(), song.getComponent().getClassName());
        assertEquals("k1", song.getStringExtra("key"));

        // Position 1 in both song lists is the app upload. Tapping it, like tapping the apps row's
        // only item, must open that app's store page.
        for (Intent app : new Intent[] {tap(R.id.recyclerViewVerticalAllSongs, 1),
                tap(R.id.recyclerViewHorizontalAllSongs, 1), tap(R.id.recyclerViewAllApps, 0)}) {
            assertEquals(Intent.ACTION_VIEW, app.getAction());
            assertEquals(STORE_PAGE, app.getDataString());
        }
    }

    @Test
    public void aDestroyedLauncherGetsNoMoreData() {
        // Destroyed before idling, so the delivery finds no listener and mUploads stays empty.
        MainActivity destroyed = Robolectric.buildActivity(MainActivity.class).create().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, destroyed.mUploads.size());
    }
}
