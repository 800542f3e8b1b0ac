/*
 * Wraps the private "MAIN_PREF" shared preferences with getters and setters for first-launch and
 * first-scan flags, a color name, a color value and any boolean key. Setters use apply, which
 * saves in the background, and getters return a default when a key is absent.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.jb.pdfreaderpdfviewer.R;

public class AppPreferences {

    private Context context;
    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("MAIN_PREF", Context.MODE_PRIVATE);
    }

    private String getValueColor() {
        return prefs.getString("key.KEY_VALUE_COLOR", "");
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setFirstLaunch(boolean value) {
        prefs.edit().putBoolean("key.KEY_FIRST_LAUNCH", value).apply();
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so the app reads as a first launch until the flag is set to false.
        return prefs.getBoolean("key.KEY_FIRST_LAUNCH", true);
    }

    /**
     * Keys that were never set read as false.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setNameColor(String color) {
        prefs.edit().putString("key.KEY_NAME_COLOR", color).apply();
    }


    public void setFirstScan(boolean value) {
        prefs.edit().putBoolean("key.KEY_FIRST_SCAN", value).apply();
    }

    public boolean isFirstScan() {
        return prefs.getBoolean("key.KEY_FIRST_SCAN", true);
    }

    public String getNameColor() {
        return prefs.getString("key.KEY_NAME_COLOR", "Default Color");
    }

    public void setValueColor(String color) {
        prefs.edit().putString("key.KEY_VALUE_COLOR", color).apply();
    }

    // Stored color value, or the primary color when none is set
    public int getValueColorOrPrimary() {
        // An empty stored value, which is also the default when the key is unset, selects
        // colorPrimary. Any other string goes to Color.parseColor, for example "#FF0000", which
        // throws IllegalArgumentException if it cannot parse the string.
        if (getValueColor().equals("")) {
            return context.getResources().getColor(R.color.colorPrimary);
        }
        return Color.parseColor(getValueColor());
    }
}
