/*
 * Carries one template from the server's JSON to the editor as a Parcelable, including its text
 * layers and stickers. Only imagePath can change after parsing, through setImagePath; everything
 * else is read-only. writeToParcel and the Parcel constructor must keep the same field order: five
 * strings, then texts, then stickers.
 */
package com.brabelio.flyermaker.designer.graphic_builder;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.text.TextInfo;

import java.util.ArrayList;

/**
 * Gson model of one poster template: its name, ratio, background (imagePath is the background's
 * URL, then the local file once downloaded), texts and stickers.
 */
public class PosterCo implements Parcelable {
    private String posterName;
    private String ratio;
    private String backgroundId;
    private String backgroundName;
    private String imagePath;
    private ArrayList<TextInfo> texts;
    private ArrayList<StickerInfo> stickers;

    @SuppressWarnings("unchecked")
    protected PosterCo(Parcel in) {
        posterName = in.readString();
        ratio = in.readString();
        backgroundId = in.readString();
        backgroundName = in.readString();
        imagePath = in.readString();
        // writeList stores each TextInfo with its class name, so reading needs a class loader that
        // can find TextInfo. A null list reads back as null.
        texts = in.readArrayList(TextInfo.class.getClassLoader());
        // writeTypedList stores no class names, so the stickers come back only through
        // StickerInfo.CREATOR. A null list reads back as null.
        stickers = in.createTypedArrayList(StickerInfo.CREATOR);
    }

    public String getPosterName() {
        return posterName;
    }

    public String getRatio() {
        return ratio;
    }

    public String getBackgroundId() {
        return backgroundId;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public ArrayList<TextInfo> getTexts() {
        return texts;
    }

    public ArrayList<StickerInfo> getStickers() {
        return stickers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(posterName);
        dest.writeString(ratio);
        dest.writeString(backgroundId);
        dest.writeString(backgroundName);
        dest.writeString(imagePath);
        // The two lists must stay in this position and order, matching the reads in the
        // constructor.
        dest.writeList(texts);
        dest.writeTypedList(stickers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PosterCo> CREATOR = new Creator<PosterCo>() {
        @Override
        public PosterCo createFromParcel(Parcel in) {
            return new PosterCo(in);
        }

        @Override
        public PosterCo[] newArray(int size) {
            return new PosterCo[size];
        }
    };
}
