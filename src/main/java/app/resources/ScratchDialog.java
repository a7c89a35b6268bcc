/*
 * Runs a full-screen scratch-card mini-game dialog in which twelve ScratchImageView cards each
 * hide one of four coin values, with every value on exactly three cards. Revealing three cards of
 * the same value pays that value into the coin balance. The constructor and playAgain draw the
 * values, sort them, pair each with an icon by rank and shuffle the entries into card order.
 * layoutViews then sizes the views, paints the hidden coins through drawHiddenCoins and attaches
 * one listener per card, whose callbacks charge a diamond, check for a triple and run the payout
 * and animations. The static shuffledEntries, iconEntries and matchedCards are shared across
 * instances, and animators holds the looping wobble sets so cancelAnimators can stop them before
 * dismissal.
 */
package app.resources;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.animation.ScoreTextPopup;
import app.animation.ScoreTextSlide;

import interpolator.CoinInterpolator;

import com.brasanex.dominoes.SuperStore;

import dialogs.CutoutHelper;
import dialogs.RowAnimator;

import queue.AnimationQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.game.Achievement;
import app.game.GameListener;
import app.game.GameUtils;
import app.game.Quest;
import app.game.SoundManager;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.ScratchImageView;
import utility.TextViewOutline;

/**
 * Acts as its own click listener for the close icon, play button and close button, which onClick
 * tells apart by view id.
 */
public class ScratchDialog extends Dialog implements View.OnClickListener {
    /**
     * The twelve coin ImageViews; layoutViews sizes them and clears their image, and nothing else
     * here gives them one.
     */
    ImageView[] coinImages;
    /**
     * Candidate prizes, rebuilt each round as 10000 up to 45000 in steps of 5000, which is eight
     * values; each picked value is removed, so the four chosen prizes are distinct.
     */
    public ArrayList prizePool;
    /**
     * Filled only by the constructor: iconResIds[i] is added three times for i from 0 to 3, so
     * slot n holds the icon for sorted rank n / 3.
     */
    public ArrayList iconPool;
    /**
     * Twelve values, each chosen prize three times, sorted ascending before being keyed by card
     * slot.
     */
    ArrayList winningValues;
    /**
     * Slot keys 0 to 11 used by valueByIndex and iconByIndex.
     */
    ArrayList cardIndices;
    /**
     * Slot to value; LinkedHashMap keeps insertion order, so before shuffling the entries run in
     * ascending value order.
     */
    Map valueByIndex;
    /**
     * Slot to icon resource, in the same slot order as valueByIndex.
     */
    Map iconByIndex;
    /**
     * Scaled card size kept statically and applied to every card by layoutViews.
     */
    public static int cardWidth;
    public static int cardHeight;
    /**
     * Cards in layout order sc_1 to sc_12; the card at position i shows the entry
     * shuffledEntries.get(i).
     */
    ArrayList cards;
    /**
     * Values of the cards fully revealed this round, in reveal order; hasTripleMatch counts
     * duplicates in it.
     */
    ArrayList revealedValues;

    /**
     * Value entries in shuffled order: entry i belongs to card i, while its key still names the
     * sorted slot used to find its icon in iconEntries.
     */
    public static List shuffledEntries;
    /**
     * Icon entries in slot order 0 to 11 and never shuffled, so get(key) returns the icon of the
     * slot a value entry came from.
     */
    public static List iconEntries;
    /**
     * Set to the text "null" by the constructor and by playAgain.
     */
    public static String selectedCardId = "null";
    /**
     * onScratchStart resolves this name as a view id and fully reveals that view when it is a card
     * other than the one being scratched.
     */
    public static String activeCardId = "null";
    /**
     * Marks that this round's one-diamond charge has been taken; it is set on the first onProgress
     * call and cleared by playAgain.
     */
    boolean rewardClaimed;
    /**
     * elapsedRealtime of the last accepted click; onClick ignores clicks that come within
     * clickIntervalMs of it.
     */
    public long lastClickTime = 0;
    public final long clickIntervalMs = 1000;

    /**
     * Holds the looping wobble sets started by startWobble; cancelAnimators cancels each one and
     * swaps in an empty list.
     */
    ArrayList animators; // 애니메이션 리스트
    Activity activity;
    /**
     * Posts the delayed fade-in of the result layout after a win; it is recreated by the
     * constructor and by every playAgain.
     */
    public AnimationQueue gameHandler;
    /**
     * One icon per prize rank after sorting: index 0 marks the smallest chosen value and index 3
     * the largest.
     */
    int[] iconResIds = {IconResourceIds.scratchPrizeIcon1, IconResourceIds.scratchPrizeIcon2, IconResourceIds.scratchPrizeIcon3, IconResourceIds.scratchPrizeIcon4};

    /**
     * Cards whose value completed a triple; hasTripleMatch fills it and drawRevealedCoins and
     * startWobble consume it.
     */
    public static ArrayList matchedCards;
    /**
     * 0 while the round is open and 1 after the payout, so a second triple in the same round pays
     * nothing.
     */
    int revealStage = 0;
    /**
     * Builds the view, draws the first round and shows the dialog at once, unless the activity is
     * finishing or the dialog is already showing.
     */
    public ScratchDialog(Activity activity) {
        super(activity, StyleIds.MyDialogTheme);
        this.revealedValues = new ArrayList();
        this.cards = new ArrayList();
        this.animators = new ArrayList();
        this.prizePool = new ArrayList();
        this.iconPool = new ArrayList();
        this.winningValues = new ArrayList();
        this.cardIndices = new ArrayList();
        this.valueByIndex = new LinkedHashMap();
        this.iconByIndex = new LinkedHashMap();
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.play_scratch);
        // The back key does not close the dialog; only the close icon and close button do.
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = StyleIds.DefaultPopupAnimation;
        this.activity = activity;
        hideSystemUi();

