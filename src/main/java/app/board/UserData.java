/*
 * Holds the state of the player at one seat (points, round points, tile points, name, coins,
 * avatar resource id and tiles), together with the views that display it. The setters for name,
 * coins and round points also update their views. For seat 0 the name and coin views show the
 * values from GamePreferences, and addCoins keeps seat 0's coins equal to the chips stored there.
 * writeJson and readJson use the same JsonKeys, and tiles go through DominoTile.toJson and
 * DominoTile.fromJson.
 */
package app.board;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.animation.PlayerBackgroundAnimation;
import data.JsonKeys;
import app.game.GameUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import utility.GamePreferences;
import utility.MyImageView;
import utility.TextViewOutline;

public class UserData {
    Activity activity;
    private int UserPoint;
    private int UserRoundPoint;
    private int UserTilePoint;
    private String UserName = "";
    private long Coins = 0;
    private int Image = 0;
    private int Seat;
    private TextViewOutline namePlayerView;
    private TextView XuView;
    private TextViewOutline timer;
    LinearLayout playerLayout;
    /**
     * A raw list whose elements are DominoTile objects, as readTiles and addTile insert them and
     * toatlTiles casts them.
     */
    ArrayList TilesList;
    FrameLayout  frameLayout;
    private ImageView arrangeView;
    private MyImageView UserImage;
    ImageView cricle;
    ImageView  rightClick;
    ImageView  leftClick;
    PlayerBackgroundAnimation arranger;

   /**
    * Every point counter starts at zero and the tile list starts empty; score is stored as
    * userPointView.
    */
   public UserData(Activity activity,int Seat , LinearLayout layout, MyImageView playerImage, ImageView cricle, TextViewOutline namePlayerView,
                   TextView XuView, FrameLayout frameLayout, TextViewOutline timer, TextView score, ImageView arrangeView, ImageView rightClick, ImageView leftClick) {
        this.Seat = Seat;
        UserPoint=0;
        UserTilePoint =0;
        UserRoundPoint=0;
        this.TilesList = new ArrayList();
        this.namePlayerView = namePlayerView;
        this.XuView = XuView;
        this.UserImage = playerImage;
        this.timer = timer;
        this.playerLayout = layout;
        this.cricle = cricle;
        this.frameLayout = frameLayout;
        this.userPointView = score;
        this.arrangeView = arrangeView;
        this.rightClick = rightClick;
        this.leftClick = leftClick;
        this.activity = activity;
        arranger = new PlayerBackgroundAnimation(leftClick, rightClick, Seat);

    }


    @Override
    public String toString() {
        return "UserData{" +
                ", UserImage=" + UserImage +
                ", UserName='" + UserName + '\'' +
                ", Coins=" + Coins +
                ", Image=" + Image +
                ", Seat=" + Seat +
                ", UserPoint=" + UserPoint +
                ", UserRoundPoint=" + UserRoundPoint +
                ", UserTilePoint=" + UserTilePoint +
                ", ArrangeView=" + arrangeView +
                ", TilesList=" + TilesList +
                ", mActivity=" + activity +
                '}';
    }

    private TextView userPointView;


    /**
     * getRoundPointView returns namePlayerView, so the name is shown there; for seat 0 the shown
     * text is replaced by the name in the preferences, while UserName keeps the argument.
     */
    public void setUserName(String name) {
        UserName =name;
        getRoundPointView().setText(UserName);
        if (Seat==0) getRoundPointView().setText(GamePreferences.getUserName());

    }


    /**
     * For seat 0 the field keeps the argument, but the view shows the chips from the preferences.
     */
    public void setCoins(long coins) {
        Coins = coins;
        getXuView().setText(GameUtils.formatNumberSmart(getCoins(),false));
        if (Seat==0){
            getXuView().setText(GameUtils.formatNumberSmart(GamePreferences.getChips(),false));
        }
    }
    /**
     * Accumulates across calls until cleanPoints resets it; no view is updated.
     */
    public void addUserPoint(int userPoint) {UserPoint += userPoint;}

