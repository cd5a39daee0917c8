/*
 * Reads text styling from a style resource once, in the constructor, and applies it to a
 * TextPaint. The typeface is resolved lazily, in one of three ways. updateTypeface uses the
 * fontFamily name and then a generic family picked by typefaceIndex. loadTypefaceSync tries the
 * font resource first. fetchFont may load the font resource asynchronously and reports the result
 * through a callback. The cached typeface and the fontLoaded flag are shared by these paths, and
 * once fontLoaded is true, loadTypefaceSync and fetchFont return the cached typeface without
 * loading again.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import app.resources.ResourceIds;

import com.google.android.material.resources.TextAppearanceConfig;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearance {
    /**
     * Cached resolved typeface; stays null until one of the resolving methods runs.
     */
    private Typeface typeface;
    /**
     * Set after a sync load, after an async load succeeds or fails, or when there is no font
     * resource.
     */
    private boolean fontLoaded = false;
    public final float textSize;
    public final ColorStateList textColor;
    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;
    public final int textStyle;
    public final int typefaceIndex;
    private final int fontResId;
    public final String fontFamily;
    public final boolean textAllCaps;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * Values for typefaceIndex; updateTypeface maps any other value to Typeface.DEFAULT.
     */
    public static final int TYPEFACE_MONOSPACE = 3;
    public static final int TYPEFACE_SANS = 1;
    public static final int TYPEFACE_SERIF = 2;

    public TextAppearance(Context context, int resId) {
        TypedArray typedArray = context.obtainStyledAttributes(resId, ResourceIds.attrs84);

        // A missing size gives 0.
        textSize = typedArray.getDimension(ResourceIds.attrs84Index0, 0);
        textColor = TextAppearanceHelper.getColorStateList(context, typedArray, ResourceIds.attrs84Index3);
        textColorHint = TextAppearanceHelper.getColorStateList(context, typedArray, ResourceIds.attrs84Index4);
        textColorLink = TextAppearanceHelper.getColorStateList(context, typedArray, ResourceIds.attrs84Index5);
        textStyle = typedArray.getInt(ResourceIds.attrs84Index2, 0);

        // Falls back to sans when the attribute is absent.
        typefaceIndex = typedArray.getInt(ResourceIds.attrs84Index1, TYPEFACE_SANS);
        // Uses attrs84Index12 if it holds a value and attrs84Index10 otherwise; fontResId and
        // fontFamily are both read from the chosen attribute.
        final int fontFamilyId =
                TextAppearanceHelper.getAttrResourceId(
                        typedArray, ResourceIds.attrs84Index12, ResourceIds.attrs84Index10);
        // 0 when the attribute holds no resource reference; fetchFont treats 0 as nothing to load.
        fontResId = typedArray.getResourceId(fontFamilyId, 0);

        fontFamily = typedArray.getString(fontFamilyId);

        textAllCaps = typedArray.getBoolean(ResourceIds.attrs84Index14, false);

        shadowColor = TextAppearanceHelper.getColorStateList(context, typedArray, ResourceIds.attrs84Index6);

        shadowDx = typedArray.getFloat(ResourceIds.attrs84Index7, 0);
        shadowDy =
                typedArray.getFloat(ResourceIds.attrs84Index8, 0);
        shadowRadius =
                typedArray.getFloat(ResourceIds.attrs84Index9, 0);

        // Every attribute is read before recycling, because the TypedArray must not be touched
        // afterwards.
        typedArray.recycle();
    }

    private void updateTypeface() {
        // A family name is tried only when nothing has been resolved yet, so a typeface loaded
        // earlier is kept.
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        // Reached when there is no family name or no typeface was created from it.
        if (typeface == null) {
            switch (typefaceIndex) {
                case TYPEFACE_SANS:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case TYPEFACE_SERIF:
                    typeface = Typeface.SERIF;
                    break;
                case TYPEFACE_MONOSPACE:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            // Applies textStyle to the generic family: a typefaceIndex of 2 with textStyle BOLD
            // gives bold serif.
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public Typeface getTypeface() {
        updateTypeface();
        return typeface;
    }

    public Typeface loadTypefaceSync(Context context) {
        // Later calls return the cached result without touching resources again.
        if (fontLoaded) {
            return typeface;
        }

        // Restricted contexts skip resource loading and go straight to the fallback below.
        if (!context.isRestricted()) {
            try {
                // If the lookup throws, typeface keeps its earlier value and updateTypeface fills
                // it in only if it is still null.
                typeface = ResourcesCompat.getFont(context, fontResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Falls back to the family or default typeface below.
            } catch (Exception e) {
                new StringBuilder().append("Error loading font ").append(fontFamily);
            }
        }
        updateTypeface();
        fontLoaded = true;
        return typeface;
    }

    public void updateMeasureState(
            final Context context, final TextPaint paint,
            final TextAppearanceFontCallback callback) {
        // Applies the current fallback right away so measuring has a typeface before an async font
        // arrives; the wrapper applies the real font again when it comes.
        applyFontToPaint(paint, getTypeface());
        fetchFont(
                context,
                new TextAppearanceFontCallback() {
                    @Override
                    public void onFontRetrieved(
                            Typeface typeface, boolean fontResolvedSynchronously) {
                        applyFontToPaint(paint, typeface);
                        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
                    }

                    @Override
                    public void onFontRetrievalFailed(int reason) {
                        callback.onFontRetrievalFailed(reason);
                    }
                });
    }

    public void fetchFont(Context context, final TextAppearanceFontCallback callback) {
        // In sync mode loadTypefaceSync sets fontLoaded, so the checks below report at once;
        // otherwise only the fallback is resolved here.
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            loadTypefaceSync(context);
        } else {
            updateTypeface();
        }

        // With no font resource the fallback is final, so it is reported as loaded.
        if (fontResId == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            // Runs the callback inline, marked true as resolved synchronously.
            callback.onFontRetrieved(typeface, true);
            return;
        }

        try {
            // Sync mode or an earlier load has already returned above, so this starts an
            // asynchronous load.
            ResourcesCompat.getFont(
                    context,
                    fontResId,
                    new ResourcesCompat.FontCallback() {
                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            // A failure still marks the font as loaded, so later calls report the
                            // fallback at once instead of retrying.
                            fontLoaded = true;
                            callback.onFontRetrievalFailed(reason);
                        }

                        @Override
                        public void onFontRetrieved(Typeface typeface) {
                            // Applies textStyle to the loaded font; false tells the caller the
                            // font arrived asynchronously.
                            TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                            fontLoaded = true;
                            callback.onFontRetrieved(TextAppearance.this.typeface, false);
                        }
                    },
                    null);
        } catch (Resources.NotFoundException e) {
            // A missing resource is reported as FAIL_REASON_FONT_NOT_FOUND; other exceptions below
            // are reported as FAIL_REASON_FONT_LOAD_ERROR.
            fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            new StringBuilder().append("Error loading font ").append(fontFamily);
            fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    public void updateDrawState(
            Context context, TextPaint drawState, TextAppearanceFontCallback callback) {
        updatePaint(context, drawState, callback);

        // Picks the color for the paint's drawableState, uses the default color for states with no
        // match, and uses black when no color is set.
        drawState.setColor(
                textColor != null
                        ? textColor.getColorForState(
                        drawState.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        // With no shadowColor the shadow is transparent, so radius and offsets draw nothing.
        drawState.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(
                        drawState.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    public void updatePaint(
            Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        // In sync mode the font is loaded and applied at once and this branch never calls the
        // callback; otherwise the fallback is applied now and the callback runs when loading ends.
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            applyFontToPaint(textPaint, loadTypefaceSync(context));
        } else {
            updateMeasureState(context, textPaint, callback);
        }
    }

    public void applyFontToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);

        // Fakes only the style bits the typeface lacks: textStyle BOLD_ITALIC (3) on a BOLD
        // typeface (1) gives 3 & ~1 = 2, so there is no fake bold and the skew is -0.25 for
        // italic.
        int typefaceStyle = textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((typefaceStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((typefaceStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);
        // textSize comes from getDimension, so it is already in pixels.
        textPaint.setTextSize(textSize);
    }
}
