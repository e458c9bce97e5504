// Stand-in for jzxiang TimePickerDialog: bottom dialog of number wheels (year ... minute) within bounds; "sure" calls back with the time.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private Builder mConfig = new Builder();
    private final Calendar mSelected = Calendar.getInstance();
    private final Calendar mMin = Calendar.getInstance();
    private final Calendar mMax = Calendar.getInstance();
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.content.Context context = requireContext();
        float density = getResources().getDisplayMetrics().density;
        mMin.setTimeInMillis(mConfig.mMinMillseconds);
        mMax.setTimeInMillis(mConfig.mMaxMillseconds > 0 ? mConfig.mMaxMillseconds : Long.MAX_VALUE / 2);
        mSelected.setTimeInMillis(mConfig.mCurrentMillseconds > 0 ? mConfig.mCurrentMillseconds : System.currentTimeMillis());
        clampSelected();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * density);
        TextView cancel = barText(context, mConfig.mCancelString, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(context, mConfig.mTitleString, pad);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(context, mConfig.mSureString, pad);
        sure.setOnClickListener(v -> {
            clampSelected();
            if (mConfig.mCallBack != null) mConfig.mCallBack.onDateSet(this, mSelected.getTimeInMillis());
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        boolean[] shown = {mConfig.mType.year, mConfig.mType.month, mConfig.mType.day, mConfig.mType.hour, mConfig.mType.minute};
        String[] units = {mConfig.mYearText, mConfig.mMonthText, mConfig.mDayText, mConfig.mHourText, mConfig.mMinuteText};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shown[i]) continue;
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            styleWheel(picker);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onWheelChanged(index, newVal));
            mPickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView unit = new TextView(context);
            unit.setText(units[i]);
            unit.setTextColor(mConfig.mWheelItemTextNormalColor);
            wheels.addView(unit);
        }
        root.addView(wheels);
        refreshWheels();
        return root;
    }

    private TextView barText(android.content.Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(mConfig.mThemeColor);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void styleWheel(NumberPicker picker) {
        // Below API 29 this stub ignores the normal wheel text colour and the wheel text size,
        // whereas the library's own wheel views apply them on every Android version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(mConfig.mWheelItemTextNormalColor);
            picker.setTextSize(mConfig.mWheelItemTextSize * getResources().getDisplayMetrics().scaledDensity);
        }
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                ((EditText) picker.getChildAt(i)).setTextColor(mConfig.mWheelItemTextSelectorColor);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int wheelValue(Calendar calendar, int field) {
        int value = calendar.get(field);
        return field == Calendar.MONTH ? value + 1 : value;
    }

    // Same period as the bound up to (not including) the field at index.
    private boolean samePrefix(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (mSelected.get(FIELDS[i]) != bound.get(FIELDS[i])) return false;
        }
        return true;
    }

    private void onWheelChanged(int index, int value) {
        int field = FIELDS[index];
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        mSelected.set(field, field == Calendar.MONTH ? value - 1 : value);
        if (field != Calendar.DAY_OF_MONTH) {
            mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampSelected();
        refreshWheels();
    }

    private void clampSelected() {
        if (mSelected.before(mMin)) mSelected.setTimeInMillis(mMin.getTimeInMillis());
        if (mSelected.after(mMax)) mSelected.setTimeInMillis(mMax.getTimeInMillis());
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = mPickers[i];
            if (picker == null) continue;
            int field = FIELDS[i];
            int lo = samePrefix(mMin, i) ? wheelValue(mMin, field) : wheelValue(mSelected, field) - mSelected.get(field) + mSelected.getActualMinimum(field);
            int hi = samePrefix(mMax, i) ? wheelValue(mMax, field) : wheelValue(mSelected, field) - mSelected.get(field) + mSelected.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                lo = mMin.get(Calendar.YEAR);
                hi = mMax.get(Calendar.YEAR);
            }
            if (lo > picker.getMaxValue()) {
                picker.setMaxValue(hi);
                picker.setMinValue(lo);
            } else {
                picker.setMinValue(lo);
                picker.setMaxValue(hi);
            }
            picker.setWrapSelectorWheel(mConfig.mCyclic);
            picker.setValue(wheelValue(mSelected, field));
        }
    }

    public static class Builder {
        private OnDateSetListener mCallBack;
        private String mCancelString = "Cancel";
        private String mSureString = "Sure";
        private String mTitleString = "";
        private String mYearText = "";
        private String mMonthText = "";
        private String mDayText = "";
        private String mHourText = "";
        private String mMinuteText = "";
        private boolean mCyclic = true;
        private long mMinMillseconds;
        private long mMaxMillseconds;
        private long mCurrentMillseconds;
        private int mThemeColor = 0xFFE60012;
        private Type mType = Type.ALL;
        private int mWheelItemTextNormalColor = 0xFF999999;
        private int mWheelItemTextSelectorColor = 0xFF404040;
        private int mWheelItemTextSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            mCancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            mSureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            mTitleString = text;
            return this;
        }

        public Builder setYearText(String text) {
            mYearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            mMonthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            mDayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            mHourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            mMinuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mCyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mWheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mWheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int sp) {
            mWheelItemTextSize = sp;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mConfig = this;
            return dialog;
        }
    }
}
