package com.melvetro.sbookkeeping.event;

/**
 * Posted when SingleCropActivity saved a cropped image: its path and the CropConfig's fromType.
 */
public class CropFinishEvent {
    public String cropPath;
    public int fromType;

    public CropFinishEvent(String cropPath, int fromType) {
        this.cropPath = cropPath;
        this.fromType = fromType;
    }
}
