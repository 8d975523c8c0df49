/*
 * Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage is not served here):
 * serves files from a local folder. The folder is named by the seed file (system property
 * "thrive.seed", com.lorberia.stubs.Seed), section "storage", relative to the seed file's folder:
 *
 *   {"storage": "media"}
 *
 * A reference "a/b.mp3" (or "gs://<any bucket>/a/b.mp3") is the file media/a/b.mp3. Without a
 * "storage" section no file exists.
 */
package com.google.firebase.storage;

import com.lorberia.stubs.Seed;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        if (fullUrl == null || !fullUrl.startsWith("gs://")) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        String rest = fullUrl.substring("gs://".length());
        int slash = rest.indexOf('/');
        return new StorageReference(this, slash < 0 ? "" : rest.substring(slash + 1));
    }

    /** The served file of a storage path, or null when no folder is named by the seed. */
    File file(String path) {
        Object folder = Seed.section("storage");
        if (!(folder instanceof String)) return null;
        return new File(Seed.file((String) folder), path);
    }
}
