/*
 * Shows the game's help as a swipeable set of pages, each with an image, a title and up to three
 * text blocks, drawn from one of three resource groups picked by a size radio group. onCreate
 * sizes the root frame to a 9:16 shape, scales every view through GameUtils.scaleSize, then
 * initViews loads the active group, wires the buttons and attaches HelpPagerAdapter to the
 * ViewPager. The adapter reads the imageIds and bodyArrayIds fields and PageChangeListener reads
 * titleIds and radioButtons, so those three arrays are always swapped together before a new
 * adapter is set. A static instance field exposes the live screen, and a changed process id sends
 * the app back through Splash.
 */
package com.brasanex.dominoes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.game.GameUtils;
import app.game.ResourceLists;
import app.game.SoundManager;
import app.resources.AnimRes;
import resources.DrawableIds;
import resources.IdRes;
import resources.LayoutIds;
import resources.StyleIds;

import dialogs.CutoutHelper;

import java.util.ArrayList;

import utility.GamePreferences;
import utility.MyTitleTextView;
import utility.RadioButtonOutline;
import utility.TextViewOutline;

public class HelpActivity extends Activity {
    
   /**
    * Set in onCreate and cleared in finishHelp or onDestroy, so getInstance returns null before the
    * help screen is created and once it is closing.
    */
   public static HelpActivity instance;
    ViewPager pager;
    PageChangeListener pageListener;
    /**
     * Nine page-indicator dots; a group may hold at most nine pages, because PageChangeListener
     * indexes radioButtons by page position.
     */
    private RadioButton[] radioButtons = new RadioButton[9];
    /**
     * Parallel arrays for the active group, indexed by page position: images, string-array ids for
     * each page's body, and string ids for each title. imageIds.length sets the page count, so the
     * other two need at least that many entries.
     */
    int[] imageIds;  int[] titleIds;   int[] bodyArrayIds; 
    /**
     * Index into pageSets: 0 for large_font, 1 for medium_font, 2 for small_font; starting at 0
     * shows the first group when the screen opens.
     */
    int selectedIndex=0;
    /**
     * Anonymous ArrayList subclass whose initializer adds the three groups in the order
     * selectedIndex uses; each group is a raw list whose elements 0, 1 and 2 are cast to int[] in
     * initViews.
     */
    ArrayList pageSets = new ArrayList(){{
        add(ResourceLists.groupsOne);
        add(ResourceLists.groupsTwo);
        add(ResourceLists.groupsThree);
    }};
    
