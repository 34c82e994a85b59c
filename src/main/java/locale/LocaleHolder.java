package locale;

import android.content.Context;
import java.util.Locale;

/** The context whose string resources are looked up by name and language. */
public final class LocaleHolder {
    public final Context context;

    public LocaleHolder(Context context) {
        this.context = context;
    }

    /** The locale of a tag such as "fr", "pt-BR" or "pt_BR". */
    public static Locale forLanguageTag(String tag) {
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