        selectedCardId = "null";
        activeCardId = "null";
        // Card height and width are scaled once here, then applied to every card by layoutViews.
        cardHeight = GameUtils.scaleSize(150);
        cardWidth = GameUtils.scaleSize(182);

        // 스크래치 카드 12개
        int scratchCardCount = 12;
        cards = new ArrayList<>();
        for (int i = 0; i < scratchCardCount; i++) {
            // Cards are found by the id names sc_1 to sc_12, and each gets its id name as its tag;
            // reset and zero rotation clear any earlier state.
            cards.add((ScratchImageView) findViewById(activity.getResources().getIdentifier("sc_" + (i + 1), "id", activity.getPackageName())));
            ((ScratchImageView) cards.get(i)).reset();
            ((ScratchImageView) cards.get(i)).setTag("sc_" + (i + 1));
            ((ScratchImageView) cards.get(i)).setRotation(0);
        }

        // The result area stays hidden until the delayed runnable that follows a win.
        findViewById(resourceId.scratchResultLayout).setVisibility(View.INVISIBLE);

        GameUtils.setEnabledRecursive(findViewById(resourceId.scratchDialogRoot), true);

        gameHandler = new AnimationQueue(activity, "GameHandler");

        for (int i = 0; i < scratchCardCount; i++) {
            // Slots 0 to 11, one for each card.
            cardIndices.add(Integer.valueOf(i));
        }

        final int minCoin = 10000;
        final int maxCoin = 50000;
        final int idxStep = 5000;

        // 보상 풀
        for (int j = minCoin; j < maxCoin; j += idxStep) {
            this.prizePool.add(j);
        }

        // 보상값 4개를 골라 각각 3장의 카드에 배정한다.
        final int winTotal = 3;
        // Four passes, each picking a random remaining prize, adding it three times with
        // iconResIds[i] and removing it from the pool, so the pool shrinks from 8 to 4 and no
        // value repeats across groups.
        for (int i = 0; i < 4; i++) {
            int randomPrizeIndex = new Random().nextInt(this.prizePool.size());
            for (int k = 0; k < winTotal; k++) {
                // The same boxed Integer from prizePool is added three times, so the three entries
                // of a group share one object.
                this.winningValues.add((Integer)this.prizePool.get(randomPrizeIndex));
                // 보상과 매칭되는 이미지
                this.iconPool.add(Integer.valueOf(this.iconResIds[i]));
            }
            // 보상값 제거
            this.prizePool.remove(randomPrizeIndex);
        }

        // Sorting reorders the values but not iconPool, so icons are tied to value rank, not pick
        // order. Example: picks 30000, 10000, 45000 and 20000 sort to three each of 10000, 20000,
        // 30000 and 45000; slots 0 to 2 hold iconResIds[0], so 10000 gets the first icon.
        Collections.sort(this.winningValues);

        for (int i = 0; i < this.winningValues.size(); i++) {
            // Slot i receives the i-th sorted value and the i-th icon, which pairs each value with
            // the icon of its rank.
            this.valueByIndex.put((Integer) this.cardIndices.get(i), (Integer) this.winningValues.get(i));
            this.iconByIndex.put((Integer) this.cardIndices.get(i), (Integer) this.iconPool.get(i));
        }
        // A fresh list, so cards matched in an earlier round are not wobbled again.
        matchedCards = new ArrayList();
        // Only the value entries are shuffled; iconEntries keeps slot order, so the drawing code
        // can find an icon by an entry's key.
        this.shuffledEntries = new LinkedList(this.valueByIndex.entrySet());
        this.iconEntries = new LinkedList(this.iconByIndex.entrySet());
        // Shuffling spreads each group of three across random card positions.
        Collections.shuffle(this.shuffledEntries);

        // Has to follow the shuffle, because it paints the hidden coins from shuffledEntries and
        // attaches the listeners that read it.
        layoutViews();
        bindButtons();
        if (!this.activity.isFinishing() && !isShowing()) {
            // show() runs between setting and clearing window flag 8, and the activity's system UI
            // visibility is copied to the dialog's decor view while it is showing.
            getWindow().setFlags(8, 8);
            show();
            getWindow().getDecorView().setSystemUiVisibility(this.activity.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(8);
        }
    }

    /**
     * 가림막(Mask) 모두 벗겨 낸다.
     */
    private void resetCards() {
        // Runs after a win so that all remaining values become visible.
        for (int i = 0; i < this.cards.size(); i++) {
            ((ScratchImageView) this.cards.get(i)).revealAll();
        }
    }

    /**
     * 세 개의 값이 동일한지 체크한다.
     * 맞으면 matchedCards에 해당 값의 카드가 담긴다.
     * @return 세 개 이상 일치하면 true
     */
    private boolean hasTripleMatch() {
        if (GameUtils.debugLogging) GameUtils.logDebug("TAG", "onRevealPercentChangedListener: 2 " + this.revealedValues.toString());

        // Checks every revealed value; Collections.frequency compares with equals, so any value
        // counted three or more times qualifies.
        for (int sel = 0; sel < this.revealedValues.size(); sel++) {
            if (Collections.frequency(this.revealedValues, this.revealedValues.get(sel)) >= 3) {
                for (int k = 0; k < this.shuffledEntries.size(); k++) {
                    // The == test compares object identity; it finds the group because its three
                    // entries share the same Integer object that revealedValues holds. Since entry
                    // k belongs to card k, this collects that group's cards.
                    if (this.revealedValues.get(sel) == ((Map.Entry) this.shuffledEntries.get(k)).getValue()) {
                        matchedCards.add((ScratchImageView) this.cards.get(k));
                    }
                }
                // Stops at the first qualifying value, so one call adds at most one group.
                return true;
            }
        }

        return false;
    }

