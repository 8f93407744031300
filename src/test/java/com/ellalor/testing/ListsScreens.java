package com.ellalor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Reading and driving the list screens (favourites, history, song lists) in tests. */
public final class ListsScreens {

    private ListsScreens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the view is gone (a loading bar once the loader has delivered). */
    public static void untilGone(View view) {
        SampleLibrary.idleUntil(() -> view.getVisibility() == View.GONE, 10_000, "still loading");
    }

    /** Idles until the list shows these rows (the first text of each), failing with what it shows. */
    public static void untilRows(ViewGroup list, String... expected) {
        List<String> want = java.util.Arrays.asList(expected);
        try {
            SampleLibrary.idleUntil(() -> rows(list).equals(want), 10_000, "");
        } catch (AssertionError e) {
            throw new AssertionError("expected rows " + want + " but were " + rows(list));
        }
    }

    /** The texts of every visible TextView under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The rows of a list: the first text of each child. */
    public static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = texts(list.getChildAt(i));
            rows.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return rows;
    }

    /** The shown dialog: picks a single-choice item (if which >= 0) and presses "positive". */
    public static AlertDialog choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (which >= 0) {
            ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
            list.setItemChecked(which, true);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /** The checked item of the shown single-choice dialog. */
    public static int checkedChoice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), ListView.class).getCheckedItemPosition();
    }

    /** Types into the shown input dialog and presses "positive". */
    public static void input(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void clickMenu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Presses an item of the contextual action mode that the helper runs. */
    public static void actionItem(o.a.b.p.a helper, int id) {
        helper.a(helper.s, helper.s.mode.getMenu().findItem(id));
        idle();
    }
}
