package com.lorberia.thrive.helpers;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.lorberia.thrive.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns Firestore snapshots into model objects and copies each document's id into the model's id.
 * Prefer data.repository.FirebaseResponseParser.
 */
public class FirebaseResponseParserDeprecated {

    private FirebaseResponseParserDeprecated() {
    }

    /**
     * Every document of the query, in order. A null snapshot gives an empty list.
     */
    public static <T> List<T> parseResponse(QuerySnapshot querySnapshot, Class<T> responseClass) {
        List<T> result = new ArrayList<>();
        if (querySnapshot == null) {
            return result;
        }
        for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
            T model = parseResponse(documentSnapshot, responseClass);
            if (model != null) {
                result.add(model);
            }
        }
        return result;
    }

    /**
     * The document as an object, or null when the snapshot is null or the document does not exist.
     */
    public static <T> T parseResponse(DocumentSnapshot documentSnapshot, Class<T> responseClass) {
        if (documentSnapshot == null) {
            return null;
        }
        T model = documentSnapshot.toObject(responseClass);
        if (model instanceof BaseModel) {
            ((BaseModel) model).setId(documentSnapshot.getId());
        }
        return model;
    }
}
