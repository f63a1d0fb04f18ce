/*
 * Stand-in for the AppRate library (not served here; built on old android.support): asks the
 * user to rate the app after a number of launches.
 * Each init() counts one launch (SharedPreferences PREFS_NAME, long KEY_LAUNCH_COUNT). Once the
 * count reaches setMinLaunchesUntilPrompt (default 0: at once) and the user has not finished
 * with the prompt (boolean KEY_DONT_SHOW_AGAIN), it shows the custom dialog (or a plain one) and
 * gives its buttons these meanings:
 * positive: rate now: opens the store page through ACTION_VIEW "market://details?id=<package>"
 *   (the https Play page when nothing handles market:), and never asks again;
 * negative: never ask again;
 * neutral: later: the launch count starts over.
 */
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Button;

public class AppRate {

    public static final String PREFS_NAME = "apprate_prefs";
    public static final String KEY_LAUNCH_COUNT = "launch_count";
    public static final String KEY_DONT_SHOW_AGAIN = "dont_show_again";

    private final Activity activity;
    private AlertDialog.Builder dialogBuilder;
    private long minLaunchesUntilPrompt;

    public AppRate(Activity activity) {
        this.activity = activity;
    }

    /** The dialog to show; its buttons' own listeners are replaced by the meanings above. */
    public AppRate setCustomDialog(AlertDialog.Builder builder) {
        this.dialogBuilder = builder;
        return this;
    }

    public AppRate setMinLaunchesUntilPrompt(long minLaunchesUntilPrompt) {
        this.minLaunchesUntilPrompt = minLaunchesUntilPrompt;
        return this;
    }

    public void init() {
        SharedPreferences prefs = prefs();
        if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
            return;
        }
        long launches = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        prefs.edit().putLong(KEY_LAUNCH_COUNT, launches).apply();
        if (launches >= minLaunchesUntilPrompt && !activity.isFinishing()) {
            showDialog();
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = dialogBuilder;
        if (builder == null) {
            builder = new AlertDialog.Builder(activity)
                    .setMessage("Enjoying the app? Please rate it.")
                    .setPositiveButton("Rate it", null)
                    .setNegativeButton("No, thanks", null)
                    .setNeutralButton("Later", null);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        setAction(dialog, DialogInterface.BUTTON_POSITIVE, () -> {
            dontShowAgain();
            openStore();
        });
        setAction(dialog, DialogInterface.BUTTON_NEGATIVE, this::dontShowAgain);
        setAction(dialog, DialogInterface.BUTTON_NEUTRAL,
                () -> prefs().edit().putLong(KEY_LAUNCH_COUNT, 0).apply());
    }

    private static void setAction(AlertDialog dialog, int which, Runnable action) {
        Button button = dialog.getButton(which);
        if (button != null) {
            button.setOnClickListener(v -> {
                dialog.dismiss();
                action.run();
            });
        }
    }

    private void dontShowAgain() {
        prefs().edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
    }

    private void openStore() {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
    }
}
