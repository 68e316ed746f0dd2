/*
 * Sets a preference's summary to the display entry matching its newly chosen value. The value is
 * read as an integer index into the entries array supplied at construction.
 */
package app.painting.ui;

import android.preference.Preference;

import com.zenbedex.art.painting.AppSettings;

// OnPreferenceChangeListener that updates the preference summary based on selection
public final class SummaryUpdateListener implements Preference.OnPreferenceChangeListener {
    public final Preference preference;
    public final String[] entries;

    public SummaryUpdateListener(Preference preference, String[] entries) {
        this.preference = preference;
        this.entries = entries;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Preference target = this.preference;
        String[] entries = this.entries;
        int value = AppSettings.DEFAULT_VALUE;
        String selected = newValue.toString();
        // For example, "2" becomes `entries[2]`. A non-numeric value throws
        // `NumberFormatException`, and an index outside `entries` throws
        // `ArrayIndexOutOfBoundsException`.
        int index = Integer.parseInt(selected);
        target.setSummary(entries[index]);
        // Returns true so the new value is always stored.
        return true;
    }
}
