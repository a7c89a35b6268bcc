/*
 * Plays the end-of-round scoring animation in a non-cancellable full-screen dialog, then closes
 * it. The caller builds the dialog, which styles and shows it, and then calls populate with the
 * seat whose side scores and a map from seat index to UserData. populate sets the starting scores
 * and the tile totals, then flies each player's hand beside a matching avatar. When the last tile
 * lands, animateTilesIn pops in the totals and the two side score boxes, and moveTilesToScore
 * merges the totals per side, counts the difference and adds it to the scoring side's box. Each
 * stage starts from the previous animator's end callback, and dismissAfterDelay closes the dialog
 * and calls the constructor's listener.
 */
package dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasanex.dominoes.Playing_AllFive;

import app.board.DominoTile;
import app.board.UserData;
import app.game.GameListener;
import app.game.GameUtils;
import app.game.SoundManager;
import app.game.TypeCodes;
import app.resources.R;

import utility.GamePreferences;
import utility.TextViewOutline;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * populate must run before the animation chain reaches animateTilesIn or moveTilesToScore, because
 * both read seats and turnSeat and only populate sets them.
 */
public class ScoreDialog extends Dialog {

   /**
    * Seat passed to populate: humanSeat or leftPlayer sends the points to the left score box, any
    * other value to the right one.
    */
   int turnSeat;
   /**
    * Window positions from computePositions for the seat being revealed; the populate runnable
    * overwrites them for each seat and reads them only inside that seat's iteration.
    */
   float[] tileXs, tileYs;
   /**
    * Shared scale for every revealed tile; it starts at 1 and populate only lowers it with
    * Math.min, so tiles are never enlarged.
    */
   float scale = 1f;
   /**
    * Copy of the map given to populate, read with keys 0..size-1; its size of 2 or 4 picks the
    * layout branch in every method.
    */
   HashMap seats;
   /**
    * Avatar anchors indexed by seat; with four seats the order is avatar1, avatar3, avatar2,
    * avatar4.
    */
   ImageView[] avatarViews;
   /**
    * Shallow copy of the constructor's list, so adding or removing on the caller's list does not
    * reach this one.
    */
   ArrayList tileList;
   /**
    * Appended to the round-sum label by layoutViews.
    */
   int roundNumber;

   Activity activity;
   /**
    * Called by dismissAfterDelay after its dismissal attempt, whether or not the dialog was
    * actually dismissed.
    */
   GameListener onFinish;

   /**
    * roundNumber is assigned before layoutViews because layoutViews writes it into the sum label.
    */
   public ScoreDialog(Activity a, ArrayList _tileList, int _roundNumber, GameListener _onFinish) {
      super(a, R.style.dialog);
      activity = a;
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.dialog_score);
      setCancelable(false);

      getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
      hideSystemUi();
      onFinish = _onFinish;
      roundNumber = _roundNumber;
      tileList = new ArrayList(_tileList);
      // layoutViews sets alpha to 0 on every view that later fades or pops in, so it must run
      // before show for them to stay hidden.
      layoutViews();
      // While the activity is finishing the dialog is built but not shown.
      if (!activity.isFinishing()) {
         if (!this.isShowing()) {
            // The window is shown while non-focusable, given the activity's current system UI
            // visibility, and only then made focusable, so it takes on the activity's full-screen
            // state before it can take input focus.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(a.getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
         }
      }
   }
   /**
    * Counts a displayed integer from one value to another over 500 ms, writing each step into
    * textView, then calls gameListener (null is allowed); counting down works too, for example 12
    * to 7.
    */
   final void animateScore(int from, int to, TextView textView, GameListener gameListener) {

      SoundManager.getInstance(activity).playSound(SoundManager.countSound);
      ValueAnimator myAnim = new ValueAnimator();
      // Boxed Integers are passed, so the animator interpolates whole numbers and the text never
      // shows a fraction.
      myAnim.setObjectValues( from,to);

      myAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value goes through its string form and is parsed back as a long before
            // it is shown.
            String animVal = String.valueOf(animation.getAnimatedValue());
            long val = Long.parseLong(animVal);

            textView.setText(val+"");

         }
      });
      myAnim.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // This end callback is how each counting step hands control to the next stage of the
            // sequence.
            if(gameListener != null)
               gameListener.onBegin();
         }
      });
      // The four-seat branch of moveTilesToScore starts two counts together and waits on only one
      // of them; it relies on every count taking this same 500 ms.
      myAnim.setDuration(500);

      myAnim.start();
   }
   /**
    * Debug-only logging through GameUtils, with a fixed prefix on the message.
    */
   private void log(String log1, String log2) {

      GameUtils.logDebug(log1, "PrintLog: " + log2);
   }
   /**
    * Pops in the tile-total labels one after another, then fades in the round label and panel,
    * pops in both side boxes, and finally calls moveTilesToScore.
    */
   private void animateTilesIn() {
      final TextViewOutline[] tiles;
      // Two seats use only k1 and k3, the labels populate filled; populate hides the rows of k2
      // and k4.
      if(seats.size() == 2) {
         tiles = new TextViewOutline[]{findViewById(R.id.k1), findViewById(R.id.k3)};
      }else
         tiles = new TextViewOutline[]{findViewById(R.id.k1), findViewById(R.id.k2), findViewById(R.id.k3), findViewById(R.id.k4)};
      for(int i=0; i < tiles.length; i++) {

         // Alpha is reset to 0 so each label stays invisible during its start delay.
         tiles[i].setAlpha(0f);
         // Scale overshoots to 1.35 and settles at 1 while the label fades in.
         final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(tiles[i], View.SCALE_X, 0f, 1.35f, 1f);
         final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(tiles[i], View.SCALE_Y, 0f, 1.35f, 1f);

         final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(tiles[i], View.ALPHA, 0f, 1f);
         AnimatorSet animatorSet = new AnimatorSet();
         animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
         animatorSet.setDuration(300);
         // Staggered starts: with four labels they begin at 0, 115, 230 and 345 ms, and the last
         // ends at about 645 ms.
         long delay = i*115;
         animatorSet.setStartDelay(delay);
         animatorSet.setInterpolator(new LinearInterpolator());
         animatorSet.start();
         // The pop sound is posted with the same delay so it plays as its label starts.
         Handler handler = new Handler();
         handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               SoundManager.getInstance(activity).playSound(SoundManager.popSound);
            }
         }, delay);
         // Only the last label gets the listener; every label has the same duration and a larger
         // delay than the one before, so the last one finishes last.
         if(i == tiles.length - 1) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
               @Override
               public void onAnimationEnd(Animator animation) {
                  super.onAnimationEnd(animation);

                  // The round-sum label and the left panel fade in over 100 ms; nothing waits for
                  // them.
                  final ObjectAnimator k5A = ObjectAnimator.ofFloat(findViewById(R.id.tvSum), View.ALPHA, 0f, 1f).setDuration(100);
                  k5A.start();

                  final ObjectAnimator tlA =  ObjectAnimator.ofFloat(findViewById(R.id.leftPanel), View.ALPHA, 0f, 1f).setDuration(100);
                  tlA.start();

                  // The two side score boxes pop in with the same overshoot and a 115 ms stagger.
                  FrameLayout[] myBoxes = {findViewById(R.id.leftPlayer), findViewById(R.id.rightPlayer)};
                  for (int i=0; i < 2; i++) {
                     myBoxes[i].setAlpha(0f);
                     final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(myBoxes[i], View.SCALE_X, 0f, 1.35f, 1f);
                     final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(myBoxes[i], View.SCALE_Y, 0f, 1.35f, 1f);

                     final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(myBoxes[i], View.ALPHA, 0f, 1f);
                     AnimatorSet animatorSet = new AnimatorSet();
                     animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);

                     animatorSet.setDuration(300);
                     long delay = i*115;
                     animatorSet.setStartDelay(delay);
                     animatorSet.setInterpolator(new LinearInterpolator());
                     animatorSet.start();
                     Handler handler = new Handler();
                     handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           SoundManager.getInstance(activity).playSound(SoundManager.popSound);
                        }
                     }, delay);
                     // The right box (i == 1) starts last and so finishes last; its end starts the
                     // scoring move.
                     if(i == 1) {
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                           @Override
                           public void onAnimationEnd(Animator animation) {
                              super.onAnimationEnd(animation);
                              moveTilesToScore();
                           }
                        });
                     }
                  }
               }
            });
         }
      }

   }
   /**
    * Moves the tile sums to the middle, then onto the score of the side given by turnSeat.
    */
   private void moveTilesToScore() {
      // k1 and k2 here are new floating copies created below, not the layout's k1 and k2 labels,
      // which stay where they are.
      TextViewOutline k1, k2;

      // Two seats: the copies are made from the layout's k1 (seat 0) and k3 (seat 1).
      if(seats.size() == 2) {
         k1 = new TextViewOutline(activity);
         k2 = new TextViewOutline(activity);

         TextViewOutline[] ks = new TextViewOutline[]{k1, k2};
         TextViewOutline[] otherKs = new TextViewOutline[]{findViewById(R.id.k1), findViewById(R.id.k3)};

         SoundManager.getInstance(activity).playSound(SoundManager.slideSound);
         for (int i = 0; i < 2; i++) {
            // Each copy takes the label's text, layout params and window position, so it appears
            // over the original and can then move freely once added to root.
            ks[i].setText(otherKs[i].getText());
            ks[i].setLayoutParams(otherKs[i].getLayoutParams());
            int[] lc = new int[2];
            otherKs[i].getLocationInWindow(lc);
            ks[i].setX(lc[0]);
            ks[i].setY(lc[1]);
            ks[i].setTextColor(activity.getResources().getColor(R.color.colorScoreK5Text));
            GameUtils.styleText(46, ks[i]);
            ks[i].setPadding(0, 0, 0, GameUtils.scaleSize(2));
            // The first copy gets the blue style and the second the orange one, the same colours
            // the four-seat branch uses for each side.
            if (i == 0) {
               ks[i].setBackgroundResource(R.mipmap.score_k1_bg);
               ks[i].setOutlineColor(activity.getResources().getColor(R.color.colorBlue));
            } else {
               ks[i].setBackgroundResource(R.mipmap.score_k2_bg);
               ks[i].setOutlineColor(activity.getResources().getColor(R.color.colorOrange));
            }
            ks[i].setOutlineSize(GameUtils.scaleSize(4));
            ks[i].setGravity(Gravity.CENTER);
            ks[i].requestLayout();
            ((ViewGroup) findViewById(R.id.root)).addView(ks[i]);
         }



         // Window positions of both labels, used for the meeting point.
         int[] s1 = new int[2];
         int[] s2 = new int[2];

         otherKs[0].getLocationInWindow(s1);
         otherKs[1].getLocationInWindow(s2);

         // Both copies move to one point: X is half the screen width minus 35 scaled units, and Y
         // is halfway between the labels in integer math, for example labels at y 300 and 501 meet
         // at 400.
         ObjectAnimator k1XAnim = ObjectAnimator.ofFloat(k1, View.TRANSLATION_X, ((GamePreferences.getScreenWidth() / 2) - GameUtils.scaleSize(35)));
         ObjectAnimator k2XAnim = ObjectAnimator.ofFloat(k2, View.TRANSLATION_X, ((GamePreferences.getScreenWidth() / 2) - GameUtils.scaleSize(35)));
         ObjectAnimator k1YAnim = ObjectAnimator.ofFloat(k1, View.TRANSLATION_Y, s1[1] + (s2[1] - s1[1]) / 2);
         ObjectAnimator k2YAnim = ObjectAnimator.ofFloat(k2, View.TRANSLATION_Y, s1[1] + (s2[1] - s1[1]) / 2);
         AnimatorSet s = new AnimatorSet();
         s.playTogether(k1XAnim, k1YAnim, k2XAnim, k2YAnim);
         s.setDuration(600);
         s.setInterpolator(new LinearInterpolator());
         s.start();
         s.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);


               int s1[] = new int[2];

               FrameLayout targetLayout;
               ObjectAnimator targetXAnim;
               ObjectAnimator targetYAnim;
               TextViewOutline targetK;
               // A humanSeat or leftPlayer turn keeps k1 for the left box; otherwise k2 is kept
               // for the right box, and the other copy is hidden. The slide target is the score
               // label's window X plus 30 scaled units.
               if (turnSeat == Playing_AllFive.humanSeat || turnSeat == Playing_AllFive.leftPlayer) {
                  k2.setVisibility(View.GONE);
                  findViewById(R.id.leftK).getLocationInWindow(s1);
                  targetXAnim = ObjectAnimator.ofFloat(k1, View.TRANSLATION_X, s1[0] + GameUtils.scaleSize(30));
                  targetYAnim = ObjectAnimator.ofFloat(k1, View.TRANSLATION_Y, s1[1]);
                  targetLayout = findViewById(R.id.leftPlayer);
                  targetK = k1;
               } else {
                  k1.setVisibility(View.GONE);
                  findViewById(R.id.rightK).getLocationInWindow(s1);
                  targetXAnim = ObjectAnimator.ofFloat(k2, View.TRANSLATION_X, s1[0] + GameUtils.scaleSize(30));
                  targetYAnim = ObjectAnimator.ofFloat(k2, View.TRANSLATION_Y, s1[1]);
                  targetLayout = findViewById(R.id.rightPlayer);
                  targetK = k2;
               }
               final FrameLayout target = targetLayout;
               final TextViewOutline targetViewA = targetK;
               // The kept copy is drawn above the hidden copy and the other children of root.
               targetK.bringToFront();

               //get Score
               final TextViewOutline targetView = targetK;
               // The kept copy counts from its own total to the absolute difference of the two
               // totals: with 12 and 5 the left copy counts 12 to 7, or the right one 5 to 7. Its
               // text then holds the difference that the last step adds.
               animateScore(Integer.parseInt((String)targetViewA.getText()), Math.abs(Integer.parseInt((String)k2.getText()) - Integer.parseInt((String)k1.getText())), targetView, new GameListener() {
                  @Override
                  public void onBegin() {
                     super.onBegin();
                     // Equal totals give a difference of 0: no slide and no score change, only the
                     // delayed dismissal.
                     if (Integer.parseInt((String) targetView.getText()) <= 0) {
                        dismissAfterDelay();
                     }
                     else {
                        // The slide animators were built before the count but start only once it
                        // ends.
                        AnimatorSet s = new AnimatorSet();
                        s.playTogether(targetXAnim, targetYAnim);
                        s.setDuration(600);
                        s.setInterpolator(new LinearInterpolator());
                        s.start();
                        SoundManager.getInstance(activity).playSound(SoundManager.slideSound);
                        s.addListener(new AnimatorListenerAdapter() {
                           @Override
                           public void onAnimationEnd(Animator animation) {
                              super.onAnimationEnd(animation);
                              // Both copies are hidden after the slide but stay children of root.
                              k1.setVisibility(View.GONE);
                              k2.setVisibility(View.GONE);
                              //scale summed view
                              ObjectAnimator scalePadX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.35f, 1f);
                              ObjectAnimator scalePadY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.35f, 1f);
                              AnimatorSet padScale = new AnimatorSet();
                              padScale.playTogether(scalePadX, scalePadY);
                              padScale.setDuration(600);
                              padScale.setInterpolator(new LinearInterpolator());
                              padScale.start();
                              //update score
                              if (turnSeat == Playing_AllFive.humanSeat || turnSeat == Playing_AllFive.leftPlayer) {
                                 // Counts leftK from its current value to that value plus the
                                 // difference held in k1, for example 40 and 7 count 40 to 47; its
                                 // end starts the dismissal.
                                 animateScore(Integer.parseInt((String) ((TextViewOutline) findViewById(R.id.leftK)).getText()), Integer.parseInt((String) ((TextView) findViewById(R.id.leftK)).getText()) + Integer.parseInt((String) k1.getText()), (TextView) findViewById(R.id.leftK), new GameListener() {
                                    @Override
                                    public void onBegin() {
                                       super.onBegin();
                                       dismissAfterDelay();
                                    }
                                 });
                              } else {
                                 // Same as the left case, using rightK and the difference held in
                                 // k2.
                                 animateScore(Integer.parseInt((String) ((TextViewOutline) findViewById(R.id.rightK)).getText()), Integer.parseInt((String) ((TextView) findViewById(R.id.rightK)).getText()) + Integer.parseInt((String) k2.getText()), (TextView) findViewById(R.id.rightK), new GameListener() {
                                    @Override
                                    public void onBegin() {
                                       super.onBegin();
                                       dismissAfterDelay();
                                    }
                                 });
                              }

                           }
                        });
                     }
                  }
               });
            }
         });

      } else {
         // Four seats: copies of all four labels. populate wrote seat 0 into k1, seat 2 into k2,
         // seat 1 into k3 and seat 3 into k4, so k1 with k2 and k3 with k4 form the two sides.
         k1 = new TextViewOutline(activity);
         k2 = new TextViewOutline(activity);
         TextViewOutline k3 = new TextViewOutline(activity);

         TextViewOutline k4 = new TextViewOutline(activity);

         TextViewOutline[] ks = new TextViewOutline[]{k1, k2, k3, k4};
         TextViewOutline[] otherKs = new TextViewOutline[]{findViewById(R.id.k1), findViewById(R.id.k2), findViewById(R.id.k3), findViewById(R.id.k4)};


         for (int i = 0; i < ks.length; i++) {
            ks[i].setText(otherKs[i].getText());
            ks[i].setLayoutParams(otherKs[i].getLayoutParams());
            int[] lc = new int[2];
            otherKs[i].getLocationInWindow(lc);
            ks[i].setX(lc[0]);
            ks[i].setY(lc[1]);
            ks[i].setTextColor(activity.getResources().getColor(R.color.colorScoreK5Text));
            GameUtils.styleText(46, ks[i]);
            ks[i].setPadding(0, 0, 0, GameUtils.scaleSize(2));
            // Copies of k1 and k2 are blue and copies of k3 and k4 are orange, matching the two
            // sides.
            if (i == 1 || i == 0) {
               ks[i].setBackgroundResource(R.mipmap.score_k1_bg);
               ks[i].setOutlineColor(activity.getResources().getColor(R.color.colorBlue));
            } else {
               ks[i].setBackgroundResource(R.mipmap.score_k2_bg);
               ks[i].setOutlineColor(activity.getResources().getColor(R.color.colorOrange));
            }
            ks[i].setOutlineSize(GameUtils.scaleSize(4));
            ks[i].setGravity(Gravity.CENTER);
            ks[i].requestLayout();
            ((ViewGroup) findViewById(R.id.root)).addView(ks[i]);
         }

         // Window positions of all four labels, used for the two meeting points.
         int[] s1 = new int[2];
         int[] s2 = new int[2];
         int[] s3 = new int[2];
         int[] s4 = new int[2];
         otherKs[0].getLocationInWindow(s1);
         otherKs[1].getLocationInWindow(s2);
         otherKs[2].getLocationInWindow(s3);
         otherKs[3].getLocationInWindow(s4);

         // All four copies share the same X; k1 and k2 meet halfway between their rows, and k3 and
         // k4 meet halfway between theirs.
         ObjectAnimator k1XAnim = ObjectAnimator.ofFloat(k1, View.TRANSLATION_X, ((GamePreferences.getScreenWidth() / 2) - GameUtils.scaleSize(35)));
         ObjectAnimator k2XAnim = ObjectAnimator.ofFloat(k2, View.TRANSLATION_X, ((GamePreferences.getScreenWidth() / 2) - GameUtils.scaleSize(35)));
         ObjectAnimator k1YAnim = ObjectAnimator.ofFloat(k1, View.TRANSLATION_Y, s1[1] + (s2[1] - s1[1]) / 2);
         ObjectAnimator k2YAnim = ObjectAnimator.ofFloat(k2, View.TRANSLATION_Y, s1[1] + (s2[1] - s1[1]) / 2);

         ObjectAnimator k3XAnim = ObjectAnimator.ofFloat(k3, View.TRANSLATION_X, ((GamePreferences.getScreenWidth() / 2) - GameUtils.scaleSize(35)));
         ObjectAnimator k4XAnim = ObjectAnimator.ofFloat(k4, View.TRANSLATION_X, ((GamePreferences.getScreenWidth() / 2) - GameUtils.scaleSize(35)));
         ObjectAnimator k3YAnim = ObjectAnimator.ofFloat(k3, View.TRANSLATION_Y, s3[1] + (s4[1] - s3[1]) / 2);
         ObjectAnimator k4YAnim = ObjectAnimator.ofFloat(k4, View.TRANSLATION_Y, s3[1] + (s4[1] - s3[1]) / 2);

         AnimatorSet s = new AnimatorSet();
         s.playTogether(k1XAnim, k1YAnim, k2XAnim, k2YAnim, k3XAnim, k3YAnim, k4XAnim, k4YAnim);
         s.setDuration(600);
         s.setInterpolator(new LinearInterpolator());
         s.start();
         SoundManager.getInstance(activity).playSound(SoundManager.slideSound);
         s.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               // The first copy of each pair hides while the second counts up to the pair's sum,
               // for example 6 and 9 make k2 count 9 to 15. k2's count has no listener; the next
               // stage waits on k4's count and reads k2's text, relying on both 500 ms counts
               // starting together.
               k1.setVisibility(View.GONE);
               animateScore(Integer.parseInt((String) k2.getText()), Integer.parseInt((String) k1.getText()) + Integer.parseInt((String) k2.getText()), k2, null);

               k3.setVisibility(View.GONE);
               animateScore(Integer.parseInt((String) k4.getText()), Integer.parseInt((String) k3.getText()) + Integer.parseInt((String) k4.getText()), k4, new GameListener() {
                  @Override
                  public void onBegin() {
                     super.onBegin();
                     int s1[] = new int[2];
                     int s2[] = new int[2];

                     // Second merge: k2 and k4 move to halfway between the rows of the layout's k2
                     // and k3, the middle of the panel.
                     otherKs[1].getLocationInWindow(s1);
                     otherKs[2].getLocationInWindow(s2);

                     ObjectAnimator k2XAnim = ObjectAnimator.ofFloat(k2, View.TRANSLATION_X, ((GamePreferences.getScreenWidth() / 2) - GameUtils.scaleSize(35)));
                     ObjectAnimator k4XAnim = ObjectAnimator.ofFloat(k4, View.TRANSLATION_X, ((GamePreferences.getScreenWidth() / 2) - GameUtils.scaleSize(35)));
                     ObjectAnimator k2YAnim = ObjectAnimator.ofFloat(k2, View.TRANSLATION_Y, s1[1] + (s2[1] - s1[1]) / 2);
                     ObjectAnimator k4YAnim = ObjectAnimator.ofFloat(k4, View.TRANSLATION_Y, s1[1] + (s2[1] - s1[1]) / 2);
                     AnimatorSet s = new AnimatorSet();
                     s.playTogether(k2XAnim, k2YAnim, k4XAnim, k4YAnim);
                     s.setDuration(600);
                     s.setInterpolator(new LinearInterpolator());
                     s.start();
                     s.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                           super.onAnimationEnd(animation);
                           int s1[] = new int[2];

                           FrameLayout targetLayout;
                           ObjectAnimator targetXAnim;
                           ObjectAnimator targetYAnim;
                           TextViewOutline targetK;
                           // The side is chosen as in the two-seat branch: k2 (seats 0 and 2) goes
                           // to the left box, k4 (seats 1 and 3) to the right one.
                           if (turnSeat == Playing_AllFive.humanSeat || turnSeat == Playing_AllFive.leftPlayer) {
                              k4.setVisibility(View.GONE);
                              findViewById(R.id.leftK).getLocationInWindow(s1);
                              targetXAnim = ObjectAnimator.ofFloat(k2, View.TRANSLATION_X, s1[0] + GameUtils.scaleSize(30));
                              targetYAnim = ObjectAnimator.ofFloat(k2, View.TRANSLATION_Y, s1[1]);
                              targetLayout = findViewById(R.id.leftPlayer);
                              targetK = k2;
                           } else {
                              k2.setVisibility(View.GONE);
                              findViewById(R.id.rightK).getLocationInWindow(s1);
                              targetXAnim = ObjectAnimator.ofFloat(k4, View.TRANSLATION_X, s1[0] + GameUtils.scaleSize(30));
                              targetYAnim = ObjectAnimator.ofFloat(k4, View.TRANSLATION_Y, s1[1]);
                              targetLayout = findViewById(R.id.rightPlayer);
                              targetK = k4;
                           }
                           final FrameLayout target = targetLayout;
                           final TextViewOutline targetView = targetK;
                           targetK.bringToFront();

                           //get Score
                           animateScore(Integer.parseInt((String)targetView.getText()), Math.abs(Integer.parseInt((String)k4.getText()) - Integer.parseInt((String)k2.getText())), targetView, new GameListener() {
                              @Override
                              public void onBegin() {
                                 super.onBegin();
                                 // Equal pair sums give no points and go straight to the delayed
                                 // dismissal.
                                 if (Integer.parseInt((String) targetView.getText()) <= 0) {
                                    dismissAfterDelay();
                                 }
                                 else {
                                    // The slide animators were built before the count and start
                                    // only after it.
                                    AnimatorSet s = new AnimatorSet();
                                    s.playTogether(targetXAnim, targetYAnim);
                                    s.setDuration(600);
                                    s.setInterpolator(new LinearInterpolator());
                                    s.start();
                                    s.addListener(new AnimatorListenerAdapter() {
                                       @Override
                                       public void onAnimationEnd(Animator animation) {
                                          super.onAnimationEnd(animation);
                                          // Both remaining copies are hidden once the slide ends;
                                          // they stay attached to root.
                                          k2.setVisibility(View.GONE);
                                          k4.setVisibility(View.GONE);
                                          //scale summed view
                                          ObjectAnimator scalePadX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.35f, 1f);
                                          ObjectAnimator scalePadY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.35f, 1f);
                                          AnimatorSet padScale = new AnimatorSet();
                                          padScale.playTogether(scalePadX, scalePadY);
                                          padScale.setDuration(600);
                                          padScale.setInterpolator(new LinearInterpolator());
                                          padScale.start();
                                          //update score
                                          if (turnSeat == Playing_AllFive.humanSeat || turnSeat == Playing_AllFive.leftPlayer) {
                                             // Adds the difference now held in k2 to leftK and
                                             // dismisses when the count ends.
                                             animateScore(Integer.parseInt((String) ((TextViewOutline) findViewById(R.id.leftK)).getText()), Integer.parseInt((String) ((TextView) findViewById(R.id.leftK)).getText()) + Integer.parseInt((String) k2.getText()), (TextView) findViewById(R.id.leftK), new GameListener() {
                                                @Override
                                                public void onBegin() {
                                                   super.onBegin();
                                                   dismissAfterDelay();
                                                }
                                             });
                                          } else {
                                             // Adds the difference held in k4 to rightK and
                                             // dismisses when the count ends.
                                             animateScore(Integer.parseInt((String) ((TextViewOutline) findViewById(R.id.rightK)).getText()), Integer.parseInt((String) ((TextView) findViewById(R.id.rightK)).getText()) + Integer.parseInt((String) k4.getText()), (TextView) findViewById(R.id.rightK), new GameListener() {
                                                @Override
                                                public void onBegin() {
                                                   super.onBegin();
                                                   dismissAfterDelay();
                                                }
                                             });
                                          }

                                       }
                                    });
                                 }
                              }
                           });
                        }
                     });
                  }
               });
            }
         });
      }
   }
   /**
    * After 1000 ms, dismisses the dialog only if the activity is not finishing and the dialog is
    * showing, then calls onFinish either way. Each scoring path reaches exactly one call to this
    * method, so onFinish runs once per sequence.
    */
   final void dismissAfterDelay() {
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            if (!activity.isFinishing()) {
               if (isShowing()) {

                   // An IllegalArgumentException from dismiss is caught here so that onFinish
                   // below still runs.
                   try {
                       dismiss();
                   } catch (IllegalArgumentException e) {

                   }
               }
            }
            if (onFinish != null) {
               onFinish.onBegin();
            }
         }
      }, 1000);

   }
   /** Offsets of n tiles of the given width, centred around zero. */
   private ArrayList computeOffsets(int n, float width) {
      // Offsets come back in ascending order, symmetric around zero; n = 0 takes the even branch,
      // skips the loop and returns an empty list.
      ArrayList offsets = new ArrayList();
      // Even n: offsets are plus and minus width/2, 3·width/2 and so on; n = 4 with width 10 gives
      // [-15, -5, 5, 15].
      if(n % 2 == 0) {

         for(int i=0; i < n / 2; i++) {
            float tileoffset = (i*width) + width / 2;
            offsets.add(tileoffset);
            // Putting the negative offset at the front keeps the list sorted from left to right.
            offsets.add(0, -tileoffset);
         }

      }else {
         // Odd n: a centre tile at 0 plus pairs at multiples of width; n = 3 with width 10 gives
         // [-10, 0, 10].
         offsets.add(0f); //first center tile
         for(int i=0; i < n / 2 ; i++) {
            float tileoffset = ((i+1) * width);
            offsets.add(tileoffset);
            offsets.add(0, -tileoffset);
         }
      }

      return offsets;
   }
   /**
    * Returns the scale that fits this seat's hand into 80% of the screen width, or 1 if it already
    * fits. The map must contain the seat key.
    */
   private float getTileScale(int seat, HashMap seats) {
      if(GameUtils.debugLogging)
         log("getTileScale1 ", "-------SEAT--------" + seat );
      // The number of tiles in this seat's hand.
      int tileNum = ((UserData)seats.get(seat)).getTilesList().size();
      if(GameUtils.debugLogging)
         log("getTileScale1 ", "tileNum" + tileNum);
      float totalSpace = GamePreferences.getScreenWidth() * .8f;
      if(GameUtils.debugLogging)
         log("getTileScale1 ", "TotalSpace" + totalSpace);
      float tileTotalSpace = tileNum  * Playing_AllFive.getDefaultTileSize()[0];
      if(GameUtils.debugLogging)
         log("getTileScale1 ", "TotalTileSPace" + tileTotalSpace);

      // Width each tile may take; with 0 tiles this float division gives Infinity, the check below
      // is false, and 1 is returned.
      float newTilePadding = totalSpace / tileNum;
      if(GameUtils.debugLogging)
         log("getTileScale1 ", "newTileWidth" + (newTilePadding));
      // Example: a screen 1000 wide gives 800 of space; 10 tiles at default width 100 need 1000,
      // so each gets 80 and the scale is 0.8.
      float newScale = (newTilePadding) / Playing_AllFive.getDefaultTileSize()[0];

      if(GameUtils.debugLogging)
         log("getTileScale1 ", "newScale" + newScale);
      // Only shrinks: a hand that fits keeps scale 1.
      if(totalSpace < tileTotalSpace) {
         if(GameUtils.debugLogging)
            log("getTileScale1 ", "newScale" + newScale);
         return newScale;
      }
      else {
         if(GameUtils.debugLogging)
            log("getTileScale1 ", "scale" + 1f);
         return 1f;
      }
   }

   /**
    * Puts the dialog window into sticky immersive full-screen mode and keeps it there.
    */
   private void hideSystemUi() {
      int currentapiVersion = android.os.Build.VERSION.SDK_INT;
      getWindow().getDecorView().setSystemUiVisibility(                   View.SYSTEM_UI_FLAG_LAYOUT_STABLE
      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      | View.SYSTEM_UI_FLAG_FULLSCREEN
      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

      final View decorView = getWindow().getDecorView();
      decorView.setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() {
         @Override
         public void onSystemUiVisibilityChange(int visibility) {
            // Flags are reapplied only when the full-screen bit has been cleared, so setting them
            // here does not trigger an endless round of changes.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
               decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                       | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                       | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                       | View.SYSTEM_UI_FLAG_FULLSCREEN
                       | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                       | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
         }
      });

      // On Android P and later, CutoutHelper is passed the window attributes with the NEVER
      // display-cutout mode.
      if (currentapiVersion >= Build.VERSION_CODES.P) {
         CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
      }
   }
   /**
    * Sizes the layout in scaleSize units and hides every view that animateTilesIn reveals. Each
    * cast of layout params must match the parent type in dialog_score, or it throws
    * ClassCastException.
    */
   private void layoutViews() {
      LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) findViewById(R.id.leftPanel).getLayoutParams();
      llp.width = GameUtils.scaleSize(700);
      llp.height = GameUtils.scaleSize(122);
      llp.topMargin = GameUtils.scaleSize(20);
      llp.bottomMargin = GameUtils.scaleSize(20);

      // The left panel stays hidden until animateTilesIn fades it in.
      findViewById(R.id.leftPanel).setAlpha(0f);

      FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) findViewById(R.id.tvTitle).getLayoutParams();
      flp.width = GameUtils.scaleSize(600);
      flp.height = GameUtils.scaleSize(100);
      GameUtils.styleText(60, (TextView)findViewById(R.id.tvTitle));
      ((TextViewOutline) findViewById(R.id.tvTitle)).setOutlineSize(GameUtils.scaleSize(3));

      LinearLayout.LayoutParams llB = (LinearLayout.LayoutParams) findViewById(R.id.b1).getLayoutParams();
      llB.width = GameUtils.scaleSize(618);
      llB.height = GameUtils.scaleSize(1);
      llB.topMargin = GameUtils.scaleSize(10);
      llB.bottomMargin = GameUtils.scaleSize(10);

      // Each of the four tile-total labels is 86 square scaled units with the same text style; the
      // same block repeats for k2, k3 and k4.
      LinearLayout.LayoutParams llK1 = (LinearLayout.LayoutParams) findViewById(R.id.k1).getLayoutParams();
      llK1.width = GameUtils.scaleSize(86);
      llK1.height = GameUtils.scaleSize(86);
      llK1.rightMargin = GameUtils.scaleSize(20);
      findViewById(R.id.k1).setPadding(0, 0, 0, GameUtils.scaleSize(2));
      GameUtils.styleText(46, (TextView) findViewById(R.id.k1));
      ((TextViewOutline) findViewById(R.id.k1)).setOutlineSize(GameUtils.scaleSize(4));
      // Hidden until animateTilesIn pops it in.
      findViewById(R.id.k1).setAlpha(0f);

      LinearLayout.LayoutParams llB2 = (LinearLayout.LayoutParams) findViewById(R.id.b2).getLayoutParams();
      llB2.width = GameUtils.scaleSize(618);
      llB2.height = GameUtils.scaleSize(1);
      llB2.topMargin = GameUtils.scaleSize(10);
      llB2.bottomMargin = GameUtils.scaleSize(10);

      LinearLayout.LayoutParams llK2 = (LinearLayout.LayoutParams) findViewById(R.id.k2).getLayoutParams();
      llK2.width = GameUtils.scaleSize(86);
      llK2.height = GameUtils.scaleSize(86);
      llK2.rightMargin = GameUtils.scaleSize(20);
      findViewById(R.id.k2).setPadding(0, 0, 0, GameUtils.scaleSize(2));
      GameUtils.styleText(46, (TextView) findViewById(R.id.k2));
      ((TextViewOutline) findViewById(R.id.k2)).setOutlineSize(GameUtils.scaleSize(4));
      findViewById(R.id.k2).setAlpha(0f);

      LinearLayout.LayoutParams llB3 = (LinearLayout.LayoutParams) findViewById(R.id.b3).getLayoutParams();
      llB3.width = GameUtils.scaleSize(618);
      llB3.height = GameUtils.scaleSize(1);
      llB3.topMargin = GameUtils.scaleSize(10);
      llB3.bottomMargin = GameUtils.scaleSize(10);

      LinearLayout.LayoutParams llK3 = (LinearLayout.LayoutParams) findViewById(R.id.k3).getLayoutParams();
      llK3.width = GameUtils.scaleSize(86);
      llK3.height = GameUtils.scaleSize(86);
      llK3.rightMargin = GameUtils.scaleSize(20);
      findViewById(R.id.k3).setPadding(0, 0, 0, GameUtils.scaleSize(2));
      GameUtils.styleText(46, (TextView) findViewById(R.id.k3));
      ((TextViewOutline) findViewById(R.id.k3)).setOutlineSize(GameUtils.scaleSize(4));
      findViewById(R.id.k3).setAlpha(0f);

      LinearLayout.LayoutParams llB4 = (LinearLayout.LayoutParams) findViewById(R.id.b4).getLayoutParams();
      llB4.width = GameUtils.scaleSize(618);
      llB4.height = GameUtils.scaleSize(1);
      llB4.topMargin = GameUtils.scaleSize(10);
      llB4.bottomMargin = GameUtils.scaleSize(10);

      LinearLayout.LayoutParams llK4 = (LinearLayout.LayoutParams) findViewById(R.id.k4).getLayoutParams();
      llK4.width = GameUtils.scaleSize(86);
      llK4.height = GameUtils.scaleSize(86);
      llK4.rightMargin = GameUtils.scaleSize(20);
      findViewById(R.id.k4).setPadding(0, 0, 0, GameUtils.scaleSize(2));
      GameUtils.styleText(46, (TextView) findViewById(R.id.k4));
      ((TextViewOutline) findViewById(R.id.k4)).setOutlineSize(GameUtils.scaleSize(4));
      findViewById(R.id.k4).setAlpha(0f);

      ((LinearLayout.LayoutParams)findViewById(R.id.tvSum).getLayoutParams()).bottomMargin = GameUtils.scaleSize(6);
      // The sum label shows the resource string followed directly by the round number.
      GameUtils.styleText(52, (TextView)findViewById(R.id.tvSum));
      findViewById(R.id.tvSum).setAlpha(0f);
      ((TextView) findViewById(R.id.tvSum)).setText(activity.getResources().getString(R.string.sum) + roundNumber);

      LinearLayout.LayoutParams llp1 = (LinearLayout.LayoutParams) findViewById(R.id.leftPlayer).getLayoutParams();
      llp1.height = GameUtils.scaleSize(180);
      llp1.rightMargin = GameUtils.scaleSize(40);
      // The side boxes stay hidden until their pop-in, which starts moveTilesToScore.
      findViewById(R.id.leftPlayer).setAlpha(0f);

      flp = (FrameLayout.LayoutParams) findViewById(R.id.leftPlayerScore).getLayoutParams();
      // The score circle is a square of 150 scaled units.
      int size = GameUtils.scaleSize(150);
      flp.height = flp.width = size;


      GameUtils.styleText(40, (TextView)findViewById(R.id.leftLabel));
      ((TextViewOutline) findViewById(R.id.leftLabel)).setOutlineSize(GameUtils.scaleSize(4));

      GameUtils.styleText(62, (TextView)findViewById(R.id.leftK));
      ((TextViewOutline) findViewById(R.id.leftK)).setOutlineSize(GameUtils.scaleSize(4));

      llp1 = (LinearLayout.LayoutParams)findViewById(R.id.rightPlayer).getLayoutParams();
      llp1.height = GameUtils.scaleSize(180);
      findViewById(R.id.rightPlayer).setAlpha(0f);

      flp = (FrameLayout.LayoutParams) findViewById(R.id.rightPlayerScore).getLayoutParams();
      size = GameUtils.scaleSize(150);
      flp.height = flp.width = size;

      GameUtils.styleText(40, (TextView)findViewById(R.id.rightLabel));

      ((TextViewOutline) findViewById(R.id.rightLabel)).setOutlineSize(GameUtils.scaleSize(4));

      GameUtils.styleText(62, (TextView)findViewById(R.id.rightK));
      ((TextViewOutline) findViewById(R.id.rightK)).setOutlineSize(GameUtils.scaleSize(4));

   }

   /**
    * Returns window coordinates for a seat's tiles, centred on the avatar. X: the first tile sits
    * at avatar x plus the leftmost offset and each next one is one truncated width further, so
    * avatar x 200 with 3 tiles 40 wide gives 160, 200, 240, and 2 tiles give 180, 220. Y: every
    * tile gets the same value. nTiles 0 gives an empty array.
    */
   public float[] computePositions(int seat, int nTiles, boolean forX, float width, ImageView avatarView) {
      float[] positions = new float[nTiles];
      int[] local = new int[2];
      // Location is read at call time, so the avatar must already be laid out; populate calls this
      // from a runnable posted 100 ms later.
      avatarView.getLocationInWindow(local);

      ArrayList offsets = computeOffsets(nTiles, width);
      if(forX) {
         for (int i = 0; i < nTiles; i++) {
            if (i == 0) {
               positions[i] = (int) (local[0] + (float) offsets.get(i));
            } else {
               positions[i] = (int) (local[0] + (float) offsets.get(0)) + (int) width * i;
            }
         }
      } else { // for Y
         for (int i = 0; i < positions.length; i++) {
            // Avatar y plus half the difference between the default tile height and this seat's
            // tile height.
            positions[i] = local[1] + (Playing_AllFive.getDefaultTileSize()[1] - ((Playing_AllFive) activity).tileSizeForIndex(seat)[1]) / 2;
         }
      }
      return positions;
   }

   /**
    * Stores the turn seat and a copy of the seats, sets the starting scores and tile totals, and
    * schedules the reveal; returns this for chaining. Keys 0..size-1, humanSeat and aiSeatA must
    * be present, and any size other than 2 takes the four-view branch.
    */
   public ScoreDialog populate(int mTurnSeat, HashMap seats, GameListener listener) {


      turnSeat = mTurnSeat;
      this.seats = new HashMap(seats);
      // Two seats hide the second and fourth rows with their separators.
      if(seats.size() == 2) {
         findViewById(R.id.row2).setVisibility(View.GONE);
         findViewById(R.id.b2).setVisibility(View.GONE);
         findViewById(R.id.row4).setVisibility(View.GONE);
         findViewById(R.id.b4).setVisibility(View.GONE);

      }
      // The side that will receive points starts from userPoint minus getUserTilePoint(), the other
      // side from its full userPoint.
      if(mTurnSeat != Playing_AllFive.humanSeat &&  mTurnSeat != Playing_AllFive.leftPlayer) {
         ((TextViewOutline) findViewById(R.id.leftK)).setText("" + ((UserData) this.seats.get(Playing_AllFive.humanSeat)).getUserPoint());
         ((TextViewOutline) findViewById(R.id.rightK)).setText("" + (((UserData) this.seats.get(Playing_AllFive.aiSeatA)).getUserPoint() - ((UserData) this.seats.get(Playing_AllFive.aiSeatA)).getUserTilePoint()));
      }
      else {
         ((TextViewOutline)findViewById(R.id.leftK)).setText("" + (((UserData) this.seats.get(Playing_AllFive.humanSeat)).getUserPoint() - ((UserData) this.seats.get(Playing_AllFive.humanSeat)).getUserTilePoint()));
         ((TextViewOutline)findViewById(R.id.rightK)).setText("" + ((UserData) this.seats.get(Playing_AllFive.aiSeatA)).getUserPoint());
      }
      TextView[] labels;
      // The smallest hand scale over all seats is used for every tile: scales 1, 0.8 and 0.9 give
      // 0.8.
      for(int i=0; i < this.seats.size(); i++) {
         float s = getTileScale(i, this.seats);
         scale = Math.min(scale, s);
      }

      // Seat-to-view mapping: seat 0 uses avatar1 and k1, seat 1 avatar3 and k3, and with four
      // seats seat 2 uses avatar2 and k2, seat 3 avatar4 and k4.
      if(this.seats.size() == 2) {
         avatarViews = new ImageView[]{findViewById(R.id.ivAvatar1), findViewById(R.id.ivAvatar3)};
         labels = new TextView[]{findViewById(R.id.k1), findViewById(R.id.k3)};
      }else {
         avatarViews = new ImageView[]{findViewById(R.id.ivAvatar1), findViewById(R.id.ivAvatar3), findViewById(R.id.ivAvatar2), findViewById(R.id.ivAvatar4)};
         labels = new TextView[]{findViewById(R.id.k1), findViewById(R.id.k3), findViewById(R.id.k2), findViewById(R.id.k4)};
      }
      for (int i=0; i < avatarViews.length; i++) {
         // Each avatar is sized to one default tile, giving computePositions a tile-sized anchor
         // to centre on.
         avatarViews[i].getLayoutParams().width = Playing_AllFive.getDefaultTileSize()[0];
         avatarViews[i].getLayoutParams().height = Playing_AllFive.getDefaultTileSize()[1];
         avatarViews[i].requestLayout();
         // moveTilesToScore parses these labels with Integer.parseInt, so the text must be a plain
         // integer.
         labels[i].setText(""+((UserData)this.seats.get(i)).toatlTiles());
      }

      Handler handler = new Handler();
      // After 100 ms every seat's tiles move beside its avatar, and the tiles of every seat except
      // humanSeat are flipped on the way.
      handler.postDelayed(new Runnable() {
         @Override
         public void run() {
            SoundManager.getInstance(activity).playSound(SoundManager.revealSound);
            for(int s=0; s < ScoreDialog.this.seats.size(); s++) {
               int len  =  ((UserData) ScoreDialog.this.seats.get(s)).getTilesList().size();
               // Positions use this seat's tile width from tileSizeForIndex, not scaled by the
               // shared scale.
               tileXs = computePositions(s, len, true, ((Playing_AllFive) activity).tileSizeForIndex(s)[0], avatarViews[s]);
               tileYs = computePositions(s, len, false, ((Playing_AllFive) activity).tileSizeForIndex(s)[0], avatarViews[s]);
               for (int i = 0; i < ((UserData) ScoreDialog.this.seats.get(s)).getTilesList().size(); i++) {
                  final DominoTile tile = (DominoTile) ((UserData) ScoreDialog.this.seats.get(s)).getTilesList().get(i);
                  tile.setEnabled(false);

                  tile.setVisibility(View.VISIBLE);
                  // Each tile moves to its slot, takes the shared scale, full opacity and zero
                  // rotation, all in one 400 ms set.
                  final ObjectAnimator tileXAnim = ObjectAnimator.ofFloat(tile, View.X, tileXs[i]);
                  final ObjectAnimator tileYAnim = ObjectAnimator.ofFloat(tile, View.Y, tileYs[i]);
                  final ObjectAnimator tileSXAnim = ObjectAnimator.ofFloat(tile, View.SCALE_X, scale);
                  final ObjectAnimator tileSYAnim = ObjectAnimator.ofFloat(tile, View.SCALE_Y, scale);
                  final ObjectAnimator tileFadeAnim = ObjectAnimator.ofFloat(tile, View.ALPHA, 1f);
                  final ObjectAnimator rotate = ObjectAnimator.ofFloat(tile, View.ROTATION, 0f);
                  // showBlankVertical runs before the move and again when the first half of the
                  // flip ends, where the tile is edge-on at ±90 degrees.
                  tile.showBlankVertical();
                  tile.getIvTileBaseDisable().setVisibility(View.GONE);
                  Animator animator1;
                  ObjectAnimator animator2;
                  // Picks the flip axis and direction: ROTATION_X for aiSeatA with two seats and
                  // for leftPlayer with four seats, ROTATION_Y otherwise, with the Y direction
                  // reversed when s equals Playing_AllFive.cardsPerHand.
                  if (ScoreDialog.this.seats.size() == TypeCodes.twoPlayers && s == Playing_AllFive.aiSeatA) {

                     animator1 = ObjectAnimator.ofFloat(tile, View.ROTATION_X, 0f, -90f);
                     animator2 = ObjectAnimator.ofFloat(tile, View.ROTATION_X, 90f, 0f);

                  } else if (ScoreDialog.this.seats.size() == TypeCodes.fourPlayers && s == Playing_AllFive.leftPlayer) {
                     animator1 = ObjectAnimator.ofFloat(tile, View.ROTATION_X, 0f, -90f);
                     animator2 = ObjectAnimator.ofFloat(tile, View.ROTATION_X, 90f, 0f);
                  }
                  else if (ScoreDialog.this.seats.size() == TypeCodes.fourPlayers && s == Playing_AllFive.cardsPerHand) {
                     animator1 = ObjectAnimator.ofFloat(tile, View.ROTATION_Y, 0f, -90f);
                     animator2 = ObjectAnimator.ofFloat(tile, View.ROTATION_Y, 90f, 0f);
                  } else {
                     animator1 = ObjectAnimator.ofFloat(tile, View.ROTATION_Y, 0f, 90f);
                     animator2 = ObjectAnimator.ofFloat(tile, View.ROTATION_Y, -90f, 0f);
                  }
                  animator1.addListener(new Animator.AnimatorListener() {
                     @Override
                     public void onAnimationStart(Animator animation) {

                     }

                     @Override
                     public void onAnimationEnd(Animator animation) {
                        tile.showBlankVertical();
                     }

                     @Override
                     public void onAnimationCancel(Animator animation) {

                     }

                     @Override
                     public void onAnimationRepeat(Animator animation) {

                     }
                  });
                  AnimatorSet rotation = new AnimatorSet();
                  rotation.play(animator1).before(animator2);
                  // An AnimatorSet duration applies to each child, so each half of the flip takes
                  // 160 ms and the whole flip 320 ms, inside the 400 ms move.
                  rotation.setDuration((long) (400 / 2.5f));
                  AnimatorSet set = new AnimatorSet();
                  set.playTogether(rotate, tileXAnim, tileYAnim, tileSXAnim, tileSYAnim, tileFadeAnim);
                  set.setInterpolator(new LinearInterpolator());
                  set.setDuration(400);
                  set.start();
                  final int tileCopy = i;
                  final int seatCopy = s;
                  tile.bringToFront();
                  set.addListener(new AnimatorListenerAdapter() {
                     @Override
                     public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Only the last tile of the last seat starts the next stage; the listener
                        // passed to populate is called first, then animateTilesIn.
                        if (tileCopy == ((UserData)ScoreDialog.this.seats.get(seatCopy)).getTilesList().size() - 1 && seatCopy == ScoreDialog.this.seats.size()-1) {
                           if (listener != null)
                              listener.onBegin();
                           animateTilesIn();
                        }
                     }
                  });
                  // Tiles of humanSeat only move and are never flipped.
                  if (s != Playing_AllFive.humanSeat) {
                     rotation.start();
                  }
               }
               // If the last seat has no tiles, no tile of that seat ends a move, so the next
               // stage starts here at once, without waiting for other seats' tiles.
               if (s == ScoreDialog.this.seats.size()-1 && ((UserData) ScoreDialog.this.seats.get(s)).getTilesList().size() == 0) {
                  if (listener != null)
                     listener.onBegin();
                  animateTilesIn();
               }
            }

         }
      }, 100);




      // Returns the dialog so the call can be chained after the constructor.
      return this;
   }
}
