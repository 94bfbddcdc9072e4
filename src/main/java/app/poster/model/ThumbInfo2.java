package app.poster.model;

/** A saved design's thumbnail record: the image file of the design. */
public class ThumbInfo2 {
    public String image;

    /**
     * Stores the image as given, null included. Nothing checks that the file exists.
     */
    public ThumbInfo2(String image) {
        this.image = image;
    }
}
