/*
 * Runs the in-game store screen, which shows three scrolling sections (coin packs, diamond packs
 * and coin-plus-diamond bundles) in an order chosen by the "IsCoinStore" intent extra, and credits
 * purchases to the balances kept in GamePreferences. onCreate creates one BillingHelper per
 * product group and then the three lists. Each list is filled by a load method, fed either by its
 * helper's onSkuDetailsLoaded or by a five-second fallback timer, which pairs a bundled JSON asset
 * with the SKU array. The three adapters read those item lists and the helpers' SKU arrays, show a
 * spinner until their list exists, and pass a tapped record to their helper's startPurchase.
 * Purchase callbacks add to the chip or diamond balance, refresh the header counters and show a
 * result dialog. The close button and every buy button share one 700 ms debounce, and closing
 * releases all three billing clients.
 */
package com.brasanex.dominoes;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources.IconResourceIds;
import app.resources.ResourceIds;
import app.resources.LayoutResourceIds;
import app.resources.StringResourceIds;
import resources.StyleIds;

import dialogs.CutoutHelper;
import dialogs.MessageDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.game.GameUtils;
import app.game.SoundManager;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.TextViewOutline;

import app.billing.BillingHelper;
import app.billing.PurchaseRecord;

/**
 * Acts as the click listener for the close button; buy buttons get their own anonymous listeners
 * inside the adapters.
 */
public class SuperStore extends Activity implements View.OnClickListener {

	/**
	 * Tab codes do two jobs: they choose which market fills each section, and they are passed to
	 * initPurchaseGroup as each helper's group (COIN_TAB for coins, DIAMOND_TAB for diamonds,
	 * BONUS_TAB for bundles).
	 */
	public static int COIN_TAB = 1;
	public static int DIAMOND_TAB = 2;
	/**
	 * The setup methods treat every value other than COIN_TAB and DIAMOND_TAB like this one, while
	 * refreshCoinDiamList compares against it exactly.
	 */
	public static int BONUS_TAB = 0;

	/**
	 * Set to the running store in onCreate and cleared in closeStore; getInstance hands it to
	 * other code.
	 */
	public static SuperStore current = null;

	/**
	 * Each flag makes its load method run once. Whichever caller comes first, billing details or
	 * the fallback timer, decides whether the records carry real details or placeholders.
	 */
	boolean coinMarketLoaded;
	boolean diamondMarketLoaded;
	boolean coinDiamMarketLoaded;

	/**
	 * Built by the load methods and read by the adapters. Each is null until its load finishes,
	 * and the adapters show that state as a spinner row.
	 */
	private ArrayList coinItems;
	private ArrayList diamondItems;
	private ArrayList coinDiamItems;

	/**
	 * coinRecycler is the first section list, coinDiamRecycler the second and diamondRecycler the
	 * third. Which market each one shows depends on storeTab, not on its name.
	 */
	private RecyclerView coinRecycler;
	private RecyclerView coinDiamRecycler;
	private RecyclerView diamondRecycler;

	/**
	 * One helper per product group, created in onCreate before the lists because the adapters read
	 * their SKU arrays. closeStore destroys and nulls them, after which the adapters report zero
	 * rows.
	 */
	private BillingHelper coinBilling;
	private BillingHelper diamondBilling;
	private BillingHelper coinDiamBilling;

	/**
	 * Shared by all purchase callbacks. Each callback dismisses a showing dialog before replacing
	 * it, so earlier result dialogs do not stack.
	 */
	MessageDialog dialog;

	/**
	 * fromPlaying comes from the "IsFromPlaying" extra and makes onResume pause music; storeTab
	 * comes from "IsCoinStore" and defaults to COIN_TAB.
	 */
	boolean fromPlaying;
	int storeTab;

	/**
	 * Shared debounce state: onClick and every buy listener compare elapsed realtime with
	 * lastClickTime. For example, with a tap accepted at 10000 ms, a tap at 10500 is dropped (500
	 * < 700) and one at 10700 passes.
	 */
	public long lastClickTime = 0;
	public final long clickDelay = 700;

	/**
	 * Banner, label and label-colour resources for bundle rows, indexed by row position in
	 * CoinDiamAdapter. Each array needs an entry for every bundle SKU; five are listed here.
	 */
	int[] iconIds = {
			IconResourceIds.bundleBannerFirst, IconResourceIds.bundleBannerSecond, IconResourceIds.bundleBannerThird, IconResourceIds.bundleBannerFourth, IconResourceIds.bundleBannerFifth
	};

	int[] labelIds = {
			StringResourceIds.bundleLabelFirst, StringResourceIds.bundleLabelSecond, StringResourceIds.bundleLabelThird, StringResourceIds.bundleLabelFourth, StringResourceIds.bundleLabelFifth
	};

