package data;

/**
 * Field names of the saved-game JSON written with JsonWriter and read back with JsonReader by the
 * board classes. Names within one object differ, so each value can be told apart when reading.
 */
public class JsonKeys {

    // UserData
    public static String USER_NAME = "user_name";
    public static String COINS = "coins";
    public static String IMAGE = "image";
    public static String USER_POINT = "user_point";
    public static String USER_ROUND_POINT = "user_round_point";
    public static String TILES_LIST = "tiles_list";

    // TileData
    public static String MAIN_TILE = "main_tile";
    public static String OUR_TILE = "our_tile";
    public static String DIRECTION = "direction";
    public static String REVERSE = "reverse";
    public static String VERTICAL = "vertical";
    public static String LEFT_END_BLOCK = "left_end_block";
    public static String RIGHT_END_BLOCK = "right_end_block";
    public static String TOP_END_BLOCK = "top_end_block";
    public static String BOTTOM_END_BLOCK = "bottom_end_block";

    // ScorecardData
    public static String LEFT_POINT = "left_point";
    public static String BOTTOM_POINT = "bottom_point";
    public static String LEFT_TILE_POINT = "left_tile_point";
    public static String RIGHT_TILE_POINT = "right_tile_point";
    public static String TOP_TILE_POINT = "top_tile_point";
    public static String BOTTOM_TILE_POINT = "bottom_tile_point";
    public static String LEFT_FIVE_POINT = "left_five_point";
    public static String BOTTOM_FIVE_POINT = "bottom_five_point";

    // DominoTile
    public static String TOP_NUM = "top_num";
    public static String BOTTOM_NUM = "bottom_num";
    public static String IS_DOUBLE = "is_double";
    public static String IS_SPINNER = "is_spinner";
    public static String IS_CLICKABLE = "is_clickable";
    public static String ROTATION = "rotation";
}
