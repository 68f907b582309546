package app.backup;
import kotlin.Metadata;
import kotlin.SinceKotlin;

/**
 * kotlin/math/MathKt 中 E、PI 注解的占位方法
 */
@Metadata(
        d1 = "\0\n\n\0\n\u0002\u0010\u0006\n\u0002\b\u0005\"\u0016\u0010\0\u001a\u00020\u00018\u0006X\u0087T\u00a2\u0006\b\n\0\u0012\u0004\b\u0002\u0010\u0003\"\u0016\u0010\u0004\u001a\u00020\u00018\u0006X\u0087T\u00a2\u0006\b\n\0\u0012\u0004\b\u0005\u0010\u0003\u00a8\u0006\u0006",
        d2 = {"E", "", "getE$annotations", "()V", "PI", "getPI$annotations", "kotlin-stdlib"},
        k = 5,
        mv = {1, 6, 0},
        xi = 49,
        xs = "kotlin/math/MathKt"
)
public class MathCompatKt {
    @SinceKotlin(
            version = "1.2"
    )
    public static void getE$annotations() {
    }
    @SinceKotlin(
            version = "1.2"
    )
    public static void getPI$annotations() {
    }
}
