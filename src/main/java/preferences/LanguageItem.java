/*
 * Plain data holder for the language list; only selected is mutable, so a picker can move the tick
 * between rows while code, name and image stay fixed.
 */
package preferences;

/**
 * One row of the language picker: locale code, display name, whether it is picked, and its image.
 */
public class LanguageItem {
    public final String code;
    public final String name;
    public boolean selected;
    public final int image;

    public LanguageItem(String code, String name, boolean selected, int image) {
        this.code = code;
        this.name = name;
        this.selected = selected;
        this.image = image;
    }
}
