/*
 * Immutable pointer to one face of a match pair, by image index and face index, with the image and
 * the FaceResult when found; FaceMatchBuilder creates it.
 */
package matching;

import images.ImageItem;

/**
 * One side of a face pair: the image and the face in it (null when not detected).
 */
public final class MatchSide {
    private final int imageIndex;
    private final ImageItem image;
    /**
     * A primitive kept even when face is null, so a side still names which face it refers to.
     */
    private final int faceIndex;
    private final FaceResult face;

    MatchSide(int imageIndex, ImageItem image, int faceIndex, FaceResult face) {
        this.imageIndex = imageIndex;
        this.image = image;
        this.faceIndex = faceIndex;
        this.face = face;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public ImageItem getImage() {
        return image;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public FaceResult getFace() {
        return face;
    }
}
