/*
 * A single-method callback that receives a loaded Typeface.
 */
package typeface;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
