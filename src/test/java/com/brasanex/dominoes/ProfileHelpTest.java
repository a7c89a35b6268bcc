/*
 * Robolectric tests that start the app through AppRun helpers, drive the profile editor, user
 * profile and help screens with taps, and check both GamePreferences values and what the screens
 * show. Avatar and home views are checked by sampling the centre pixel of a drawn view, and help
 * pages by the title, first body line and checked dot. Work that finishes on background threads is
 * awaited with the polling helper, which also idles the main looper. Tests read and write
 * GamePreferences directly, so each relies on the @Before hook running first.
 */
package com.brasanex.dominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.game.GameUtils;
import app.game.ResourceLists;
import app.resources.ResourceIds;
import resources.IdRes;
import utility.GamePreferences;

/** The profile editor, the profile screen and help, each driven from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileHelpTest {
    @Before
    public void clearStatics() {
        // Every test sets coins, names or the pid and checks statics such as
        // EditProfile.getInstance(), so each one depends on starting from the state this call
        // leaves.
        AppRun.freshProcess();
    }

    /**
     * Trace: the name field is locked (not focusable) until the edit checkbox is clicked, three
     * spaces are refused with a toast and the editor stays open, and " Alice " is saved trimmed as
     * "Alice" and shown on home.
     */
    @Test
    public void firstLaunchNameUnlocksRefusesBlankAndReachesHome() {
        Activity home = AppRun.startFromLauncher();
        AppRun.idle(300);
        // On a first launch the screen that home opens is expected to be the editor; the assertion
        // message below prints whatever activity opened instead.
        Activity editor = AppRun.follow(home);
        assertTrue(String.valueOf(editor), editor instanceof EditProfile);
        EditText name = editor.findViewById(R.id.nameEdittext);
        assertFalse(name.isFocusable());
        editor.findViewById(R.id.nameEditCheckBox).performClick();
        assertTrue(name.isFocusable());
        name.setText("   ");
        AppRun.tap(editor, R.id.btnCloseEditProfile);
        // A blank name must not finish the editor, so the toast and the open editor are both
        // checked before a real name is tried.
        assertEquals(editor.getString(R.string.emptyNameMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        name.setText(" Alice ");
        AppRun.tap(editor, R.id.btnCloseEditProfile);
        assertTrue(editor.isFinishing());
        assertEquals("Alice", GamePreferences.getUserName());
        assertEquals("Alice", text(home, ResourceIds.userNameText));
    }

    @Test
    public void saveStoresTheNameAndClosesTheEditor() {
        Activity home = AppRun.startFromLauncher();
        AppRun.idle(300);
        Activity editor = AppRun.follow(home);
        ((EditText) editor.findViewById(R.id.nameEdittext)).setText(" Eve ");
        // Save behaves like close here: it trims the name to "Eve", finishes the editor and
        // updates home.
        AppRun.tap(editor, R.id.btnSaveEditProfile);
        assertTrue(editor.isFinishing());
        assertEquals("Eve", GamePreferences.getUserName());
        assertEquals("Eve", text(home, ResourceIds.userNameText));
    }

    @Test
    public void avatarsChosenBoughtOrSentToExchangeAndStore() {
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.profileButton);
        Activity profile = AppRun.follow(home);
        AppRun.tap(profile, R.id.profileEditButton);
        EditProfile editor = (EditProfile) AppRun.follow(profile);

        // Tile 2 of the male set is the free avatar a_man_2; choosing it stores that key and sets
        // avatar type true, which the gallery test shows is false for a photo.
        AppRun.tap(tile(editor, 2));
        waitFor(() -> "a_man_2".equals(GamePreferences.getDefaultUser()));
        assertTrue(GamePreferences.getAvatarType());
        waitFor(() -> editor.getString(R.string.selectedLabel).equals(tileText(editor, 2)));
        // The colour at the centre of the a_man_2 drawable is the reference; home and profile are
        // polled until their avatar views draw the same centre colour.
        int colour = centre(BitmapFactory.decodeResource(editor.getResources(), R.drawable.a_man_2));
        waitFor(() -> centre(home, ResourceIds.avatarImage) == colour && centre(profile, R.id.profileAvatar) == colour);

        // Switching to the female set makes tile 4 stand for a_female_4 in the steps below.
        editor.findViewById(R.id.femaleSelect).performClick();
        AppRun.idle(100);
        // With 0 coins and 0 diamonds, tapping a priced tile opens SuperStore on its coin tab
        // instead of buying.
        GamePreferences.setCoins(0);
        GamePreferences.setDiamonds(0);
        AppRun.tap(tile(editor, 4));
        Intent store = shadowOf(editor).getNextStartedActivity();
        assertEquals(SuperStore.class.getName(), store.getComponent().getClassName());
        assertEquals(SuperStore.COIN_TAB, store.getIntExtra("IsCoinStore", -1));

        // With one diamond, the same tap opens the exchange dialog; exchanging leaves 10000 coins
        // and 0 gems, but the avatar is still not bought.
        GamePreferences.setDiamonds(1);
        AppRun.tap(tile(editor, 4));
        Dialog exchange = AppRun.latestDialog();
        assertTrue(exchange.isShowing());
        AppRun.tap(exchange.findViewById(ResourceIds.exchangeButton));
        assertEquals(10000, GamePreferences.getCoins());
        assertEquals(0, GamePreferences.getGems());
        assertFalse(GamePreferences.isItemPurchased("a_female_4"));

        // A third tap buys it: 10000 - 1000 = 9000 coins, the item is marked purchased and becomes
        // the default user.
        AppRun.tap(tile(editor, 4));
        assertEquals(9000, GamePreferences.getCoins());
        assertTrue(GamePreferences.isItemPurchased("a_female_4"));
        assertEquals("a_female_4", GamePreferences.getDefaultUser());
        assertEquals(GameUtils.formatNumberSmart(9000, false), text(home, ResourceIds.coinText));
        waitFor(() -> editor.getString(R.string.selectedLabel).equals(tileText(editor, 4)));
    }

    @Test
    public void galleryPhotoIsCroppedSquareAndShownOnHome() throws Exception {
        Activity home = AppRun.startFromLauncher();
        AppRun.idle(300);
        EditProfile editor = (EditProfile) AppRun.follow(home);
        ((EditText) editor.findViewById(R.id.nameEdittext)).setText("Bea");
        // Any activities started so far are cleared so the next started-for-result intent is the
        // gallery pick from tile 0.
        shadowOf(editor).clearNextStartedActivities();

        AppRun.tap(tile(editor, 0));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.galleryLoader).getVisibility());
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // A cancelled pick must hide the loader and must not start a crop.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        AppRun.idle(100);
        assertEquals(View.GONE, editor.findViewById(R.id.galleryLoader).getVisibility());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        ShadowActivity.IntentForResult crop = pickAndCrop(editor);
        // A crop error shows the exception message as a toast and keeps the editor open.
        shadowOf(editor).receiveResult(crop.intent, Crop.RESULT_ERROR, new Intent().putExtra("error", new RuntimeException("bad image")));
        AppRun.idle(100);
        assertEquals("bad image", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        crop = pickAndCrop(editor);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop request must ask for a square: aspect_x equals aspect_y, with different
        // defaults so that a missing extra fails.
        assertEquals(crop.intent.getIntExtra("aspect_x", 0), crop.intent.getIntExtra("aspect_y", -1));
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 300x300 magenta PNG is written to the crop's output path to stand as the cropped
        // image.
        Bitmap square = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.MAGENTA);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            square.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        AppRun.idle(100);
        // Avatar type false marks a custom photo; it is stored as Base64 PNG, scaled to
        // scaleSize(160) on each side, and added once to the gallery list.
        assertFalse(GamePreferences.getAvatarType());
        byte[] png = Base64.decode(GamePreferences.getUserImage(), Base64.DEFAULT);
        Bitmap stored = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(GameUtils.scaleSize(160), stored.getWidth());
        assertEquals(stored.getWidth(), stored.getHeight());
        assertEquals(1, GamePreferences.loadStringList("cameraGalleryAvatar").size());
        assertTrue(editor.isFinishing());
        waitFor(() -> centre(home, ResourceIds.avatarImage) == Color.MAGENTA);
    }

    @Test
    public void userProfileShowsCountsOpensEditorAndCloses() {
        // Stats of 3 draw games played and 1 won are seeded to check the formatted stats line; a
        // new player shows level 1.
        GamePreferences.setUserName("Bob");
        GamePreferences.setDrawPlayed(3);
        GamePreferences.setDrawWon(1);
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.profileButton);
        ActivityController<UserProfile> shown = Robolectric.buildActivity(UserProfile.class, shadowOf(home).getNextStartedActivity()).setup();
        UserProfile profile = shown.get();
        assertEquals("Bob", text(profile, R.id.profileName));
        assertEquals(profile.getString(R.string.profile_draw_stats, 3, 1), text(profile, R.id.profileDrawStats));
        assertEquals(profile.getString(R.string.profile_level, 1), text(profile, R.id.profileLevel));

        AppRun.tap(profile, R.id.profileEditButton);
        // The profile is paused before the editor opens and resumed afterwards, so the name shown
        // after resume proves it reloads from preferences.
        shown.pause();
        Activity editor = AppRun.follow(profile);
        EditText name = editor.findViewById(R.id.nameEdittext);
        name.setText("");
        AppRun.tap(editor, R.id.btnCloseEditProfile);
        assertFalse(editor.isFinishing());
        name.setText("Dan");
        AppRun.tap(editor, R.id.btnCloseEditProfile);
        assertTrue(editor.isFinishing());
        shown.resume();
        assertEquals("Dan", text(profile, R.id.profileName));

        // Closing the profile finishes only that screen; home stays running.
        AppRun.tap(profile, R.id.profileCloseButton);
        assertTrue(profile.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void helpPagesDotsArrowsTextSizesAndDone() {
        Activity home = AppRun.returningHome();
        AppRun.tap(home, ResourceIds.helpButton);
        Activity help = AppRun.follow(home);
        ViewPager pager = help.findViewById(IdRes.pager);
        // Index 2 of a page set holds the title ids, so its length is the page count.
        int[] titles = (int[]) ResourceLists.groupsOne.get(2);
        assertEquals(titles.length, pager.getAdapter().getCount());
        assertPage(help, pager, 0, ResourceLists.groupsOne);

        // Prev on the first page keeps the pager at 0.
        turn(help, IdRes.prev_page_button);
        assertEquals(0, pager.getCurrentItem());
        // Next is pressed once more than needed: with 5 titles, 4 presses reach page 4 and the
        // fifth must leave it there.
        for (int page = 1; page <= titles.length; page++) turn(help, IdRes.next_page_button);
        assertPage(help, pager, titles.length - 1, ResourceLists.groupsOne);
        assertFalse(((RadioButton) help.findViewById(IdRes.radio_pager0)).isChecked());

        // Small text swaps to groupsThree and returns to page 0; the third dot is hidden in this
        // set.
        help.findViewById(IdRes.small_font).performClick();
        AppRun.idle(100);
        assertPage(help, pager, 0, ResourceLists.groupsThree);
        assertEquals(View.GONE, help.findViewById(IdRes.radio_pager2).getVisibility());
        help.findViewById(IdRes.medium_font).performClick();
        AppRun.idle(100);
        assertEquals(((int[]) ResourceLists.groupsTwo.get(0)).length, pager.getAdapter().getCount());

        // Done finishes help and clears its static instance.
        AppRun.tap(help, IdRes.helpdone);
        assertTrue(help.isFinishing());
        assertNull(HelpActivity.getInstance());
    }

    /** Rule: each text size's page set has one image, body (1 to 3 lines) and title per page, at most 9 pages. */
    @Test
    public void helpPageSetsMatchTheirDots() {
        // Each set is indexed 0 images, 1 bodies, 2 titles; the cap of 9 matches the nine dot ids
        // in radioPager.
        for (ArrayList set : new ArrayList[]{ResourceLists.groupsOne, ResourceLists.groupsTwo, ResourceLists.groupsThree}) {
            int[] images = (int[]) set.get(0), bodies = (int[]) set.get(1), titles = (int[]) set.get(2);
            assertTrue(images.length >= 1 && images.length <= 9);
            assertEquals(images.length, bodies.length);
            assertEquals(images.length, titles.length);
            for (int body : bodies) {
                // Each body id is a string-array resource whose items are the page's lines.
                int lines = RuntimeEnvironment.getApplication().getResources().getStringArray(body).length;
                assertTrue(lines >= 1 && lines <= 3);
            }
        }
    }

    /** Rule: positions 1-3 are free and owned, 4-7 cost 1000, and the gallery tile has no price. */
    @Test
    public void avatarPriceTiers() {
        // The editor is built directly rather than followed from home, so the tiles are read
        // straight after setup and idling.
        AppRun.returningPlayer();
        AppRun.startFromLauncher();
        EditProfile editor = Robolectric.buildActivity(EditProfile.class).setup().get();
        AppRun.idle(100);
        assertEquals(editor.getString(R.string.galleryLabel), tileText(editor, 0));
        assertTrue(GamePreferences.isItemPurchased("a_man_3") && GamePreferences.isItemPurchased("a_female_3"));
        assertEquals(editor.getString(R.string.ownedLabel), tileText(editor, 3));
        assertFalse(GamePreferences.isItemPurchased("a_man_4"));
        // trim removes any padding around the price text before comparing with the formatted 1000.
        assertEquals(GameUtils.formatNumberSmart(1000, true), tileText(editor, 4).trim());
    }

    /** Rule: a process restarted under the editor or help (stored pid differs) starts over at Splash. */
    @Test
    public void restartedProcessGoesBackToSplash() {
        // A stored pid one above the current one makes both screens see a different process.
        GamePreferences.setPid(android.os.Process.myPid() + 1);
        for (Class<? extends Activity> screen : new Class[]{EditProfile.class, HelpActivity.class}) {
            Activity opened = Robolectric.buildActivity(screen).setup().get();
            assertTrue(opened.isFinishing());
            assertEquals(Splash.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(EditProfile.getInstance());
        assertNull(HelpActivity.getInstance());
    }

    /**
     * Shared by the two crop cases: answers the gallery pick with a content Uri, then returns the
     * crop request, failing at once if none was started.
     */
    private static ShadowActivity.IntentForResult pickAndCrop(EditProfile editor) {
        AppRun.tap(tile(editor, 0));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        AppRun.idle(100);
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull(crop);
        return crop;
    }

    private static void assertPage(Activity help, ViewPager pager, int page, ArrayList set) {
        assertEquals(page, pager.getCurrentItem());
        assertEquals(help.getString(((int[]) set.get(2))[page]), text(help, IdRes.pagerTitle));
        assertTrue(((RadioButton) help.findViewById(radioPager(page))).isChecked());
        // The pager keeps neighbouring pages as children; the visible one is the child whose left
        // edge equals the pager's scroll offset, and if none matches the lookup below throws.
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) shown = child;
        }
        assertNotNull(((ImageView) shown.findViewById(IdRes.imgFlower)).getDrawable());
        String[] body = help.getResources().getStringArray(((int[]) set.get(1))[page]);
        // Only the first body line is compared; pages may have up to three.
        assertEquals(body[0], ((TextView) shown.findViewById(IdRes.managedText0)).getText().toString());
    }

    /** Robolectric draws no frames, so the pager's scroll is stepped once it is due, as a drawn frame would. */
    private static void turn(Activity help, int arrow) {
        // The click only schedules a smooth scroll; 300 ms of idle lets it come due before
        // computeScroll steps it.
        help.findViewById(arrow).performClick();
        AppRun.idle(300);
        ((ViewPager) help.findViewById(IdRes.pager)).computeScroll();
    }

    /**
     * Maps pages 0 to 8 to dot ids; page 9 or more throws ArrayIndexOutOfBoundsException.
     */
    private static int radioPager(int page) {
        return new int[]{IdRes.radio_pager0, IdRes.radio_pager1, IdRes.radio_pager2, IdRes.radio_pager3, IdRes.radio_pager4,
                IdRes.radio_pager5, IdRes.radio_pager6, IdRes.radio_pager7, IdRes.radio_pager8}[page];
    }

    private static View tile(EditProfile editor, int position) {
        // findViewHolderForAdapterPosition gives null for a position not yet bound, so callers get
        // null rather than a stale view.
        RecyclerView.ViewHolder holder = ((RecyclerView) editor.findViewById(R.id.avatarGrid)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String tileText(EditProfile editor, int position) {
        View tile = tile(editor, position);
        // A null tile yields null text, so a waitFor comparing labels keeps polling until the grid
        // binds.
        return tile == null ? null : ((TextView) tile.findViewById(R.id.avatarPriceText)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int centre(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A view not yet laid out has width 0; returning 0 keeps a colour poll waiting instead of
        // failing on a 0-sized bitmap.
        if (view.getWidth() == 0) return 0;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return centre(bitmap);
    }

    private static int centre(Bitmap bitmap) {
        // For a 300x300 bitmap this samples pixel (150, 150).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Lets worker threads (avatar encoding, image loading) finish and post back to the main looper. */
    private static void waitFor(BooleanSupplier done) {
        // Up to 60 rounds of a 50 ms sleep plus 20 ms of looper time, about 4.2 s in all, before
        // the last check fails the test.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so the test fails instead of polling on.
                throw new IllegalStateException(e);
            }
            AppRun.idle(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
