// Stand-in for hjq Toast: app-wide toasts with an optional custom layout, position and show strategy; any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Application sApplication;
    private static int sLayoutId;
    private static ToastStrategy sStrategy = new ToastStrategy();
    private static boolean sHasGravity;
    private static int sGravity;
    private static int sXOffset;
    private static int sYOffset;
    private static Toast sLastToast;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    public static void setStrategy(ToastStrategy strategy) {
        sStrategy = strategy;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sHasGravity = true;
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        if (sApplication == null) throw new IllegalStateException("ToastUtils.init(application) was not called");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sHandler.post(() -> show(text, duration));
            return;
        }
        if (sStrategy.replacesShown() && sLastToast != null) sLastToast.cancel();
        Toast toast;
        if (sLayoutId != 0) {
            toast = new Toast(sApplication);
            View view = LayoutInflater.from(sApplication).inflate(sLayoutId, null);
            TextView message = findMessageView(view);
            if (message != null) message.setText(text);
            toast.setView(view);
            toast.setDuration(duration);
        } else {
            toast = Toast.makeText(sApplication, text, duration);
        }
        if (sHasGravity) toast.setGravity(sGravity, sXOffset, sYOffset);
        sLastToast = toast;
        toast.show();
    }

    // The layout's android:id/message text view, else its first text view.
    private static TextView findMessageView(View view) {
        // Unlike hjq Toast, which throws when a custom layout has no TextView with id
        // android:id/message, this stub falls back to the first TextView it finds. When the layout
        // has no TextView at all, it shows the layout without the text.
        View byId = view.findViewById(android.R.id.message);
        if (byId instanceof TextView) return (TextView) byId;
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findMessageView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
