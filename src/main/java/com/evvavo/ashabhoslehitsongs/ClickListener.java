/*
 * Callbacks that adapters use to report a tapped row: one string, or a text with a tag.
 */
package com.evvavo.ashabhoslehitsongs;

public interface ClickListener {
    void onPositionClicked(String videoLinkString);
    void onPositionClickedApp(String text,String tag);
}
