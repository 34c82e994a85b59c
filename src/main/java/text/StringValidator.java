package text;

public final class StringValidator {
    private StringValidator() {
    }

    /** True when the text is empty or holds only white space. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the last nine digits of a number, its national significant part, so that numbers
     * written with different country or trunk prefixes compare equal.
     */
    public static String normalize(String number) {
        return number.length() > 9 ? number.substring(number.length() - 9) : number;
    }
}
