/*
 * Static helpers that read colors, dimensions, drawables and text appearances from a TypedArray.
 * Where the attribute holds a nonzero resource id, they resolve it through TintResources first and
 * fall back to the array's own lookup.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import resources.TintResources;

public abstract class TextAppearanceHelper {

    /**
     * Returns the TintResources result when it is non-null; otherwise falls back to the array's
     * own lookup.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList tint = TintResources.getColorStateList(context, resourceId);
                if (tint != null) {
                    return tint;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same lookup order as getColorStateList, but for a TintTypedArray.
     */
    public static ColorStateList getColorStateListCompat(Context context, TintTypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList tint = TintResources.getColorStateList(context, resourceId);
                if (tint != null) {
                    return tint;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Reads a pixel size, following a theme attribute reference through the context theme.
     */
    public static int getDimensionPixelSize(
            Context context, TypedArray typedArray, int index, int defValue) {
        TypedValue tv = new TypedValue();
        // Theme attribute references are resolved by looking tv.data up in the context theme.
        if (typedArray.getValue(index, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
            // A one-attribute array, so its value is at index 0.
            TypedArray a =
                    context.getTheme().obtainStyledAttributes(new int[] {tv.data});
            int result = a.getDimensionPixelSize(0, defValue);
            a.recycle();
            return result;
        }
        return typedArray.getDimensionPixelSize(index, defValue);
    }

    /**
     * Same lookup order as the color helpers, returning a Drawable.
     */
    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = TintResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Returns the index to read, not a value, so the caller reads one attribute for both the
     * resource id and the string.
     */
    static int getAttrResourceId(TypedArray typedArray, int index, int fallbackIndex) {
        if (typedArray.hasValue(index)) {
            return index;
        }
        return fallbackIndex;
    }

    /**
     * Builds a new TextAppearance from the referenced style resource.
     */
    public static TextAppearance createTextAppearance(
            Context context, TypedArray typedArray, int index) {
        // Returns null when the attribute is absent or is not a resource reference.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }
}
