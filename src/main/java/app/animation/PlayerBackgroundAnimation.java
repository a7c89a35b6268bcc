/*
 * Pairs two image views as a player's highlight: the second gets an animated drawable chosen by
 * seat, both start hidden, and show and hide toggle them together, with show also starting the
 * frames.
 */
package app.animation;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brasanex.dominoes.Playing_AllFive;

import app.resources.IconResourceIds;

public class PlayerBackgroundAnimation {
 int type;
 private ImageView primaryView, secondaryView;
 private AnimationDrawable background;
 public PlayerBackgroundAnimation(ImageView view1,ImageView view2, int type){
  primaryView = view1;
  secondaryView = view2;
  this.type = type;
  applyBackground();

  // Hide on init
  this.primaryView.setVisibility(View.INVISIBLE);
  secondaryView.setVisibility(View.INVISIBLE);
 }

 private void applyBackground() {
  // && binds tighter than ||, so the team drawable goes to the human seat, the left player, or
  // aiSeatA only when gameMode is 2; otherwise aiSeatA falls through to the next branch.
  if(type == Playing_AllFive.humanSeat || type == Playing_AllFive.leftPlayer
          || type == Playing_AllFive.aiSeatA && Playing_AllFive.gameMode == 2)
  {
   secondaryView.setBackgroundResource(IconResourceIds.teamHighlightAnim);
  }
  else if(type == Playing_AllFive.aiSeatA)
  {
   secondaryView.setBackgroundResource(IconResourceIds.aiHighlightAnim);
  }
  else if(type == Playing_AllFive.cardsPerHand)
  {
   secondaryView.setBackgroundResource(IconResourceIds.otherHighlightAnim);
  }

  // Kept so show can start it; setVisible(true, false) marks it visible without restarting its
  // frames.
  background = (AnimationDrawable) secondaryView.getBackground();
  background.setVisible(true, false);
 }

 public void hide(){
  primaryView.setVisibility(View.INVISIBLE);
  secondaryView.setVisibility(View.INVISIBLE);
 }

 public void show(){
  primaryView.setVisibility(View.VISIBLE);
  secondaryView.setVisibility(View.VISIBLE);
  background.start();
 }
}
