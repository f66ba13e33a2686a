package com.evvavo.ashabhoslehitsongs.model;

/**
 * One entry of the "Asha" node: an image (url) with a name, and a type of "app" or "song". For an
 * app the name is its store id; for a song the key names its ChildSong entries.
 */
public class Upload {
    /**
     * The database fills fields by name, so a renamed field stays null.
     */
    private String name;
    private String url;
    /**
     * Only "app" is checked; any other or missing type is treated as a song.
     */
    private String type;
    private String key;

    // Firebase fills a new instance by field name, so a no-arg constructor is required.
    public Upload() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }
}