    /**
     * Starts a new round when at least one diamond remains; the diamond is charged later, on the
     * first scratch, by onProgress. With none left it opens the store on its diamond tab and
     * dismisses the dialog.
     */
    private void playAgain() {
        if (GamePreferences.getDiamonds() >= 1) {//횟수가 있을때 리셋
            this.revealStage = 0;
            this.revealedValues = new ArrayList();
            // Cancelling before the cards are reset stops the wobble loops, and their end handler
            // puts each card's rotation back to 0.
            cancelAnimators();
            this.animators = new ArrayList();

            selectedCardId = "null";
            activeCardId = "null";

            // Clears the previous round's entries, matches, values and pool; iconPool, iconByIndex
            // and iconEntries are kept.
            this.shuffledEntries.clear();
            matchedCards.clear();
            this.valueByIndex.clear();
            this.prizePool.clear();
            this.winningValues.clear();
            this.cardIndices.clear();

            findViewById(resourceId.scratchResultLayout).setVisibility(View.INVISIBLE);

            GameUtils.setEnabledRecursive(findViewById(resourceId.scratchDialogRoot), true);

            // A new queue for this round's delayed result reveal.
            gameHandler = new AnimationQueue(activity, "GameHandler");

            // 스크래치 카드 12개
            int scratchCardCount = 12;
            for (int i = 0; i < scratchCardCount; i++) {
                cardIndices.add(Integer.valueOf(i));
            }

            // Refreshes the coin and diamond labels in the activity before the new round starts.
            updateScores();

            final int minCoin = 10000;
            final int maxCoin = 50000;
            final int idxStep = 5000;

            // 보상 풀
            for (int j = minCoin; j < maxCoin; j += idxStep) {
                this.prizePool.add(j);
            }

            if (GameUtils.debugLogging) GameUtils.logDebug("TAG", "PerformClickOfPlay_Scratch: " + this.prizePool);

            // Restores each card's tag, cover and rotation, because resetCards revealed all of
            // them after the last win.
            for (int i = 0; i < cards.size(); i++) {
                ((ScratchImageView) this.cards.get(i)).setTag("sc_" + (i + 1));
                ((ScratchImageView) this.cards.get(i)).reset();
                ((ScratchImageView) this.cards.get(i)).setRotation(0);
            }

            // 보상값 4개를 골라 각각 3장의 카드에 배정한다.
            final int winTotal = 3;
            // Same draw as in the constructor but without adding icons; the icons kept from the
            // constructor still match, because values are sorted again and the icons follow rank.
            for (int i = 0; i < 4; i++) {
                int randomPrizeIndex = new Random().nextInt(this.prizePool.size());
                for (int k = 0; k < winTotal; k++) {
                    this.winningValues.add((Integer)this.prizePool.get(randomPrizeIndex));
                }
                // 보상값 제거
                this.prizePool.remove(randomPrizeIndex);
            }

            Collections.sort(this.winningValues);

            for (int i = 0; i < this.winningValues.size(); i++) {
                this.valueByIndex.put((Integer) this.cardIndices.get(i), (Integer) this.winningValues.get(i));
            }

            // Rebuilt and reshuffled in the same order as in the constructor.
            matchedCards = new ArrayList();
            this.shuffledEntries = new LinkedList(this.valueByIndex.entrySet());
            Collections.shuffle(this.shuffledEntries);

            // Repaints the hidden coins from the new shuffledEntries and attaches the card
            // listeners again.
            layoutViews();

            // 설정
            revealStage = 0;
            // Lets the next onProgress call take this round's diamond.
            rewardClaimed = false;
        } else {
            // 남은 횟수가 없으면 상점으로 이동한다.
            Intent intent = new Intent(activity, SuperStore.class);
            // Extras tell SuperStore that it was not opened from play and which tab to show.
            intent.putExtra("IsFromPlaying", false);
            intent.putExtra("IsCoinStore", SuperStore.DIAMOND_TAB);
            activity.startActivity(intent);
            // Dismisses only a dialog that is still showing on a live activity.
            if (!this.activity.isFinishing() && isShowing()) {
                dismiss();
            }
        }
    }

    /**
     * Adds 1 to the mini-game quest counter and to the achievement counter, and collects the title
     * and icon of each one for which addToIntKey returned true.
     */
    private void showMiniGameDialog() {
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Integer> iconList = new ArrayList<>();

        {
            Quest quest = Quest.q_PlayMiniGame;
            if (GamePreferences.addToIntKey(quest.key, 1)) {
                titleList.add(quest.getTitle(activity));
                iconList.add(quest.getIcon());
            }
        }
        {
            Achievement achievement = Achievement.a_PlayMiniGame;
            if (GamePreferences.addToIntKey(achievement.key, 1)) {
                titleList.add(achievement.getTitle(activity));
                iconList.add(achievement.getIcon());
            }
        }

        // Hands the collected rows to RowAnimator along with this dialog's window; the lists can
        // be empty when neither counter returned true.
        new RowAnimator(activity, getWindow(), titleList, iconList, null);
    }

    /**
     * Binds the three controls that onClick handles.
     */
    private void bindButtons() {
        findViewById(resourceId.scratchCloseIcon).setOnClickListener(this);
        findViewById(resourceId.scratchPlayButton).setOnClickListener(this);
        findViewById(resourceId.scratchCloseButton).setOnClickListener(this);
    }

