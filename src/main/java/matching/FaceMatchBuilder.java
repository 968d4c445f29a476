/*
 * Lets code outside the package make a MatchSide, whose constructor is package-private; build
 * returns null if set was never called, and the last set wins.
 */
package matching;

import images.ImageItem;

public final class FaceMatchBuilder {
    private MatchSide side;

    public FaceMatchBuilder() {
    }

    public FaceMatchBuilder set(int imageIndex, ImageItem image, int faceIndex, FaceResult face) {
        side = new MatchSide(imageIndex, image, faceIndex, face);
        return this;
    }

    public MatchSide build() {
        return side;
    }
}
