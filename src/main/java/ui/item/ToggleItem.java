package ui.item;

/**
 * A list item that can be checked or unchecked. CheckedChangeListener receives it next to the
 * button that was tapped, so one listener can tell the items apart.
 */
public class ToggleItem {
}
