package app.backup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.Metadata;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionSystemProperties;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0 \n\0\n\u0002\u0010\u001e\n\0\n\u0002\u0010\u0011\n\0\n\u0002\u0010\u001c\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\u001a#\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0003H\0\u00a2\u0006\u0002\u0010\u0004\u001a\u001e\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0005H\0\u001a\u001e\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0006H\0\u001a,\u0010\u0007\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u00052\f\u0010\b\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0005H\0\u001a\u0018\u0010\t\u001a\u00020\n\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0001H\u0002\u00a8\u0006\u000b" , d2 = {"convertToSetForSetOperation" , "" , "T" , "" , "([Ljava/lang/Object;)Ljava/util/Collection;" , "" , "Lkotlin/sequences/Sequence;" , "convertToSetForSetOperationWith" , "source" , "safeToConvertToSet" , "" , "kotlin-stdlib"} , k=2 , mv={1, 6, 0} , xi=48)
public final class SetConversionKt {
    @NonNull
    public static final <T> Collection<T> arrayToCollection ( @NonNull final T[] array ) {
        Intrinsics.checkNotNullParameter ( array , "<this>" );
        return CollectionSystemProperties.brittleContainsOptimizationEnabled ? ArraysKt.toHashSet ( array ) : ArraysKt.asList ( array );
    }

    @NonNull
    public static final <T> Collection<T> iterableToCollection ( @NonNull final Iterable<? extends T> iterable ) {
        Intrinsics.checkNotNullParameter ( iterable , "<this>" );
        if ( iterable instanceof Set ) {
            return (Collection) iterable;
        }

        if ( iterable instanceof Collection ) {
            final Collection collection = (Collection) iterable;
            Collection result = null;
            if ( isLargeArrayList ( collection ) ) {
                result = CollectionsKt.toHashSet ( iterable );
            }

            if ( result != null ) {
                return result;
            }

            return (Collection) iterable;
        }

        Collection converted;
        if ( CollectionSystemProperties.brittleContainsOptimizationEnabled ) {
            converted = CollectionsKt.toHashSet ( iterable );
        }
        else {
            converted = CollectionsKt.toList ( iterable );
        }

        return converted;
    }

    private static final <T> boolean isLargeArrayList ( final Collection<? extends T> collection ) {
        return CollectionSystemProperties.brittleContainsOptimizationEnabled && collection.size () > 2 && collection instanceof ArrayList;
    }

    @NonNull
    public static final <T> Collection<T> sequenceToCollection ( @NonNull final Sequence<? extends T> sequence ) {
        Intrinsics.checkNotNullParameter ( sequence , "<this>" );
        return CollectionSystemProperties.brittleContainsOptimizationEnabled ? SequencesKt.toHashSet ( sequence ) : SequencesKt.toList ( sequence );
    }

    @NonNull
    public static final <T> Collection<T> toSetForOperation ( @NonNull final Iterable<? extends T> iterable , @NonNull final Iterable<? extends T> source ) {
        Intrinsics.checkNotNullParameter ( iterable , "<this>" );
        Intrinsics.checkNotNullParameter ( source , "source" );
        if ( iterable instanceof Set ) {
            return (Collection) iterable;
        }

        if ( iterable instanceof Collection ) {
            final Collection collection = (Collection) iterable;
            Collection result = null;
            // A source with fewer than two elements gains nothing from a set copy
            if ( source instanceof Collection ) {
                if ( ( (Collection<?>) source ).size () < 2 ) {
                    return collection;
                }
            }

            if ( isLargeArrayList ( collection ) ) {
                result = CollectionsKt.toHashSet ( iterable );
            }

            if ( result == null ) {
                result = collection;
            }

            return result;
        }

        Object converted;
        if ( CollectionSystemProperties.brittleContainsOptimizationEnabled ) {
            converted = CollectionsKt.toHashSet ( iterable );
        }
        else {
            converted = CollectionsKt.toList ( iterable );
        }

        return (Collection) converted;
    }
}
