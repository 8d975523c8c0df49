package com.lorberia.thrive.start;

import com.ixlatro.server.SurveyServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start here: Robolectric is the host. Runs the manifest's Application and its launcher activity with the
 * stand-ins loaded from a seed file, then the steps of a steps file (see README.md).
 * Usage: Start SEED_FILE STEPS_FILE [OUTPUT_DIR]
 */
public final class Start {
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: Start SEED_FILE STEPS_FILE [OUTPUT_DIR]");
            System.exit(2);
        }
        System.setProperty("thrive.seed", new java.io.File(args[0]).getAbsolutePath());
        System.setProperty("thrive.steps", new java.io.File(args[1]).getAbsolutePath());
        System.setProperty("robolectric.bindRealServices", "true");
        System.setProperty("thrive.out", args.length > 2 ? args[2] : "target/start");
        Driver.startServers();
        System.out.println("survey API: " + System.getProperty(SurveyServer.URL_PROPERTY));
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
