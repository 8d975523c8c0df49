/*
 * Holds a pair of left and right label strings, read from the JSON keys "left" and "right". It
 * supports Parcel transfer so the pair can be passed between Android components.
 */
package com.ixlatro.androidSDK.networking.models.survey;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Labels implements Parcelable {
    @SerializedName("left")
    @Expose
    private String left;
    @SerializedName("right")
    @Expose
    private String right;

    /**
     * Reads left then right, mirroring writeToParcel; changing either order would swap the two
     * labels after a round trip.
     */
    protected Labels(Parcel in) {
        left = in.readString();
        right = in.readString();
    }

    public static final Creator<Labels> CREATOR = new Creator<Labels>() {
        @Override
        public Labels createFromParcel(Parcel in) {
            return new Labels(in);
        }

        @Override
        public Labels[] newArray(int size) {
            return new Labels[size];
        }
    };

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(left);
        parcel.writeString(right);
    }
}
