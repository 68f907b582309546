package app.backup;

/**
 * A chart's time span; each span is one shared instance (AllTimeSpec.INSTANCE).
 */
public abstract class ChartSpec {

    public abstract ChartSpec getInstance();
}
