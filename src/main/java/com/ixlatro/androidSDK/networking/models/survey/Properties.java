package com.ixlatro.androidSDK.networking.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Question properties: the options of list questions and the end labels of scale and NPS
 * questions. Either stays null when the JSON omits it.
 */
public class Properties implements Parcelable {
    @SerializedName("options")
    @Expose
    private ArrayList<Option> options = null;

    @SerializedName("labels")
    @Expose
    private Labels labels;

    /**
     * Reads in the order writeToParcel writes: options, labels.
     */
    protected Properties(Parcel in) {
        options = in.createTypedArrayList(Option.CREATOR);
        labels = in.readParcelable(Labels.class.getClassLoader());
    }

    public static final Creator<Properties> CREATOR = new Creator<Properties>() {
        @Override
        public Properties createFromParcel(Parcel in) {
            return new Properties(in);
        }

        @Override
        public Properties[] newArray(int size) {
            return new Properties[size];
        }
    };

    public ArrayList<Option> getOptions() {
        return options;
    }

    public Labels getLabels() {
        return labels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(options);
        parcel.writeParcelable(labels, i);
    }
}
