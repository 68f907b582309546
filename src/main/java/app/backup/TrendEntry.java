package app.backup;

/**
 * Mutable holder for one media item's path, MIME type, pixel size and byte size; each field stays
 * null or zero until its setter runs.
 */
public class TrendEntry {
    private String path;
    private String mimeType;
    private int width;
    private int height;
    private long size;

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public long getSize() {
        return size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSize(long size) {
        this.size = size;
    }

}
