/*
 * Stands for an all-time chart range: every AllTimeSpec equals every other and all share the
 * class-based hash, so extra instances from the public constructor behave like INSTANCE.
 */
package app.backup;

public final class AllTimeSpec extends ChartSpec {
    @Override
    public AllTimeSpec getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof AllTimeSpec;
    }

    public static final AllTimeSpec INSTANCE=new AllTimeSpec();

    @Deprecated
    public AllTimeSpec() {
    }

    @Override
    public int hashCode() {
        return AllTimeSpec.class.hashCode();
    }
}
