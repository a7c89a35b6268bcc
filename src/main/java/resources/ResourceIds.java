/*
 * Holds the card_view view id in a public static field that callers may reassign.
 */
package resources;

public abstract class ResourceIds {
    public static int viewId = R.id.card_view;
}
