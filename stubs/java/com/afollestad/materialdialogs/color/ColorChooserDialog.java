// Stand-in for com.afollestad.materialdialogs.color.ColorChooserDialog (material-dialogs), as
// called by the app: a framework AlertDialog with a grid of preset colours and a custom
// (hex) colour page; the choice and the dismissal reach the activity's ColorCallback.
package com.afollestad.materialdialogs.color;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;

public class ColorChooserDialog extends AlertDialog {

    /** The primary shades of the Material palette, offered as presets. */
    private static final int[] PRESETS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4,
            0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107,
            0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B, 0xFF000000};

    private final Builder builder;
    private final ColorCallback callback;
    private final GridLayout grid;
    private final LinearLayout customPage;
    private final View preview;
    private int selectedColor;
    private boolean customMode;

    ColorChooserDialog(Builder builder, ColorCallback callback) {
        super(builder.context);
        this.builder = builder;
        this.callback = callback;
        this.selectedColor = builder.preselect;
        Context context = getContext();
        final float density = context.getResources().getDisplayMetrics().density;
        setTitle(builder.titleRes);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * density);
        root.setPadding(padding, padding, padding, padding);

        grid = new GridLayout(context);
        grid.setColumnCount(5);
        int size = Math.round(48 * density);
        for (final int color : PRESETS) {
            View swatch = new View(context);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(padding / 4, padding / 4, padding / 4, padding / 4);
            swatch.setTag(color);
            swatch.setOnClickListener(v -> select(color));
            grid.addView(swatch, params);
        }
        root.addView(grid);

        customPage = new LinearLayout(context);
        customPage.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        customPage.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
        final EditText hex = new EditText(context);
        hex.setSingleLine(true);
        hex.setText(String.format("%06X", 0xFFFFFF & selectedColor));
        hex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    select(Color.parseColor("#" + s.toString().trim()));
                } catch (IllegalArgumentException ignored) {
                    // not a colour yet: keep the last valid one
                }
            }
        });
        customPage.addView(hex);
        customPage.setVisibility(View.GONE);
        root.addView(customPage);
        setView(root);

        setButton(BUTTON_POSITIVE, context.getText(builder.doneButton), (d, w) -> callback.onColorSelection(this, selectedColor));
        setButton(BUTTON_NEGATIVE, context.getText(builder.cancelButton), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEUTRAL, context.getText(builder.customButton), (DialogInterface.OnClickListener) null);
        setOnDismissListener(d -> callback.onColorChooserDismissed(this));
        select(selectedColor);
    }

    /** Runs within show(), once the buttons exist. */
    @Override
    protected void onStart() {
        super.onStart();
        // Neutral switches to the custom page and back; negative goes back from the custom
        // page and cancels from the presets.
        Button toggle = getButton(BUTTON_NEUTRAL);
        if (toggle != null) {
            toggle.setOnClickListener(v -> toggleCustom());
        }
        Button negative = getButton(BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setOnClickListener(v -> {
                if (customMode) {
                    toggleCustom();
                } else {
                    cancel();
                }
            });
        }
        select(selectedColor);
    }

    /** Switches between the preset grid and the custom colour page. */
    private void toggleCustom() {
        customMode = !customMode;
        grid.setVisibility(customMode ? View.GONE : View.VISIBLE);
        customPage.setVisibility(customMode ? View.VISIBLE : View.GONE);
        setTitle(customMode ? builder.titleSubRes : builder.titleRes);
        Button toggle = getButton(BUTTON_NEUTRAL);
        if (toggle != null) {
            toggle.setText(customMode ? builder.presetsButton : builder.customButton);
        }
        Button negative = getButton(BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setText(customMode ? builder.backButton : builder.cancelButton);
        }
    }

    private void select(int color) {
        selectedColor = color;
        float density = getContext().getResources().getDisplayMetrics().density;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View swatch = grid.getChildAt(i);
            int swatchColor = (Integer) swatch.getTag();
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(swatchColor);
            if (swatchColor == color) {
                circle.setStroke(Math.round(3 * density), Color.DKGRAY);
            }
            swatch.setBackground(circle);
        }
        preview.setBackgroundColor(color);
        Button done = getButton(BUTTON_POSITIVE);
        if (done != null && builder.dynamicButtonColor) {
            done.setTextColor(color);
        }
    }

    public interface ColorCallback {
        void onColorSelection(ColorChooserDialog dialog, int selectedColor);

        void onColorChooserDismissed(ColorChooserDialog dialog);
    }

    public static class Builder {

        final Context context;
        final int titleRes;
        int titleSubRes;
        boolean accentMode;
        int preselect = Color.BLACK;
        int customButton = android.R.string.unknownName;
        int doneButton = android.R.string.ok;
        int cancelButton = android.R.string.cancel;
        int backButton = android.R.string.cancel;
        int presetsButton = android.R.string.unknownName;
        boolean dynamicButtonColor;

        public Builder(Context context, int titleRes) {
            this.context = context;
            this.titleRes = titleRes;
            this.titleSubRes = titleRes;
        }

        public Builder titleSub(int titleSubRes) {
            this.titleSubRes = titleSubRes;
            return this;
        }

        /** Only the primary palette is offered, so accent mode changes nothing here. */
        public Builder accentMode(boolean accentMode) {
            this.accentMode = accentMode;
            return this;
        }

        public Builder preselect(int color) {
            this.preselect = color;
            return this;
        }

        public Builder customButton(int textRes) {
            this.customButton = textRes;
            return this;
        }

        public Builder doneButton(int textRes) {
            this.doneButton = textRes;
            return this;
        }

        public Builder cancelButton(int textRes) {
            this.cancelButton = textRes;
            return this;
        }

        public Builder backButton(int textRes) {
            this.backButton = textRes;
            return this;
        }

        public Builder presetsButton(int textRes) {
            this.presetsButton = textRes;
            return this;
        }

        public Builder dynamicButtonColor(boolean dynamicButtonColor) {
            this.dynamicButtonColor = dynamicButtonColor;
            return this;
        }

        /** The activity receives the choice; it must implement ColorCallback. */
        public ColorChooserDialog show(Activity activity) {
            ColorChooserDialog dialog = new ColorChooserDialog(this, (ColorCallback) activity);
            dialog.show();
            return dialog;
        }
    }
}
