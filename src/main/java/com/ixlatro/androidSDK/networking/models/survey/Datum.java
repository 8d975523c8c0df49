/*
 * Holds one survey question as read from JSON: its text, id, type, description, order,
 * call-to-action text and link, display properties and skip rules. It can also be moved between
 * Android components as a Parcel. The Parcel constructor and writeToParcel must handle the fields
 * in the same sequence, because a Parcel is read back by position, not by name.
 */
package com.ixlatro.androidSDK.networking.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Datum implements Parcelable {
    @SerializedName("properties")
    @Expose
    private Properties properties;
    @SerializedName("question_text")
    @Expose
    private String questionText;

    @SerializedName("question_id")
    @Expose
    private String questionId;

    @SerializedName("question_type")
    @Expose
    private String questionType;

    @SerializedName("question_desc")
    @Expose
    private String questionDesc;

    /**
     * questionOrder is a primitive, so a question whose JSON lacks "question_order" reads as 0.
     */
    @SerializedName("question_order")
    @Expose
    private int questionOrder;

    @SerializedName("cta_link")
    @Expose
    private String ctaLink;

    @SerializedName("cta_text")
    @Expose
    private String ctaText;

    @SerializedName("rule_sets")
    @Expose
    private ArrayList<RuleSet> ruleSets = null;


    /**
     * Reads fields in exactly the order writeToParcel wrote them: four strings, then properties,
     * the order int, the two CTA strings, and finally the rule list. Reordering either side would
     * shift every later value into the wrong field.
     */
    protected Datum(Parcel in) {
        questionText = in.readString();
        questionId = in.readString();
        questionType = in.readString();
        questionDesc = in.readString();
        properties = in.readParcelable(Properties.class.getClassLoader());
        questionOrder = in.readInt();
        ctaLink=in.readString();
        ctaText=in.readString();
        ruleSets=in.createTypedArrayList(RuleSet.CREATOR);
    }

    public Properties getProperties() {
        return properties;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public int getQuestionOrder() {
        return questionOrder;
    }

    public String getCtaLink() {
        return ctaLink;
    }

    public String getCtaText() {
        return ctaText;
    }

    public ArrayList<RuleSet> getRuleSets() {
        return ruleSets;
    }

    /**
     * Lets Android rebuild Datum instances, and arrays of them, from a Parcel by delegating to the
     * protected constructor.
     */
    public static final Creator<Datum> CREATOR = new Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel in) {
            return new Datum(in);
        }

        @Override
        public Datum[] newArray(int size) {
            return new Datum[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested rule sets are written through their own writeToParcel by the typed list, and the
     * flags argument is passed on to properties.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(questionText);
        parcel.writeString(questionId);
        parcel.writeString(questionType);
        parcel.writeString(questionDesc);
        parcel.writeParcelable(properties, i);
        parcel.writeInt(questionOrder);
        parcel.writeString(ctaLink);
        parcel.writeString(ctaText);
        parcel.writeTypedList(ruleSets);
    }
}
