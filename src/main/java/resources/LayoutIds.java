package resources;

/**
 * Holds the layouts of the help and task screens.
 */
public abstract class LayoutIds
{
    public static int help = R.layout.help;
    public static int helpPage = R.layout.help_page;
    public static int nativeAdLayout = R.layout.native_ad_layout;
    public static int taskItemLayout = R.layout.task_item_layout;
    public static int taskLayout = R.layout.task_layout;
}
