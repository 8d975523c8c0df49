/*
 * Stand-in for Cloud Storage's StorageReference (firebase-storage is not served here): a path in the
 * served folder (see FirebaseStorage). downloadUrl gives the file:// Uri of the file, getFile() copies
 * it to a local file; both fail with StorageException when the file does not exist.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public Task<Uri> getDownloadUrl() {
        File file = servedFile();
        if (file == null) return Tasks.forException(StorageException.notFound());
        return Tasks.forResult(Uri.fromFile(file));
    }

    public FileDownloadTask getFile(File destinationFile) {
        File file = servedFile();
        if (file == null) return new FileDownloadTask(Tasks.forException(StorageException.notFound()));
        try {
            File parent = destinationFile.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            Files.copy(file.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.forException(new StorageException("An unknown error occurred, please check the HTTP result code and inner exception for server response.", e)));
        }
    }

    private File servedFile() {
        File file = path.isEmpty() ? null : storage.file(path);
        return file != null && file.isFile() ? file : null;
    }
}