    /**
     * 스코어 정보를 업데이트 한다.
     */
    private void updateScores() {
        ((TextView) this.activity.findViewById(resourceId.textView_spin_coins_count)).setText(GameUtils.formatNumberSmart(GamePreferences.getLongCoins(), false));
        ((TextView) this.activity.findViewById(resourceId.textView_coins_count_scratch)).setText(GameUtils.formatNumberSmart(GamePreferences.getDiamonds(), false));
    }

    /**
     * Casting each view's layout params assumes the parent type: FrameLayout params for views
     * inside a FrameLayout and LinearLayout params for views inside a LinearLayout; a mismatch
     * throws ClassCastException.
     */
    private void layoutViews() {
        // Every size goes through GameUtils.scaleSize, so the 680 by 966 panel keeps its
        // proportions on any screen.
        ViewGroup.LayoutParams containerParams = findViewById(resourceId.scratchPanel).getLayoutParams();
        containerParams.width = GameUtils.scaleSize(680);
        containerParams.height = GameUtils.scaleSize(966);

        FrameLayout.LayoutParams containerFrame = (FrameLayout.LayoutParams) containerParams;
        containerFrame.setMargins(GameUtils.scaleSize(20), GameUtils.scaleSize(20), GameUtils.scaleSize(20), GameUtils.scaleSize(20));

        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) findViewById(resourceId.scratchTitle).getLayoutParams();
        titleParams.topMargin = GameUtils.scaleSize(12);
        titleParams.height = GameUtils.scaleSize(66);

        GameUtils.styleText(34, (TextView) findViewById(resourceId.scratchTitle));
        ((MyTitleTextView) findViewById(resourceId.scratchTitle)).setOutlineSize(GameUtils.scaleSize(3));

        FrameLayout.LayoutParams gridFrame = (FrameLayout.LayoutParams) findViewById(resourceId.scratchGrid).getLayoutParams();
        gridFrame.setMargins(GameUtils.scaleSize(50), GameUtils.scaleSize(100), GameUtils.scaleSize(50), GameUtils.scaleSize(40));

        LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) findViewById(resourceId.scratchStatusBar).getLayoutParams();
        statusParams.width = GameUtils.scaleSize(588);
        statusParams.height = GameUtils.scaleSize(108);
        statusParams.bottomMargin = GameUtils.scaleSize(10);
        LinearLayout.LayoutParams coinContainerParams = (LinearLayout.LayoutParams) findViewById(resourceId.scratchCoinBox).getLayoutParams();
        coinContainerParams.width = GameUtils.scaleSize(160);
        coinContainerParams.height = GameUtils.scaleSize(104);

        GameUtils.styleText(30, (TextView) findViewById(resourceId.scratchStatusText));
        ((TextViewOutline) findViewById(resourceId.scratchStatusText)).setOutlineSize(GameUtils.scaleSize(2));
        GameUtils.styleText(30, (TextView) findViewById(resourceId.scratchStatusValue));
        ((TextViewOutline) findViewById(resourceId.scratchStatusValue)).setOutlineSize(GameUtils.scaleSize(2));

        LinearLayout.LayoutParams delayContainerParams = (LinearLayout.LayoutParams) findViewById(resourceId.scratchStatusIcon).getLayoutParams();
        delayContainerParams.width = GameUtils.scaleSize(30);
        delayContainerParams.height = GameUtils.scaleSize(30);
        delayContainerParams.leftMargin = GameUtils.scaleSize(6);
        delayContainerParams.rightMargin = GameUtils.scaleSize(6);
        delayContainerParams.topMargin = GameUtils.scaleSize(2);

        GameUtils.styleText(30, (TextView) findViewById(resourceId.scratchStatusCount));
        ((TextViewOutline) findViewById(resourceId.scratchStatusCount)).setOutlineSize(GameUtils.scaleSize(2));

        ScratchImageView scratch1 = (ScratchImageView) findViewById(resourceId.scratchCard1);
        ScratchImageView scratch2 = (ScratchImageView) findViewById(resourceId.scratchCard2);
        ScratchImageView scratch3 = (ScratchImageView) findViewById(resourceId.scratchCard3);
        ScratchImageView scratch4 = (ScratchImageView) findViewById(resourceId.scratchCard4);
        ScratchImageView scratch5 = (ScratchImageView) findViewById(resourceId.scratchCard5);
        ScratchImageView scratch6 = (ScratchImageView) findViewById(resourceId.scratchCard6);
        ScratchImageView scratch7 = (ScratchImageView) findViewById(resourceId.scratchCard7);
        ScratchImageView scratch8 = (ScratchImageView) findViewById(resourceId.scratchCard8);
        ScratchImageView scratch9 = (ScratchImageView) findViewById(resourceId.scratchCard9);
        ScratchImageView scratch10 = (ScratchImageView) findViewById(resourceId.scratchCard10);
        ScratchImageView scratch11 = (ScratchImageView) findViewById(resourceId.scratchCard11);
        ScratchImageView scratch12 = (ScratchImageView) findViewById(resourceId.scratchCard12);

        ScratchImageView[] imgs = {scratch1, scratch2, scratch3, scratch4, scratch5, scratch6, scratch7, scratch8, scratch9, scratch10, scratch11, scratch12};
        for (int i = 0; i < imgs.length; i++) {
            ViewGroup.LayoutParams cardParams = imgs[i].getLayoutParams();
            cardParams.height = cardHeight;
            cardParams.width = cardWidth;
            // setSize passes the same width and height to the ScratchImageView.
            imgs[i].setSize(cardWidth, cardHeight);
        }

        coinImages = new ImageView[]{
                findViewById(resourceId.scratchCoinImage1),
                findViewById(resourceId.scratchCoinImage2),
                findViewById(resourceId.scratchCoinImage3),
                findViewById(resourceId.scratchCoinImage4),
                findViewById(resourceId.scratchCoinImage5),
                findViewById(resourceId.scratchCoinImage6),
                findViewById(resourceId.scratchCoinImage7),
                findViewById(resourceId.scratchCoinImage8),
                findViewById(resourceId.scratchCoinImage9),
                findViewById(resourceId.scratchCoinImage10),
                findViewById(resourceId.scratchCoinImage11),
                findViewById(resourceId.scratchCoinImage12)
        };

        for (int i = 0; i < coinImages.length; i++) {
            FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) coinImages[i].getLayoutParams();
            imgParams.height = GameUtils.scaleSize(60);
            imgParams.width = GameUtils.scaleSize(60);
            imgParams.bottomMargin = GameUtils.scaleSize(32);
            // Resource 0 clears any image left from an earlier round.
            coinImages[i].setImageResource(0);
        }

        LinearLayout.LayoutParams takeContainerParams = (LinearLayout.LayoutParams) findViewById(resourceId.scratchButtonBox).getLayoutParams();
        takeContainerParams.width = GameUtils.scaleSize(380);
        takeContainerParams.height = GameUtils.scaleSize(64);
        takeContainerParams.bottomMargin = GameUtils.scaleSize(60);

        LinearLayout.LayoutParams takeButtonParams = (LinearLayout.LayoutParams) findViewById(resourceId.scratchPlayButton).getLayoutParams();
        takeButtonParams.width = GameUtils.scaleSize(280);
        takeButtonParams.height = GameUtils.scaleSize(118);
        takeButtonParams.bottomMargin = GameUtils.scaleSize(6);
        findViewById(resourceId.scratchPlayText).setPadding(0, 0, 0, GameUtils.scaleSize(4));
        GameUtils.styleText(36, (TextView) findViewById(resourceId.scratchPlayText));
        ((TextViewOutline) findViewById(resourceId.scratchPlayText)).setOutlineSize(GameUtils.scaleSize(2));

        LinearLayout.LayoutParams takeCoinIconParams = (LinearLayout.LayoutParams) findViewById(resourceId.scratchPlayIcon).getLayoutParams();
        takeCoinIconParams.width = GameUtils.scaleSize(46);
        takeCoinIconParams.height = GameUtils.scaleSize(40);
        takeCoinIconParams.leftMargin = GameUtils.scaleSize(6);

        GameUtils.styleText(26, (TextView) findViewById(resourceId.scratchPlayCost));

        LinearLayout.LayoutParams closeButtonParams = (LinearLayout.LayoutParams) findViewById(resourceId.scratchCloseButton).getLayoutParams();
        closeButtonParams.width = GameUtils.scaleSize(280);
        closeButtonParams.height = GameUtils.scaleSize(118);
        closeButtonParams.topMargin = GameUtils.scaleSize(10);
        findViewById(resourceId.scratchCloseButton).setPadding(0, 0, 0, GameUtils.scaleSize(4));
        GameUtils.styleText(36, (TextView) findViewById(resourceId.scratchCloseButton));
        ((TextViewOutline) findViewById(resourceId.scratchCloseButton)).setOutlineSize(GameUtils.scaleSize(2));

        FrameLayout.LayoutParams closeIconParams = (FrameLayout.LayoutParams) findViewById(resourceId.scratchCloseIcon).getLayoutParams();
        closeIconParams.topMargin = GameUtils.scaleSize(26);
        closeIconParams.height = GameUtils.scaleSize(90);
        // A square close icon, as wide as it is tall.
        closeIconParams.width = closeIconParams.height;

        // 가려진 코인 이미지 그리기
        drawHiddenCoins(this.shuffledEntries);

        // 각각의 스크래치는 세 개가 일치 되는지 모니터링 한다.
        for (int i = 0; i < this.cards.size(); i++) {
            // Copied into a final local so each anonymous listener keeps its own card position.
            final int cardIndex = i;
            ((ScratchImageView) this.cards.get(i)).setRevealListener(new ScratchImageView.RevealListener() {
                @Override
                public void onRevealed(ScratchImageView imageView) {
                    // Records the value of the card just revealed, taken from its shuffled entry.
                    revealedValues.add((Integer) ((Map.Entry) shuffledEntries.get(cardIndex)).getValue());
                    // hasTripleMatch is evaluated before the stage test, so it runs on every
                    // reveal, while the payout only runs while revealStage is 0.
                    if (hasTripleMatch() && revealStage == 0) {
                        // 일치한 카드에 코인 이미지를 그린다.
                        drawRevealedCoins(matchedCards,
                                (Integer) ((Map.Entry) shuffledEntries.get(cardIndex)).getValue(),
                                (Integer) ((Map.Entry) shuffledEntries.get(cardIndex)).getKey());

                        // 코인카드 흔들리는 애니메이션
                        startWobble(matchedCards);
                        // 모든 스크래치 가림막을 벗겨 낸다.
                        resetCards();

                        // 단계를 증가시킨다.
                        if (revealStage == 0) {
                            revealStage += 1;
                            if (GameUtils.debugLogging) GameUtils.logDebug("TAG", "onRevealPercentChangedListener: " + GamePreferences.getLongCoins() + " " + ((Map.Entry) shuffledEntries.get(cardIndex)).getValue());
                            // Pays the matched value into the stored coin balance right away; the
                            // labels are refreshed later, when the popup begins.
                            GamePreferences.setLongCoins(GamePreferences.getLongCoins() + (Integer) ((Map.Entry) shuffledEntries.get(cardIndex)).getValue());

                            // 코인 획득 퀘스트 진행
                            showEarnCoinDialog((Integer) ((Map.Entry) shuffledEntries.get(cardIndex)).getValue());

                            // 닫기 버튼 비활성화
                            ((ImageView) findViewById(resourceId.scratchCloseIcon)).setEnabled(false);
                            // 미니게임 완료 창 보여주기
                            showMiniGameDialog();
                            // 코인 수령 애니메이션
                            animateCoinBurst(IconResourceIds.coinIcon, (Integer) ((Map.Entry) shuffledEntries.get(cardIndex)).getValue());

                            // Shows the won amount next to the activity's coin label; its onBegin
                            // writes the new balances into the labels.
                            ScoreTextPopup st = new ScoreTextPopup(activity);
                            LinearLayout view = st.createScoreView((Integer) ((Map.Entry) shuffledEntries.get(cardIndex)).getValue(),
                                    (TextView) activity.findViewById(resourceId.textView_spin_coins_count));
                            ((FrameLayout) activity.findViewById(resourceId.idScratchContainer)).addView(view);

                            st.playEntrance(1000, true, new GameListener() {
                                @Override
                                public void onBegin() {
                                    super.onBegin();
                                    ((TextView) activity.findViewById(resourceId.textView_spin_coins_count)).setText(GameUtils.formatNumberSmart(GamePreferences.getLongCoins(), false));
                                    ((TextView) activity.findViewById(resourceId.textView_coins_count_scratch)).setText(GameUtils.formatNumberSmart(GamePreferences.getDiamonds(), false));
                                }
                            });
                            // 잠시 후 결과 영역을 보여주고 닫기 버튼을 다시 활성화한다.
                            if (gameHandler != null) {
                                // After 1800 ms the result layout fades in over 60 ms and the
                                // close icon is enabled again.
                                gameHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ObjectAnimator.ofFloat(findViewById(resourceId.scratchResultLayout), View.ALPHA, 0f, 1f).setDuration(60).start();
                                        findViewById(resourceId.scratchResultLayout).setVisibility(View.VISIBLE);
                                        ((ImageView) findViewById(resourceId.scratchCloseIcon)).setEnabled(true);
                                    }
                                }, 1800);
                            }
                        }
                    }
                }

                @Override
                public void onScratchStart(ScratchImageView imageView) {
                    if (GameUtils.debugLogging) GameUtils.logDebug("TAG", "onRevealPercentChangedListener: 1 " + activeCardId);
                    // Looks up activeCardId as a view id name and fully reveals that view when it
                    // exists and is not this card.
                    if (findViewById(activity.getResources().getIdentifier(activeCardId, "id", activity.getPackageName())) != null) {
                        if (findViewById(activity.getResources().getIdentifier(activeCardId, "id", activity.getPackageName())) != cards.get(cardIndex)) {
                            ((ScratchImageView) findViewById(activity.getResources().getIdentifier(activeCardId, "id", activity.getPackageName()))).revealAll();
                        }
                    }
                }

                @Override
                public void onScratchEnd(ScratchImageView imageView) {

                }

                @Override
                public void onProgress(ScratchImageView view, float progress) {
                    // 하나의 스크래치의 70% 이상 벗겨 지면 전체 스크래치를 벗겨 낸다.
                    if (progress >= 0.7) {
                        ((ScratchImageView) cards.get(cardIndex)).revealAll();
                    }
                    // The first progress event of a round, on any card, takes one diamond and
                    // shows a -1 slide; rewardClaimed blocks further charges until playAgain.
                    if (!rewardClaimed) {
                        rewardClaimed = true;
                        GamePreferences.setDiamonds(GamePreferences.getDiamonds() - 1);
                        ScoreTextSlide st = new ScoreTextSlide(activity);
                        LinearLayout view1 = st.createScoreView(-1,
                                (TextView) activity.findViewById(resourceId.textView_coins_count_scratch));
                        ((FrameLayout) activity.findViewById(resourceId.idScratchContainer)).addView(view1);
                        // The slide's onBegin refreshes both balance labels to the reduced diamond
                        // count.
                        st.playEntrance(GamePreferences.getDiamonds(), 0, false, new GameListener() {
                            @Override
                            public void onBegin() {
                                super.onBegin();
                                ((TextView) activity.findViewById(resourceId.textView_spin_coins_count)).setText(GameUtils.formatNumberSmart(GamePreferences.getLongCoins(), false));
                                ((TextView) activity.findViewById(resourceId.textView_coins_count_scratch)).setText(GameUtils.formatNumberSmart(GamePreferences.getDiamonds(), false));
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Rocks each given card from 3 to -3 and back to 3 degrees in a 700 ms linear loop until it is
     * cancelled.
     */
    private void startWobble(ArrayList list) {
        for (int i = 0; i < list.size(); i++) {
            final int index = i;

            ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(
                    (View) list.get(i),
                    View.ROTATION,
                    3f, -3f, 3f);

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(moveAnimator);
            animSet.setInterpolator(new LinearInterpolator());

            animSet.setDuration(700);
            animSet.addListener(new AnimatorListenerAdapter() {
                // One flag per listener, so each card's loop is tracked on its own.
                private boolean cancelled;

                // 시작과 끝 이벤트 오버라이딩
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    this.cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator lastAnim) {
                    super.onAnimationCancel(lastAnim);
                    this.cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator lastAnim) {
                    super.onAnimationEnd(lastAnim);

                    // 다시 실행
                    if (!this.cancelled) {
                        lastAnim.start();
                    } else {
                        ((ScratchImageView) list.get(index)).setRotation(0);
                    }
                }
            });

            // 시작
            animSet.start();

            // 리스트에 등록해둔다.
            animators.add(animSet);
        }


    }

    /**
     * Adds the won amount to the mini-game coin quest counter and passes that quest's row to
     * RowAnimator when addToIntKey returns true; the long is cast to int, and the largest prize,
     * 45000, fits.
     */
    private void showEarnCoinDialog(long value) {
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Integer> iconList = new ArrayList<>();

        {
            Quest quest = Quest.q_Earn2lCoinMiniGame;
            if (GamePreferences.addToIntKey(quest.key, (int) value)) {
                titleList.add(quest.getTitle(activity));
                iconList.add(quest.getIcon());
            }
        }

        new RowAnimator(activity, getWindow(), titleList, iconList, null);
    }

    /**
     * 코인 획득 애니메이션 효과
     */
    void animateCoinBurst(int imageResId, int coinValue) {
        // 카드 뒤집는 소리
        SoundManager.getInstance(activity).playSound(SoundManager.SOUND_REVEAL);
        // 코인 10개

        int[] targetLocationXY = new int[2];
        // The coins fly to this container's position in the window.
        View DestinationView = activity.findViewById(resourceId.textView_TopButtonContainer);
        DestinationView.getLocationInWindow(targetLocationXY);
        // Ten coins, each starting near the screen center and moving down, along a curve and then
        // fading out.
        for (int i = 0; i < 10; i++) {
            // Random offsets before scaling: x from -15 to 14 and y from -5 to 4, so the coins
            // start slightly spread out.
            int gapX = new Random().nextInt(30) - 15;
            int gapY = new Random().nextInt(10) - 5;
            final ImageView coin = new ImageView(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    GameUtils.scaleSize(40),
                    GameUtils.scaleSize(40)
            );;
            coin.setImageResource(imageResId);
            // 중심에서 동전 시작
            coin.setX(GamePreferences.getScreenWidth() / 2 + GameUtils.scaleSize(gapX));
            coin.setY(GamePreferences.getScreenHeight() / 2 + GameUtils.scaleSize(gapY));
            ((FrameLayout) findViewById(resourceId.scratchDialogRoot)).addView(coin, lp);

            AnimatorSet animSet = new AnimatorSet();

            // 애니메이션 커브
            Path p = new Path();

            // 시작 위치보다 아래에서 출발한다.
            int fQualityBit = 30;
            // The curve starts 30 scaled units below the coin. Its first control point equals the
            // start, the second sits at the left edge at half the screen height and pulls the arc
            // left, and it ends at the target offset by 8 and 14 scaled units.
            p.moveTo(coin.getX(), coin.getY() + GameUtils.scaleSize(fQualityBit));
            p.cubicTo(

                    coin.getX(),
                    coin.getY() + GameUtils.scaleSize(fQualityBit),

                    0,
                    GamePreferences.getScreenHeight() / 2,

                    targetLocationXY[0] + GameUtils.scaleSize(8),
                    targetLocationXY[1] + GameUtils.scaleSize(14)
            );
            p.setFillType(Path.FillType.EVEN_ODD);
            long duration = 1000;
            // Three steps run in order: a translationY move, a 1000 ms move of X and Y along the
            // path, and a fade to alpha 0. The first and last steps keep the default duration.
            animSet.playSequentially(
                    // 아래로 이동
                    ObjectAnimator.ofFloat(coin, View.TRANSLATION_Y, coin.getY() + GameUtils.scaleSize(fQualityBit)),
                    //핵심, 타겟 위치까지 곡선으로 이동
                    ObjectAnimator.ofFloat(coin, View.X, View.Y, p).setDuration(duration),
                    //목적지 도착후 사라짐
                    ObjectAnimator.ofFloat(coin, View.ALPHA, 0)
            );
            animSet.setInterpolator(new CoinInterpolator());
            // Coin i waits i times 50 ms, so the tenth coin starts 450 ms after the first.
            animSet.setStartDelay(i * 50);
            animSet.start();
            // Even though it is added after start(), the listener still gets the end, since the
            // set runs on later frames.
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Hides the finished coin and removes it from the dialog root so the coins do
                    // not pile up; any exception is printed and ignored.
                    try {
                        coin.setVisibility(View.GONE);
                        ((FrameLayout) findViewById(resourceId.scratchDialogRoot)).removeView(coin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Paints the enabled-coin art with the icon of slot iconPosition and the value text, and sets
     * it on every card in the list, each card getting its own bitmap with the same content.
     */
    public void drawRevealedCoins(ArrayList cardImageViewList, int value, int iconPosition) {

        float scale = activity.getResources().getDisplayMetrics().density;
        for (int i = 0; i < cardImageViewList.size(); i++) {
            int[] originXY = new int[2];
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier("sc_iv_enable_coin", "drawable", activity.getPackageName()));
            //핵심 코인위에 얹게되는 이미지
            int size = (int) (30 * scale);

            Bitmap mergedIconBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(),
                    ((Integer) ((Map.Entry) iconEntries.get(iconPosition)).getValue())), size, size, false);

            Bitmap combineBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(combineBitmap);

            canvas.drawBitmap(bitmap, new Matrix(), null);
            //핵심 코인위에 얹게되는 이미지
            canvas.drawBitmap(mergedIconBitmap, bitmap.getWidth() / 2.9F, bitmap.getHeight() * 0.1F, null);


            // 내부 텍스트 추가
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize((int) (18 * scale));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(GamePreferences.getInstance().titleFont);
            textPaint.setAntiAlias(true);

            // 외곽선용 Paint 생성
            Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlinePaint.setTextSize((int) (18 * scale));
            outlinePaint.setTextAlign(Paint.Align.CENTER);
            outlinePaint.setTypeface(GamePreferences.getInstance().titleFont);
            outlinePaint.setAntiAlias(true);
            outlinePaint.setStyle(Paint.Style.STROKE); // 테두리만 그리기
            outlinePaint.setStrokeWidth(GameUtils.scaleSize(2)); // 테두리 두께
            outlinePaint.setColor(activity.getResources().getColor(ColorRes.textOutline)); // 테두리 색상

            // With centered alignment, x is half the width; the baseline at height / 1.2 puts the
            // text at about 83% of the height, for example 100 for a 120 px tall coin.
            originXY[0] = bitmap.getWidth() / 2;
            originXY[1] = (int) (bitmap.getHeight() / 1.2F);

            // A value of 0 leaves the coin without text; the stroke is drawn before the fill, so
            // the white fill covers the inner half of the outline.
            if (value != 0) {
                // 테두리 그리기
                canvas.drawText(GameUtils.formatNumberSmart(value, true), originXY[0], originXY[1], outlinePaint);
                // 텍스트 그리기
                canvas.drawText(GameUtils.formatNumberSmart(value, true), originXY[0], originXY[1], textPaint);
            }
            ((ScratchImageView) cardImageViewList.get(i)).setImageBitmap(combineBitmap);
        }
    }

    /**
     * For each entry i, paints the disabled-coin art with that entry's icon and value and sets it
     * on card i, so the list's order decides which card shows which value.
     */
    public void drawHiddenCoins(List eitriesList) {
        float scale = activity.getResources().getDisplayMetrics().density;

        for (int i = 0; i < eitriesList.size(); i++) {
            int value = (Integer) ((Map.Entry) eitriesList.get(i)).getValue();
            int[] originXY = new int[2];
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier("sc_iv_disable_coin", "drawable", activity.getPackageName()));
            //image size
            int size = (int) (30 * scale);

            // 카드의 key로 아이콘을 찾는다.
            Bitmap mergedIconBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(),
                    (Integer) ((Map.Entry) iconEntries.get((Integer) ((Map.Entry) eitriesList.get(i)).getKey())).getValue()), size, size, false);

            Bitmap combineBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(combineBitmap);

            canvas.drawBitmap(bitmap, new Matrix(), null);
            canvas.drawBitmap(mergedIconBitmap, bitmap.getWidth() / 2.9F, bitmap.getHeight() * 0.1F, null);

            // Add text inside
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize((int) (18 * scale));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(GamePreferences.getInstance().titleFont);
            textPaint.setAntiAlias(true);

            // 외곽선용 Paint 생성
            Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlinePaint.setTextSize((int) (18 * scale));
            outlinePaint.setTextAlign(Paint.Align.CENTER);
            outlinePaint.setTypeface(GamePreferences.getInstance().titleFont);
            outlinePaint.setAntiAlias(true);
            outlinePaint.setStyle(Paint.Style.STROKE); // 테두리만 그리기
            outlinePaint.setStrokeWidth(GameUtils.scaleSize(2)); // 테두리 두께
            outlinePaint.setColor(activity.getResources().getColor(ColorRes.textOutline)); // 테두리 색상

            originXY[0] = (int) (bitmap.getWidth() / (double) 2.0);
            originXY[1] = (int) (bitmap.getHeight() / 1.2F);

            if (value != 0) {
                // 테두리 그리기
                canvas.drawText(GameUtils.formatNumberSmart(value, true), originXY[0], originXY[1], outlinePaint);
                // 텍스트 그리기
                canvas.drawText(GameUtils.formatNumberSmart(value, true), originXY[0], originXY[1], textPaint);
            }

            ((ScratchImageView) cards.get(i)).setImageBitmap(combineBitmap);
        }
    }

    @Override
    public void onClick(View v) {
        // 연속 클릭 방지
        long currentTime = SystemClock.elapsedRealtime();
        // Clicks less than 1000 ms apart are dropped; for example, after a click at 5000 ms, one
        // at 5600 ms is ignored and one at 6100 ms is accepted.
        if(currentTime - lastClickTime < clickIntervalMs){
            return; // 1초 내 중복 클릭 무시
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // The button sound plays only for accepted clicks.
        SoundManager.getInstance(this.activity).playSound(SoundManager.SOUND_BUTTON);
        if (resourceId.scratchCloseIcon == v.getId()) {
            // Stops the wobble loops before dismissing, since their end handler would otherwise
            // restart them.
            if (!this.activity.isFinishing() && isShowing()) {
                cancelAnimators();
                dismiss();
            }
        } else if (resourceId.scratchPlayButton == v.getId()) {
            // Costs nothing by itself; with no diamonds left it leaves for the store.
            playAgain();
        } else if (resourceId.scratchCloseButton == v.getId() && !this.activity.isFinishing() && isShowing()) {
            cancelAnimators();
            dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Applies the same visibility flags as hideSystemUi again each time the dialog regains
        // focus, along with the cutout mode on API 28 and above.
        super.onWindowFocusChanged(hasFocus);
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            if (currentapiVersion >= 28) {
                CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            }
        }
    }

    /**
     * 애니메이션 초기화
     */
    public void cancelAnimators() {
        // Cancelling makes each loop's listener stop restarting it and reset its card's rotation.
        if (this.animators.size() > 0) {
            for (int i = 0; i < this.animators.size(); i++) {
                ((AnimatorSet) this.animators.get(i)).cancel();
            }
        }
        // A fresh list, so later wobble sets are not mixed with the cancelled ones.
        this.animators = new ArrayList();
    }

    /**
     * Sets the decor view's system UI visibility flags once, applies them again whenever the
     * system clears the fullscreen bit, and on API 28 and above passes the NEVER cutout mode to
     * CutoutHelper.
     */
    private void hideSystemUi() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        getWindow().getDecorView().setSystemUiVisibility(5894);
        final View view = getWindow().getDecorView();
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the system clears the fullscreen flag, the same visibility value set
                // above is applied again.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    view.setSystemUiVisibility(5894);
                }
            }
        });
        if (currentapiVersion >= 28) {
            CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }
}
