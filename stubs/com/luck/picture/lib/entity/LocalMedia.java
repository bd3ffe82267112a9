// Stand-in for PictureSelector's LocalMedia.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /**
     * Returns the given path as is; in the library this value is set only after compression.
     */
    public String getCompressPath() {
        return path;
    }
}
