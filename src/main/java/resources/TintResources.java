/*
 * Resolves color state lists and drawables for a Context. On API 23 and above, getColorStateList
 * uses the platform directly. Below that, it checks a per-Context cache, inflates the resource as
 * XML when it is not a plain color, and caches the result; otherwise it falls back to
 * ContextCompat. Cache entries record the Configuration they were loaded under and are dropped
 * once that Configuration changes. getDrawable delegates to ResourceManagerInternal.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

public abstract class TintResources {
    /**
     * Keeps one reusable TypedValue per thread, so isColorType allocates only on a thread's first
     * call.
     */
    private static final ThreadLocal typedValueCache = new ThreadLocal();
    /**
     * Maps each Context to a SparseArray of resId to CacheEntry. Weak keys let a Context's entries
     * go once the Context is collected.
     */
    private static final WeakHashMap colorCache = new WeakHashMap(0);
    /**
     * Guards colorCache and every SparseArray inside it, since neither is thread-safe.
     */
    private static final Object cacheLock = new Object();

    private static void cacheColorStateList(Context context, int resId, ColorStateList colorStateList) {
        synchronized (cacheLock) {
            SparseArray contextCache = (SparseArray) colorCache.get(context);
            if (contextCache == null) {
                contextCache = new SparseArray<>();
                colorCache.put(context, contextCache);
            }
            // append replaces any existing entry for the same id, and the current Configuration is
            // stored for later validation.
            contextCache.append(resId, new CacheEntry(colorStateList, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            SparseArray contextCache = (SparseArray) colorCache.get(context);
            if (contextCache != null && contextCache.size() > 0) {
                CacheEntry cacheEntry = (CacheEntry) contextCache.get(resId);
                if (cacheEntry != null) {
                    // A cached list is returned only if the Configuration still equals the one it
                    // was loaded under; after a rotation, for example, the entry is stale.
                    if (cacheEntry.configuration.equals(context.getResources().getConfiguration())) {
                        return cacheEntry.colorStateList;
                    }
                    // Removes the stale entry so that the caller reloads and re-caches it.
                    contextCache.remove(resId);
                }
            }
            return null;
        }
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }
        ColorStateList cachedColorStateList = getCachedColorStateList(context, resId);
        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }
        // For example, a plain color resource makes loadColorStateList return null, so nothing is
        // cached and ContextCompat resolves that color on every call.
        ColorStateList loadedColorStateList = loadColorStateList(context, resId);
        if (loadedColorStateList != null) {
            cacheColorStateList(context, resId, loadedColorStateList);
            return loadedColorStateList;
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    private static TypedValue getTypedValue() {
        TypedValue typedValue = (TypedValue) typedValueCache.get();
        if (typedValue != null) {
            return typedValue;
        }
        TypedValue newValue = new TypedValue();
        typedValueCache.set(newValue);
        return newValue;
    }

    private static ColorStateList loadColorStateList(Context context, int resId) {
        if (isColorType(context, resId)) {
            return null;
        }
        Resources resources = context.getResources();
        XmlResourceParser xml = resources.getXml(resId);
        // Any parse or inflate failure yields null, which sends the caller to the ContextCompat
        // fallback.
        try { 
            return ColorStateListInflaterCompat.createFromXml(resources, xml, context.getTheme());
        } catch (Exception e){
            return null;
        }
    }

    private static boolean isColorType(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue typedValue = getTypedValue();
        // With resolveRefs set to true, references are followed, so an alias to a color also
        // counts as a color.
        resources.getValue(resId, typedValue, true);
        // Types 28 to 31 are the TypedValue color int types.
        return typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static class CacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
