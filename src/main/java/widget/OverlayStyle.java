package widget;

/** The colours (ARGB) and icon brightness asked for the status and navigation bars; null leaves one as it is. */
public class OverlayStyle {
    public final Integer statusBarColor;
    public final Boolean statusBarIconsDark;
    public final Integer navigationBarColor;
    public final Boolean navigationBarIconsDark;

    public OverlayStyle(Integer statusBarColor, Boolean statusBarIconsDark, Integer navigationBarColor,
            Boolean navigationBarIconsDark) {
        this.statusBarColor = statusBarColor;
        this.statusBarIconsDark = statusBarIconsDark;
        this.navigationBarColor = navigationBarColor;
        this.navigationBarIconsDark = navigationBarIconsDark;
    }
}
