package com.ixlatro.androidSDK.viewCrawler.surveyForms;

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
import com.ixlatro.androidSDK.networking.models.survey.Option;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Custom Adapter for the Options of a multi select question
 * Using CheckBox for each option; checking and unchecking change the selection,
 * which SurveyFormDialog reads when its submit button is tapped
 * */

public class SurveyQuestionsListAdapter extends RecyclerView.Adapter<SurveyQuestionsListAdapter.ItemViewHolder> {

  //List to get the Options
  private ArrayList<Option> optionsList = new ArrayList<>();
  //Options checked so far, in the order they were checked
  private final ArrayList<Option> selectedOptions = new ArrayList<>();

  // colors for SelectedBackground, Stroke and Text Color
  private int selectedBackgroundColor;
  private int selectedStrokeColor;
  //colors for UnSelectedBackground, Stroke and Text Color
  private int unselectedBackgroundColor;
  private int unselectedStrokeColor;
  private int unselectedTextColor;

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
    selectedOptions.clear();
  }

  /**
   * The selected answers as sent in "responses": one {option_text, _id, order} object per option.
   */
  protected JSONArray selectedAnswerArray() {
    JSONArray selectedAnswerList = new JSONArray();
    for (Option option : selectedOptions) {
      JSONObject selectedAnswer = new JSONObject();
      try {
        selectedAnswer.put("option_text", option.getOptionText());
        selectedAnswer.put("_id", option.getId());
        selectedAnswer.put("order", option.getOrder());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      selectedAnswerList.put(selectedAnswer);
    }
    return selectedAnswerList;
  }

  /**
   * The texts of the selected options, compared with the rule sets' option lists.
   */
  protected ArrayList<String> getSelectedOptionList() {
    ArrayList<String> selectedList = new ArrayList<>();
    for (Option option : selectedOptions) {
      selectedList.add(option.getOptionText());
    }
    return selectedList;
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
    // The listener is removed first, so restoring a recycled box's state reports no change.
    holder.cbOption.setOnCheckedChangeListener(null);
    holder.cbOption.setChecked(selectedOptions.contains(option));
    setSelectedOptionBackground(holder.cbOption);

    holder.cbOption.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        if (!selectedOptions.contains(option)) selectedOptions.add(option);
      } else {
        selectedOptions.remove(option);
      }
      setSelectedOptionBackground(holder.cbOption);
    });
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
    GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
    Drawable drawable;
    if (cbOption.isChecked()) {
      gradientDrawable.setStroke((int) cbOption.getContext().getResources().getDimension(R.dimen.dimen_1dp), selectedStrokeColor);
      gradientDrawable.setColor(selectedBackgroundColor);
      cbOption.setTextColor(selectedStrokeColor);
      drawable = cbOption.getContext().getResources().getDrawable(R.drawable.ic_check).mutate();
      drawable.setTint(selectedStrokeColor);
    } else {
      gradientDrawable.setStroke((int) cbOption.getContext().getResources().getDimension(R.dimen.dimen_1dp), unselectedStrokeColor);
      gradientDrawable.setColor(unselectedBackgroundColor);
      cbOption.setTextColor(unselectedTextColor);
      drawable = cbOption.getContext().getResources().getDrawable(R.drawable.ic_uncheck).mutate();
      drawable.setTint(unselectedStrokeColor);
    }
    cbOption.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    cbOption.setBackground(layerDrawable);
  }

  @Override
  public int getItemCount() {
    return optionsList.size();
  }
}
