package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One status file. Parcelable so that the list fragments can hand their list to PagerActivity. An
 * entry with an empty path stands for the native ad cell.
 */
public class MediaInfo implements Parcelable {
    private String name;
    private String detail;
    private String path;

    public MediaInfo(String name, String detail, String path) {
        this.name = name;
        this.detail = detail;
        this.path = path;
    }

    protected MediaInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
