/*
 * Checks that YouTubePlayer loads the URL from its "link" extra in its WebView and turns
 * JavaScript on.
 */
package com.evvavo.ashabhoslehitsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerTest {

    @Test
    public void loadsTheLinkWithJavaScriptOn() {
        // setup() runs onCreate, which loads the URL at once, so no looper idle is needed before
        // the checks.
        YouTubePlayer player = Robolectric.buildActivity(YouTubePlayer.class,
                new Intent().putExtra("link", "https://youtu.be/c1")).setup().get();
        WebView webView = player.findViewById(R.id.webView);

        assertEquals("https://youtu.be/c1", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
