/*
 * Wraps an AppCompat AlertDialog that is created from a Builder. The builder collects the context,
 * an inflated view, the button text and colour resources and a callback, and build() creates the
 * dialog at once. Button taps call the callback with this wrapper. Colours are applied in an
 * on-show listener, because the dialog's buttons exist only once it is shown.
 */
package jn.app.browser.Saudiarabiabrowser.exitdailog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * A dialog that shows a custom view above its positive, neutral and negative buttons, each in its
 * own colour, and reports button taps to a {@link ButtonCallback}.
 */
public class MaterialDialog {

    private final AlertDialog alertDialog;
    private final View customView;

    private MaterialDialog(final Builder builder) {
        customView = builder.customView;
        // positiveText and negativeText are string resource ids that AlertDialog.Builder resolves.
        alertDialog = new AlertDialog.Builder(builder.context)
                .setView(customView)
                .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The callback is read from the builder when the tap happens, so one must
                        // be set before a button is tapped.
                        builder.callback.onPositive(MaterialDialog.this);
                    }
                })
                .setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.callback.onNegative(MaterialDialog.this);
                    }
                })
                .create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // The two arrays line up by index, so buttons[i] gets colors[i].
                int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
                int[] colors = {builder.positiveColor, builder.neutralColor, builder.negativeColor};
                for (int i = 0; i < buttons.length; i++) {
                    if (colors[i] != 0) {
                        // Colours are held as resource ids and turned into colour values with the
                        // builder's context.
                        alertDialog.getButton(buttons[i]).setTextColor(ContextCompat.getColor(builder.context, colors[i]));
                    }
                }
            }
        });
    }

    public View getCustomView() {
        return customView;
    }

    public void show() {
        alertDialog.show();
    }

    /**
     * Unlike dismiss, cancel also fires any cancel listener set on the dialog.
     */
    public void cancel() {
        alertDialog.cancel();
    }

    public static class Builder {
        private final Context context;
        private View customView;
        private int positiveText, negativeText;
        /**
         * Colour resource ids; a value left at its default of 0 skips that button, so it keeps its
         * theme colour.
         */
        private int positiveColor, neutralColor, negativeColor;
        private ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Inflates the layout; a scroll view around it is not offered here. */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            // Inflated with no parent, so the root's XML layout params are not applied; the dialog
            // takes the view as it is.
            customView = LayoutInflater.from(context).inflate(layoutRes, null);
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = textRes;
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = textRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            positiveColor = colorRes;
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            neutralColor = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            negativeColor = colorRes;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values.
         */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }

    /** Receives the dialog's button taps. */
    public abstract static class ButtonCallback {
        /**
         * Both hooks do nothing by default, so a subclass overrides only the buttons it handles.
         */
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    public static class NotImplementedException extends RuntimeException {
        public NotImplementedException(String message) {
            super(message);
        }
    }
}
