/*
 * Stand-in for Cloud Firestore's @Exclude (Firestore is not served here): a getter, setter or field
 * marked with it is left out when objects are written to or read from the in-memory store.
 */
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Exclude {
}
