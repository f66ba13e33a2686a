/*
 * Lists the ChildSong records under the Firebase "AshaChild" node whose key matches the launching
 * intent's "key" extra, and opens YouTubePlayer with a record's video link when it is tapped. A
 * progress dialog stays up until the first data or error callback. A banner ad loads once in
 * onCreate, while the interstitial is rebuilt in several lifecycle methods and, if it has loaded
 * by tap time, is shown before the player starts. The Firebase listener that getData adds stays
 * registered until onDestroy removes it.
 */
package com.evvavo.ashabhoslehitsongs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evvavo.ashabhoslehitsongs.model.ChildSong;

import java.util.ArrayList;

public class ChildSongsActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    String key;
    ProgressDialog mProgressDialog;
    ArrayList<ChildSong> mChildSongs;
    RecyclerView mRecyclerView;
    private DatabaseReference mDatabaseReference;
    ValueEventListener mValueEventListener;
    private AdView mAdView;
    ChildSongsAdapter mChildSongsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_songs);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // On a first launch, onCreate, onStart and onResume each build and load a new
        // interstitial, so three requests go out and only the one made in onResume stays in
        // mInterstitialAd for later taps.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        Intent intent = getIntent();
        // If the extra is absent, key is null. getKey().equals(null) is then false for every entry,
        // so the list stays empty.
        key = intent.getStringExtra("key");
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("Please wait");
        mProgressDialog.show();
        mChildSongs = new ArrayList<>();
        mRecyclerView = findViewById(R.id.recyclerViewVerticalChildSongs);
        mDatabaseReference = FirebaseDatabase.getInstance().getReference("AshaChild");
        // getData runs before mChildSongsAdapter is assigned below, so this works only as long as
        // onDataChange is delivered after onCreate returns, since it calls notifyDataSetChanged on
        // that field.
        getData();
         // The adapter gets the same list object that onDataChange clears and refills, so
         // notifyDataSetChanged alone is enough to show new data.
         mChildSongsAdapter = new ChildSongsAdapter(this, mChildSongs, new ClickListener() {
            @Override
            public void onPositionClicked(String link) {
                // Declared final so the AdListener below can start it from onAdClosed.
                final Intent intent = new Intent(ChildSongsActivity.this, YouTubePlayer.class);
                intent.putExtra("link",link);
                // When an ad is ready it is shown, and the player starts only in onAdClosed after
                // the user dismisses it. When no ad has loaded, the player starts at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdClosed() {
                            startActivity(intent);
                        }

                        @Override
                        public void onAdClicked() {

                        }
                    });
                }else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    startActivity(intent);
                }
            }

            // ChildSongsAdapter reports taps only through onPositionClicked, so this stays empty.
            @Override
            public void onPositionClickedApp(String text, String tag) {

            }
        });
         mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
         mRecyclerView.setAdapter(mChildSongsAdapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void getData() {
        // addValueEventListener stays registered until onDestroy. It runs again with the full node
        // every time anything under "AshaChild" changes, so the list starts over.
        mValueEventListener = mDatabaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first keeps a repeated callback from appending duplicates of entries
                // already listed.
                mChildSongs.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                    ChildSong childSong = dataSnapshot.getValue(ChildSong.class);
                    // The child's key is the receiver, so a child whose value has no key throws
                    // here.
                    if (childSong.getKey().equals(key)){
                        mChildSongs.add(childSong);
                    }
                }
                // Later updates also reach dismiss, which has no effect once the dialog is gone.
                mChildSongsAdapter.notifyDataSetChanged();

                mProgressDialog.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a cancelled read, for example one denied by database rules, the dialog closes
                // and the error text is shown, and the list keeps whatever it already held.
                mProgressDialog.dismiss();
                Toast.makeText(ChildSongsActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removal needs the same listener object that addValueEventListener returned, which is why
        // getData keeps it in a field. Without this, the callback would keep firing into a
        // destroyed activity.
        mDatabaseReference.removeEventListener(mValueEventListener);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        // onRestart is followed by onStart and onResume, which replace the interstitial again, so
        // after returning from the player the onResume instance is the one kept. A tap made before
        // it finishes loading skips the ad.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        super.onRestart();
    }

    @Override
    protected void onStart() {
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        super.onStart();
    }

    @Override
    protected void onResume() {
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        super.onResume();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        // Runs when an activity started with a shared-element transition returns to this one, and
        // it too swaps in a new, unloaded interstitial.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        super.onActivityReenter(resultCode, data);
    }
}
