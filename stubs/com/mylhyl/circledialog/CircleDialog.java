// Stand-in for the CircleDialog library (not served): a Builder over a DialogFragment with an AlertDialog.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class CircleDialog {

    public static class Builder {
        private final BaseCircleDialog dialog = new BaseCircleDialog();

        public Builder setTitle(CharSequence title) { dialog.title = title; return this; }

        public Builder setText(CharSequence text) { dialog.text = text; return this; }

        public Builder setPositive(CharSequence text, View.OnClickListener listener) {
            dialog.positive = text; dialog.onPositive = listener; return this;
        }

        public Builder setNegative(CharSequence text, View.OnClickListener listener) {
            dialog.negative = text; dialog.onNegative = listener; return this;
        }

        public Builder setCancelable(boolean cancelable) { dialog.setCancelable(cancelable); return this; }

        public Builder setCanceledOnTouchOutside(boolean outside) { dialog.canceledOnTouchOutside = outside; return this; }

        public BaseCircleDialog create() { return dialog; }
    }

    public static class BaseCircleDialog extends DialogFragment {
        private CharSequence title, text, positive, negative;
        private View.OnClickListener onPositive, onNegative;
        private boolean canceledOnTouchOutside = true;

        public void show(FragmentManager manager) { show(manager, "CircleDialog"); }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setTitle(title).setMessage(text)
                    .setPositiveButton(positive, (d, which) -> click(d, which, onPositive))
                    .setNegativeButton(negative, (d, which) -> click(d, which, onNegative)).create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        private static void click(DialogInterface dialog, int which, View.OnClickListener listener) {
            if (listener != null) listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
