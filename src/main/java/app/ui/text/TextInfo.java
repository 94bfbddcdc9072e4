/*
 * Holds one text layer's settings as a plain bean and moves them between screens as a Parcelable.
 * Gson fills the fields from template JSON through the no-argument constructor. TextStickerView
 * reads them to draw the layer and writes posX, posY and rotation back as the layer moves.
 * writeToParcel and the Parcel constructor carry all fifteen fields in one fixed order.
 */
package app.ui.text;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One text layer: its text, font, colours, alphas (text 0..100, background 0..255), shadow,
 * background colour or drawable name ("0" = none), rotation, position and size in pixels.
 * Templates carry a list of these as Gson models; the editor gets them in the "mText" extra.
 */
public class TextInfo implements Parcelable {
    private String text;
    /**
     * File name under the assets folder font/; TextStickerView loads it from there and keeps the
     * default typeface when it is null or empty.
     */
    private String fontName;
    private int textColor;
    private int textAlpha;
    private int shadowColor;
    /**
     * TextStickerView passes this to setShadowLayer as the shadow radius, with no x or y offset.
     */
    private int shadowProgress;
    /**
     * ARGB colour drawn behind the text only when bgDrawable is null or "0"; a value of 0 there
     * leaves no background at all.
     */
    private int bgColor;
    /**
     * Name of a drawable resource, looked up by name when the layer is drawn; any value other than
     * null or "0" wins over bgColor.
     */
    private String bgDrawable;
    private int bgAlpha;
    /**
     * Degrees, as View.setRotation takes them.
     */
    private float rotation;
    private String extra;
    /**
     * View x and y in pixels inside the poster area, rewritten by TextStickerView whenever its
     * setX or setY runs.
     */
    private float posX;
    private float posY;
    /**
     * Layer size in pixels, applied as the layout width and height unless the layer keeps its
     * place.
     */
    private int width;
    private int height;

    public TextInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added, removed or
     * moved in one method must change the other the same way, or every later value is read from
     * the wrong slot.
     */
    protected TextInfo(Parcel in) {
        text = in.readString();
        fontName = in.readString();
        textColor = in.readInt();
        textAlpha = in.readInt();
        shadowColor = in.readInt();
        shadowProgress = in.readInt();
        bgColor = in.readInt();
        bgDrawable = in.readString();
        bgAlpha = in.readInt();
        rotation = in.readFloat();
        extra = in.readString();
        posX = in.readFloat();
        posY = in.readFloat();
        width = in.readInt();
        height = in.readInt();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public void setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getShadowProgress() {
        return shadowProgress;
    }

    public void setShadowProgress(int shadowProgress) {
        this.shadowProgress = shadowProgress;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(String bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(fontName);
        dest.writeInt(textColor);
        dest.writeInt(textAlpha);
        dest.writeInt(shadowColor);
        dest.writeInt(shadowProgress);
        dest.writeInt(bgColor);
        dest.writeString(bgDrawable);
        dest.writeInt(bgAlpha);
        dest.writeFloat(rotation);
        dest.writeString(extra);
        dest.writeFloat(posX);
        dest.writeFloat(posY);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcel finds this static field by reflection when PosterCo's readArrayList rebuilds its
     * texts, so it must keep this name and stay public.
     */
    public static final Creator<TextInfo> CREATOR = new Creator<TextInfo>() {
        @Override
        public TextInfo createFromParcel(Parcel in) {
            return new TextInfo(in);
        }

        @Override
        public TextInfo[] newArray(int size) {
            return new TextInfo[size];
        }
    };
}
