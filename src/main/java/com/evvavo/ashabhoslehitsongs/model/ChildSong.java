package com.evvavo.ashabhoslehitsongs.model;

/**
 * One entry of the "AshaChild" node: a video of the song whose Upload has the same key.
 */
public class ChildSong {
    private String key;
    private String name;
    /**
     * The database fills fields by name, so renaming image_link or videoLink loses its value.
     */
    private String image_link;
    private String videoLink;

    // Firebase fills a new instance by field name, so a no-arg constructor is required.
    public ChildSong() {
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getImage_link() {
        return image_link;
    }

    public String getVideoLink() {
        return videoLink;
    }
}
