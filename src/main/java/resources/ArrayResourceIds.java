package resources;

/**
 * Holds string-array identifiers, indexed like the Achievement and Quest enums.
 */
public abstract class ArrayResourceIds
{
    public static int achievementNames = R.array.achievementNames;
    public static int questNames = R.array.questNames;
}
