package app.backup;

import kotlin.Metadata;

@Metadata(
        d1 = {"\u0000\b\n\u0000\n\u0002\u0010\u0001\n\u0000\u001a\b\u0010\u0000\u001a\u00020\u0001H\u0002\u00a8\u0006\u0002"},
        d2 = {"notSupportedError", "", "kotlin-stdlib"},
        k = 2,
        mv = {1, 6, 0},
        xi = 48
)
public final class UnsupportedReferenceKt {
    public static final Void unsupported() {
        return notSupportedError();
    }

    private static final Void notSupportedError() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }
}
