/*
 * Keeps the game's saved settings, counters and quest progress in one private SharedPreferences
 * file, which is opened when the Application starts. onCreate fills the static prefs and
 * prefsEditor fields. The static getters read prefs, and the setters put values through that one
 * shared Editor and call apply(), so none of them can run before onCreate. Many methods are plain
 * aliases that reach the same key as another method. Quest and achievement progress runs from
 * addToIntKey through tryReachQuest, which stores a count up to its target and sets a derived flag
 * key once the target is hit; resetKey clears the count and both derived flags.
 */
package utility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import app.ads.AppOpenManager;
import app.ads.ShowAdHelper;
import app.game.Achievement;
import app.game.GameUtils;
import app.game.PrefKeys;
import app.game.Quest;

import com.brasanex.dominoes.HomeScreen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class GamePreferences extends Application {

    /**
     * Absent keys read as 0. Like the other accessors, this depends on prefs having been set in
     * onCreate.
     */
    public static int getIntByKey(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following get sees the new value even before the file is written.
     */
    public static void setIntByKey(String key, int value) {
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    public static void setProgress(String key, int value) { setIntByKey(key, value); }

    public static boolean getBooleanByKey(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     *  level
     */
    public static float getLevel() {
        // A player with no stored level starts at 1.0.
        return prefs.getFloat(PrefKeys.levelKey, 1.0f);
    }

    /**
     * Returns true, and raises the level popup flag, only when the whole-number part of the level
     * goes up: 2.9 to 3.1 gives true, while 3.1 to 3.8 gives false. The new value is stored in
     * both cases, even when it is lower. A false result leaves any popup flag that is already set
     * untouched.
     */
    public static boolean setLevel(float level) {
        boolean ret = true;
        float oldLevel = getLevel();
        int intLevel = (int) level;
        int oldIntLevel = (int) oldLevel;
        if (intLevel > oldIntLevel) {
            setShowLevelPopup(true);
        }
        else {
            ret = false;
        }
        prefsEditor.putFloat(PrefKeys.levelKey, level);
        prefsEditor.apply();

        return ret;
    }

    public static boolean isShowLevelPopup() {
        return prefs.getBoolean(PrefKeys.showLevelPopupKey, false);
    }

    public static void setShowLevelPopup(boolean val) {
        prefsEditor.putBoolean(PrefKeys.showLevelPopupKey, val);
        prefsEditor.apply();
    }


    /**
     * username and avatar key
     */
    public static String getUserName() {
        return prefs.getString(PrefKeys.userNameKey, "guest");
    }

    /**
     * Names longer than 12 characters are cut to their first 12, so a 15-character name keeps
     * characters 0 to 11. A null name throws on length().
     */
    public static void setUserName(String name) {

        if(name.length() > 12) {
            name = name.substring(0, 12);
        }

        prefsEditor.putString(PrefKeys.userNameKey, name);
        prefsEditor.apply();

    }

    public static String getUserImage(){
        return prefs.getString(PrefKeys.avatarKey, "img");
    }

    public static boolean getAvatarType() {
        return prefs.getBoolean(PrefKeys.avatarTypeKey, true);
    }

    /**
     * Both keys go into one apply, so the avatar string and its type flag are saved as one batch.
     */
    public static void setAvatar(String avatar, boolean type) {
        prefsEditor.putBoolean(PrefKeys.avatarTypeKey, type);
        prefsEditor.putString(PrefKeys.avatarKey, avatar);
        prefsEditor.apply();
    }

    public static void setUserImage(String avatar, boolean type) { setAvatar(avatar, type); }

    public static String getDefaultUser() {
        return prefs.getString(PrefKeys.customAvatarKey, "iv_default_user");
    }

    public static void setDefaultUser(String user) {
        prefsEditor.putString(PrefKeys.customAvatarKey, user);
        prefsEditor.apply();
    }

    public static void setAvatarName(String user) { setDefaultUser(user); }

    /**
     * story read flag key
     */
    public static void setStoryRead(boolean val) {
        prefsEditor.putBoolean(PrefKeys.savedKey, val);
        prefsEditor.apply();
    }

    public static boolean isStoryRead() {
        return prefs.getBoolean(PrefKeys.savedKey, false);
    }

    public static boolean hasSavedGame() { return isStoryRead(); }
    public static void setGameSaved(boolean val) { setStoryRead(val); }


    /**
     * show notification on/off
     */
    public static boolean isNotificationOn() {
        return prefs.getBoolean(PrefKeys.notificationKey, true);
    }

    public static void setNotificationOn(boolean musicOnOff) {
        prefsEditor.putBoolean(PrefKeys.notificationKey, musicOnOff);
        prefsEditor.apply();
    }

    /**
     * share dialog flag
     */
    public static boolean isFirstInviteToday() {
        return prefs.getBoolean(PrefKeys.shareKey, true);
    }

    public static void setFirstInviteToday(boolean val) {

        prefsEditor.putBoolean(PrefKeys.shareKey, val);

        prefsEditor.apply();

    }


    /**
     * diamond key
     */
    public static long getDiamonds() {
        // With nothing stored, the count falls back to defaultDelay, which is 5 unless that public
        // field has been changed before this read.
        return prefs.getLong(PrefKeys.diamondKey, defaultDelay);
    }

    public static void setDiamonds(long num) {
        prefsEditor.putLong(PrefKeys.diamondKey, num);
        prefsEditor.apply();
    }

    public static long getGems() { return getDiamonds(); }
    public static void setGems(long num) { setDiamonds(num); }

    /**
     * chip key
     */

    public static long getChips() {
        return prefs.getLong(PrefKeys.chipsKey, defaultCoinLimit);
    }

    /**
     * Negative amounts are stored as 0. The highest-chips record is raised before the balance is
     * written. With the default record of 50000, a call with 60000 first sets the record to 60000
     * and then stores 60000 as chips, while a call with 40000 only stores the balance. An unstored
     * balance reads as defaultCoinLimit.
     */
    public static void setChips(long num) {

        if(num < 0) {
            num = 0;
        }

        if(num > getHighestChips()) {
            setHighestChips(num);
        }

        prefsEditor.putLong(PrefKeys.chipsKey, num);

        prefsEditor.apply();
    }

    public static long getCoins() { return getChips(); }
    public static void setCoins(long num) { setChips(num); }
    public static long getLongCoins() { return getChips(); }
    public static void setLongCoins(long num) { setChips(num); }
    public static long getCoinTotal() { return getChips(); }
    public static void setCoinTotal(long num) { setChips(num); }
    public static long getCoinCount() { return getChips(); }
    public static long getScoreTotal() { return getChips(); }

    /**
     * An unstored record reads as 50000, the same figure as defaultCoinLimit's starting value, so
     * a fresh balance does not count as a new record.
     */
    public static long getHighestChips() {
        return prefs.getLong(PrefKeys.hclKey, 50000);
    }

    /**
     * Stores the value without comparing it, because setChips does the comparison. When HomeScreen
     * has a handler, it is sent a message with what set to 3; otherwise the value is only saved.
     */
    public static void setHighestChips(long l) {

        prefsEditor.putLong(PrefKeys.hclKey, l);
        prefsEditor.apply();

        if(HomeScreen.uiHandler!=null) {
            Message msg = new Message();
            msg.what = 3;
            HomeScreen.uiHandler.sendMessage(msg);
        }
    }

    public static long getBiggestWin() {
        return prefs.getLong(PrefKeys.bigWonKey, 0);
    }

    /**
     * Only a larger amount replaces the stored one, and equal or smaller wins are ignored. With
     * nothing stored, any positive amount is kept.
     */
    public static void setBiggestWin(long l) {
        if(l > getBiggestWin()) {
            prefsEditor.putLong(PrefKeys.bigWonKey, l);
            prefsEditor.apply();
        }
    }

    public static int getVersionCode() {
        return prefs.getInt(PrefKeys.versionCodeKey, 0);
    }

    public static void setVersionCode(int count) {
        prefsEditor.putInt(PrefKeys.versionCodeKey, count);
        prefsEditor.apply();
    }

    public static int getRewardDay() {
        return prefs.getInt(PrefKeys.dateKey, 0);
    }

    public static void setRewardDay(int count) {
        prefsEditor.putInt(PrefKeys.dateKey, count);
        prefsEditor.apply();
    }


    public static int getDayOfYear() {
        // Before anything is stored, this returns today's day of the year from the device
        // calendar.
        return prefs.getInt(PrefKeys.dayOfYearKey, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    public static void setDayOfYear(int count) {
        prefsEditor.putInt(PrefKeys.dayOfYearKey, count);
        prefsEditor.apply();
    }

    /**
     * counters
     */

    public static int getAllFiveWon() {
        return prefs.getInt(PrefKeys.allFiveWonKey, 0);
    }

    public static void setAllFiveWon(int count) {
        prefsEditor.putInt(PrefKeys.allFiveWonKey, count);
        prefsEditor.apply();
    }

    public static int getAllFivePlayed() {
        return prefs.getInt(PrefKeys.allFivePlayKey, 0);
    }

    public static void setAllFivePlayed(int count) {
        prefsEditor.putInt(PrefKeys.allFivePlayKey, count);
        prefsEditor.apply();
    }

    public static int getBlockWon() {
        return prefs.getInt(PrefKeys.blockWonKey, 0);
    }

    public static void setBlockWon(int count) {
        prefsEditor.putInt(PrefKeys.blockWonKey, count);
        prefsEditor.apply();
    }

    public static int getBlockPlayed() {
        return prefs.getInt(PrefKeys.blockPlayKey, 0);
    }

    public static void setBlockPlayed(int count) {
        prefsEditor.putInt(PrefKeys.blockPlayKey, count);
        prefsEditor.apply();
    }

    public static int getDrawWon() {
        return prefs.getInt(PrefKeys.drawWonKey, 0);
    }

    public static void setDrawWon(int count) {
        prefsEditor.putInt(PrefKeys.drawWonKey, count);
        prefsEditor.apply();
    }

    public static int getDrawPlayed() {
        return prefs.getInt(PrefKeys.drawPlayKey, 0);
    }

    public static void setDrawPlayed(int count) {
        prefsEditor.putInt(PrefKeys.drawPlayKey, count);
        prefsEditor.apply();
    }

    public static int getGamesWon() {
        return prefs.getInt(PrefKeys.wonKey, 0);
    }

    public static void setGamesWon(int count) {
        prefsEditor.putInt(PrefKeys.wonKey, count);
        prefsEditor.apply();
    }

    public static int getGamesPlayed() {
        return prefs.getInt(PrefKeys.playKey, 0);
    }

    public static void setGamesPlayed(int count) {
        prefsEditor.putInt(PrefKeys.playKey, count);
        prefsEditor.apply();
    }

    public static int getTotalDays() {
        return prefs.getInt(PrefKeys.totalDaysKey, 0);
    }

    public static void setTotalDays(int count) {
        prefsEditor.putInt(PrefKeys.totalDaysKey, count);
        prefsEditor.apply();
    }

    public static int getRewardYear() {
        return prefs.getInt(PrefKeys.yearKey, 0);
    }

    public static void setRewardYear(int count) {
        prefsEditor.putInt(PrefKeys.yearKey, count);
        prefsEditor.apply();
    }

    public static int getRewardMonth() {
        return prefs.getInt(PrefKeys.monthKey, 0);
    }

    public static void setRewardMonth(int count) {
        prefsEditor.putInt(PrefKeys.monthKey, count);
        prefsEditor.apply();
    }

    // spinner
    public static int getSpinner() {
        return prefs.getInt(PrefKeys.spinnerKey, 1);
    }

    /**
     * Negative numbers are dropped without being stored, and an unstored value reads as 1.
     */
    public static void setSpinner(int num) {

        if(num < 0) {
            return;
        }

        prefsEditor.putInt(PrefKeys.spinnerKey, num);
        prefsEditor.apply();
    }

    public static int getGameType() {
        return prefs.getInt(PrefKeys.gameTypeKey, 0);
    }

    public static void setGameType(int count) {
        prefsEditor.putInt(PrefKeys.gameTypeKey, count);
        prefsEditor.apply();
    }

    // shared pref ref
    static SharedPreferences prefs;

    // shared pref value setter ref
    static SharedPreferences.Editor prefsEditor;

    // pid key
    public static int getPid(){
        return prefs.getInt(PrefKeys.pidKey, 0);
    }

    public static void setPid(int num){
        // putInt returns the same editor, so apply() is chained instead of being a separate call.
        prefsEditor.putInt(PrefKeys.pidKey, num).apply();
    }

    public static int getProcessId() { return getPid(); }
    public static int getSavedPid() { return getPid(); }
    public static void setProcessId(int num) { setPid(num); }

    /**
     * first time user key
     */

    public static void setFirstTimeSet(boolean tf) {
        prefsEditor.putBoolean(PrefKeys.setFirstTimeKey, tf);
        prefsEditor.apply();
    }

    public static boolean isMusicOn() {
        return prefs.getBoolean(PrefKeys.setFirstTimeKey, true);
    }

    /**
     * Vibration key
     */

    public static void setVibrationOn(boolean tf) {
        prefsEditor.putBoolean(PrefKeys.vibrationKey, tf);
        prefsEditor.apply();
    }

    public static boolean isVibrationOn() {
        return prefs.getBoolean(PrefKeys.vibrationKey, true);
    }

    /**
     * first time user key
     */

    public static void setFirstTimeOpen(boolean tf) {
        prefsEditor.putBoolean(PrefKeys.firstTimeOpenKey, tf);
        prefsEditor.apply();
    }

    /**
     * music on/off key
     */
    public static boolean isMusicEnabled() {
        return prefs.getBoolean(PrefKeys.musicKey, true);
    }

    public static void setMusicEnabled(boolean musicOnOff) {
        prefsEditor.putBoolean(PrefKeys.musicKey, musicOnOff);
        prefsEditor.apply();
    }

    public static boolean isSoundOn() {
        return prefs.getBoolean(PrefKeys.soundKey, true);
    }

    public static void setSoundOn(boolean tf) {
        prefsEditor.putBoolean(PrefKeys.soundKey, tf);
        prefsEditor.apply();
    }

    public static String getLastMessage() {
        return prefs.getString(PrefKeys.shareUriKey, "");
    }

    public static void setLastMessage(String msg) {
        prefsEditor.putString(PrefKeys.shareUriKey, msg);
        prefsEditor.apply();
    }

    // rated key
    public static void setRated(boolean tf) {

        prefsEditor.putBoolean(PrefKeys.rateKey, tf);
        prefsEditor.apply();

    }

    public static boolean getSoundEnabled(){
        return prefs.getBoolean(PrefKeys.vibrationKey, true);
    }

    public static void setCollectBonus(boolean tf) {
        prefsEditor.putBoolean(PrefKeys.collectBonusKey, tf);
        prefsEditor.apply();
    }

    public static void setDailyRewardClaimed(boolean tf) { setCollectBonus(tf); }

    /**
     * daily bonus opening flag
     */

    public static boolean isDailyRewardPending() {
        return prefs.getBoolean(PrefKeys.dailyBonusOpenKey, false);
    }

    public static void setDailyRewardPending(boolean val) {
        prefsEditor.putBoolean(PrefKeys.dailyBonusOpenKey, val);
        prefsEditor.apply();
    }


    public static int getScreenHeight() {
        return prefs.getInt(PrefKeys.gameHeightKey, 1280);
    }

    public static void setScreenHeight(int height) {
        prefsEditor.putInt(PrefKeys.gameHeightKey, height);
        prefsEditor.apply();
    }

    public static int getScreenWidth() {
        return prefs.getInt(PrefKeys.gameWidthKey, 720);
    }

    public static void setScreenWidth(int width) {
        prefsEditor.putInt(PrefKeys.gameWidthKey, width);
        prefsEditor.apply();
    }

    public static int getFcNoc() {
        // The key is a literal string rather than a PrefKeys constant, so its text must stay the
        // same or stored values are no longer found.
        return prefs.getInt("fc_noc", 0);
    }

    public static void setFcNoc(int fc_noc) {
        prefsEditor.putInt("fc_noc", fc_noc);
        prefsEditor.apply();
    }

    // coin counters value

    public static int getCurrentSlot() {
        return prefs.getInt(PrefKeys.magicCoinCountKey, 0);
    }

    public static void setCurrentSlot(int count) {
        prefsEditor.putInt(PrefKeys.magicCoinCountKey, count);
        prefsEditor.apply();
    }


    // coin timer value

    public static long getRemainingMillis() {
        // When nothing is stored, the timer starts from the first entry of GameUtils.timeHours
        // multiplied by 60000; an entry of 5 gives 300000.
        return prefs.getLong(PrefKeys.magicCoinTimerKey, GameUtils.timeHours[0]*60000);
    }

    public static void setRemainingMillis(long value) {
        prefsEditor.putLong(PrefKeys.magicCoinTimerKey, value);
        prefsEditor.apply();
    }


    public static int getRewardLevel() {
        return prefs.getInt(PrefKeys.rewardLevelKey, 1);
    }

    public static void setRewardLevel(int level) {
        prefsEditor.putInt(PrefKeys.rewardLevelKey, level);
        prefsEditor.apply();
    }

    /**
     *  Purchased
     */
    public static boolean isPurchased() {
        return prefs.getBoolean(PrefKeys.purchasedKey, false);
    }

    public static void setPurchased(boolean value) {
        prefsEditor.putBoolean(PrefKeys.purchasedKey, value);
        prefsEditor.apply();
    }

    public static boolean isAdsRemoved() { return isPurchased(); }
    public static boolean isAdsDisabled() { return isPurchased(); }
    public static boolean isAdFree() { return isPurchased(); }
    public static void setAdsRemoved(boolean value) { setPurchased(value); }

    /**
     * Bonus earned in a game, paid on the home screen as (int) multiplier times
     * GameUtils.defaultDelay and on the game result screen as multiplier times 100 coins.
     */
    public static float getBonusMultiplier() {
        return prefs.getFloat(PrefKeys.bonusMultiplierKey, 0f);
    }

    public static void setBonusMultiplier(float value) {
        prefsEditor.putFloat(PrefKeys.bonusMultiplierKey, value);
        prefsEditor.apply();
    }

    public static boolean hasPendingBonus() {
        return prefs.getBoolean(PrefKeys.pendingBonusKey, false);
    }

    public static void setPendingBonus(boolean value) {
        prefsEditor.putBoolean(PrefKeys.pendingBonusKey, value);
        prefsEditor.apply();
    }

    public static float getRewardAmount() { return getBonusMultiplier(); }
    public static boolean isRewardPending() { return hasPendingBonus(); }
    public static void setRewardPending(boolean value) { setPendingBonus(value); }

    /**
     * daily visit flags and the count of days played
     */
    public static boolean isConsecutiveDay() {
        return prefs.getBoolean(PrefKeys.consecutiveDayKey, false);
    }

    public static void setConsecutiveDay(boolean value) {
        prefsEditor.putBoolean(PrefKeys.consecutiveDayKey, value);
        prefsEditor.apply();
    }

    public static boolean isNewDayHandled() {
        return prefs.getBoolean(PrefKeys.newDayHandledKey, false);
    }

    public static void setNewDayHandled(boolean value) {
        prefsEditor.putBoolean(PrefKeys.newDayHandledKey, value);
        prefsEditor.apply();
    }

    public static int getPlayDays() {
        return prefs.getInt(PrefKeys.playDaysKey, 0);
    }

    public static void setPlayDays(int value) {
        prefsEditor.putInt(PrefKeys.playDaysKey, value);
        prefsEditor.apply();
    }


    /**
     * Method check internet.
     *
     * @param ctx the caller context
     * @return boolean value
     */
    public static boolean isNetworkAvailable(Context ctx)
    {
        // getActiveNetworkInfo returns null when there is no default network, which makes this
        // false. A network that is still connecting already counts as available.
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate() {
        // Application.onCreate runs before any activity, service or receiver object is created,
        // which is what makes the static prefs ready for them.
        super.onCreate();

        // save reference
        instance = this;

        // create shared pref editor
        prefs = getSharedPreferences("com.brasanex.dominoes_preferences", Context.MODE_PRIVATE);

        // shared pref value setter ref
        prefsEditor = prefs.edit();
        prefsEditor.apply();

        // create font
        titleFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/font_normal.otf");

        new AppOpenManager(GamePreferences.this);

    }

    // save static reference for easy access
    private static GamePreferences instance;

    /**
     * Returns null until onCreate has run, because instance is only set there.
     */
    public static GamePreferences getInstance() {
        return instance;
    }

    /**
     * Set in onCreate from the bundled font asset and read through getInstance().
     */
    public Typeface titleFont;

    public static ShowAdHelper mediaHelper;

    /**
     * Zeros the stored count and clears both derived flags: the as/qs one that tryReachQuest sets
     * and the ac/qc one that isAchievedKey reads. The target can then be reported as reached
     * again. A key such as q3 clears q3, qs3 and qc3.
     */
    public static void resetKey(String key) {
        prefsEditor.putInt(key, 0).apply();
        setFlagRaw(toAliasKey(key), false);
        setFlagRaw(toCountAliasKey(key), false);
    }

    /**
     * Adds to the stored count, or to getDefaultCount's starting value when none is stored, and
     * hands the total to tryReachQuest. The result is true only on the call that lands exactly on
     * the target: with 2 stored, adding 1 toward a target of 3 stores 3 and returns true.
     */
    public static boolean addToIntKey(String key, int value) {
        value += getDefaultCount(key);
        return tryReachQuest(key, value);
    }

    public static boolean addProgress(String key, int value) { return addToIntKey(key, value); }

    /**
     * Public and mutable; getChips reads it as the balance for a player with nothing stored.
     */
    public static long defaultCoinLimit = 50_000L;
    /**
     * Read by getDiamonds as its fallback when no diamond count is stored.
     */
    public static long defaultDelay = 5L;

    /**
     * Reads key_size, then key_0 up to key_(size-1). With no size stored it returns an empty list,
     * and a missing entry comes back as null. The list is a raw ArrayList, so callers must cast
     * the items.
     */
    public static ArrayList loadStringList(String key) {
        int size = prefs.getInt(key + "_size", 0);
        ArrayList array = new ArrayList();
        for(int i=0;i<size;i++) {
            array.add(prefs.getString(key + "_" + i, null));
        }
        return array;
    }

    /**
     * Writes the size and every item in one apply. A shorter list leaves old higher-numbered
     * entries in the file, but loadStringList never reads past the stored size.
     */
    public static void saveStringList(ArrayList<String> list, String key) {
        prefsEditor.putInt(key + "_size", list.size());
        for(int i=0;i<list.size();i++) {
            prefsEditor.putString(key + "_" + i, list.get(i));
        }
        prefsEditor.apply();
    }

    /**
     * The name gets a bool suffix, so an item named swords is stored under swordsbool and cannot
     * clash with an int saved under the plain name.
     */
    public static boolean getFlagBoolean(String key) {
        return prefs.getBoolean(key + "bool", false);
    }

    public static void setFlagBoolean(String key, boolean value) {
        prefsEditor.putBoolean(key + "bool", value);
        prefsEditor.apply();
    }

    public static boolean isItemPurchased(String name) { return getFlagBoolean(name); }
    public static void setItemPurchased(String name, boolean value) { setFlagBoolean(name, value); }

    /**
     * Sets the ac/qc count flag, the same one that isAchievedKey reads and resetKey clears.
     */
    public static void setBooleanByName(String name, boolean value) {
        setFlagRaw(toCountAliasKey(name), value);
    }

    public static boolean getBooleanRaw(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * Writes the key as given, with no suffix or alias mapping, unlike setFlagBoolean and
     * setAliasFlag.
     */
    public static void setBooleanRaw(String key, boolean value) {
        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
        prefsEditor.apply();
    }

    /**
     * Sets the as/qs flag that tryReachQuest raises on reaching a target and that
     * isAchievedAliasKey reads.
     */
    public static void setAliasFlag(String name, boolean value) {
        setFlagRaw(toAliasKey(name), value);
    }

    /**
     * Every a (or q) in the key is removed and the rest is parsed as an int, so a7 becomes as7 and
     * q03 becomes qs3. A key with other text after the prefix throws NumberFormatException, and
     * keys with any other first letter come back unchanged.
     */
    public static String toAliasKey(String original) {
        if(original.startsWith("a")) {
            return "as" + Integer.parseInt(original.replaceAll("a", ""));
        }
        else if(original.startsWith("q")) {
            return "qs" + Integer.parseInt(original.replaceAll("q", ""));
        }
        return original;
    }

    /**
     * Same mapping as toAliasKey but with ac and qc prefixes, so a7 becomes ac7 and q3 becomes
     * qc3.
     */
    public static String toCountAliasKey(String original) {
        if(original.startsWith("a")) {
            return "ac" + Integer.parseInt(original.replaceAll("a", ""));
        }
        else if(original.startsWith("q")) {
            return "qc" + Integer.parseInt(original.replaceAll("q", ""));
        }
        return original;
    }


    /**
     * For quest keys, this first checks that the quest is one of those named in the stored quest
     * string. A quest outside that list returns false with nothing stored.
     */
    public static boolean tryReachQuest(String quest, int value) {
        if(quest.startsWith("q")) {
            String[] strArray = getQuestString().split("-");
            ArrayList<Integer> Q = new ArrayList<>();
            for (int i = 0; i < strArray.length; i++) {
                // Each dash-separated part must be a number and, in the loop below, a valid index
                // into Quest.values(); otherwise this throws.
                Q.add(Integer.valueOf(strArray[i])); //load all strings to integer arraylist
            }

            Collections.sort(Q); // sort all integers in ascending order

            // Sorting does not change the outcome. The loop breaks on the first matching quest and
            // returns false only after the last index is checked without a match.
            for(int i = 0; i < Q.size(); i++) { // check for this quest in custom quest list
                if (Quest.values()[(int)Q.get(i)].key.equals(quest)) {
                    break;
                }
                if(i == (Q.size()-1)) {
                    return false; // do not allow if quest key is not inside the serialized custom quest list
                }
            }
        }

        // Once one of the three win-in-a-row achievements has its as flag set, later progress for
        // it is neither stored nor reported.
        if(quest.equals(Achievement.a_Win3GameRow.key) || quest.equals(Achievement.a_Win4GameRow.key) || quest.equals(Achievement.a_Win5GameRow.key)) {
            if(isAchievedAliasKey(quest)) { // stop this from being upgraded any further once the target is met
                return false;
            }
        }

        // A key found in neither enum gets a target of 0.
        int target = getAchievementTarget(quest);

        // For this quest, an overshoot is pulled back to the target while its flag is unset, so a
        // target of 100 hit with 130 is stored as 100 and counts as reached. Once the flag is set,
        // the value stays above the target and is not stored.
        if(quest.equals(Quest.q_Earn2lCoinMiniGame.key)) {
            if(target < value) {
                if(!isAchievedAliasKey(quest)) { // stop this from being upgraded any further once the target is met
                    value = target;
                }
            }
        }

        // Values above the target are never stored, so the count stops at the target. For other
        // keys, a jump past it, such as 2 plus 3 toward a target of 4, leaves the stored count at
        // 2.
        if(value <= target) {
            prefsEditor.putInt(quest, value).apply();
        }

        // Success needs the exact target with neither the ac/qc flag nor the as/qs flag set. A
        // second call at the target returns false because the flag below is already set.
        boolean ret = (value == target && !isAchievedKey(quest) && !isAchievedAliasKey(quest)); // cant reach quest again unless it has been first reset

        if(ret) {
            setAliasFlag(quest, true);
        }

        return ret;
    }

    public static boolean isAchievedKey(String alias) {
        return getBooleanRaw(toCountAliasKey(alias));
    }

    public static boolean isAchievedAliasKey(String alias) {
        return getBooleanRaw(toAliasKey(alias));
    }

    /**
     * Keys starting with q are looked up among the Quest values and all others among the
     * Achievement values. The linear scan stops at the first matching key, and no match leaves 0.
     */
    private static int getAchievementTarget(String quest) {
        int target = 0;

        if(quest.startsWith("q")) {
            for (int i = 0; i < Quest.values().length; i++) {
                if (Quest.values()[i].key.equals(quest)) {
                    target = Quest.values()[i].target;
                    break;
                }
            }
        }
        else {
            for (int i = 0; i < Achievement.values().length; i++) {
                if (Achievement.values()[i].key.equals(quest)) {
                    target = Achievement.values()[i].target;
                    break;
                }
            }
        }

        return target;
    }

    /**
     * The three reach-level achievements start counting at 1 and everything else at 0, but only
     * while nothing is stored for the key; a stored count always wins.
     */
    public static int getDefaultCount(String quest) {

        int ready = 0;

        if(quest.equals(Achievement.a_ReachLevel7.key)) {
            ready = 1;
        }
        else {
            if(quest.equals(Achievement.a_ReachLevel25.key)) {
                ready = 1;
            }
            else {
                if(quest.equals(Achievement.a_ReachLevel50.key)) {
                    ready = 1;
                }
            }
        }

        return prefs.getInt(quest, ready);
    }

    public static void setFlagRaw(String key, boolean val) {
        prefsEditor.putBoolean(key, val).apply();
    }

    public static String getQuestString() {
        // The default lists Quest indices 0 to 4 separated by dashes. Any value passed to
        // setQuestString must keep that format for tryReachQuest to parse it.
        return prefs.getString("fiveNumberQuest", "0-1-2-3-4");
    }

    public static void setQuestString(String value) {
        prefsEditor.putString("fiveNumberQuest", value);
        prefsEditor.apply();
    }

}
