/*
 * Carries one image file name from the server's JSON to the grids, and between screens as a
 * Parcelable. Only the parcel constructor exists, so instances come from Gson or from CREATOR.
 */
package com.brabelio.flyermaker.designer.graphic_builder;

import android.os.Parcel;
import android.os.Parcelable;

/** Gson model of one image (background, sticker or artwork), by its file name under uploads/. */
public class ImgBG implements Parcelable {
    private String imageName;

    protected ImgBG(Parcel in) {
        // The single field is the whole parcel, read back from the same slot writeToParcel fills.
        imageName = in.readString();
    }

    public String getImageName() {
        return imageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImgBG> CREATOR = new Creator<ImgBG>() {
        @Override
        public ImgBG createFromParcel(Parcel in) {
            return new ImgBG(in);
        }

        @Override
        public ImgBG[] newArray(int size) {
            return new ImgBG[size];
        }
    };
}
