/*
 * Static binding adapters that style TextViews from layout attributes. They cover a vertical
 * two-color gradient fill, underline and strike-through paint flags, a color state list for the
 * selected and enabled states, a typeface loaded from assets, and text whose newlines are turned
 * into HTML line breaks. Each adapter works only from its own arguments and shares no state with
 * the others. The flag adapters OR a flag into the paint and never clear it, so binding false
 * leaves an earlier flag in place.
 */
package com.app.miaoaiwan.home.dialog.binding;

import android.content.res.ColorStateList;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextViewBindingAdapter {
    /**
     * @param textView    textview
     * @param startColor  渐变起始颜色
     * @param endColor    渐变结束颜色
     */
    @BindingAdapter(value = {"setGradientTextColor","gradientTextColors"}, requireAll = true)
    public static void setGradientTextColor(TextView textView, int startColor, int endColor) {
        // Posted so that it runs after the view has been measured: before that,
        // getMeasuredHeight() is 0 and the gradient would have no height. The shader is built
        // once, so a later change in height does not resize it.
        textView.post(new Runnable() {
            @Override
            public void run() {
                TextPaint paint = textView.getPaint();
                int[] colors = {startColor, endColor};
                // The gradient runs top to bottom across the measured height. CLAMP repeats the
                // end colors outside that span.
                Shader shader = new LinearGradient(0f, 0f, 0f, textView.getMeasuredHeight(), colors,
                        new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                textView.invalidate();
            }
        });
    }

    /**
     * @param textView 文字
     * @param underLineEnabled 是否设置下划线
     */
    @BindingAdapter(value = {"setUnderlineEnabled"})
    public static void setUnderLine(TextView textView,boolean underLineEnabled){
        // The underline flag is ORed in so the other paint flags are kept. Anti-alias is also set.
        // Passing false leaves an earlier underline in place.
        if (underLineEnabled){
            //设置下划线文本
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint. UNDERLINE_TEXT_FLAG );
            //设置抗锯齿
            textView.getPaint().setAntiAlias( true );
        }
    }
    /**
     *
     * @param textView 文字
     * @param enabledColor 正常状态颜色
     * @param selectedColor 选中状态颜色
     */
    @BindingAdapter(value = {"setEnabledColor","setBoldEnabled"},requireAll = true)
    public static void setParams(TextView textView,Integer enabledColor,Integer selectedColor){
        if (enabledColor!=null && selectedColor!=null){
           // ColorStateList uses the first state set that matches, so a view that is both selected
           // and enabled shows selectedColor. The second attribute, setBoldEnabled, supplies
           // selectedColor.
           int[] colors = new int[]{selectedColor,enabledColor};
           int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_enabled}
            };
           //设置字体颜色
            ColorStateList colorStateList = new ColorStateList(states, colors);
            textView.setTextColor(colorStateList);
        }
    }

    /**
     *
     * @param textView 文字
     * @param name assets中的字体文件路径
     */
    @BindingAdapter(value = {"setTypeface"})
    public static void setTypeface(TextView textView,String name){
        // The font file is loaded again from the asset path on every binding; nothing is cached
        // here.
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), name));
    }

    @BindingAdapter(value = "setBrText")
    public static void setBrText(TextView tv, String str) {
        if (!TextUtils.isEmpty(str)) {
            // HTML ignores raw line breaks, so each newline becomes <br/>. The rest of the string
            // is also parsed as HTML, which means '<' and '&' are read as markup. A null or empty
            // string leaves the current text unchanged.
            tv.setText(Html.fromHtml(str.replaceAll("\n", "<br/>")));
        }
    }

    @BindingAdapter(value = "setStrikeText")
    public static void setBrText(TextView tv, boolean isStrike) {
        // Like the underline adapter, false does not remove a strike-through that was set earlier.
        if (isStrike) {
            tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @BindingAdapter(value = "isExpand")
    public static void setExpand(TextView textView, boolean isExpand) {
    }

    @BindingAdapter({"android:setVisibility","setText"})
    public static void setTypeface(TextView textView, boolean setText, CharSequence text) {
        // When the flag is false, the view keeps whatever text it already had.
        if (setText) {
            textView.setText(text);
        }
    }
}