    /**
     * Despite the parameter name, this sets the round points and shows them in the timer view, for
     * example 15 as "15", a line break, then "PT.".
     */
    public void setUserRoundPoint(int userTilePoint) {
        UserRoundPoint = userTilePoint;
        getTimer().setText(UserRoundPoint  + "\nPT.");
    }
    /**
     * Only stored: no view shows it and writeJson does not save it.
     */
    public void setUserTilePoint(int userTilePoint) {
        UserTilePoint = userTilePoint;
    }
    /**
     * A null list writes nothing, not even the key, so readJson later leaves the existing tile
     * list unchanged.
     */
    public void writeTiles(JsonWriter writer, String name, ArrayList<DominoTile> tiles) throws IOException {
        if(tiles == null) return;

        writer.name(name);
        writer.beginArray();

        for(DominoTile tile : tiles)
            tile.toJson(writer);

        writer.endArray();
    }
    /**
     * The seat and tile points are not written, so readJson cannot restore them.
     */
    public void writeJson(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name(JsonKeys.USER_NAME).value(UserName);
        jsonWriter.name(JsonKeys.COINS).value(Coins);
        jsonWriter.name(JsonKeys.IMAGE).value(Image);
        jsonWriter.name(JsonKeys.USER_POINT).value(UserPoint);
        jsonWriter.name(JsonKeys.USER_ROUND_POINT).value(UserRoundPoint);
        writeTiles(jsonWriter, JsonKeys.TILES_LIST, TilesList);
        jsonWriter.endObject();
    }
    /**
     * The drawable is turned into Base64 PNG text so that it loads through the same
     * loadBase64Image path as setUserImage.
     */
    public void setImage(int resId)
    {
        Image = resId;
        UserImage.loadBase64Image(activity,encodeResourceImage(resId));
    }
    /**
     * Only the view changes here; the Image field and the saved JSON keep the previous id.
     */
    public void setUserImage(String image) { UserImage.loadBase64Image(activity, image); }
    public int getImage()  {return Image;}
    /**
     * For seat 0 the field ends up equal to the stored chips, not to its old value plus addCoins:
     * with Coins 100, stored chips 500 and addCoins 50, both become 550; no view is updated.
     */
    public void addCoins(long addCoins) {
        Coins += addCoins;
        // the local player's coins are kept in the preferences
        if (Seat==0){
            GamePreferences.setChips(GamePreferences.getChips()+addCoins);
            Coins =GamePreferences.getChips();
        }
    }
    public void cleanPoints() {
        UserPoint = 0;
    }
    public FrameLayout getFrameLayout() { return frameLayout; }
    public long getCoins() {return Coins; }
    public ImageView getArrangeView() {return arrangeView; }
    public TextViewOutline getRoundPointView() {return namePlayerView; }
    public ImageView getCricle(){return cricle;}
    public int getUserRoundPoint() { return UserRoundPoint; }
    public TextViewOutline getTimer() { return timer;}
    public LinearLayout getPlayerLayout() { return playerLayout;}
    public TextView getXuView() {return XuView; }
    /**
     * A new list replaces the old one, so a list obtained earlier from getTilesList keeps its
     * tiles.
     */
    public void cleanTiles() { TilesList = new ArrayList(); }
    public ArrayList getTilesList() { return TilesList; }
    public void addTile(DominoTile b) { if(TilesList == null) return;TilesList.add(b);}
    public TextView getUserPointView() {return userPointView; }
    /**
     * Adds both halves of every tile in hand: tiles 2|3 and 6|6 give 17, and an empty hand gives
     * 0.
     */
    public int toatlTiles() {
        int sum = 00;
        for (int i = 0; i < getTilesList().size(); i++) {
            sum = sum + ((DominoTile) getTilesList().get(i)).getBottomNum() +
                    ((DominoTile) getTilesList().get(i)).getTopNum();
        }
        return sum;
    }
    public String getUserName() {return UserName;}
    public int getUserPoint() { return UserPoint;}
    public PlayerBackgroundAnimation getArranger() {return arranger;}
    public int getUserTilePoint() {return UserTilePoint;}
    /**
     * Keys may come in any order, unknown keys are skipped, missing keys keep their current
     * values, and no view is refreshed.
     */
    public void readJson(JsonReader jsonReader, Activity context) throws IOException {
        jsonReader.beginObject();
        while(jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if(name.equals(JsonKeys.USER_NAME))
                UserName = jsonReader.nextString();
            else if(name.equals(JsonKeys.COINS))
                Coins = jsonReader.nextLong();
            else if(name.equals(JsonKeys.IMAGE))
                Image = jsonReader.nextInt();
            else if(name.equals(JsonKeys.USER_POINT))
                UserPoint = jsonReader.nextInt();
            else if(name.equals(JsonKeys.USER_ROUND_POINT))
                UserRoundPoint = jsonReader.nextInt();
            else if(name.equals(JsonKeys.TILES_LIST))
                TilesList = readTiles(jsonReader, context);
            else jsonReader.skipValue();

        }
        jsonReader.endObject();
    }
    /**
     * Each array element is parsed by DominoTile.fromJson with the given activity, in array order.
     */
    private ArrayList readTiles(JsonReader jsonReader, Activity c) throws IOException {
        ArrayList tiles = new ArrayList();

        jsonReader.beginArray();
        while(jsonReader.hasNext())
            tiles.add(DominoTile.fromJson(jsonReader, c));
        jsonReader.endArray();

        return tiles;
    }
    /**
     * Quality 100 has no effect on lossless PNG, and Base64.DEFAULT wraps the output with line
     * breaks.
     */
    String encodeResourceImage(int drawableResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableResId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }
}
