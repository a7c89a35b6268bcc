/*
 * Static int values: DEFAULT starts at 0, two type numbers, and three attribute ids.
 */
package app.resources2;

public abstract class ResourceIds {
  public static int DEFAULT;
  public static int TYPE_ONE = 1;
  public static int TYPE_TWO = 2;
  public static int[] ATTR_IDS = {2130969370, 2130969476, 2130969581};
}
