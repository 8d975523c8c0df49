package com.ixlatro.androidSDK.viewCrawler.surveyForms;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlatro.androidSDK.R;
import com.ixlatro.androidSDK.common.SdkManagerImpl;
import com.ixlatro.androidSDK.networking.models.survey.Datum;
import com.ixlatro.androidSDK.networking.models.survey.Option;
import com.ixlatro.androidSDK.networking.models.survey.RuleSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Custom Adapter for Options
 * Using CheckBox for each option
 * */

public class SurveyQuestionsSingleSelectListAdapter extends RecyclerView.Adapter<SurveyQuestionsSingleSelectListAdapter.ItemViewHolder> {

  //List to get the Options
  private ArrayList<Option> optionsList = new ArrayList<>();
  //Object of SdkManagerImpl to submit the response back
  private final SdkManagerImpl mSdkManager;
  //List of the selected option texts
  private final ArrayList<String> selectedList = new ArrayList<>();

  //Map/HashMap Object
  private final HashMap<String, String> hashMap;
  //Dialog Object
  private final Dialog mDialog;
  //field to save the launch timeStamp
  private long launchTime = 0;

  // colors for SelectedBackground, Stroke and Text Color
  private int selectedBackgroundColor;
  private int selectedStrokeColor;
  //colors for UnSelectedBackground, Stroke and Text Color
  private int unselectedBackgroundColor;
  private int unselectedStrokeColor;
  private int unselectedTextColor;
  //Datum object for storing the single question data
  private Datum surveyData;
  //Array to store selected answersList
  private final JSONArray selectedAnswerList = new JSONArray();


  //Setting colors for background

  protected void setSelectedColors(int selectedBackgroundColor, int selectedStrokeColor) {
    this.selectedBackgroundColor = selectedBackgroundColor;
    this.selectedStrokeColor = selectedStrokeColor;
  }

  //Setting colors for background
  protected void setUnSelectedColors(int unselectedBackgroundColor, int unselectedStrokeColor, int unselectedTextColor) {
    this.unselectedBackgroundColor = unselectedBackgroundColor;
    this.unselectedStrokeColor = unselectedStrokeColor;
    this.unselectedTextColor = unselectedTextColor;
  }

  //setting Options to Adapter
  protected void setOptionsList(ArrayList<Option> optionsList) {
    this.optionsList = optionsList;
  }

  //setting Data to Adapter
  protected void setDatum(Datum surveyData) {
    this.surveyData = surveyData;
  }

  /**
   * launchTime is unboxed here, so a null Long throws.
   */
  protected SurveyQuestionsSingleSelectListAdapter(SdkManagerImpl sdkManager, HashMap<String, String> hashMap, Dialog mDialog, Long launchTime) {
    this.hashMap = hashMap;
    this.mDialog = mDialog;
    this.mSdkManager = sdkManager;
    this.launchTime = launchTime;
  }


  @NonNull
  @Override
  public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_options, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
    Option option = optionsList.get(holder.getAdapterPosition());

    holder.cbOption.setText(option.getOptionText());
    // Each bind creates its own answer object, which the listener captures. Repeated puts
    // overwrite the same three keys.
    final JSONObject selectedAnswer = new JSONObject();

    // This applies the colors for the box's state at bind time, since the listener restyles only
    // on a change.
    setSelectedOptionBackground(holder.cbOption);


    holder.cbOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
      holder.cbOption.setChecked(isChecked);
      setSelectedOptionBackground(holder.cbOption);
      try {
        selectedAnswer.put("option_text", option.getOptionText());
        selectedAnswer.put("_id", option.getId());
        selectedAnswer.put("order", option.getOrder());
      } catch (JSONException e) {
        e.printStackTrace();
      }

