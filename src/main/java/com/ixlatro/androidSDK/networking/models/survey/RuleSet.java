/*
 * Describes one rule attached to a question: a rule type, an int option, a list of option strings
 * and a skip_to target, read from JSON. It is Parcel-transferable so it can travel inside a
 * Datum's rule list.
 */
package com.ixlatro.androidSDK.networking.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RuleSet implements Parcelable {
    @SerializedName("options")
    @Expose
    private ArrayList<String> options = null;
    @SerializedName("rule_type")
    @Expose
    private String ruleType;
    /**
     * option and skipTo are ints, so missing JSON keys leave them at 0.
     */
    @SerializedName("option")
    @Expose
    private int option;
    @SerializedName("skip_to")
    @Expose
    private int skipTo;

    /**
     * Reads the string list, rule type, option and skip target in the same order writeToParcel
     * writes them; an options list written as null comes back as null.
     */
    protected RuleSet(Parcel in) {
        options = in.createStringArrayList();
        ruleType = in.readString();
        option = in.readInt();
        skipTo = in.readInt();
    }

    public static final Creator<RuleSet> CREATOR = new Creator<RuleSet>() {
        @Override
        public RuleSet createFromParcel(Parcel in) {
            return new RuleSet(in);
        }

        @Override
        public RuleSet[] newArray(int size) {
            return new RuleSet[size];
        }
    };

    public ArrayList<String> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public int getSkipTo() {
        return skipTo;
    }

    public void setSkipTo(int skipTo) {
        this.skipTo = skipTo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only these four fields are written, so any new field must be added here and in the
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(options);
        parcel.writeString(ruleType);
        parcel.writeInt(option);
        parcel.writeInt(skipTo);
    }
}
