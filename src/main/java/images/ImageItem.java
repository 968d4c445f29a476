/*
 * Immutable input image for a match, stored as given and referred to again by ImageResult and
 * MatchSide.
 */
package images;

import codes.SourceType;

/**
 * One image to match: base64 data, its source and whether to detect every face in it.
 */
public final class ImageItem {
    private final String data;
    private final SourceType type;
    /**
     * A primitive, so it is always true or false, unlike the boxed flags of the detect options.
     */
    private final boolean detectAll;

    public ImageItem(String data, SourceType type, boolean detectAll) {
        this.data = data;
        this.type = type;
        this.detectAll = detectAll;
    }

    public String getData() {
        return data;
    }

    public SourceType getType() {
        return type;
    }

    public boolean getDetectAll() {
        return detectAll;
    }
}
