/*
 * Describes one placed domino tile: the DominoTile it shows, which of its four ends are blocked,
 * its vertical and reverse flags, and whether it belongs to the local player. toJson writes these
 * fields plus a direction string supplied by the caller. The static fromJson reads such an object
 * back and returns a single-entry map from the parsed Playing_AllFive.Side to a new TileData.
 */
package app.board;

import android.app.Activity;
import android.util.JsonReader;
import android.util.JsonWriter;

import com.brasanex.dominoes.Playing_AllFive;

import data.JsonKeys;

import java.io.IOException;
import java.util.HashMap;

public class TileData {
    DominoTile mainTile;
    boolean topEndBlock;
    boolean bottomEndBlock;
    boolean leftEndBlock;
    boolean rightEndBlock;
    boolean vertical;
    boolean reverse;
    boolean ourTile;

    /**
     * Leaves mainTile null and every flag false until the setters or fromJson fill them.
     */
    public TileData() {
    }

    // Reads one tile entry; the result maps the stored side to the tile data.
    public static HashMap fromJson(JsonReader jsonReader, Activity activity) throws IOException {
        HashMap hashMap = new HashMap();
        TileData tileData = new TileData();
        // Starts as NONE, so an entry without a direction key is stored under NONE.
        Playing_AllFive.Side side = Playing_AllFive.Side.NONE;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals(JsonKeys.MAIN_TILE)) {
                // The nested tile object is parsed by DominoTile with the activity as context. The
                // loop relies on that call consuming the whole nested value before the next name
                // is read.
                tileData.setMainTile(DominoTile.fromJson(jsonReader, activity));
            } else if (nextName.equals(JsonKeys.TOP_END_BLOCK)) {
                tileData.setTopEndBlock(jsonReader.nextBoolean());
            } else if (nextName.equals(JsonKeys.BOTTOM_END_BLOCK)) {
                tileData.setBottomEndBlock(jsonReader.nextBoolean());
            } else if (nextName.equals(JsonKeys.LEFT_END_BLOCK)) {
                tileData.setLeftEndBlock(jsonReader.nextBoolean());
            } else if (nextName.equals(JsonKeys.RIGHT_END_BLOCK)) {
                tileData.setRightEndBlock(jsonReader.nextBoolean());
            } else if (nextName.equals(JsonKeys.VERTICAL)) {
                tileData.setVertical(jsonReader.nextBoolean());
            } else if (nextName.equals(JsonKeys.REVERSE)) {
                tileData.setReverse(jsonReader.nextBoolean());
            } else if (nextName.equals(JsonKeys.OUR_TILE)) {
                tileData.setOurTile(jsonReader.nextBoolean());
            } else if (nextName.equals(JsonKeys.DIRECTION)) {
                // Matching is exact and case-sensitive. For example, "left" hits no branch, so
                // side keeps its current value.
                String nextString = jsonReader.nextString();
                if (nextString.equals("LEFT")) {
                    side = Playing_AllFive.Side.LEFT;
                } else if (nextString.equals("TOP")) {
                    side = Playing_AllFive.Side.TOP;
                } else if (nextString.equals("RIGHT")) {
                    side = Playing_AllFive.Side.RIGHT;
                } else if (nextString.equals("BOTTOM")) {
                    side = Playing_AllFive.Side.BOTTOM;
                } else if (nextString.equals("NONE")) {
                    side = Playing_AllFive.Side.NONE;
                }
            } else {
                // Any other key has its value skipped, so extra fields in stored data are ignored.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The map always holds exactly one entry, keyed by the parsed side.
        hashMap.put(side, tileData);
        return hashMap;
    }

    /**
     * Copies only the four end-block flags and the vertical and reverse flags. This instance keeps
     * its own mainTile and ourTile.
     */
    public void copyFrom(TileData tileData) {
        setBottomEndBlock(tileData.getBottomEndBlock());
        setTopEndBlock(tileData.getTopEndBlock());
        setRightEndBlock(tileData.getRightEndBlock());
        setLeftEndBlock(tileData.getLeftEndBlock());
        setVertical(tileData.getVertical());
        setReverse(tileData.getReverse());
    }

    public DominoTile getMainTile() {
        return this.mainTile;
    }

    public boolean getBottomEndBlock() {
        return this.bottomEndBlock;
    }

    public boolean getLeftEndBlock() {
        return this.leftEndBlock;
    }

    public boolean getOurTile() {
        return this.ourTile;
    }

    public boolean getReverse() {
        return this.reverse;
    }

    public boolean getRightEndBlock() {
        return this.rightEndBlock;
    }

    public boolean getTopEndBlock() {
        return this.topEndBlock;
    }

    public boolean getVertical() {
        return this.vertical;
    }

    public void setBottomEndBlock(boolean z) {
        this.bottomEndBlock = z;
    }

    public void setLeftEndBlock(boolean z) {
        this.leftEndBlock = z;
    }

    public void setMainTile(DominoTile dominoTile) {
        this.mainTile = dominoTile;
    }

    public void setOurTile(boolean z) {
        this.ourTile = z;
    }

    public void setReverse(boolean z) {
        this.reverse = z;
    }

    public void setRightEndBlock(boolean z) {
        this.rightEndBlock = z;
    }

    public void setTopEndBlock(boolean z) {
        this.topEndBlock = z;
    }

    public void setVertical(boolean z) {
        this.vertical = z;
    }

    /**
     * str is written verbatim under the direction key. fromJson recognises only LEFT, TOP, RIGHT,
     * BOTTOM and NONE, so any other string reads back as NONE. mainTile has to be set, because its
     * toJson is called directly.
     */
    public void toJson(JsonWriter jsonWriter, String str) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name(JsonKeys.MAIN_TILE);
        this.mainTile.toJson(jsonWriter);
        jsonWriter.name(JsonKeys.TOP_END_BLOCK).value(this.topEndBlock);
        jsonWriter.name(JsonKeys.BOTTOM_END_BLOCK).value(this.bottomEndBlock);
        jsonWriter.name(JsonKeys.LEFT_END_BLOCK).value(this.leftEndBlock);
        jsonWriter.name(JsonKeys.RIGHT_END_BLOCK).value(this.rightEndBlock);
        jsonWriter.name(JsonKeys.VERTICAL).value(this.vertical);
        jsonWriter.name(JsonKeys.REVERSE).value(this.reverse);
        jsonWriter.name(JsonKeys.OUR_TILE).value(this.ourTile);
        jsonWriter.name(JsonKeys.DIRECTION).value(str);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "CenterTileData{mainTile=" + this.mainTile + ", TopEndBlock=" + this.topEndBlock + ", BottomEndBlock=" + this.bottomEndBlock + ", LeftEndBlock=" + this.leftEndBlock + ", RightEndBlock=" + this.rightEndBlock + ", isVertical=" + this.vertical + ", isReverse=" + this.reverse + ", IsOurTile=" + this.ourTile + '}';
    }

    /**
     * The four booleans are, in order, the top, bottom, left and right end-block flags. vertical,
     * reverse and ourTile start false.
     */
    public TileData(DominoTile dominoTile, boolean z, boolean z2, boolean z3, boolean z4) {
        this.mainTile = dominoTile;
        this.topEndBlock = z;
        this.bottomEndBlock = z2;
        this.leftEndBlock = z3;
        this.rightEndBlock = z4;
        this.vertical = false;
        this.reverse = false;
        this.ourTile = false;
    }
}
