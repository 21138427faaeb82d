/*
 * Copies two generated resource ids into static fields read by name.
 */
package app.resources;

import com.selraren.android.R;

/**
 * Style resources read by name. Each value is the id aapt gives the resource of that name.
 */
public abstract class StyleIds {
    public static int bottom_sheet_dialog_theme = R.style.bottom_sheet_dialog_theme;
    /**
     * A raw resource id, not a style.
     */
    public static int notificationSoundRes = R.raw.notification_sound_res;
}
