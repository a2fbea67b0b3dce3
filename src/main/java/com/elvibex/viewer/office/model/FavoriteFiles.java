/*
 * Wraps one file path in a Parcelable so it can travel between Android components in an Intent or
 * Bundle. The parcel constructor must read exactly what writeToParcel writes, which here is one
 * string.
 */
package com.elvibex.viewer.office.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FavoriteFiles implements Parcelable {
    private String filePath;

    public FavoriteFiles() {
    }

    public FavoriteFiles(String filePath) {
        this.filePath = filePath;
    }

    protected FavoriteFiles(Parcel in) {
        filePath = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances from a parcel; createFromParcel hands the parcel
     * to the protected constructor, which reads the path back.
     */
    public static final Creator<FavoriteFiles> CREATOR = new Creator<FavoriteFiles>() {
        @Override
        public FavoriteFiles createFromParcel(Parcel in) {
            return new FavoriteFiles(in);
        }

        @Override
        public FavoriteFiles[] newArray(int size) {
            return new FavoriteFiles[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(filePath);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
