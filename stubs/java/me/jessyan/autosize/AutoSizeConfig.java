// Stand-in for AutoSize: global screen-adaptation settings; only the font-scale switch is used (no density adaptation here).
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig sInstance = new AutoSizeConfig();
    private boolean mExcludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return sInstance;
    }

    public boolean isExcludeFontScale() {
        return mExcludeFontScale;
    }

    // true: text sizes ignore the system font-size setting.
    public void setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
    }
}
