/*
 * Runs ChildSongsActivity against the JSON database in the test resources. The tests check which
 * videos are listed for a key and what happens with no key or an unreadable file. They also check
 * that a second delivery doesn't duplicate rows and that a destroyed screen gets no data. The last
 * test checks that tapping a video starts YouTubePlayer only after the posted ad events have run.
 */
package com.evvavo.ashabhoslehitsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ChildSongsActivityTest {

    /** Points the database at src/test/resources/database.json and gives Picasso its context. */
    static void useTestDatabase() throws Exception {
        // The database reads this property each time it delivers data, not when a reference is
        // made, so a test can still change it before the activity starts.
        System.setProperty("firebase.database.file",
                new File(ChildSongsActivityTest.class.getResource("/database.json").toURI()).getPath());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Before
    public void setUp() throws Exception {
        useTestDatabase();
    }

    /**
     * setup() runs create, start and resume. Deliveries are posted to the main looper, so idle()
     * must run before the list holds any data.
     */
    private ChildSongsActivity start(Intent intent) {
        ChildSongsActivity activity = Robolectric.buildActivity(ChildSongsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that isn't laid out, so the asked
     * position must be on screen.
     */
    static String nameAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.songNameVerticalAllsongs)).getText().toString();
    }

    @Test
    public void listsTheVideosOfItsKeyInKeyOrder() {
        // The test data has two videos for "k1", expected in this order.
        ChildSongsActivity activity = start(new Intent().putExtra("key", "k1"));
        RecyclerView list = activity.findViewById(R.id.recyclerViewVerticalChildSongs);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Dum Maro Dum", nameAt(list, 0));
        assertEquals("Dum Maro Dum (live)", nameAt(list, 1));
        // A dialog was created on this screen, and it must be closed once the data has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutKeyTheListStaysEmpty() {
        // With no "key" extra, no video matches, and the list must stay empty rather than fail.
        ChildSongsActivity activity = start(new Intent());
        RecyclerView list = activity.findViewById(R.id.recyclerViewVerticalChildSongs);

        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aMissingDatabaseFileShowsTheErrorAsToast() {
        // This is set after setUp but before delivery, so the read fails. The error text includes
        // the path, and it must reach a toast while the dialog still closes.
        System.setProperty("firebase.database.file", "/nonexistent/database.json");
        start(new Intent().putExtra("key", "k1"));

        assertTrue(ShadowToast.getTextOfLatestToast().contains("/nonexistent/database.json"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSecondDeliveryShowsEachVideoOnce() {
        ChildSongsActivity activity = start(new Intent().putExtra("key", "k1"));
        // Registers the activity's own listener a second time, so onDataChange runs twice. A size
        // of 2, not 4, shows the list is cleared before it is refilled.
        FirebaseDatabase.getInstance().getReference("AshaChild").addValueEventListener(activity.mValueEventListener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.mChildSongs.size());
    }

    @Test
    public void aDestroyedScreenGetsNoMoreData() {
        // Destroying before the looper runs removes the listener, so the posted delivery is
        // dropped and the list stays empty.
        ChildSongsActivity activity = Robolectric.buildActivity(ChildSongsActivity.class,
                new Intent().putExtra("key", "k1")).create().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.mChildSongs.size());
    }

    @Test
    public void aTappedVideoOpensThePlayerOnceTheLoadedInterstitialCloses() {
        ChildSongsActivity activity = start(new Intent().putExtra("key", "k2"));
        RecyclerView list = activity.findViewById(R.id.recyclerViewVerticalChildSongs);

        // The ad's load and close are both posted to the main looper, so no activity can start
        // until the looper idles.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayer.class.getName(), started.getComponent().getClassName());
        // The first "k2" video's link is passed on as the "link" extra.
        assertEquals("https://youtu.be/c2", started.getStringExtra("link"));
    }
}
