// Stand-in for com.afollestad.materialdialogs.Theme (material-dialogs): light or dark dialog.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT,
    DARK
}
