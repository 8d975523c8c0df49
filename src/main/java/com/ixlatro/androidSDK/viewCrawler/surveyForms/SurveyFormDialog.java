/*
 * Shows a survey as a Dialog anchored to the bottom of the screen, one question at a time, and
 * decides from each answer and the question's rule sets which question comes next. show resets the
 * static state and copies the survey theme into static color strings. It then draws either an
 * intro card or the first question, and setDialogUI swaps in a layout per question type and wires
 * its submit and close actions. Each answer is packed into a string map and handed to
 * SdkManagerImpl.submitSurveyResponse with a rule type and a skip target, and updateDialog takes
 * that same pair to step pos forward, jump to a question by its order, or draw the thanks form.
 * All state sits in static fields, so the class drives one dialog at a time and show must run
 * before any other method reads them.
 */
package com.ixlatro.androidSDK.viewCrawler.surveyForms;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlatro.androidSDK.IxlaTroSDK;
import com.ixlatro.androidSDK.R;
import com.ixlatro.androidSDK.common.SdkManagerImpl;
import com.ixlatro.androidSDK.networking.models.survey.Datum;
import com.ixlatro.androidSDK.networking.models.survey.GetSurveyQuestions;
import com.ixlatro.androidSDK.networking.models.survey.IntroTheme;
import com.ixlatro.androidSDK.networking.models.survey.Labels;
import com.ixlatro.androidSDK.networking.models.survey.RuleSet;
import com.ixlatro.androidSDK.networking.models.survey.SurveyTheme;
import com.ixlatro.androidSDK.webView.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated, so
 * every caller shares the same dialog, question list and colors.
 */
public final class SurveyFormDialog {
    /**
     * Question type values matched by setDialogUI's switch. A String switch compares with equals,
     * so the match is exact and case-sensitive, unlike the rule-set strings further down.
     */
    public static final String TYPE_INPUT_FEEDBACK = "input_feedback";
    public static final String TYPE_TEXT_FEEDBACK = "intro_prompt";
    public static final String TYPE_NPS_FEEDBACK = "nps_feedback";
    public static final String TYPE_SCALE_FEEDBACK = "scale_feedback";
    public static final String TYPE_SINGLE_SELECT_FEEDBACK = "single_select_feedback";
    public static final String TYPE_MULTI_SELECT_FEEDBACK = "multi_select_feedback";

    /**
     * Operators for scale and NPS rules, read by submitRating as "tapped value OP rule option" and
     * matched ignoring case. For example a "gte" rule with option 9 fires for a tap on 9 or 10 and
     * not for 8.
     */
    public static final String SCALE_RULE_SET_EQ = "eq";
    public static final String SCALE_RULE_SET_NEQ = "neq";
    public static final String SCALE_RULE_SET_GT = "gt";
    public static final String SCALE_RULE_SET_GTE = "gte";
    public static final String SCALE_RULE_SET_LT = "lt";
    public static final String SCALE_RULE_SET_LTE = "lte";

    private SurveyFormDialog() {

    }

    /**
     * The one dialog this class currently drives. show replaces it, and the dismiss listener
     * clears it only while it still points at the dialog being dismissed.
     */
    private static Dialog dialog;
    /**
     * Survey payload from the latest show call. Listeners and helpers read survey_id, group_id,
     * placeholder, thanks-card text and the powered-by flag from it at the moment they run, not
     * when they were wired.
     */
    private static GetSurveyQuestions surveyQuestions;
    /**
     * Questions in display order; pos indexes into it, and updateDialog searches it by question
     * order when a rule jumps.
     */
    private static ArrayList<Datum> list;
    /**
     * Trigger from show, sent as the "trigger" parameter by the feedback and list forms.
     */
    private static String mTrigger;
    /**
     * Theme colors as strings for Color.parseColor, written only by setColorFromTheme. Being
     * static, they keep the previous survey's values when a new survey has no theme.
     */
    private static String backgroundColor, headerColor, subHeaderColor, buttonColor, buttontextColor, poweredByColor, selectedBackgroundColor, selectedStrokeColor, unSelectedBackgroundColor, unSelectedStrokeColor, textColor;
    /**
     * Written only by show, so every submission in a dialog carries the time the dialog was opened
     * rather than the time its own question appeared.
     */
    private static long questionLaunchTime;
    /**
     * Index into list of the question on screen; show sets it to 0 and updateDialog moves it.
     */
    private static int pos;
    /**
     * Rule types passed to submitRurveyResponse and back into updateDialog: NORMAL steps to the
     * next index, while SUBMIT and OTHER jump to the question whose order equals skipTo, or finish
     * when skipTo is -1.
     */
    public static final int RULE_TYPE_NORMAL = 0;
    public static final int RULE_TYPE_SUBMIT = 1;
    public static final int RULE_TYPE_OTHER = 2;

    /**
     * Rule-set type strings from the payload, compared with equalsIgnoreCase, so "SUBMIT" and
     * "submit" behave alike.
     */
    public static final String RULE_SET_TYPE_SUBMIT = "submit";
    public static final String RULE_SET_TYPE_IN_LIST_ONCE = "in_list_once";
    public static final String RULE_SET_TYPE_IN_LIST_EXACT = "in_list_exact";

