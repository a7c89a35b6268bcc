/*
 * Holds a scorecard snapshot for the board: a tile list and a tile point for each of four sides,
 * plus bottom and left point totals and bottom and left five-point values. Callers fill it through
 * setters, two of which pick a field by side index. It is saved with toJson and restored with
 * fromJson, using the shared JsonKeys names. Only the point values travel through JSON; the four
 * tile lists live in memory and appear only in toString.
 */
package app.board;

import android.util.JsonReader;
import android.util.JsonWriter;

import data.JsonKeys;

import java.io.IOException;
import java.util.ArrayList;

public class ScorecardData {
    /**
     * Raw ArrayList per side with no element type. These lists are filled only by setTiles and are
     * never written by toJson.
     */
    ArrayList bottomTiles;
    ArrayList topTiles;
    ArrayList rightTiles;
    ArrayList leftTiles;
    int bottomFivePoint;
    /**
     * The four tile points are boxed Integers, so null marks an unset side. toJson leaves out the
     * key for a null value, while the int fields are always written and default to 0.
     */
    Integer bottomTilePoint;
    int bottomPoint;
    int leftFivePoint;
    Integer leftTilePoint;
    int leftPoint;
    Integer rightTilePoint;
    Integer topTilePoint;

    /**
     * Reads one JSON object into this existing instance. The reader must sit at the opening brace.
     * Each recognised key overwrites its field, and any field whose key is absent keeps the value
     * it already held.
     */
    public void fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals(JsonKeys.BOTTOM_TILE_POINT)) {
                this.bottomTilePoint = jsonReader.nextInt();
            } else if (nextName.equals(JsonKeys.TOP_TILE_POINT)) {
                this.topTilePoint = jsonReader.nextInt();
            } else if (nextName.equals(JsonKeys.RIGHT_TILE_POINT)) {
                this.rightTilePoint = jsonReader.nextInt();
            } else if (nextName.equals(JsonKeys.LEFT_TILE_POINT)) {
                this.leftTilePoint = jsonReader.nextInt();
            } else if (nextName.equals(JsonKeys.BOTTOM_POINT)) {
                this.bottomPoint = jsonReader.nextInt();
            } else if (nextName.equals(JsonKeys.LEFT_POINT)) {
                this.leftPoint = jsonReader.nextInt();
            } else if (nextName.equals(JsonKeys.BOTTOM_FIVE_POINT)) {
                this.bottomFivePoint = jsonReader.nextInt();
            } else if (nextName.equals(JsonKeys.LEFT_FIVE_POINT)) {
                this.leftFivePoint = jsonReader.nextInt();
            } else {
                // Unknown keys have their values skipped, so the reader stays aligned on the next
                // name.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }

    public void setBottomPoint(int i) {
        this.bottomPoint = i;
    }

    // Side index: 0 bottom, 1 left, 2 top, 3 right.
    public void setTiles(ArrayList arrayList, int i) {
        if (i == 0) {
            this.bottomTiles = arrayList;
        } else if (i == 1) {
            this.leftTiles = arrayList;
        } else if (i == 2) {
            this.topTiles = arrayList;
        } else if (i == 3) {
            this.rightTiles = arrayList;
        }
    }

    /**
     * Uses the same side index as setTiles; an index outside 0 to 3 changes nothing. Passing null
     * clears that side, so toJson then drops its key.
     */
    public void setTilePoint(Integer num, int i) {
        if (i == 0) {
            this.bottomTilePoint = num;
        } else if (i == 1) {
            this.leftTilePoint = num;
        } else if (i == 2) {
            this.topTilePoint = num;
        } else if (i == 3) {
            this.rightTilePoint = num;
        }
    }

    public void setLeftPoint(int i) {
        this.leftPoint = i;
    }

    /**
     * fromJson matches keys by name, so the order written here is not relied on when reading back.
     */
    public void toJson(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (this.bottomTilePoint != null) {
            jsonWriter.name(JsonKeys.BOTTOM_TILE_POINT).value(this.bottomTilePoint);
        }
        if (this.topTilePoint != null) {
            jsonWriter.name(JsonKeys.TOP_TILE_POINT).value(this.topTilePoint);
        }
        if (this.rightTilePoint != null) {
            jsonWriter.name(JsonKeys.RIGHT_TILE_POINT).value(this.rightTilePoint);
        }
        if (this.leftTilePoint != null) {
            jsonWriter.name(JsonKeys.LEFT_TILE_POINT).value(this.leftTilePoint);
        }
        jsonWriter.name(JsonKeys.BOTTOM_POINT).value(this.bottomPoint);
        jsonWriter.name(JsonKeys.LEFT_POINT).value(this.leftPoint);
        jsonWriter.name(JsonKeys.BOTTOM_FIVE_POINT).value(this.bottomFivePoint);
        jsonWriter.name(JsonKeys.LEFT_FIVE_POINT).value(this.leftFivePoint);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "ScorecardData{BTIle=" + this.bottomTiles + ", TTIle=" + this.topTiles + ", RTile=" + this.rightTiles + ", LTile=" + this.leftTiles + ", BTPoint=" + this.bottomTilePoint + ", TTPoint=" + this.topTilePoint + ", RTPoint=" + this.rightTilePoint + ", LTPoint=" + this.leftTilePoint + ", BPoint=" + this.bottomPoint + ", LPoint=" + this.leftPoint + ", B5Poiny=" + this.bottomFivePoint + ", L5WPoint=" + this.leftFivePoint + '}';
    }
}
