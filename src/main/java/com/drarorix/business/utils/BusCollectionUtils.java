/*
 * Copies lists through Java serialization and tests collections for content.
 */
package com.drarorix.business.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BusCollectionUtils {

    /**
     * Round-trips the list through an in-memory object stream, so each element comes back as a
     * fresh copy. The elements must be Serializable, and on any failure an empty ArrayList is
     * returned instead of an exception.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<E>) in.readObject();
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static <E> boolean isValid(Collection<E> collection) {
        // A null collection and an empty one both give false.
        return collection != null && collection.size() != 0;
    }
}
