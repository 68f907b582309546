package app.backup;

import android.annotation.SuppressLint;
import android.location.GnssStatus;
import android.location.GpsStatus;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.FloatRange;

/**
 * A class representing the GNSS satellites status.
 * <p>
 * {@link #wrapGnssStatus} 包装系统 {@link GnssStatus}，{@link #wrapGpsStatus} 包装系统 {@link GpsStatus}。
 */

public abstract class SatelliteStatus {

    /**
     * Source-only marker annotation restricted to library use.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface LibraryRestricted {
    }

    /**
     * Returns the number of satellites.
     */
    @IntRange(from = 0)
    public abstract int getSatelliteCount();

    /**
     * Returns the {@link SatelliteStatus} wrapped from the given system {@link GnssStatus}.
     */
    @RequiresApi(24)
    @NonNull
    public static SatelliteStatus wrapGnssStatus(@NonNull GnssStatus gnssStatus) {
        // Uses GnssStatus, which needs API 24 as the annotation states. On older devices, use
        // wrapGpsStatus instead.
        return new app.backup.GnssStatusWrapper(gnssStatus);
    }

    /**
     * Returns the {@link SatelliteStatus} wrapped from the given system
     * {@link GpsStatus}.
     */
    @SuppressLint("ReferencesDeprecated")
    @NonNull
    public static SatelliteStatus wrapGpsStatus(@NonNull GpsStatus gpsStatus) {
        // Wraps the deprecated GpsStatus; the lint suppression only covers referencing that
        // deprecated type in the signature.
        return new app.backup.GpsStatusWrapper(gpsStatus);
    }

    /**
     * A callback class to monitor GNSS satellites events.
     */
    public abstract static class Callback2 {

        /**
         * Called when the GNSS system has started.
         */
        public void onStarted() {
        }

        /**
         * Called when the GNSS system has stopped.
         */
        public void onStopped() {
        }

        /**
         * Called when the GNSS system has received its first fix since starting.
         *
         * @param ttffMillis the time from start to first fix in milliseconds.
         */
        public void onFirstFix(@IntRange(from = 0) int ttffMillis) {
        }

        /**
         * Called when the GNSS system reports the current status of satellites.
         *
         * @param status the current status of all satellites.
         */
        public void onSatelliteStatusChanged(@NonNull SatelliteStatus status) {
        }
    }

    /**
     * Returns the PRN (1..200) of the satellite at a given index.
     */
    @IntRange(from = 1, to = 200)
    public abstract int getSvid(@IntRange(from = 0) int index);

    /**
     * Returns the constellation type of the satellite at a given index.
     *
     * @see GnssStatus#CONSTELLATION_UNKNOWN
     * @see GnssStatus#CONSTELLATION_GPS
     * @see GnssStatus#CONSTELLATION_SBAS
     * @see GnssStatus#CONSTELLATION_GLONASS
     * @see GnssStatus#CONSTELLATION_QZSS
     * @see GnssStatus#CONSTELLATION_BEIDOU
     * @see GnssStatus#CONSTELLATION_GALILEO
     * @see GnssStatus#CONSTELLATION_IRNSS
     */
    public abstract int getConstellationType(@IntRange(from = 0) int index);

    /**
     * These copy the GnssStatus values, so a type returned by getConstellationType can be compared
     * against either set. They are compile-time constants that get inlined into this class. For
     * that reason, reading them does not touch GnssStatus at runtime, even on devices older than
     * the API that introduced it. That is also why the InlinedApi warning is suppressed here.
     */
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_UNKNOWN = GnssStatus.CONSTELLATION_UNKNOWN;
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_GPS = GnssStatus.CONSTELLATION_GPS;
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_SBAS = GnssStatus.CONSTELLATION_SBAS;
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_GLONASS = GnssStatus.CONSTELLATION_GLONASS;
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_QZSS = GnssStatus.CONSTELLATION_QZSS;
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_BEIDOU = GnssStatus.CONSTELLATION_BEIDOU;
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_GALILEO = GnssStatus.CONSTELLATION_GALILEO;
    /**
     * The same inlining applies to constellation constants added at later platform levels than the
     * others.
     */
    @SuppressLint("InlinedApi")
    public static final int CONSTELLATION_IRNSS = GnssStatus.CONSTELLATION_IRNSS;

    /**
     * Returns the carrier-to-noise density in dB-Hz (0-63) of the signal
     * received from the satellite at a given index.
     */
    @FloatRange(from = 0, to = 63)
    public abstract float getCn0DbHz(@IntRange(from = 0) int index);

    /**
     * Returns the elevation in degrees (-90 to 90) of the satellite at a given index.
     */
    @FloatRange(from = -90, to = 90)
    public abstract float getElevationDegrees(@IntRange(from = 0) int index);

    /**
     * Returns the azimuth in degrees (0-360) of the satellite at a given index.
     */
    @FloatRange(from = 0, to = 360)
    public abstract float getAzimuthDegrees(@IntRange(from = 0) int index);

    /**
     * Returns true if the satellite at a given index has ephemeris data.
     */
    public abstract boolean hasEphemerisData(@IntRange(from = 0) int index);

    /**
     * Returns true if the satellite at a given index has almanac data.
     */
    public abstract boolean hasAlmanacData(@IntRange(from = 0) int index);

    /**
     * Returns true if the satellite at a given index was used to compute
     * the most recent GNSS fix.
     */
    public abstract boolean usedInFix(@IntRange(from = 0) int index);

    /**
     * Returns {@code true} if {@link #getCarrierFrequencyHz(int)} is available for the given
     * {@code index}, {@code false} otherwise.
     */
    public abstract boolean hasCarrierFrequency(@IntRange(from = 0) int index);

    /**
     * Returns the carrier frequency of the tracked signal.
     *
     * <p>This value is only available if {@link #hasCarrierFrequency(int)} is {@code true}.
     *
     * <p>The value is in hertz.
     */
    @FloatRange(from = 0)
    public abstract float getCarrierFrequencyHz(@IntRange(from = 0) int satelliteIndex);

    /**
     * Returns {@code true} if {@link #getBasebandCn0DbHz(int)} is available for the given {@code
     * index}, {@code false} otherwise.
     */
    public abstract boolean hasBasebandCn0(@IntRange(from = 0) int index);

    /**
     * Returns the baseband carrier-to-noise density in dB-Hz (0-63) of the signal
     * received from the satellite at a given index.
     *
     * <p>This measurement is only available if {@link #hasBasebandCn0(int)} is {@code true}.
     *
     * <p>The value is guaranteed to be in the range of [0, 63].
     */
    @FloatRange(from = 0, to = 63)
    public abstract float getBasebandCn0DbHz(@IntRange(from = 0) int index);
}
