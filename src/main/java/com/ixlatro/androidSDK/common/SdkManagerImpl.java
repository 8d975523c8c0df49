/*
 * Core of a survey SDK that hooks into activity lifecycle events, stores an access ID and auth
 * token through a lazily built CompositionRoot, and calls a survey backend. createUser obtains the
 * auth token. Once it is stored, the trigger lists are fetched and an app-open is recorded, and
 * almost every other request returns early while the token is empty. Resuming an activity
 * refetches the trigger lists, which are kept in IxlaTroSDK's storage. triggerEvent consults those
 * lists to either fetch a survey and show it as a dialog on the latest activity, or register an
 * unknown trigger with the server. Exceptions are caught and dropped in nearly every method, so a
 * failure ends the call without reaching the caller.
 */
package com.ixlatro.androidSDK.common;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ixlatro.androidSDK.ActivityLifecycleCallback;
import com.ixlatro.androidSDK.IxlaTroSDK;
import com.ixlatro.androidSDK.SdkManager;
import com.ixlatro.androidSDK.networking.ApiResponse;
import com.ixlatro.androidSDK.networking.EndpointCallback;
import com.ixlatro.androidSDK.networking.models.survey.GetSurveyQuestions;
import com.ixlatro.androidSDK.networking.models.survey.NoCodeTriggers;
import com.ixlatro.androidSDK.networking.models.survey.submitSurvey.SubmitResponse;
import com.ixlatro.androidSDK.utility.DeviceInfo;
import com.ixlatro.androidSDK.utility.Logger;
import com.ixlatro.androidSDK.utility.Util;
import com.ixlatro.androidSDK.viewCrawler.surveyForms.SurveyFormDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the public SDK calls and receives activity callbacks, so the instance both answers
 * host calls and reacts to screen changes.
 */
public class SdkManagerImpl implements SdkManager,ActivityLifecycleCallback.ActivityCallbacks {

    /**
     * Static, so it is shared by every instance: it becomes true when an activity starts and false
     * when one pauses.
     */
    private static boolean appForeground;
    private final Context context;
    private final DeviceInfo deviceInfo;
    /**
     * The activity most recently created or started, or null before the first callback. It hosts
     * survey dialogs and is matched against no-code triggers by its local class name.
     */
    private Activity mActivity;
    private static final String PLATFORM_UNITY = "UNITY";
    /**
     * Created on first use by getCompositionRoot; reach it through that method rather than this
     * field.
     */
    private CompositionRoot compositionRoot;

    /**
     * Registration for lifecycle callbacks happens during construction, so the context's
     * application context must be an Application for the register call to succeed.
     */
    public SdkManagerImpl(Context context) {
        this.context = context;
        this.deviceInfo = new DeviceInfo(context);
        validationApplicationLifecycleCallback(this.context);
    }
    /**
     * The API address for a path: the base from the system property "ixlatro.api.url" (ending in
     * "/"), else the service's own address.
     */
    private static String apiUrl(String path) {
        return System.getProperty("ixlatro.api.url", "https://api.surveys.example/api/v1/") + path;
    }

    /**
     * Builds the root on the first call and returns the same one afterwards. Token, access ID,
     * preferences and endpoints are all read through it.
     */
    public CompositionRoot getCompositionRoot() {
        if (compositionRoot==null)
            compositionRoot = new CompositionRoot(context);
        return compositionRoot;
    }

    private void saveAccessId(String accessId) {
        getCompositionRoot().saveAccessID(accessId);
    }

    /**
     * Recording the activity here lets a survey show even before onActivityStarted has run.
     */
    @Override
    public void onActivityCreated(Activity activity) {
        try {
            this.mActivity = activity;
        } catch (Exception ignored){}
    }

