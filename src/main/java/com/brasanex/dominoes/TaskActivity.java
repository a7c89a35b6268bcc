/*
 * Shows the game's quest and achievement reward lists in one scrolling list, lets the player claim
 * finished rewards at normal or doubled value, and opens the coin or diamond store. onCreate
 * builds both lists once and hands them to a TaskAdapter, and the quest/achievement tabs only flip
 * showAchievements and ask the adapter to rebind. The adapter reads that shared flag to pick a
 * list and can place a native ad in row 1. Claims credit currency through GamePreferences, then
 * refresh the rows, the badges and the floating reward popups. The activity fields lastClickTime,
 * adLoaded and the static instance are shared between the activity's own handlers and the
 * adapter's button handlers.
 */
package com.brasanex.dominoes;

import app.ads.AdListener2;
import app.ads.AdLoadListener;
import app.animation.ScoreTextPopup;
import app.game.Achievement;
import app.game.GameUtils;
import app.game.Quest;
import app.game.SoundManager;
import app.resources.AnimRes;
import resources.ArrayResourceIds;
import resources.IdRes;
import resources.LayoutIds;
import app.resources.StringResourceIds;
import resources.StyleIds;
import dialogs.AnimationCallback;
import dialogs.ResultDialog;
import dialogs.CutoutHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.RadioButtonOutline;
import utility.TextViewOutline;

public class TaskActivity extends Activity implements OnClickListener {

	/**
	 * Static handle to the live screen. It is set in onCreate and onResume and cleared before
	 * finish() in the close and go-to-play handlers, so getInstance can return null.
	 */
	static TaskActivity instance;
	private RecyclerView recyclerView;
	/**
	 * Read from the "IsFromPlaying" intent extra. When true, unfinished rows hide the go-to-play
	 * button, and onResume pauses music instead of resuming it.
	 */
	private boolean isFromPlaying;
	/**
	 * Time in SystemClock.elapsedRealtime milliseconds of the last accepted tap. It is shared by
	 * the top-bar buttons and every card button, so one debounce window covers them all.
	 */
	public long lastClickTime = 0;
	public final long clickDelay = 1000;
	/**
	 * Selects which list the adapter shows. It starts from the "IsAchievements" extra (default
	 * true) and is changed by the tab listener, and the adapter reads it on every count, fetch and
	 * bind.
	 */
	boolean showAchievements;
	/**
	 * Computed once in onCreate, before the lists are built. When true, each list gets a blank
	 * placeholder row at position 1 for the native ad.
	 */
	boolean showAds = false;

	/**
	 * Set once any native ad callback fires. Leaving through close or go-to-play calls
	 * mediaHelper.showBanner() only if this is true.
	 */
	private boolean adLoaded = false;

	/**
	 * Plays the score sound, then adds two floating popups to mainFrame, one for coins anchored to
	 * the coin label and one for diamonds anchored to the diamond label. Each popup is a new
	 * ScoreTextPopup, because the variable is reassigned after the first entrance starts.
	 */
	final void showRewardPopups(long coins, long diamonds) {

		SoundManager.getInstance(TaskActivity.this).playSound(
				SoundManager.sndScore);

		ScoreTextPopup stp = new ScoreTextPopup(TaskActivity.this);
		LinearLayout stpView = stp.createScoreView(coins,
				(TextView) findViewById(IdRes.coin));
		((FrameLayout) findViewById(IdRes.mainFrame)).addView(stpView);

		stp.playEntrance(0, true, null);

		stp = new ScoreTextPopup(TaskActivity.this);
		stpView = stp.createScoreView(diamonds,
				(TextView) findViewById(IdRes.diamond));
		((FrameLayout) findViewById(IdRes.mainFrame)).addView(stpView);

		stp.playEntrance(0, false, null);
	}

	/**
	 * Builds the rows for one tab. If showAds is set, a placeholder TaskItem with empty strings
	 * and zeros is inserted before the second real entry, so the ad always sits at adapter
	 * position 1 and real entries after it shift down by one.
	 */
	private ArrayList buildTaskList(boolean achievements) {
		ArrayList<TaskItem> list = new ArrayList<>();
		if (achievements) {
			String[] achievementNames = getResources().getStringArray(
					ArrayResourceIds.achievementNames);
			// achievementNames[i] is paired with Achievement.values()[i], so the string array must
			// list names in the enum's order and have at least as many entries.
			Achievement[] achievements1 = Achievement.values();
			for (int i = 0; i < achievements1.length; i++) {
				// empty row that holds the native ad
				if (showAds && i == 1) {
					// Placeholder row for the ad. For example, with three achievements and ads on,
					// the list becomes [A0, placeholder, A1, A2].
					list.add(new TaskItem(0, "", "", 0, 0, 0, 0));
				}
				list.add(new TaskItem(achievements1[i].index,
						achievements1[i].key, achievementNames[i],
						achievements1[i].chips,
						achievements1[i].diamond,
						achievements1[i].target,
						achievements1[i].icon));
			}
		} else {
			String[] questNames = getResources().getStringArray(
					ArrayResourceIds.questNames);
			Quest[] quests = Quest.values();
			// The saved quest string is a "-"-separated list of indices into Quest.values() and
			// questNames. Each piece must parse as an int, or Integer.valueOf throws
			// NumberFormatException.
			String[] questString = GamePreferences.getQuestString().split("-");
			ArrayList<Integer> questStringInt = new ArrayList<Integer>();
			for (int i = 0; i < questString.length; i++) {
				questStringInt.add(Integer.valueOf(questString[i]));
			}
			// Sorting puts the active quests in index order, so "7-2-5" is shown as quests 2, 5
			// and 7.
			Collections.sort(questStringInt);
			int quotaCount = 0;
			for (int i = 0; i < questStringInt.size(); i++) {
				// empty row that holds the native ad
				if (showAds && quotaCount == 1) {
					list.add(new TaskItem(0, "", "", 0, 0, 0, 0));
				}
				// Each sorted index selects both the Quest constant and its display name, so the
				// index must be below the length of both arrays.
				list.add(new TaskItem(quests[questStringInt.get(i).intValue()]
						.index, quests[questStringInt.get(i).intValue()]
						.key, questNames[questStringInt.get(i).intValue()],
						quests[questStringInt.get(i).intValue()].chips,
						quests[questStringInt.get(i).intValue()].diamond,
						quests[questStringInt.get(i).intValue()].target,
						quests[questStringInt.get(i).intValue()].icon));
				// quotaCount advances with i, so the placeholder goes in just before the second
				// quest.
				quotaCount++;
			}
		}
		return list;
	}

