/*
 * Shows the "Asha" node of the database in three scrolling lists. onCreate builds the lists, then
 * getData registers a listener that refills them on each delivery and notifies the adapters. Every
 * upload goes into mUploads, which backs both song rows. Uploads whose type is "app" also go into
 * mApps, which backs the apps row. All three adapters share one ClickListener: a "SONG" click
 * opens ChildSongsActivity with the upload's key, and any other click opens the Play Store page
 * for the given name.
 */
package com.evvavo.ashabhoslehitsongs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evvavo.ashabhoslehitsongs.model.Upload;

import java.util.ArrayList;

/**
 * The launcher. Shows the "Asha" uploads in a horizontal row, the "app" uploads in a second row and
 * every upload in a vertical list. A song opens ChildSongsActivity with its key; an app opens its
 * store page.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Every child of "Asha" in delivery order, given to both song adapters; it is cleared and
     * refilled on each delivery.
     */
    ArrayList<Upload> mUploads;
    /**
     * Only the uploads whose type is exactly "app", given to the apps adapter.
     */
    ArrayList<Upload> mApps;
    AllSongsHorizontelAdapter mAllSongsHorizontelAdapter;
    allSongsVerticalAdapter mAllSongsVerticalAdapter;
    AllAppsAdapter mAllAppsAdapter;
    private DatabaseReference mDatabaseReference;
    private ValueEventListener mValueEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mUploads = new ArrayList<>();
        mApps = new ArrayList<>();
        // One instance serves all three adapters, so a change here affects every row.
        ClickListener listener = new ClickListener() {
            // Only AllAppsAdapter calls this, with the app's name.
            @Override
            public void onPositionClicked(String name) {
                openStorePage(name);
            }

            // "SONG" comes with the upload's key, "APP" with the app's name.
            @Override
            public void onPositionClickedApp(String text, String tag) {
                // Any tag other than "SONG" is handled as an app, so a new tag value would open a
                // store page.
                if (tag.equals("SONG")) {
                    Intent intent = new Intent(MainActivity.this, ChildSongsActivity.class);
                    intent.putExtra("key", text);
                    startActivity(intent);
                } else {
                    openStorePage(text);
                }
            }
        };
        // The adapters must exist before getData registers the listener, because onDataChange
        // notifies all three.
        mAllSongsHorizontelAdapter = new AllSongsHorizontelAdapter(this, mUploads, listener);
        mAllAppsAdapter = new AllAppsAdapter(this, mApps, listener);
        mAllSongsVerticalAdapter = new allSongsVerticalAdapter(this, mUploads, listener);
        showList(R.id.recyclerViewHorizontalAllSongs, LinearLayoutManager.HORIZONTAL, mAllSongsHorizontelAdapter);
        showList(R.id.recyclerViewAllApps, LinearLayoutManager.HORIZONTAL, mAllAppsAdapter);
        showList(R.id.recyclerViewVerticalAllSongs, LinearLayoutManager.VERTICAL, mAllSongsVerticalAdapter);
        // getData and onDestroy both use this reference, so it must be set before getData runs.
        mDatabaseReference = FirebaseDatabase.getInstance().getReference("Asha");
        getData();
    }

    /**
     * The false argument keeps the layout from being reversed, so the first list item is at the
     * start of the row.
     */
    private void showList(int id, int orientation, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        recyclerView.setAdapter(adapter);
    }

    private void openStorePage(String name) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + name)));
    }

    private void getData() {
        // The returned listener is kept so onDestroy can detach this exact instance.
        mValueEventListener = mDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The listener gets the whole node again on every change, so the lists start over.
                mUploads.clear();
                mApps.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    Upload upload = dataSnapshot.getValue(Upload.class);
                    mUploads.add(upload);
                    // Putting the literal first makes a missing type count as not an app. With
                    // three uploads where one is "app", both song lists get 3 items and the apps
                    // list gets 1.
                    if ("app".equals(upload.getType())) {
                        mApps.add(upload);
                    }
                }
                // The adapters are notified only after the loop, so each row redraws once per
                // delivery.
                mAllSongsHorizontelAdapter.notifyDataSetChanged();
                mAllAppsAdapter.notifyDataSetChanged();
                mAllSongsVerticalAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A failed read leaves the lists as they were and shows the error text as a long
                // toast.
                Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener registered in onCreate, so later deliveries don't reach a
        // destroyed screen.
        mDatabaseReference.removeEventListener(mValueEventListener);
        super.onDestroy();
    }
}
