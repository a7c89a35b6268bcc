/*
 * Profile screen where the player edits the display name and picks an avatar, either a bundled
 * drawable bought with coins or a cropped gallery image. onCreate builds the layout, wires the
 * name and gender controls, then fills two parallel avatar lists that one RecyclerView adapter
 * serves, with its mode choosing the male or female list. Name and avatar choices are written to
 * GamePreferences and reported to HomeScreen and UserProfile through their static handlers.
 * Gallery images go through the system photo picker and then the Crop library, and are stored as
 * scaled Base64 PNGs. Bundled drawables are encoded on a worker thread, and the result is handed
 * back on the UI thread.
 */
package com.brasanex.dominoes;

import static app.game.GameUtils.scaleSize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soundcloud.android.crop.Crop;

import app.game.GameUtils;
import app.game.SoundManager;

import dialogs.AnimationCallback;
import dialogs.CoinExchangeDialog;
import dialogs.CutoutHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.RadioButtonOutline;
import utility.TextViewOutline;

public class EditProfile extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Assigned in layoutViews and read by saveName, hideKeyboard and the checkbox listener, so all
     * of those need layoutViews to have run first.
     */
    private EditText nameField;
    /**
     * Assigned in setupAvatars, which runs after setupListeners, so the gender listener and
     * scrollToTop check it for null before use.
     */
    private RecyclerView avatarList;
    /**
     * GamePreferences key for the list of cropped image paths. The length of that list also
     * numbers the next crop output file.
     */
    private final String avatarPrefKey = "cameraGalleryAvatar";

    //----------- Click Guard ---------------------------
    public long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted close or save clicks in onClick. Avatar taps
     * use their own 700 ms check against the same lastClickTime, so each guard also blocks the
     * other.
     */
    public final long clickIntervalMs = 1000;

    /**
     * Fetched again from getSystemService right before every use, in hideKeyboard and in the
     * checkbox listener.
     */
    private InputMethodManager inputMethodManager;
    public static int defaultMode = 1;

    /**
     * Set in onCreate and onResume and cleared by saveName just before finishing, so getInstance
     * can return null.
     */
    public static EditProfile instance;
    //====================================================
    // Gender mode
    //====================================================
    final int manMode = 1;
    /**
     * Compared against the adapter's mode. Any value other than manMode makes getItem read the
     * female list.
     */
    final int femaleMode = 2;

    //====================================================
    // Avatar Models
    //====================================================
    private final ArrayList <Avatar> manAvatars = new ArrayList<>();
    /**
     * setupAvatars fills both lists in step, so one position has the same tier and price in each
     * list. Index 0 of each is the gallery tile.
     */
    private final ArrayList <Avatar> femaleAvatars = new ArrayList<>();

    //====================================================
    // Layout Setup
    //====================================================
    private void layoutViews()
    {
        // Sizes are given in design units and converted by scaleSize, so the panel keeps its
        // proportions across screen sizes.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.avatarPanel).getLayoutParams();
        params.height = scaleSize(966);
        params.width = scaleSize(680);
        params.setMargins(scaleSize(20), scaleSize(20), scaleSize(20), scaleSize(20));

        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) findViewById(R.id.textAvatarGallery).getLayoutParams();
        headerParams.height = scaleSize(66);
        headerParams.topMargin = scaleSize(12);

        GameUtils.styleText(40, (TextView) findViewById(R.id.textAvatarGallery));
        (((MyTitleTextView) findViewById(R.id.textAvatarGallery))).setOutlineSize(scaleSize(3));

        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) findViewById(R.id.btnCloseEditProfile).getLayoutParams();
        closeParams.width = closeParams.height = scaleSize(90);
        closeParams.topMargin = scaleSize(26);

        ((FrameLayout.LayoutParams) findViewById(R.id.background1).getLayoutParams()).setMargins(scaleSize(50), scaleSize(100), scaleSize(50), scaleSize(40));

        GameUtils.styleText(32, ((TextView) findViewById(R.id.playerName)));
        (((MyTitleTextView) findViewById(R.id.playerName))).setOutlineSize(scaleSize(4));

        LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) findViewById(R.id.nameEdittext).getLayoutParams();
        nameParams.width = scaleSize(476);
        nameParams.height = scaleSize(74);

        GameUtils.styleText(28, (TextView) findViewById(R.id.nameEdittext));
        nameField = (EditText) findViewById(R.id.nameEdittext);
        nameField.setText(GamePreferences.getUserName());
        nameField.setEnabled(true);
        // The field starts unfocusable, so touching it does not raise the keyboard. The name
        // checkbox listener makes it focusable when editing begins.
        nameField.setFocusable(false);
        nameField.setFocusableInTouchMode(false);

        ((CheckBox) findViewById(R.id.nameEditCheckBox)).setChecked(false);
        LinearLayout.LayoutParams checkboxParams = (LinearLayout.LayoutParams) findViewById(R.id.nameEditCheckBox).getLayoutParams();
        checkboxParams.width = scaleSize(102);
        checkboxParams.height = scaleSize(76);
        checkboxParams.leftMargin = scaleSize(6);

        LinearLayout.LayoutParams galleryParams = (LinearLayout.LayoutParams) findViewById(R.id.avatarGridLayout).getLayoutParams();
        galleryParams.width = scaleSize(580);
        galleryParams.height = scaleSize(700);
        galleryParams.topMargin = scaleSize(10);

        ((FrameLayout.LayoutParams) findViewById(R.id.genderSelectFrame).getLayoutParams()).height = scaleSize(92);

        GameUtils.styleText(34, (TextView) findViewById(R.id.maleSelect));
        RadioButtonOutline btnRM = findViewById(R.id.maleSelect);
        btnRM.setOutlineSize(scaleSize(2));

        GameUtils.styleText(34, (TextView) findViewById(R.id.femaleSelect));
        RadioButtonOutline btnRF = findViewById(R.id.femaleSelect);
        btnRF.setOutlineSize(scaleSize(2));

        ((FrameLayout.LayoutParams) findViewById(R.id.nameLayout).getLayoutParams()).setMargins(scaleSize(8), scaleSize(96), scaleSize(3), scaleSize(24));

        FrameLayout.LayoutParams saveButtonParams = (FrameLayout.LayoutParams) findViewById(R.id.btnSaveEditProfile).getLayoutParams();
        saveButtonParams.width = saveButtonParams.height = scaleSize(60);
    }

    /**
     * Trims the text first, so a name made only of spaces counts as empty; that case shows a toast
     * and leaves the screen open. A non-empty name is stored, sent to HomeScreen as message code 5
     * with the name as obj, and the activity closes with the slide_out animation.
     */
    private void saveName()
    {
        String newName = nameField.getText().toString().trim();
        if (newName.length() > 0)
        {
            hideKeyboard();
            GamePreferences.setUserName(newName);

            if (HomeScreen.uiHandler != null)
            {
                Message msg = new Message();
                msg.what = 5;
                msg.obj = newName;
                HomeScreen.uiHandler.sendMessage(msg);
            }

            // Cleared before finish so that getInstance stops returning a screen that is closing.
            instance = null;
            finish();
            overridePendingTransition(0, R.anim.slide_out);
        }
        else
        {
            Toast.makeText(this, getResources().getString(R.string.emptyNameMessage), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Notifies before scrolling because a gender switch changes which list the adapter serves.
     * Without the notify, the grid would keep showing the other list's rows.
     */
    private void scrollToTop()
    {
        if (avatarList != null && avatarList.getAdapter() != null)
        {
            avatarList.getAdapter().notifyDataSetChanged();
            avatarList.smoothScrollToPosition(0);
        }
    }

    /**
     * One avatar entry, keyed by a drawable name that is also its purchase key in GamePreferences.
     * setupAvatars gives the gallery tile price -1 and free avatars price 0.
     */
    class Avatar
    {
        private String name;
        private long price;

        public Avatar(String n, long p)
        {
            this.name = n;
            this.price = p;
        }

        public boolean isSelected()
        {
            // Selection is not stored on the entry. The entry whose name equals the saved default
            // user counts as selected.
            return name.equals(GamePreferences.getDefaultUser());
        }

        public long getPrice()
        {
            return price;
        }

        @DrawableRes
        public int getResourceId()
        {
            // Looks the drawable up by name on every call. getIdentifier returns 0 when no such
            // drawable exists, which setupAvatars also relies on to find the end of the list.
            return getResources().getIdentifier(name, "drawable", getPackageName());
        }

        public boolean isFree()
        {
            // Only price 0 counts as free; the gallery tile's -1 does not.
            return price == 0;
        }

        public boolean isPurchased()
        {
            return GamePreferences.isItemPurchased(name);
        }

        public String getName()
        {
            return name;
        }

        /**
         * Does nothing for an avatar already owned. Otherwise it subtracts the price from the coin
         * balance, marks the avatar owned, makes it the default user, and sends message code 6 to
         * HomeScreen. The only caller invokes it after checking that coins cover the price.
         */
        public void purchase()
        {
            if (!isPurchased())
            {
                GamePreferences.setCoins(GamePreferences.getCoins() - price);
                GamePreferences.setItemPurchased(name, true);
                GamePreferences.setDefaultUser(name);

                if (HomeScreen.uiHandler != null)
                {
                    Message msg = new Message();
                    msg.what = 6;
                    HomeScreen.uiHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Holds both lists and reads one of them according to mode. setMode swaps lists without
     * notifying, so callers follow it with notifyDataSetChanged, as scrollToTop does.
     */
    class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>
    {
        ArrayList <Avatar> items , femaleItems;
        int mode;

        public AvatarAdapter(ArrayList <Avatar> m, ArrayList <Avatar> f, int md)
        {
            this.items = m;
            this.femaleItems = f;
            this.mode = md;
        }

         Avatar getItem(int pos)
        {
            if (mode == manMode)
            {
                return items.get(pos);
            }
            else
            {
                return femaleItems.get(pos);
            }
        }

        @Override
        public int getItemCount()
        {
            return (mode == manMode) ? items.size() : femaleAvatars.size();
        }

        @NonNull
        @Override
        public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Inflates without attaching to the parent; RecyclerView adds the row itself.
            return new AvatarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AvatarViewHolder h, int pos)
        {
            bindAvatar(h, pos);
        }

        /**
         * Looks up the row's subviews once per holder, so binding does not repeat findViewById.
         */
        public class AvatarViewHolder extends RecyclerView.ViewHolder
        {
            RoundedImageView avatarImage;
            ImageView statusIcon;
            TextViewOutline priceText;
            FrameLayout avatarFrame;
            ImageView priceIcon;
            LinearLayout priceLayout;

            public AvatarViewHolder(@NonNull View v)
            {
                super(v);
                this.avatarFrame = (FrameLayout) v.findViewById(R.id.avatarItem);
                this.avatarImage = (RoundedImageView) v.findViewById(R.id.avatarImage);
                this.statusIcon = (ImageView) v.findViewById(R.id.avatarStatus);
                this.priceIcon = (ImageView) v.findViewById(R.id.avatarPriceIcon);
                this.priceLayout = (LinearLayout) v.findViewById(R.id.avatarPriceLayout);
                this.priceText = (TextViewOutline) v.findViewById(R.id.avatarPriceText);
            }
        }

        /**
         * Runs on every bind because RecyclerView reuses holders, so size, image, price-icon
         * visibility and label are set again for each position. The label shows the gallery text
         * at position 0, the owned text for free or bought avatars, and otherwise the price next
         * to the coin icon. When GamePreferences.getAvatarType() is true, the selected avatar's
         * label and colors are replaced with the selected style.
         */
        public void bindAvatar(AvatarViewHolder ho, int pos)
        {
            FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) ho.avatarFrame.getLayoutParams();
            itemParams.height = scaleSize(144);
            itemParams.width = scaleSize(110);

            FrameLayout.LayoutParams avatarImgParams = (FrameLayout.LayoutParams) ho.avatarImage.getLayoutParams();
            avatarImgParams.height = avatarImgParams.width = scaleSize(98);
            avatarImgParams.bottomMargin = scaleSize(18);

            FrameLayout.LayoutParams priceLayoutParams = (FrameLayout.LayoutParams) ho.priceLayout.getLayoutParams();
            priceLayoutParams.height = scaleSize(28);
            priceLayoutParams.width = scaleSize(110);
            priceLayoutParams.bottomMargin = scaleSize(10);

            LinearLayout.LayoutParams priceIconParams = (LinearLayout.LayoutParams) ho.priceIcon.getLayoutParams();
            priceIconParams.height = priceIconParams.width = scaleSize(22);
            priceIconParams.topMargin = scaleSize(1);
            priceIconParams.rightMargin = scaleSize(2);

            GameUtils.styleText(22, ho.priceText);
            ho.priceText.setOutlineSize(scaleSize(2));

            ho.avatarImage.setImageResource(getItem(pos).getResourceId());

            // Position 0 is the gallery tile in both lists, so it is tested before ownership or
            // price.
            if (pos == 0)
            {
                ho.priceIcon.setVisibility(View.GONE);
                ho.priceText.setText(getResources().getString(R.string.galleryLabel));
            }
            else if (getItem(pos).isFree() || getItem(pos).isPurchased())
            {
                ho.priceText.setTextColor(getResources().getColor(R.color.colorText));
                ho.priceText.setOutlineColor(getResources().getColor(R.color.colorOutline));
                ho.priceIcon.setVisibility(View.GONE);
                ho.priceText.setText(getResources().getString(R.string.ownedLabel));
            }
            else
            {
                ho.priceText.setTextColor(getResources().getColor(R.color.colorText));
                ho.priceText.setOutlineColor(getResources().getColor(R.color.colorOutline));
                ho.priceIcon.setVisibility(View.VISIBLE);
                ho.priceText.setText(" " + GameUtils.formatNumberSmart(getItem(pos).getPrice(), true));
            }

            // Check icons follow the selection only when avatar type is true. Otherwise tiles
            // after position 0 get the unchecked icon, and the gallery tile gets the plain colors.
            if (GamePreferences.getAvatarType())
            {
                if (getItem(pos).isSelected())
                {
                    ho.statusIcon.setImageResource(R.drawable.iconChecked);
                    ho.priceText.setTextColor(getResources().getColor(R.color.colorTextSelected));
                    ho.priceText.setOutlineColor(getResources().getColor(R.color.colorOutlineSelected));
                    ho.priceText.setText(getResources().getString(R.string.selectedLabel));
                }
                else
                {
                    ho.statusIcon.setImageResource(R.drawable.iconUnchecked);
                }
            }
            else if (pos == 0)
            {
                ho.priceText.setTextColor(getResources().getColor(R.color.colorText));
                ho.priceText.setOutlineColor(getResources().getColor(R.color.colorOutline));
            }
            else
            {
                ho.priceText.requestLayout();
                ho.statusIcon.setImageResource(R.drawable.iconUnchecked);
            }

            // A new listener is set on each bind and captures pos, so a tap acts on the position
            // last bound to this row.
            ho.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    final long clickTime = SystemClock.elapsedRealtime();
                    // Shares lastClickTime with the activity's close and save guard. For example,
                    // with taps at 5000 ms and 5600 ms the gap is 600 ms, under 700, so only the
                    // first tap runs.
                    if (clickTime - lastClickTime > 700)
                    {
                        lastClickTime = SystemClock.elapsedRealtime();
                    }
                    else
                    {
                        return;
                    }

                    if (pos == 0)
                    {
                        SoundManager.getInstance(EditProfile.this).playSound(SoundManager.sndClick);

                        // The loader stays visible until the picker callback in pickImageLauncher
                        // hides it.
                        findViewById(R.id.galleryLoader).setVisibility(View.VISIBLE);
                        GameUtils.soundFlag = true;

                        // The picker is limited to images, and the chosen Uri arrives in
                        // pickImageLauncher's callback.
                        pickImageLauncher.launch(
                                new PickVisualMediaRequest.Builder()
                                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                        .build());
                    }
                    else if (getItem(pos).isPurchased())
                    {
                        SoundManager.getInstance(EditProfile.this).playSound(SoundManager.sndClick);

                        // Decoding and encoding run off the UI thread, and the callback runs on
                        // the UI thread when they finish. The default user therefore changes only
                        // after encoding ends. A failed encode stores an empty image string.
                        encodeResourceAsync(
                                getItem(pos).getResourceId(),
                                new Base64Callback()
                                {
                                    @Override
                                    public void onResult(String base64)
                                    {
                                        if (base64 != null)
                                        {
                                            GamePreferences.setUserImage(base64, true);
                                        }
                                        else
                                        {
                                            GamePreferences.setUserImage("", true);
                                        }

                                        GamePreferences.setDefaultUser(
                                                getItem(pos).getName());

                                        // Rebinds every tile so the check icon moves to the new
                                        // selection.
                                        notifyDataSetChanged();
                                        notifyProfileChanged();
                                    }
                                }
                        );
                    }
                    else if (GamePreferences.getCoins() >= getItem(pos).getPrice())
                    {
                        // Only avatars not yet owned reach this branch, because owned ones took
                        // the branch above; the coin balance covers their price.
                        if (getItem(pos).isPurchased())
                        {
                            SoundManager.getInstance(EditProfile.this).playSound(SoundManager.sndClick);
                        }
                        else
                        {
                            SoundManager.getInstance(EditProfile.this).playSound(SoundManager.sndPurchase);
                        }

                        // purchase() already sets the default user, so the encode callback below
                        // only stores the image and refreshes.
                        getItem(pos).purchase();

                        encodeResourceAsync(
                                getItem(pos).getResourceId(),
                                new Base64Callback()
                                {
                                    @Override
                                    public void onResult(String base64)
                                    {
                                        if (base64 != null)
                                        {
                                            GamePreferences.setUserImage(base64, true);
                                        }
                                        else
                                        {
                                            GamePreferences.setUserImage("", true);
                                        }

                                        notifyDataSetChanged();
                                        notifyProfileChanged();
                                    }
                                }
                        );
                    }
                    else
                    {
                        SoundManager.getInstance(EditProfile.this).playSound(SoundManager.sndClick);

                        // Here each gem counts as 10000 coins. For example, with 1200 coins, one
                        // gem and a price of 5000, 1200 + 10000 >= 5000, so the exchange dialog is
                        // prepared instead of opening the store.
                        if ((GamePreferences.getCoins() + ((long) GamePreferences.getGems() * 10000))
                                >= getItem(pos).getPrice())
                        {
                            // The count passed to setCoinCount is the shortfall divided by 10000
                            // and rounded up: (5000 - 1200) / 10000f = 0.38, which gives 1. Each
                            // confirm tick sends message code 6 to HomeScreen, and cancelling
                            // opens the store on the coin tab.
                            new CoinExchangeDialog(EditProfile.this)
                                    .setOnConfirmListener(new AnimationCallback()
                                    {
                                        @Override
                                        public void onTick(long millisUntilFinished)
                                        {
                                            super.onTick(millisUntilFinished);
                                            if (HomeScreen.uiHandler != null)
                                            {
                                                Message m = new Message();
                                                m.what = 6;
                                                HomeScreen.uiHandler.sendMessage(m);
                                            }
                                        }
                                    })
                                    .setCoinCount((int) Math.ceil((getItem(pos).getPrice()
                                            - GamePreferences.getCoins()) / 10000f))
                                    .setDismissCallback(new AnimationCallback()
                                    {
                                        @Override
                                        public void onConfirm()
                                        {
                                            super.onConfirm();
                                        }
                                    })
                                    .setOnCancelListener(new AnimationCallback()
                                    {
                                        @Override
                                        public void onConfirm()
                                        {
                                            super.onConfirm();
                                            Intent intent = new Intent(EditProfile.this, SuperStore.class);
                                            intent.putExtra("IsCoinStore", SuperStore.COIN_TAB);
                                            startActivity(intent);
                                        }
                                    });
                        }
                        else
                        {
                            // Coins and gems together cannot cover the price, so the store opens
                            // directly on its coin tab.
                            Intent intent = new Intent(EditProfile.this, SuperStore.class);
                            intent.putExtra("IsCoinStore", SuperStore.COIN_TAB);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        /**
         * Changes only the mode field; callers must notify the adapter afterwards.
         */
        public void setMode(int md)
        {
            this.mode = md;
        }
    }

    //====================================================
    // Avatar Setup
    //====================================================
    private void setupAvatars()
    {
        // Both lists start with the gallery tile, so real avatars begin at index 1. Names follow
        // the list size: a_man_1, a_man_2, and so on. Only the male drawable is probed, and the
        // female entry with the same index is added alongside it.
        manAvatars.add(new Avatar("iv_icn_gallry", -1));
        femaleAvatars.add(new Avatar("iv_icn_gallry", -1));

        // Price tiers, advanced every 4 list positions
        int[] avatarPricesTiers = {0, 1000, 2000, 3000, 4000, 5000, 6000, 7000};

        int priceIndex = 0;
        int resId = getResources().getIdentifier("a_man_" + manAvatars.size(), "drawable", getPackageName());

        // Stops at the first index with no a_man_ drawable, so avatar drawables are read only up
        // to the first gap in the numbering.
        while (resId != 0)
        {
            // Move to next price tier every 4 avatars
            if (manAvatars.size() % 4 == 0)
            {
                // Sizes 1 to 3 stay in tier 0, which is free. Size 4 moves to 1000 for a_man_4 to
                // a_man_7, and size 8 moves to 2000. The 7000 tier covers a_man_28 to a_man_31.
                priceIndex++;
            }

            // Mark first tier (free) as purchased
            if (priceIndex == 0)
            {
                // Positions 1 to 3 of both lists are written as purchased on every launch, so
                // isPurchased returns true for them.
                GamePreferences.setItemPurchased("a_man_" + manAvatars.size(), true);
                GamePreferences.setItemPurchased("a_female_" + femaleAvatars.size(), true);
            }

            manAvatars.add(new Avatar("a_man_" + manAvatars.size(), avatarPricesTiers[priceIndex]));
            femaleAvatars.add(new Avatar("a_female_" + femaleAvatars.size(), avatarPricesTiers[priceIndex]));

            resId = getResources().getIdentifier("a_man_" + manAvatars.size(), "drawable", getPackageName());
        }

        avatarList = (RecyclerView) findViewById(R.id.avatarGrid);
        // Four columns, scrolling vertically.
        avatarList.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        // Every tile gets the same scaled spacing, whatever its position.
        avatarList.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect o, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                super.getItemOffsets(o, view, parent, state);
                o.left = scaleSize(4);
                o.right = scaleSize(4);
                o.top = scaleSize(6);
                o.bottom = scaleSize(6);
            }
        });
        avatarList.setAdapter(new AvatarAdapter(manAvatars, femaleAvatars, manMode));
        avatarList.setScrollBarSize(scaleSize(3));
    }

    //====================================================
    // Event Listeners
    //====================================================
    private void setupListeners()
    {
        // Both buttons route to onClick, which saves the name and closes the screen.
        findViewById(R.id.btnCloseEditProfile).setOnClickListener(this);
        findViewById(R.id.btnSaveEditProfile).setOnClickListener(this);

        CheckBox nameCheckbox = findViewById(R.id.nameEditCheckBox);
        // Checking the box unlocks the field, moves the cursor to the end and shows the keyboard.
        // Unchecking locks it again and sends the trimmed text to HomeScreen as message code 5.
        // Only saveName writes the name to GamePreferences.
        nameCheckbox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton buttonView,
                            boolean isChecked)
                    {
                        SoundManager.getInstance(EditProfile.this).playSound(SoundManager.sndClick);

                        if (isChecked)
                        {
                            nameField.setEnabled(true);
                            nameField.setFocusable(true);
                            nameField.setFocusableInTouchMode(true);
                            nameField.requestFocus();
                            nameField.setCursorVisible(true);
                            nameField.setSelection(nameField.length());
                            inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                            inputMethodManager.showSoftInput(nameField, 0);
                        }
                        else
                        {
                            hideKeyboard();
                            nameField.setCursorVisible(false);

                            nameField.setEnabled(true);
                            nameField.setFocusable(false);
                            nameField.setFocusableInTouchMode(false);

                            if (HomeScreen.uiHandler != null)
                            {
                                String newName = nameField.getText().toString().trim();
                                Message msg = new Message();
                                msg.what = 5;
                                msg.obj = newName;
                                HomeScreen.uiHandler.sendMessage(msg);
                            }
                        }
                    }
                });

        nameField.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // While locked the field is not focusable, so a tap is turned into checking the
                // box, which unlocks it.
                nameCheckbox.setChecked(true);
            }
        });

        nameField.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e)
            {
                // performClick toggles the box, and while editing it is checked, so Done or Next
                // unchecks it and sends the name. Returning true consumes every editor action,
                // including ones this method ignores.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)
                {
                    nameCheckbox.performClick();
                }

                return true;
            }
        });

        ((RadioGroup)findViewById(R.id.gencderSelectButtons)).setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId)
                    {
                        SoundManager.getInstance(EditProfile.this).playSound(SoundManager.sndClick);
                        // The adapter is kept and only its mode is swapped; scrollToTop then
                        // notifies it and scrolls back to the first row.
                        if (checkedId == R.id.maleSelect)
                        {
                            if (avatarList != null && avatarList.getAdapter() != null)
                            {
                                ((AvatarAdapter) avatarList.getAdapter()).setMode(manMode);
                                scrollToTop();
                            }
                        }
                        else if (checkedId == R.id.femaleSelect)
                        {
                            if (avatarList != null && avatarList.getAdapter() != null)
                            {
                                ((AvatarAdapter) avatarList.getAdapter()).setMode(femaleMode);
                                scrollToTop();
                            }
                        }
                    }
                });
    }

    /**
     * A nonzero stored process id that differs from the current one means the process changed
     * since that id was saved. In that case the whole task is finished and Splash is started.
     * Callers return immediately when this returns true.
     */
    public boolean checkProcessRestart()
    {
        if (GamePreferences.getProcessId() != 0 &&
                GamePreferences.getProcessId() != android.os.Process.myPid())
        {
            if (GameUtils.debugLogging)
                GameUtils.logDebug("__MYPIDisChanged", "MyPIDisChanged: ---------------------->");

            finishAffinity();
            Intent intent = new Intent(this, Splash.class);
            startActivity(intent);

            return true;
        }

        return false;
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; registering later throws.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    new ActivityResultCallback<Uri>()
                    {
                        @Override
                        public void onActivityResult(@Nullable Uri uri)
                        {
                            onPicked(uri);
                        }

                        public void onPicked(@Nullable Uri uri)
                        {
                            // Hides the loader from the gallery tap whether or not an image was
                            // chosen. A null Uri means the picker closed without a choice.
                            findViewById(R.id.galleryLoader).setVisibility(View.GONE);
                            if (uri != null)
                            {
                                startCrop(uri);
                            }
                        }
                    }

            );

    /**
     * Receives the results of activities started through the Crop library. REQUEST_PICK starts a
     * crop of the picked image. REQUEST_CROP stores the result through handleCropResult, and any
     * exception there is rethrown as a RuntimeException.
     */
    @Override
    protected void onActivityResult(int r, int resultCode, Intent requestData)
    {
        super.onActivityResult(r, resultCode, requestData);

        if (resultCode == Activity.RESULT_OK)
        {
            if (r == Crop.REQUEST_PICK)
            {
                GameUtils.soundFlag = true;
                GameUtils.musicFlag = true;

                Uri sourceUri = requestData.getData();
                startCrop(sourceUri);

                if (GameUtils.debugLogging)
                    GameUtils.logDebug("crop112", " REQUEST_PICK ");
            }
            else if (r == Crop.REQUEST_CROP)
            {
                try
                {
                    GameUtils.soundFlag = false;
                    GameUtils.musicFlag = false;

                    handleCropResult(resultCode, requestData);
                }
                catch (Exception e)
                {
                    throw new RuntimeException(e);
                }

                if (GameUtils.debugLogging)
                    GameUtils.logDebug("crop112", " REQUEST_CROP");
            }
        }
        else
        {
            GameUtils.musicFlag = false;
            GameUtils.soundFlag = false;
            // A failed crop reaches handleCropResult, which shows the crop's error.
            if (r == Crop.REQUEST_CROP) handleCropResult(resultCode, requestData);
        }
    }

    /**
     * Sends message code 4 to HomeScreen and UserProfile. A handler that is null is skipped.
     */
    final void notifyProfileChanged()
    {
        if (HomeScreen.uiHandler != null)
        {
            Message msg = new Message();
            msg.what = 4;
            HomeScreen.uiHandler.sendMessage(msg);
        }
        if (UserProfile.handler != null)
        {
            Message msg = new Message();
            msg.what = 4;
            UserProfile.handler.sendMessage(msg);
        }
    }

    /**
     * Numbers the output file by the count of saved crop paths: with two saved paths, the crop
     * writes cache file cropped2, and earlier crops keep their files. asSquare fixes the crop to
     * 1:1, and the result returns to onActivityResult as Crop.REQUEST_CROP.
     */
    private void startCrop(@NonNull Uri sourceUri)
    {
        if (GameUtils.debugLogging)
            GameUtils.logDebug("crop112", "beginCrop: ");

        ArrayList <String> l;
        l = GamePreferences.loadStringList(avatarPrefKey);

        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped" + l.size()));

        Crop.of(sourceUri, destinationUri)
                .asSquare()
                .start(EditProfile.this);
    }

    public static EditProfile getInstance()
    {
        return instance;
    }

    /**
     * On success, appends the cropped file path to the saved list, stores the scaled Base64 image
     * as the user image, notifies both screens, and then calls saveName, which closes this screen
     * when the name is non-empty. On Crop.RESULT_ERROR it shows the crop's error text; any other
     * result code does nothing.
     */
    private void handleCropResult(int resultCode, Intent cropResult)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            final Uri resultUri = Crop.getOutput(cropResult);

            String resultPath = resultUri.getPath();
            if (resultPath != null)
            {
                ArrayList <String> l;
                l = GamePreferences.loadStringList(avatarPrefKey);
                l.add(resultPath);
                GamePreferences.saveStringList(l, avatarPrefKey);
                String avatar64 = loadScaledAvatarBase64(resultPath);

                GamePreferences.setUserImage(avatar64, false);

                if (GameUtils.debugLogging)
                {
                    GameUtils.logDebug("crop112", "handleCrop: Result ok ");
                }

                notifyProfileChanged();
                saveName();
            }
        }
        else if (resultCode == Crop.RESULT_ERROR)
        {
            Toast.makeText(this, Crop.getError(cropResult).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the Base64 string of an encoded avatar, or null when encoding failed.
     * encodeResourceBase64 always invokes it through runOnUiThread.
     */
    public interface Base64Callback
    {
        void onResult(String base64);
    }

    /**
     * Decodes the file and scales it to a square of scaleSize(160) pixels without filtering. It
     * then encodes the image as PNG and the PNG bytes as Base64. PNG is lossless, so the quality
     * value 100 has no effect. Base64.DEFAULT inserts line breaks into the output.
     */
    public String loadScaledAvatarBase64(String avatarPath)
    {
        BitmapDrawable img = (BitmapDrawable) Drawable.createFromPath(avatarPath);
        Bitmap b = img.getBitmap();

        if (b != null && b.getHeight() > 0 && b.getWidth() > 0)
        {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            Bitmap scaled = Bitmap.createScaledBitmap(b, scaleSize(160), scaleSize(160), false);
            scaled.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
            byte[] b1 = byteArrayBitmapStream.toByteArray();
            String encodedImage = Base64.encodeToString(b1, Base64.DEFAULT);

            return Base64.encodeToString(b1, Base64.DEFAULT);
        }

        // If the bitmap is empty, the fallback comes from GamePreferences.getUserImage().
        return GamePreferences.getUserImage();
    }

    /**
     * Starts a new thread for each call and returns at once. The result arrives through callback
     * on the UI thread.
     */
    public void encodeResourceAsync(final int resourceId, final Base64Callback callback)
    {
        new Thread(() -> encodeResourceBase64(resourceId, callback)).start();
    }

    /**
     * Runs on the worker thread. Any exception leads to a null result, including the one from
     * compress when decodeResource returns null for a resource it cannot decode. Neither outcome
     * reaches the callback once the activity is finishing.
     */
    private void encodeResourceBase64(int resourceId, Base64Callback callback)
    {
        try
        {
            Bitmap b = BitmapFactory.decodeResource(getResources(), resourceId);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, stream);

            byte[] bytes = stream.toByteArray();
            String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);

            if (callback != null && !isFinishing())
            {
                // Posting through runOnUiThread means the callback's adapter and handler work
                // happens on the main thread.
                runOnUiThread(() -> invokeCallback(callback, base64));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (callback != null && !isFinishing())
            {
                runOnUiThread(() -> invokeNullCallback(callback));
            }
        }
    }

    private static void invokeCallback(Base64Callback callback,String result)
    {
        callback.onResult(result);
    }

    private static void invokeNullCallback(Base64Callback callback)
    {
        callback.onResult(null);
    }

    public void donothing(View v)
    {

    }


    /**
     * Uses the name field's window token, so it relies on layoutViews having set nameField.
     */
    public void hideKeyboard()
    {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
    }

    /**
     * Applies the immersive flags and re-applies them whenever the system clears the fullscreen
     * bit, for example after the system bars are revealed. On Android 9 (P) and later it also
     * keeps the layout out of the display cutout.
     */
    private void hideSystemUi()
    {
        final int SDK_INT = Build.VERSION.SDK_INT;

        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(5894);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
        {
            @Override
            public void onSystemUiVisibilityChange(int visibility)
            {
                // Re-apply immersive flags once the fullscreen flag is cleared
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                {
                    decorView.setSystemUiVisibility(5894);
                }
            }
        });

        if (SDK_INT >= Build.VERSION_CODES.P)
        {
            CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }
    //====================================================
    // Lifecycle Methods
    //====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Applying the overlay before super.onCreate puts it into the theme before any view is
        // inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            getTheme().applyStyle(R.style.themeOverlay, true);
        }

        super.onCreate(savedInstanceState);

        // Returns before setContentView, so a screen being replaced by Splash builds no views.
        if (checkProcessRestart()) return;


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.editProfileLayout);
        hideSystemUi();
        instance = this;

        // The order matters: layoutViews assigns nameField, which setupListeners uses.
        // setupAvatars runs last and assigns avatarList, which the gender listener checks for
        // null.
        layoutViews();
        setupListeners();
        setupAvatars();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (checkProcessRestart()) return;

        // Set again on each resume so getInstance returns this screen.
        instance = this;

        try
        {
            // Music errors are printed and ignored, so resuming the screen continues past them.
            SoundManager.getInstance(this).resumeMusic();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Sets the enter animation; saveName sets the matching slide_out animation on exit.
        overridePendingTransition(R.anim.slide_in, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        final int SDK_INT = Build.VERSION.SDK_INT; // Check API version

        // Re-applies the immersive flags and cutout mode each time the window regains focus.
        if (hasFocus)
        {
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(5894);

            if (SDK_INT >= Build.VERSION_CODES.P)
            {
                CutoutHelper.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        final long clickTime = SystemClock.elapsedRealtime();
        // The close and save buttons are registered here. Both save the name and close, or show a
        // toast if the name is blank.
        if (clickTime - lastClickTime < clickIntervalMs)
        {
            return; // Ignore spam click
        }
        else
        {
            // For example, a first click at 8000 ms is accepted, and a second at 8600 ms is
            // ignored because 600 < 1000.
            lastClickTime = SystemClock.elapsedRealtime();
        }

        SoundManager.getInstance(this).playSound(SoundManager.sndClick);
        if (v.getId() == R.id.btnCloseEditProfile || v.getId() == R.id.btnSaveEditProfile)
            saveName();
    }

    /**
     * Because super is not called, the back key does not finish the activity. The screen closes
     * only through the close or save buttons, or after a successful crop, and each of these needs
     * a non-empty name.
     */
    @Override
    public void onBackPressed()
    {
    }
}
