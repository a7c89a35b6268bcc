package app.resources;

/**
 * Holds the layout of the scratch card dialog.
 */
public abstract class LayoutIds
{
    public static int play_scratch = R.layout.play_scratch;
}
