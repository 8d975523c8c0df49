/*
 * Stand-in for Cloud Firestore's FieldValue (Firestore is not served here): markers the in-memory
 * store carries out when writing: delete() removes the field, serverTimestamp() stores the time of
 * the write, arrayUnion(...) adds the elements that the array does not hold yet.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldValue {
    enum Kind { DELETE, SERVER_TIMESTAMP, ARRAY_UNION }

    final Kind kind;
    final List<Object> elements;

    private FieldValue(Kind kind, List<Object> elements) {
        this.kind = kind;
        this.elements = elements;
    }

    public static FieldValue delete() {
        return new FieldValue(Kind.DELETE, Collections.emptyList());
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue(Kind.SERVER_TIMESTAMP, Collections.emptyList());
    }

    public static FieldValue arrayUnion(Object... elements) {
        List<Object> stored = new ArrayList<>();
        for (Object element : elements) stored.add(Mapper.serialize(element));
        return new FieldValue(Kind.ARRAY_UNION, stored);
    }
}