    /**
     * Needs setContentView to have run; the arrays are loaded before updateRadioButtons because it
     * reads imageIds.length. The click handlers read pager only when tapped, so looking it up at
     * the end is enough.
     */
    private void initViews(){
        imageIds= (int[]) ((ArrayList) pageSets.get(selectedIndex)).get(0);
        bodyArrayIds= (int[]) ((ArrayList) pageSets.get(selectedIndex)).get(1);
        titleIds= (int[]) ((ArrayList) pageSets.get(selectedIndex)).get(2);
        radioButtons[0] = findViewById(IdRes.radio_pager0);
        radioButtons[1] = findViewById(IdRes.radio_pager1);
        radioButtons[2] = findViewById(IdRes.radio_pager2);
        radioButtons[3] = findViewById(IdRes.radio_pager3);
        radioButtons[4] = findViewById(IdRes.radio_pager4);
        radioButtons[5] = findViewById(IdRes.radio_pager5);
        radioButtons[6] = findViewById(IdRes.radio_pager6);
        radioButtons[7] = findViewById(IdRes.radio_pager7);
        radioButtons[8]= findViewById(IdRes.radio_pager8);
        updateRadioButtons();
        
         // The done button plays the click sound and closes through finishHelp, the only way out
         // since onBackPressed does nothing.
         findViewById(IdRes.helpdone).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(HelpActivity.this).playSound( SoundManager.clickSound);
                finishHelp();
            }
        });
        findViewById(IdRes.prev_page_button).setOnClickListener(new View.OnClickListener(){
            @Override
           public void onClick(View v) {
            int index = pager.getCurrentItem();
            // Index 0 is the first page, so there the tap neither plays a sound nor moves.
            if(index !=0){
                SoundManager.getInstance(HelpActivity.this).playSound(SoundManager.clickSound);
                pager.setCurrentItem(index-1);
            }
    
           }
        });
        
       findViewById(IdRes.next_page_button).setOnClickListener(new View.OnClickListener(){
            @Override
           public void onClick(View v) {
            int index = pager.getCurrentItem();
            // Stops at the last page; with five images, index 4 equals getCount() - 1 and the tap
            // is ignored.
            if(index != (pager.getAdapter().getCount() -1)){
                SoundManager.getInstance(HelpActivity.this).playSound(SoundManager.clickSound);
                pager.setCurrentItem(index+1);
            }
                
        }
        });
        ((RadioGroup)findViewById(IdRes.font_options)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SoundManager.getInstance(HelpActivity.this).playSound( SoundManager.clickSound);
                // An id matching none of the three keeps the previous selectedIndex; the arrays
                // are reloaded from it anyway.
                if(checkedId == IdRes.large_font){
                    selectedIndex = 0;
                } else if(checkedId == IdRes.medium_font){
                    selectedIndex = 1;
                } else if(checkedId == IdRes.small_font) {
                    selectedIndex = 2;
                }
                imageIds= (int[]) ((ArrayList) pageSets.get(selectedIndex)).get(0);
                bodyArrayIds= (int[]) ((ArrayList) pageSets.get(selectedIndex)).get(1);
                titleIds= (int[]) ((ArrayList) pageSets.get(selectedIndex)).get(2);
                updateRadioButtons();
                // A fresh adapter, not a notify on the old one, so every page is inflated again
                // from the newly assigned arrays and getCount reflects the new group's length.
                pager.setAdapter(new HelpPagerAdapter(HelpActivity.this));
            }
        });
        pager = findViewById(IdRes.pager);
        pageListener = new PageChangeListener();
        // The title text, indicator dot and arrow backgrounds are set only by this listener, so
        // they change only when ViewPager reports scrolling.
        pager.setOnPageChangeListener(pageListener);
        pager.setAdapter(new HelpPagerAdapter(this));
        pager.setCurrentItem(0, true);
    }
    
    /**
     * Dots are made unclickable so they only mirror the pager. One dot per page stays visible:
     * with six images, dots 0 to 5 show and 6 to 8 are GONE, taking no space.
     */
    private void updateRadioButtons(){
        for(int i=0;i<radioButtons.length; i++){
            radioButtons[i].setClickable( false);
            if( i<imageIds.length ) {
                radioButtons[i].setVisibility( View.VISIBLE);
            } else {
                radioButtons[i].setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Clears instance before finish so getInstance returns null while the screen closes; the
     * transition uses no enter animation and AnimRes.exit.
     */
    private void finishHelp(){
        instance=null;
        finish();
        overridePendingTransition( 0, AnimRes.exit);
    }
    
   public static HelpActivity getInstance(){
        return instance;
    }
    
    /**
     * Fits a 9:16 frame that covers the screen. width / 0.5625 equals width * 16 / 9: on 1080x1800
     * that gives height 1920, which already covers 1800, so width stays 1080. On 1080x2400, 1920
     * falls short, so height becomes 2400 and width 2400 * 9 / 16 = 1350, wider than the screen.
     */
    private void adjustLayoutSize(){
        int width=GamePreferences.getScreenWidth();
        int height= (int) (width/0.5625f); 
         
        if(height < GamePreferences.getScreenHeight() ) {
            height = GamePreferences.getScreenHeight();
            width = (int) ((height) * (9f / 16f));
        }
        if(height >= GamePreferences.getScreenHeight() && width >= GamePreferences.getScreenWidth()){
            FrameLayout mainLayout = findViewById(IdRes.help_mainlayout);
            // The params object is changed in place; running in onCreate before the first layout
            // pass, the new size is used when the frame is first measured.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
        } 
    }
    
    private void hideSystemUi() {
        int sdk= Build.VERSION.SDK_INT;
        
        // Sticky immersive fullscreen: status and navigation bars hidden
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN     );
        

           // Whenever the FULLSCREEN bit is cleared, such as after a swipe reveals the bars, the
           // same immersive flags are set again.
           final View decorView = getWindow().getDecorView();
           decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
               @Override
               public void onSystemUiVisibilityChange(int visibility) {
                   // Re-apply immersive mode once the status bar shows again
                   if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                       decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                               | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                               | View.SYSTEM_UI_FLAG_FULLSCREEN
                               | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                               | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                               | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                   }
               }
           });
          // From API 28, the window attributes and the NEVER cutout mode are handed to
          // CutoutHelper.
          if(sdk >= Build.VERSION_CODES.P){
           
           CutoutHelper.setCutoutMode( getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER );
            }
    }
    
    /**
     * Every size is a base number passed through GameUtils.scaleSize, and params are changed in
     * place before the first layout, as in adjustLayoutSize.
     */
    private void scaleViews(){
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) findViewById(IdRes.top_control_panel).getLayoutParams();
        layoutParams.height = GameUtils.scaleSize(110);
        GameUtils.styleText(46, (TextView) findViewById(IdRes.helpTitle) ); 
        ((MyTitleTextView)findViewById(IdRes.helpTitle)).setOutlineSize( GameUtils.scaleSize(3));
        ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) findViewById(IdRes.helpdone).getLayoutParams();
        constraintLayout.width = constraintLayout.height = GameUtils.scaleSize(80);
        
        LinearLayout.LayoutParams radiogroupParams = (LinearLayout.LayoutParams) findViewById(IdRes.font_options).getLayoutParams();
        radiogroupParams.height = GameUtils.scaleSize(94);
        // The three size options share the same bottom padding, text size 40 and outline width.
        int padding=GameUtils.scaleSize(6);
        findViewById(IdRes.large_font).setPadding(0,0,0,padding);
        GameUtils.styleText(40, (TextView) findViewById(IdRes.large_font));
        ((RadioButtonOutline)findViewById(IdRes.large_font)).setOutlineSize( GameUtils.scaleSize(2));
        findViewById(IdRes.medium_font).setPadding(0,0,0,padding);
        GameUtils.styleText(40, (TextView) findViewById(IdRes.medium_font));
        ((RadioButtonOutline)findViewById(IdRes.medium_font)).setOutlineSize( GameUtils.scaleSize(2));
        findViewById(IdRes.small_font).setPadding(0,0,0,padding);
        GameUtils.styleText(40, (TextView) findViewById(IdRes.small_font));
        ((RadioButtonOutline)findViewById(IdRes.small_font)).setOutlineSize( GameUtils.scaleSize(2));
        
       
        
        LinearLayout.LayoutParams radioButtonL =  (LinearLayout.LayoutParams) findViewById(IdRes.prev_page_button).getLayoutParams();
        radioButtonL.width = GameUtils.scaleSize(62);
        radioButtonL.height = GameUtils.scaleSize(90); 
        radioButtonL.leftMargin= GameUtils.scaleSize(20);
        
        // Each dot gets 32x32 with a right margin of 6 scaled units; radio_pager8, the last, keeps
        // the right margin from the layout.
        LinearLayout.LayoutParams radioButtonParams =  (LinearLayout.LayoutParams) findViewById(IdRes.radio_pager0).getLayoutParams();
        radioButtonParams.width = GameUtils.scaleSize(32);
        radioButtonParams.height= GameUtils.scaleSize(32);
        radioButtonParams.rightMargin= GameUtils.scaleSize(6);
        radioButtonParams =  (LinearLayout.LayoutParams) findViewById(IdRes.radio_pager1).getLayoutParams();
        radioButtonParams.width = GameUtils.scaleSize(32);
        radioButtonParams.height= GameUtils.scaleSize(32);
        radioButtonParams.rightMargin= GameUtils.scaleSize(6);
        radioButtonParams =  (LinearLayout.LayoutParams) findViewById(IdRes.radio_pager2).getLayoutParams();
        radioButtonParams.width = GameUtils.scaleSize(32);
        radioButtonParams.height= GameUtils.scaleSize(32);
        radioButtonParams.rightMargin= GameUtils.scaleSize(6);
        radioButtonParams =  (LinearLayout.LayoutParams) findViewById(IdRes.radio_pager3).getLayoutParams();
        radioButtonParams.width = GameUtils.scaleSize(32);
        radioButtonParams.height= GameUtils.scaleSize(32);
        radioButtonParams.rightMargin= GameUtils.scaleSize(6);
        radioButtonParams =  (LinearLayout.LayoutParams) findViewById(IdRes.radio_pager4).getLayoutParams();
        radioButtonParams.width = GameUtils.scaleSize(32);
        radioButtonParams.height= GameUtils.scaleSize(32);
        radioButtonParams.rightMargin= GameUtils.scaleSize(6);
        radioButtonParams =  (LinearLayout.LayoutParams) findViewById(IdRes.radio_pager5).getLayoutParams();
        radioButtonParams.width = GameUtils.scaleSize(32);
        radioButtonParams.height= GameUtils.scaleSize(32);
        radioButtonParams.rightMargin= GameUtils.scaleSize(6);
        radioButtonParams =  (LinearLayout.LayoutParams) findViewById(IdRes.radio_pager6).getLayoutParams();
        radioButtonParams.width = GameUtils.scaleSize(32);
        radioButtonParams.height= GameUtils.scaleSize(32);
        radioButtonParams.rightMargin= GameUtils.scaleSize(6);
        radioButtonParams =  (LinearLayout.LayoutParams) findViewById(IdRes.radio_pager7).getLayoutParams();
        radioButtonParams.width = GameUtils.scaleSize(32);
        radioButtonParams.height= GameUtils.scaleSize(32);
        radioButtonParams.rightMargin= GameUtils.scaleSize(6);
        radioButtonParams =  (LinearLayout.LayoutParams) findViewById(IdRes.radio_pager8).getLayoutParams();
        radioButtonParams.width = GameUtils.scaleSize(32);
        radioButtonParams.height= GameUtils.scaleSize(32); 
        
        // Mirrors the previous-page button, with its margin on the right instead of the left.
        LinearLayout.LayoutParams nextButtonP =  (LinearLayout.LayoutParams) findViewById(IdRes.next_page_button).getLayoutParams();
        nextButtonP.width = GameUtils.scaleSize(62);
        nextButtonP.height = GameUtils.scaleSize(90); 
        nextButtonP.rightMargin= GameUtils.scaleSize(20);
         
        LinearLayout.LayoutParams titleParams =  (LinearLayout.LayoutParams) findViewById(IdRes.bottom_control_panel).getLayoutParams();
        titleParams.width = GameUtils.scaleSize(720);
        titleParams.height = GameUtils.scaleSize(98); 
        
        GameUtils.styleText(36, (TextView) findViewById(IdRes.pagerTitle));
        ((TextViewOutline)findViewById(IdRes.pagerTitle)).setOutlineSize( GameUtils.scaleSize(2));
    }
    
    /**
     * A saved id of 0 means none is recorded and never triggers a restart. When the saved id
     * differs from this process's id, finishAffinity closes this task's activities and Splash
     * starts; true tells onCreate to stop.
     */
    public boolean restartIfPidChanged() {
        if( (GamePreferences.getSavedPid() != 0)  && (GamePreferences.getSavedPid()  != android.os.Process.myPid() )  ){
            if(GameUtils.debugLogging){
                GameUtils.logDebug("__MYPIDisChanged", "MyPIDisChanged: ---------------------->" );
            }
            finishAffinity();
            startActivity(new Intent( HelpActivity.this, Splash.class ));
            return true;
        }
        return false;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int sdk= Build.VERSION.SDK_INT;
        // The fullscreen style is applied to the theme before super.onCreate, and only from API
        // 26.
        if (sdk >= 26) {
            getTheme().applyStyle(StyleIds.fullscreenTheme, true);
        }
        super.onCreate( savedInstanceState);
        // On restart, the screen returns before any layout is set and instance is never assigned.
        if( restartIfPidChanged() )return;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutIds.help );
        hideSystemUi();
        // Assigned after setContentView, so getInstance never hands out a screen without its
        // content view.
        instance=this;
        // Sizing and scaling run before initViews, so the first adapter inflates pages into an
        // already scaled frame.
        adjustLayoutSize();
        scaleViews();
        initViews();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume; the result is ignored because finishAffinity already
        // closes this screen.
        restartIfPidChanged();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(AnimRes.enter, AnimRes.exit);
    }
    
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
         int sdk= Build.VERSION.SDK_INT;
        if (hasFocus) {
            // Sticky immersive fullscreen: status and navigation bars hidden
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN   );
            if(sdk >= Build.VERSION_CODES.P){
                CutoutHelper.setCutoutMode( getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER );
            }
        }
    }
    
    /**
     * Left empty so the back key does nothing; the done button is the exit.
     */
    @Override
    public void onBackPressed() {
    }
    
    @Override
    protected void onDestroy() {
        // Only clears instance when it still points here, so a newer help screen that has already
        // set it is not wiped.
        if(instance == this){
            instance = null;
        }
        super.onDestroy();
    }
    
    /**
     * Inner class reading the outer arrays at call time; getCount follows imageIds.length, which
     * is why the size listener installs a new adapter after swapping arrays.
     */
    public class HelpPagerAdapter extends PagerAdapter {
        
        private Context context;
        HelpPagerAdapter(Context context) {
            this.context = context;
        }
        @Override
        public int getCount() {
            return imageIds.length;
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, which instantiateItem returns.
            return view == object;
        }
        
        /**
         * Scales the page's views, sets the image for this position, then fills three fixed text
         * slots from the string array at bodyArrayIds[position].
         */
        private void bindPage( int position, ViewGroup layout){
            LinearLayout.LayoutParams padding = (LinearLayout.LayoutParams) layout.findViewById(IdRes.textcontent).getLayoutParams();
            padding.setMargins(GameUtils.scaleSize(6), GameUtils.scaleSize(10), GameUtils.scaleSize(6), GameUtils.scaleSize(6));
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) ((ImageView)layout.findViewById(IdRes.imgFlower)).getLayoutParams();
            params.width= GameUtils.scaleSize(688);
            params.height= GameUtils.scaleSize(420);
            params = (LinearLayout.LayoutParams) layout.findViewById(IdRes.managedtext0).getLayoutParams();
            params.rightMargin = GameUtils.scaleSize(7);
            params.leftMargin = GameUtils.scaleSize(10);
            params = (LinearLayout.LayoutParams) layout.findViewById(IdRes.box0).getLayoutParams();
            params.width = GameUtils.scaleSize(12);
            params.height = GameUtils.scaleSize(28);
            params.topMargin = GameUtils.scaleSize(6);
            params.rightMargin= GameUtils.scaleSize(6);
            GameUtils.styleText(28, (TextView) layout.findViewById(IdRes.managedText0) );
            
            params = (LinearLayout.LayoutParams) layout.findViewById(IdRes.managedtext1).getLayoutParams();
            params.rightMargin = GameUtils.scaleSize(7);
            params.leftMargin = GameUtils.scaleSize(10);
            params = (LinearLayout.LayoutParams) layout.findViewById(IdRes.box1).getLayoutParams();
            params.width = GameUtils.scaleSize(12);
            params.height = GameUtils.scaleSize(28);
            params.topMargin = GameUtils.scaleSize(6);
            params.rightMargin= GameUtils.scaleSize(6);
            GameUtils.styleText(28, (TextView) layout.findViewById(IdRes.managedText1) );
            
            params = (LinearLayout.LayoutParams) layout.findViewById(IdRes.managedtext2).getLayoutParams();
            params.rightMargin = GameUtils.scaleSize(7);
            params.leftMargin = GameUtils.scaleSize(10);
            params = (LinearLayout.LayoutParams) layout.findViewById(IdRes.box2).getLayoutParams();
            params.width = GameUtils.scaleSize(12);
            params.height = GameUtils.scaleSize(28);
            params.topMargin = GameUtils.scaleSize(6);
            params.rightMargin= GameUtils.scaleSize(6);
            GameUtils.styleText(28, (TextView) layout.findViewById(IdRes.managedText2) );
            
            ((ImageView)layout.findViewById(IdRes.imgFlower)).setImageResource( imageIds[position]);
            
            TextView[] textViews = { layout.findViewById(IdRes.managedText0),
                    layout.findViewById(IdRes.managedText1), layout.findViewById(IdRes.managedText2)};
            
            LinearLayout[] text =    { layout.findViewById(IdRes.managedtext0),
                    layout.findViewById(IdRes.managedtext1), layout.findViewById(IdRes.managedtext2) };
            String[] textArray=HelpActivity.this.getResources().getStringArray(bodyArrayIds[position]);
            // Slots beyond the array length stay GONE, and entries past the third are ignored: a
            // two-string array shows slots 0 and 1 and hides slot 2.
            for( int i=0;i<3;i++ ){
                text[i].setVisibility( View.GONE);
                if( i<textArray.length ){
                    text[i].setVisibility(View.VISIBLE);
                    textViews[i].setText( textArray[i]);
                    // No extra spacing added; line height is 1.1 times normal.
                    textViews[i].setLineSpacing(1f, 1.1f);
                    textViews[i].requestLayout();
                }
            }
          
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with attachToRoot false and added by hand, so destroyItem's removeView of
            // the same object balances it.
            ViewGroup layout = (ViewGroup) inflater.inflate(LayoutIds.helpPage, container, false);
            container.addView(layout);
            bindPage(position, layout);
            return layout;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    
    /**
     * Runs on every scroll callback; position is the left-most visible page, so during a swipe
     * from page 2 to 3 the title and dot stay on page 2 until page 3 is fully shown.
     */
    private class PageChangeListener extends  ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            String page= getResources().getString(titleIds[position]);
            TextView text = findViewById(IdRes.pagerTitle);
            text.setText(page);
            radioButtons[position].setChecked(true);
            // Arrow backgrounds follow the position: with five pages, position 0 gives prev
            // disabled and next enabled, and position 4 gives prev enabled and next disabled. A
            // single page disables both, since 0 equals getCount() - 1.
            if(position == 0){
                findViewById(IdRes.prev_page_button).setBackgroundResource(DrawableIds.prevDisabled);
            }
            if(position < (pager.getAdapter().getCount()-1)){
                findViewById(IdRes.next_page_button).setBackgroundResource( DrawableIds.nextEnabled);
            }
            if(position == (pager.getAdapter().getCount()-1)){
                findViewById(IdRes.next_page_button).setBackgroundResource( DrawableIds.nextDisabled);
            }
            if(position > 0){
                findViewById(IdRes.prev_page_button).setBackgroundResource( DrawableIds.prevEnabled);
            }
            
        }
    }
    
}
