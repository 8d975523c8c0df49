/*
 * Turns one JSON response string, whose "flow" object maps node keys to node objects, into
 * per-node lookups: fragments (typed data from ContentFragmentDataFactory, then a fragment from
 * ContentFragmentFactory), progress values, button flags, image ids, audio URIs, and a grouping of
 * nodes into content and quiz paths. Each public method parses the string again and walks the
 * "flow" keys in the order the JSONObject key iterator yields them, so calls share no state and
 * can be made in any order. A missing "flow" object, or a node lacking a field a method reads with
 * a get call, makes that method throw and discards its partial result.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.models.content.FlowPath;
import com.lorberia.thrive.models.content.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ContentFragmentManager {
    // flow constants

    private static String CONTENT_KEY_FRAGMENT_TYPE = "type";
    private static String CONTENT_KEY_FRAGMENT_FLOW = "flow";
    private static String CONTENT_KEY_FRAGMENT_DATA = "data";
    private static String CONTENT_KEY_FRAGMENT_PROGRESS = "progress";
    private static String CONTENT_KEY_FRAGMENT_HIDE_BACK_BUTTON = "hideBackButton";
    private static String CONTENT_KEY_FRAGMENT_HIDE_CANCEL_BUTTON = "hideCancelButton";
    private static String CONTENT_KEY_FRAGMENT_SHOW_SKIP_BUTTON = "showSkipButton";

    // content constants
    private static String CONTENT_KEY_IMAGE_ID = "imageId";
    /**
     * Public, unlike the other keys, and used below to pick out each node's audio URI in
     * getAudioData.
     */
    public static final String CONTENT_KEY_AUDIO_URI = "audioUri";

    /**
     * @param fragmentType The fragment type of the flow
     * @param data   The JSON payload containing the data for the flow
     * @return The instance of ContentBaseFragment Fragment of appropriate type
     */
    public static ContentBaseFragment getContentFragment(String fragmentType, JSONObject data) throws Exception {
        // Builds the typed flow data first and passes null as the third factory argument, which
        // the artist/album overload of getFragments fills with the album.
        return ContentFragmentFactory.fragmentFactory(fragmentType, ContentFragmentDataFactory.flowDataFactory(fragmentType, data), null);
    }

    /**
     * @param jsonString The response payload as a string
     * @return A Map of Fragments keyed on nodeID
     */
    public static Map<String, ContentBaseFragment> getFragments(String jsonString) throws Exception {
        Map<String, ContentBaseFragment> result = new HashMap<>();
        JSONObject json = new JSONObject(jsonString);
        JSONObject flowData = json.getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        Iterator<String> nodeKeyIterator = flowData.keys();

        // Every node must have a string "type" and an object "data". One malformed node throws a
        // JSONException and no map is returned at all.
        while (nodeKeyIterator.hasNext()) {
            String nodeKey = nodeKeyIterator.next();
            JSONObject rawFlowData = flowData.getJSONObject(nodeKey);
            result.put(
                    nodeKey,
                    ContentFragmentManager.getContentFragment(
                            rawFlowData.getString(CONTENT_KEY_FRAGMENT_TYPE),
                            rawFlowData.getJSONObject(CONTENT_KEY_FRAGMENT_DATA)));
        }
        return result;
    }

    /**
     * Works like the single-argument getFragments, but changes the typed data before building each
     * fragment: audio data gets the artist, and text-style actions are retargeted. The album goes
     * to the factory.
     */
    public static Map<String, ContentBaseFragment> getFragments(String jsonString, String _artist, String _album) throws Exception {
        Map<String, ContentBaseFragment> result = new HashMap<>();
        JSONObject json = new JSONObject(jsonString);
        JSONObject flowData = json.getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        Iterator<String> nodeKeyIterator = flowData.keys();

        while (nodeKeyIterator.hasNext()) {
            String nodeKey = nodeKeyIterator.next();
            JSONObject rawFlowData = flowData.getJSONObject(nodeKey);
            String fragmentType = rawFlowData.getString(CONTENT_KEY_FRAGMENT_TYPE);
            Flow.FlowData fragmentData = ContentFragmentDataFactory.flowDataFactory(fragmentType, rawFlowData.getJSONObject(CONTENT_KEY_FRAGMENT_DATA));
            // Only audio nodes receive the artist. Other node types get no artist value here.
            if (fragmentData instanceof Flow.AudioFlowData) {
                ((Flow.AudioFlowData) fragmentData).setArtist(_artist);
            }
            // actions leading to the first audio node are redirected to the second one
            if (fragmentData instanceof Flow.TextFlowData){
                List<Flow.Action> actionList = ((Flow.TextFlowData) fragmentData).getActions();
                for (Flow.Action action : actionList){
                    // The match is exact and case-sensitive, so "Audio_1" or "audio_10" is left
                    // alone. For example, an action with next "audio_1" ends up with next
                    // "audio_2". The rewrite can be repeated safely, so a data object matching
                    // more than one of these checks still ends up the same.
                    if ("audio_1".equals(action.getNext())){
                        action.setNext("audio_2");
                    }
                }
            }
            if (fragmentData instanceof Flow.ImageTextFlowData){
                List<Flow.Action> actionList = ((Flow.ImageTextFlowData) fragmentData).getActions();
                for (Flow.Action action : actionList){
                    if ("audio_1".equals(action.getNext())){
                        action.setNext("audio_2");
                    }
                }
            }
            if (fragmentData instanceof Flow.TextImageTextFlowData){
                List<Flow.Action> actionList = ((Flow.TextImageTextFlowData) fragmentData).getActions();
                for (Flow.Action action : actionList){
                    if ("audio_1".equals(action.getNext())){
                        action.setNext("audio_2");
                    }
                }
            }
            // The fragment is built from the modified data object, so the artist and the rewritten
            // actions reach it.
            result.put(
                    nodeKey,
                    ContentFragmentFactory.fragmentFactory(fragmentType, fragmentData, _album));
        }
        return result;
    }

    /**
     * @param jsonString The response payload as a string
     * @return A Map of progress keyed on nodeID
     */
    public static Map<String, Integer> getProgressData(String jsonString) throws Exception {
        Map<String, Integer> result = new HashMap<>();
        JSONObject json = new JSONObject(jsonString);
        JSONObject flowList = json.getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        Iterator<String> flowIterator = flowList.keys();

        while (flowIterator.hasNext()) {
            String flowID = flowIterator.next();
            JSONObject actionData = flowList.getJSONObject(flowID);

            // A node is left out when "progress" is missing or is JSON null. getInt accepts a
            // number or a numeric string and throws on anything else.
            if (!actionData.isNull(CONTENT_KEY_FRAGMENT_PROGRESS)) {
                int progress = actionData.getInt(CONTENT_KEY_FRAGMENT_PROGRESS);
                result.put(flowID, progress);
            }
        }

        return result;
    }

    /**
     * @param jsonString The response payload as a string
     * @return Flow Path information: the content paths first, then the quiz paths
     */
    public static ArrayList<FlowPath> getFlowPathData(String jsonString) throws Exception {
        // Splits the nodes into runs of consecutive nodes that have a progress value, keeping
        // content and quiz nodes apart. Each run becomes a Path with a 1-based id, and each node
        // is mapped to the id of its path.
        FlowPath result = new FlowPath();
        List<Path> paths = new ArrayList<>();
        // Maps each node to the 1-based id of its content path. quizNodePathIDMap does the same for
        // quiz paths.
        Map<String, Integer> nodePathIDMap = new HashMap<>();
        result.setPaths(paths);
        result.setNodePathIDMap(nodePathIDMap);

        FlowPath quizResult = new FlowPath();
        List<Path> quizPaths = new ArrayList<>();
        Map<String, Integer> quizNodePathIDMap = new HashMap<>();
        quizResult.setPaths(quizPaths);
        quizResult.setNodePathIDMap(quizNodePathIDMap);

        JSONObject json = new JSONObject(jsonString);
        JSONObject flowList = json.getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        Iterator<String> flowIterator = flowList.keys();
        // A counter is zero when the next valid node of that kind must open a new path. A valid
        // node of the other kind, or any node without progress, sets it back to zero.
        int typeCounterCount = 0;
        int currentPathID = 0;
        int quizCounterCount = 0;
        int currentQuizPathID = 0;

        while (flowIterator.hasNext()) {
            String flowID = flowIterator.next();
            JSONObject actionData = flowList.getJSONObject(flowID);
            // isQuizPage reads "type" with getString, so a node without a type throws here even if
            // it would not join any path.
            if (isQuizPage(flowID, actionData)) {

                if (isValidForPath(actionData)) {
                    // Example, with keys in order a, b, quiz1, c, d, e and only d lacking
                    // progress: a and b form content path 1, quiz1 forms quiz path 1, c opens
                    // content path 2, d resets both counters, and e opens content path 3.
                    if (quizCounterCount == 0) {
                        currentQuizPathID = currentQuizPathID + 1;
                        Path path = new Path();
                        path.setId(currentQuizPathID);
                        quizPaths.add(path);
                    }
                    quizCounterCount = quizCounterCount + 1;
                    // The node list is created on first use when the current path has none yet.
                    if (quizPaths.get(currentQuizPathID - 1).getNodes() == null) {
                        ArrayList<String> nodes = new ArrayList<>();
                        quizPaths.get(currentQuizPathID - 1).setNodes(nodes);
                    }

                    // Ids are handed out as 1, 2, 3 and paths are appended in that order, so index
                    // id - 1 is always the path opened most recently.
                    quizPaths.get(currentQuizPathID - 1).getNodes().add(flowID);
                    quizNodePathIDMap.put(flowID, currentQuizPathID);
                    // A quiz node ends any content run, so the next valid content node starts a
                    // new content path.
                    typeCounterCount = 0;
                } else {
                    typeCounterCount = 0;
                    quizCounterCount = 0;
                }
            } else {
                if (isValidForPath(actionData)) {
                    if (typeCounterCount == 0) {
                        currentPathID = currentPathID + 1;
                        Path path = new Path();
                        path.setId(currentPathID);
                        paths.add(path);
                    }
                    typeCounterCount = typeCounterCount + 1;
                    if (paths.get(currentPathID - 1).getNodes() == null) {
                        ArrayList<String> nodes = new ArrayList<>();
                        paths.get(currentPathID - 1).setNodes(nodes);
                    }

                    paths.get(currentPathID - 1).getNodes().add(flowID);
                    nodePathIDMap.put(flowID, currentPathID);
                    // A content node likewise ends any quiz run, so quiz nodes split by content
                    // get separate quiz paths.
                    quizCounterCount = 0;
                } else {
                    typeCounterCount = 0;
                    quizCounterCount = 0;
                }
            }
        }
        // Index 0 always holds the content paths and index 1 the quiz paths. Either may have an
        // empty path list.
        ArrayList<FlowPath> flowPathArray = new ArrayList<>();
        flowPathArray.add(result);
        flowPathArray.add(quizResult);
        return flowPathArray;
    }

    /**
     * A progress key that is missing or JSON null keeps the node out of every path and breaks the
     * current run.
     */
    private static boolean isValidForPath(JSONObject actionData) {
        return !actionData.isNull(CONTENT_KEY_FRAGMENT_PROGRESS);
    }

    private static boolean isQuizPage(String flowID, JSONObject actionData) throws Exception {
        String page = actionData.getString(CONTENT_KEY_FRAGMENT_TYPE);
        // Case-insensitive substring match on either the node key or its type. For example, a key
        // "Quiz_intro" or a type "QUIZPAGE" both count as quiz pages.
        return flowID.toLowerCase().contains("quiz") || page.toLowerCase().contains("quiz");
    }

    /**
     * @param jsonString The response payload as a string
     * @return A Map of cancel button visibility keyed on nodeID
     */
    public static Map<String, Boolean> getCancelButtonData(String jsonString) throws Exception {
        Map<String, Boolean> result = new HashMap<>();
        JSONObject json = new JSONObject(jsonString);
        JSONObject flowList = json.getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        Iterator<String> flowIterator = flowList.keys();

        while (flowIterator.hasNext()) {
            String flowID = flowIterator.next();
            JSONObject actionData = flowList.getJSONObject(flowID);

            // Only true values are stored. A false, null or missing flag leaves the node out, so
            // callers should treat absence as not hidden. getBoolean accepts a boolean or the
            // strings "true" and "false", and throws otherwise.
            if (!actionData.isNull(CONTENT_KEY_FRAGMENT_HIDE_CANCEL_BUTTON) && actionData.getBoolean(CONTENT_KEY_FRAGMENT_HIDE_CANCEL_BUTTON)) {
                boolean shouldHideCancel = actionData.getBoolean(CONTENT_KEY_FRAGMENT_HIDE_CANCEL_BUTTON);
                result.put(flowID, shouldHideCancel);
            }
        }

        return result;
    }

    /**
     * @param jsonString The response payload as a string
     * @return A Map of back button visibility keyed on nodeID
     */
    public static Map<String, Boolean> getBackButtonData(String jsonString) throws Exception {
        Map<String, Boolean> result = new HashMap<>();
        JSONObject json = new JSONObject(jsonString);
        JSONObject flowList = json.getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        Iterator<String> flowIterator = flowList.keys();

        while (flowIterator.hasNext()) {
            String flowID = flowIterator.next();
            JSONObject actionData = flowList.getJSONObject(flowID);

            // Same rule as the cancel button: the map holds only nodes whose flag is true, and
            // absence means the back button is not hidden.
            if (!actionData.isNull(CONTENT_KEY_FRAGMENT_HIDE_BACK_BUTTON)) {

                if (actionData.getBoolean(CONTENT_KEY_FRAGMENT_HIDE_BACK_BUTTON)) {
                    boolean shouldHideBack = actionData.getBoolean(CONTENT_KEY_FRAGMENT_HIDE_BACK_BUTTON);
                    result.put(flowID, shouldHideBack);
                }
            }
        }

        return result;
    }

    /**
     * @param jsonString The response payload as a string
     * @return A Map of skip button visibility keyed on nodeID
     */
    public static Map<String, Boolean> getSkipButtonData(String jsonString) throws Exception {
        Map<String, Boolean> result = new HashMap<>();
        JSONObject json = new JSONObject(jsonString);
        JSONObject flowList = json.getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        Iterator<String> flowIterator = flowList.keys();

        while (flowIterator.hasNext()) {
            String flowID = flowIterator.next();
            JSONObject actionData = flowList.getJSONObject(flowID);

            if (!actionData.isNull(CONTENT_KEY_FRAGMENT_SHOW_SKIP_BUTTON)) {

                // As with the other flags, only true is stored, so a node that is absent from the
                // map shows no skip button.
                if (actionData.getBoolean(CONTENT_KEY_FRAGMENT_SHOW_SKIP_BUTTON)) {
                    boolean shouldShowSkip = actionData.getBoolean(CONTENT_KEY_FRAGMENT_SHOW_SKIP_BUTTON);
                    result.put(flowID, shouldShowSkip);
                }
            }
        }

        return result;
    }

    /**
     * @param jsonString The response payload as a string
     * @return A Map of image data keyed on nodeID
     */
    public static Map<String, String> getImageData(String jsonString) throws Exception {
        Map<String, String> result = new HashMap<>();
        JSONObject json = new JSONObject(jsonString);
        JSONObject flowData = json.getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        Iterator<String> nodeKeyIterator = flowData.keys();

        while (nodeKeyIterator.hasNext()) {
            String nodeKey = nodeKeyIterator.next();
            JSONObject rawFlowData = flowData.getJSONObject(nodeKey);
            JSONObject contentData = rawFlowData.getJSONObject(CONTENT_KEY_FRAGMENT_DATA);
            // Nodes without imageId are skipped. Every node still needs a "data" object, or
            // getJSONObject throws before this check.
            if (contentData.has(CONTENT_KEY_IMAGE_ID)) {
                String imageID = contentData.getString(CONTENT_KEY_IMAGE_ID);
                result.put(nodeKey, imageID);
            }
        }

        return result;
    }

    /**
     * Same walk as getImageData, but collects audioUri values. The result is returned as a HashMap
     * rather than a Map.
     */
    public static HashMap<String, String> getAudioData(String jsonString) throws Exception {
        final HashMap<String, String> result = new HashMap<>();
        JSONObject json = new JSONObject(jsonString);
        JSONObject flowData = json.getJSONObject(CONTENT_KEY_FRAGMENT_FLOW);
        Iterator<String> nodeKeyIterator = flowData.keys();

        while (nodeKeyIterator.hasNext()) {
            String nodeKey = nodeKeyIterator.next();
            JSONObject rawFlowData = flowData.getJSONObject(nodeKey);
            JSONObject contentData = rawFlowData.getJSONObject(CONTENT_KEY_FRAGMENT_DATA);
            if (contentData.has(CONTENT_KEY_AUDIO_URI)) {
                String audioURI = contentData.getString(CONTENT_KEY_AUDIO_URI);
                result.put(nodeKey, audioURI);
            }
        }

        return result;
    }
}
