/*
 * Looks up one document in the Firestore "tasks" collection whose referenceId matches the given
 * value, converts it to a Content object and hands it to the caller's listener, or hands over null
 * when nothing matches. A single lazily created instance serves every caller and is also the
 * failure listener, so a failed query is only logged and the caller is never called back.
 */
package com.lorberia.thrive.store.content;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Content;

public class ContentStore implements OnFailureListener {

  private static ContentStore instance = null;

  private ContentStore() {
  }

  /**
   * Synchronized so that two threads calling first at the same moment cannot each create their own
   * instance.
   */
  public static synchronized ContentStore getInstance() {
    if (instance == null) {
      instance = new ContentStore();
    }
    return instance;
  }

  @Override
  public void onFailure(@NonNull Exception e) {
    CrashLogger.INSTANCE.logAndPrintException(e);
  }

  public void getContentByReferenceID(
    String referenceId,
    OnCompleteListener onCompleteListener) {

    FirebaseFirestore.getInstance().collection("tasks")
      .whereEqualTo("referenceId", referenceId).limit(1).get()
      .addOnFailureListener(this).addOnSuccessListener(queryDocumentSnapshots -> {
      //check if empty data
      if (!Utils.isEmpty(queryDocumentSnapshots)) {
        // The query is limited to one document, so index 0 is the only candidate.
        DocumentSnapshot document = queryDocumentSnapshots.getDocuments().get(0);
        Content content = document.toObject(Content.class);
        onCompleteListener.onContentFetchedListener(content);
      } else {
        // An empty answer reports null, also one served from the local cache, which only comes
        // when the server cannot be reached.
        onCompleteListener.onContentFetchedListener(null);
      }
    });
  }

  public interface OnCompleteListener {
    void onContentFetchedListener(Content content);

    void onCompleteListener();
  }
}
