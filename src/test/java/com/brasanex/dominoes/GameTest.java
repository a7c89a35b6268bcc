/*
 * Robolectric tests of the Playing_AllFive game screen. The job tests start from the launcher
 * through AppRun and choose a mode and seat count in Home's setup dialog. The rule tests build the
 * activity directly from intent extras. Helpers replace the dealt board or hands with fixed tile
 * strings such as "6-4:LEFT", then call the game's own nextTurn, play or endRound and idle the
 * main looper so the computer seats move. Geometry helpers work out each tile's on-screen box from
 * its layout size, scale and rotation. faults uses these boxes to check that laid tiles meet with
 * matching halves, stay inside the board frame and do not overlap.
 */
package com.brasanex.dominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.board.DominoTile;
import app.board.TileData;
import app.board.TileView;
import app.board.UserData;
import app.game.Achievement;
import app.game.GameUtils;
import app.game.TypeCodes;
import app.resources.ResourceIds;
import app.resources.ViewResourceIds;
import com.brasanex.dominoes.Playing_AllFive.Side;
import dialogs.ScoreDialog;
import utility.GamePreferences;

/** The game's jobs, each from the launcher through Home's setup dialog, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameTest {
    /**
     * The Home activity from the last newGame. The resume test taps its mode button again after
     * leaving the game.
     */
    private Activity home;

    @Before
    public void setUp() {
        AppRun.freshProcess();
        AppRun.returningPlayer();
    }

    /** Home's mode button, the setup dialog's seat choice and play: the game it starts. */
    private Playing_AllFive newGame(int modeButton, int players) {
        home = AppRun.returningHome();
        AppRun.tap(home, modeButton);
        Dialog setup = AppRun.latestDialog();
        // The second choice selects four seats. For any other count the dialog's own choice stays,
        // which the two-seat tests rely on.
        if (players == 4) AppRun.tap(setup.findViewById(ResourceIds.secondChoiceButton));
        AppRun.tap(setup.findViewById(ResourceIds.claimButton));
        return (Playing_AllFive) AppRun.follow(home);
    }

    /** Lets the computer seats move until it is the human's turn or the round is over. */
    private static void awaitHuman(Playing_AllFive game) {
        // Waits at most 30 steps of AI_DELAY, so a game that never reaches the human ends the wait
        // instead of looping forever.
        for (int i = 0; i < 30 && game.turnSeat != Playing_AllFive.humanSeat && !game.roundOver; i++)
            AppRun.idle(Playing_AllFive.AI_DELAY);
    }

    /** Puts a known board ("6-6:LEFT 6-4:LEFT ...", a first double is the spinner) in place of the dealt one. */
    private static void board(Playing_AllFive game, String spec) {
        game.clearHints();
        // Each piece map holds one entry, and its main tile is the view on root. That view is
        // removed before the list is cleared so no old tile stays drawn.
        for (HashMap<Side, TileData> piece : game.pieces) game.root.removeView(piece.values().iterator().next().getMainTile());
        game.pieces.clear();
        for (String entry : spec.split(" ")) {
            DominoTile tile = game.makeTile(entry.split(":")[0], game.tileSize());
            Side side = Side.valueOf(entry.split(":")[1]);
            // Only the first tile can be the spinner, and only if it is a double. "6-6:LEFT
            // 6-4:LEFT" has a spinner; "6-4:LEFT 4-4:LEFT" has none.
            tile.setSpinner(game.pieces.isEmpty() && tile.isDouble());
            // Only the rotation and side are set here. layoutBoard then places every piece, so the
            // positions tested come from the game's own layout code.
            tile.setRotation(game.angleFor(tile, side));
            HashMap<Side, TileData> piece = new HashMap<>();
            piece.put(side, new TileData(tile, false, false, false, false));
            game.pieces.add(piece);
            game.root.addView(tile, new FrameLayout.LayoutParams(game.tileSize()[0], game.tileSize()[1]));
        }
        game.layoutBoard();
    }

    /** Puts a known hand in place of the seat's dealt one. */
    private static void hand(Playing_AllFive game, int seat, String... ids) {
        UserData user = game.seats.get(seat);
        // Removes the old tiles' views before cleanTiles empties the list. Called with no ids, it
        // leaves the seat's hand empty.
        for (Object tile : user.getTilesList()) game.root.removeView((View) tile);
        user.cleanTiles();
        for (String id : ids) user.addTile(game.makeTile(id, game.tileSizeForIndex(seat)));
        game.placeHands();
    }

    private static DominoTile tile(Playing_AllFive game, int seat, String id) {
        // Matches getTileString exactly. An id that is not in the hand fails the test, with the id
        // as the message.
        for (Object o : game.seats.get(seat).getTilesList()) if (((DominoTile) o).getTileString().equals(id)) return (DominoTile) o;
        throw new AssertionError(id);
    }

    private static List<String> tiles(List<?> list) {
        List<String> ids = new ArrayList<>();
        for (Object o : list) {
            if (o instanceof DominoTile) ids.add(((DominoTile) o).getTileString());
            else {
                // A board entry is a piece map, listed as its side keys, the tile id and the
                // spinner flag: a 6-3 laid on the right reads "[RIGHT]6-3false".
                DominoTile tile = ((TileData) ((HashMap<?, ?>) o).values().iterator().next()).getMainTile();
                ids.add(((HashMap<?, ?>) o).keySet() + tile.getTileString() + tile.isSpinner());
            }
        }
        return ids;
    }

    /**
     * Clears the board, then plays "a-b:SIDE ..." one tile after another through the game's own play;
     * returns the board's faults after each play.
     */
    private static List<String> lay(Playing_AllFive game, String spec) {
        List<String> faults = new ArrayList<>();
        // A throwaway 0-0 board is built and then its tile and piece are removed. The first listed
        // play then starts from an empty board at full scale.
        board(game, "0-0:LEFT");
        game.root.removeView(game.start().getMainTile());
        game.pieces.clear();
        game.tileScale = 1f;
        for (String entry : spec.split(" ")) {
            // Seat 0 gets only the tile to play plus a 0-0, so its hand still holds a tile after
            // each play.
            hand(game, 0, entry.split(":")[0], "0-0");
            game.play(0, tile(game, 0, entry.split(":")[0]), Side.valueOf(entry.split(":")[1]));
            // Drops everything the play queued on the game's handler, so no computer move or turn
            // change alters the board between listed plays.
            game.handler.removeCallbacksAndMessages(null);
            // Each fault is prefixed with the entry just played, so a failure names the move that
            // broke the layout.
            for (String fault : faults(game)) faults.add(entry + ": " + fault);
        }
        return faults;
    }

    /** The box a view covers on screen: its size scaled and turned about its centre. */
    private static RectF box(View v) {
        float w = v.getLayoutParams().width * v.getScaleX(), h = v.getLayoutParams().height * v.getScaleY();
        // A quarter turn swaps width and height: 90, -90 and 270 all give a remainder of magnitude
        // 90. Other angles are treated as upright.
        boolean across = Math.abs(v.getRotation() % 180) == 90;
        // The centre comes from the unscaled layout size, because scale and rotation act about the
        // view's centre pivot by default.
        float cx = v.getX() + v.getLayoutParams().width / 2f, cy = v.getY() + v.getLayoutParams().height / 2f;
        return across ? new RectF(cx - h / 2, cy - w / 2, cx + h / 2, cy + w / 2) : new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    private static RectF frame(Playing_AllFive game) {
        return new RectF(game.getViewTopLeft()[0], game.getViewTopLeft()[1], game.getViewBottomRight()[0], game.getViewBottomRight()[1]);
    }

    /** Two boxes share an edge: one meets the other across a side at least a few px long. */
    private static boolean touch(RectF a, RectF b) {
        // A gap is negative when the boxes overlap on that axis. Touching needs a gap of at most 1
        // px on one axis and more than 2 px of overlap on the other. For example, [0,10]×[0,20]
        // and [10,30]×[5,15] give gapX 0 and gapY -15, so they touch. Boxes that meet only at a
        // corner do not.
        float gapX = Math.max(a.left - b.right, b.left - a.right), gapY = Math.max(a.top - b.bottom, b.top - a.bottom);
        return Math.abs(gapX) <= 1 && gapY < -2 || Math.abs(gapY) <= 1 && gapX < -2;
    }

    private static boolean overlap(RectF a, RectF b) {
        // Overlap must exceed 1 px on both axes, so tiles that only share an edge do not count.
        return Math.min(a.right, b.right) - Math.max(a.left, b.left) > 1 && Math.min(a.bottom, b.bottom) - Math.max(a.top, b.top) > 1;
    }

    /** The pips of the tile's half nearer the point: the top half lies a quarter length from the centre, turned with the tile. */
    private static int halfTowards(DominoTile tile, RectF point) {
        RectF b = box(tile);
        double turn = Math.toRadians(tile.getRotation()), quarter = tile.getLayoutParams().height * tile.getScaleY() / 4;
        // The top half's centre lies a quarter length along the tile's axis. It is straight up at
        // 0° and to the right at 90°, since rotation turns clockwise and screen y grows downward.
        double topX = b.centerX() + quarter * Math.sin(turn), topY = b.centerY() - quarter * Math.cos(turn);
        // 2·centre − top is the bottom half's centre, the top point mirrored through the tile
        // centre.
        boolean top = Math.hypot(topX - point.centerX(), topY - point.centerY()) < Math.hypot(2 * b.centerX() - topX - point.centerX(), 2 * b.centerY() - topY - point.centerY());
        return top ? tile.getTopNum() : tile.getBottomNum();
    }

    /** Board tiles that do not meet the one before with matching halves, overlap another, or leave the frame. */
    private static List<String> faults(Playing_AllFive game) {
        List<String> faults = new ArrayList<>();
        for (Side side : new Side[]{Side.LEFT, Side.RIGHT, Side.TOP, Side.BOTTOM}) {
            // Each side's chain starts at the first piece. If tilesOn lists that piece as well,
            // the identity check below skips it.
            DominoTile before = game.start().getMainTile();
            for (TileData data : game.tilesOn(side)) {
                DominoTile tile = data.getMainTile();
                if (tile == before) continue;
                // Each tile must share an edge with the one before it. The halves facing each
                // other must also show the same pips, so 6-4 next to 4-2 must put the two 4s
                // together.
                if (!touch(box(before), box(tile)) || halfTowards(before, box(tile)) != halfTowards(tile, box(before)))
                    faults.add(before.getTileString() + " then " + tile.getTileString());
                before = tile;
            }
        }
        for (int i = 0; i < game.pieces.size(); i++) {
            RectF a = box(game.pieces.get(i).values().iterator().next().getMainTile());
            // Every board tile must lie wholly inside the frame. The i < j loop checks each pair
            // of pieces for overlap once.
            if (!new RectF(frame(game)).contains(a)) faults.add("outside " + a);
            for (int j = i + 1; j < game.pieces.size(); j++)
                if (overlap(a, box(game.pieces.get(j).values().iterator().next().getMainTile()))) faults.add("overlap " + a);
        }
        return faults;
    }

    /** A dealt game with four seats, a spinner run that turns at two edges: the moves of a full round. */
    private static final String LONG_ROUND = "2-2:LEFT 0-2:RIGHT 2-3:LEFT 0-4:RIGHT 1-3:LEFT 1-2:TOP 4-4:RIGHT 2-4:RIGHT 1-6:TOP"
            + " 2-6:TOP 1-4:LEFT 2-5:TOP 3-4:LEFT 5-6:TOP 3-6:LEFT 0-6:TOP 0-3:TOP 3-3:TOP 3-5:TOP 4-5:TOP 6-6:LEFT 4-6:TOP";

    /** A game made directly, for the rules. */
    private static Playing_AllFive game(int mode, int players) {
        // Extras give the seat count, mode, bet and target. The 100 bet is what the loss test
        // expects to see taken from the chips.
        Intent intent = new Intent().putExtra("totalplayer", players).putExtra("gametype", mode)
                .putExtra("betValue", 100L).putExtra("targetpoint", 100);
        return Robolectric.buildActivity(Playing_AllFive.class, intent).setup().get();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void newGameDealsFromTheSetupExtras() {
        // Chips are read before Home's setup, so the bet taken at the deal shows as the drop.
        long chips = GamePreferences.getChips();
        Playing_AllFive game = newGame(ResourceIds.drawModeButton, 4);
        assertEquals(TypeCodes.MODE_DRAW.intValue(), game.gameType);
        assertEquals(4, game.totalPlayer);
        // The target stays penaltyAmounts[0] when no other target is picked in the dialog.
        assertEquals(GameUtils.penaltyAmounts[0], game.targetPoint);
        assertTrue(game.betValue > 0);
        assertEquals(chips - game.betValue, GamePreferences.getChips());
        // A full set is 28 tiles (see the round-end test). With four seats, an empty board and an
        // empty boneyard mean the four hands hold every tile.
        assertTrue(game.pieces.isEmpty());
        assertTrue(game.boneyard.isEmpty());
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(Playing_AllFive.TILES_PER_HAND, game.seats.get(seat).getTilesList().size());
            for (Object tile : game.seats.get(seat).getTilesList())
                assertEquals(seat == Playing_AllFive.humanSeat ? View.VISIBLE : View.GONE, ((DominoTile) tile).getLinInner().getVisibility());
            // The seat_right_click marker is visible only on the seat whose turn it is, and
            // invisible on the others.
            assertEquals(seat == game.turnSeat ? View.VISIBLE : View.INVISIBLE,
                    game.seatView(seat).findViewById(R.id.seat_right_click).getVisibility());
        }
    }

    @Test
    public void humanTurnHighlightsHintsAndPlaces() {
        Playing_AllFive game = newGame(ResourceIds.allFiveModeButton, 2);
        awaitHuman(game);
        // A 6-6 spinner with 6-4 on its left leaves open ends 4 on the left and 6 on the right. In
        // the hand, 6-1 fits the 6, 4-5 fits the 4 and 2-3 fits neither.
        board(game, "6-6:LEFT 6-4:LEFT");
        hand(game, 0, "6-1", "4-5", "2-3");
        game.nextTurn(0);
        DominoTile blocked = tile(game, 0, "2-3");
        // 2-3 matches no open end, so it is greyed out and tapping it shows no hint.
        assertFalse(blocked.getIsClickable());
        assertEquals(View.VISIBLE, blocked.getIvTileBaseDisable().getVisibility());
        blocked.performClick();
        assertTrue(game.hints.isEmpty());
        tile(game, 0, "6-1").performClick();
        assertEquals(1, game.hints.size());
        // 6-1 on the right closes both spinner sides, leaving ends 4 and 1. Their sum is 5, which
        // the hint shows as its points.
        assertEquals("5", game.hints.get(0).getTvPoint5().getText().toString());
        assertEquals(View.VISIBLE, game.hints.get(0).getTvPoint5().getVisibility());
        DominoTile played = tile(game, 0, "4-5");
        assertTrue(played.getIsClickable());
        assertEquals(View.VISIBLE, played.getIvTileHighlight().getVisibility());
        played.performClick();
        assertEquals(1, game.hints.size());
        // 4-5 fits only the 4, so its one hint is on the LEFT.
        assertEquals(Side.LEFT, game.hints.get(0).getPosDirection());
        AppRun.tap(game.hints.get(0));
        assertEquals(3, game.pieces.size());
        assertEquals(Arrays.asList("6-1", "2-3"), tiles(game.seats.get(0).getTilesList()));
        // After 4-5 the ends are 5 on the left and the open spinner's 6 + 6. That makes 17, not a
        // multiple of five, so no points.
        assertEquals(0, game.seats.get(0).getUserPoint());
        DominoTile placed = game.pieces.get(2).get(Side.LEFT).getMainTile();
        assertEquals(game.root, placed.getParent());
        // The laid tile, at its scaled size, lies wholly inside the board frame.
        assertTrue(placed.getX() >= game.getViewTopLeft()[0] && placed.getX() + game.scaledTileSize()[0] <= game.getViewBottomRight()[0]);
        assertTrue(placed.getY() >= game.getViewTopLeft()[1] && placed.getY() + game.scaledTileSize()[1] <= game.getViewBottomRight()[1]);
    }

    @Test
    public void computerSeatsDrawInDrawModeAndPassInBlockMode() {
        Playing_AllFive game = newGame(ResourceIds.drawModeButton, 2);
        awaitHuman(game);
        // 6-4 alone leaves ends 6 and 4, and seat 1's 1-2 fits neither. In draw mode it draws 0-0,
        // still blocked, then 6-3, which it plays on the right.
        board(game, "6-4:LEFT");
        hand(game, 1, "1-2");
        game.boneyard.clear();
        game.boneyard.add(game.makeTile("0-0", game.tileSizeForIndex(0)));
        game.boneyard.add(game.makeTile("6-3", game.tileSizeForIndex(0)));
        game.nextTurn(1);
        awaitHuman(game);
        assertTrue(game.boneyard.isEmpty());
        assertEquals(Arrays.asList("1-2", "0-0"), tiles(game.seats.get(1).getTilesList()));
        assertEquals("[RIGHT]6-3false", tiles(game.pieces).get(1));
        // In block mode the same blocked seat passes. The 5-5 stays in the boneyard, the seat
        // keeps its two tiles and passCount records the pass.
        game.gameType = TypeCodes.MODE_BLOCK;
        game.boneyard.add(game.makeTile("5-5", game.tileSizeForIndex(0)));
        game.nextTurn(1);
        awaitHuman(game);
        assertEquals(2, game.pieces.size());
        assertEquals(2, game.seats.get(1).getTilesList().size());
        assertEquals(1, game.passCount);
    }

    @Test
    public void allFivesScoresThePlayWithTheBadge() {
        Playing_AllFive game = newGame(ResourceIds.allFiveModeButton, 2);
        awaitHuman(game);
        // 6-1 on the right makes ends 4 and 1, scoring 5. The badge is the last view added to
        // root, and its second child holds the points.
        board(game, "6-6:LEFT 6-4:LEFT");
        hand(game, 0, "6-1", "2-3");
        game.nextTurn(0);
        tile(game, 0, "6-1").performClick();
        game.hints.get(0).performClick();
        assertEquals(5, game.seats.get(0).getUserPoint());
        assertEquals("5", game.seats.get(0).getUserPointView().getText().toString());
        View badge = game.root.getChildAt(game.root.getChildCount() - 1);
        assertEquals("5", ((TextView) ((FrameLayout) badge).getChildAt(1)).getText().toString());
    }

    @Test
    public void roundEndPaysTheWinningSideThenDealsAgain() {
        Playing_AllFive game = newGame(ResourceIds.blockModeButton, 2);
        awaitHuman(game);
        // Seat 0 goes out with 4-2 in block mode. Seat 1's 5-5 and 3-1 are 5 + 5 + 3 + 1 = 14
        // pips, paid to seat 0.
        board(game, "6-4:LEFT");
        hand(game, 0, "4-2");
        hand(game, 1, "5-5", "3-1");
        game.nextTurn(0);
        tile(game, 0, "4-2").performClick();
        AppRun.tap(game.hints.get(0));
        assertTrue(game.roundOver);
        assertEquals(14, game.seats.get(0).getUserPoint());
        assertEquals(0, game.seats.get(1).getUserPoint());
        assertTrue(AppRun.latestDialog() instanceof ScoreDialog);
        // Waits up to 30 s of looper time for the next deal to begin.
        for (int i = 0; i < 30 && game.roundNumber == 1; i++) AppRun.idle(1000);
        assertEquals(2, game.roundNumber);
        // After the new deal all 28 tiles are back, across the hands, the board and the boneyard.
        assertEquals(28, game.seats.get(0).getTilesList().size() + game.seats.get(1).getTilesList().size() + game.pieces.size() + game.boneyard.size());
    }

    @Test
    public void targetReachedEndsTheGameWithResultAndCounts() {
        long chips = GamePreferences.getChips();
        int played = GamePreferences.getGamesPlayed(), won = GamePreferences.getGamesWon(), allFive = GamePreferences.getAllFivePlayed();
        int achieved = GamePreferences.getIntByKey(Achievement.a_AllFiveGame.key);
        float level = GamePreferences.getLevel();
        Playing_AllFive game = newGame(ResourceIds.allFiveModeButton, 2);
        awaitHuman(game);
        // Seat 0 starts 5 short of the target, so the 5-point play below ends the game.
        game.seats.get(0).addUserPoint(game.targetPoint - 5);
        board(game, "6-6:LEFT 6-4:LEFT");
        hand(game, 0, "6-1", "2-3");
        game.nextTurn(0);
        tile(game, 0, "6-1").performClick();
        game.hints.get(0).performClick();
        for (int i = 0; i < 30 && !game.gameOver; i++) AppRun.idle(1000);
        assertTrue(game.gameOver);
        Dialog result = AppRun.latestDialog();
        assertTrue(result instanceof app.resources.ResultDialog);
        // The bet taken at the deal comes back doubled. Chips end one bet above their level before
        // the game, and Home's pending reward is the doubled bet.
        assertEquals(chips + game.betValue, GamePreferences.getChips());
        assertEquals(2 * game.betValue, HomeScreen.pendingReward);
        assertTrue(HomeScreen.resumeAdPending);
        assertEquals(played + 1, GamePreferences.getGamesPlayed());
        assertEquals(won + 1, GamePreferences.getGamesWon());
        assertEquals(allFive + 1, GamePreferences.getAllFivePlayed());
        assertEquals(achieved + 1, GamePreferences.getIntByKey(Achievement.a_AllFiveGame.key));
        assertTrue(GamePreferences.getLevel() > level);
        // A finished game leaves no saved game to resume.
        assertFalse(GamePreferences.hasSavedGame());
        AppRun.tap(result.findViewById(ViewResourceIds.okButton));
        assertTrue(game.isFinishing());
    }

    @Test
    public void leavingSavesAndResumeRestoresTheSameGame() {
        Playing_AllFive game = newGame(ResourceIds.drawModeButton, 2);
        awaitHuman(game);
        // A four-way spinner board and 15 points for seat 1 give the saved state more to check
        // than a fresh deal.
        board(game, "6-6:LEFT 6-4:LEFT 6-1:RIGHT 6-0:TOP");
        game.seats.get(1).addUserPoint(15);
        game.nextTurn(0);
        List<String> pieces = tiles(game.pieces), mine = tiles(game.seats.get(0).getTilesList()),
                theirs = tiles(game.seats.get(1).getTilesList()), boneyard = tiles(game.boneyard);
        AppRun.tap(game, R.id.game_back);
        assertTrue(game.isFinishing());
        assertTrue(GamePreferences.hasSavedGame());
        assertEquals(TypeCodes.MODE_DRAW.intValue(), GamePreferences.getGameType());
        // The block mode button is tapped, but the leftButton in the dialog that follows restores
        // the saved draw game instead.
        AppRun.tap(home, ResourceIds.blockModeButton);
        AppRun.tap(AppRun.latestDialog().findViewById(ResourceIds.leftButton));
        Playing_AllFive restored = (Playing_AllFive) AppRun.follow(home);
        assertEquals(TypeCodes.MODE_DRAW.intValue(), restored.gameType);
        assertEquals(pieces, tiles(restored.pieces));
        assertEquals(mine, tiles(restored.seats.get(0).getTilesList()));
        assertEquals(theirs, tiles(restored.seats.get(1).getTilesList()));
        assertEquals(boneyard, tiles(restored.boneyard));
        assertEquals(15, restored.seats.get(1).getUserPoint());
        assertEquals(Arrays.toString(game.openEnds()), Arrays.toString(restored.openEnds()));
        assertEquals(game.openSides(), restored.openSides());
        // The turn is restored as well as the tiles. Each hand tile is clickable exactly when it
        // has a legal side.
        assertEquals(0, restored.turnSeat);
        for (Object o : restored.seats.get(0).getTilesList())
            assertEquals(!restored.legalSides((DominoTile) o).isEmpty(), ((DominoTile) o).getIsClickable());
    }

    @Test
    public void chosenTileSkinIsTheOneTheTilesShow() {
        Playing_AllFive game = newGame(ResourceIds.blockModeButton, 2);
        AppRun.tap(game, R.id.game_tiles);
        Dialog skins = AppRun.latestDialog();
        RecyclerView list = skins.findViewById(ResourceIds.tileRecycler);
        int level = GamePreferences.getRewardLevel();
        // The third skin starts locked, so the first tap leaves the reward level as it was. Once
        // its flag is set and the list is rebound, the same tap selects level 3.
        AppRun.tap(list.getChildAt(2));
        assertEquals(level, GamePreferences.getRewardLevel());
        GamePreferences.setFlagBoolean("iv_demo_tile_3", true);
        list.getAdapter().notifyDataSetChanged();
        AppRun.idle(100);
        AppRun.tap(list.getChildAt(2));
        assertEquals(3, GamePreferences.getRewardLevel());
        AppRun.tap(skins.findViewById(ResourceIds.tileCloseButton));
        ImageView face = tile(game, 0, tiles(game.seats.get(0).getTilesList()).get(0)).getIvTileBase();
        // Both the human's tile faces and the other seat's tile backs use the chosen skin's
        // drawables.
        assertEquals(R.drawable.iv_tile_blank_v_3, shadowOf(face.getDrawable()).getCreatedFromResId());
        ImageView back = ((DominoTile) game.seats.get(1).getTilesList().get(0)).getIvTileBase();
        assertEquals(R.drawable.iv_blind_tile_3, shadowOf(back.getDrawable()).getCreatedFromResId());
    }

    // ---------------------------------------------------------------- the board as a user sees it

    @Test
    public void spinnerOpensTopAndBottomOnceLeftAndRightHoldATile() {
        Playing_AllFive game = newGame(ResourceIds.allFiveModeButton, 2);
        awaitHuman(game);
        board(game, "6-6:LEFT 6-1:RIGHT");
        hand(game, 0, "6-0", "2-3");
        game.nextTurn(0);
        tile(game, 0, "6-0").performClick();
        // The 6-6 spinner has only its right filled, so 6-0 fits only the left. Top and bottom
        // stay closed until both left and right hold a tile.
        assertEquals(1, game.hints.size());
        assertEquals(Side.LEFT, game.hints.get(0).getPosDirection());
    }

    @Test
    public void longRoundsLayEveryTileAgainstTheOneBeforeInsideTheFrame() {
        Playing_AllFive game = newGame(ResourceIds.blockModeButton, 4);
        awaitHuman(game);
        // The empty fault list shows every tile met the one before with matching halves, inside
        // the frame, with no overlap.
        assertEquals("[]", lay(game, LONG_ROUND).toString());
        assertEquals(22, game.pieces.size());
    }

    @Test
    public void handsLieOutsideTheBoardFrame() {
        Playing_AllFive game = newGame(ResourceIds.blockModeButton, 4);
        // Every hand tile in every seat stays clear of the board frame.
        for (int seat = 0; seat < 4; seat++)
            for (Object tile : game.seats.get(seat).getTilesList()) assertFalse(overlap(box((View) tile), frame(game)));
    }

    @Test
    public void aHandDrawnPastTheScreenWidthLiesOnItAndItsLastTileTakesATouch() {
        Playing_AllFive game = newGame(ResourceIds.drawModeButton, 2);
        awaitHuman(game);
        // Drawing the whole boneyard makes the human hand longer than the screen, yet each tile
        // must still fit on root.
        int human = Playing_AllFive.humanSeat;
        while (!game.boneyard.isEmpty()) game.drawTile(human);
        List<?> hand = game.seats.get(human).getTilesList();
        for (Object tile : hand) assertTrue(new RectF(0, 0, game.root.getWidth(), game.root.getHeight()).contains(box((View) tile)));
        DominoTile last = (DominoTile) hand.get(hand.size() - 1);
        // A double of the last tile's top number as the only board tile makes that tile playable.
        board(game, last.getTopNum() + "-" + last.getTopNum() + ":LEFT");
        game.nextTurn(human);
        AppRun.idle(100);
        int[] root = new int[2];
        game.root.getLocationInWindow(root);
        // Sends a real touch at the last tile's centre in window coordinates, so view hit-testing
        // decides which tile answers.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            game.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, root[0] + box(last).centerX(), root[1] + box(last).centerY(), 0));
        AppRun.idle(100);
        // The hint shows the touched tile: a pair of pips is known by its sum and product.
        DominoTile shown = game.hints.get(0).getTile();
        assertEquals(last.getTopNum() + last.getBottomNum(), shown.getTopNum() + shown.getBottomNum());
        assertEquals(last.getTopNum() * last.getBottomNum(), shown.getTopNum() * shown.getBottomNum());
    }

    @Test
    public void hintLiesBesideTheOuterTileOfATurnedRun() {
        Playing_AllFive game = newGame(ResourceIds.blockModeButton, 4);
        awaitHuman(game);
        // Lays LONG_ROUND up to, but not including, the 4-5 play, then gives that tile to seat 0.
        lay(game, LONG_ROUND.substring(0, LONG_ROUND.indexOf(" 4-5:TOP")));
        hand(game, 0, "4-5");
        game.nextTurn(0);
        tile(game, 0, "4-5").performClick();
        TileView hint = game.hints.get(game.hints.size() - 1);
        assertEquals(Side.TOP, hint.getPosDirection());
        List<TileData> top = game.tilesOn(Side.TOP);
        // The last TOP hint must touch the outermost TOP tile, stay inside the frame and overlap
        // no laid piece.
        assertTrue(touch(box(hint), box(top.get(top.size() - 1).getMainTile())));
        assertTrue(frame(game).contains(box(hint)));
        for (HashMap<Side, TileData> piece : game.pieces) assertFalse(overlap(box(hint), box(piece.values().iterator().next().getMainTile())));
    }

    @Test
    public void roundScoreShowsTheLeftoverTilesOverItsPanelAndItsLabelWhole() {
        Playing_AllFive game = newGame(ResourceIds.blockModeButton, 4);
        // Clears the queued computer moves, so endRound(-1) ends the round on the dealt hands with
        // nobody out.
        game.handler.removeCallbacksAndMessages(null);
        game.endRound(-1);
        Dialog score = AppRun.latestDialog();
        AppRun.idle(600);
        for (int seat = 0; seat < 4; seat++)
            for (Object tile : game.seats.get(seat).getTilesList()) assertEquals(score.getWindow().getDecorView(), ((View) tile).getRootView());
        View label = score.findViewById(R.id.leftPanel), panel = (View) label.getParent();
        // The leftPanel label lies within its parent's padding, so none of it is cut off.
        assertTrue(label.getLeft() >= panel.getPaddingLeft() && label.getRight() <= panel.getWidth() - panel.getPaddingRight());
    }

    @Test
    public void fourSeatResultShowsEveryPlayerCard() {
        Playing_AllFive game = newGame(ResourceIds.blockModeButton, 4);
        game.seats.get(0).addUserPoint(game.targetPoint);
        game.endGame();
        Dialog result = AppRun.latestDialog();
        AppRun.idle(100);
        for (int card : new int[]{ViewResourceIds.playerFrame1, ViewResourceIds.playerFrame2, ViewResourceIds.playerFrame3, ViewResourceIds.playerFrame4}) {
            View frame = result.findViewById(card);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(frame.getGlobalVisibleRect(shown));
            // The card is fully shown: the visible rect's area equals the card's whole area.
            assertEquals(frame.getWidth() * frame.getHeight(), shown.width() * shown.height());
        }
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void crowdedBoardShrinksAndTurnsAtTheEdgesInsideTheFrame() {
        Playing_AllFive game = game(TypeCodes.MODE_BLOCK, 4);
        AppRun.idle(100);
        // From the 3-3 spinner, ten tiles run left and eight right. That is too many for full
        // size, so the board must shrink and the left run must turn at the edge.
        board(game, "3-3:LEFT 3-0:LEFT 0-0:LEFT 0-1:LEFT 1-1:LEFT 1-2:LEFT 2-2:LEFT 2-4:LEFT 4-4:LEFT 4-5:LEFT 5-5:LEFT"
                + " 3-6:RIGHT 6-6:RIGHT 6-1:RIGHT 1-4:RIGHT 4-6:RIGHT 6-5:RIGHT 5-2:RIGHT 2-6:RIGHT");
        assertTrue(game.tileScale < 1f);
        float lowest = Float.MAX_VALUE;
        for (HashMap<Side, TileData> piece : game.pieces) {
            DominoTile tile = piece.values().iterator().next().getMainTile();
            // The centre uses the unscaled tileSize, because the scale acts about the view's
            // centre.
            float x = tile.getX() + game.tileSize()[0] / 2f, y = tile.getY() + game.tileSize()[1] / 2f;
            assertTrue(x > game.getViewTopLeft()[0] && x < game.getViewBottomRight()[0]);
            assertTrue(y > game.getViewTopLeft()[1] && y < game.getViewBottomRight()[1]);
            assertEquals(game.tileScale, tile.getScaleX(), 0.001f);
            // lowest is the smallest y among left-run tiles. It is less than the start tile's y,
            // so the left run turned upward.
            if (piece.containsKey(Side.LEFT)) lowest = Math.min(lowest, tile.getY());
        }
        assertTrue(lowest < game.start().getMainTile().getY());
    }

    @Test
    public void legalEndsAndTheSpinner() {
        Playing_AllFive game = game(TypeCodes.MODE_BLOCK, 4);
        game.pieces.clear();
        // An empty board accepts any tile, on the LEFT only.
        assertEquals(Arrays.asList(Side.LEFT), game.legalSides(game.makeTile("1-2", game.tileSize())));
        board(game, "6-4:LEFT");
        assertEquals(Arrays.asList(Side.LEFT), game.legalSides(game.makeTile("4-1", game.tileSize())));
        assertTrue(game.legalSides(game.makeTile("1-2", game.tileSize())).isEmpty());
        board(game, "6-6:LEFT 6-4:LEFT");
        // The spinner has only its left filled, so 6-3 can go only on the right. Top and bottom
        // are still closed.
        assertEquals(Arrays.asList(Side.RIGHT), game.legalSides(game.makeTile("6-3", game.tileSize())));
        board(game, "6-6:LEFT 6-4:LEFT 6-1:RIGHT 4-2:LEFT");
        assertEquals(Arrays.asList(Side.LEFT, Side.RIGHT, Side.TOP, Side.BOTTOM), game.openSides());
        // The four open ends are 2 from 4-2, 1 from 6-1 and the spinner's 6 twice, now open at top
        // and bottom. So 6-3 fits top or bottom, and 2-1 fits left or right.
        assertEquals("[2, 6, 1, 6]", Arrays.toString(game.openEnds()));
        assertEquals(Arrays.asList(Side.TOP, Side.BOTTOM), game.legalSides(game.makeTile("6-3", game.tileSize())));
        assertEquals(Arrays.asList(Side.LEFT, Side.RIGHT), game.legalSides(game.makeTile("2-1", game.tileSize())));
    }

    @Test
    public void allFivesPointsCountOnlyMultiplesOfFiveInAllFiveMode() {
        Playing_AllFive game = game(TypeCodes.MODE_ALL_FIVE, 2);
        board(game, "5-5:LEFT");
        // A lone 5-5 spinner counts both halves, giving 10. With 5-0 on its left the ends are 0
        // plus the open spinner's 5 + 5, again 10.
        assertEquals(10, game.fivePoints());
        board(game, "5-5:LEFT 5-0:LEFT");
        assertEquals(10, game.fivePoints());
        board(game, "6-6:LEFT 6-4:LEFT 6-1:RIGHT 6-0:TOP");
        // Ends 4, 1 and 0, with the spinner closed on the left and right, make 5. Adding 6-5 at
        // the bottom makes 10.
        assertEquals(5, game.fivePoints());
        board(game, "6-6:LEFT 6-4:LEFT 6-1:RIGHT 6-0:TOP 6-5:BOTTOM");
        assertEquals(10, game.fivePoints());
        board(game, "6-4:LEFT 4-4:LEFT");
        // A double at an end counts both halves: 6 + 4 + 4 = 14, which is not a multiple of five,
        // so 0 points.
        assertEquals(14, game.endsSum());
        assertEquals(0, game.fivePoints());
        board(game, "6-6:LEFT 6-4:LEFT 6-1:RIGHT 6-0:TOP");
        game.gameType = TypeCodes.MODE_DRAW;
        // Outside all-fives mode the same 5-point board scores nothing.
        assertEquals(0, game.fivePoints());
    }

    @Test
    public void roundPointsGoToTheSideThatWentOutOrHoldsFewerPips() {
        Playing_AllFive game = game(TypeCodes.MODE_BLOCK, 4);
        hand(game, 0, "6-6");
        hand(game, 1, "1-0");
        hand(game, 2, "2-2");
        hand(game, 3, "3-0");
        // With nobody out, seats 1 and 3 hold 1 + 3 = 4 pips against 16 for seats 0 and 2. The
        // round points go to seat 1, and seat 0 gets none.
        game.endRound(-1);
        assertEquals(12, game.seats.get(1).getUserPoint());
        assertEquals(0, game.seats.get(0).getUserPoint());
        // Reopens the round so the second endRound call runs on the same game. There, seat 2 goes
        // out with an empty hand and the points go to seat 0.
        game.roundOver = false;
        hand(game, 2);
        game.endRound(2);
        assertEquals(8, game.seats.get(0).getUserPoint());
    }

    @Test
    public void leavingWhileTheRoundScoreShowsResumesAtTheNextRound() {
        Playing_AllFive game = game(TypeCodes.MODE_BLOCK, 2);
        board(game, "6-4:LEFT");
        hand(game, 0);
        hand(game, 1, "5-5");
        game.endRound(0);
        // Back is pressed while the round score shows. An activity built with no extras then
        // restores the saved game at round 2, with seat 0 holding the 10 pips of 5-5 and seat 1
        // holding a fresh hand.
        game.onBackPressed();
        Playing_AllFive restored = Robolectric.buildActivity(Playing_AllFive.class).setup().get();
        assertEquals(2, restored.roundNumber);
        assertEquals(10, restored.seats.get(0).getUserPoint());
        assertEquals(Playing_AllFive.TILES_PER_HAND, restored.seats.get(1).getTilesList().size());
    }

    @Test
    public void targetReachedByTheOtherSideIsALoss() {
        long chips = GamePreferences.getChips();
        int won = GamePreferences.getGamesWon(), block = GamePreferences.getBlockPlayed();
        Playing_AllFive game = game(TypeCodes.MODE_BLOCK, 2);
        game.seats.get(1).addUserPoint(game.targetPoint);
        game.endGame();
        // A loss takes the 100 bet with nothing returned, so the pending reward is -100. The won
        // count stays and the block count rises by one.
        assertEquals(chips - 100, GamePreferences.getChips());
        assertEquals(-100, HomeScreen.pendingReward);
        assertEquals(won, GamePreferences.getGamesWon());
        assertEquals(block + 1, GamePreferences.getBlockPlayed());
        assertTrue(AppRun.latestDialog() instanceof app.resources.ResultDialog);
    }
}
