package app.backup;
import kotlin.Metadata;

@Metadata(mv = { 1, 6, 0 }, k = 2, xi = 48, d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0*\f\b\0\u0010\0\"\u00020\u00012\u00020\u0001\u00a8\u0006\u0002", d2 = { "Serializable", "Ljava/io/Serializable;", "kotlin-stdlib" })
public final class StubsKt {
    
    public static void doNothing() {
    }
}
