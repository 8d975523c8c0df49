/*
 * Stand-in for the survey SDK's API service (com.ixlatro.androidSDK talks to it over HTTP), which is not served here.
 * A small HTTP server on the loopback address that answers the SDK's calls under /api/v1/ and keeps its data in
 * memory. start() sets the SDK's setting "ixlatro.api.url" to this server's base address (port from the system
 * property "ixlatro.server.port", default any free port).
 *
 * Starting data: the seed file's "survey" section (see com.lorberia.stubs.Seed):
 *   {"survey": {
 *      "access_id": "...",                      optional; when given, users must be created with this access id
 *      "triggers": ["event", ...],              events the service knows (all_triggers)
 *      "nocode_triggers": [{"trigger_name": "event", "trigger_activity_name": "screens.home.HomeActivity"}, ...],
 *      "surveys": {"event": {"survey": {...}, "questions": [...]}, ...}
 *   }}
 * A survey entry is the "data" object the SDK parses (GetSurveyQuestions); instead of one it may hold one per
 * language code ({"en": {...}, "de": {...}, "default": {...}}). A trigger with a survey is active for a user until the
 * user completes or dismisses that survey. Every request is recorded (received()) and printed.
 */
package com.ixlatro.server;

import com.lorberia.stubs.Seed;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class SurveyServer {
    public static final String URL_PROPERTY = "ixlatro.api.url";
    public static final String PORT_PROPERTY = "ixlatro.server.port";
    private static final String PREFIX = "/api/v1/";

    private static HttpServer server;
    private static String baseUrl;
    private static final List<String> received = new ArrayList<>();

    private static int generation = -1;
    private static String accessId;
    private static Set<String> allTriggers;
    private static JSONArray nocodeTriggers;
    private static JSONObject surveys;
    private static Map<String, User> usersByToken;
    private static Map<String, User> usersByExternalId;

    private SurveyServer() {
    }

    private static final class User {
        final String externalId;
        final String token = UUID.randomUUID().toString();
        final Map<String, String> device = new HashMap<>();
        final Map<String, String> attributes = new LinkedHashMap<>();
        final Set<String> completedSurveys = new HashSet<>();
        final Set<String> dismissedSurveys = new HashSet<>();
        final List<Map<String, String>> responses = new ArrayList<>();
        String name = "";
        String email = "";
        int appOpens;

        User(String externalId) {
            this.externalId = externalId;
        }
    }

    /** Starts the server once and points the SDK at it; returns the base address (ending in "/"). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            int port = Integer.parseInt(System.getProperty(PORT_PROPERTY, "0"));
            InetAddress loopback = InetAddress.getLoopbackAddress();
            server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            server.createContext(PREFIX, SurveyServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "survey-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + PREFIX;
        }
        System.setProperty(URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    /** The requests received so far, one line each: method, path and parameters. */
    public static synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int code;
        JSONObject body;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            params.putAll(parseForm(readBody(exchange.getRequestBody())));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            synchronized (SurveyServer.class) {
                String line = method + " " + PREFIX + path + " " + params;
                received.add(line);
                System.out.println("survey-server: " + line);
                Object[] result = answer(method, path, params, token);
                code = (Integer) result[0];
                body = (JSONObject) result[1];
            }
        } catch (Exception e) {
            code = 500;
            body = message(String.valueOf(e));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object[] answer(String method, String path, Map<String, String> params, String token)
            throws Exception {
        resetIfNewSeed();
        if (method.equals("POST") && path.equals("user") && token == null) {
            String externalId = params.get("external_id");
            if (externalId == null || externalId.isEmpty()) return reply(400, message("external_id missing"));
            if (accessId != null && !accessId.equals(params.get("access_id"))) {
                return reply(403, message("unknown access id"));
            }
            User user = usersByExternalId.get(externalId);
            if (user == null) {
                user = new User(externalId);
                usersByExternalId.put(externalId, user);
                usersByToken.put(user.token, user);
            }
            user.device.putAll(params);
            return reply(200, data(userJson(user)));
        }
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) return reply(401, message("unauthorized"));
        switch (method + " " + path) {
            case "POST user":
                return reply(200, data(userJson(user)));
            case "POST user/app-open":
                user.appOpens++;
                return reply(200, data(new JSONObject().put("app_opens", user.appOpens)));
            case "GET user/triggers": {
                JSONArray active = new JSONArray();
                for (Iterator<String> it = surveys.keys(); it.hasNext(); ) {
                    String trigger = it.next();
                    if (isOpen(user, trigger)) active.put(trigger);
                }
                return reply(200, data(new JSONObject().put("triggers", active)
                        .put("all_triggers", new JSONArray(allTriggers)).put("nocode_triggers", nocodeTriggers)));
            }
            case "POST user/triggers": {
                String trigger = params.get("trigger");
                if (trigger == null || trigger.isEmpty()) return reply(400, message("trigger missing"));
                allTriggers.add(trigger);
                return reply(200, data(new JSONObject().put("trigger", trigger)));
            }
            case "POST survey/user/": {
                JSONObject survey = surveyById(params.get("survey_id"));
                boolean valid = survey != null && hasQuestion(survey, params.get("question_id"));
                if (valid) user.responses.add(new LinkedHashMap<>(params));
                return reply(200, data(new JSONObject().put("valid_response", valid)));
            }
            case "POST survey/user/mark-complete":
            case "POST survey/user/dismiss": {
                String surveyId = params.get("survey_id");
                if (surveyById(surveyId) == null) return reply(404, message("unknown survey " + surveyId));
                (path.endsWith("dismiss") ? user.dismissedSurveys : user.completedSurveys).add(surveyId);
                return reply(200, data(new JSONObject().put("survey_id", surveyId)));
            }
            case "PUT user/name":
                user.name = params.getOrDefault("user_name", "");
                return reply(200, data(userJson(user)));
            case "PUT user/email":
                user.email = params.getOrDefault("user_email", "");
                return reply(200, data(userJson(user)));
            case "PUT user/attribute":
                user.attributes.put(params.get("filter"), params.get("filter_value"));
                return reply(200, data(userJson(user)));
            default:
                if (method.equals("GET") && path.startsWith("survey/user/")) {
                    String trigger = URLDecoder.decode(path.substring("survey/user/".length()), "UTF-8");
                    JSONObject survey = surveyFor(trigger, params.getOrDefault("lang_code", ""));
                    if (survey == null || !isOpen(user, trigger)) {
                        return reply(404, message("no survey for " + trigger));
                    }
                    return reply(200, data(survey));
                }
                return reply(404, message("no such call: " + method + " " + PREFIX + path));
        }
    }

    private static void resetIfNewSeed() throws Exception {
        if (generation == Seed.generation()) return;
        generation = Seed.generation();
        Object section = Seed.section("survey");
        JSONObject seed = section instanceof JSONObject ? (JSONObject) section : new JSONObject();
        accessId = seed.has("access_id") ? seed.getString("access_id") : null;
        surveys = seed.optJSONObject("surveys") != null ? seed.getJSONObject("surveys") : new JSONObject();
        nocodeTriggers = seed.optJSONArray("nocode_triggers") != null ? seed.getJSONArray("nocode_triggers")
                : new JSONArray();
        allTriggers = new LinkedHashSet<>();
        JSONArray triggers = seed.optJSONArray("triggers");
        for (int i = 0; triggers != null && i < triggers.length(); i++) allTriggers.add(triggers.getString(i));
        for (Iterator<String> it = surveys.keys(); it.hasNext(); ) allTriggers.add(it.next());
        usersByToken = new HashMap<>();
        usersByExternalId = new HashMap<>();
    }

    /** The survey for a trigger in a language: a single entry, or the language's, or the "default" one. */
    private static JSONObject surveyFor(String trigger, String language) {
        JSONObject entry = surveys.optJSONObject(trigger);
        if (entry == null || entry.has("survey")) return entry;
        JSONObject forLanguage = entry.optJSONObject(language);
        return forLanguage != null ? forLanguage : entry.optJSONObject("default");
    }

    private static List<JSONObject> surveyVariants(String trigger) {
        List<JSONObject> variants = new ArrayList<>();
        JSONObject entry = surveys.optJSONObject(trigger);
        if (entry == null) return variants;
        if (entry.has("survey")) {
            variants.add(entry);
        } else {
            for (Iterator<String> it = entry.keys(); it.hasNext(); ) {
                JSONObject variant = entry.optJSONObject(it.next());
                if (variant != null) variants.add(variant);
            }
        }
        return variants;
    }

    private static JSONObject surveyById(String surveyId) {
        for (Iterator<String> it = surveys.keys(); it.hasNext(); ) {
            for (JSONObject variant : surveyVariants(it.next())) {
                JSONObject survey = variant.optJSONObject("survey");
                if (survey != null && survey.optString("survey_id").equals(surveyId)) return variant;
            }
        }
        return null;
    }

    private static boolean hasQuestion(JSONObject variant, String questionId) {
        JSONArray questions = variant.optJSONArray("questions");
        for (int i = 0; questions != null && i < questions.length(); i++) {
            JSONObject question = questions.optJSONObject(i);
            if (question != null && question.optString("question_id").equals(questionId)) return true;
        }
        return false;
    }

    /** A trigger is open while it has a survey the user has neither completed nor dismissed. */
    private static boolean isOpen(User user, String trigger) {
        List<JSONObject> variants = surveyVariants(trigger);
        for (JSONObject variant : variants) {
            String surveyId = variant.optJSONObject("survey") == null ? ""
                    : variant.optJSONObject("survey").optString("survey_id");
            if (user.completedSurveys.contains(surveyId) || user.dismissedSurveys.contains(surveyId)) return false;
        }
        return !variants.isEmpty();
    }

    private static JSONObject userJson(User user) throws Exception {
        return new JSONObject().put("auth_token", user.token).put("external_id", user.externalId)
                .put("user_name", user.name).put("user_email", user.email)
                .put("attributes", new JSONObject(user.attributes));
    }

    private static JSONObject data(JSONObject data) throws Exception {
        return new JSONObject().put("data", data);
    }

    private static JSONObject message(String text) {
        try {
            return new JSONObject().put("message", text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static Object[] reply(int code, JSONObject body) {
        return new Object[]{code, body};
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
