/*
 * Part of the stand-ins in stubs/ (they replace Firebase, Sprig, Intercom and the survey API, which no registry
 * serves here). Reads the seed file that gives the stand-ins their starting data: a JSON file named by the system
 * property "thrive.seed", one section per stand-in ("firestore", "auth", "storage", "remoteConfig", "survey").
 * load() switches to another file (or to none) and bumps the generation, so each stand-in starts afresh.
 */
package com.lorberia.stubs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public final class Seed {
    public static final String PROPERTY = "thrive.seed";
    private static String loadedPath;
    private static JSONObject root = new JSONObject();
    private static int generation;

    private Seed() {
    }

    /** Uses the given seed file from now on (null: no seed); every stand-in resets its state. */
    public static synchronized void load(String path) {
        if (path == null) System.clearProperty(PROPERTY);
        else System.setProperty(PROPERTY, path);
        loadedPath = null;
        generation++;
    }

    /** Changes whenever another seed is loaded; a stand-in that saw another number starts afresh. */
    public static synchronized int generation() {
        read();
        return generation;
    }

    /** The named section of the seed, or null. */
    public static synchronized Object section(String name) {
        read();
        return root.opt(name);
    }

    /** A path named in the seed, taken relative to the seed file's folder. */
    public static synchronized File file(String path) {
        File f = new File(path);
        if (f.isAbsolute() || loadedPath == null || loadedPath.isEmpty()) return f;
        return new File(new File(loadedPath).getAbsoluteFile().getParentFile(), path);
    }

    private static void read() {
        String path = System.getProperty(PROPERTY, "");
        if (path.equals(loadedPath)) return;
        loadedPath = path;
        generation++;
        try {
            root = path.isEmpty() ? new JSONObject()
                    : new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the seed file " + path, e);
        }
    }
}
