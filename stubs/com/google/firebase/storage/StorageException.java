/*
 * Stand-in for Cloud Storage's StorageException (firebase-storage is not served here): why a
 * download failed, e.g. "Object does not exist at location." for a file that is not served.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {

    StorageException(String message, Throwable cause) {
        super(message, cause);
    }

    static StorageException notFound() {
        return new StorageException("Object does not exist at location.", null);
    }
}
