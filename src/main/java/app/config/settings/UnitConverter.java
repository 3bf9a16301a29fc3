/*
 * Keeps one shared settings object. The person_push, science and vibration flags and the point
 * count are read and written through SettingsStore under fixed keys, while threshold and ratio
 * live only in memory and start at 30 and 26.
 */
package app.config.settings;

public class UnitConverter {

    public float threshold = 30F;
    public double ratio = 26;

    public void setPersonPush(boolean b) {
        app.data.prefs.SettingsStore.putBoolean("person_push", b);
    }

    public boolean isScience() {
        return app.data.prefs.SettingsStore.getBoolean("science");
    }

    public void setScience(boolean b) {
        app.data.prefs.SettingsStore.putBoolean("science", b);
    }

    public static volatile UnitConverter instance;

    public static UnitConverter getInstance() {
        // Double-checked locking: volatile makes a fully built instance visible to other threads,
        // and the second null check inside the lock stops two racing threads from each creating
        // one.
        if (instance == null) {
            synchronized (UnitConverter.class) {
                if (instance == null)
                    instance = new UnitConverter();
            }
        }
        return instance;
    }

    public float getThreshold() {
        return threshold;
    }

    public boolean isPersonPush() {
        return app.data.prefs.SettingsStore.getBoolean("person_push");
    }

    public void setRatio(double r) {
        ratio = r;
    }

    public double getRatio() {
        return ratio;
    }

    public boolean isVibration() {
        return app.data.prefs.SettingsStore.getBoolean("vibration");
    }

    public int getPoint() {
        // Passes 0 as the fallback for the point key.
        return app.data.prefs.SettingsStore.getInt("point", 0);
    }
}
