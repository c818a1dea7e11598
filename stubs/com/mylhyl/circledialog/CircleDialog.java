// Stand-in for the CircleDialog library (not served): its Builder over an androidx DialogFragment
// that holds an android.app.AlertDialog.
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
        private CharSequence title, text, positive, negative;
        private View.OnClickListener onPositive, onNegative;
        private boolean cancelable = true, canceledOnTouchOutside = true;

        public Builder setTitle(CharSequence title) { this.title = title; return this; }

        public Builder setText(CharSequence text) { this.text = text; return this; }

        public Builder setPositive(CharSequence text, View.OnClickListener listener) {
            positive = text; onPositive = listener; return this;
        }

        public Builder setNegative(CharSequence text, View.OnClickListener listener) {
            negative = text; onNegative = listener; return this;
        }

        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder setCanceledOnTouchOutside(boolean outside) { canceledOnTouchOutside = outside; return this; }

        public BaseCircleDialog create() {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    public static class BaseCircleDialog extends DialogFragment {
        private Builder builder;

        public void show(FragmentManager manager) { show(manager, "CircleDialog"); }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            setCancelable(builder.cancelable);
            AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setTitle(builder.title).setMessage(builder.text)
                    .setPositiveButton(builder.positive, (d, which) -> click(d, which, builder.onPositive))
                    .setNegativeButton(builder.negative, (d, which) -> click(d, which, builder.onNegative)).create();
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            return dialog;
        }

        private static void click(DialogInterface dialog, int which, View.OnClickListener listener) {
            if (listener != null) listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
