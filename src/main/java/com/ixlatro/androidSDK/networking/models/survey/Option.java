/*
 * Parcelable Gson model of one option, so an option list can be put in a Bundle or Intent. Gson
 * fills the three fields from option_text, _id and order, and the Parcel constructor rebuilds them
 * from writeToParcel's output.
 */
package com.ixlatro.androidSDK.networking.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer option of a list question. order stays 0 when the JSON omits it.
 */
public class Option implements Parcelable {
    @SerializedName("option_text")
    @Expose
    private String optionText;

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("order")
    @Expose
    private int order;

    /**
     * Reads in the order writeToParcel writes: optionText, id, order.
     */
    protected Option(Parcel in) {
        optionText = in.readString();
        id = in.readString();
        order = in.readInt();
    }

    /**
     * Android finds this static field by its name CREATOR to unparcel an Option; newArray only
     * creates an empty array of the given size.
     */
    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    public String getOptionText() {
        return optionText;
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * optionText and id are both strings, so swapping their writes here without changing the
     * constructor would silently exchange the two values on read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(optionText);
        parcel.writeString(id);
        parcel.writeInt(order);
    }
}
