/*
 * Lets the player pick how many diamonds to turn into coins, at 10000 coins per diamond, and
 * writes the trade to GamePreferences. The constructor sizes the views, wires the counter and
 * close buttons, sets the button states and shows the dialog unless the activity is finishing. The
 * minus, plus and exchange handlers and updateButtons all read the selected count in coinCount.
 * Callers then chain the set methods, which return this, to attach the exchange, close and dismiss
 * callbacks.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.ColorResourceIds;
import app.resources.IconResourceIds;
import app.resources.LayoutResourceIds;
import app.resources.AnimRes;
import app.resources.ResourceIds;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.TextViewOutline;

public class CoinExchangeDialog extends Dialog {
	private Activity activity;
	/**
	 * Selected diamond count. It stays 0 when the player has no diamonds; otherwise it starts at
	 * 1, and the minus and plus handlers keep it between 1 and the diamond count.
	 */
	private int coinCount = 0;
	/**
	 * Time of the last accepted tap, from SystemClock.elapsedRealtime. The close and exchange
	 * handlers share it, so a tap on one also blocks the other for 800 ms.
	 */
	private long lastClickTime = 0;

	public CoinExchangeDialog(Activity activity) {
		super(activity, ColorResourceIds.dialogTheme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutResourceIds.dialogLayout);
		// Back presses and outside taps do not close the dialog; it closes only through the
		// dismiss calls in the button handlers.
		setCancelable(false);

		getWindow().getAttributes().windowAnimations = ColorResourceIds.dialogAnimation;

		this.activity = activity;

		// Sizes, handlers and icons are set before show, so the first layout pass already uses
		// them.
		adjustLayout();
		bindButtons();
		updateButtons();
		// A dialog built for a finishing activity, or one already on screen, is not shown again.
		if (activity.isFinishing() || isShowing())
			return;
		// The window stays non-focusable while it is shown and takes the activity's system UI
		// visibility. The flag is cleared only after that, so the dialog does not bring back
		// system bars the activity has hidden.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		show();

		getWindow().getDecorView().setSystemUiVisibility(
				activity.getWindow().getDecorView().getSystemUiVisibility());
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// Enter animation only; 0 means no exit animation.
		activity.overridePendingTransition(AnimRes.slideInAnimation, 0);
	}

	/**
	 * Sets the icons and enabled state of minus and plus from coinCount and the diamond count,
	 * which is read again on each call. With exactly 1 diamond both buttons are disabled. With 5
	 * diamonds: a count of 1 disables only minus, 5 disables only plus, and 3 enables both.
	 */
	private void updateButtons() {
		if (GamePreferences.getDiamonds() == 1) {
			((ImageView) findViewById(ResourceIds.minusButton)).setImageResource(IconResourceIds.minusDisabledIcon);
			((ImageView) findViewById(ResourceIds.plusButton)).setImageResource(IconResourceIds.plusDisabledIcon);

			((ImageView) findViewById(ResourceIds.minusButton)).setEnabled(false);
			((ImageView) findViewById(ResourceIds.plusButton)).setEnabled(false);
		} else {
			// This matches the lower bound kept by the minus handler. The upper bound is the value
			// read from GamePreferences.getDiamonds().
			if (coinCount == 1) {
				((ImageView) findViewById(ResourceIds.minusButton)).setImageResource(IconResourceIds.minusDisabledIcon);
				((ImageView) findViewById(ResourceIds.plusButton)).setImageResource(IconResourceIds.plusIcon);

				((ImageView) findViewById(ResourceIds.minusButton)).setEnabled(false);
				((ImageView) findViewById(ResourceIds.plusButton)).setEnabled(true);
			} else if (coinCount == GamePreferences.getDiamonds()) {
				((ImageView) findViewById(ResourceIds.minusButton)).setImageResource(IconResourceIds.minusIcon);
				((ImageView) findViewById(ResourceIds.plusButton)).setImageResource(IconResourceIds.plusDisabledIcon);

				((ImageView) findViewById(ResourceIds.minusButton)).setEnabled(true);
				((ImageView) findViewById(ResourceIds.plusButton)).setEnabled(false);
			} else {
				((ImageView) findViewById(ResourceIds.minusButton)).setImageResource(IconResourceIds.minusIcon);
				((ImageView) findViewById(ResourceIds.plusButton)).setImageResource(IconResourceIds.plusIcon);

				((ImageView) findViewById(ResourceIds.minusButton)).setEnabled(true);
				((ImageView) findViewById(ResourceIds.plusButton)).setEnabled(true);
			}
		}
	}

	/**
	 * Sets the starting count and fills the count and amount texts before installing the handlers.
	 * With 7 diamonds the count starts at 1 and the amount shows 10000 as formatted by
	 * formatNumberSmart.
	 */
	private void bindButtons() {
		if (GamePreferences.getDiamonds() >= 1)
			coinCount = 1;

		((TextView) findViewById(ResourceIds.coinAmountText))
				.setText(GameUtils.formatNumberSmart(coinCount * 10000L, true) + " Coins");
		((TextViewOutline) findViewById(ResourceIds.countText))
				.setText(String.valueOf(coinCount));

		updateButtons();

		findViewById(ResourceIds.minusButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts only above 1, so the count never drops below 1, and the sound plays only on
				// a real change. The pre-decrement updates the field before both texts are rebuilt
				// from it.
				if (coinCount > 1) {
					SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
					((TextViewOutline) findViewById(ResourceIds.countText))
							.setText(String.valueOf(--coinCount));
					((TextView) findViewById(ResourceIds.coinAmountText))
							.setText(GameUtils.formatNumberSmart(coinCount * 10000L, true) + " Coins");
					updateButtons();
				}
			}
		});

		findViewById(ResourceIds.plusButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The diamond count is reread on each tap, so the count cannot pass what the
				// player owns. The 10000L literal makes the product long, so a large count cannot
				// overflow int.
				if (coinCount < GamePreferences.getDiamonds()) {
					SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
					((TextViewOutline) findViewById(ResourceIds.countText))
							.setText(String.valueOf(++coinCount));
					((TextView) findViewById(ResourceIds.coinAmountText))
							.setText(GameUtils.formatNumberSmart(coinCount * 10000L, true) + " Coins");
					updateButtons();
				}
			}
		});

		// Default close handler; setOnCancelListener replaces it.
		findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignore taps that follow the previous one within 800 ms
				if (SystemClock.elapsedRealtime() - lastClickTime < 800)
					return;
				lastClickTime = SystemClock.elapsedRealtime();
				SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
				dismiss();
			}
		});
	}

	private void adjustLayout() {
		FrameLayout.LayoutParams params;

		// Each params object is edited in place, with no setLayoutParams call; this works because
		// it runs before the first layout. Each cast must match the class of the view's actual
		// params, or a ClassCastException is thrown.
		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.dialogFrame).getLayoutParams();
		params.width = GameUtils.scaleSize(680);
		params.height = GameUtils.scaleSize(500);
		params.setMargins(GameUtils.scaleSize(20), GameUtils.scaleSize(20),
				GameUtils.scaleSize(20), GameUtils.scaleSize(20));

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.titleText).getLayoutParams();
		params.height = GameUtils.scaleSize(66);
		params.topMargin = GameUtils.scaleSize(10);
		GameUtils.styleText(40, (TextView) findViewById(ResourceIds.titleText));
		((MyTitleTextView) findViewById(ResourceIds.titleText))
				.setOutlineSize(GameUtils.scaleSize(3));

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.closeButton).getLayoutParams();
		// Square close button.
		params.width = params.height = GameUtils.scaleSize(80);
		params.topMargin = GameUtils.scaleSize(30);

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.contentFrame).getLayoutParams();
		params.width = GameUtils.scaleSize(580);
		params.height = GameUtils.scaleSize(250);
		params.setMargins(0, 0, 0, GameUtils.scaleSize(28));

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardContainer).getLayoutParams();
		params.topMargin = GameUtils.scaleSize(10);
		GameUtils.styleText(50, (TextView) findViewById(ResourceIds.rewardLabel));
		GameUtils.styleText(50, (TextView) findViewById(ResourceIds.coinAmountText));

		// coinIcon and counterIcon carry LinearLayout.LayoutParams, unlike the FrameLayout params
		// used elsewhere.
		LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.coinIcon)
				.getLayoutParams();
		lParams.height = lParams.width = GameUtils.scaleSize(44);
		lParams.leftMargin = lParams.rightMargin = GameUtils.scaleSize(6);
		lParams.topMargin = GameUtils.scaleSize(4);

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.counterContainer).getLayoutParams();
		params.width = GameUtils.scaleSize(390);
		params.topMargin = GameUtils.scaleSize(10);

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.counterBackground).getLayoutParams();
		params.width = GameUtils.scaleSize(254);
		params.height = GameUtils.scaleSize(70);
		findViewById(ResourceIds.counterBackground).setPadding(0, 0, 0, GameUtils.scaleSize(4));

		lParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.counterIcon).getLayoutParams();
		lParams.height = GameUtils.scaleSize(39);
		lParams.width = GameUtils.scaleSize(44);
		lParams.topMargin = GameUtils.scaleSize(2);
		lParams.rightMargin = GameUtils.scaleSize(3);

		GameUtils.styleText(46, (TextView) findViewById(ResourceIds.countText));
		((TextViewOutline) findViewById(ResourceIds.countText))
				.setOutlineSize(GameUtils.scaleSize(2));

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.minusButton).getLayoutParams();
		params.height = GameUtils.scaleSize(86);
		params.width = GameUtils.scaleSize(80);

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.plusButton).getLayoutParams();
		params.height = GameUtils.scaleSize(86);
		params.width = GameUtils.scaleSize(80);

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.hintText).getLayoutParams();
		params.bottomMargin = GameUtils.scaleSize(10);
		GameUtils.styleText(30, (TextView) findViewById(ResourceIds.hintText));

		params = (FrameLayout.LayoutParams) findViewById(ResourceIds.exchangeButton).getLayoutParams();
		params.height = GameUtils.scaleSize(110);
		params.width = GameUtils.scaleSize(260);
		params.bottomMargin = GameUtils.scaleSize(34);
		GameUtils.styleText(40, (TextView) findViewById(ResourceIds.exchangeButton));
		((TextViewOutline) findViewById(ResourceIds.exchangeButton))
				.setPadding(0, 0, 0, GameUtils.scaleSize(4));
		((TextViewOutline) findViewById(ResourceIds.exchangeButton))
				.setOutlineSize(GameUtils.scaleSize(2));
	}

	@SuppressWarnings("Convert2Lambda")
	public CoinExchangeDialog setOnConfirmListener(final AnimationCallback callback) {
		findViewById(ResourceIds.exchangeButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SystemClock.elapsedRealtime() - lastClickTime < 800)
					return;
				lastClickTime = SystemClock.elapsedRealtime();
				SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
				if (GamePreferences.getDiamonds() <= 0)
					return;
				// Each selected unit converts into 10000 coins
				GamePreferences.setCoinTotal(GamePreferences.getCoinTotal() + coinCount * 10000L);
				// Coins are added first, then diamonds are taken. A count of 3 with 10 diamonds
				// adds 30000 coins and leaves 7 diamonds.
				GamePreferences.setDiamonds(GamePreferences.getDiamonds() - coinCount);
				// onTick receives the coin amount added, such as 30000 for a count of 3. The
				// dismiss call then also fires any listener set by setDismissCallback.
				if (callback != null)
					callback.onTick(coinCount * 10000L);
				dismiss();
			}
		});

		return this;
	}

	@SuppressWarnings("Convert2Lambda")
	public CoinExchangeDialog setOnCancelListener(final AnimationCallback callback) {
		findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SystemClock.elapsedRealtime() - lastClickTime < 800)
					return;
				lastClickTime = SystemClock.elapsedRealtime();

				SoundManager.getInstance(activity).playSound(SoundManager.clickSound);
				callback.onConfirm();
				dismiss();
			}
		});

		return this;
	}

	@SuppressWarnings("Convert2Lambda")
	public CoinExchangeDialog setDismissCallback(final AnimationCallback callback) {
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				callback.onConfirm();
			}
		});

		return this;
	}

	/**
	 * The value is not clamped to the 1..getDiamonds() range. updateButtons only reflects
	 * whatever value is set here.
	 */
	public CoinExchangeDialog setCoinCount(int coinCount) {
		// Both texts and the button states are rebuilt from the new value, so the shown count
		// matches what the exchange handler will trade.
		this.coinCount = coinCount;
		((TextViewOutline) findViewById(ResourceIds.countText)).setText(String.valueOf(this.coinCount));
		((TextView) findViewById(ResourceIds.coinAmountText)).setText(GameUtils.formatNumberSmart(this.coinCount * 10000L, true) + " Coins");
		updateButtons();

		return this;
	}
}
