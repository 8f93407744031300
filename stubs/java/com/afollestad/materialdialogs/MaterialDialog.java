// Stand-in for com.afollestad.materialdialogs.MaterialDialog (material-dialogs), as called by the
// app: a framework AlertDialog assembled by the Builder from a title, content, icon, buttons and
// an optional custom view, item list (single or multi choice), progress bar, text input and check
// box prompt. Button presses reach the callbacks the app passes.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialDialog extends AlertDialog {

    private final Builder builder;
    private View customView;
    private ListView listView;
    private ProgressBar progressBar;
    private EditText input;
    private boolean shownOnce;

    public final Builder getBuilder() {
        return builder;
    }

    MaterialDialog(Builder builder) {
        // Shown as a framework AlertDialog with the platform Material alert themes, whereas the
        // library draws its own dialog layout and styles, so look and spacing differ from the real
        // dialog.
        super(builder.context, builder.theme == Theme.DARK
                ? android.R.style.Theme_Material_Dialog_Alert
                : android.R.style.Theme_Material_Light_Dialog_Alert);
        this.builder = builder;
        Context context = getContext();
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);

        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.icon != null) {
            setIcon(builder.icon);
        } else if (builder.iconRes != 0) {
            setIcon(builder.iconRes);
        }

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        if (builder.customViewRes != 0) {
            customView = LayoutInflater.from(context).inflate(builder.customViewRes, body, false);
            if (builder.wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(customView);
                body.addView(scrollView);
            } else {
                body.addView(customView);
            }
        }
        if (builder.items != null) {
            listView = buildList(context);
            body.addView(listView);
        }
        if (builder.showProgress) {
            boolean horizontal = !builder.progressIndeterminate || builder.progressHorizontal;
            progressBar = new ProgressBar(context, null,
                    horizontal ? android.R.attr.progressBarStyleHorizontal : android.R.attr.progressBarStyle);
            progressBar.setIndeterminate(builder.progressIndeterminate);
            if (!builder.progressIndeterminate) {
                progressBar.setMax(builder.progressMax);
            }
            body.addView(progressBar, padded(padding));
        }
        if (builder.inputCallback != null) {
            input = new EditText(context);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            body.addView(input, padded(padding));
        }
        if (builder.checkBoxPromptRes != 0) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(builder.checkBoxPromptRes);
            checkBox.setChecked(builder.checkBoxPromptChecked);
            checkBox.setOnCheckedChangeListener(builder.checkBoxPromptListener);
            body.addView(checkBox, padded(padding));
        }
        if (body.getChildCount() > 0) {
            setView(body);
        }

        // The buttons get their own click handling once shown (below), so no listener here.
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        }
        if (builder.neutralText != null) {
            setButton(BUTTON_NEUTRAL, builder.neutralText, (DialogInterface.OnClickListener) null);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    private static LinearLayout.LayoutParams padded(int padding) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding / 3, padding, padding / 3);
        return params;
    }

    private ListView buildList(Context context) {
        final ListView list = new ListView(context);
        int layout = android.R.layout.simple_list_item_1;
        if (builder.singleChoiceCallback != null) {
            layout = android.R.layout.simple_list_item_single_choice;
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else if (builder.multiChoiceCallback != null) {
            layout = android.R.layout.simple_list_item_multiple_choice;
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        list.setAdapter(new ArrayAdapter<>(context, layout, builder.items));
        if (builder.singleChoiceCallback != null && builder.selectedIndex >= 0
                && builder.selectedIndex < builder.items.length) {
            list.setItemChecked(builder.selectedIndex, true);
        }
        if (builder.multiChoiceCallback != null && builder.selectedIndices != null) {
            for (Integer index : builder.selectedIndices) {
                if (index != null && index >= 0 && index < builder.items.length) {
                    list.setItemChecked(index, true);
                }
            }
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.singleChoiceCallback != null && builder.positiveText == null) {
                // Without a confirm button a tap is the choice.
                builder.singleChoiceCallback.onSelection(this, view, position, builder.items[position]);
                if (builder.autoDismiss) {
                    dismiss();
                }
            } else if (builder.multiChoiceCallback != null && builder.alwaysCallMultiChoiceCallback) {
                boolean checked = list.isItemChecked(position);
                if (!sendMultiChoice()) {
                    list.setItemChecked(position, !checked);
                }
            }
        });
        return list;
    }

    /** Runs within show(), once the dialog's views exist. */
    @Override
    protected void onStart() {
        super.onStart();
        if (shownOnce) {
            return;
        }
        shownOnce = true;
        bindButton(BUTTON_POSITIVE, DialogAction.POSITIVE);
        bindButton(BUTTON_NEGATIVE, DialogAction.NEGATIVE);
        bindButton(BUTTON_NEUTRAL, DialogAction.NEUTRAL);
        if (builder.limitIconToDefaultSize) {
            ImageView icon = findViewById(android.R.id.icon);
            if (icon != null) {
                int size = Math.round(48 * getContext().getResources().getDisplayMetrics().density);
                icon.setAdjustViewBounds(true);
                icon.setMaxWidth(size);
                icon.setMaxHeight(size);
            }
        }
        if (input != null) {
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateInputState();
                }
            });
            updateInputState();
        }
    }

    private void bindButton(int which, final DialogAction action) {
        Button button = getButton(which);
        if (button != null) {
            button.setOnClickListener(v -> onButton(action));
        }
    }

    /** The confirm button is enabled only while the input length is inside the allowed range. */
    private void updateInputState() {
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive == null) {
            return;
        }
        int length = input.getText().length();
        int min = builder.inputMin;
        if (!builder.inputAllowEmpty && min < 1) {
            min = 1;
        }
        boolean valid = length >= min && (builder.inputMax <= 0 || length <= builder.inputMax);
        // Only the confirm button is toggled here; the library also shows a length counter under
        // the field when a maximum is set and tints it while the length is out of range.
        positive.setEnabled(valid);
    }

    private void onButton(DialogAction action) {
        switch (action) {
            case POSITIVE:
                if (builder.onPositive != null) {
                    builder.onPositive.onClick(this, action);
                }
                if (builder.singleChoiceCallback != null) {
                    sendSingleChoice();
                }
                if (builder.multiChoiceCallback != null && !builder.alwaysCallMultiChoiceCallback) {
                    sendMultiChoice();
                }
                if (builder.inputCallback != null && input != null) {
                    builder.inputCallback.onInput(this, input.getText());
                }
                break;
            case NEGATIVE:
                if (builder.onNegative != null) {
                    builder.onNegative.onClick(this, action);
                }
                break;
            case NEUTRAL:
                if (builder.onNeutral != null) {
                    builder.onNeutral.onClick(this, action);
                }
                break;
        }
        if (builder.onAny != null) {
            builder.onAny.onClick(this, action);
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    private void sendSingleChoice() {
        int position = listView == null ? -1 : listView.getCheckedItemPosition();
        if (position < 0) {
            return;
        }
        View view = listView.getChildAt(position - listView.getFirstVisiblePosition());
        builder.singleChoiceCallback.onSelection(this, view, position, builder.items[position]);
    }

    private boolean sendMultiChoice() {
        List<Integer> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < builder.items.length; i++) {
            if (checked != null && checked.get(i)) {
                selected.add(i);
            }
        }
        CharSequence[] texts = new CharSequence[selected.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = builder.items[selected.get(i)];
        }
        return builder.multiChoiceCallback.onSelection(this, selected.toArray(new Integer[0]), texts);
    }

    public final View getCustomView() {
        return customView;
    }

    public final void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public final void setMaxProgress(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
        }
    }

    public final void incrementProgress(int by) {
        if (progressBar != null) {
            progressBar.incrementProgressBy(by);
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {

        final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        CharSequence neutralText;
        /**
         * Stays LIGHT until theme() is called, unlike the library's Builder, which picks light or
         * dark from the context's theme when it is made.
         */
        Theme theme = Theme.LIGHT;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        SingleButtonCallback onNeutral;
        SingleButtonCallback onAny;
        CharSequence[] items;
        int selectedIndex = -1;
        Integer[] selectedIndices;
        ListCallbackSingleChoice singleChoiceCallback;
        ListCallbackMultiChoice multiChoiceCallback;
        boolean alwaysCallMultiChoiceCallback;
        boolean showProgress;
        boolean progressIndeterminate;
        boolean progressHorizontal;
        int progressMax;
        int customViewRes;
        boolean wrapInScrollView;
        int iconRes;
        Drawable icon;
        boolean limitIconToDefaultSize;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean autoDismiss = true;
        int inputMin;
        int inputMax = -1;
        CharSequence inputHint;
        CharSequence inputPrefill;
        boolean inputAllowEmpty;
        InputCallback inputCallback;
        int checkBoxPromptRes;
        boolean checkBoxPromptChecked;
        CompoundButton.OnCheckedChangeListener checkBoxPromptListener;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder neutralText(int textRes) {
            this.neutralText = context.getText(textRes);
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            this.onNeutral = callback;
            return this;
        }

        public Builder onAny(SingleButtonCallback callback) {
            this.onAny = callback;
            return this;
        }

        public Builder items(int itemsRes) {
            return items(context.getResources().getTextArray(itemsRes));
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            this.multiChoiceCallback = null;
            return this;
        }

        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.selectedIndices = selectedIndices == null ? null : Arrays.copyOf(selectedIndices, selectedIndices.length);
            this.multiChoiceCallback = callback;
            this.singleChoiceCallback = null;
            return this;
        }

        /** The multi choice callback runs on every check change and may veto it. */
        public Builder alwaysCallMultiChoiceCallback() {
            this.alwaysCallMultiChoiceCallback = true;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.progressIndeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public Builder progressIndeterminateStyle(boolean horizontal) {
            this.progressHorizontal = horizontal;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder limitIconToDefaultSize() {
            this.limitIconToDefaultSize = true;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder inputRange(int minLength, int maxLength) {
            this.inputMin = minLength;
            this.inputMax = maxLength;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputAllowEmpty = allowEmptyInput;
            this.inputCallback = callback;
            return this;
        }

        public Builder checkBoxPromptRes(int promptRes, boolean initiallyChecked,
                                         CompoundButton.OnCheckedChangeListener listener) {
            this.checkBoxPromptRes = promptRes;
            this.checkBoxPromptChecked = initiallyChecked;
            this.checkBoxPromptListener = listener;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