      // Only checking a box records the option. Unchecking just restyles it, so earlier entries
      // stay in selectedAnswerList, selectedList and "responses".
      if (isChecked) {
        selectedAnswerList.put(selectedAnswer);
        // "responses" holds the whole answer array as a JSON string and is rewritten on every
        // check.
        hashMap.put("responses", selectedAnswerList.toString());
        selectedList.add(option.getOptionText());
        submitResponse(selectedList);
      }
    });
  }

  //method to evaluate response and display next accordingly if any ruleSet exists
  private void submitResponse(ArrayList<String> responseList) {
    // setDatum must be called before any option is checked, because the rules are read from
    // surveyData here.
    ArrayList<RuleSet> ruleSets = surveyData.getRuleSets();

    if (ruleSets != null && !ruleSets.isEmpty()) {
      for (int i = 0; i < ruleSets.size(); i++) {
        RuleSet ruleSet = ruleSets.get(i);
        // Rule types are compared ignoring case, and types other than the two handled here are
        // passed over. If the last rule has another type and no earlier rule matched, the response
        // is submitted with code 0 and skipTo -1.
        String ruleType = ruleSet.getRuleType();

        if (ruleType.equalsIgnoreCase("in_list_exact")) {

          ArrayList<String> optionList = ruleSet.getOptions();
          int skipTo = ruleSet.getSkipTo();
          // A rule with no options acts as an unconditional skip and submits with code 1.
          if (optionList == null || optionList.isEmpty()) {
            mSdkManager.submitSurveyResponse(hashMap, mDialog, 1, skipTo, launchTime);
            break;
          } else {
            // Arrays.equals matches only when the selected texts equal the rule's options in the
            // same order and count. For example, ["A"] matches ["A"], but ["A","B"] does not match
            // ["B","A"].
            if (Arrays.equals(optionList.toArray(), responseList.toArray())) {
              mSdkManager.submitSurveyResponse(hashMap, mDialog, 2, skipTo, launchTime);
              break;
            } else {
              // The fallback submit with code 0 and skipTo -1 is issued only after the last rule
              // fails to match. A non-matching rule earlier in the list just moves on to the next
              // rule.
              if (i == ruleSets.size() - 1) {
                mSdkManager.submitSurveyResponse(hashMap, mDialog, 0, -1, launchTime);
                break;
              }
            }
          }
        } else if (ruleType.equalsIgnoreCase("submit")) {

          int skipTo = ruleSet.getSkipTo();
          mSdkManager.submitSurveyResponse(hashMap, mDialog, 1, skipTo, launchTime);
          break;

        } else if (i == ruleSets.size() - 1) {
          // A last rule of another type falls back like a last rule that does not match.
          mSdkManager.submitSurveyResponse(hashMap, mDialog, 0, -1, launchTime);
          break;
        }
      }

    } else {
      // With no rules at all, the response is submitted with code 0 and skipTo -1.
      mSdkManager.submitSurveyResponse(hashMap, mDialog, 0, -1, launchTime);
    }

  }

  //ViewHolder class
  static class ItemViewHolder extends RecyclerView.ViewHolder {
    //CheckBox Object
    CheckBox cbOption;
    //LinearLayout Object
    LinearLayout layoutAnswer;

    ItemViewHolder(@NonNull View itemView) {
      super(itemView);
      cbOption = itemView.findViewById(R.id.cbOption);
      layoutAnswer = itemView.findViewById(R.id.layoutAnswer);
    }
  }

  //setting the background for selection and unselection
  private void setSelectedOptionBackground(CheckBox cbOption) {
    LayerDrawable layerDrawable = (LayerDrawable) cbOption.getContext().getResources().getDrawable(R.drawable.answer_box_selector).mutate();
    if (cbOption.isChecked()) {
      GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
      gradientDrawable.setStroke((int) cbOption.getContext().getResources().getDimension(R.dimen.dimen_1dp), selectedStrokeColor);
      gradientDrawable.setColor(selectedBackgroundColor);
      // Selected text reuses the stroke color because there is no separate selected text color.
      cbOption.setTextColor(selectedStrokeColor);
      Drawable drawable = cbOption.getContext().getResources().getDrawable(R.drawable.ic_check);
      drawable.setTint(selectedStrokeColor);
      cbOption.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    } else {
      GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
      gradientDrawable.setStroke((int) cbOption.getContext().getResources().getDimension(R.dimen.dimen_1dp), unselectedStrokeColor);
      gradientDrawable.setColor(unselectedBackgroundColor);
      cbOption.setTextColor(unselectedTextColor);
      Drawable drawable = cbOption.getContext().getResources().getDrawable(R.drawable.ic_uncheck);
      drawable.setTint(unselectedStrokeColor);
      cbOption.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
    cbOption.setBackground(layerDrawable);
  }

  @Override
  public int getItemCount() {
    return optionsList.size();
  }
}
