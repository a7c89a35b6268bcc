/*
 * Shows a seven-day daily reward panel for a given day index. It sizes and labels every cell,
 * marks the current cell and reports the reward to listeners supplied by the caller. The
 * constructor saves today's date in GamePreferences and picks the reward. It then runs
 * scaleLayout, which also stores rewardValue, and refreshDays, which may set bonusLimitReached and
 * starts the pulse, and finally shows the dialog. setClaimListener and setCloseListener wire the
 * two buttons after construction. Both paths end in RewardListener.onReward with rewardValue and
 * bonusLimitReached. Every day index of 7 or more resolves to the seventh cell.
 */
package dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.GameUtils;
import app.game.SoundManager;
import app.resources.ColorRes;
import app.resources.IconResourceIds;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.resources.StyleIds;

import java.util.Calendar;

import utility.GamePreferences;
import utility.TextViewOutline;

/**
 * The dialog is not cancelable, so a back press cannot close it. The caller learns the outcome
 * only through the RewardListener registered on the claim or close button.
 */
public class DailyRewardDialog extends Dialog {

    /**
     * Shared with ClaimClickListener and ConfirmCallback for resources, the click sound and the
     * isFinishing checks before dismissing.
     */
    final Activity activity;
    /**
     * Zero-based index of the current day, where 0 is the first cell. Any value of 7 or more is
     * treated as the last cell, and a negative value makes the pulse lookup in refreshDays throw.
     */
    private final int day;
    /**
     * Coin amount for the current day. It is written at the end of scaleLayout and passed
     * unchanged to onReward by both the claim path and the close path.
     */
    public  long rewardValue = 0;
    /**
     * Set to 1 by refreshDays when day is 7 or more and otherwise left at 0. It is passed to
     * onReward as the second argument.
     */
    public  long bonusLimitReached = 0;
    /**
     * Each entry is parsed with Integer.parseInt to get the reward, so it must be a plain digit
     * string. The index is the day, capped at the last entry.
     */
    private final String rewardAmounts[] = {"500","1000","5000","10000","15000","20000","15000"};
    /**
     * Display text for each cell, kept in the same order and length as rewardAmounts. scaleLayout
     * writes rewardLabels[i], padded with spaces, into cell i+1.
     */
    private final String rewardLabels[] = {"500","1,000","5,000","10,000","15,000","20,000","15,000"};


    /**
     * Builds, sizes and shows the dialog before returning, unless the activity is finishing.
     * Listeners set afterwards therefore attach to views that are already laid out.
     */
    public DailyRewardDialog(Activity activity,int day) {
        super(activity, StyleIds.dialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResourceIds.dailyRewardDialog);
        setCancelable(false);

        // Set before show() so the window opens with this animation style.
        getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;



        this.activity = activity;
        this.day = day;

        // The date is saved as soon as the dialog is built, whether or not the player later claims
        // or closes. Calendar.MONTH is zero-based, so January is stored as 0.
        Calendar calendar = Calendar.getInstance();

        GamePreferences.setRewardDay(calendar.get(Calendar.DAY_OF_MONTH));
        GamePreferences.setRewardMonth(calendar.get(Calendar.MONTH));
        GamePreferences.setRewardYear(calendar.get( Calendar.YEAR));

        int reward=0;

        // Caps the index at the last entry. For example, day 2 reads "5000" and gives 5000, while
        // day 9 reads the last entry "15000".
        if(day>=rewardAmounts.length){
            reward=Integer.parseInt(rewardAmounts[rewardAmounts.length-1]);
        }else{
           reward=Integer.parseInt(rewardAmounts[day]);

        }

        // scaleLayout also copies reward into rewardValue. refreshDays then marks the current
        // cell, may set bonusLimitReached and starts the pulse animation.
        scaleLayout(reward);
        refreshDays();

        // When the activity is finishing, the dialog is still built but never displayed.
        if (!activity.isFinishing() && !this.isShowing()) {

            // shown without focus first so the activity's system UI visibility can be copied over
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            this.show();
            this.getWindow().getDecorView().setSystemUiVisibility(
                    activity.getWindow().getDecorView().getSystemUiVisibility());

            // Clearing the flag after the visibility is copied lets the dialog take focus and
            // input as usual.
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }




    }