	int[] colorIds = {
			ColorRes.bundleLabelFirst, ColorRes.bundleLabelSecond, ColorRes.bundleLabelThird, ColorRes.bundleLabelFourth, ColorRes.bundleLabelFifth
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The overlay is applied before super.onCreate, so it is part of the theme before any view
		// of this activity is inflated. This only happens on API 26 and above.
		if (Build.VERSION.SDK_INT >= 26){
			super.getTheme().applyStyle(StyleIds.storeThemeOverlay, true);
		}
		super.onCreate(savedInstanceState);

		// When this returns true, the task has already been finished and Splash started, so none
		// of the setup below may run.
		if (restartIfProcessChanged()) return;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(LayoutResourceIds.superStoreActivity);
		setImmersiveMode();

		// For example, an intent carrying IsCoinStore = 2 puts the diamond market first, and a
		// missing extra gives COIN_TAB.
		fromPlaying = getIntent().getBooleanExtra("IsFromPlaying", false);
		storeTab = getIntent().getIntExtra("IsCoinStore", COIN_TAB);
		// A rewarded ad is preloaded only when HomeScreen.openStoreOnResume is set.
		if (HomeScreen.openStoreOnResume) {
			GameUtils.getAdHelper(this, getApplicationContext()).loadRewarded();
		}

		// current is published before billing starts, so getInstance already returns this activity
		// while the helpers connect.
		current = this;
		// Helpers must exist before the lists: each adapter's getItemCount reads its helper's SKU
		// array, and each helper's details callback leads into a load method.
		setupCoinBilling();
		setupDiamondBilling();
		setupCoinDiamBilling();
		applyLayoutSizes();
		bindCloseButton();
		// All three setup methods write the same three section titles for a given tab, so only the
		// adapter choice differs between them and their order does not change the titles.
		setupCoinList();
		setupCoinDiamList();
		setupDiamondList();
		// Shows the stored chip and diamond counts at once, before any market data arrives.
		refreshBalances();

		// Fall back to the local price lists if no product details arrived in time
		new Handler(getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// The activity may have finished during the 5 s wait. The load methods recheck
				// this after their own 1 s delay, so fallback lists appear about six seconds after
				// creation.
				if (isFinishing()) return;
				// Passing null forces placeholder records. A group whose details have already
				// arrived has its loaded flag set, so that call returns at once.
				loadCoinMarket(null);
				loadDiamondMarket(null);
				loadCoinDiamMarket(null);
			}
		}, 5000L);
	}

	/**
	 * The helpers stay alive while paused; closeStore is where the billing clients are destroyed.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rechecked on every resume, so a store brought back inside a replaced process sends the
		// user to Splash instead of using stale state.
		if (restartIfProcessChanged()) return;
		// Picks up balance changes made while the store was in the background.
		refreshBalances();
		// When the store was opened from a running game, the music is paused again on every
		// resume.
		if (fromPlaying) {
			SoundManager.getInstance(this).pauseMusic();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Plays the enter/exit animation pair each time the activity starts.
		overridePendingTransition(AnimRes.enter, AnimRes.exit);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		int sdkInt = Build.VERSION.SDK_INT;
		if (hasFocus) {
			// Writes the same system UI flag value as setImmersiveMode whenever focus returns, and
			// on API 28 and above keeps the window out of the display cutout.
			getWindow().getDecorView().setSystemUiVisibility(5894);
			if (sdkInt >= 28) {
				CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back press disabled for this screen
	}

	private void setImmersiveMode() {
		int sdkInt = Build.VERSION.SDK_INT;
		getWindow().getDecorView().setSystemUiVisibility(5894);

		final View decorView = getWindow().getDecorView();
		// When the system clears the fullscreen bit, for example after a swipe reveals the bars,
		// the listener writes the flag value back to return to fullscreen.
		decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
					decorView.setSystemUiVisibility(5894);
				}
			}
		});

		// Keeps the window out of the display cutout on API 28 and above.
		if (sdkInt >= 28) {
			CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
		}
	}

	private void bindCloseButton() {
		// The tap is handled by this activity's onClick, which applies the shared debounce first.
		findViewById(ResourceIds.closeButton).setOnClickListener(this);
	}

	private void setupCoinList() {
		coinRecycler = (RecyclerView) findViewById(ResourceIds.firstSectionList);
		// Vertical, non-reversed layout; scrollbar size and fade length go through scaleSize like
		// the other dimensions.
		coinRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
		coinRecycler.setScrollBarSize(GameUtils.scaleSize(4));
		coinRecycler.setFadingEdgeLength(GameUtils.scaleSize(50));

		// This list is always the first section. Tab 1 puts coins first, diamonds second and
		// bundles third. Tab 2 puts diamonds, coins, bundles. Any other value puts bundles, coins,
		// diamonds.
		if (storeTab == COIN_TAB) {
			((MyTitleTextView) findViewById(ResourceIds.firstSectionTitle))
					.setText(getResources().getString(StringResourceIds.coinStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.secondSectionTitle))
					.setText(getResources().getString(StringResourceIds.diamondStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.thirdSectionTitle))
					.setText(getResources().getString(StringResourceIds.bundleStoreTitle));
			coinRecycler.setAdapter(new CoinAdapter());
		} else if (storeTab == DIAMOND_TAB) {
			((MyTitleTextView) findViewById(ResourceIds.firstSectionTitle))
					.setText(getResources().getString(StringResourceIds.diamondStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.secondSectionTitle))
					.setText(getResources().getString(StringResourceIds.coinStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.thirdSectionTitle))
					.setText(getResources().getString(StringResourceIds.bundleStoreTitle));
			coinRecycler.setAdapter(new DiamondAdapter());
		} else {
			((MyTitleTextView) findViewById(ResourceIds.firstSectionTitle))
					.setText(getResources().getString(StringResourceIds.bundleStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.secondSectionTitle))
					.setText(getResources().getString(StringResourceIds.coinStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.thirdSectionTitle))
					.setText(getResources().getString(StringResourceIds.diamondStoreTitle));
			coinRecycler.setAdapter(new CoinDiamAdapter());
		}
	}

	private void setupDiamondList() {
		// Third section: bundles for COIN_TAB and DIAMOND_TAB, diamonds for any other tab.
		diamondRecycler = (RecyclerView) findViewById(ResourceIds.thirdSectionList);
		diamondRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
		diamondRecycler.setScrollBarSize(GameUtils.scaleSize(4));
		diamondRecycler.setFadingEdgeLength(GameUtils.scaleSize(50));

		if (storeTab == COIN_TAB) {
			((MyTitleTextView) findViewById(ResourceIds.firstSectionTitle))
					.setText(getResources().getString(StringResourceIds.coinStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.secondSectionTitle))
					.setText(getResources().getString(StringResourceIds.diamondStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.thirdSectionTitle))
					.setText(getResources().getString(StringResourceIds.bundleStoreTitle));
			diamondRecycler.setAdapter(new CoinDiamAdapter());
		} else if (storeTab == DIAMOND_TAB) {
			((MyTitleTextView) findViewById(ResourceIds.firstSectionTitle))
					.setText(getResources().getString(StringResourceIds.diamondStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.secondSectionTitle))
					.setText(getResources().getString(StringResourceIds.coinStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.thirdSectionTitle))
					.setText(getResources().getString(StringResourceIds.bundleStoreTitle));
			diamondRecycler.setAdapter(new CoinDiamAdapter());
		} else {
			((MyTitleTextView) findViewById(ResourceIds.firstSectionTitle))
					.setText(getResources().getString(StringResourceIds.bundleStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.secondSectionTitle))
					.setText(getResources().getString(StringResourceIds.coinStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.thirdSectionTitle))
					.setText(getResources().getString(StringResourceIds.diamondStoreTitle));
			diamondRecycler.setAdapter(new DiamondAdapter());
		}
	}

	private void setupCoinDiamList() {
		// Second section: diamonds for COIN_TAB and coins for every other tab.
		coinDiamRecycler = (RecyclerView) findViewById(ResourceIds.secondSectionList);
		coinDiamRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
		coinDiamRecycler.setScrollBarSize(GameUtils.scaleSize(4));
		coinDiamRecycler.setFadingEdgeLength(GameUtils.scaleSize(50));

		if (storeTab == COIN_TAB) {
			((MyTitleTextView) findViewById(ResourceIds.firstSectionTitle))
					.setText(getResources().getString(StringResourceIds.coinStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.secondSectionTitle))
					.setText(getResources().getString(StringResourceIds.diamondStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.thirdSectionTitle))
					.setText(getResources().getString(StringResourceIds.bundleStoreTitle));
			coinDiamRecycler.setAdapter(new DiamondAdapter());
		} else if (storeTab == DIAMOND_TAB) {
			((MyTitleTextView) findViewById(ResourceIds.firstSectionTitle))
					.setText(getResources().getString(StringResourceIds.diamondStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.secondSectionTitle))
					.setText(getResources().getString(StringResourceIds.coinStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.thirdSectionTitle))
					.setText(getResources().getString(StringResourceIds.bundleStoreTitle));
			coinDiamRecycler.setAdapter(new CoinAdapter());
		} else {
			((MyTitleTextView) findViewById(ResourceIds.firstSectionTitle))
					.setText(getResources().getString(StringResourceIds.bundleStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.secondSectionTitle))
					.setText(getResources().getString(StringResourceIds.coinStoreTitle));
			((MyTitleTextView) findViewById(ResourceIds.thirdSectionTitle))
					.setText(getResources().getString(StringResourceIds.diamondStoreTitle));
			coinDiamRecycler.setAdapter(new CoinAdapter());
		}
	}

	/**
	 * Every size is a design value passed through GameUtils.scaleSize. The params are edited in
	 * place during onCreate, before the views are first laid out.
	 */
	private void applyLayoutSizes() {
		ConstraintLayout.LayoutParams p;

		p = (ConstraintLayout.LayoutParams) findViewById(ResourceIds.headerBar).getLayoutParams();
		p.height = GameUtils.scaleSize(102);

		GameUtils.styleText(46, (TextView) findViewById(ResourceIds.headerTitle));
		((MyTitleTextView) findViewById(ResourceIds.headerTitle))
				.setOutlineSize(GameUtils.scaleSize(3));

		p = (ConstraintLayout.LayoutParams) findViewById(ResourceIds.closeButton).getLayoutParams();
		p.height = GameUtils.scaleSize(80);
		p.width = GameUtils.scaleSize(80);

		p = (ConstraintLayout.LayoutParams) findViewById(ResourceIds.coinBalanceText).getLayoutParams();
		p.width = GameUtils.scaleSize(160);
		p.height = GameUtils.scaleSize(40);
		// The coin and diamond counters get identical padding: 40 left, 8 right, 12 bottom, in
		// design units.
		findViewById(ResourceIds.coinBalanceText)
				.setPadding(GameUtils.scaleSize(40), 0, GameUtils.scaleSize(8), GameUtils.scaleSize(12));
		GameUtils.styleText(26, (TextView) findViewById(ResourceIds.coinBalanceText));

		p = (ConstraintLayout.LayoutParams) findViewById(ResourceIds.diamondBalanceText).getLayoutParams();
		p.width = GameUtils.scaleSize(160);
		p.height = GameUtils.scaleSize(40);
		findViewById(ResourceIds.diamondBalanceText)
				.setPadding(GameUtils.scaleSize(40), 0, GameUtils.scaleSize(8), GameUtils.scaleSize(12));
		GameUtils.styleText(26, (TextView) findViewById(ResourceIds.diamondBalanceText));

		p = (ConstraintLayout.LayoutParams) findViewById(ResourceIds.storeContent).getLayoutParams();
		p.topMargin = GameUtils.scaleSize(120);

		LinearLayout.LayoutParams lp;

		// The first and second containers are 860 tall around an 800 background, and the third is
		// 1380 around 1320, so each container is 60 taller than its background.
		lp = (LinearLayout.LayoutParams) findViewById(ResourceIds.firstSectionContainer).getLayoutParams();
		lp.height = GameUtils.scaleSize(860);

		FrameLayout.LayoutParams fp;

		fp = (FrameLayout.LayoutParams) findViewById(ResourceIds.firstSectionBackground).getLayoutParams();
		fp.height = GameUtils.scaleSize(800);
		fp.width = GameUtils.scaleSize(684);

		fp = (FrameLayout.LayoutParams) findViewById(ResourceIds.firstSectionBanner).getLayoutParams();
		fp.height = GameUtils.scaleSize(88);

		fp = (FrameLayout.LayoutParams) findViewById(ResourceIds.firstSectionTitle).getLayoutParams();
		fp.height = GameUtils.scaleSize(60);
		fp.width = GameUtils.scaleSize(384);
		fp.rightMargin = GameUtils.scaleSize(10);
		fp.bottomMargin = GameUtils.scaleSize(16);
		GameUtils.styleText(46, (TextView) findViewById(ResourceIds.firstSectionTitle));
		((MyTitleTextView) findViewById(ResourceIds.firstSectionTitle))
				.setOutlineSize(GameUtils.scaleSize(3));

		lp = (LinearLayout.LayoutParams) findViewById(ResourceIds.secondSectionContainer).getLayoutParams();
		lp.height = GameUtils.scaleSize(860);
		lp.topMargin = GameUtils.scaleSize(20);

		fp = (FrameLayout.LayoutParams) findViewById(ResourceIds.secondSectionBackground).getLayoutParams();
		fp.height = GameUtils.scaleSize(800);
		fp.width = GameUtils.scaleSize(684);

		fp = (FrameLayout.LayoutParams) findViewById(ResourceIds.secondSectionBanner).getLayoutParams();
		fp.height = GameUtils.scaleSize(88);

		fp = (FrameLayout.LayoutParams) findViewById(ResourceIds.secondSectionTitle).getLayoutParams();
		fp.height = GameUtils.scaleSize(60);
		fp.width = GameUtils.scaleSize(384);
		fp.rightMargin = GameUtils.scaleSize(10);
		fp.bottomMargin = GameUtils.scaleSize(16);
		GameUtils.styleText(46, (TextView) findViewById(ResourceIds.secondSectionTitle));
		((MyTitleTextView) findViewById(ResourceIds.secondSectionTitle))
				.setOutlineSize(GameUtils.scaleSize(3));

		lp = (LinearLayout.LayoutParams) findViewById(ResourceIds.thirdSectionContainer).getLayoutParams();
		lp.height = GameUtils.scaleSize(1380);
		lp.topMargin = GameUtils.scaleSize(20);
		lp.bottomMargin = GameUtils.scaleSize(20);

		fp = (FrameLayout.LayoutParams) findViewById(ResourceIds.thirdSectionBackground).getLayoutParams();
		fp.height = GameUtils.scaleSize(1320);
		fp.width = GameUtils.scaleSize(684);

		fp = (FrameLayout.LayoutParams) findViewById(ResourceIds.thirdSectionBanner).getLayoutParams();
		fp.height = GameUtils.scaleSize(88);

		fp = (FrameLayout.LayoutParams) findViewById(ResourceIds.thirdSectionTitle).getLayoutParams();
		fp.height = GameUtils.scaleSize(60);
		fp.width = GameUtils.scaleSize(384);
		fp.rightMargin = GameUtils.scaleSize(10);
		fp.bottomMargin = GameUtils.scaleSize(16);
		GameUtils.styleText(46, (TextView) findViewById(ResourceIds.thirdSectionTitle));
		((MyTitleTextView) findViewById(ResourceIds.thirdSectionTitle))
				.setOutlineSize(GameUtils.scaleSize(3));

		// Pushes each list's first row down by 30 design units inside its section.
		findViewById(ResourceIds.firstSectionList).setPadding(0, GameUtils.scaleSize(30), 0, 0);
		findViewById(ResourceIds.secondSectionList).setPadding(0, GameUtils.scaleSize(30), 0, 0);
		findViewById(ResourceIds.thirdSectionList).setPadding(0, GameUtils.scaleSize(30), 0, 0);
	}

	/**
	 * items holds the coin helper's product details, or null when called from the fallback timer.
	 * A null or empty list yields placeholder records.
	 */
	private void loadCoinMarket(final List items) {
		// The first call wins. Later calls return here, so details that arrive after the fallback
		// has run are not used.
		if (coinMarketLoaded) return;
		coinMarketLoaded = true;

		// runOnUiThread and a main-looper Handler put the work on the UI thread, where the item
		// list and adapters may be touched, after one more second of delay.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Handler(SuperStore.this.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						if (SuperStore.this.isFinishing()) return;
						JSONArray json;
						try {
							// Entry i of coinmarket.json supplies the amount, fallback price and
							// drawable name for coinSkus[i], so the file must list its entries in
							// SKU order.
							json = new JSONArray(readCoinMarketJson());
							List list = items;
							boolean hasItems = (list != null && list.size() > 0);
							boolean usePlaceholder = !hasItems;

							coinItems = new ArrayList();
							// The last two coin SKUs are skipped. With eight SKUs, indices 0 to 5
							// become six records, which matches CoinAdapter.getItemCount (length
							// minus 2). Because only the tail is skipped, each record's index
							// equals its SKU index.
							for (int i = 0; i < coinBilling.coinSkus.length; i++) {
								if (i == coinBilling.coinSkus.length - 1) continue;
								if (i == coinBilling.coinSkus.length - 2) continue;

								JSONObject item = json.getJSONObject(i);
								ArrayList target = coinItems;

								// Placeholder records take the JSON price string and null details,
								// which the buy button turns into the product-unavailable toast.
								// Real records take the value from the f_2 entry's a().a() chain
								// instead, and keep that entry as details, so items must follow
								// coinSkus order. getIdentifier gives 0 when no drawable has that
								// name.
								PurchaseRecord record = usePlaceholder
										? new PurchaseRecord(coinBilling.coinSkus[i],
												parseAmount(item.getString("chips")),
												item.getString("price"),
												getResources().getIdentifier(item.getString("coinstackimage"), "drawable", getPackageName()),
												null)
										: new PurchaseRecord(coinBilling.coinSkus[i],
												parseAmount(item.getString("chips")),
												((com.android.billingclient.api.f_2)items.get(i)).a().a(),
												getResources().getIdentifier(item.getString("coinstackimage"), "drawable", getPackageName()),
												(com.android.billingclient.api.f_2)items.get(i));
								target.add(record);
							}
							// coinItems is assigned and filled within this one main-thread task
							// before the notify, so an adapter never binds a half-built list.
							refreshCoinList();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, 1000L);
			}
		});
	}

	/**
	 * Same flow as loadCoinMarket for the bundle group, except that every megaSkus entry becomes a
	 * record and none is skipped.
	 */
	private void loadCoinDiamMarket(final List items) {
		if (coinDiamMarketLoaded) return;
		coinDiamMarketLoaded = true;

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Handler(SuperStore.this.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						if (SuperStore.this.isFinishing()) return;
						JSONArray json;
						try {
							json = new JSONArray(readCoinDiamMarketJson());
							List list = items;
							boolean hasItems = (list != null && list.size() > 0);
							boolean usePlaceholder = !hasItems;

							coinDiamItems = new ArrayList();
							for (int i = 0; i < coinDiamBilling.megaSkus.length; i++) {
								JSONObject item = json.getJSONObject(i);
								ArrayList target = coinDiamItems;

								// Bundle records take a second amount, parsed from the "diam" key,
								// ahead of the price; placeholder and real records differ only in
								// price source and details.
								PurchaseRecord record = usePlaceholder
										? new PurchaseRecord(coinDiamBilling.megaSkus[i],
												parseAmount(item.getString("chips")),
												parseAmount(item.getString("diam")),
												item.getString("price"),
												getResources().getIdentifier(item.getString("coinstackimage"), "drawable", getPackageName()),
												null)
										: new PurchaseRecord(coinDiamBilling.megaSkus[i],
												parseAmount(item.getString("chips")),
												parseAmount(item.getString("diam")),
												((com.android.billingclient.api.f_2)items.get(i)).a().a(),
												getResources().getIdentifier(item.getString("coinstackimage"), "drawable", getPackageName()),
												(com.android.billingclient.api.f_2)items.get(i));
								target.add(record);
							}
							// Notifies whichever section holds CoinDiamAdapter for the current
							// tab.
							refreshCoinDiamList();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, 1000L);
			}
		});
	}

	/**
	 * Diamond group: reads the "Dimonds" and "diamstackimage" keys from dimondmarket.json and
	 * turns every diamondSkus entry into a record.
	 */
	private void loadDiamondMarket(final List items) {
		if (diamondMarketLoaded) return;
		diamondMarketLoaded = true;

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new Handler(SuperStore.this.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						if (SuperStore.this.isFinishing()) return;
						JSONArray json;
						try {
							json = new JSONArray(readDiamondMarketJson());
							List list = items;
							boolean hasItems = (list != null && list.size() > 0);
							boolean usePlaceholder = !hasItems;

							diamondItems = new ArrayList();
							for (int i = 0; i < diamondBilling.diamondSkus.length; i++) {
								JSONObject item = json.getJSONObject(i);
								ArrayList target = diamondItems;

								PurchaseRecord record = usePlaceholder
										? new PurchaseRecord(diamondBilling.diamondSkus[i],
												parseAmount(item.getString("Dimonds")),
												item.getString("price"),
												getResources().getIdentifier(item.getString("diamstackimage"), "drawable", getPackageName()),
												null)
										: new PurchaseRecord(diamondBilling.diamondSkus[i],
												parseAmount(item.getString("Dimonds")),
												((com.android.billingclient.api.f_2)items.get(i)).a().a(),
												getResources().getIdentifier(item.getString("diamstackimage"), "drawable", getPackageName()),
												(com.android.billingclient.api.f_2)items.get(i));
								target.add(record);
							}
							// Notifies the section that holds DiamondAdapter for this tab.
							refreshForTab();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, 1000L);
			}
		});
	}

	/**
	 * Turns a JSON amount into a long. "Remove Ads" and "Watch" (any case) give 0. Anything else
	 * has its commas removed, so "1,500,000" becomes 1500000, and other non-numeric text makes
	 * Long.parseLong throw NumberFormatException.
	 */
	private long parseAmount(String str) {
		if (str.equalsIgnoreCase("Remove Ads") || str.equalsIgnoreCase("Watch")) {
			return 0L;
		}
		return Long.parseLong(str.replace(",", ""));
	}

	/**
	 * The anonymous helper is assigned to coinBilling before initPurchaseGroup runs, because the
	 * details callback leads to loadCoinMarket, which reads coinBilling.coinSkus.
	 */
	private void setupCoinBilling() {
		this.coinBilling = new BillingHelper() {
			@Override
			public void onItemAlreadyOwned() {
				// no-op for coin store
			}

			// Each error report dismisses any showing dialog and shows the purchase-failed title
			// and message with a single OK button.
			@Override
			public void onPurchaseError() {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onPurchasesCanceled(CoinMarket): ");
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog = new MessageDialog(SuperStore.this)
						.setTitle(getResources().getString(StringResourceIds.purchaseFailedTitle))
						.setMessage(getResources().getString(StringResourceIds.purchaseFailedMessage))
						.setRightButton(getResources().getColor(ColorRes.dialogButtonText),
								getResources().getString(StringResourceIds.okButton),
								IconResourceIds.dialogButtonBackground, null);
				dialog.showSafely();
			}

			@Override
			public void onPurchaseSuccess(PurchaseRecord record, int qty) {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onPurchasesUpdated(CoinMarket): ");
				}
				// Chips credited are getPrice() times qty. For example, 5000 with qty 2 adds
				// 10000. The sum is written back with setChips and then shown by refreshBalances.
				long coins = record.getPrice() * (long) qty;
				GamePreferences.setChips(GamePreferences.getChips() + coins);
				refreshBalances();

				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// The message repeats the same product, so the dialog shows exactly the amount
				// that was credited.
				dialog = new MessageDialog(SuperStore.this)
						.setTitle(getResources().getString(StringResourceIds.coinPurchaseTitle))
						.setMessage(getResources().getString(StringResourceIds.purchaseRewardPrefix)
								+ " "
								+ GameUtils.formatNumber(record.getPrice() * (long) qty)
								+ " "
								+ getResources().getString(StringResourceIds.coinsLabel))
						.setRightButton(getResources().getColor(ColorRes.dialogButtonText),
								getResources().getString(StringResourceIds.okButton),
								IconResourceIds.dialogButtonBackground, null);
				dialog.showSafely();
			}

			@Override
			public void onSkuDetailsLoaded(List skuList) {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onSkuDetailsResponse(CoinMarket): ");
				}
				loadCoinMarket(skuList);
			}
		};
		coinBilling.initPurchaseGroup(this, COIN_TAB);
	}

	/**
	 * Bundle group: a single successful purchase credits both chips and diamonds.
	 */
	private void setupCoinDiamBilling() {
		this.coinDiamBilling = new BillingHelper() {
			@Override
			public void onItemAlreadyOwned() {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onPurchasesAlreadyOwned(CoinMarket): ");
				}
			}

			@Override
			public void onPurchaseError() {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onPurchasesCanceled(CoinMarket): ");
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog = new MessageDialog(SuperStore.this)
						.setTitle(getResources().getString(StringResourceIds.purchaseFailedTitle))
						.setMessage(getResources().getString(StringResourceIds.purchaseFailedMessage))
						.setRightButton(getResources().getColor(ColorRes.dialogButtonText),
								getResources().getString(StringResourceIds.okButton),
								IconResourceIds.dialogButtonBackground, null);
				dialog.showSafely();
			}

			@Override
			public void onPurchaseSuccess(PurchaseRecord record, int qty) {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onPurchasesUpdated(CoinMarket): ");
				}
				// Both balances are written before the single refreshBalances call, so the two
				// header counters update together.
				long coins = record.getPrice() * (long) qty;
				GamePreferences.setChips(GamePreferences.getChips() + coins);
				// Diamonds come from getOriginalPrice() of the same record; 50 per pack with qty 1
				// adds 50. The current diamond balance is read through
				// GamePreferences.getDiamonds(), the same reader that refreshBalances uses.
				long diamonds = record.getOriginalPrice() * (long) qty;
				GamePreferences.setDiamonds(GamePreferences.getDiamonds() + diamonds);
				refreshBalances();

				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// The message lists both credited amounts, joined by the rewardSeparator string.
				dialog = new MessageDialog(SuperStore.this)
						.setTitle(getResources().getString(StringResourceIds.coinPurchaseTitle))
						.setMessage(getResources().getString(StringResourceIds.purchaseRewardPrefix)
								+ " "
								+ GameUtils.formatNumber(record.getPrice() * (long) qty)
								+ " "
								+ getResources().getString(StringResourceIds.rewardSeparator)
								+ " "
								+ GameUtils.formatNumber(record.getOriginalPrice() * (long) qty)
								+ " "
								+ getResources().getString(StringResourceIds.diamondsLabel))
						.setRightButton(getResources().getColor(ColorRes.dialogButtonText),
								getResources().getString(StringResourceIds.okButton),
								IconResourceIds.dialogButtonBackground, null);
				dialog.showSafely();
			}

			@Override
			public void onSkuDetailsLoaded(List skuList) {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onSkuDetailsResponse(CoinMarket): ");
				}
				loadCoinDiamMarket(skuList);
			}
		};
		// BONUS_TAB doubles as this helper's group argument.
		coinDiamBilling.initPurchaseGroup(this, BONUS_TAB);
	}

	private void setupDiamondBilling() {
		// Diamond group callbacks; the field is set before initPurchaseGroup for the same reason
		// as in setupCoinBilling.
		this.diamondBilling = new BillingHelper() {
			@Override
			public void onItemAlreadyOwned() {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onPurchasesAlreadyOwned(DiamondMarket): ");
				}
			}

			@Override
			public void onPurchaseError() {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onPurchasesCanceled(DiamondMarket): ");
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				dialog = new MessageDialog(SuperStore.this)
						.setTitle(getResources().getString(StringResourceIds.purchaseFailedTitle))
						.setMessage(getResources().getString(StringResourceIds.purchaseFailedMessage))
						.setRightButton(getResources().getColor(ColorRes.dialogButtonText),
								getResources().getString(StringResourceIds.okButton),
								IconResourceIds.dialogButtonBackground, null);
				dialog.showSafely();
			}

			@Override
			public void onPurchaseSuccess(PurchaseRecord record, int qty) {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onPurchasesUpdated(DiamondMarket): ");
				}
				// Diamonds credited are getPrice() times qty. The balance is read through
				// getDiamonds(), as elsewhere in this class.
				long diamonds = record.getPrice() * (long) qty;
				GamePreferences.setDiamonds(GamePreferences.getDiamonds() + diamonds);
				refreshBalances();

				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// Uses the diamond title and label, and shows the same amount that was just added
				// to the diamond balance.
				dialog = new MessageDialog(SuperStore.this)
						.setTitle(getResources().getString(StringResourceIds.diamondPurchaseTitle))
						.setMessage(getResources().getString(StringResourceIds.purchaseRewardPrefix)
								+ " "
								+ GameUtils.formatNumber(record.getPrice() * (long) qty)
								+ " "
								+ getResources().getString(StringResourceIds.diamondsLabel))
						.setRightButton(getResources().getColor(ColorRes.dialogButtonText),
								getResources().getString(StringResourceIds.okButton),
								IconResourceIds.dialogButtonBackground, null);
				dialog.showSafely();
			}

			@Override
			public void onSkuDetailsLoaded(List skuList) {
				if (GameUtils.debugLogging) {
					GameUtils.logDebug("__PurchaseHelper__", "onSkuDetailsResponse(DiamondMarket): ");
				}
				loadDiamondMarket(skuList);
			}
		};
		// DIAMOND_TAB doubles as this helper's group argument.
		diamondBilling.initPurchaseGroup(this, DIAMOND_TAB);
	}

	/**
	 * Reads both balances fresh from GamePreferences each time. runOnUiThread lets billing
	 * callbacks call this from any thread, and it runs at once when already on the UI thread.
	 */
	private void refreshBalances() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((TextView) findViewById(ResourceIds.diamondBalanceText))
						.setText(GameUtils.formatNumberSmart(GamePreferences.getDiamonds(), false));
				((TextView) findViewById(ResourceIds.coinBalanceText))
						.setText(GameUtils.formatNumberSmart(GamePreferences.getChips(), false));
			}
		});
	}

	/**
	 * current is cleared and finish is called before the clients are destroyed. Once the helper
	 * fields are null, every adapter's getItemCount returns 0, so any late bind shows no rows.
	 */
	private void closeStore() {
		current = null;
		finish();
		// An enter animation of 0 together with AnimRes.exit animates only this screen as it
		// leaves.
		overridePendingTransition(0, AnimRes.exit);
		if (coinBilling != null) {
			coinBilling.destroyBillingClient();
			coinBilling = null;
		}
		if (diamondBilling != null) {
			diamondBilling.destroyBillingClient();
			diamondBilling = null;
		}
		if (coinDiamBilling != null) {
			coinDiamBilling.destroyBillingClient();
			coinDiamBilling = null;
		}
	}

	/**
	 * Returns null before any store's onCreate and after closeStore.
	 */
	public static SuperStore getInstance() {
		return current;
	}

	/**
	 * Reads the whole asset into a buffer sized by available(), using one read call, and decodes
	 * it as UTF-8. On IOException it logs the error and returns null.
	 */
	public String readCoinMarketJson() {
		try {
			InputStream stream = getAssets().open("json/coinmarket.json");
			byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			stream.close();
			return new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same reading as readCoinMarketJson, for the bundle asset.
	 */
	public String readCoinDiamMarketJson() {
		try {
			InputStream stream = getAssets().open("json/coinDiammarket.json");
			byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			stream.close();
			return new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same reading as readCoinMarketJson, for the diamond asset.
	 */
	public String readDiamondMarketJson() {
		try {
			InputStream stream = getAssets().open("json/dimondmarket.json");
			byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			stream.close();
			return new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The bundle list is the first section for BONUS_TAB and the third for COIN_TAB and
	 * DIAMOND_TAB. A missing list or adapter is skipped without error.
	 */
	public void refreshCoinDiamList() {
		if (storeTab == BONUS_TAB) {
			if (coinRecycler != null && coinRecycler.getAdapter() != null) {
				coinRecycler.getAdapter().notifyDataSetChanged();
			}
		} else if (diamondRecycler != null && diamondRecycler.getAdapter() != null) {
			diamondRecycler.getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Coin rows are in the first section for COIN_TAB and in the second for every other tab.
	 */
	public void refreshCoinList() {
		if (storeTab == COIN_TAB) {
			if (coinRecycler != null && coinRecycler.getAdapter() != null) {
				coinRecycler.getAdapter().notifyDataSetChanged();
			}
		} else if (coinDiamRecycler != null && coinDiamRecycler.getAdapter() != null) {
			coinDiamRecycler.getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Notifies only the section holding DiamondAdapter: the first for DIAMOND_TAB, the second for
	 * COIN_TAB, and the third otherwise.
	 */
	public void refreshForTab() {
		if (storeTab == DIAMOND_TAB) {
			if (coinRecycler != null && coinRecycler.getAdapter() != null) {
				coinRecycler.getAdapter().notifyDataSetChanged();
			}
		} else if (storeTab == COIN_TAB) {
			if (coinDiamRecycler != null && coinDiamRecycler.getAdapter() != null) {
				coinDiamRecycler.getAdapter().notifyDataSetChanged();
			}
		} else if (diamondRecycler != null && diamondRecycler.getAdapter() != null) {
			diamondRecycler.getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * A stored id of 0 counts as unset and never forces a restart. Otherwise a mismatch, for
	 * example a stored 1234 while myPid() is 5678, closes the whole task with finishAffinity and
	 * starts Splash, and returning true tells callers to stop.
	 */
	public boolean restartIfProcessChanged() {
		if (GamePreferences.getProcessId() == 0 || GamePreferences.getProcessId() == android.os.Process.myPid()) {
			return false;
		}
		if (GameUtils.debugLogging) {
			GameUtils.logDebug("__MYPIDisChanged", "MyPIDisChanged: ----------------------\u003e");
		}
		finishAffinity();
		startActivity(new Intent(this, Splash.class));
		return true;
	}

	@Override
	public void onClick(View v) {
		// Same 700 ms debounce as the buy buttons, using the shared lastClickTime.
		if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		SoundManager.getInstance(this).playSound(SoundManager.clickSound);
		// Only the close button is handled here, after the debounce and the click sound.
		if (v.getId() == ResourceIds.closeButton) {
			closeStore();
		}
	}

	// ── Adapter: Coin market ─────────────────────────────────────────────────

	class CoinAdapter extends RecyclerView.Adapter {
		/**
		 * Scratch reference reused for each view's layout params during bindItem.
		 */
		ConstraintLayout.LayoutParams params;

		private PurchaseRecord getItem(int i) {
			return (PurchaseRecord) coinItems.get(i);
		}

		@Override
		public int getItemCount() {
			// The row count comes from the SKU array, not from coinItems, so rows exist before
			// loading and show the spinner. The two trailing SKUs left out by loadCoinMarket are
			// left out here too.
			if (isFinishing() || coinBilling == null) return 0;
			return coinBilling.coinSkus.length - 2;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindItem((CoinHolder) holder, position);
		}

		public void bindItem(CoinHolder holder, final int position) {
			// Sizes are reapplied on every bind and are the same for every row, so recycled rows
			// need no extra handling.
			params = (ConstraintLayout.LayoutParams) holder.background.getLayoutParams();
			params.width = GameUtils.scaleSize(642);
			params.height = GameUtils.scaleSize(138);
			params.bottomMargin = GameUtils.scaleSize(15);

			params = (ConstraintLayout.LayoutParams) holder.icon.getLayoutParams();
			params.height = params.width = GameUtils.scaleSize(90);

			params = (ConstraintLayout.LayoutParams) holder.badge.getLayoutParams();
			params.height = GameUtils.scaleSize(96);
			params.width = GameUtils.scaleSize(130);

			params = (ConstraintLayout.LayoutParams) holder.progress.getLayoutParams();
			params.width = params.height = GameUtils.scaleSize(80);

			params = (ConstraintLayout.LayoutParams) holder.amountText.getLayoutParams();
			params.width = GameUtils.scaleSize(140);
			params.height = GameUtils.scaleSize(50);
			GameUtils.styleText(40, holder.amountText);
			holder.amountText.setOutlineSize(GameUtils.scaleSize(3));
			GameUtils.styleText(40, holder.amountText);

			params = (ConstraintLayout.LayoutParams) holder.buyButton.getLayoutParams();
			params.width = GameUtils.scaleSize(206);
			params.height = GameUtils.scaleSize(98);
			GameUtils.styleText(36, holder.buyButton);
			holder.buyButton.setOutlineSize(GameUtils.scaleSize(2));

			// Only the third row (position 2) shows the badge; the else branch hides it again on
			// recycled rows.
			if (position == 2) {
				holder.badge.setVisibility(View.VISIBLE);
			} else {
				holder.badge.setVisibility(View.GONE);
			}

			// Before loading, the row keeps its spinner and gets no buy listener on this bind.
			if (coinItems == null) {
				holder.progress.setVisibility(View.VISIBLE);
                return;
            }

            holder.progress.setVisibility(View.GONE);
            // The amount text shows getPrice(), the same value the coin purchase credits, and the
            // button shows getSku() as its text.
            holder.amountText.setText(GameUtils.formatNumber(getItem(position).getPrice()));
            holder.amountText.setAllCaps(true);
            holder.buyButton.setText(String.valueOf(getItem(position).getSku()));
            holder.icon.setImageResource(getItem(position).getType());

            // position is captured at bind time. A rebind installs a new listener, so a tap uses
            // the record of the row's current position.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    SoundManager.getInstance(SuperStore.this).playSound(SoundManager.clickSound);
                    // Checks run in order: debounce, network, then details. A placeholder record
                    // has null details and stops at the product-unavailable toast.
                    if (!GamePreferences.isNetworkAvailable(SuperStore.this)) {
                        Toast.makeText(SuperStore.this, getResources().getString(StringResourceIds.noInternet), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (getItem(position).getDetails() == null) {
                        Toast.makeText(SuperStore.this, getResources().getString(StringResourceIds.productUnavailable), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The result comes back through onPurchaseSuccess or onPurchaseError in
                    // setupCoinBilling.
                    coinBilling.startPurchase(getItem(position));
                }
            });
        }

        @Override
        public CoinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Coin and diamond rows share the marketItem layout; bundle rows use bundleItem.
            return new CoinHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.marketItem, parent, false));
        }

        public class CoinHolder extends RecyclerView.ViewHolder {
            ImageView background;
            ImageView badge;
            TextViewOutline buyButton;
            ImageView icon;
            MyTitleTextView amountText;
            ProgressBar progress;

            public CoinHolder(View itemView) {
                super(itemView);
                background = (ImageView) itemView.findViewById(ResourceIds.itemBackground);
                icon = (ImageView) itemView.findViewById(ResourceIds.itemIcon);
                badge = (ImageView) itemView.findViewById(ResourceIds.itemBadge);
                amountText = (MyTitleTextView) itemView.findViewById(ResourceIds.itemAmountText);
                buyButton = (TextViewOutline) itemView.findViewById(ResourceIds.itemBuyButton);
                progress = (ProgressBar) itemView.findViewById(ResourceIds.itemProgress);
            }
        }
    }

    // ── Adapter: Diamond market ───────────────────────────────────────────────

    class DiamondAdapter extends RecyclerView.Adapter {
        ConstraintLayout.LayoutParams params;

        private PurchaseRecord getItem(int i) {
            return (PurchaseRecord) diamondItems.get(i);
        }

        @Override
        public int getItemCount() {
            // One row per diamond SKU with none skipped, matching loadDiamondMarket.
            if (isFinishing() || diamondBilling == null) return 0;
            return diamondBilling.diamondSkus.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((DiamondHolder) holder, position);
        }

        public void bindItem(DiamondHolder holder, final int position) {
            params = (ConstraintLayout.LayoutParams) holder.background.getLayoutParams();
            params.width = GameUtils.scaleSize(642);
            params.height = GameUtils.scaleSize(138);
            params.bottomMargin = GameUtils.scaleSize(15);

            params = (ConstraintLayout.LayoutParams) holder.icon.getLayoutParams();
            params.height = params.width = GameUtils.scaleSize(90);

            params = (ConstraintLayout.LayoutParams) holder.badge.getLayoutParams();
            params.height = GameUtils.scaleSize(96);
            params.width = GameUtils.scaleSize(130);

            params = (ConstraintLayout.LayoutParams) holder.progress.getLayoutParams();
            params.width = params.height = GameUtils.scaleSize(80);

            params = (ConstraintLayout.LayoutParams) holder.amountText.getLayoutParams();
            params.width = GameUtils.scaleSize(140);
            params.height = GameUtils.scaleSize(50);
            GameUtils.styleText(40, holder.amountText);
            holder.amountText.setOutlineSize(GameUtils.scaleSize(3));
            GameUtils.styleText(40, holder.amountText);

            params = (ConstraintLayout.LayoutParams) holder.buyButton.getLayoutParams();
            params.width = GameUtils.scaleSize(206);
            params.height = GameUtils.scaleSize(98);
            GameUtils.styleText(36, holder.buyButton);
            holder.buyButton.setOutlineSize(GameUtils.scaleSize(2));

            // Same badge rule as CoinAdapter: only position 2 shows it.
            if (position == 2) {
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.GONE);
            }

            if (diamondItems == null) {
                holder.progress.setVisibility(View.VISIBLE);
                return;
            }

            holder.progress.setVisibility(View.GONE);
            // Shows getPrice(), the value the diamond purchase credits as diamonds.
            holder.amountText.setText(GameUtils.formatNumber(getItem(position).getPrice()));
            holder.amountText.setAllCaps(true);
            holder.buyButton.setText(String.valueOf(getItem(position).getSku()));
            holder.icon.setImageResource(getItem(position).getType());

            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    SoundManager.getInstance(SuperStore.this).playSound(SoundManager.clickSound);
                    if (!GamePreferences.isNetworkAvailable(SuperStore.this)) {
                        Toast.makeText(SuperStore.this, getResources().getString(StringResourceIds.noInternet), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (getItem(position).getDetails() == null) {
                        Toast.makeText(SuperStore.this, getResources().getString(StringResourceIds.productUnavailable), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The result comes back through setupDiamondBilling's callbacks.
                    diamondBilling.startPurchase(getItem(position));
                }
            });
        }

        @Override
        public DiamondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DiamondHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.marketItem, parent, false));
        }

        public class DiamondHolder extends RecyclerView.ViewHolder {
            ImageView background;
            ImageView badge;
            TextViewOutline buyButton;
            ImageView icon;
            MyTitleTextView amountText;
            ProgressBar progress;

            /**
             * Finds the marketItem views once for each inflated row, so bindItem only reads
             * fields.
             */
            public DiamondHolder(View itemView) {
                super(itemView);
                background = (ImageView) itemView.findViewById(ResourceIds.itemBackground);
                icon = (ImageView) itemView.findViewById(ResourceIds.itemIcon);
                amountText = (MyTitleTextView) itemView.findViewById(ResourceIds.itemAmountText);
                buyButton = (TextViewOutline) itemView.findViewById(ResourceIds.itemBuyButton);
                progress = (ProgressBar) itemView.findViewById(ResourceIds.itemProgress);
                badge = (ImageView) itemView.findViewById(ResourceIds.itemBadge);
            }
        }
    }

    // ── Adapter: Coin+Diamond combo market ────────────────────────────────────

    class CoinDiamAdapter extends RecyclerView.Adapter {
        ConstraintLayout.LayoutParams params;

        private PurchaseRecord getItem(int i) {
            return (PurchaseRecord) coinDiamItems.get(i);
        }

        @Override
        public int getItemCount() {
            // One row per bundle SKU. iconIds, labelIds and colorIds are indexed by the same
            // position, so they must cover every row.
            if (isFinishing() || coinDiamBilling == null) return 0;
            return coinDiamBilling.megaSkus.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((CoinDiamHolder) holder, position);
        }

        public void bindItem(CoinDiamHolder holder, final int position) {
            // Bundle rows are taller than market rows (212 against 138) and carry separate coin
            // and diamond counters plus a banner and a label.
            params = (ConstraintLayout.LayoutParams) holder.background.getLayoutParams();
            params.width = GameUtils.scaleSize(646);
            params.height = GameUtils.scaleSize(212);
            params.topMargin = GameUtils.scaleSize(26);
            params.bottomMargin = GameUtils.scaleSize(20);

            params = (ConstraintLayout.LayoutParams) holder.bannerIcon.getLayoutParams();
            params.width = GameUtils.scaleSize(288);
            params.height = GameUtils.scaleSize(74);

            params = (ConstraintLayout.LayoutParams) holder.icon.getLayoutParams();
            params.height = params.width = GameUtils.scaleSize(140);

            params = (ConstraintLayout.LayoutParams) holder.progress.getLayoutParams();
            params.width = params.height = GameUtils.scaleSize(80);

            params = (ConstraintLayout.LayoutParams) holder.coinsText.getLayoutParams();
            params.width = GameUtils.scaleSize(192);
            params.height = GameUtils.scaleSize(48);
            holder.coinsText.setPadding(GameUtils.scaleSize(50), 0, GameUtils.scaleSize(10), GameUtils.scaleSize(8));
            GameUtils.styleText(28, holder.coinsText);

            params = (ConstraintLayout.LayoutParams) holder.diamsText.getLayoutParams();
            params.width = GameUtils.scaleSize(192);
            params.height = GameUtils.scaleSize(48);
            holder.diamsText.setPadding(GameUtils.scaleSize(50), 0, GameUtils.scaleSize(10), GameUtils.scaleSize(8));
            GameUtils.styleText(28, holder.diamsText);

            params = (ConstraintLayout.LayoutParams) holder.labelText.getLayoutParams();
            params.width = GameUtils.scaleSize(260);
            params.height = GameUtils.scaleSize(48);
            GameUtils.styleText(34, holder.labelText);

            params = (ConstraintLayout.LayoutParams) holder.buyButton.getLayoutParams();
            params.width = GameUtils.scaleSize(430);
            params.height = GameUtils.scaleSize(72);
            GameUtils.styleText(36, holder.buyButton);
            holder.buyButton.setOutlineSize(GameUtils.scaleSize(2));

            if (coinDiamItems == null) {
                holder.progress.setVisibility(View.VISIBLE);
                return;
            }

            holder.progress.setVisibility(View.GONE);
            // diamsText shows getOriginalPrice() and coinsText shows getPrice(): the two values
            // the bundle purchase credits as diamonds and chips.
            holder.diamsText.setText(GameUtils.formatNumber(getItem(position).getOriginalPrice()));
            holder.coinsText.setText(GameUtils.formatNumber(getItem(position).getPrice()));
            holder.coinsText.setAllCaps(true);
            holder.buyButton.setText(String.valueOf(getItem(position).getSku()));
            holder.icon.setImageResource(getItem(position).getType());

            // Banner, label and colour come from the position-indexed arrays; for example,
            // position 0 takes the first entry of each.
            holder.bannerIcon.setImageResource(iconIds[position]);
            holder.labelText.setText(labelIds[position]);
            holder.labelText.setTextColor(getResources().getColor(colorIds[position]));

            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < clickDelay) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    SoundManager.getInstance(SuperStore.this).playSound(SoundManager.clickSound);
                    if (!GamePreferences.isNetworkAvailable(SuperStore.this)) {
                        Toast.makeText(SuperStore.this, getResources().getString(StringResourceIds.noInternet), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (getItem(position).getDetails() == null) {
                        Toast.makeText(SuperStore.this, getResources().getString(StringResourceIds.productUnavailable), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The result comes back through setupCoinDiamBilling's callbacks.
                    coinDiamBilling.startPurchase(getItem(position));
                }
            });
        }

        @Override
        public CoinDiamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the bundleItem layout, which holds the extra banner, label and diamond
            // views.
            return new CoinDiamHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.bundleItem, parent, false));
        }

        public class CoinDiamHolder extends RecyclerView.ViewHolder {
            ImageView background;
            ImageView bannerIcon;
            TextViewOutline buyButton;
            TextView labelText;
            ImageView icon;
            TextView coinsText;
            TextView diamsText;
            ProgressBar progress;

            /**
             * Unlike the market holders, this one also finds the banner icon, diamond text and
             * label text views.
             */
            public CoinDiamHolder(View itemView) {
                super(itemView);
                background = (ImageView) itemView.findViewById(ResourceIds.itemBackground);
                bannerIcon = (ImageView) itemView.findViewById(ResourceIds.itemBannerIcon);
                icon = (ImageView) itemView.findViewById(ResourceIds.itemIcon);
                coinsText = (TextView) itemView.findViewById(ResourceIds.itemAmountText);
                diamsText = (TextView) itemView.findViewById(ResourceIds.itemDiamondText);
                labelText = (TextView) itemView.findViewById(ResourceIds.itemLabelText);
                buyButton = (TextViewOutline) itemView.findViewById(ResourceIds.itemBuyButton);
                progress = (ProgressBar) itemView.findViewById(ResourceIds.itemProgress);
            }
        }
    }
}
