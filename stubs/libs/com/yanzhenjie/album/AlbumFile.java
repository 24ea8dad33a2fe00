// Stand-in for Album 2.0.x AlbumFile: one image file found on the device's storage.
package com.yanzhenjie.album;

public class AlbumFile {
    private final String path;
    final String mimeType;
    final long size;
    boolean disabled;

    AlbumFile(String path, String mimeType, long size) {
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlbumFile && ((AlbumFile) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
