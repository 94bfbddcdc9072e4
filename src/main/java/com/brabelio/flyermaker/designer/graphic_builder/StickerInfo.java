/*
 * Describes one sticker layer of a template: its image path, its placement and size on the poster,
 * and its rotation. Gson fills it from the template JSON, and it travels inside PosterCo's typed
 * sticker list. Only the image path has a setter.
 */
package com.brabelio.flyermaker.designer.graphic_builder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Gson model of one sticker of a poster: its image (a path under the base URL, then the local
 * file once downloaded) and where it sits on the poster.
 */
public class StickerInfo implements Parcelable {
    private String imagePath;
    private float posX;
    private float posY;
    private int width;
    private int height;
    private float rotation;

    /**
     * Reads the six fields in the order writeToParcel writes them. Changing the order in one place
     * but not the other misreads every later field.
     */
    protected StickerInfo(Parcel in) {
        imagePath = in.readString();
        posX = in.readFloat();
        posY = in.readFloat();
        width = in.readInt();
        height = in.readInt();
        rotation = in.readFloat();
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * The only mutable field, so the path can point at a local copy while the placement stays as
     * the server sent it.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getRotation() {
        return rotation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeFloat(posX);
        dest.writeFloat(posY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(rotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by PosterCo's createTypedArrayList to rebuild each sticker, since the parcel holds no
     * class names for them.
     */
    public static final Creator<StickerInfo> CREATOR = new Creator<StickerInfo>() {
        @Override
        public StickerInfo createFromParcel(Parcel in) {
            return new StickerInfo(in);
        }

        @Override
        public StickerInfo[] newArray(int size) {
            return new StickerInfo[size];
        }
    };
}