    /**
     * Marks the current day in the seven label views and the seven frame views, then starts the
     * pulse on its cell. All three arrays are indexed 0 to 6 in the same order as rewardAmounts,
     * so index i is day i.
     */
    private  void  refreshDays(){

        FrameLayout days[] = new FrameLayout[7];
        FrameLayout day1 = findViewById(ResourceIds.dayLayout1);
        FrameLayout day2= findViewById(ResourceIds.dayLayout2);
        FrameLayout day3= findViewById(ResourceIds.dayLayout3);
        FrameLayout day4= findViewById(ResourceIds.dayLayout4);
        FrameLayout day5= findViewById(ResourceIds.dayLayout5);
        FrameLayout day6= findViewById(ResourceIds.dayLayout6);
        FrameLayout day7= findViewById(ResourceIds.dayLayout7);

        days[0]=day1;
        days[1]=day2;
        days[2]=day3;
        days[3]=day4;
        days[4]=day5;
        days[5]=day6;
        days[6]=day7;

        TextViewOutline daysText[] = new TextViewOutline[7];
        daysText[0] = findViewById(ResourceIds.dayLabel1);
        daysText[1] = findViewById(ResourceIds.dayLabel2);
        daysText[2] = findViewById(ResourceIds.dayLabel3);
        daysText[3] = findViewById(ResourceIds.dayLabel4);
        daysText[4] = findViewById(ResourceIds.dayLabel5);
        daysText[5] = findViewById(ResourceIds.dayLabel6);
        daysText[6] = findViewById(ResourceIds.dayLabel7);

        ImageView daysIcon[] = new ImageView[7];
        daysIcon[0] =  findViewById(ResourceIds.dayFrame1);
        daysIcon[1] =  findViewById(ResourceIds.dayFrame2);
        daysIcon[2] =  findViewById(ResourceIds.dayFrame3);
        daysIcon[3] =  findViewById(ResourceIds.dayFrame4);
        daysIcon[4] =  findViewById(ResourceIds.dayFrame5);
        daysIcon[5] =  findViewById(ResourceIds.dayFrame6);
        daysIcon[6] =  findViewById(ResourceIds.dayFrame7);

        // A label whose index equals day gets the current-day outline and the "today" text. Every
        // other label shows the day string and a one-based number, and the seventh label puts a
        // line break before its number.
        int counter1=0;
        for (TextViewOutline view:daysText) {

            if(day==counter1){
                view.setOutlineColor(activity.getResources().getColor(ColorRes.currentDayOutline));
                view.setText(activity.getResources().getString(StringResourceIds.today));
            }else{
                view.setOutlineColor(activity.getResources().getColor(ColorRes.dayOutline));
                if(counter1==rewardAmounts.length-1){
                    view.setText(activity.getResources().getString(StringResourceIds.day)+"\n"+(counter1+1));
                }else{
                    view.setText(activity.getResources().getString(StringResourceIds.day)+" "+(counter1+1));
                }
            }

            // When day is 7 or more no index matches above, so the last label is overridden here
            // to show today. For example, day 9 leaves labels 1 to 6 as day N and marks label 7.
            if(day>=rewardAmounts.length){
                if(counter1==rewardAmounts.length-1){
                    view.setOutlineColor(activity.getResources().getColor(ColorRes.currentDayOutline));
                    view.setText(activity.getResources().getString(StringResourceIds.today));
                }
            }

            counter1++;
        }

        // Frames are chosen by position: indices 0 and 3 use the left image, 1 and 4 the middle, 2
        // and 5 the right, and 6 the wide one. The index equal to day gets the current-day
        // variant.
        counter1=0;
        for (ImageView view2:daysIcon) {

            if(day==counter1){

                if(counter1==0||counter1==3){
                    view2.setImageResource(IconResourceIds.currentDayFrameLeft);
                }else if(counter1==1||counter1==4){
                    view2.setImageResource(IconResourceIds.currentDayFrameMiddle);
                }else if(counter1==2||counter1==5){
                    view2.setImageResource(IconResourceIds.currentDayFrameRight);
                }
                else if(counter1==6){
                    view2.setImageResource(IconResourceIds.currentDayFrameWide);
                }
            }else{

                if(counter1==0||counter1==3){
                    view2.setImageResource(IconResourceIds.dayFrameLeft);
                }else if(counter1==1||counter1==4){
                    view2.setImageResource(IconResourceIds.dayFrameMiddle);
                }else if(counter1==2||counter1==5){
                    view2.setImageResource(IconResourceIds.dayFrameRight);
                }
                else if(counter1==6){
                    view2.setImageResource(IconResourceIds.dayFrameWide);
                }
            }

            // Past the last day, the wide frame is forced to the current variant and
            // bonusLimitReached becomes 1. Nothing here sets it back to 0.
            if(day>=rewardAmounts.length){
                if(counter1==rewardAmounts.length-1){
                    view2.setImageResource(IconResourceIds.currentDayFrameWide);
                    bonusLimitReached=1;

                }
            }

            counter1++;
        }

        // Pulses the current cell, or the last cell when day is 7 or more. A negative day throws
        // at this array lookup.
        if(day<rewardAmounts.length)
            startPulseAnimation(days[day]);
        else
            startPulseAnimation(days[rewardAmounts.length-1]);


    }

