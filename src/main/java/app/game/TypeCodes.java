package app.game;

/**
 * Codes shared by the home screen, the game setup dialog, the game and its result screens.
 */
public class TypeCodes {

    // game modes, stored with the saved game and handed from the home screen to the setup dialog
    public static Integer drawMode = 1;
    public static Integer blockMode = 2;
    public static Integer allFiveMode = 3;
    public static Integer MODE_DRAW = drawMode;
    public static Integer MODE_BLOCK = blockMode;
    public static Integer MODE_ALL_FIVE = allFiveMode;

    // game type shown on the result screen (labels GameUtils.codeCLabel, codeDLabel, codeELabel)
    public static int codeC = drawMode;
    public static int codeD = blockMode;
    public static int codeE = allFiveMode;

    // seats at the table
    public static int twoPlayers = 2;
    public static int fourPlayers = 4;

    // player count chosen in the setup dialog (first and second choice)
    public static int resultTypeFirst = twoPlayers;
    public static int resultTypeSecond = fourPlayers;

    // FireworksOverlay layouts
    public static int BANNER = 1;
    public static int FIREWORKS = 2;
}
