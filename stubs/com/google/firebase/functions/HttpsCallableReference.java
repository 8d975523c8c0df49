/*
 * Stand-in for Cloud Functions' HttpsCallableReference (firebase-functions is not served here):
 * call() runs the named callable of Callables on the calling thread and returns its finished Task;
 * the work never takes long, so the timeout is only kept.
 */
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

public class HttpsCallableReference {
    private final String name;
    private long timeoutMillis = 70_000L;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public void setTimeout(long timeout, TimeUnit units) {
        timeoutMillis = units.toMillis(timeout);
    }

    public Task<HttpsCallableResult> call(Object data) {
        try {
            return Tasks.forResult(new HttpsCallableResult(Callables.call(name, data)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
