package app.resources;

/**
 * Holds string-array identifiers, indexed like the Achievement and Quest enums.
 */
public abstract class StringArrayIds
{
    public static int achievementTitles = R.array.achievementTitles;
    public static int questTitles = R.array.questTitles;
}
