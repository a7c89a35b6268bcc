/*
 * Runs one domino game from setup to result. onCreate either restores the saved JSON through
 * loadGame or takes the setup extras and the bet; after the first layout, startRound deals and
 * nextTurn drives the turns. On each turn the screen either waits for the human's tap
 * (markPlayable, showHints, play) or posts a delayed computer move that draws, passes or calls
 * aiPlay. The board is pieces, an ordered list of one-entry maps from side to TileData; openEnds,
 * legalSides and endsSum replay that list instead of storing ends. Rounds end through endRound and
 * ScoreDialog, games through endGame and ResultDialog.
 */
package com.brasanex.dominoes;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.animation.FireworksOverlay;
import app.animation.FloatingBadge;
import app.board.DominoTile;
import app.board.TileData;
import app.board.TileRearranger;
import app.board.TileView;
import app.board.UserData;
import app.game.Achievement;
import app.game.GameListener;
import app.game.GameUtils;
import app.game.Quest;
import app.game.SoundManager;
import app.game.TypeCodes;
import app.resources.IconResourceIds;
import app.resources.ResourceIds;
import app.resources.ResultDialog;
import dialogs.RowAnimator;
import dialogs.ScoreDialog;
import dialogs.TileSelectDialog;
import utility.GamePreferences;
import utility.MyImageView;
import utility.TextViewOutline;

/**
 * The game screen for all three modes (Draw, Block, All Five) with 2 or 4 seats. Seat 0 is the
 * human, seat 2 the partner; seats 0+2 and 1+3 are the teams, whose scores are kept in seats 0
 * and 1. A new game comes from the setup extras, a saved one is restored when there are none.
 */
public class Playing_AllFive extends Activity {

    /**
     * LEFT to BOTTOM key the board entries, and their ordinals index the array that openEnds
     * returns.
     */
    public enum Side { LEFT, TOP, RIGHT, BOTTOM, NONE }

    public static int humanSeat = 0;
    public static int aiSeatA = 1;
    // The human's partner, who sits at the top.
    public static int leftPlayer = 2;
    // A seat index (the fourth seat), not a count of tiles.
    public static int cardsPerHand = 3;
    // The number of seats; PlayerBackgroundAnimation reads it, so it is set before any UserData.
    public static int gameMode = 4;
    public static final int TILES_PER_HAND = 7;
    public static final String SAVE_FILE = "saved_game.json";
    /**
     * The delay in ms before a computer seat acts. It is posted on handler, so onDestroy can drop
     * it.
     */
    static final long AI_DELAY = 700;
    // Room in px between a hand and the board frame or seat it lies beside.
    static final int HAND_MARGIN = 8;

    static Playing_AllFive instance;

    /**
     * The board tile scale, reset to 1 each round and saved with the game. showHints lowers it
     * when a play would need a smaller board.
     */
    public float tileScale = 1f;
    /**
     * Keyed by seat, from 0 to totalPlayer − 1. Seats 0 and 1 also carry their team's total score.
     */
    public HashMap<Integer, UserData> seats = new HashMap<>();
    /**
     * Each entry maps the side a tile was played on to its TileData, in placement order. Entry 0
     * is keyed LEFT and is the start.
     */
    public ArrayList<HashMap<Side, TileData>> pieces = new ArrayList<>();
    public ArrayList<DominoTile> boneyard = new ArrayList<>();
    ArrayList<TileView> hints = new ArrayList<>();
    /**
     * passCount counts passes since the last play; turnSeat is the seat whose turn nextTurn last
     * started.
     */
    public int totalPlayer = 4, gameType = TypeCodes.MODE_ALL_FIVE, targetPoint = 100, roundNumber = 1, turnSeat, passCount;
    public long betValue;
    /**
     * humanDrew marks a draw by the human this round, for the no-boneyard quest. roundOver and
     * gameOver stop nextTurn and the pending computer moves.
     */
    boolean humanDrew, gameOver, roundOver;
    FrameLayout root, boardFrame;
    TextView coinsText;
    Handler handler = new Handler(Looper.getMainLooper());

    public static Playing_AllFive getInstance() {
        return instance;
    }

