// Stand-in for Jiguang verify SDK: look of the one-key auth page, recorded by its Builder as name -> value.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records each setting by name and draws nothing, whereas the Jiguang SDK uses these settings to
 * lay out its auth page.
 */
public class JVerifyUIConfig {
    private final Map<String, Object> mValues;
    private final List<View> mCustomViews;

    private JVerifyUIConfig(Builder builder) {
        mValues = new HashMap<>(builder.mValues);
        mCustomViews = new ArrayList<>(builder.mCustomViews);
    }

    public static class Builder {
        private final Map<String, Object> mValues = new HashMap<>();
        private final List<View> mCustomViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            mValues.put(name, value);
            return this;
        }

        public Builder setLogoHeight(int dp) { return put("logoHeight", dp); }
        public Builder setLogoWidth(int dp) { return put("logoWidth", dp); }
        public Builder setLogoImgPath(String drawable) { return put("logoImg", drawable); }
        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnHeight(int dp) { return put("logBtnHeight", dp); }
        public Builder setLogBtnWidth(int dp) { return put("logBtnWidth", dp); }
        public Builder setLogBtnTextSize(int sp) { return put("logBtnTextSize", sp); }
        public Builder setLogBtnImgPath(String drawable) { return put("logBtnImg", drawable); }
        public Builder setLogBtnOffsetY(int dp) { return put("logBtnOffsetY", dp); }
        public Builder setAppPrivacyColor(int baseColor, int nameColor) {
            put("privacyBaseColor", baseColor);
            return put("privacyNameColor", nameColor);
        }
        public Builder setPrivacyTextCenterGravity(boolean center) { return put("privacyCenter", center); }
        public Builder setPrivacyWithBookTitleMark(boolean mark) { return put("privacyBookMark", mark); }
        public Builder setPrivacyText(String before, String after) {
            put("privacyTextBefore", before);
            return put("privacyTextAfter", after);
        }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) { return put("privacyList", list); }
        public Builder setPrivacyMarginL(int dp) { return put("privacyMarginL", dp); }
        public Builder setPrivacyMarginR(int dp) { return put("privacyMarginR", dp); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setPrivacyCheckboxHidden(boolean hidden) { return put("privacyCheckboxHidden", hidden); }
        public Builder setCheckedImgPath(String drawable) { return put("checkedImg", drawable); }
        public Builder setUncheckedImgPath(String drawable) { return put("uncheckedImg", drawable); }
        public Builder setStatusBarTransparent(boolean transparent) { return put("statusBarTransparent", transparent); }
        public Builder setStatusBarDarkMode(boolean dark) { return put("statusBarDark", dark); }
        public Builder setNavText(String text) { return put("navText", text); }
        public Builder setNavTextColor(int color) { return put("navTextColor", color); }
        public Builder setNavTextSize(int sp) { return put("navTextSize", sp); }
        public Builder setNavColor(int color) { return put("navColor", color); }
        public Builder setNavReturnImgPath(String drawable) { return put("navReturnImg", drawable); }
        public Builder setNavReturnBtnHidden(boolean hidden) { return put("navReturnHidden", hidden); }
        public Builder setSloganTextSize(int sp) { return put("sloganTextSize", sp); }
        public Builder setSloganOffsetY(int dp) { return put("sloganOffsetY", dp); }
        public Builder setNumberSize(int sp) { return put("numberSize", sp); }
        public Builder setNumFieldOffsetY(int dp) { return put("numFieldOffsetY", dp); }
        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            return put("dialog", new int[]{width, height, offsetX, offsetY, isBottom ? 1 : 0});
        }

        /** A view of the caller's put on the auth page; the callback is told of its clicks. */
        public Builder addCustomView(View view, boolean finishOnClick, JVerifyUIClickCallback callback) {
            // finishOnClick is ignored here, so a click only reaches the callback, while in the
            // Jiguang SDK a true value also closes the auth page after the click.
            view.setOnClickListener(v -> callback.onClicked(v.getContext(), v));
            mCustomViews.add(view);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