    /**
     * Passes design sizes through GameUtils.scaleSize to size every cell, label, icon and button,
     * applies the text styles, fills the amount labels and finally stores reward in rewardValue.
     * The layout params are edited in place before the dialog is first shown, so the first layout
     * pass uses them. Each cast must match the parent's layout type, LinearLayout params inside a
     * LinearLayout and FrameLayout params inside a FrameLayout, or it throws.
     */
    private void scaleLayout(long reward){
        LinearLayout.LayoutParams viewParam1 = (LinearLayout.LayoutParams) findViewById(ResourceIds.rewardTitle).getLayoutParams();
        viewParam1.width=GameUtils.scaleSize(404);
        viewParam1.height=GameUtils.scaleSize(164);

        viewParam1 = (LinearLayout.LayoutParams) findViewById(ResourceIds.rewardHeader).getLayoutParams();
        viewParam1.width=GameUtils.scaleSize(416);
        viewParam1.height=GameUtils.scaleSize(116);
        viewParam1.topMargin=GameUtils.scaleSize(-30);

          // Only day cells 1 to 6 get a fixed height of 250. The seventh cell's outer layout keeps
          // the size given in the layout.
          viewParam1 = (LinearLayout.LayoutParams) findViewById(ResourceIds.dayLayout1).getLayoutParams();
          viewParam1.height=GameUtils.scaleSize(250);

        FrameLayout.LayoutParams viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayFrame1).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(236);
        viewParam2.height=GameUtils.scaleSize(214);


        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayLabel1).getLayoutParams();
        viewParam2.topMargin=GameUtils.scaleSize(-8);
        viewParam2.rightMargin=GameUtils.scaleSize(24);

        // The labels of cells 1 to 6 use text size 48 with outline 2. The seventh label uses 80
        // with outline 3.
        defaultTextStyle(48,2,
                findViewById(ResourceIds.dayLabel1));


        // Reward images differ by cell: 140 for cells 1 and 7, 120 for cell 4 and 110 for the
        // rest.
        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardImage1).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(140);
        viewParam2.height=GameUtils.scaleSize(140);
        viewParam2.rightMargin=GameUtils.scaleSize(17);
        viewParam2.bottomMargin=GameUtils.scaleSize(13);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardAmountLayout1).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(170);
        viewParam2.height=GameUtils.scaleSize(40);
        viewParam2.rightMargin=GameUtils.scaleSize(26);
        viewParam2.topMargin=GameUtils.scaleSize(71);

        LinearLayout.LayoutParams viewParam3 = (LinearLayout.LayoutParams) findViewById(ResourceIds.amountIcon1).getLayoutParams();
        viewParam3.width=GameUtils.scaleSize(30);
        viewParam3.height=GameUtils.scaleSize(30);
        viewParam3.rightMargin=GameUtils.scaleSize(4);
        viewParam3.topMargin=GameUtils.scaleSize(3);

        defaultTextStyle(34,3,
                findViewById(ResourceIds.rewardAmount1));

        ((TextView)findViewById(ResourceIds.rewardAmount1)).setText(" "+rewardLabels[0]+" ");

         //Second days
        viewParam1 = (LinearLayout.LayoutParams) findViewById(ResourceIds.dayLayout2).getLayoutParams();
        viewParam1.height=GameUtils.scaleSize(250);

        // Cells 2 and 5 sit in the middle of their row. Their frame is 250 wide, 14 more than the
        // side cells, and reaches 36 units past each side through negative margins.
        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayFrame2).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(250);
        viewParam2.height=GameUtils.scaleSize(214);
        viewParam2.leftMargin=GameUtils.scaleSize(-36);
        viewParam2.rightMargin=GameUtils.scaleSize(-36);


        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayLabel2).getLayoutParams();
        viewParam2.topMargin=GameUtils.scaleSize(-8);
        viewParam2.rightMargin=GameUtils.scaleSize(16);

        defaultTextStyle(48,2,
                findViewById(ResourceIds.dayLabel2));

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardImage2).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(110);
        viewParam2.height=GameUtils.scaleSize(110);
        viewParam2.leftMargin=GameUtils.scaleSize(10);
        viewParam2.bottomMargin=GameUtils.scaleSize(14);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardAmountLayout2).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(160);
        viewParam2.height=GameUtils.scaleSize(40);
        viewParam2.rightMargin=GameUtils.scaleSize(16);
        viewParam2.topMargin=GameUtils.scaleSize(71);

        viewParam3 = (LinearLayout.LayoutParams) findViewById(ResourceIds.amountIcon2).getLayoutParams();
        viewParam3.width=GameUtils.scaleSize(30);
        viewParam3.height=GameUtils.scaleSize(30);
        viewParam3.rightMargin=GameUtils.scaleSize(4);
        viewParam3.topMargin=GameUtils.scaleSize(3);

        defaultTextStyle(34,3,
                findViewById(ResourceIds.rewardAmount2));

        ((TextView)findViewById(ResourceIds.rewardAmount2)).setText(" "+rewardLabels[1]+" ");

         ///3
        viewParam1 = (LinearLayout.LayoutParams) findViewById(ResourceIds.dayLayout3).getLayoutParams();
        viewParam1.height=GameUtils.scaleSize(250);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayFrame3).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(236);
        viewParam2.height=GameUtils.scaleSize(214);


        // Cells 3 and 6 offset their label and amount row with left margins, while cells 1, 2, 4
        // and 5 use right margins.
        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayLabel3).getLayoutParams();
        viewParam2.topMargin=GameUtils.scaleSize(-8);
        viewParam2.leftMargin=GameUtils.scaleSize(6);

        defaultTextStyle(48,2,
                findViewById(ResourceIds.dayLabel3));

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardImage3).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(110);
        viewParam2.height=GameUtils.scaleSize(110);
        viewParam2.leftMargin=GameUtils.scaleSize(20);
        viewParam2.bottomMargin=GameUtils.scaleSize(14);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardAmountLayout3).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(180);
        viewParam2.height=GameUtils.scaleSize(40);
        viewParam2.leftMargin=GameUtils.scaleSize(8);
        viewParam2.topMargin=GameUtils.scaleSize(71);

        viewParam3 = (LinearLayout.LayoutParams) findViewById(ResourceIds.amountIcon3).getLayoutParams();
        viewParam3.width=GameUtils.scaleSize(30);
        viewParam3.height=GameUtils.scaleSize(30);
        viewParam3.rightMargin=GameUtils.scaleSize(4);
        viewParam3.topMargin=GameUtils.scaleSize(3);

        defaultTextStyle(34,3,
                findViewById(ResourceIds.rewardAmount3));

        ((TextView)findViewById(ResourceIds.rewardAmount3)).setText(" "+rewardLabels[2]+" ");

         ///4
        viewParam1 = (LinearLayout.LayoutParams) findViewById(ResourceIds.dayLayout4).getLayoutParams();
        viewParam1.height=GameUtils.scaleSize(250);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayFrame4).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(236);
        viewParam2.height=GameUtils.scaleSize(214);


        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayLabel4).getLayoutParams();
        viewParam2.topMargin=GameUtils.scaleSize(-8);
        viewParam2.rightMargin=GameUtils.scaleSize(24);

        defaultTextStyle(48,2,
                findViewById(ResourceIds.dayLabel4));

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardImage4).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(120);
        viewParam2.height=GameUtils.scaleSize(120);
        viewParam2.rightMargin=GameUtils.scaleSize(17);
        viewParam2.bottomMargin=GameUtils.scaleSize(13);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardAmountLayout4).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(170);
        viewParam2.height=GameUtils.scaleSize(40);
        viewParam2.rightMargin=GameUtils.scaleSize(26);
        viewParam2.topMargin=GameUtils.scaleSize(71);

        viewParam3 = (LinearLayout.LayoutParams) findViewById(ResourceIds.amountIcon4).getLayoutParams();
        viewParam3.width=GameUtils.scaleSize(30);
        viewParam3.height=GameUtils.scaleSize(30);
        viewParam3.rightMargin=GameUtils.scaleSize(4);
        viewParam3.topMargin=GameUtils.scaleSize(3);

        defaultTextStyle(34,3,
                findViewById(ResourceIds.rewardAmount4));

        ((TextView)findViewById(ResourceIds.rewardAmount4)).setText(" "+rewardLabels[3]+" ");

        ///5
        viewParam1 = (LinearLayout.LayoutParams) findViewById(ResourceIds.dayLayout5).getLayoutParams();
        viewParam1.height=GameUtils.scaleSize(250);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayFrame5).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(250);
        viewParam2.height=GameUtils.scaleSize(214);
        viewParam2.leftMargin=GameUtils.scaleSize(-36);
        viewParam2.rightMargin=GameUtils.scaleSize(-36);


        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayLabel5).getLayoutParams();
        viewParam2.topMargin=GameUtils.scaleSize(-8);
        viewParam2.rightMargin=GameUtils.scaleSize(16);

        defaultTextStyle(48,2,
                findViewById(ResourceIds.dayLabel5));

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardImage5).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(110);
        viewParam2.height=GameUtils.scaleSize(110);
        viewParam2.leftMargin=GameUtils.scaleSize(10);
        viewParam2.bottomMargin=GameUtils.scaleSize(14);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardAmountLayout5).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(160);
        viewParam2.height=GameUtils.scaleSize(40);
        viewParam2.rightMargin=GameUtils.scaleSize(16);
        viewParam2.topMargin=GameUtils.scaleSize(71);

        viewParam3 = (LinearLayout.LayoutParams) findViewById(ResourceIds.amountIcon5).getLayoutParams();
        viewParam3.width=GameUtils.scaleSize(30);
        viewParam3.height=GameUtils.scaleSize(30);
        viewParam3.rightMargin=GameUtils.scaleSize(4);
        viewParam3.topMargin=GameUtils.scaleSize(3);

        defaultTextStyle(34,3,
                findViewById(ResourceIds.rewardAmount5));

        ((TextView)findViewById(ResourceIds.rewardAmount5)).setText(" "+rewardLabels[4]+" ");

        ///6
        viewParam1 = (LinearLayout.LayoutParams) findViewById(ResourceIds.dayLayout6).getLayoutParams();
        viewParam1.height=GameUtils.scaleSize(250);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayFrame6).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(236);
        viewParam2.height=GameUtils.scaleSize(214);


        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayLabel6).getLayoutParams();
        viewParam2.topMargin=GameUtils.scaleSize(-8);
        viewParam2.leftMargin=GameUtils.scaleSize(6);

        defaultTextStyle(48,2,
                findViewById(ResourceIds.dayLabel6));

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardImage6).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(110);
        viewParam2.height=GameUtils.scaleSize(110);
        viewParam2.leftMargin=GameUtils.scaleSize(20);
        viewParam2.bottomMargin=GameUtils.scaleSize(14);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardAmountLayout6).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(180);
        viewParam2.height=GameUtils.scaleSize(40);
        viewParam2.leftMargin=GameUtils.scaleSize(8);
        viewParam2.topMargin=GameUtils.scaleSize(71);

        viewParam3 = (LinearLayout.LayoutParams) findViewById(ResourceIds.amountIcon6).getLayoutParams();
        viewParam3.width=GameUtils.scaleSize(30);
        viewParam3.height=GameUtils.scaleSize(30);
        viewParam3.rightMargin=GameUtils.scaleSize(4);
        viewParam3.topMargin=GameUtils.scaleSize(3);

        defaultTextStyle(34,3,
                findViewById(ResourceIds.rewardAmount6));

        ((TextView)findViewById(ResourceIds.rewardAmount6)).setText(" "+rewardLabels[5]+" ");

        ///7
        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayFrame7).getLayoutParams();
        // The seventh cell is one wide frame of 652 by 242. The reward image, the separator text
        // and the bonus image sit side by side at left margins 30, 130 and 220.
        viewParam2.width=GameUtils.scaleSize(652);
        viewParam2.height=GameUtils.scaleSize(242);


        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.dayLabel7).getLayoutParams();
        viewParam2.leftMargin=GameUtils.scaleSize(16);
        viewParam2.bottomMargin=GameUtils.scaleSize(26);

        defaultTextStyle(80,3,
                findViewById(ResourceIds.dayLabel7));

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardImage7).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(140);
        viewParam2.height=GameUtils.scaleSize(140);
        viewParam2.leftMargin=GameUtils.scaleSize(30);
        viewParam2.bottomMargin=GameUtils.scaleSize(24);

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.bonusSeparatorText).getLayoutParams();
        viewParam2.leftMargin=GameUtils.scaleSize(130);
        viewParam2.bottomMargin=GameUtils.scaleSize(24);

        defaultTextStyle(60,3,
                findViewById(ResourceIds.bonusSeparatorText));

        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.bonusImage).getLayoutParams();
        viewParam2.width=GameUtils.scaleSize(140);
        viewParam2.height=GameUtils.scaleSize(140);
        viewParam2.leftMargin=GameUtils.scaleSize(220);
        viewParam2.bottomMargin=GameUtils.scaleSize(24);

        // For the seventh amount row only the height and margins are set, so its width comes from
        // the layout.
        viewParam2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.rewardAmountLayout7).getLayoutParams();
        viewParam2.height=GameUtils.scaleSize(42);
        viewParam2.leftMargin=GameUtils.scaleSize(8);
        viewParam2.topMargin=GameUtils.scaleSize(86);

        viewParam3 = (LinearLayout.LayoutParams) findViewById(ResourceIds.amountIcon7).getLayoutParams();
        viewParam3.width=GameUtils.scaleSize(30);
        viewParam3.height=GameUtils.scaleSize(30);
        viewParam3.rightMargin=GameUtils.scaleSize(4);
        viewParam3.topMargin=GameUtils.scaleSize(2);

        defaultTextStyle(34,3,
                findViewById(ResourceIds.rewardAmount7));

        defaultTextStyle(34,3,
                findViewById(ResourceIds.bonusLabel));

        // The bonus row uses the same icon size as the amount rows and shows a fixed bonus amount
        // of 1.
        viewParam3 = (LinearLayout.LayoutParams) findViewById(ResourceIds.bonusAmountIcon).getLayoutParams();
        viewParam3.width=GameUtils.scaleSize(30);
        viewParam3.height=GameUtils.scaleSize(30);
        viewParam3.rightMargin=GameUtils.scaleSize(4);
        viewParam3.topMargin=GameUtils.scaleSize(2);

        defaultTextStyle(34,3,
                findViewById(ResourceIds.bonusAmount));


        ((TextView)findViewById(ResourceIds.rewardAmount7)).setText(" "+rewardLabels[6]+" ");
        ((TextView)findViewById(ResourceIds.bonusAmount)).setText(" 1 ");



        //Buttons

        viewParam1 = (LinearLayout.LayoutParams) findViewById(ResourceIds.closeButton).getLayoutParams();
        // Both buttons are 300 by 125. Only the close button has a right margin, which sets the
        // gap between the two.
        viewParam1.width=GameUtils.scaleSize(300);
        viewParam1.height=GameUtils.scaleSize(125);
        viewParam1.rightMargin=GameUtils.scaleSize(30);
        viewParam1.topMargin=GameUtils.scaleSize(16);



        // The bottom padding of 3 scaled units raises the button text slightly.
        findViewById(ResourceIds.closeButton).setPadding(0,0,0,GameUtils.scaleSize(3));

        defaultTextStyle(45,2,
                findViewById(ResourceIds.closeButton));


        viewParam1 = (LinearLayout.LayoutParams) findViewById(ResourceIds.claimButton).getLayoutParams();
        viewParam1.width=GameUtils.scaleSize(300);
        viewParam1.height=GameUtils.scaleSize(125);
        viewParam1.topMargin=GameUtils.scaleSize(16);

        findViewById(ResourceIds.claimButton).setPadding(0,0,0,GameUtils.scaleSize(3));

        defaultTextStyle(45,2,
                findViewById(ResourceIds.claimButton));


        // The int reward is widened to long here. This is the only place rewardValue is given a
        // nonzero value.
        this.rewardValue=reward;

    }



    /**
     * Runs a repeating pulse on the given cell. alphaSet scales X and Y together from 1 to 1.03
     * and back twice over 1500 ms, and its end listener restarts it while the dialog is showing.
     */
    private void startPulseAnimation(final FrameLayout view) {
        final ObjectAnimator rotate = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 2f,0,-2f,0,2f,0);
        final ObjectAnimator alphaAnimation1 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.03f,1f,1.03f,1f);
        final ObjectAnimator alphaAnimation2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f,1.03f,1f,1.03f,1f);

        final AnimatorSet alphaSet = new AnimatorSet();
        alphaSet.playTogether(alphaAnimation1,alphaAnimation2);
        alphaSet.setDuration(1500L);


        final AnimatorSet combinedAnimatorSet2 = new AnimatorSet();
        AnimatorSet combinedAnimatorSet = new AnimatorSet();

        combinedAnimatorSet.playSequentially(rotate,alphaSet);
        combinedAnimatorSet.setInterpolator(new LinearInterpolator());

        alphaSet.addListener(new AnimatorListenerAdapter() {
            // Set by onAnimationCancel so that onAnimationEnd, which Android also calls after a
            // cancel, does not restart the pulse.
            Boolean cancelled = false;
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);


                // The delay takes effect from the second run on, so the first pulse starts at once
                // and later pulses are separated by 1.5 seconds of rest.
                alphaSet.setStartDelay(1500L);
                // After the dialog is dismissed, the loop stops at the next end instead of
                // restarting.
                if(!cancelled && isShowing()) {
                    alphaSet.start();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
                // On cancel the rotation and scale are reset so the cell is not left frozen
                // partway through a pulse.
                view.setRotation(0f);
                view.setScaleX(1f);
                view.setScaleY(1f);

            }
        });

        alphaSet.start();

    }



    /**
     * Applies the text size through GameUtils.styleText and a scaled outline width. The view must
     * be a TextViewOutline, since any other type makes the cast throw ClassCastException. The
     * views passed include both buttons.
     */
    private void defaultTextStyle(int textSize, int outlineSize, TextView textView){

        GameUtils.styleText(textSize, textView);


        ((TextViewOutline)textView).setOutlineSize(GameUtils.scaleSize(outlineSize));

    }


    /**
     * Returns this for chaining. The listener is wrapped in a ClaimClickListener, so it is called
     * only after the confirm dialog finishes, not on the tap itself.
     */
    public DailyRewardDialog setClaimListener(final RewardListener listener){

        findViewById(ResourceIds.claimButton).setOnClickListener(new ClaimClickListener(this,listener));


        return this;
    }



    /**
     * Unlike claim, close has no confirm step: it plays the click, dismisses when it can and calls
     * onReward at once. It passes the same rewardValue and bonusLimitReached as claim, so a caller
     * must tell the two apart by which setter registered the listener.
     */
    public DailyRewardDialog setCloseListener(final RewardListener listener) {

        findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SoundManager.getInstance(activity).playSound(SoundManager.buttonClick);
                if(!activity.isFinishing()&&isShowing()) {

                    dismiss();

                }
                listener.onReward(rewardValue,bonusLimitReached);
            }
        });

        return this;
    }

    public long coins=0;

    /**
     * Called by both buttons. reward is rewardValue, and bonusLimitReached is 1 only when day was
     * 7 or more, otherwise 0.
     */
    public interface  RewardListener{
        void onReward(long reward, long bonusLimitReached);
    }


}
