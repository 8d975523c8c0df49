package com.lorberia.thrive.helpers

import android.content.Context
import android.os.Build
import com.google.firebase.storage.FirebaseStorage
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.data.Result
import java.io.File
import kotlinx.coroutines.tasks.await

/**
 * Downloads meditation audio and background sounds from Firebase Storage into local files.
 */
object FirebaseFileManger {

    private const val STORAGE_BUCKET = "gs://media-bucket.example/"

    /**
     * The cache file an audio uri is downloaded to: its last path segment in the cache folder.
     */
    fun getCacheFileFromUri(uri: String): File =
        File(ThriveApplication.appContext.cacheDir, uri.substringAfterLast('/'))

    /**
     * A storage path becomes a full gs:// url in the media bucket; full urls stay as they are.
     */
    fun getNewAudioUri(audioUri: String): String =
        if (audioUri.startsWith("gs://")) audioUri else STORAGE_BUCKET + audioUri.trimStart('/')

    suspend fun getAudioByUri(uri: String, cacheFile: File): Result<File> {
        return try {
            FirebaseStorage.getInstance().getReferenceFromUrl(uri).getFile(cacheFile).await()
            Result.success(cacheFile)
        } catch (e: Exception) {
            // A partly written file would later count as downloaded.
            cacheFile.delete()
            Result.failed(e)
        }
    }

    /**
     * Makes sure the sound "name" is on the device as the "<name>.ogg" file PlayerService plays,
     * downloading it from storageRef when missing. Answers "done" when the file is there, else
     * "missing" (no storageRef to fetch it from) or "failed".
     */
    suspend fun getSounds(name: String, context: Context, storageRef: String): String {
        val folder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.dataDir else context.cacheDir
        val file = File(folder, "$name.ogg")
        if (file.exists()) {
            return "done"
        }
        if (storageRef.isBlank()) {
            return "missing"
        }
        return try {
            FirebaseStorage.getInstance().reference.child(storageRef).getFile(file).await()
            "done"
        } catch (e: Exception) {
            file.delete()
            "failed"
        }
    }
}
