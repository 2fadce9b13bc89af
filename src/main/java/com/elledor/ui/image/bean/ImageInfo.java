package com.elledor.ui.image.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image to show, by its path or URL; passed between screens in Intents.
 */
public class ImageInfo implements Parcelable {

    private final String path;

    public ImageInfo(String path) {
        this.path = path;
    }

    protected ImageInfo(Parcel in) {
        path = in.readString();
    }

    /**
     * Always the same String instance this object holds.
     */
    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
