package app.backup;

/**
 * Mutable holder for one media item's path, MIME type, pixel size and byte size; each field stays
 * null or zero until its setter runs. As a point of a trend curve (BillTrendCurveView) it holds the
 * x-axis label, the tooltip text and the point's value (maxValue) above its floor (minValue).
 */
public class TrendEntry {
    private String path;
    private String mimeType;
    private int width;
    private int height;
    private long size;
    private String axisLabel;
    private String tooltip;
    private float maxValue;
    private float minValue;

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

    public String getAxisLabel() {
        return axisLabel;
    }

    public String getTooltip() {
        return tooltip;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setAxisLabel(String axisLabel) {
        this.axisLabel = axisLabel;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

}