    /**
     * Marks the app as foreground and updates the dialog host to this activity.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        try {
            setAppForeground(true);
            this.mActivity = activity;
        } catch (Exception ignored){}
    }

    /**
     * Each resume refetches triggers, and that fetch may fire a no-code trigger bound to the
     * resumed activity; nothing is sent while the token is empty.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        try {
            getTriggerList();
        } catch (Exception ignored){}
    }

    /**
     * Clears the shared flag; the next onActivityStarted sets it again.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        setAppForeground(false);
    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }

    private static boolean isAppForeground() {
        return appForeground;
    }

    private static void setAppForeground(boolean appForeground) {
        SdkManagerImpl.appForeground = appForeground;
    }

    /**
     * initActivityLifecycle(this) runs in both branches so this instance always receives
     * callbacks. register is called only when no earlier registration was flagged.
     */
    private void validationApplicationLifecycleCallback(Context context) {
        if (ActivityLifecycleCallback.registered) {
            ActivityLifecycleCallback.initActivityLifecycle(this);
        } else {
            ActivityLifecycleCallback.initActivityLifecycle(this);
            ActivityLifecycleCallback.register((Application) context.getApplicationContext());
        }

        try {
            // The warning appears only if the flag is still false after the attempt above and no
            // activity has started yet, so it is not shown once the app is already in the
            // foreground.
            if (!ActivityLifecycleCallback.registered && !isAppForeground()) {
                Log.v("validation", "\"Activity Lifecycle Callback not registered. Either set the android:name in your AndroidManifest.xml application tag to com.ixlatro.androidSDK.SdkApplication, \\n or, \"\n" +
                        "                            +\n" +
                        "                            \"if you have a custom Application class, call ActivityLifecycleCallback.register(this); before super.onCreate() in your class\");");

                Util.showToast(context, "Activity Lifecycle Callback not registered. Either set the android:name in your AndroidManifest.xml application tag to com.ixlatro.androidSDK.SdkApplication, \n" +
                        " or, if you have a custom Application class, call ActivityLifecycleCallback.register(this); before super.onCreate() in your class");
            }
            // Runs whether or not the warning was shown, and reports which Application class the
            // app declares.
            checkApplicationClass(context);
        } catch (Exception ignored) {
        }
    }

