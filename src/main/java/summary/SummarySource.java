package summary;

import androidx.preference.Preference;

/** Gives the summary text shown under a preference. */
public interface SummarySource {
    CharSequence provideSummary(Preference preference);
}
