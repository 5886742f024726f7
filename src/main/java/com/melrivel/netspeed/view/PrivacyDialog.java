/*
 * Shows the privacy notice as an AlertDialog unless a stored flag says the user agreed before.
 * Agreeing stores the flag and then calls onPositive; declining stores nothing, so the notice
 * returns on the next start.
 */
package com.melrivel.netspeed.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

/**
 * The privacy notice, shown at each start until the user has agreed once.
 */
public class PrivacyDialog {

    private static final String PREFS = "privacy";
    private static final String AGREED = "agreed";

    public interface PrivacyDialogListener {
        void onPositive();

        void onNegative();
    }

    /**
     * Shows the dialog unless the user agreed before; returns whether it showed.
     */
    public static boolean show(Activity activity, PrivacyDialogListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // When it has already been agreed, neither listener method runs, so the caller must go on
        // by itself when false is returned.
        if (prefs.getBoolean(AGREED, false)) {
            return false;
        }
        // Not cancelable, so back or an outside tap cannot dismiss it, and the only ways out are
        // the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用网速测试。为了测网速、测分贝和展示广告，我们会使用网络、麦克风和存储权限，"
                        + "并收集必要的设备信息。我们不会把您的个人信息用于其他用途。请您阅读并同意后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // apply writes to disk in the background, but the in-memory value is set at
                    // once, so later reads in this process see it.
                    prefs.edit().putBoolean(AGREED, true).apply();
                    listener.onPositive();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onNegative())
                .show();
        return true;
    }
}