    /** Full-size tile {width, height} in px, half as wide as high. */
    public static int[] getDefaultTileSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Example: a 1080×2340 screen gives 1080/16 = 67, so tiles are 67×134 px. The floor of 8
        // keeps very small screens from getting tiny tiles.
        int w = Math.max(8, Math.min(dm.widthPixels, dm.heightPixels) / 16);
        return new int[]{w, 2 * w};
    }

    public int[] tileSize() {
        return getDefaultTileSize();
    }

    public int[] scaledTileSize() {
        // Each side is cast down after scaling: at scale 0.5, 67×134 becomes 33×67.
        return new int[]{(int) (tileSize()[0] * tileScale), (int) (tileSize()[1] * tileScale)};
    }

    /** Hand tile size of a seat: the human's at full size, the others' smaller. */
    public int[] tileSizeForIndex(int seat) {
        int[] size = getDefaultTileSize();
        // Integer maths turns 67×134 into 50×100 for the other seats; boneyard tiles also use the
        // human's full size.
        return seat == humanSeat ? size : new int[]{size[0] * 3 / 4, size[1] * 3 / 4};
    }

    public float[] getViewTopLeft() {
        // Board frame corners in the parent's coordinates. placeHands places hand tiles relative
        // to them, so they are read only after layout.
        return new float[]{boardFrame.getX(), boardFrame.getY()};
    }

    public float[] getViewBottomRight() {
        return new float[]{boardFrame.getX() + boardFrame.getWidth(), boardFrame.getY() + boardFrame.getHeight()};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.playing_allfive);
        root = findViewById(R.id.game_root);
        boardFrame = findViewById(ResourceIds.board_frame);
        coinsText = findViewById(R.id.resume_game_coin);
        coinsText.setText(GameUtils.formatNumberSmart(GamePreferences.getChips(), false));
        coinsText.setOnClickListener(v -> startActivity(new Intent(this, SuperStore.class)
                .putExtra("IsFromPlaying", true).putExtra("IsCoinStore", SuperStore.COIN_TAB)));
        findViewById(R.id.game_tasks).setOnClickListener(v -> startActivity(new Intent(this, TaskActivity.class)
                .putExtra("IsFromPlaying", true).putExtra("IsAchievements", false)));
        findViewById(R.id.game_tiles).setOnClickListener(v -> new TileSelectDialog(this, new GameListener() {
            @Override
            public void onBegin() {
                refreshSkins();
            }
        }).setCloseAction(null));
        findViewById(R.id.game_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.game_draw).setOnClickListener(v -> drawForHuman());
        findViewById(R.id.game_pass).setOnClickListener(v -> passForHuman());
        Intent intent = getIntent();
        // A restore is tried only when the intent carries no "gametype" extra, so a game started
        // from setup always starts fresh. A false loadGame falls through to the new-game path.
        boolean resumed = !intent.hasExtra("gametype") && GamePreferences.hasSavedGame() && loadGame();
        if (!resumed) {
            // Any player count other than 2 becomes 4.
            totalPlayer = intent.getIntExtra("totalplayer", 4) == 2 ? 2 : 4;
            gameType = intent.getIntExtra("gametype", TypeCodes.MODE_ALL_FIVE);
            betValue = intent.getLongExtra("betValue", 0);
            targetPoint = intent.getIntExtra("targetpoint", 100);
            gameMode = totalPlayer;
            createSeats();
            // The bet is taken from the human's coins at once; endGame pays out twice the bet on a
            // win.
            addHumanCoins(-betValue);
        }
        // The engines read view sizes, so play starts after the first layout.
        root.post(() -> {
            // A game saved after its round ended goes straight on to nextRound, which deals again
            // or ends the game. A game saved mid-round has its hands and board laid out again, and
            // the saved seat takes its turn.
            if (resumed && roundOver) nextRound();
            else if (resumed) {
                placeHands();
                layoutBoard();
                nextTurn(turnSeat);
            } else startRound();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending computer moves so that none runs on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // The field is cleared only when it still points here, so a late destroy of this screen
        // leaves a newer screen's instance in place.
        if (instance == this) instance = null;
    }

    @Override
    public void onBackPressed() {
        // Only a game in progress is saved, and HomeScreen.returnAdPending is raised only in that
        // case.
        if (!gameOver) {
            saveGame();
            HomeScreen.returnAdPending = true;
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves only during a round with a tile on the board; after a finished round or game, or
        // with an empty board, nothing is written here.
        if (!gameOver && !roundOver && !pieces.isEmpty()) saveGame();
    }

    // ---------------------------------------------------------------- seats and tiles

    View seatView(int seat) {
        // Seat order runs bottom, right, top, left; with two seats, seat 1 is the top. Every
        // caller passes a seat below totalPlayer, which keeps the index inside the array.
        int[] ids = totalPlayer == 2 ? new int[]{R.id.seat_bottom, R.id.seat_top}
                : new int[]{R.id.seat_bottom, R.id.seat_right, R.id.seat_top, R.id.seat_left};
        return findViewById(ids[seat]);
    }

    void createSeats() {
        seats.clear();
        if (totalPlayer == 2) {
            // With two seats, the side seats are hidden and get no UserData.
            findViewById(R.id.seat_right).setVisibility(View.GONE);
            findViewById(R.id.seat_left).setVisibility(View.GONE);
        }
        String[] names = getResources().getStringArray(R.array.game_seat_names);
        int[] avatars = {R.drawable.iv_default_user, R.drawable.a_man_1, R.drawable.a_female_1, R.drawable.a_man_2};
        for (int seat = 0; seat < totalPlayer; seat++) {
            View v = seatView(seat);
            UserData user = new UserData(this, seat, (LinearLayout) v.findViewById(R.id.seat_layout),
                    (MyImageView) v.findViewById(R.id.seat_avatar), (ImageView) v.findViewById(R.id.seat_circle),
                    (TextViewOutline) v.findViewById(R.id.seat_name), (TextView) v.findViewById(R.id.seat_coins),
                    (FrameLayout) v.findViewById(R.id.seat_frame), (TextViewOutline) v.findViewById(R.id.seat_timer),
                    (TextView) v.findViewById(R.id.seat_score), (ImageView) v.findViewById(R.id.seat_arrange),
                    (ImageView) v.findViewById(R.id.seat_right_click), (ImageView) v.findViewById(R.id.seat_left_click));
            seats.put(seat, user);
            user.setUserName(names[seat]);
            if (seat != humanSeat) user.setImage(avatars[seat]);
            // The human shows the stored chip total; a computer seat shows the bet value.
            user.setCoins(seat == humanSeat ? GamePreferences.getChips() : betValue);
            user.setUserRoundPoint(0);
        }
        // A stored user image replaces the human avatar.
        if (GamePreferences.getUserImage() != null) seats.get(humanSeat).setUserImage(GamePreferences.getUserImage());
        showScores();
    }

    DominoTile makeTile(String id, int[] size) {
        DominoTile tile = new DominoTile(this);
        // setTile takes the height before the width, hence size[1] and then size[0].
        tile.setTile(id, size[1], size[0]);
        tile.stopHighlight();
        return tile;
    }

    static int team(int seat) {
        // Seats 0 and 2 form team 0, seats 1 and 3 form team 1; with two seats, each seat is its
        // own team. The team number is also the seat that stores the team's score.
        return seat % 2;
    }

    void addHumanCoins(long amount) {
        seats.get(humanSeat).addCoins(amount);
        // The amount goes through UserData.addCoins, then setCoins applies the seat's total again;
        // the top label shows GamePreferences.getChips.
        seats.get(humanSeat).setCoins(seats.get(humanSeat).getCoins());
        coinsText.setText(GameUtils.formatNumberSmart(GamePreferences.getChips(), false));
    }

    void showScores() {
        for (int seat = 0; seat < totalPlayer; seat++)
            seats.get(seat).getUserPointView().setText("" + seats.get(team(seat)).getUserPoint());
    }

    /** Shuffles the double-six set, deals seven tiles a seat, and the highest double opens. */
    public void startRound() {
        // A board tile is the main tile of its piece's single TileData. Board tiles and hand tiles
        // leave root before the lists are cleared.
        for (HashMap<Side, TileData> piece : pieces) root.removeView(piece.values().iterator().next().getMainTile());
        for (DominoTile tile : boneyard) root.removeView(tile);
        clearHints();
        pieces.clear();
        boneyard.clear();
        // Scale, draw mark, round flag and pass count start fresh; team scores and roundNumber
        // carry over.
        tileScale = 1f;
        humanDrew = false;
        roundOver = false;
        passCount = 0;
        ArrayList<String> set = new ArrayList<>();
        Collections.addAll(set, DominoTile.allTiles);
        Collections.shuffle(set);
        for (int seat = 0; seat < totalPlayer; seat++) {
            UserData user = seats.get(seat);
            for (Object tile : user.getTilesList()) root.removeView((View) tile);
            user.cleanTiles();
            user.setUserRoundPoint(0);
            // Each seat takes seven tiles from the front of the shuffled list. With a double-six
            // set's 28 tiles, four seats take all 28 and leave the boneyard empty; two seats leave
            // 14 to draw.
            for (int i = 0; i < TILES_PER_HAND; i++) user.addTile(makeTile(set.remove(0), tileSizeForIndex(seat)));
        }
        // Boneyard tiles are made at the human's size, but drawTile rebuilds each drawn tile at
        // the drawing seat's size.
        for (String id : set) boneyard.add(makeTile(id, tileSizeForIndex(humanSeat)));
        placeHands();
        nextTurn(openingSeat());
    }

    /** The seat holding the highest double, or the heaviest tile when no double was dealt. */
    int openingSeat() {
        int best = -1, bestSeat = 0;
        for (int seat = 0; seat < totalPlayer; seat++)
            for (Object o : seats.get(seat).getTilesList()) {
                DominoTile t = (DominoTile) o;
                // The rank is 100 for a double plus the pips, so any double beats any non-double:
                // double 2 ranks 104, 6-5 only 11, and double 6 is top at 112. Ties keep the first
                // seat found.
                int rank = (t.isDouble() ? 100 : 0) + t.getTopNum() + t.getBottomNum();
                if (rank > best) { best = rank; bestSeat = seat; }
            }
        return bestSeat;
    }

    DominoTile openingTile(int seat) {
        DominoTile best = null;
        for (Object o : seats.get(seat).getTilesList()) {
            DominoTile t = (DominoTile) o;
            // Uses the same rank as openingSeat, so it returns the tile that made this seat the
            // opener; it returns null for an empty hand.
            if (best == null || (t.isDouble() ? 100 : 0) + t.getTopNum() + t.getBottomNum()
                    > (best.isDouble() ? 100 : 0) + best.getTopNum() + best.getBottomNum()) best = t;
        }
        return best;
    }

    /**
     * Lays each hand out outside the board frame, the human's face up below it, the others blind:
     * the top hand above it, a side hand in its seat's column above the seat. A top or bottom hand too long
     * for the screen overlaps its tiles to fit it.
     */
    void placeHands() {
        float[] topLeft = getViewTopLeft(), bottomRight = getViewBottomRight();
        for (int seat = 0; seat < totalPlayer; seat++) {
            ArrayList tiles = seats.get(seat).getTilesList();
            int[] size = tileSizeForIndex(seat);
            View sv = seatView(seat);
            boolean side = totalPlayer == 4 && (seat == 1 || seat == 3);
            // Tiles lie one tile width plus 2 px apart along the hand.
            float gap = size[0] + 2, span = gap * tiles.size();
            if (!side && span - 2 > root.getWidth()) {
                // A hand wider than the screen closes up, its tiles overlapping, so that every one lies on the screen.
                gap = (root.getWidth() - size[0]) / (tiles.size() - 1f);
                span = root.getWidth();
            }
            // A side tile is turned about its centre, so its box starts half the length difference below its y.
            float start = side ? sv.getY() - gap * tiles.size() - (size[1] - size[0]) / 2f - HAND_MARGIN
                    : (topLeft[0] + bottomRight[0] - span) / 2f;
            for (int i = 0; i < tiles.size(); i++) {
                DominoTile tile = (DominoTile) tiles.get(i);
                // Only tiles that have no parent yet are added, so laying the hands out again just
                // moves them.
                if (tile.getParent() == null) root.addView(tile, new FrameLayout.LayoutParams(size[0], size[1]));
                tile.setRotation(side ? 90 : 0);
                if (seat == humanSeat) tile.resetTile(); else tile.setBlind();
                if (!side) {
                    tile.setX(start + i * gap);
                    // The human's hand sits just below the board frame; every other top or bottom
                    // hand sits just above it.
                    tile.setY(seat == humanSeat ? bottomRight[1] + HAND_MARGIN : topLeft[1] - size[1] - HAND_MARGIN);
                } else {
                    // A side tile is centred across the width of its seat view.
                    tile.setX(sv.getX() + (sv.getWidth() - size[0]) / 2f);
                    tile.setY(start + i * gap);
                }
            }
        }
    }

    void refreshSkins() {
        for (HashMap<Side, TileData> piece : pieces) {
            DominoTile tile = piece.values().iterator().next().getMainTile();
            // After a skin change, each board tile is redrawn and its turn applied again;
            // placeHands then redraws the hands.
            tile.resetTile();
            tile.setBaseRotationWise(this);
        }
        placeHands();
    }

    // ---------------------------------------------------------------- board rules

    TileData start() {
        // The first tile of a round is always played on LEFT, so entry 0's LEFT value is the
        // start.
        return pieces.get(0).get(Side.LEFT);
    }

    ArrayList<TileData> tilesOn(Side side) {
        ArrayList<TileData> list = new ArrayList<>();
        // The list is in placement order, so for LEFT the start comes first and the outermost tile
        // last.
        for (HashMap<Side, TileData> piece : pieces) if (piece.get(side) != null) list.add(piece.get(side));
        return list;
    }

    /** Open pip of each side (index = Side.ordinal), replayed from the placement order. */
    public int[] openEnds() {
        int[] ends = new int[4];
        DominoTile first = start().getMainTile();
        // The start's bottom half faces the left run and its top half the other three. Example: a
        // start 6-4 with top 6 gives left 4 and right 6; a 4-2 played on the left matches the 4,
        // so the left end becomes 2.
        ends[Side.LEFT.ordinal()] = first.getBottomNum();
        ends[Side.RIGHT.ordinal()] = ends[Side.TOP.ordinal()] = ends[Side.BOTTOM.ordinal()] = first.getTopNum();
        for (int i = 1; i < pieces.size(); i++) {
            Side side = pieces.get(i).keySet().iterator().next();
            DominoTile t = pieces.get(i).get(side).getMainTile();
            // A tile turns its side's end to its half that does not match; a double leaves the end
            // as it was.
            ends[side.ordinal()] = t.getTopNum() == ends[side.ordinal()] ? t.getBottomNum() : t.getTopNum();
        }
        return ends;
    }

    /** The sides open to play: left and right, and top and bottom of a spinner once both of those hold a tile. */
    public ArrayList<Side> openSides() {
        ArrayList<Side> sides = new ArrayList<>();
        if (pieces.isEmpty()) return sides;
        sides.add(Side.LEFT);
        sides.add(Side.RIGHT);
        // The spinner opens top and bottom only once both left and right hold a tile.
        // tilesOn(LEFT) includes the start, hence the test for more than one.
        if (start().getMainTile().isSpinner() && tilesOn(Side.LEFT).size() > 1 && !tilesOn(Side.RIGHT).isEmpty()) {
            sides.add(Side.TOP);
            sides.add(Side.BOTTOM);
        }
        return sides;
    }

    /** The sides where a tile fits; the first tile of a round goes to LEFT (the start). */
    public ArrayList<Side> legalSides(DominoTile tile) {
        ArrayList<Side> legal = new ArrayList<>();
        if (pieces.isEmpty()) {
            legal.add(Side.LEFT);
            return legal;
        }
        int[] ends = openEnds();
        for (Side side : openSides())
            if (tile.getTopNum() == ends[side.ordinal()] || tile.getBottomNum() == ends[side.ordinal()]) legal.add(side);
        return legal;
    }

    /** All Fives count: the sum of the open ends, a double at an end counting both halves. */
    public int endsSum() {
        // A lone first tile counts both halves: a double 5 alone gives 10.
        if (pieces.size() == 1) return start().getMainTile().getTopNum() + start().getMainTile().getBottomNum();
        int[] ends = openEnds();
        int sum = 0;
        for (Side side : openSides()) {
            ArrayList<TileData> run = tilesOn(side);
            // The start is taken off the left run, so an empty run means the start itself is the
            // end on that side.
            if (side == Side.LEFT) run.remove(0);
            // A top or bottom of an open spinner with no tile yet adds nothing.
            if (run.isEmpty() && (side == Side.TOP || side == Side.BOTTOM)) continue;
            DominoTile end = run.isEmpty() ? start().getMainTile() : run.get(run.size() - 1).getMainTile();
            // Example: start double 5, then 5-3 on the right gives pieces of size 2, so only left
            // and right are open. The left run is empty, so the double counts 2 × 5 = 10; plus 3
            // gives 13. Adding 5-2 on the left gives left 2 and right 3, with top and bottom still
            // empty: 5.
            sum += end.isDouble() ? 2 * ends[side.ordinal()] : ends[side.ordinal()];
        }
        return sum;
    }

    /** Points a play makes in All Fives: the ends' sum when it is a multiple of 5, else 0. */
    public int fivePoints() {
        int sum = endsSum();
        // Only All Fives scores during play; Draw and Block always get 0 here. A sum of 5 scores
        // 5, a sum of 13 scores 0.
        return gameType == TypeCodes.MODE_ALL_FIVE && sum > 0 && sum % 5 == 0 ? sum : 0;
    }

    /** View rotation that turns the matching half of a tile towards the run it joins. */
    float angleFor(DominoTile tile, Side side) {
        // The first tile lies at 0 if it is a double, else at 90.
        if (pieces.isEmpty()) return tile.isDouble() ? 0 : 90;
        int end = openEnds()[side.ordinal()];
        if (side == Side.LEFT || side == Side.RIGHT) {
            if (tile.isDouble()) return 0;
            // On the left or right, a non-double gets 90 or −90 depending on the side and on
            // whether its top half is the one that matches.
            return (tile.getTopNum() == end) == (side == Side.LEFT) ? 90 : -90;
        }
        if (tile.isDouble()) return 90;
        // On the top or bottom, a double lies at 90; any other tile stands at 0 or 180 depending
        // on which half matches.
        return (tile.getBottomNum() == end) == (side == Side.TOP) ? 0 : 180;
    }

    /** The board entry of a tile played on the side: turned to the run, the round's first double the spinner. */
    HashMap<Side, TileData> boardEntry(DominoTile tile, Side side) {
        tile.setRotation(angleFor(tile, side));
        // Only a double played on an empty board becomes the spinner.
        tile.setSpinner(pieces.isEmpty() && tile.isDouble());
        TileData data = new TileData(tile, false, false, false, false);
        // Top and bottom entries are marked vertical for the layout engine.
        data.setVertical(side == Side.TOP || side == Side.BOTTOM);
        HashMap<Side, TileData> piece = new HashMap<>();
        piece.put(side, data);
        return piece;
    }

    /** The board tiles in the layout engine's order: the left run from its outer end to the start, then right, top, bottom. */
    ArrayList<TileData> boardOrder() {
        ArrayList<TileData> order = tilesOn(Side.LEFT);
        // The left run is reversed so the order goes from its outer end to the start; the right
        // run follows the start.
        Collections.reverse(order);
        order.addAll(tilesOn(Side.RIGHT));
        order.addAll(tilesOn(Side.TOP));
        order.addAll(tilesOn(Side.BOTTOM));
        return order;
    }

    /** Positions, turns and scales the board tiles with the existing layout engine. */
    void layoutBoard() {
        if (pieces.isEmpty()) return;
        // The engine gets all pieces and the start, and returns x positions in boardOrder's order,
        // with the y positions in otherPositions.
        TileRearranger engine = new TileRearranger(this, pieces, start());
        ArrayList xs = engine.arrangeTilesAfterScale(true);
        ArrayList ys = engine.otherPositions;
        ArrayList<TileData> order = boardOrder();
        // Positions are matched to tiles by index in boardOrder, so that order has to follow the
        // engine's; the loop stops at the shortest list.
        for (int i = 0; i < order.size() && i < xs.size() && i < ys.size(); i++) {
            DominoTile tile = order.get(i).getMainTile();
            tile.setX((Float) xs.get(i));
            tile.setY((Float) ys.get(i));
            // Every board tile takes the current tileScale, so a lowered scale shrinks the whole
            // board.
            tile.setScaleX(tileScale);
            tile.setScaleY(tileScale);
            tile.setBaseRotationWise(this);
        }
    }

    // ---------------------------------------------------------------- turns

    void nextTurn(int seat) {
        if (gameOver || roundOver || isFinishing()) return;
        turnSeat = seat;
        for (int s = 0; s < totalPlayer; s++) {
            // Only the seat whose turn it is shows its arranger.
            if (s == seat) seats.get(s).getArranger().show(); else seats.get(s).getArranger().hide();
        }
        boolean playable = false;
        // On an empty board every tile is legal on LEFT, so the opener can always play.
        for (Object o : seats.get(seat).getTilesList()) playable |= !legalSides((DominoTile) o).isEmpty();
        boolean canPlay = playable;
        // A seat draws only when it cannot play, the mode is not Block and the boneyard holds
        // tiles; otherwise it passes.
        boolean canDraw = !canPlay && gameType != TypeCodes.MODE_BLOCK && !boneyard.isEmpty();
        findViewById(R.id.game_draw).setVisibility(seat == humanSeat && canDraw ? View.VISIBLE : View.GONE);
        findViewById(R.id.game_pass).setVisibility(seat == humanSeat && !canPlay && !canDraw ? View.VISIBLE : View.GONE);
        if (seat == humanSeat) {
            markPlayable();
            return;
        }
        // A computer seat acts after AI_DELAY. The check drops the move if the game or round has
        // ended, or another turn has begun, in the meantime.
        handler.postDelayed(() -> {
            if (gameOver || roundOver || isFinishing() || turnSeat != seat) return;
            if (canDraw) {
                drawTile(seat);
                // After a draw the same seat is judged again, so it draws one tile per delay until
                // it can play or the boneyard is empty.
                nextTurn(seat);
            } else if (!canPlay) pass(seat);
            else aiPlay(seat);
        }, AI_DELAY);
    }

    /** Highlights the human's playable tiles, disables the rest, and wires the taps. */
    void markPlayable() {
        // On an empty board only the opening tile may be tapped, even if other tiles would fit.
        DominoTile opening = pieces.isEmpty() ? openingTile(humanSeat) : null;
        for (Object o : seats.get(humanSeat).getTilesList()) {
            final DominoTile tile = (DominoTile) o;
            boolean playable = opening != null ? tile == opening : !legalSides(tile).isEmpty();
            tile.setIsClickable(playable);
            tile.getIvTileBaseDisable().setVisibility(playable ? View.GONE : View.VISIBLE);
            tile.stopHighlight();
            if (playable) {
                tile.startHighlight();
                tile.highlightAnimator.start();
            }
            // A tap shows the hints; tiles that cannot be played lose any earlier listener.
            tile.setOnClickListener(playable ? v -> showHints(tile) : null);
        }
    }

    void unmarkHand() {
        for (Object o : seats.get(humanSeat).getTilesList()) {
            DominoTile tile = (DominoTile) o;
            tile.stopHighlight();
            tile.setIsClickable(false);
            tile.setOnClickListener(null);
            // Every hand tile ends with its disable overlay hidden and no listener until the next
            // markPlayable.
            tile.getIvTileBaseDisable().setVisibility(View.GONE);
        }
    }

    void clearHints() {
        for (TileView hint : hints) root.removeView(hint);
        hints.clear();
    }

    /** One hint per end the tile fits, with the All Fives points that play would make. */
    void showHints(DominoTile tile) {
        clearHints();
        for (Side side : legalSides(tile)) {
            float[] at = hintPosition(tile, side);
            // at[3] is the scale the board would need with this play.
            if (at[3] < tileScale) {
                // The play shrinks the board: it is shrunk first, so that the hints lie beside its tiles as they will.
                tileScale = at[3];
                layoutBoard();
                // After the scale is lowered, showHints starts again from the first side, so every
                // hint uses the new scale.
                showHints(tile);
                return;
            }
            TileView hint = new TileView(this);
            hint.bind(tile.getTileString(), side);
            hint.rotateTile(at[2]);
            hint.setHighlightFram(true);
            int points = previewPoints(tile, side);
            // The points badge shows only for a play that scores.
            if (points > 0) {
                hint.getTvPoint5().setText("" + points);
                hint.getTvPoint5().setVisibility(View.VISIBLE);
            }
            hint.setOnTileClick(new GameListener() {
                @Override
                public void onBegin() {
                    clearHints();
                    unmarkHand();
                    play(humanSeat, tile, side);
                }
            });
            // Hints are full-size views, scaled like the board tiles and placed at the x and y the
            // engine gave.
            root.addView(hint, new FrameLayout.LayoutParams(tileSize()[0], tileSize()[1]));
            hint.setX(at[0]);
            hint.setY(at[1]);
            hint.setScaleX(tileScale);
            hint.setScaleY(tileScale);
            hints.add(hint);
        }
    }

    /**
     * Beside the outer tile of the side, where the tile will go: its x, y, turn and the board's scale as
     * the layout engine lays the board out with the tile played there. The board is then put back as it was.
     */
    float[] hintPosition(DominoTile tile, Side side) {
        float scale = tileScale;
        ArrayList<TileData> board = boardOrder();
        ArrayList<float[]> state = new ArrayList<>();
        // The rotation, vertical and reverse flags of each board tile are saved here and put back
        // after the trial layout, so the trial leaves the board as it was.
        for (TileData d : board) state.add(new float[]{d.getMainTile().getRotation(), d.getVertical() ? 1 : 0, d.getReverse() ? 1 : 0});
        // A copy is laid out instead of the hand tile, so the hand tile keeps its rotation and
        // spinner flag.
        DominoTile copy = new DominoTile(this);
        copy.copyFrom(tile);
        HashMap<Side, TileData> piece = boardEntry(copy, side);
        pieces.add(piece);
        TileRearranger engine = new TileRearranger(this, pieces, start());
        ArrayList xs = engine.arrangeTilesAfterScale(true);
        // The copy's entry is looked up in boardOrder, so its index matches the engine's lists.
        int at = boardOrder().indexOf(piece.get(side));
        // The turn is brought into 0..360, and 270 is returned as −90: a copy at −90 gives (−90 %
        // 360 + 360) % 360 = 270, returned as −90.
        float turn = (copy.getRotation() % 360 + 360) % 360;
        // position[3] is tileScale as the engine left it; the saved scale is put back next.
        float[] position = {(Float) xs.get(at), (Float) engine.otherPositions.get(at), turn == 270 ? -90 : turn, tileScale};
        pieces.remove(piece);
        tileScale = scale;
        for (int i = 0; i < board.size(); i++) {
            board.get(i).getMainTile().setRotation(state.get(i)[0]);
            board.get(i).setVertical(state.get(i)[1] > 0);
            board.get(i).setReverse(state.get(i)[2] > 0);
        }
        return position;
    }

    /** The All Fives points of a play, worked out on a throw-away board entry. */
    int previewPoints(DominoTile tile, Side side) {
        DominoTile copy = new DominoTile(this);
        copy.copyFrom(tile);
        // The copy's entry is added last and removed by index, leaving pieces as it was.
        pieces.add(boardEntry(copy, side));
        int points = fivePoints();
        pieces.remove(pieces.size() - 1);
        return points;
    }

    /** A computer seat plays the move scoring most, else its heaviest playable tile. */
    void aiPlay(int seat) {
        DominoTile bestTile = null;
        Side bestSide = null;
        int bestValue = -1;
        if (pieces.isEmpty()) {
            // The opening move is the seat's opening tile on LEFT, with no scoring check.
            bestTile = openingTile(seat);
            bestSide = Side.LEFT;
        } else for (Object o : seats.get(seat).getTilesList()) {
            DominoTile tile = (DominoTile) o;
            for (Side side : legalSides(tile)) {
                // Each point weighs 100 against the pips: 10 points with 3-2 rate 1005, above an
                // unscoring 6-6 at 12. Among equal values the first one found is kept.
                int value = previewPoints(tile, side) * 100 + tile.getTopNum() + tile.getBottomNum();
                if (value > bestValue) { bestValue = value; bestTile = tile; bestSide = side; }
            }
        }
        play(seat, bestTile, bestSide);
    }

    /** Moves a tile from the seat's hand onto the board, lays the board out, scores and goes on. */
    public void play(int seat, DominoTile handTile, Side side) {
        seats.get(seat).getTilesList().remove(handTile);
        root.removeView(handTile);
        // The hand is laid out again first, closing the gap the tile left.
        placeHands();
        // The board tile is a new full-size tile made from the hand tile's id, since the hand
        // tiles of computer seats are smaller.
        HashMap<Side, TileData> piece = boardEntry(makeTile(handTile.getTileString(), tileSize()), side);
        DominoTile tile = piece.get(side).getMainTile();
        piece.get(side).setOurTile(seat == humanSeat);
        if (tile.isSpinner() && seat == humanSeat) countEvent(Quest.q_ThrowASpinnerTile, Achievement.a_ThrowASpinnerTile);
        // The entry joins pieces before layoutBoard and fivePoints, which both read the list.
        pieces.add(piece);
        root.addView(tile, new FrameLayout.LayoutParams(tileSize()[0], tileSize()[1]));
        layoutBoard();
        // A play clears the pass count, so only an unbroken run of passes can block the round.
        passCount = 0;
        int points = fivePoints();
        if (points > 0) scoreFive(seat, tile, points);
        // The round ends when the team reaches the target or the seat has gone out; otherwise the
        // next seat in seat order plays.
        if (seats.get(team(seat)).getUserPoint() >= targetPoint || seats.get(seat).getTilesList().isEmpty()) {
            endRound(seat);
        } else nextTurn((seat + 1) % totalPlayer);
    }

    void scoreFive(int seat, DominoTile tile, int points) {
        // The team's score lives on seat team(seat); the playing seat only records this play as
        // its round point.
        UserData holder = seats.get(team(seat));
        holder.addUserPoint(points);
        seats.get(seat).setUserRoundPoint(points);
        showScores();
        FloatingBadge badge = new FloatingBadge(this, tile, seats.get(team(seat)).getFrameLayout());
        root.addView(badge.createBadge(points));
        badge.playFlyAnimation(0, null);
        // Only plays over 30 by the human's team count for the quest; a play of exactly 30 does
        // not.
        if (points > 30 && team(seat) == team(humanSeat))
            countEvent(Quest.q_MakeGreathen30PointsInPlaying, Achievement.a_MakeGreathen30PointsInPlaying);
    }

    public void drawTile(int seat) {
        // Draws from the front of the boneyard and rebuilds the tile at the drawing seat's hand
        // size.
        DominoTile tile = boneyard.remove(0);
        DominoTile hand = makeTile(tile.getTileString(), tileSizeForIndex(seat));
        seats.get(seat).addTile(hand);
        // humanDrew rules out the no-boneyard quest at the end of the round.
        if (seat == humanSeat) humanDrew = true;
        placeHands();
    }

    void drawForHuman() {
        if (turnSeat != humanSeat || boneyard.isEmpty() || gameOver || roundOver) return;
        drawTile(humanSeat);
        // nextTurn then judges the human again, showing the draw button again if the human still
        // cannot play.
        nextTurn(humanSeat);
    }

    void passForHuman() {
        if (turnSeat != humanSeat || gameOver || roundOver) return;
        pass(humanSeat);
    }

    /** A seat that can neither play nor draw passes; when every seat has passed the round is blocked. */
    void pass(int seat) {
        passCount++;
        // With four seats, four passes in a row with no play between them block the round; with
        // two seats, two passes do. endRound(−1) then picks the side with fewer pips.
        if (passCount >= totalPlayer) endRound(-1);
        else nextTurn((seat + 1) % totalPlayer);
    }

    // ---------------------------------------------------------------- round and game end

    int teamPips(int team) {
        int sum = 0;
        // Sums toatlTiles() over the team's seats; with two seats a team is one seat.
        for (int seat = 0; seat < totalPlayer; seat++) if (team(seat) == team) sum += seats.get(seat).toatlTiles();
        return sum;
    }

    /**
     * Round end: the side of the seat that went out (or, when blocked, the side with fewer pips)
     * gets the gap between the two sides' pips; ScoreDialog shows it, then the next round or the
     * result follows.
     */
    public void endRound(int winnerSeat) {
        // Guards the round end so it runs only once.
        if (roundOver) return;
        roundOver = true;
        clearHints();
        unmarkHand();
        for (int s = 0; s < totalPlayer; s++) seats.get(s).getArranger().hide();
        int pipsA = teamPips(0), pipsB = teamPips(1);
        // A blocked round goes to the side with fewer pips, and a tie goes to team 0. Example:
        // pips of 12 and 30 give team 0 the gap of 18.
        int winnerTeam = winnerSeat >= 0 ? team(winnerSeat) : (pipsA <= pipsB ? 0 : 1);
        int gap = Math.abs(pipsA - pipsB);
        seats.get(winnerTeam).addUserPoint(gap);
        seats.get(winnerTeam).setUserTilePoint(gap);
        // The losing side's tile point is set to 0.
        seats.get(1 - winnerTeam).setUserTilePoint(0);
        // The going-out quests count only when the human went out, not when the partner did.
        if (winnerSeat == humanSeat && seats.get(humanSeat).getTilesList().isEmpty()) {
            countEvent(Quest.q_GameEndWithDomino, Achievement.a_GameEndWithDomino);
            if (!humanDrew && gameType != TypeCodes.MODE_BLOCK)
                countEvent(Quest.q_GameEndWhithoutPickingBoneyard, Achievement.a_GameEndWhithoutPickingBoneyard);
        }
        showScores();
        ArrayList all = new ArrayList();
        for (int s = 0; s < totalPlayer; s++) all.addAll(seats.get(s).getTilesList());
        ScoreDialog score = new ScoreDialog(this, all, roundNumber, new GameListener() {
            // done keeps onBegin from starting the next round twice.
            boolean done;

            @Override
            public void onBegin() {
                if (done || isFinishing()) return;
                done = true;
                nextRound();
            }
        });
        // The hands move into the dialog's window, at the same place, so that they lie over its panel.
        ViewGroup over = score.findViewById(R.id.root);
        for (Object tile : all) {
            ((ViewGroup) ((View) tile).getParent()).removeView((View) tile);
            over.addView((View) tile);
        }
        // The dialog gets a copy of seats; the human's seat or seat 1 names the winning side.
        score.populate(winnerTeam == 0 ? humanSeat : aiSeatA, new HashMap(seats), null);
    }

    /** After a round's score: the result when a side has reached the target, else the next deal. */
    void nextRound() {
        // Team totals are kept on seats 0 and 1; either one reaching targetPoint ends the game.
        if (seats.get(0).getUserPoint() >= targetPoint || seats.get(1).getUserPoint() >= targetPoint) endGame();
        else {
            roundNumber++;
            startRound();
        }
    }

    int typeCode() {
        // Maps the mode to the result screen's game type code; any mode other than Draw or Block
        // gives codeE.
        return gameType == TypeCodes.MODE_DRAW ? TypeCodes.codeC : gameType == TypeCodes.MODE_BLOCK ? TypeCodes.codeD : TypeCodes.codeE;
    }

    /** Game end: prize, counters, level, quests and achievements, the result dialog, then Home. */
    public void endGame() {
        // Guards the game end so the prize and counters are applied only once.
        if (gameOver) return;
        gameOver = true;
        // The save is removed before the result shows, and onBackPressed no longer saves once
        // gameOver is set.
        GamePreferences.setGameSaved(false);
        new File(getFilesDir(), SAVE_FILE).delete();
        // Team 0 wins ties, since the check uses >=.
        boolean won = seats.get(0).getUserPoint() >= seats.get(1).getUserPoint();
        // The prize is twice the bet, and onCreate already took the bet, so a win nets the bet
        // once. Example: a bet of 500 pays 1000.
        long prize = won ? 2 * betValue : 0;
        if (won) {
            addHumanCoins(prize);
            GamePreferences.setBiggestWin(prize);
            new FireworksOverlay(this, findViewById(R.id.game_fireworks)).show(IconResourceIds.GLOW_BACKGROUND, SoundManager.winSound, TypeCodes.FIREWORKS);
        }
        countGame(won);
        // HomeScreen.pendingReward gets the prize on a win and minus the bet on a loss.
        HomeScreen.pendingReward = won ? prize : -betValue;
        HomeScreen.resumeAdPending = true;
        new ResultDialog(this, new HashMap(seats), won)
                .showResult(prize, won ? humanSeat : aiSeatA, roundNumber, typeCode())
                .setOnOkListener(new GameListener() {
                    @Override
                    public void onToggle(boolean isWinner) {
                        finish();
                    }
                })
                .setOnCancelListener(new GameListener() {
                    @Override
                    public void onBegin() {
                        finish();
                    }
                })
                .setOnCloseListener(new GameListener() {
                    @Override
                    public void onBegin() {
                        finish();
                    }
                })
                .scheduleReward(false);
    }

    /** Play and win counters per mode, level, and the game's quests and achievements. */
    void countGame(boolean won) {
        GamePreferences.setGamesPlayed(GamePreferences.getGamesPlayed() + 1);
        if (won) GamePreferences.setGamesWon(GamePreferences.getGamesWon() + 1);
        if (gameType == TypeCodes.MODE_DRAW) {
            GamePreferences.setDrawPlayed(GamePreferences.getDrawPlayed() + 1);
            if (won) GamePreferences.setDrawWon(GamePreferences.getDrawWon() + 1);
            countEvent(Quest.q_DrawGame, Achievement.a_DrawGame);
        } else if (gameType == TypeCodes.MODE_BLOCK) {
            GamePreferences.setBlockPlayed(GamePreferences.getBlockPlayed() + 1);
            if (won) GamePreferences.setBlockWon(GamePreferences.getBlockWon() + 1);
            countEvent(Quest.q_BlockGame, Achievement.a_BlockGame);
        } else {
            GamePreferences.setAllFivePlayed(GamePreferences.getAllFivePlayed() + 1);
            if (won) GamePreferences.setAllFiveWon(GamePreferences.getAllFiveWon() + 1);
            countEvent(Quest.q_AllFiveGame, Achievement.a_AllFiveGame);
        }
        Achievement[] rows = {Achievement.a_Win3GameRow, Achievement.a_Win4GameRow, Achievement.a_Win5GameRow};
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        for (Achievement a : rows) {
            // The streak achievements are reset on a loss and raised by one on a win, so they
            // count wins in a row.
            if (!won) GamePreferences.setProgress(a.key, 0);
            else if (GamePreferences.addToIntKey(a.key, 1)) { titles.add(a.getTitle(this)); icons.add(a.getIcon()); }
        }
        // A win adds 0.5 to the level and a loss 0.2; the level achievements are ticked only when
        // setLevel returns true.
        if (GamePreferences.setLevel(GamePreferences.getLevel() + (won ? 0.5f : 0.2f))) {
            for (Achievement a : new Achievement[]{Achievement.a_ReachLevel7, Achievement.a_ReachLevel25, Achievement.a_ReachLevel50})
                if (GamePreferences.addToIntKey(a.key, 1)) { titles.add(a.getTitle(this)); icons.add(a.getIcon()); }
        }
        // RowAnimator is shown only when at least one title was collected.
        if (!titles.isEmpty()) new RowAnimator(this, titles, icons, new GameListener() {});
    }

    /** Counts one game event toward its quest and achievement, with the banner of any reached. */
    void countEvent(Quest quest, Achievement achievement) {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        if (GamePreferences.addToIntKey(quest.key, 1)) { titles.add(quest.getTitle(this)); icons.add(quest.getIcon()); }
        if (GamePreferences.addToIntKey(achievement.key, 1)) { titles.add(achievement.getTitle(this)); icons.add(achievement.getIcon()); }
        if (!titles.isEmpty()) new RowAnimator(this, titles, icons, new GameListener() {});
    }

    // ---------------------------------------------------------------- save and restore

    /** Writes the game through the board and seat classes' own JSON methods and raises the saved flag. */
    public void saveGame() {
        // FileWriter replaces the file in the app's files directory on each save.
        try (JsonWriter w = new JsonWriter(new FileWriter(new File(getFilesDir(), SAVE_FILE)))) {
            w.beginObject();
            // totalplayer is written first because loadGame builds the seats when it reads that
            // key, before it reaches "seats".
            w.name("totalplayer").value(totalPlayer);
            w.name("gametype").value(gameType);
            w.name("betValue").value(betValue);
            w.name("targetpoint").value(targetPoint);
            w.name("round").value(roundNumber);
            w.name("turn").value(turnSeat);
            w.name("tileScale").value(tileScale);
            w.name("humanDrew").value(humanDrew);
            w.name("roundOver").value(roundOver);
            w.name("pieces").beginArray();
            for (HashMap<Side, TileData> piece : pieces) {
                Side side = piece.keySet().iterator().next();
                // The view rotation is copied into the tile's rotation index as an int before its
                // TileData is written, with the side's name as the key.
                piece.get(side).getMainTile().setRotationIndex((int) piece.get(side).getMainTile().getRotation());
                piece.get(side).toJson(w, side.name());
            }
            w.endArray();
            w.name("boneyard").beginArray();
            for (DominoTile tile : boneyard) tile.toJson(w);
            w.endArray();
            w.name("seats").beginArray();
            // Seats are written in order from 0 to totalPlayer − 1, and loadGame matches them by
            // that position.
            for (int seat = 0; seat < totalPlayer; seat++) seats.get(seat).writeJson(w);
            w.endArray();
            w.endObject();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the method returns before the saved flag is set.
            return;
        }
        GamePreferences.setGameSaved(true);
        GamePreferences.setGameType(gameType);
    }

    /** Restores a saved game; false when there is none to read. */
    boolean loadGame() {
        File file = new File(getFilesDir(), SAVE_FILE);
        if (!file.exists()) return false;
        try (JsonReader r = new JsonReader(new FileReader(file))) {
            r.beginObject();
            while (r.hasNext()) {
                String name = r.nextName();
                // Reading totalplayer creates the seats at once, so "seats" can only be filled if
                // that key came before it.
                if (name.equals("totalplayer")) { totalPlayer = r.nextInt(); gameMode = totalPlayer; createSeats(); }
                else if (name.equals("gametype")) gameType = r.nextInt();
                else if (name.equals("betValue")) betValue = r.nextLong();
                else if (name.equals("targetpoint")) targetPoint = r.nextInt();
                else if (name.equals("round")) roundNumber = r.nextInt();
                else if (name.equals("turn")) turnSeat = r.nextInt();
                else if (name.equals("tileScale")) tileScale = (float) r.nextDouble();
                else if (name.equals("humanDrew")) humanDrew = r.nextBoolean();
                else if (name.equals("roundOver")) roundOver = r.nextBoolean();
                else if (name.equals("pieces")) {
                    r.beginArray();
                    while (r.hasNext()) {
                        HashMap<Side, TileData> piece = TileData.fromJson(r, this);
                        DominoTile tile = piece.values().iterator().next().getMainTile();
                        // Each restored board tile is added to root at full size and turned back
                        // to its saved rotation index.
                        root.addView(tile, new FrameLayout.LayoutParams(tileSize()[0], tileSize()[1]));
                        tile.setRotation(tile.getRotationIndex());
                        tile.stopHighlight();
                        pieces.add(piece);
                    }
                    r.endArray();
                } else if (name.equals("boneyard")) {
                    r.beginArray();
                    while (r.hasNext()) boneyard.add(DominoTile.fromJson(r, this));
                    r.endArray();
                } else if (name.equals("seats")) {
                    r.beginArray();
                    for (int seat = 0; r.hasNext(); seat++) {
                        // Seats are matched to the saved entries by their position in the array.
                        UserData user = seats.get(seat);
                        user.readJson(r, this);
                        ArrayList saved = user.getTilesList();
                        user.cleanTiles();
                        // The saved hand tiles are replaced by new ones made from their ids at the
                        // seat's hand size.
                        for (Object o : saved) user.addTile(makeTile(((DominoTile) o).getTileString(), tileSizeForIndex(seat)));
                        user.setUserRoundPoint(user.getUserRoundPoint());
                        // Round point and coins are set again through their setters after the
                        // read.
                        user.setCoins(user.getCoins());
                    }
                    r.endArray();
                } else r.skipValue();
            }
            r.endObject();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
        addHumanCoins(0);
        showScores();
        // Returns false when totalplayer was never read, since no seat was created.
        return !seats.isEmpty();
    }
}
