package com.mivovo.automate_retail.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shared user interface helpers: the one progress dialog (through getInstance()), toasts,
 * dialogs, field errors, form reset, keyboard and number formatting.
 */
public class UserInterfaceUtils {

    private static UserInterfaceUtils instance;

    private ProgressDialog progressDialog;
    private WeakReference<Activity> progressActivity;

    private UserInterfaceUtils() {
    }

    public static synchronized UserInterfaceUtils getInstance() {
        if (instance == null) {
            instance = new UserInterfaceUtils();
        }
        return instance;
    }

    /**
     * Shows a non-cancelable progress dialog with the given message. Any dialog still showing is
     * replaced, so at most one is open. Nothing shows when the context is no live activity.
     *
     * @param context   Context, an activity or a wrapper of one
     * @param stringRes message string resource
     */
    public void showProgress(Context context, int stringRes) {
        dismissProgress();
        Activity activity = getActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(stringRes));
        progressDialog.setCancelable(false);
        progressActivity = new WeakReference<>(activity);
        try {
            progressDialog.show();
        } catch (RuntimeException e) {
            // The activity's window is already gone.
            progressDialog = null;
            progressActivity = null;
        }
    }

    /**
     * Dismisses the progress dialog if one shows. Safe when none shows and when its activity is
     * already finished or destroyed.
     */
    public void dismissProgress() {
        if (progressDialog == null) {
            return;
        }
        Activity activity = progressActivity != null ? progressActivity.get() : null;
        try {
            if (progressDialog.isShowing() && activity != null && !activity.isDestroyed()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The dialog's window is no longer attached.
        }
        progressDialog = null;
        progressActivity = null;
    }

    private static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a message with an OK button; an empty title shows no title.
     *
     * @param context Context
     * @param message String
     * @param title   String
     */
    public static void showInfoDialog(Context context, String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shows a yes/no dialog. It cannot be cancelled with Back or an outside tap, so one of the two
     * buttons always answers it; a null listener just closes the dialog.
     */
    public static void showConfirmationDialog(Context context, String title, String message,
                                              String positiveText, String negativeText,
                                              DialogInterface.OnClickListener positiveListener,
                                              DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.show();
    }

    /**
     * Builds and shows a dialog around layout, then hands the dialog and layout to
     * iUserInterface.onDialogShown with eventId so the caller can wire the layout's views.
     *
     * @param context        Context
     * @param layout         dialog content, inflated without a parent
     * @param cancelable     whether Back or an outside tap closes the dialog
     * @param title          dialog title
     * @param iUserInterface callback
     * @param eventId        passed back to onDialogShown
     */
    public static void createCustomDialog(Context context, View layout, boolean cancelable, String title,
                                          IUserInterface iUserInterface, int eventId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(layout);
        builder.setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        if (iUserInterface != null) {
            iUserInterface.onDialogShown(dialog, layout, eventId);
        }
    }

    /**
     * Shows error on the input layout and moves the focus to its field.
     */
    public static void setErrorAndFocus(TextInputLayout textInputLayout, String error) {
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(error);
        if (textInputLayout.getEditText() != null) {
            textInputLayout.getEditText().requestFocus();
        } else {
            textInputLayout.requestFocus();
        }
    }

    /**
     * Clears the input layout's error and the space it took.
     */
    public static void removeError(TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
    }

    /**
     * Empties every text field under viewGroup (drop-downs without filtering, so no list pops up)
     * and clears the errors shown on the fields and their input layouts.
     */
    public static void resetLayout(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof AutoCompleteTextView) {
                ((AutoCompleteTextView) child).setText("", false);
                ((AutoCompleteTextView) child).setError(null);
            } else if (child instanceof EditText) {
                ((EditText) child).setText("");
                ((EditText) child).setError(null);
            } else if (child instanceof ViewGroup) {
                if (child instanceof TextInputLayout) {
                    ((TextInputLayout) child).setError(null);
                }
                resetLayout((ViewGroup) child);
            }
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null && activity.getWindow() != null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Formats a number with Indian digit grouping (thousands, then lakhs and crores in pairs):
     * 1234567 gives "12,34,567", 1200 gives "1,200", 123456.5 gives "1,23,456.5". At most two
     * decimals are kept and trailing zeros dropped.
     */
    public static String formatLacs(double value) {
        BigDecimal number = BigDecimal.valueOf(Math.abs(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        String plain = number.toPlainString();
        int dot = plain.indexOf('.');
        String integerPart = dot < 0 ? plain : plain.substring(0, dot);
        String fraction = dot < 0 ? "" : plain.substring(dot);

        StringBuilder grouped = new StringBuilder();
        int length = integerPart.length();
        if (length <= 3) {
            grouped.append(integerPart);
        } else {
            String head = integerPart.substring(0, length - 3);
            int first = head.length() % 2 == 0 ? 2 : 1;
            grouped.append(head, 0, first);
            for (int i = first; i < head.length(); i += 2) {
                grouped.append(',').append(head, i, i + 2);
            }
            grouped.append(',').append(integerPart.substring(length - 3));
        }
        boolean negative = value < 0 && number.signum() != 0;
        return (negative ? "-" : "") + grouped + fraction;
    }

    /**
     * Rank as English ordinal text: 1 gives "1st", 2 "2nd", 3 "3rd", 11 "11th", 22 "22nd". A null
     * rank gives "".
     */
    public static String getOrdinal(Integer number) {
        if (number == null) {
            return "";
        }
        int n = Math.abs(number);
        String suffix;
        if (n % 100 >= 11 && n % 100 <= 13) {
            suffix = "th";
        } else {
            switch (n % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
                default:
                    suffix = "th";
                    break;
            }
        }
        return number + suffix;
    }
}
