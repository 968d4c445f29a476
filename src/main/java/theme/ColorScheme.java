/*
 * Looks up screen colours by ColorKey, falling back to each key's default colour resource when the
 * caller chose none.
 */
package theme;

import android.content.res.Resources;

import java.util.EnumMap;
import java.util.Map;

import customization.ColorKey;

/**
 * Colours chosen for the screens; a key left out takes its default colour resource.
 */
public final class ColorScheme {
    private final Map<ColorKey, Integer> colors = new EnumMap<>(ColorKey.class);

    public ColorScheme(Map<ColorKey, Integer> colors) {
        // putAll copies the entries, so later edits to the caller's map do not change the scheme;
        // a null map throws.
        this.colors.putAll(colors);
    }

    public int getColor(ColorKey key, Resources resources) {
        Integer color = colors.get(key);
        // The default colour is read with no theme.
        return color != null ? color : resources.getColor(key.defaultColor, null);
    }
}