	/**
	 * Returns whichever TaskActivity last set instance. It is null after close or go-to-play has
	 * run.
	 */
	public static TaskActivity getInstance() {

		return instance;
	}

	/**
	 * Fills a NativeAdView for the ad row. With an ad, it sizes the children in scaled pixels,
	 * registers the asset views, fills the headline, hides optional assets the ad lacks, and binds
	 * the ad last. With null, it shows only the "not available" view.
	 */
	private void populateNativeAd(NativeAd nativeAd,
			NativeAdView adView) {

		if (nativeAd != null) {
			// All sizes go through GameUtils.scaleSize. For example, the icon margins are
			// scaleSize(100)*5/48, so if scaleSize(100) returned 96 each side margin would be 10.
			adView.findViewById(IdRes.ad_media).setVisibility(View.VISIBLE);
			adView.findViewById(IdRes.ad_not_available).setVisibility(View.GONE);
			((FrameLayout.LayoutParams) adView.findViewById(IdRes.ad_not_available)
					.getLayoutParams()).height = ((FrameLayout.LayoutParams) adView
					.findViewById(IdRes.ad_not_available).getLayoutParams()).width = GameUtils
					.scaleSize(60);

			((FrameLayout.LayoutParams) adView.findViewById(IdRes.ad_media)
							.getLayoutParams()).width = GameUtils
					.scaleSize(630);
			((FrameLayout.LayoutParams) adView.findViewById(IdRes.ad_media)
					.getLayoutParams()).height = GameUtils
					.scaleSize(210);

			((LinearLayout.LayoutParams) adView.findViewById(IdRes.ad_attribution)
					.getLayoutParams()).height = GameUtils
					.scaleSize(36);
			((LinearLayout.LayoutParams) adView.findViewById(IdRes.ad_attribution)
					.getLayoutParams()).width = GameUtils
					.scaleSize(46);

			((LinearLayout.LayoutParams) adView.findViewById(IdRes.ad_app_icon)
					.getLayoutParams()).height = GameUtils
					.scaleSize(100);
			((LinearLayout.LayoutParams) adView.findViewById(IdRes.ad_app_icon)
					.getLayoutParams()).width = GameUtils
					.scaleSize(100);
			((LinearLayout.LayoutParams) adView.findViewById(IdRes.ad_app_icon)
					.getLayoutParams()).leftMargin = GameUtils
					.scaleSize(100) * 5 / 48;
			((LinearLayout.LayoutParams) adView.findViewById(IdRes.ad_app_icon)
					.getLayoutParams()).rightMargin = GameUtils
					.scaleSize(100) * 5 / 48;

			((LinearLayout.LayoutParams) adView.findViewById(IdRes.ad_call_to_action)
					.getLayoutParams()).height = GameUtils
					.scaleSize(80);
			((LinearLayout.LayoutParams) adView.findViewById(IdRes.ad_call_to_action)
					.getLayoutParams()).width = GameUtils
					.scaleSize(180);
			((LinearLayout.LayoutParams) adView.findViewById(IdRes.ad_call_to_action)
					.getLayoutParams()).rightMargin = GameUtils
					.scaleSize(10);

			((LinearLayout.LayoutParams) adView.findViewById(IdRes.punchline)
					.getLayoutParams()).setMargins(
					GameUtils.scaleSize(10), GameUtils.scaleSize(6),
					GameUtils.scaleSize(10), GameUtils.scaleSize(6));

			((TextView) adView.findViewById(IdRes.ad_attribution)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
					GameUtils.scaleSize(25));
			((TextView) adView.findViewById(IdRes.ad_headline)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
					GameUtils.scaleSize(26));

			((TextView) adView.findViewById(IdRes.ad_call_to_action)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
					GameUtils.scaleSize(32));

			// The headline, call-to-action, icon and rating views are registered on the
			// NativeAdView before being filled, because the getters below read them back from the
			// adView.
			adView.setHeadlineView(adView.findViewById(IdRes.ad_headline));
			adView.setCallToActionView(adView.findViewById(IdRes.ad_call_to_action));
			adView.setIconView(adView.findViewById(IdRes.ad_app_icon));
			adView.setStarRatingView(adView.findViewById(IdRes.rating_bar));

			// Some assets are guaranteed to be in every NativeAd.
			((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

			// These assets aren't guaranteed to be in every NativeAd, so it's important to
			// check before trying to display them.
			if (nativeAd.getIcon() == null) {
				adView.getIconView().setVisibility(View.GONE);
			} else {
				((ImageView) adView.getIconView()).setImageDrawable(
						nativeAd.getIcon().getDrawable());
				adView.getIconView().setVisibility(View.VISIBLE);
			}

			if (nativeAd.getCallToAction() == null) {
				adView.getCallToActionView().setVisibility(View.GONE);
			} else {
				adView.getCallToActionView().setVisibility(View.VISIBLE);
				((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
			}

			if (nativeAd.getStarRating() == null) {
				adView.getStarRatingView().setVisibility(View.GONE);
			} else {
				((RatingBar) adView.getStarRatingView())
						.setRating(nativeAd.getStarRating().floatValue());
				adView.getStarRatingView().setVisibility(View.VISIBLE);
			}

			// setNativeAd comes after every asset is filled and its visibility set, so the ad view
			// is bound with its final contents.
			adView.setNativeAd(nativeAd);
		} else {
			// No ad: the placeholder graphic is shown and the media view is made INVISIBLE, which
			// keeps its space in the layout.
			adView.findViewById(IdRes.ad_not_available).setVisibility(View.VISIBLE);
			adView.findViewById(IdRes.ad_media).setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Switches the window to sticky immersive fullscreen and hides navigation. It installs a
	 * listener that restores these flags, and on API 28 and above keeps content out of the display
	 * cutout.
	 */
	private void hideSystemUi() {
		int deviceApi = Build.VERSION.SDK_INT;
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		final View decorView = getWindow().getDecorView();
		decorView
				.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						// The system clears FULLSCREEN when bars are revealed. Seeing that bit at
						// 0 triggers the full flag set again, so the bars hide again.
						if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
							decorView
									.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
											| View.SYSTEM_UI_FLAG_FULLSCREEN
											| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
											| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
											| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
											| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
						}
					}
				});
		// Display cutout modes exist only from API 28 (P), hence the version gate.
		if (deviceApi >= Build.VERSION_CODES.P) {
			CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
		}
	}

	/**
	 * Wires the close and store buttons to this activity's onClick, checks the tab that matches
	 * showAchievements, and then attaches the tab listener.
	 */
	private void setupListeners() {
		findViewById(IdRes.close).setOnClickListener(this);
		findViewById(IdRes.getChipsButton).setOnClickListener(this);
		findViewById(IdRes.getDiamondsButton).setOnClickListener(this);
		// The initial tab is checked before the change listener is attached, so startup plays no
		// click sound and triggers no rebind.
		if (showAchievements) {
			((RadioButton) findViewById(IdRes.achievements)).setChecked(true);
		} else {
			((RadioButton) findViewById(IdRes.quests))
					.setChecked(true);
		}
		((RadioGroup) findViewById(IdRes.tabs))
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						SoundManager.getInstance(TaskActivity.this).playSound(
								SoundManager.sndClick);
						// Switching tabs changes only the flag. Scrolling to the top first and
						// then notifyDataSetChanged makes the adapter recount and rebind from the
						// other list. The null checks cover a tab change before the RecyclerView
						// has an adapter.
						if (checkedId == IdRes.quests) {
							showAchievements = false;
							if (recyclerView != null
									&& recyclerView.getAdapter() != null) {
								recyclerView.scrollToPosition(0);
								recyclerView.getAdapter().notifyDataSetChanged();
							}
						} else if (checkedId == IdRes.achievements) {
							showAchievements = true;
							if (recyclerView != null
									&& recyclerView.getAdapter() != null) {
								recyclerView.scrollToPosition(0);
								recyclerView.getAdapter().notifyDataSetChanged();
							}
						}

					}
				});
	}

	/**
	 * Counts entries that are ready to claim, meaning the stored count has reached the target and
	 * the key is not yet marked achieved. It shows these counts on the achievement and quest tab
	 * badges.
	 */
	final void updateBadges() {
		int achievements = 0;
		for (int i = 0; i < Achievement.values().length; i++) {
			// For example, with target 10, a stored count of 12 and no achieved flag, the entry
			// counts. Once it is claimed, isAchievedKey makes it drop out.
			if (GamePreferences
					.getDefaultCount(Achievement.values()[i].key) >= Achievement
					.values()[i].target
					&& !GamePreferences
					.isAchievedKey(Achievement.values()[i].key)) {
				achievements++;
			}
		}
		TextView badge = ((TextView) findViewById(IdRes.achievementBadge));
		if (achievements > 0) {
			badge.setVisibility(View.VISIBLE);
			badge.setText(String.valueOf(achievements));
		} else {
			// INVISIBLE rather than GONE keeps the badge's space, so the tab layout does not shift
			// when the count reaches zero.
			badge.setVisibility(View.INVISIBLE);
		}

		// Same parsing as buildTaskList, so the quest badge counts exactly the quests listed on
		// the quest tab.
		String[] questString = GamePreferences.getQuestString().split("-");
		ArrayList<Integer> questStringInt = new ArrayList<Integer>();
		for (int i = 0; i < questString.length; i++) {
			questStringInt.add(Integer.valueOf(questString[i]));
		}
		Collections.sort(questStringInt);

		int quests = 0;
		for (int i = 0; i < questStringInt.size(); i++) {
			if (GamePreferences.getDefaultCount(Quest.values()[questStringInt
					.get(i).intValue()].key) >= Quest.values()[questStringInt
					.get(i).intValue()].target
					&& !GamePreferences.isAchievedKey(Quest.values()[questStringInt
					.get(i).intValue()].key)) {
				quests++;
			}
		}
		badge = ((TextView) findViewById(IdRes.questBadge));
		if (quests > 0) {
			badge.setVisibility(View.VISIBLE);
			badge.setText(String.valueOf(quests));
		} else {
			badge.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sets up a vertical list with side insets, gives it an adapter holding both tab lists, and
	 * sets a thin scaled scrollbar. It must run after showAds is set, because buildTaskList reads
	 * it.
	 */
	private void setupRecyclerView() {
		recyclerView = findViewById(IdRes.taskList);

		recyclerView.setLayoutManager(new LinearLayoutManager(TaskActivity.this, LinearLayoutManager.VERTICAL, false));
		// Adds only left and right padding of scaleSize(5). Vertical spacing comes from each
		// card's bottomMargin in bindItem.
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				outRect.left = GameUtils.scaleSize(5);
				outRect.right = GameUtils.scaleSize(5);
				outRect.top = 0;
				outRect.bottom = 0;
			}
		});
		// Both lists are built once here. Tab changes reuse them, and claims change only stored
		// progress and flags, which the items read live.
		recyclerView.setAdapter(new TaskAdapter(buildTaskList(true), (buildTaskList(false))));
		recyclerView.setScrollBarSize(GameUtils.scaleSize(3));
	}

	/**
	 * Refreshes the top-bar balances from GamePreferences. onResume calls it, so balances update
	 * after returning from the store.
	 */
	private void updateCurrencyLabels() {
		((TextView) findViewById(IdRes.coin)).setText(GameUtils
				.formatNumberSmart(GamePreferences.getCoins(), false));

		((TextView) findViewById(IdRes.diamond)).setText(GameUtils
				.formatNumberSmart(GamePreferences.getDiamonds(), false));
	}

	/**
	 * Sets the header, top-bar buttons, list frame, tabs and badges to screen-scaled pixel sizes
	 * and text styles, overriding the sizes from the layout file.
	 */
	private void applyLayoutSizes() {
		((ConstraintLayout.LayoutParams) findViewById(IdRes.topBar).getLayoutParams()).height = GameUtils.scaleSize(110);
		GameUtils.styleText(46,
				(TextView) findViewById(IdRes.heading));
		((MyTitleTextView) findViewById(IdRes.heading))
				.setOutlineSize(GameUtils.scaleSize(3));

		((ConstraintLayout.LayoutParams) findViewById(IdRes.close).getLayoutParams()).height = GameUtils
				.scaleSize(80);
		((ConstraintLayout.LayoutParams) findViewById(IdRes.close).getLayoutParams()).width = GameUtils
				.scaleSize(80);

		((ConstraintLayout.LayoutParams) findViewById(IdRes.getChipsButton).getLayoutParams()).width = GameUtils
				.scaleSize(160);
		((ConstraintLayout.LayoutParams) findViewById(IdRes.getChipsButton).getLayoutParams()).height = GameUtils
				.scaleSize(40);
		findViewById(IdRes.getChipsButton).setPadding(
				GameUtils.scaleSize(40), 0, GameUtils.scaleSize(36),
				GameUtils.scaleSize(6));

		GameUtils.styleText(22,
				(TextView) findViewById(IdRes.coin));

		((ConstraintLayout.LayoutParams) findViewById(IdRes.getDiamondsButton).getLayoutParams()).width = GameUtils
				.scaleSize(160);
		((ConstraintLayout.LayoutParams) findViewById(IdRes.getDiamondsButton).getLayoutParams()).height = GameUtils
				.scaleSize(40);
		findViewById(IdRes.getDiamondsButton).setPadding(
				GameUtils.scaleSize(40), 0, GameUtils.scaleSize(36),
				GameUtils.scaleSize(6));

		GameUtils.styleText(22,
				(TextView) findViewById(IdRes.diamond));

		((ConstraintLayout.LayoutParams) findViewById(IdRes.listFrame).getLayoutParams()).leftMargin = GameUtils
				.scaleSize(30);
		((ConstraintLayout.LayoutParams) findViewById(IdRes.listFrame).getLayoutParams()).rightMargin = GameUtils
				.scaleSize(30);
		((ConstraintLayout.LayoutParams) findViewById(IdRes.listFrame).getLayoutParams()).topMargin = GameUtils.scaleSize(130);
		((ConstraintLayout.LayoutParams) findViewById(IdRes.listFrame).getLayoutParams()).bottomMargin = GameUtils
				.scaleSize(30);
		findViewById(IdRes.listFrame).setPadding(
				0, 0, 0, GameUtils.scaleSize(10));

		((LinearLayout.LayoutParams) findViewById(IdRes.tabFrame).getLayoutParams()).height = GameUtils
				.scaleSize(94);

		((LinearLayout.LayoutParams) findViewById(IdRes.tabFrame).getLayoutParams()).bottomMargin = GameUtils
				.scaleSize(10);

		findViewById(IdRes.quests).setPadding(
				0, 0, 0, GameUtils.scaleSize(4));
		GameUtils.styleText(34,
				((TextView) findViewById(IdRes.quests)));
		((RadioButtonOutline) findViewById(IdRes.quests))
				.setOutlineSize(GameUtils.scaleSize(3));

		findViewById(IdRes.achievements).setPadding(
				0, 0, 0, GameUtils.scaleSize(4));
		GameUtils.styleText(34,
				((TextView) findViewById(IdRes.achievements)));
		((RadioButtonOutline) findViewById(IdRes.achievements))
				.setOutlineSize(GameUtils.scaleSize(3));

		((FrameLayout.LayoutParams) findViewById(IdRes.questBadge)
				.getLayoutParams()).width = ((FrameLayout.LayoutParams) findViewById(IdRes.questBadge)
				.getLayoutParams()).height = GameUtils.scaleSize(38);

		((FrameLayout.LayoutParams) findViewById(IdRes.questBadge)
				.getLayoutParams()).rightMargin = GameUtils.scaleSize(6);
		((FrameLayout.LayoutParams) findViewById(IdRes.questBadge)
				.getLayoutParams()).bottomMargin = GameUtils.scaleSize(22);
		GameUtils.styleText(30,
				(TextView) findViewById(IdRes.questBadge));

		((FrameLayout.LayoutParams) findViewById(IdRes.achievementBadge)
				.getLayoutParams()).width = ((FrameLayout.LayoutParams) findViewById(IdRes.achievementBadge)
				.getLayoutParams()).height = GameUtils.scaleSize(38);

		((FrameLayout.LayoutParams) findViewById(IdRes.achievementBadge)
				.getLayoutParams()).rightMargin = GameUtils.scaleSize(8);
		((FrameLayout.LayoutParams) findViewById(IdRes.achievementBadge)
				.getLayoutParams()).bottomMargin = GameUtils.scaleSize(22);
		GameUtils.styleText(30,
				(TextView) findViewById(IdRes.achievementBadge));

	}

	/**
	 * Returns true and restarts at Splash when the saved process id is set and differs from the
	 * current one. Callers must stop their own setup when it returns true.
	 */
	public boolean checkProcessRestart() {

		// a different process id means the app was restarted; start over from the splash screen
		if (GamePreferences.getSavedPid() != 0) {
			if (GamePreferences.getSavedPid() != Process.myPid()) {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__MYPIDisChanged", "MyPIDisChanged: ---------------------->");
				}
				// finishAffinity closes this task's activities before Splash is started, so
				// nothing from the old process stays on the back stack.
				finishAffinity();
				startActivity(new Intent(TaskActivity.this, Splash.class));
				return true;

			} else {
				return false;

			}
		} else {
			// A saved pid of 0 is treated as "nothing recorded", so no restart happens.
			return false;

		}
	}

	/**
	 * Handles the close, get-chips and get-diamonds buttons after a shared one-second debounce.
	 */
	@Override
	public void onClick(View v) {
		// With clickDelay 1000, a tap at 5000 ms is accepted and sets lastClickTime, and a tap at
		// 5600 ms (diff 600) is ignored.
		if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		SoundManager.getInstance(TaskActivity.this).playSound(
				SoundManager.sndClick);

		if (v.getId() == IdRes.close) {
			// Shows the banner only if a native ad callback fired on this screen.
			if (GamePreferences.mediaHelper != null && adLoaded)
				GamePreferences.mediaHelper.showBanner();
			// Clearing instance before finish() makes getInstance return null from this point on.
			instance = null;
			finish();
			overridePendingTransition(0, AnimRes.exitAnim);
		} else if (v.getId() == IdRes.getChipsButton) {

			Intent goShopping = new Intent(TaskActivity.this,
					SuperStore.class);
			// Both store buttons open SuperStore with the "IsCoinStore" extra set to the tab
			// constant to open.
			goShopping.putExtra("IsCoinStore", SuperStore.COIN_TAB);
			startActivity(goShopping);
		} else if (v.getId() == IdRes.getDiamondsButton) {
			Intent goShopping = new Intent(TaskActivity.this,
					SuperStore.class);
			goShopping.putExtra("IsCoinStore", SuperStore.DIAMOND_TAB);
			startActivity(goShopping);
		}
	}

	/**
	 * One list row: a quest or achievement with its preference key, display label, chip and
	 * diamond rewards, target count and icon resource. Progress and claimed state are read live
	 * from GamePreferences by key.
	 */
	class TaskItem {
		private final int index;
		private final String key;
		private final String label;
		private final long chips;
		private final long diamond;
		private final int target;
		int icon;

		public TaskItem(int index, String key, String label, long chips,
						int diamond, int target, int icon) {
			super();
			this.index = index;
			this.key = key;
			this.label = label;
			this.chips = chips;
			this.diamond = diamond;
			this.target = target;
			this.icon = icon;
		}

		/**
		 * Reads the stored achieved flag for this key on every call, so a claim shows up on the
		 * next rebind.
		 */
		public boolean isClaimed() {
			return GamePreferences.isAchievedKey(getKey());
		}

		/**
		 * Credits the reward and then flags the key. When adWatched is true both amounts are
		 * doubled.
		 */
		public void claimReward(boolean adWatched) {

			// For example, with chips 500 and adWatched true, coins grow by 1000; with adWatched
			// false they grow by 500.
			GamePreferences
					.setCoins(GamePreferences.getCoins()
							+ getChips() * (adWatched ? 2 : 1)
					);

			// getDiamonds is read as the current diamond balance, the same value shown in the
			// diamond label. The long sum is narrowed to int by this cast.
			GamePreferences.setDiamonds((int) (GamePreferences
					.getDiamonds() + getDiamond() * (adWatched ? 2 : 1)));

			// The flag is written after both balances are updated.
			GamePreferences.setBooleanByName(getKey(), true);
		}

		public long getChips() {
			return chips;
		}

		/**
		 * The current count stored under this item's key.
		 */
		public int getProgress() {
			return GamePreferences.getDefaultCount(getKey());
		}

		/**
		 * Builds "progress/target" from formatNumberSmart on both sides, for example 7 of 20 gives
		 * the two formatted numbers joined by "/".
		 */
		public String getProgressText() {
			return GameUtils.formatNumberSmart(getProgress(), false) + "/"
					+ GameUtils.formatNumberSmart(target, false);
		}

		public long getDiamond() {
			return diamond;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Integer percent with truncation. For example, 7 * 100 / 20 = 35, and counts beyond the
		 * target exceed 100, so 30 of 20 gives 150.
		 */
		public int getPercent() {
			return getProgress() * 100 / target;
		}

		public int getIcon() {
			return icon;
		}

		public String getLabel() {
			return label;
		}

		public int getIndex() {
			return index;
		}

	}

	/**
	 * Adapter over both tab lists. It picks the list through the activity's showAchievements on
	 * every call, and uses a single row layout in which visibility chooses between the task card
	 * and the ad card.
	 */
	class TaskAdapter extends RecyclerView.Adapter {

		ArrayList<TaskItem> achievementItems;
		ArrayList<TaskItem> pointItems;

		public TaskAdapter(ArrayList achievementItems,
						   ArrayList pointItems) {
			this.achievementItems = achievementItems;
			this.pointItems = pointItems;
		}

		/**
		 * The count follows the current tab, so the notifyDataSetChanged after a tab change is
		 * enough to switch lists.
		 */
		@Override
		public int getItemCount() {
			return showAchievements ? achievementItems.size() : pointItems
					.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			bindItem((TaskAdapter.TaskViewHolder) holder, position);

		}

		/**
		 * Position is taken as an index into the current tab's list, and the placeholder row is
		 * included in that list.
		 */
		TaskItem getItem(int pos) {
			return showAchievements ? achievementItems.get(pos) : pointItems
					.get(pos);
		}

		/**
		 * Applies scaled sizes to every child of the recycled row, then either sets up the ad row
		 * (position 1 with showAds) or fills a task row. It picks the task row's buttons from
		 * progress and claimed state and attaches click handlers that capture this position.
		 */
		public void bindItem(TaskViewHolder holder, final int position) {

			((FrameLayout.LayoutParams) holder.taskCardFrame.getLayoutParams()).width = GameUtils
					.scaleSize(646);
			((FrameLayout.LayoutParams) holder.taskCardFrame.getLayoutParams()).height = GameUtils
					.scaleSize(212);
			((FrameLayout.LayoutParams) holder.taskCardFrame.getLayoutParams()).bottomMargin = GameUtils
					.scaleSize(10);

			((FrameLayout.LayoutParams) holder.adCardFrame.getLayoutParams()).width = GameUtils
					.scaleSize(635);
			((FrameLayout.LayoutParams) holder.adCardFrame.getLayoutParams()).height = GameUtils
					.scaleSize(212);
			((FrameLayout.LayoutParams) holder.adCardFrame.getLayoutParams()).bottomMargin = GameUtils
					.scaleSize(10);


			((LinearLayout.LayoutParams) holder.iconFrame
					.getLayoutParams()).height = GameUtils
					.scaleSize(180);
			((LinearLayout.LayoutParams) holder.iconFrame
					.getLayoutParams()).width = GameUtils
					.scaleSize(170);
			((LinearLayout.LayoutParams) holder.iconFrame
					.getLayoutParams()).leftMargin = GameUtils.scaleSize(18);
			((LinearLayout.LayoutParams) holder.iconFrame
					.getLayoutParams()).rightMargin = GameUtils.scaleSize(5);
			((LinearLayout.LayoutParams) holder.iconFrame
					.getLayoutParams()).bottomMargin = GameUtils.scaleSize(2);

			((FrameLayout.LayoutParams) holder.iconImage
					.getLayoutParams()).height = GameUtils.scaleSize(140);
			((FrameLayout.LayoutParams) holder.iconImage
					.getLayoutParams()).width = GameUtils.scaleSize(180);
			((FrameLayout.LayoutParams) holder.iconImage
					.getLayoutParams()).bottomMargin = GameUtils.scaleSize(16);
			((FrameLayout.LayoutParams) holder.progressBar
					.getLayoutParams()).height = GameUtils.scaleSize(26);
			((FrameLayout.LayoutParams) holder.progressBar
					.getLayoutParams()).width = GameUtils.scaleSize(160);

			((FrameLayout.LayoutParams) holder.progressBar
					.getLayoutParams()).topMargin = GameUtils
					.scaleSize(71);

			((FrameLayout.LayoutParams) holder.progressLabel
					.getLayoutParams()).height = GameUtils.scaleSize(28);
			((FrameLayout.LayoutParams) holder.progressLabel
					.getLayoutParams()).topMargin = GameUtils.scaleSize(71);
			((FrameLayout.LayoutParams) holder.progressLabel
					.getLayoutParams()).rightMargin = GameUtils
					.scaleSize(10);
			GameUtils.styleText(21,
					holder.progressLabel);
			holder.progressLabel.setOutlineSize(GameUtils
					.scaleSize(2));
			((FrameLayout.LayoutParams) holder.titleText
					.getLayoutParams()).height = GameUtils.scaleSize(40);
			((FrameLayout.LayoutParams) holder.titleText
					.getLayoutParams()).width = GameUtils
					.scaleSize(400);
			((FrameLayout.LayoutParams) holder.titleText
					.getLayoutParams()).bottomMargin = GameUtils
					.scaleSize(72);
			((FrameLayout.LayoutParams) holder.titleText
					.getLayoutParams()).rightMargin = GameUtils
					.scaleSize(22);
			GameUtils.styleText(20,
					holder.titleText);

			((FrameLayout.LayoutParams) holder.chipsText
					.getLayoutParams()).width = GameUtils.scaleSize(192);
			((FrameLayout.LayoutParams) holder.chipsText
					.getLayoutParams()).height = GameUtils.scaleSize(48);
			((FrameLayout.LayoutParams) holder.chipsText
					.getLayoutParams()).bottomMargin = GameUtils
					.scaleSize(16);
			((FrameLayout.LayoutParams) holder.chipsText
					.getLayoutParams()).rightMargin = GameUtils
					.scaleSize(116);

			holder.chipsText.setPadding(GameUtils.scaleSize(46), 0,
					GameUtils.scaleSize(10),
					GameUtils.scaleSize(12));
			GameUtils.styleText(30,
					holder.chipsText);

			((FrameLayout.LayoutParams) holder.diamondText
					.getLayoutParams()).width = GameUtils.scaleSize(192);
			((FrameLayout.LayoutParams) holder.diamondText
					.getLayoutParams()).height = GameUtils.scaleSize(48);
			((FrameLayout.LayoutParams) holder.diamondText
					.getLayoutParams()).bottomMargin = GameUtils
					.scaleSize(16);
			((FrameLayout.LayoutParams) holder.diamondText
					.getLayoutParams()).leftMargin = GameUtils
					.scaleSize(90);

			holder.diamondText.setPadding(GameUtils.scaleSize(46), 0,
					GameUtils.scaleSize(10),
					GameUtils.scaleSize(12));
			GameUtils.styleText(30,
					holder.diamondText);
			((LinearLayout.LayoutParams) holder.claimChipsButton
					.getLayoutParams()).height = GameUtils.scaleSize(72);
			((LinearLayout.LayoutParams) holder.claimChipsButton
					.getLayoutParams()).width = GameUtils.scaleSize(216);
			((LinearLayout.LayoutParams) holder.claimChipsButton
					.getLayoutParams()).topMargin = GameUtils
					.scaleSize(52);

			((LinearLayout.LayoutParams) holder.claimChipsButton
					.getLayoutParams()).rightMargin = GameUtils
					.scaleSize(4);
			GameUtils.styleText(32,
					holder.claimChipsButton);
			holder.claimChipsButton.setPadding(0, 0, 0,
					GameUtils.scaleSize(4));
			holder.claimChipsButton.setOutlineSize(GameUtils
					.scaleSize(3));

			((LinearLayout.LayoutParams) holder.claimDiamondButton
					.getLayoutParams()).height = GameUtils.scaleSize(72);
			((LinearLayout.LayoutParams) holder.claimDiamondButton
					.getLayoutParams()).width = GameUtils.scaleSize(216);
			((LinearLayout.LayoutParams) holder.claimDiamondButton
					.getLayoutParams()).topMargin = GameUtils
					.scaleSize(52);

			((LinearLayout.LayoutParams) holder.claimDiamondButton
					.getLayoutParams()).rightMargin = GameUtils
					.scaleSize(4);
			GameUtils.styleText(32,
					holder.claimDiamondButton);
			holder.claimDiamondButton.setPadding(0, 0, 0,
					GameUtils.scaleSize(4));
			holder.claimDiamondButton.setOutlineSize(GameUtils
					.scaleSize(3));
			((LinearLayout.LayoutParams) holder.goToPlayButton
					.getLayoutParams()).height = GameUtils.scaleSize(72);
			((LinearLayout.LayoutParams) holder.goToPlayButton
					.getLayoutParams()).width = GameUtils.scaleSize(438);
			((LinearLayout.LayoutParams) holder.goToPlayButton
					.getLayoutParams()).topMargin = GameUtils
					.scaleSize(52);
			GameUtils.styleText(40,
					holder.goToPlayButton);
			holder.goToPlayButton.setPadding(0, 0, 0,
					GameUtils.scaleSize(4));
			holder.goToPlayButton.setOutlineSize(GameUtils
					.scaleSize(3));

			((LinearLayout.LayoutParams) holder.statusText
					.getLayoutParams()).height = GameUtils.scaleSize(72);
			((LinearLayout.LayoutParams) holder.statusText
					.getLayoutParams()).width = GameUtils.scaleSize(438);
			((LinearLayout.LayoutParams) holder.statusText
					.getLayoutParams()).topMargin = GameUtils
					.scaleSize(52);
			GameUtils.styleText(40,
					holder.statusText);
			holder.statusText.setPadding(0, 0, 0,
					GameUtils.scaleSize(4));

			// the second row shows a native ad instead of a task
			if (position == 1 && showAds) {
				// Row 1 with ads on holds the placeholder item, so it always returns before any
				// task button setup.
				holder.adCardFrame.setVisibility(View.VISIBLE);
				// The ad row collapses (both frames GONE) if the player is ad-free, offline, or
				// the helper reports no banner ready at bind time.
				if ((GamePreferences.isAdFree() || !GamePreferences
						.isNetworkAvailable(TaskActivity.this))
						|| !(GameUtils.getAdHelper(TaskActivity.this,
						getApplicationContext()).isBannerReady())) {
					holder.adCardFrame.setVisibility(View.GONE);
					holder.taskCardFrame.setVisibility(View.GONE);
				} else {
					// Only the ad card stays visible. A new NativeAdView is inflated on each bind
					// and placed into adContainer when the load callback fires.
					holder.taskCardFrame.setVisibility(View.GONE);
					final FrameLayout adContainer = holder.adContainer;
					final NativeAdView nativeAdView = (NativeAdView) TaskActivity.this.getLayoutInflater().inflate(
							LayoutIds.nativeAdLayout, null);

					GameUtils.getAdHelper(TaskActivity.this,
							getApplicationContext())
							.loadBannerWithListener(new AdLoadListener() {
								@Override
								public void onAdLoaded(NativeAd nativeAd) {
									// Any callback, with or without an ad, sets adLoaded, which
									// later enables showBanner on exit.
									adLoaded = true;
									if (nativeAd != null) {
										populateNativeAd(nativeAd, nativeAdView);
										adContainer.removeAllViews();
										adContainer.addView(nativeAdView);
									} else {
										// A callback with no ad still adds the view, with media
										// hidden and the "not available" graphic shown.
										nativeAdView
												.findViewById(IdRes.ad_media)
												.setVisibility(View.GONE);

										nativeAdView
												.findViewById(
														IdRes.ad_not_available)
												.setVisibility(View.VISIBLE);
										adContainer.removeAllViews();
										adContainer.addView(nativeAdView);
									}

								}
							});
					// These fill the hidden task card from the placeholder item, whose label is
					// empty and icon is 0.
					holder.titleText.setText(getItem(position).getLabel());
					holder.progressLabel.setText(getItem(position)
							.getProgressText());
					holder.iconImage.setImageResource(getItem(position)
							.getIcon());
				}
				return;
			} else {
				// Regular rows show the task card and hide the ad card, so a holder reused from
				// the ad row becomes a task row again.
				holder.adCardFrame.setVisibility(View.INVISIBLE);
				holder.taskCardFrame.setVisibility(View.VISIBLE);
			}
			holder.titleText.setText(getItem(position).getLabel());
			holder.progressLabel.setText(getItem(position).getProgressText());
			holder.iconImage.setImageResource(getItem(position).getIcon());
			// getPercent is already an int; values above the bar's maximum are clamped by
			// ProgressBar.
			float progress = getItem(position).getPercent();

			holder.progressBar.setProgress((int) progress);

			holder.chipsText
					.setText(GameUtils
							.formatNumberSmart(getItem(position)
									.getChips(), false));
			holder.diamondText.setText(GameUtils.formatNumberSmart(
					getItem(position).getDiamond(), false));

			// Three outcomes. An unfinished row (below 100) shows "Running", or the go-to-play
			// button when not opened from play. A finished and claimed row shows "Completed". A
			// finished and unclaimed row shows both claim buttons. For example, 20 of 20 and
			// unclaimed shows the claim buttons.
			if (getItem(position).isClaimed()
					|| getItem(position).getPercent() < 100) {
				holder.goToPlayButton.setVisibility(View.GONE);
				holder.claimChipsButton.setVisibility(View.GONE);
				holder.claimDiamondButton.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.VISIBLE);
				holder.statusText.setText("Completed");
				// This also catches a claimed item whose progress is below 100, which then shows
				// as running.
				if (getItem(position).getPercent() < 100) {
					if (!isFromPlaying) {
						holder.goToPlayButton.setVisibility(View.VISIBLE);
						holder.statusText.setVisibility(View.GONE);
					}
					holder.statusText.setText("Running");
				}
			} else {
				// Ready to claim: the two claim buttons replace the status text and go-to-play.
				holder.goToPlayButton.setVisibility(View.GONE);
				holder.claimChipsButton.setVisibility(View.VISIBLE);
				holder.claimDiamondButton.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.GONE);
			}

			// Leaves this screen and asks HomeScreen to start the selected task, after the shared
			// debounce and the same banner check as close.
			holder.goToPlayButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
						return;
					}
					lastClickTime = SystemClock.elapsedRealtime();
					SoundManager.getInstance(TaskActivity.this).playSound(
							SoundManager.sndClick);

					if (GamePreferences.mediaHelper != null && adLoaded)
						GamePreferences.mediaHelper.showBanner();
					instance = null;
					finish();
					overridePendingTransition(0, AnimRes.exitAnim);
					// finish() is called before the message is posted. HomeScreen.uiHandler
					// receives what=2 with the JSON object as obj.
					Message msg = new Message();

					JSONObject data = new JSONObject();
					try {
						// "iqg" carries true when the quest tab is showing, and "qno" the item's
						// index field (not its list position).
						data.put("iqg", !showAchievements);
						data.put("qno", getItem(position).getIndex());
						msg.obj = data;
						msg.what = 2;
						HomeScreen.uiHandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			// Normal claim. It shows the result dialog with the base amounts and credits them only
			// when that dialog's close callback confirms.
			holder.claimChipsButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
						return;
					}
					lastClickTime = SystemClock.elapsedRealtime();
					SoundManager.getInstance(TaskActivity.this).playSound(
							SoundManager.sndClick);


					new ResultDialog(TaskActivity.this).applyCompactLayout().showScores(getItem(position).getChips(), getItem(position).getDiamond())
							.setCloseCallback(new AnimationCallback() {
								@Override
								public void onConfirm() {
									super.onConfirm();

									// claimReward runs before the popups and the rebind, so the
									// row redraws as claimed and updateBadges counts one fewer.
									getItem(position).claimReward(false);
									long coins = getItem(position).getChips();
									showRewardPopups(coins,
											getItem(position).getDiamond());
									notifyDataSetChanged();
									updateBadges();

								}
							});
				}
			});

			// Doubled claim. A confirm dialog opens first, and confirming it leads to a result
			// dialog with doubled amounts. The credit happens in that dialog's close callback.
			holder.claimDiamondButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
						return;
					}
					lastClickTime = SystemClock.elapsedRealtime();

					SoundManager.getInstance(TaskActivity.this).playSound(
							SoundManager.sndClick);

					if (!GameUtils.debugFlag) {
						// The message text depends on the current tab: achievementsMessage or
						// questsMessage.
						GameUtils.getInstance().showConfirmDialog(TaskActivity.this,
								getResources().getString(StringResourceIds.confirmTitle),
								getResources().getString(
										showAchievements ? StringResourceIds.achievementsMessage
												: StringResourceIds.questsMessage),
								new AdListener2() {
									public void onConfirm() {
										super.onConfirm();

										// The amounts shown are twice the item's values, matching
										// claimReward(true).
										new ResultDialog(TaskActivity.this).applyCompactLayout()
												.showScores(getItem(position).getChips() * 2, getItem(position).getDiamond() * 2)
												.setCloseCallback(new AnimationCallback() {
													@Override
													public void onConfirm() {
														super.onConfirm();
														// The claim, popups and rebind are posted to the UI
														// thread because they touch views.
														TaskActivity.this.runOnUiThread(new Runnable() {
															public void run() {

																getItem(position).claimReward(true);
																long coins = getItem(position).getChips() * 2;
																showRewardPopups(
																		coins,
																		getItem(position).getDiamond() * 2);
																notifyDataSetChanged();
																updateBadges();
															}
														});

													}
												});
									}
								});
					}
				}
			});
		}

		/**
		 * Every row, including the ad row, is inflated from taskItemLayout; bindItem decides which
		 * card is visible.
		 */
		@Override
		public TaskViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			return new TaskAdapter.TaskViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(LayoutIds.taskItemLayout,
					parent, false));
		}

		/**
		 * Caches the row's child views once at creation, so bindItem can resize and fill them
		 * without repeated lookups.
		 */
		public class TaskViewHolder extends RecyclerView.ViewHolder {
			TextView titleText;
			TextViewOutline progressLabel;
			TextView chipsText;
			TextView diamondText;
			FrameLayout taskCardFrame;
			FrameLayout adCardFrame;
			FrameLayout iconFrame;

			TextView statusText;
			ImageView iconImage;
			ProgressBar progressBar;
			TextViewOutline claimChipsButton;
			TextViewOutline claimDiamondButton;
			TextViewOutline goToPlayButton;

			FrameLayout adContainer;

			public TaskViewHolder(View itemView) {
				super(itemView);

				taskCardFrame = itemView.findViewById(IdRes.itemCardFrame);
				iconFrame = itemView.findViewById(IdRes.itemIconFrame);
				iconImage = itemView.findViewById(IdRes.itemIconImage);
				adContainer = itemView.findViewById(IdRes.adFrame);
				titleText = itemView
						.findViewById(IdRes.titleText);
				progressLabel = itemView
						.findViewById(IdRes.progressLabel);
				chipsText = itemView
						.findViewById(IdRes.chipsText);
				diamondText = itemView
						.findViewById(IdRes.diamondText);
				statusText = itemView
						.findViewById(IdRes.statusText);
				progressBar = itemView
						.findViewById(IdRes.progressBar);
				claimChipsButton = itemView
						.findViewById(IdRes.claimChipsButton);
				claimDiamondButton = itemView
						.findViewById(IdRes.claimDiamondButton);
				goToPlayButton = itemView
						.findViewById(IdRes.goToPlayButton);
				adCardFrame = itemView.findViewById(IdRes.adCardFrame);

			}
		}

	}

	/**
	 * Sets up the screen in a fixed order: theme, process check, layout, immersive mode, intent
	 * flags, ad decision, sizing, then list, badges and listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		int deviceApi = Build.VERSION.SDK_INT;
		// On API 26 (O) and above, the fullscreen style is applied to the theme before
		// super.onCreate and setContentView.
		if (deviceApi >= Build.VERSION_CODES.O) {
			getTheme().applyStyle(StyleIds.fullScreenTheme, true);
		}
		super.onCreate(savedInstanceState);
		// On a process restart, checkProcessRestart has already started Splash, so the rest of
		// setup is skipped.
		if (checkProcessRestart()) {
			return;
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(LayoutIds.taskLayout);
		hideSystemUi();
		// Intent extras choose the starting tab (achievements by default) and whether the screen
		// was opened from play.
		showAchievements = getIntent().getBooleanExtra("IsAchievements", true);
		isFromPlaying = getIntent().getBooleanExtra("IsFromPlaying", false);

		// showAds must be set before setupRecyclerView, because buildTaskList inserts the ad
		// placeholder only when it is true.
		showAds = !GamePreferences.isAdFree() && GamePreferences
				.isNetworkAvailable(TaskActivity.this);
		instance = this;
		applyLayoutSizes();

		// The list is created before updateBadges and setupListeners, so the tab listener finds an
		// adapter to rebind.
		setupRecyclerView();
		updateBadges();
		setupListeners();
	}

	/**
	 * Re-checks the process id, restores instance, refreshes the balances and sets the music
	 * state. Music errors are only printed.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (checkProcessRestart()) {
			return;
		}
		instance = this;
		updateCurrencyLabels();

		try {
			// Music stays paused when this screen was opened from play, and otherwise resumes.
			if (isFromPlaying) {
				SoundManager.getInstance(TaskActivity.this).pauseMusic();
			} else {
				SoundManager.getInstance(TaskActivity.this).resumeMusic();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Plays the enter/exit transition every time the activity starts.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
	}

	/**
	 * Re-applies the immersive flags and cutout mode whenever the window regains focus, for
	 * example after a dialog closes.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int deviceApi = Build.VERSION.SDK_INT;
		if (hasFocus) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			if (deviceApi >= Build.VERSION_CODES.P) {
				CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
			}
		}
	}

	/**
	 * Empty body: back is ignored, so the screen is left only through close, go-to-play or a
	 * process restart.
	 */
	@Override
	public void onBackPressed() {
	}

}