    /**
     * Entry point: builds a fresh dialog for the given activity and survey, draws the intro card
     * or the first question, and shows it. Calling it again replaces any dialog still on screen.
     */
    public static void show(Activity activity, String trigger, GetSurveyQuestions surveyQuestions) {
        // A null or finishing activity can't host a window, so nothing is built and the static
        // state stays as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Stored before anything else so that every form wired below reads this call's trigger.
        mTrigger = trigger;

        try {
            // Closes the dialog from an earlier call first; its exceptions are ignored, and a
            // failure here doesn't stop the new dialog from being built.
            dismissDialog(activity);
        } catch (Exception ignored) {

        }
        dialog = new Dialog(activity, R.style.dialog_theme);
        // The identity check matters because dismissal of an older dialog can arrive after a newer
        // one has been assigned; without it that late event would null out the live dialog.
        dialog.setOnDismissListener(d -> {
            if (dialog == d) dialog = null;
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The first layout set; the intro branch and setDialogUI replace it, so listeners bound to
        // its views are lost once another layout is set.
        dialog.setContentView(R.layout.dialog_survey);
        // Anchors the window to the bottom edge of the screen for every layout this dialog later
        // shows.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Reset here so a new survey starts at the first question, including when the intro card
        // later loads it on tap.
        pos = 0;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Assigned before the theme and form helpers run, because they read the static field
        // rather than the parameter.
        SurveyFormDialog.surveyQuestions = surveyQuestions;
        if (surveyQuestions != null) {
            if (surveyQuestions.getData() != null) {
                // Colors are refreshed only when a theme is present; otherwise the helpers parse
                // whatever strings an earlier survey left.
                if (surveyQuestions.getData().getSurvey() != null && surveyQuestions.getData().getSurvey().getSurveyTheme() != null) {
                    setColorFromTheme(surveyQuestions.getData().getSurvey().getSurveyTheme());
                }
                if (surveyQuestions.getData() != null) {
                    // With an intro, the question list isn't loaded yet; setUIforIntroPrompt's tap
                    // handler loads it and draws question pos.
                    if (surveyQuestions.getData().getSurvey() != null && surveyQuestions.getData().getSurvey().isShowIntro()) {
                        // The intro card can't be dismissed by an outside tap, and the window has
                        // no dim behind it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.getWindow().setDimAmount(0.0f);
                        dialog.setContentView(R.layout.dialog_intro_prompt);
                        //intro form
                        if (surveyQuestions.getData().getSurvey().getSurveyTheme() != null && surveyQuestions.getData().getSurvey().getSurveyTheme().getIntro() != null)
                            setUIforIntroPrompt(dialog, surveyQuestions.getData().getSurvey().getSurveyTheme().getIntro(), surveyQuestions.getData().getSurvey().getIntroCardTitle(), surveyQuestions.getData().getSurvey().getIntroCardCta());
                    } else if (surveyQuestions.getData().getQuestions() != null) {
                        // Without an intro, the first question is drawn at once; an empty or
                        // missing list leaves the initial layout on screen.
                        list = surveyQuestions.getData().getQuestions();
                        if (list != null && !list.isEmpty() && pos < list.size())
                            setDialogUI(list.get(pos), dialog);
                    }
                }
            }

        }

        // Taken after the first layout is drawn and reused for every question in this dialog.
        questionLaunchTime = System.currentTimeMillis();
        Log.v("questionLaunchTime", questionLaunchTime + "");

        // Wires close on whatever layout is current now. Question forms set their own close
        // listener after they load a new layout. This lambda reads the parameter, not the static
        // field.
        dialog.findViewById(R.id.ivClose).setOnClickListener(v -> {
            if (surveyQuestions.getData() != null && surveyQuestions.getData().getSurvey() != null) {
                String survey_id = surveyQuestions.getData().getSurvey().getSurvey_id();
                String group_id = surveyQuestions.getData().getSurvey().getGroup_id();
                SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                sdkManager.dismissSurvey(survey_id, group_id, dialog);
            }
        });

        // Any exception from show, such as the WindowManager.BadTokenException Android raises when
        // the activity window is gone, is swallowed and the dialog simply doesn't appear.
        try {
            dialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Copies theme colors into the static strings the helpers parse, deriving translucent variants
     * by inserting an alpha byte after the '#'. Color.parseColor reads "#RRGGBB" as opaque and
     * "#AARRGGBB" with alpha, so the theme values must be six-digit hex; an eight-digit input
     * would turn into ten digits, which parseColor rejects with IllegalArgumentException.
     */
    private static void setColorFromTheme(SurveyTheme surveyTheme) {
        backgroundColor = surveyTheme.getBgColor();
        headerColor = surveyTheme.getTextColor();
        // For example "#336699" becomes "#80336699", the same color at alpha 0x80, about 50%
        // opacity, used for subheadings, hints and rating labels.
        subHeaderColor = surveyTheme.getTextColor().replace("#", "#80");
        buttonColor = surveyTheme.getHighlightColor();
        buttontextColor = surveyTheme.getCta_text_color();
        poweredByColor = surveyTheme.getTextColor();
        // Alpha 0x1A, about 10% opacity: "#FF5500" becomes "#1AFF5500", the faint fill behind a
        // chosen option or rating tile.
        selectedBackgroundColor = surveyTheme.getHighlightColor().replace("#", "#1A");
        selectedStrokeColor = surveyTheme.getHighlightColor();
        // Alpha 0xCC, about 80% opacity, for option and input backgrounds that aren't chosen.
        unSelectedBackgroundColor = surveyTheme.getOptionBgColor().replace("#", "#CC");
        unSelectedStrokeColor = surveyTheme.getBorderColor();
        textColor = surveyTheme.getTextColor();
    }

    /**
     * Loads the layout for one question and hands off to the form builder for its type. A null
     * datum leaves the current screen untouched.
     */
    private static void setDialogUI(Datum datum, Dialog dialog) {
        if (datum == null) {
            return;
        }

        // Question cards, unlike the intro, can be cancelled by an outside tap and dim the
        // activity behind them to 25%.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.25f);

        // getQuestionType must not be null, since a switch on a null String throws
        // NullPointerException. A type matching no case leaves the previous layout and its
        // listeners on screen.
        switch (datum.getQuestionType()) {
            case TYPE_SCALE_FEEDBACK: {
                dialog.setContentView(R.layout.dialog_survey_rating);
                setUIforRatingForm(datum, dialog, false);
                break;
            }
            case TYPE_NPS_FEEDBACK: {
                dialog.setContentView(R.layout.dialog_survey_rating);
                setUIforRatingForm(datum, dialog, true);
                break;
            }
            // This type uses the feedback layout with the text box hidden (textInput false).
            case TYPE_TEXT_FEEDBACK: {
                dialog.setContentView(R.layout.dialog_survey);
                setUIforFeedbackForm(datum, dialog, false);
                break;
            }
            case TYPE_INPUT_FEEDBACK: {
                dialog.setContentView(R.layout.dialog_survey);
                setUIforFeedbackForm(datum, dialog, true);
                break;
            }
            case TYPE_SINGLE_SELECT_FEEDBACK: {
                dialog.setContentView(R.layout.dialog_survey_list);
                setUIforListForm(datum, dialog, true);
                break;
            }
            case TYPE_MULTI_SELECT_FEEDBACK: {
                dialog.setContentView(R.layout.dialog_survey_list);
                setUIforListForm(datum, dialog, false);
                break;
            }
        }
    }

    /**
     * Fills the feedback layout: heading, optional subheading, themed submit button and close.
     * With textInput the typed text goes out as survey_input; without it, the box is hidden and
     * the question's CTA link, if any, opens after submission.
     */
    private static void setUIforFeedbackForm(Datum datum, Dialog dialog, boolean textInput) {
        setBackgroundColor(dialog);
        TextView tvHeading = dialog.findViewById(R.id.tvHeading);
        TextView tvSubHeading = dialog.findViewById(R.id.tvSubHeading);
        setTextColor(tvHeading, tvSubHeading);
        LinearLayout layoutPoweredBy = dialog.findViewById(R.id.layoutPoweredBy);
        TextView tvCompany = dialog.findViewById(R.id.tvCompany);
        TextView tvPoweredBy = dialog.findViewById(R.id.tvPoweredBy);
        // Shows the powered-by row only when the survey's isShow_blitz_logo flag is set.
        setPoweredByTextColor(tvPoweredBy, tvCompany, layoutPoweredBy);

        // A null or empty question text keeps whatever heading the layout already holds.
        if (datum.getQuestionText() != null && !datum.getQuestionText().isEmpty())
            tvHeading.setText(datum.getQuestionText());
        // The subheading takes no space when the question has no description.
        if (datum.getQuestionDesc() != null && !datum.getQuestionDesc().isEmpty()) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(datum.getQuestionDesc());
        } else tvSubHeading.setVisibility(View.GONE);

        if (textInput) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input and submit
            // button stay visible above it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            EditText etReason = dialog.findViewById(R.id.etReason);
            etReason.setTextColor(Color.parseColor(textColor));
            // The placeholder comes from the survey, not the question, so every input question in
            // the survey shows the same hint.
            etReason.setHint(surveyQuestions.getData().getSurvey().getPlaceholder());
            etReason.setHintTextColor(Color.parseColor(subHeaderColor));
            setEditTextBackground(etReason);

            TextView tvSubmitFeedback = dialog.findViewById(R.id.btnSubmitFeedback);
            setButtonText(tvSubmitFeedback, datum);

            // The map is rebuilt on each tap so it reads the EditText's text at submit time.
            dialog.findViewById(R.id.btnSubmitFeedback).setOnClickListener(v -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("platform", "android");
                params.put("survey_id", surveyQuestions.getData().getSurvey().getSurvey_id());
                params.put("group_id", surveyQuestions.getData().getSurvey().getGroup_id());
                params.put("trigger", mTrigger);
                params.put("survey_input", etReason.getText().toString());
                params.put("question_type", datum.getQuestionType());
                params.put("question_order", datum.getQuestionOrder() + "");
                params.put("question_id", datum.getQuestionId());

                // Only the first rule set is consulted: the loop breaks after its first pass. A
                // "submit" rule sends RULE_TYPE_SUBMIT with its skipTo; any other type sends
                // RULE_TYPE_NORMAL, and updateDialog ignores skipTo for that type.
                ArrayList<RuleSet> ruleSetList = datum.getRuleSets();
                if (ruleSetList != null && !ruleSetList.isEmpty()) {
                    for (int i = 0; i < ruleSetList.size(); i++) {
                        RuleSet ruleSet = ruleSetList.get(i);
                        int skipTo = ruleSet.getSkipTo();
                        if (ruleSet.getRuleType().equalsIgnoreCase(RULE_SET_TYPE_SUBMIT)) {
                            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                            sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_SUBMIT, skipTo, questionLaunchTime);
                        } else {
                            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                            sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, skipTo, questionLaunchTime);
                        }
                        break;
                    }
                } else {
                    SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                    // With no rules, -1 marks "no jump" and the flow moves to the next index.
                    sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                }
            });
        } else {
            TextView tvSubmitFeedback = dialog.findViewById(R.id.btnSubmitFeedback);
            setButtonText(tvSubmitFeedback, datum);
            // The text box is hidden, and no survey_input key goes into the map built below.
            dialog.findViewById(R.id.etReason).setVisibility(View.GONE);
            dialog.findViewById(R.id.btnSubmitFeedback).setOnClickListener(v -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("platform", "android");
                params.put("survey_id", surveyQuestions.getData().getSurvey().getSurvey_id());
                params.put("group_id", surveyQuestions.getData().getSurvey().getGroup_id());
                params.put("trigger", mTrigger);
                params.put("question_type", datum.getQuestionType());
                params.put("question_order", datum.getQuestionOrder() + "");
                params.put("question_id", datum.getQuestionId());

                // Like the input branch, only the first rule set is read, and the loop breaks
                // after it.
                ArrayList<RuleSet> ruleSetList = datum.getRuleSets();
                if (ruleSetList != null && !ruleSetList.isEmpty()) {
                    for (int i = 0; i < ruleSetList.size(); i++) {
                        RuleSet ruleSet = ruleSetList.get(i);
                        int skipTo = ruleSet.getSkipTo();
                        if (ruleSet.getRuleType().equalsIgnoreCase(RULE_SET_TYPE_SUBMIT)) {
                            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                            sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_SUBMIT, skipTo, questionLaunchTime);
                        } else {
                            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                            sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                        }
                        break;
                    }
                } else {
                    SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                    sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                }

                // The link opens after the submission call returns, in a web page launched from
                // the dialog's context.
                if (datum.getCtaLink() != null && !datum.getCtaLink().isEmpty()) {
                    WebViewActivity.openWebPage(dialog.getContext(), datum.getCtaLink());
                }
            });
        }

        // Replaces the close listener from show, because this form's layout has a new ivClose
        // view.
        dialog.findViewById(R.id.ivClose).setOnClickListener(v -> {
            String survey_id = surveyQuestions.getData().getSurvey().getSurvey_id();
            String group_id = surveyQuestions.getData().getSurvey().getGroup_id();
            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
            sdkManager.dismissSurvey(survey_id, group_id, dialog);
        });
    }

    /**
     * Styles the input box from the theme: a 1dp stroke in the text color at alpha 0x1A over the
     * unselected option fill. The drawable must be a LayerDrawable with a GradientDrawable layer
     * under id gradientDrawble, or the casts throw ClassCastException.
     */
    private static void setEditTextBackground(EditText etReason) {
        LayerDrawable layerDrawable = (LayerDrawable) etReason.getContext().getResources().getDrawable(R.drawable.edit_text_white_background_rounded);
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
        // Example: textColor "#222222" gives a stroke of "#1A222222", about 10% opacity.
        gradientDrawable.setStroke((int) etReason.getContext().getResources().getDimension(R.dimen.dimen_1dp), Color.parseColor(textColor.replace("#", "#1A")));
        gradientDrawable.setColor(Color.parseColor(unSelectedBackgroundColor));

        etReason.setBackground(layerDrawable);
    }

    /**
     * Fills the list layout. Single select hands submission to
     * SurveyQuestionsSingleSelectListAdapter and hides the submit button. Multi select uses
     * SurveyQuestionsListAdapter and submits from the button through checkMultiselectConditions.
     */
    private static void setUIforListForm(Datum datum, Dialog dialog, boolean singleSelect) {
        setBackgroundColor(dialog);
        TextView tvHeading = dialog.findViewById(R.id.tvHeading);
        TextView tvSubHeading = dialog.findViewById(R.id.tvSubHeading);
        setTextColor(tvHeading, tvSubHeading);
        LinearLayout layoutPoweredBy = dialog.findViewById(R.id.layoutPoweredBy);
        TextView tvCompany = dialog.findViewById(R.id.tvCompany);
        TextView tvPoweredBy = dialog.findViewById(R.id.tvPoweredBy);
        setPoweredByTextColor(tvPoweredBy, tvCompany, layoutPoweredBy);


        if (datum.getQuestionText() != null && !datum.getQuestionText().isEmpty())
            tvHeading.setText(datum.getQuestionText());
        if (datum.getQuestionDesc() != null && !datum.getQuestionDesc().isEmpty()) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(datum.getQuestionDesc());
        } else tvSubHeading.setVisibility(View.GONE);

        if (singleSelect) {
            // With no options, no adapter is attached and the list stays empty, but the close
            // listener below is still wired.
            if (datum.getProperties() != null && datum.getProperties().getOptions() != null && !datum.getProperties().getOptions().isEmpty()) {
                // Built once at setup, before anything is chosen, and passed to the adapter
                // together with the manager, dialog and launch time.
                HashMap<String, String> params = new HashMap<>();
                params.put("platform", "android");
                params.put("survey_id", surveyQuestions.getData().getSurvey().getSurvey_id());
                params.put("group_id", surveyQuestions.getData().getSurvey().getGroup_id());
                params.put("trigger", mTrigger);
                params.put("question_type", datum.getQuestionType());
                params.put("question_order", datum.getQuestionOrder() + "");
                params.put("question_id", datum.getQuestionId());

                RecyclerView rvOptions = dialog.findViewById(R.id.rvOptions);
                rvOptions.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
                SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                SurveyQuestionsSingleSelectListAdapter surveyQuestionsListAdapter = new SurveyQuestionsSingleSelectListAdapter(sdkManager, params, dialog, questionLaunchTime);
                surveyQuestionsListAdapter.setOptionsList(datum.getProperties().getOptions());
                surveyQuestionsListAdapter.setDatum(datum);
                // The colors are parsed here, so a malformed theme string fails while the form is
                // being built rather than on tap.
                surveyQuestionsListAdapter.setSelectedColors(Color.parseColor(selectedBackgroundColor), Color.parseColor(selectedStrokeColor));
                surveyQuestionsListAdapter.setUnSelectedColors(Color.parseColor(unSelectedBackgroundColor), Color.parseColor(unSelectedStrokeColor), Color.parseColor(headerColor));

                rvOptions.setAdapter(surveyQuestionsListAdapter);
            }

            dialog.findViewById(R.id.ivClose).setOnClickListener(v -> {
                String survey_id = surveyQuestions.getData().getSurvey().getSurvey_id();
                String group_id = surveyQuestions.getData().getSurvey().getGroup_id();
                SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                sdkManager.dismissSurvey(survey_id, group_id, dialog);
            });
            // Single select has no submit button; the adapter receives everything needed to
            // submit.
            dialog.findViewById(R.id.btnSubmitAnswer).setVisibility(View.GONE);
        } else {
            // Created even when there are no options, so the submit listener always has an adapter
            // to read from.
            SurveyQuestionsListAdapter surveyQuestionsListAdapter = new SurveyQuestionsListAdapter();
            TextView tvSubmitAnswer = dialog.findViewById(R.id.btnSubmitAnswer);
            setButtonText(tvSubmitAnswer, datum);

            if (datum.getProperties() != null && datum.getProperties().getOptions() != null && !datum.getProperties().getOptions().isEmpty()) {
                RecyclerView rvOptions = dialog.findViewById(R.id.rvOptions);
                rvOptions.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
                surveyQuestionsListAdapter.setOptionsList(datum.getProperties().getOptions());
                surveyQuestionsListAdapter.setSelectedColors(Color.parseColor(selectedBackgroundColor), Color.parseColor(selectedStrokeColor));
                surveyQuestionsListAdapter.setUnSelectedColors(Color.parseColor(unSelectedBackgroundColor), Color.parseColor(unSelectedStrokeColor), Color.parseColor(headerColor));

                rvOptions.setAdapter(surveyQuestionsListAdapter);
            }

            dialog.findViewById(R.id.ivClose).setOnClickListener(v -> {
                String survey_id = surveyQuestions.getData().getSurvey().getSurvey_id();
                String group_id = surveyQuestions.getData().getSurvey().getGroup_id();
                SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                sdkManager.dismissSurvey(survey_id, group_id, dialog);
            });
            // Clicking reads the adapter's current selection, so the user can change choices until
            // they submit.
            dialog.findViewById(R.id.btnSubmitAnswer).setOnClickListener(v -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("platform", "android");
                params.put("survey_id", surveyQuestions.getData().getSurvey().getSurvey_id());
                params.put("group_id", surveyQuestions.getData().getSurvey().getGroup_id());
                params.put("trigger", mTrigger);
                params.put("question_type", datum.getQuestionType());
                params.put("question_order", datum.getQuestionOrder() + "");
                params.put("question_id", datum.getQuestionId());
                // The selection goes to the server as the toString of the adapter's answer array.
                params.put("responses", surveyQuestionsListAdapter.selectedAnswerArray().toString());

                checkMultiselectConditions(surveyQuestionsListAdapter, params, datum);

            });
        }

    }

    /**
     * Chooses the next step for a multi-select answer by walking the rule sets in order. The first
     * rule that fires sends RULE_TYPE_OTHER or RULE_TYPE_SUBMIT with its skipTo and stops. A list
     * rule that doesn't fire moves on, except on the last rule, where it sends RULE_TYPE_NORMAL so
     * the flow still advances. Each branch sends exactly once.
     */
    private static void checkMultiselectConditions(SurveyQuestionsListAdapter surveyQuestionsListAdapter, HashMap<String, String> params, Datum datum) {
        ArrayList<RuleSet> ruleSetList = datum.getRuleSets();
        if (ruleSetList != null && !ruleSetList.isEmpty()) {
            for (int i = 0; i < ruleSetList.size(); i++) {
                RuleSet ruleSet = ruleSetList.get(i);
                String ruleType = ruleSet.getRuleType();
                // in_list_once fires when at least one selected option appears in the rule's
                // options.
                if (ruleType.equalsIgnoreCase(RULE_SET_TYPE_IN_LIST_ONCE)) {

                    ArrayList<String> ruleSetOptionsList = ruleSet.getOptions();
                    int skipTo = ruleSet.getSkipTo();
                    // With no selection an "in list" rule can't fire; only the last rule turns
                    // that into a NORMAL submission.
                    if (surveyQuestionsListAdapter.getSelectedOptionList() != null && !surveyQuestionsListAdapter.getSelectedOptionList().isEmpty()) { //check if option List is not empty

                        ArrayList<String> responseOptionsList = surveyQuestionsListAdapter.getSelectedOptionList();
                        // retainAll narrows a copy of the rule's option list to the entries the user also
                        // selected. For example, rule [A, B, C] with selection [B, D] leaves [B],
                        // so this rule fires. Rule [A] with selection [D] leaves nothing, and
                        // evaluation moves on to the next rule.
                        if (ruleSetOptionsList != null && !ruleSetOptionsList.isEmpty() && !responseOptionsList.isEmpty()) {

                            // keep only the rule set options that were selected
                            ruleSetOptionsList = new ArrayList<>(ruleSetOptionsList);
                            ruleSetOptionsList.retainAll(responseOptionsList);
                            System.out.println(ruleSetOptionsList);
                            if (!ruleSetOptionsList.isEmpty()) { //if true, open new question
                                SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                                sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_OTHER, skipTo, questionLaunchTime);
                                break;

                            } else {
                                // Reached only when this rule didn't fire; sending here on the
                                // last rule ensures an answer that fires no rule is still
                                // submitted once.
                                if (i == ruleSetList.size() - 1) { //move to next question
                                    SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                                    sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                                    break;
                                }
                            }
                        } else {
                            if (i == ruleSetList.size() - 1) { //move to next question
                                SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                                sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                                break;
                            }
                        }
                    } else {
                        if (i == ruleSetList.size() - 1) { //move to next question
                            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                            sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                            break;
                        }
                    }
                } else if (ruleType.equalsIgnoreCase(RULE_SET_TYPE_IN_LIST_EXACT)) { // if the selection matches the rule set options exactly, skip to the rule's question
                    // in_list_exact fires when the selection and the rule's options hold the same
                    // entries in any order.
                    ArrayList<String> ruleSetOptionsList = ruleSet.getOptions();
                    int skipTo = ruleSet.getSkipTo();
                    if (surveyQuestionsListAdapter.getSelectedOptionList() != null && !surveyQuestionsListAdapter.getSelectedOptionList().isEmpty()) { //check if option List is not empty

                        ArrayList<String> responseOptionsList = surveyQuestionsListAdapter.getSelectedOptionList();
                        if (ruleSetOptionsList != null && !ruleSetOptionsList.isEmpty() && !responseOptionsList.isEmpty()) {

                            // Rule [A, B] with selection [B, A] passes containsAll and 2 == 2, so
                            // it fires; selection [A, B, C] contains both but 3 != 2, so it
                            // doesn't. The sizes are compared as counts, not distinct values.
                            boolean allMatch = responseOptionsList.containsAll(ruleSetOptionsList) && (responseOptionsList.size() == ruleSetOptionsList.size());
                            if (allMatch) {
                                SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                                sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_OTHER, skipTo, questionLaunchTime);
                                break;
                            }else{
                                if (i == ruleSetList.size() - 1) { //move to next question
                                    SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                                    sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                                    break;
                                }
                            }
                        } else {
                            if (i == ruleSetList.size() - 1) { //move to next question
                                SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                                sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                                break;
                            }
                        }
                    } else {
                        if (i == ruleSetList.size() - 1) { //move to next question
                            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                            sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                            break;
                        }
                    }
                } else if (ruleType.equalsIgnoreCase(RULE_SET_TYPE_SUBMIT)) {
                    // A submit rule fires whatever was selected and sends RULE_TYPE_SUBMIT;
                    // updateDialog finishes on skipTo -1 or jumps to that order.
                    int skipTo = ruleSet.getSkipTo();
                    SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                    sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_SUBMIT, skipTo, questionLaunchTime);
                    break;
                } else {
                    // An unrecognised rule type submits as NORMAL at once and ends the loop, so
                    // rule sets after it are never checked.
                    SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                    sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                    break;
                }
            }
        } else { //move to next question
            // No rule sets: the answer goes out and the flow steps to the next index.
            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
            sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
        }
    }

    /**
     * Fills the rating layout: the 0–10 row for NPS or the 1–5 row for scale, optional end labels,
     * close, and one tap handler per tile. Both rows are styled and wired whichever one is
     * visible; each tap submits that tile's text through submitRating.
     */
    private static void setUIforRatingForm(Datum datum, Dialog dialog, boolean isNPS) {
        setBackgroundColor(dialog);
        TextView tvHeading = dialog.findViewById(R.id.tvHeading);
        TextView tvSubHeading = dialog.findViewById(R.id.tvSubHeading);
        setTextColor(tvHeading, tvSubHeading);
        LinearLayout layoutPoweredBy = dialog.findViewById(R.id.layoutPoweredBy);
        TextView tvCompany = dialog.findViewById(R.id.tvCompany);
        TextView tvPoweredBy = dialog.findViewById(R.id.tvPoweredBy);
        setPoweredByTextColor(tvPoweredBy, tvCompany, layoutPoweredBy);

        if (datum.getQuestionText() != null && !datum.getQuestionText().isEmpty())
            tvHeading.setText(datum.getQuestionText());
        if (datum.getQuestionDesc() != null && !datum.getQuestionDesc().isEmpty()) {
            tvSubHeading.setVisibility(View.VISIBLE);
            tvSubHeading.setText(datum.getQuestionDesc());
        } else tvSubHeading.setVisibility(View.GONE);

        // Only visibility differs between the two modes; the hidden row's tiles keep their
        // listeners.
        if (isNPS) {
            dialog.findViewById(R.id.layoutRatingTen).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.layoutRatingFive).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.layoutRatingTen).setVisibility(View.GONE);
            dialog.findViewById(R.id.layoutRatingFive).setVisibility(View.VISIBLE);
        }

        // Left and right labels sit under the row ends and use the half-transparent subheading
        // color.
        if (datum.getProperties() != null && datum.getProperties().getLabels() != null) {
            Labels labels = datum.getProperties().getLabels();
            ((TextView) dialog.findViewById(R.id.tvLabel1)).setText(labels.getLeft());
            ((TextView) dialog.findViewById(R.id.tvLabel1)).setTextColor(Color.parseColor(subHeaderColor));
            ((TextView) dialog.findViewById(R.id.tvLabel2)).setText(labels.getRight());
            ((TextView) dialog.findViewById(R.id.tvLabel2)).setTextColor(Color.parseColor(subHeaderColor));
        }

        // Rebinds close for this layout, as the form replaced the one show wired.
        dialog.findViewById(R.id.ivClose).setOnClickListener(v -> {
            String survey_id = surveyQuestions.getData().getSurvey().getSurvey_id();
            String group_id = surveyQuestions.getData().getSurvey().getGroup_id();
            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
            sdkManager.dismissSurvey(survey_id, group_id, dialog);
        });


        // All tiles start enabled, so these calls draw the unselected style. The first tile in
        // each row uses the start shape, the last the end shape, and the rest the plain shape.
        TextView tvRate1 = dialog.findViewById(R.id.tvRate1);
        tvRate1.setTextColor(Color.parseColor(textColor));
        setSelectedStartEndBackgroundColor(tvRate1, false);

        TextView tvRate2 = dialog.findViewById(R.id.tvRate2);
        tvRate2.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRate2);

        TextView tvRate3 = dialog.findViewById(R.id.tvRate3);
        tvRate3.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRate3);

        TextView tvRate4 = dialog.findViewById(R.id.tvRate4);
        tvRate4.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRate4);

        TextView tvRate5 = dialog.findViewById(R.id.tvRate5);
        tvRate5.setTextColor(Color.parseColor(textColor));
        setSelectedStartEndBackgroundColor(tvRate5, true);

        TextView tvRating0 = dialog.findViewById(R.id.tvRating0);
        tvRating0.setTextColor(Color.parseColor(textColor));
        setSelectedStartEndBackgroundColor(tvRating0, false);

        TextView tvRating1 = dialog.findViewById(R.id.tvRating1);
        tvRating1.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRating1);

        TextView tvRating2 = dialog.findViewById(R.id.tvRating2);
        tvRating2.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRating2);

        TextView tvRating3 = dialog.findViewById(R.id.tvRating3);
        tvRating3.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRating3);

        TextView tvRating4 = dialog.findViewById(R.id.tvRating4);
        tvRating4.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRating4);

        TextView tvRating5 = dialog.findViewById(R.id.tvRating5);
        tvRating5.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRating5);

        TextView tvRating6 = dialog.findViewById(R.id.tvRating6);
        tvRating6.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRating6);

        TextView tvRating7 = dialog.findViewById(R.id.tvRating7);
        tvRating7.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRating7);

        TextView tvRating8 = dialog.findViewById(R.id.tvRating8);
        tvRating8.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRating8);

        TextView tvRating9 = dialog.findViewById(R.id.tvRating9);
        tvRating9.setTextColor(Color.parseColor(textColor));
        setSelectedBackgroundColor(tvRating9);

        TextView tvRating10 = dialog.findViewById(R.id.tvRating10);
        tvRating10.setTextColor(Color.parseColor(textColor));
        setSelectedStartEndBackgroundColor(tvRating10, true);

        // Disabling comes first because the style helpers pick selected colors from !isEnabled();
        // reversed, the tile would redraw as unselected. The disabled tile also ignores further
        // taps.
        tvRate1.setOnClickListener(v -> {
            tvRate1.setEnabled(false);
            setSelectedStartEndBackgroundColor(tvRate1, false);
            String value = tvRate1.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRate2.setOnClickListener(v -> {
            tvRate2.setEnabled(false);
            setSelectedBackgroundColor(tvRate2);
            String value = tvRate2.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRate3.setOnClickListener(v -> {
            tvRate3.setEnabled(false);
            setSelectedBackgroundColor(tvRate3);
            String value = tvRate3.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRate4.setOnClickListener(v -> {
            tvRate4.setEnabled(false);
            setSelectedBackgroundColor(tvRate4);
            String value = tvRate4.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRate5.setOnClickListener(v -> {
            tvRate5.setEnabled(false);
            setSelectedStartEndBackgroundColor(tvRate5, true);
            String value = tvRate5.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating0.setOnClickListener(v -> {
            tvRating0.setEnabled(false);
            setSelectedStartEndBackgroundColor(tvRating0, false);
            String value = tvRating0.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating1.setOnClickListener(v -> {
            tvRating1.setEnabled(false);
            setSelectedBackgroundColor(tvRating1);
            String value = tvRating1.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating2.setOnClickListener(v -> {
            tvRating2.setEnabled(false);
            setSelectedBackgroundColor(tvRating2);
            String value = tvRating2.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating3.setOnClickListener(v -> {
            tvRating3.setEnabled(false);
            setSelectedBackgroundColor(tvRating3);
            String value = tvRating3.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating4.setOnClickListener(v -> {
            tvRating4.setEnabled(false);
            setSelectedBackgroundColor(tvRating4);
            String value = tvRating4.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating5.setOnClickListener(v -> {
            tvRating5.setEnabled(false);
            setSelectedBackgroundColor(tvRating5);
            String value = tvRating5.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating6.setOnClickListener(v -> {
            tvRating6.setEnabled(false);
            setSelectedBackgroundColor(tvRating6);
            String value = tvRating6.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating7.setOnClickListener(v -> {
            tvRating7.setEnabled(false);
            setSelectedBackgroundColor(tvRating7);
            String value = tvRating7.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating8.setOnClickListener(v -> {
            tvRating8.setEnabled(false);
            setSelectedBackgroundColor(tvRating8);
            String value = tvRating8.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating9.setOnClickListener(v -> {
            tvRating9.setEnabled(false);
            setSelectedBackgroundColor(tvRating9);
            String value = tvRating9.getText().toString();
            submitRating(dialog, value, datum);
        });

        tvRating10.setOnClickListener(v -> {
            tvRating10.setEnabled(false);
            setSelectedStartEndBackgroundColor(tvRating10, true);
            String value = tvRating10.getText().toString();
            submitRating(dialog, value, datum);
        });
    }

    /**
     * Styles a middle rating tile from its enabled state: disabled means chosen, drawn with the
     * selected stroke and fill; enabled uses the unselected pair. mutate() gives each tile its own
     * drawable state, so recoloring one tile doesn't recolor every view loaded from the same
     * resource.
     */
    private static void setSelectedBackgroundColor(TextView textView) {
        LayerDrawable layerDrawable = (LayerDrawable) textView.getContext().getResources().getDrawable((R.drawable.background_circular_white_rating)).mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
        if (!textView.isEnabled()) {
            gradientDrawable.setStroke((int) textView.getContext().getResources().getDimension(R.dimen.dimen_1dp), Color.parseColor(selectedStrokeColor));
            gradientDrawable.setColor(Color.parseColor(selectedBackgroundColor));
        } else {
            gradientDrawable.setStroke((int) textView.getContext().getResources().getDimension(R.dimen.dimen_1dp), Color.parseColor(unSelectedStrokeColor));
            gradientDrawable.setColor(Color.parseColor(unSelectedBackgroundColor));
        }
        textView.setBackground(layerDrawable);
    }

    /**
     * Same as setSelectedBackgroundColor for the row ends: end true picks the end-shaped drawable
     * (tile 5 or 10), false the start-shaped one (tile 1 or 0). Each is mutated before recoloring
     * for the same reason.
     */
    private static void setSelectedStartEndBackgroundColor(TextView textView, boolean end) {
        if (end) {
            LayerDrawable layerDrawable = (LayerDrawable) textView.getContext().getResources().getDrawable((R.drawable.background_circular_white_rating_end)).mutate();
            if (textView.isEnabled()) {
                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
                gradientDrawable.setStroke((int) textView.getContext().getResources().getDimension(R.dimen.dimen_1dp), Color.parseColor(unSelectedStrokeColor));
                gradientDrawable.setColor(Color.parseColor(unSelectedBackgroundColor));
            } else {
                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
                gradientDrawable.setStroke((int) textView.getContext().getResources().getDimension(R.dimen.dimen_1dp), Color.parseColor(selectedStrokeColor));
                gradientDrawable.setColor(Color.parseColor(selectedBackgroundColor));
            }
            textView.setBackground(layerDrawable);
        } else {
            LayerDrawable layerDrawable = (LayerDrawable) textView.getContext().getResources().getDrawable((R.drawable.background_circular_white_rating_start)).mutate();
            if (textView.isEnabled()) {
                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
                gradientDrawable.setStroke((int) textView.getContext().getResources().getDimension(R.dimen.dimen_1dp), Color.parseColor(unSelectedStrokeColor));
                gradientDrawable.setColor(Color.parseColor(unSelectedBackgroundColor));
            } else {
                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
                gradientDrawable.setStroke((int) textView.getContext().getResources().getDimension(R.dimen.dimen_1dp), Color.parseColor(selectedStrokeColor));
                gradientDrawable.setColor(Color.parseColor(selectedBackgroundColor));
            }
            textView.setBackground(layerDrawable);
        }
    }

    /**
     * Submits one rating and picks the next step from the scale rules. Each comparison rule fires
     * when "value OP option" holds and sends RULE_TYPE_OTHER with its skipTo. A rule that doesn't
     * fire passes to the next, and the last one falls back to RULE_TYPE_NORMAL. For example, value
     * 7 with rules [gt 8, lte 4] fails both, and the second, being last, moves to the next
     * question.
     */
    private static void submitRating(Dialog dialog, String value, Datum datum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("survey_id", surveyQuestions.getData().getSurvey().getSurvey_id());
        params.put("group_id", surveyQuestions.getData().getSurvey().getGroup_id());
        // Unlike the other forms, this sends the fixed string "ButtonClick" as the trigger instead
        // of mTrigger.
        params.put("trigger", "ButtonClick");
        params.put("scale_value", value);
        params.put("question_type", datum.getQuestionType());
        params.put("question_order", datum.getQuestionOrder() + "");
        params.put("question_id", datum.getQuestionId());

        ArrayList<RuleSet> ruleSetList = datum.getRuleSets();
        if (ruleSetList != null && !ruleSetList.isEmpty()) {
            for (int i = 0; i < ruleSetList.size(); i++) {
                RuleSet ruleSet = ruleSetList.get(i);
                // The tile's text must parse as an integer; anything else throws
                // NumberFormatException before any rule is checked.
                int ruleValue = Integer.parseInt(value);
                int skipTo = ruleSet.getSkipTo();
                if (ruleSet.getRuleType().equalsIgnoreCase(SCALE_RULE_SET_EQ)) {
                    if (ruleValue == ruleSet.getOption()) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_OTHER, skipTo, questionLaunchTime);
                        break;
                    } else if (i == ruleSetList.size() - 1) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                    }
                } else if (ruleSet.getRuleType().equalsIgnoreCase(SCALE_RULE_SET_NEQ)) {
                    if (ruleValue != ruleSet.getOption()) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_OTHER, skipTo, questionLaunchTime);
                        break;
                    } else if (i == ruleSetList.size() - 1) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                    }
                } else if (ruleSet.getRuleType().equalsIgnoreCase(SCALE_RULE_SET_GT)) {
                    if (ruleValue > ruleSet.getOption()) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_OTHER, skipTo, questionLaunchTime);
                        break;
                    } else if (i == ruleSetList.size() - 1) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                    }
                } else if (ruleSet.getRuleType().equalsIgnoreCase(SCALE_RULE_SET_GTE)) {
                    if (ruleValue >= ruleSet.getOption()) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_OTHER, skipTo, questionLaunchTime);
                        break;
                    } else if (i == ruleSetList.size() - 1) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                    }
                } else if (ruleSet.getRuleType().equalsIgnoreCase(SCALE_RULE_SET_LT)) {
                    if (ruleValue < ruleSet.getOption()) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_OTHER, skipTo, questionLaunchTime);
                        break;
                    } else if (i == ruleSetList.size() - 1) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                    }
                } else if (ruleSet.getRuleType().equalsIgnoreCase(SCALE_RULE_SET_LTE)) {
                    if (ruleValue <= ruleSet.getOption()) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_OTHER, skipTo, questionLaunchTime);
                        break;
                    } else if (i == ruleSetList.size() - 1) {
                        SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                        sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                    }
                } else if (ruleSet.getRuleType().equalsIgnoreCase(RULE_SET_TYPE_SUBMIT)) {
                    // A submit rule fires on any value; updateDialog then finishes when its skipTo
                    // is -1 or jumps to that question order.
                    SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                    sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_SUBMIT, skipTo, questionLaunchTime);
                    break;
                } else {
                    // An unrecognised rule type submits as NORMAL at once, and the rules after it
                    // are skipped.
                    SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                    sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
                    break;
                }
            }
        } else {
            // With no rule sets, the rating is submitted and the flow steps to the next index.
            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
            sdkManager.submitSurveyResponse(params, dialog, RULE_TYPE_NORMAL, -1, questionLaunchTime);
        }
    }


    /**
     * Paints the current layout's rvParent with the theme background by recoloring the
     * GradientDrawable layer inside the rounded drawable; the layout must contain rvParent.
     */
    private static void setBackgroundColor(Dialog dialog) {
        RelativeLayout rvParent = dialog.findViewById(R.id.rvParent);
        LayerDrawable layerDrawable = (LayerDrawable) dialog.getContext().getResources().getDrawable((R.drawable.background_circular_white));
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
        gradientDrawable.setColor(Color.parseColor(backgroundColor));
        rvParent.setBackground(layerDrawable);
    }

    /**
     * Heading takes the full text color; subheading takes the 50% alpha variant made in
     * setColorFromTheme.
     */
    private static void setTextColor(TextView tvHeading, TextView tvSubHeading) {
        tvHeading.setTextColor(Color.parseColor(headerColor));
        tvSubHeading.setTextColor(Color.parseColor(subHeaderColor));
    }

    /**
     * Reads the static survey, so it must run after show has assigned surveyQuestions.
     */
    private static void setPoweredByTextColor(TextView tvPoweredBy, TextView tvCompany, LinearLayout layoutPoweredBy) {
        if (surveyQuestions.getData().getSurvey().isShow_blitz_logo()) {
            layoutPoweredBy.setVisibility(View.VISIBLE);
            tvPoweredBy.setTextColor(Color.parseColor(poweredByColor));
            tvCompany.setTextColor(Color.parseColor(poweredByColor));
        } else layoutPoweredBy.setVisibility(View.GONE);
    }

    /**
     * Sets the CTA text and color, then recolors the first child of the button's StateListDrawable
     * with the theme highlight. The button background must be a StateListDrawable whose child at
     * index 0 is a GradientDrawable, or a cast throws ClassCastException.
     */
    private static void setButtonText(TextView tvSubmitFeedback, Datum datum) {
        tvSubmitFeedback.setText(datum.getCtaText());
        tvSubmitFeedback.setTextColor(Color.parseColor(buttontextColor));
        StateListDrawable stateListDrawable = (StateListDrawable) tvSubmitFeedback.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        Drawable[] children = drawableContainerState.getChildren();
        GradientDrawable selectedItem = (GradientDrawable) children[0];
        selectedItem.setColor(Color.parseColor(buttonColor));
    }

    /**
     * Moves the dialog to its next screen given how an answer was classified. NORMAL increments
     * pos and draws that question, or the thanks form past the end. SUBMIT and OTHER look up
     * skipTo by question order, or finish when it is -1. list must already be loaded.
     */
    public static void updateDialog(Dialog dialog, int ruleType, int skipTo) {
        switch (ruleType) {
            case RULE_TYPE_NORMAL: {
                // Example: list size 3, pos 2 → pos becomes 3, which isn't < 3, so the thanks form
                // is drawn.
                pos++;
                if (pos < list.size())
                    setDialogUI(list.get(pos), dialog);
                else setUIforThanksForm(dialog);
                break;
            }
            case RULE_TYPE_SUBMIT:
            case RULE_TYPE_OTHER: {
                // skipTo is matched against getQuestionOrder, not the index: with orders [1, 2,
                // 5], skipTo 5 sets pos to 2. If no question has that order, the loop ends with
                // pos and the screen unchanged.
                if (skipTo != -1) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getQuestionOrder() == skipTo) {
                            pos = i;
                            if (pos < list.size())
                                setDialogUI(list.get(pos), dialog);
                            else setUIforThanksForm(dialog);

                            break;
                        }
                    }
                } else
                    setUIforThanksForm(dialog);
                break;
            }
        }

    }

    /**
     * Ends the survey: reports completion when allowed, then shows a thanks card that closes
     * itself after three seconds, or dismisses at once when the survey has no thanks card.
     */
    private static void setUIforThanksForm(Dialog dialog) {
        setBackgroundColor(dialog);
        String survey_id = surveyQuestions.getData().getSurvey().getSurvey_id();
        String group_id = surveyQuestions.getData().getSurvey().getGroup_id();
        // The survey is reported complete only when IxlaTroSDK.getValidResponse() is true. The
        // dialog is dismissed in either case.
        if (IxlaTroSDK.getValidResponse()) {
            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
            sdkManager.completeSurvey(survey_id, group_id);
        }

        // When a thanks card is wanted, its layout replaces the question, with the thanks title
        // and description from the survey.
        if (surveyQuestions.getData().getSurvey().isShowThanksCard()) {
            dialog.setContentView(R.layout.dialog_survey_thanks);
            TextView tvHeading = dialog.findViewById(R.id.tvHeading);
            tvHeading.setText(surveyQuestions.getData().getSurvey().getThanksCardTitle());
            TextView tvSubHeading = dialog.findViewById(R.id.tvSubHeading);
            setTextColor(tvHeading, tvSubHeading);
            LinearLayout layoutPoweredBy = dialog.findViewById(R.id.layoutPoweredBy);
            TextView tvCompany = dialog.findViewById(R.id.tvCompany);
            TextView tvPoweredBy = dialog.findViewById(R.id.tvPoweredBy);
            setPoweredByTextColor(tvPoweredBy, tvCompany, layoutPoweredBy);
            tvSubHeading.setText(surveyQuestions.getData().getSurvey().getThanksCardDesc());
            // Close on the thanks card dismisses the same way the timer does.
            dialog.findViewById(R.id.ivClose).setOnClickListener(v -> {
                SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                sdkManager.dismissSurvey(survey_id, group_id, dialog);
            });
            // The no-argument Handler posts to the Looper of the thread that draws the thanks
            // form; the callback runs 3000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
                sdkManager.dismissSurvey(survey_id, group_id, dialog);
            }, 3000);
        } else {
            // Without a thanks card the survey is dismissed immediately after the optional
            // completion call.
            SdkManagerImpl sdkManager = new SdkManagerImpl(dialog.getContext());
            sdkManager.dismissSurvey(survey_id, group_id, dialog);
        }
    }


    /**
     * Colors the intro card from the intro theme and wires a tap to load the questions. The CTA
     * background is recolored through the first child of its StateListDrawable, so the same
     * drawable shape rules as setButtonText apply.
     */
    private static void setUIforIntroPrompt(Dialog dialog, IntroTheme introTheme, String title, String ctaText) {
        RelativeLayout rvParent = dialog.findViewById(R.id.rvParentIntro);
        rvParent.setBackgroundColor(Color.parseColor(introTheme.getBgColor()));
        TextView tvGo = dialog.findViewById(R.id.btnGo);
        tvGo.setText(ctaText);
        tvGo.setTextColor(Color.parseColor(introTheme.getCta_text_color()));

        // The whole card is clickable, not only the button; a tap loads the list and draws
        // question pos, which show set to 0.
        rvParent.setOnClickListener(v -> {
            if (surveyQuestions.getData().getQuestions() != null) {
                list = surveyQuestions.getData().getQuestions();
                if (list != null && !list.isEmpty() && pos < list.size())
                    setDialogUI(list.get(pos), dialog);
            }
        });

        StateListDrawable stateListDrawable = (StateListDrawable) tvGo.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        Drawable[] children = drawableContainerState.getChildren();
        GradientDrawable selectedItem = (GradientDrawable) children[0];
        // Child 0 of the CTA's StateListDrawable must be a GradientDrawable or the cast throws
        // ClassCastException.
        selectedItem.setColor(Color.parseColor(introTheme.getCta_bg_color()));

        TextView tvIntroText = dialog.findViewById(R.id.tvIntroText);
        tvIntroText.setText(title);
        tvIntroText.setTextColor(Color.parseColor(introTheme.getText_color()));
    }

    /**
     * Dismisses the current dialog only when one exists, is showing and the given activity is
     * still alive; exceptions from dismiss are ignored. The activity is only checked here, not
     * compared with the dialog's own context.
     */
    public static void dismissDialog(Activity activity) {
        if (dialog != null && dialog.isShowing() && activity != null && !activity.isFinishing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {

            }
        }
    }


}
