/*
 * Only string constants live here, with no logic and no storage access. What each entry holds, and
 * its default, are decided by the GamePreferences code that reads it.
 */
package app.game;

/**
 * Names of the SharedPreferences entries that GamePreferences reads and writes. Each value is its
 * own field name, so all of them differ from one another and from the keys GamePreferences builds
 * itself (quest and achievement keys, "<name>bool", "<list>_size").
 */
public class PrefKeys {

    /**
     * From here to yearKey the fields are sorted alphabetically by value, ignoring case. A new key
     * needs unique text, since two fields sharing one text would read and write the same stored
     * entry.
     */
    public static String allFivePlayKey = "allFivePlayKey";
    public static String allFiveWonKey = "allFiveWonKey";
    public static String avatarKey = "avatarKey";
    public static String avatarTypeKey = "avatarTypeKey";
    public static String bigWonKey = "bigWonKey";
    public static String blockPlayKey = "blockPlayKey";
    public static String blockWonKey = "blockWonKey";
    public static String chipsKey = "chipsKey";
    public static String collectBonusKey = "collectBonusKey";
    public static String customAvatarKey = "customAvatarKey";
    public static String dailyBonusOpenKey = "dailyBonusOpenKey";
    public static String dateKey = "dateKey";
    public static String dayOfYearKey = "dayOfYearKey";
    public static String diamondKey = "diamondKey";
    public static String drawPlayKey = "drawPlayKey";
    public static String drawWonKey = "drawWonKey";
    public static String firstTimeOpenKey = "firstTimeOpenKey";
    public static String gameHeightKey = "gameHeightKey";
    public static String gameTypeKey = "gameTypeKey";
    public static String gameWidthKey = "gameWidthKey";
    public static String hclKey = "hclKey";
    public static String levelKey = "levelKey";
    public static String magicCoinCountKey = "magicCoinCountKey";
    public static String magicCoinTimerKey = "magicCoinTimerKey";
    public static String monthKey = "monthKey";
    public static String musicKey = "musicKey";
    public static String notificationKey = "notificationKey";
    public static String pidKey = "pidKey";
    /**
     * SharedPreferences matches keys exactly and by case, so playKey, playDaysKey and a key
     * spelled "PlayKey" are three separate entries.
     */
    public static String playKey = "playKey";
    public static String purchasedKey = "purchasedKey";
    public static String rateKey = "rateKey";
    public static String rewardLevelKey = "rewardLevelKey";
    public static String savedKey = "savedKey";
    public static String setFirstTimeKey = "setFirstTimeKey";
    public static String shareKey = "shareKey";
    public static String shareUriKey = "shareUriKey";
    public static String showLevelPopupKey = "showLevelPopupKey";
    public static String soundKey = "soundKey";
    public static String spinnerKey = "spinnerKey";
    public static String totalDaysKey = "totalDaysKey";
    public static String userNameKey = "userNameKey";
    public static String versionCodeKey = "versionCodeKey";
    public static String vibrationKey = "vibrationKey";
    public static String wonKey = "wonKey";
    public static String yearKey = "yearKey";
    /**
     * These five stand outside the sorted run above. Changing the text of any key, here or above,
     * makes values already saved under the old text unreachable, since SharedPreferences finds
     * entries by their key text alone.
     */
    public static String bonusMultiplierKey = "bonusMultiplierKey";
    public static String pendingBonusKey = "pendingBonusKey";
    public static String consecutiveDayKey = "consecutiveDayKey";
    public static String newDayHandledKey = "newDayHandledKey";
    public static String playDaysKey = "playDaysKey";
}