    /**
     * Diagnostic toasts only. With a declared Application class, an empty stored access ID is
     * reported as missing from the manifest; otherwise the class name is shown and logged. With no
     * class name, it says the class could not be determined.
     */
    private void checkApplicationClass(Context context) {
        try {
            String applicationClass = context.getApplicationInfo().className;
            if (applicationClass != null && !applicationClass.isEmpty()) {
                 if (getCompositionRoot().getAccessID().isEmpty()) {
                    Util.showToast(context, "Access ID Tag missing from Manifest");
                } else {
                    Util.showToast(context, "Application Class is " + applicationClass);
                     Logger.i("Application Class is " + applicationClass);
                }
            } else {
                Util.showToast(context, "Unable to determine Application Class");
                 Logger.i("Unable to determine Application Class");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * On the Unity platform (compared case-insensitively) the given accessId is saved. Every other
     * platform ignores that argument and saves the ID read from the manifest. A null platform
     * throws inside the try, so nothing is saved.
     */
    @Override
    public void initializeIxlaTroSDK(Context context, String accessId, String platform) {
        try {
            Util.showToast(context, "IxlaTroSDK initialization in progress...");
            if (platform.equalsIgnoreCase(PLATFORM_UNITY)) {
                saveAccessId(accessId);
            } else {
                saveAccessId(deviceInfo.fetchAccessIdFromManifest());
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Called more than once, this still does useful work: with a token already stored it skips
     * user creation and only refreshes triggers and records an app-open.
     */
    @Override
    public void createUser(String externalEventId) {
        try {
            if (!getCompositionRoot().getAuthToken().isEmpty()){
                getTriggerList();
                recordEvent();
                return;
            }
            // Blank IDs and "0" (even with spaces around it, such as " 0 ") create no user and
            // leave the token empty.
            if (externalEventId.trim().isEmpty() || externalEventId.trim().equalsIgnoreCase("0")) {
                return;
            }
            CompositionRoot compositionRoot = getCompositionRoot();
            // This request carries no auth header, since no token exists yet; the body comes from
            // the external ID and the stored access ID.
            compositionRoot.getEndpoints().post(apiUrl("user"), null, deviceInfo.getCreateUserHashMap(externalEventId,compositionRoot.getAccessID()), new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    Timber.d("CreateUser Success");
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResponse());
                        // "data" is read as a string and parsed again, so the token is found
                        // whether data arrives as a nested object or as JSON-encoded text.
                        JSONObject dataobj = new JSONObject(jsonObject.getString("data"));
                        String authToken = dataobj.getString("auth_token");
                        // The token is saved before the next two calls because both return at once
                        // while it is empty.
                        compositionRoot.saveAuthToken(authToken);
                        getTriggerList();
                        recordEvent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(ApiResponse response) {
                    Timber.d("createUser Failure");
                    System.out.println("createUser"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception ignored) {
        }
    }

    /**
     * Does nothing without a token. A trigger present in the active list fetches its survey; any
     * other trigger, including the case of an empty or absent active list, goes to createTrigger.
     */
    @Override
    public void triggerEvent(String triggerEvent) {
        try {
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;
            if (IxlaTroSDK.getActiveTriggersList()==null || IxlaTroSDK.getActiveTriggersList().isEmpty()){
                createTrigger(triggerEvent);
            }else {
                // Example: active list ["checkout"] and event "checkout" requests the survey for
                // checkout in the saved preferred language. The event "signup" is not active, so
                // createTrigger handles it instead.
                if (IxlaTroSDK.getActiveTriggersList().contains(triggerEvent)) {
                    CompositionRoot compositionRoot = getCompositionRoot();
                    compositionRoot.getEndpoints().get(apiUrl("survey/user/")+triggerEvent+"?lang_code="+compositionRoot.getPreferredLanguage(),deviceInfo.getHeaderMap(compositionRoot.getAuthToken()),null,new EndpointCallback() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // Parsing may yield null for an empty body; setSurveyFormsUI checks
                            // for that before showing anything.
                            GetSurveyQuestions res = new Gson().fromJson(response.getResponse(), GetSurveyQuestions.class);
                            setSurveyFormsUI(triggerEvent,res);
                        }
                        @Override
                        public void onFailure(ApiResponse response) {
                            Timber.d("TriggerEvent Failure");
                            System.out.println("FETCH_SURVEY"+response.getResponse()+"==="+response.getResponseCode());
                        }
                    });
                }else {
                    createTrigger(triggerEvent);
                }
            }
        }catch (Exception e) {
        }
    }

    /**
     * Shows nothing when the response or its data is null. A survey with a positive trigger_delay
     * is shown after that many milliseconds, so 3000 waits three seconds. A missing survey or a
     * delay of 0 or less shows the dialog at once.
     */
    private void setSurveyFormsUI(String triggerEvent, GetSurveyQuestions res) {
        if (res!=null && res.getData()!=null){
            if (res.getData().getSurvey()!=null && res.getData().getSurvey().getTrigger_delay()>0){
                try {
                    // new Handler() binds to the looper of the calling thread. If that thread has
                    // no looper, the constructor throws and the catch drops the survey.
                    new Handler().postDelayed(() -> {
                        try {
                            // mActivity is read when the delayed task runs, so the dialog opens on
                            // whichever activity is current by then. Dismissing first keeps one
                            // survey dialog on screen at a time.
                            SurveyFormDialog.dismissDialog(mActivity);
                            SurveyFormDialog.show(mActivity, triggerEvent, res);
                        } catch (Exception ignored) {}
                    }, res.getData().getSurvey().getTrigger_delay());
                } catch (Exception ignored) {}
            } else {
                    try {
                        // Same dismiss-then-show order as the delayed path, run immediately.
                        SurveyFormDialog.dismissDialog(mActivity);
                        SurveyFormDialog.show(mActivity, triggerEvent, res);
                    } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Sends the app-open event with the auth header and no body. The stored time is updated only
     * after a successful response, so a failed send is tried again on the next call.
     */
    private void recordEvent() {
        try {
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;

            // app-open is recorded at most once every 24 hours
            if (!getCompositionRoot().getLastApiCallDateTime().isEmpty()
                    && (Util.findDifference(getCompositionRoot().getLastApiCallDateTime())>-1)
                    && (Util.findDifference(getCompositionRoot().getLastApiCallDateTime()))<24 ){
                // A difference below zero fails the first check and lets the request go out. With
                // a stored time, a difference of 5 skips the send while 30 or -2 sends it.
                return;
            }

            CompositionRoot compositionRoot = getCompositionRoot();
            compositionRoot.getEndpoints().post(apiUrl("user/app-open"), deviceInfo.getHeaderMap(compositionRoot.getAuthToken()), null, new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    compositionRoot.saveLastApiCallDateTime(Util.getCurrentDate());
                }
                @Override
                public void onFailure(ApiResponse response) {
                    System.out.println("recordEvent"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception ignored) {
        }
    }
    /**
     * Posts one page of answers as the form body. On success it updates the shown dialog with the
     * current page and page count; on failure it only logs, leaving the dialog as it was.
     */
    public void submitSurveyResponse(HashMap<String, String> param,Dialog mDialog,int current_page,int pageCount, long timeSpent) {
        try{
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;

            CompositionRoot compositionRoot = getCompositionRoot();
            compositionRoot.getEndpoints().post(apiUrl("survey/user/"), deviceInfo.getHeaderMap(compositionRoot.getAuthToken()), param, new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    Timber.d("SubmitSurveyResponse Success");
                    SubmitResponse res = new Gson().fromJson(response.getResponse(), SubmitResponse.class);
                    // Only a true result is stored, so a later false reply never overwrites an
                    // earlier true through this path.
                    if (res.getData().isValidResponse()) {
                        IxlaTroSDK.saveValidResponse(res.getData().isValidResponse());
                    }
                    SurveyFormDialog.updateDialog(mDialog,current_page,pageCount);
                }

                @Override
                public void onFailure(ApiResponse response) {
                    Timber.d("SubmitSurveyResponse Failure");
                    System.out.println("submitSurveyResponse"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception e) {
        }
    }
    /**
     * Marks a survey done for the given group and survey IDs. Either outcome is only logged.
     */
    public void completeSurvey(String surveyId,String groupId) {
        try{
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;
            HashMap<String, String> param = new HashMap<>();
            param.put("group_id",groupId);
            param.put("survey_id",surveyId);

            CompositionRoot compositionRoot = getCompositionRoot();
            compositionRoot.getEndpoints().post(apiUrl("survey/user/mark-complete"), deviceInfo.getHeaderMap(compositionRoot.getAuthToken()), param, new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    Timber.d("CompleteSurveyResponse Success");
                }

                @Override
                public void onFailure(ApiResponse response) {
                    Timber.d("CompleteSurveyResponse Failure");
                    System.out.println("completeSurvey"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception e) {
        }
    }

    /**
     * Sends the same two IDs as completeSurvey to the dismiss endpoint.
     */
    public void dismissSurvey(String surveyId,String groupId,Dialog dialog) {
        try{
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;
            HashMap<String, String> param = new HashMap<>();
            param.put("group_id",groupId);
            param.put("survey_id",surveyId);

            CompositionRoot compositionRoot = getCompositionRoot();
            compositionRoot.getEndpoints().post(apiUrl("survey/user/dismiss"), deviceInfo.getHeaderMap(compositionRoot.getAuthToken()), param, new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    Timber.d("DismissSurveyResponse Success");
                    // The dialog closes only after the server accepts the dismissal; on failure it
                    // stays open.
                    dialog.dismiss();
                }

                @Override
                public void onFailure(ApiResponse response) {
                    Timber.d("DismissSurveyResponse Failure");
                    System.out.println("dismissSurvey"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception e) {
        }
    }

    /**
     * Posts to the same user path as createUser, but with the auth header and no body. A
     * successful reply replaces the stored token with the one it returns.
     */
    @Override
    public void getUser() {
        try {
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;
            CompositionRoot compositionRoot = getCompositionRoot();
            compositionRoot.getEndpoints().post(apiUrl("user"), deviceInfo.getHeaderMap(compositionRoot.getAuthToken()), null, new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response.getResponse());
                        JSONObject dataobj = new JSONObject(jsonObject.getString("data"));
                        String authToken = dataobj.getString( "auth_token" );
                        compositionRoot.saveAuthToken(authToken);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ApiResponse response) {
                    System.out.println("createuser"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception ignored) {
        }
    }

    @Override
    public void setUserEmail(String user_email) {
        try {
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;
            // If the stored text is not valid JSON, the error is printed and the request is sent
            // anyway.
            if (!getCompositionRoot().getLastUpdatedEmail().isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(getCompositionRoot().getLastUpdatedEmail());
                    if ((jsonObject.has("email"))) {
                        if (jsonObject.getString("email").equalsIgnoreCase(user_email)
                        ) {
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
             HashMap<String, String> param = new HashMap<>();
             param.put("user_email",user_email);

            CompositionRoot compositionRoot = getCompositionRoot();
            // The remembered email is written only in the success callback, so a failed update is
            // retried on the next call with the same value.
            compositionRoot.getEndpoints().put(apiUrl("user/email"), deviceInfo.getHeaderMap(compositionRoot.getAuthToken()), param, new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    Timber.d("SetUserEmail Success");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("email",user_email);
                        compositionRoot.saveLastUpdatedEmail(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ApiResponse response) {
                    Timber.d("SetUserEmail Failure");
                    System.out.println("UPDATE_USER_EMAIL"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception ignored) {
        }
    }

    /**
     * Same pattern as setUserEmail: a stored name equal ignoring case cancels the request, and the
     * remembered value changes only on success.
     */
    @Override
    public void setUserName(String user_name) {
        try {
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;
            if (!getCompositionRoot().getLastUpdatedName().isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(getCompositionRoot().getLastUpdatedName());
                    if ((jsonObject.has("name"))) {
                        if (jsonObject.getString("name").equalsIgnoreCase(user_name)
                        ) {
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            HashMap<String, String> param = new HashMap<>();
            param.put("user_name",user_name);

            CompositionRoot compositionRoot = getCompositionRoot();
            compositionRoot.getEndpoints().put(apiUrl("user/name"), deviceInfo.getHeaderMap(compositionRoot.getAuthToken()), param, new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    Timber.d("SetUserName Success");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("name",user_name);
                        compositionRoot.saveLastUpdatedName(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ApiResponse response) {
                    Timber.d("SetUserName Failure");
                    System.out.println("updateUserName"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception ignored) {
        }
    }

    /**
     * Sends nothing only when all three stored fields are present and equal ignoring case. A
     * stored record missing any one key always leads to a request.
     */
    @Override
    public void setUserAttribute(String filter,String filter_value,String data_type) {
        try {
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;
            if (!getCompositionRoot().getLastUpdatedAttribute().isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(getCompositionRoot().getLastUpdatedAttribute());
                    if ((jsonObject.has("filter")) && (jsonObject.has("filter_value")) && (jsonObject.has("data_type"))) {
                        // Example: stored plan/Gold/string against new plan/gold/STRING matches
                        // and returns; changing filter_value to Silver sends the update.
                        if (jsonObject.getString("filter").equalsIgnoreCase(filter)
                                && jsonObject.getString("filter_value").equalsIgnoreCase(filter_value)
                                && jsonObject.getString("data_type").equalsIgnoreCase(data_type)
                        ) {
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            HashMap<String, String> param = new HashMap<>();
            param.put("filter",filter);
            param.put("filter_value",filter_value);
            param.put("data_type",data_type);

            // The three values are remembered as a JSON record only after the server accepts them.
            CompositionRoot compositionRoot = getCompositionRoot();
            compositionRoot.getEndpoints().put(apiUrl("user/attribute"), deviceInfo.getHeaderMap(compositionRoot.getAuthToken()), param, new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    Timber.d("SetUserAttribute Success");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("filter",filter);
                        jsonObject.put("filter_value",filter_value);
                        jsonObject.put("data_type",data_type);
                        compositionRoot.saveLastUpdatedAttribute(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ApiResponse response) {
                    Timber.d("SetUserAttribute Failure");
                    System.out.println("updateUserAttribute"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception ignored) {
        }
    }

    /**
     * Only stores the language, with no token check and no request; the next survey fetch sends it
     * as lang_code.
     */
    @Override
    public void setSurveyLanguage(String langugage) {
        try {
            getCompositionRoot().savePreferredLanguage(langugage);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches the user's trigger lists with the auth header. "triggers" and "all_triggers" are
     * required, and if either is missing the parse throws and neither list is saved.
     * "nocode_triggers" is optional and defaults to an empty array.
     */
    private void getTriggerList() {
        try {
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;
            CompositionRoot compositionRoot = getCompositionRoot();
            compositionRoot.getEndpoints().get(apiUrl("user/triggers"),deviceInfo.getHeaderMap(compositionRoot.getAuthToken()),null,new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    try {
                    JSONObject jsonObject = new JSONObject(response.getResponse());
                    JSONObject dataobj = new JSONObject(jsonObject.getString("data"));
                    JSONArray jsonTrigger = dataobj.getJSONArray("triggers");
                    JSONArray jsonAllTrigger = dataobj.getJSONArray("all_triggers");
                    JSONArray noCodeTrigger = new JSONArray();
                    if ((dataobj.has("nocode_triggers"))) {
                        noCodeTrigger = dataobj.getJSONArray("nocode_triggers");
                    }
                    ArrayList<String> triggerList = new ArrayList<>(jsonTrigger.length());
                    ArrayList<String> allTriggerList = new ArrayList<>(jsonAllTrigger.length());
                    ArrayList<Object> noCodeTriggerList = new ArrayList<>();

                    for (int i = 0; i < jsonTrigger.length(); i++) {
                        // String.valueOf turns non-string entries such as numbers into their text,
                        // so the lists always hold strings for the contains checks in triggerEvent
                        // and createTrigger.
                        triggerList.add(String.valueOf(jsonTrigger.get(i)));
                    }
                    for (int i = 0; i < jsonAllTrigger.length(); i++) {
                        allTriggerList.add(String.valueOf(jsonAllTrigger.get(i)));
                    }
                    if (noCodeTrigger.length()>0) {
                        for (int i = 0; i < noCodeTrigger.length(); i++) {
                            noCodeTriggerList.add(noCodeTrigger.get(i));
                        }
                    }
                    // Both lists are saved before any no-code trigger fires, so the triggerEvent
                    // call below checks the fresh lists.
                    IxlaTroSDK.saveActiveTriggers(triggerList);
                    IxlaTroSDK.saveAllTriggers(allTriggerList);
                        // fire the first no-code trigger bound to the current activity
                        if (!noCodeTriggerList.isEmpty() && mActivity != null){
                            for (int i = 0; i < noCodeTriggerList.size(); i++) {
                                // Indexes the source array with the same i, which works because
                                // the list was filled from that array in order.
                                NoCodeTriggers res = new Gson().fromJson(noCodeTrigger.get(i).toString(), NoCodeTriggers.class);
                                // Matches against the activity's local class name ignoring case,
                                // and only the first match fires.
                                if (mActivity!=null && mActivity.getLocalClassName()!=null && res.getTrigger_activity_name().equalsIgnoreCase(mActivity.getLocalClassName())) {
                                    // A name not in the active list falls through to
                                    // createTrigger, which sends nothing when the name is already
                                    // in all_triggers.
                                    triggerEvent(res.getTrigger_name());
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ApiResponse response) {
                    System.out.println("FETCH_TRIGGERS"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception ignored) {
        }
    }
    /**
     * Registers a trigger name the server does not know yet. A name already in the all-triggers
     * list returns without a request, while an empty or absent list lets the request go out.
     */
    private void createTrigger(String triggerEvent) {
        try {
            if (getCompositionRoot().getAuthToken().isEmpty())
                return;
            if (IxlaTroSDK.getAllTriggersList()!=null && !IxlaTroSDK.getAllTriggersList().isEmpty()) {
                if (IxlaTroSDK.getAllTriggersList().contains(triggerEvent))
                    return;
            }
            HashMap<String, String> param = new HashMap<>();
            param.put("trigger",triggerEvent);

            CompositionRoot compositionRoot = getCompositionRoot();
            compositionRoot.getEndpoints().post(apiUrl("user/triggers"), deviceInfo.getHeaderMap(compositionRoot.getAuthToken()), param, new EndpointCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    // Refreshes the lists after a successful creation so the new name reaches the
                    // stored lists.
                    getTriggerList();
                    Timber.d("CreateTrigger Success");
                }

                @Override
                public void onFailure(ApiResponse response) {
                    Timber.d("CreateTrigger Failure");
                    System.out.println("CREATE_TRIGGER"+response.getResponse()+"==="+response.getResponseCode());
                }
            });
        }catch (Exception ignored) {
        }
    }
}
