/*
 * Shows the end-of-quiz certificate and hands out reward stickers. onCreate reads the quiz counts
 * from the launching intent, falling back to the field defaults, then loads the shared student
 * data and records puzzle progress. It calls getResultData to pick a certificate tier from the
 * score percentage and a bonus tier from the share of quick answers. The two tiers add up to
 * maxAwards, the number of stickers. Sticker names come from the shuffled "rewards" asset folder.
 * The collect button opens a dialog in which showInputDialogBox and showNextReward step
 * awardedCount up to maxAwards.
 */
package com.garvavex.graphics.GUIActivities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.garvavex.graphics.Common.CommonAPI;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.Listeners.GoogleFullScreenAdListener;
import com.garvavex.graphics.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class EvaluationResult extends AppCompatActivity {
    TextView nameTV, scoreTV, bonusTV;
    ImageView rewardImageView;
    Button collectRewards;

    /**
     * These defaults are used only when the intent carries no extras; when extras exist, a missing
     * key reads as 0 through Bundle.getInt.
     */
    int rightAnswerCount =10;
    int bountCount =6;
    int totalCount =  10;
    /**
     * Counts the stickers already shown in the reward dialog; showNextReward and the dialog's
     * button compare it with maxAwards.
     */
    int awardedCount = 0;
    /**
     * getResultData overwrites this with the certificate tier plus the bonus tier, so it ends
     * between 0 and 9.
     */
    int maxAwards = 3;
    int bounsMaxTime = 15;

    ArrayList dataList;
    /**
     * Asset file names under "rewards", shuffled once in onCreate, so the stickers come in a
     * random order each time this screen opens; showNextReward reads them by index awardedCount.
     */
    ArrayList<String> imageList;
    ArrayList<WordsConfigurationDataCls> wordsConfigurationDataClsArrayList;
    /**
     * Inflated once and reused by the reward dialog.
     */
    View dialogViewGroup;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_result);

        //Read Common Shared Preference data object
        CommonAPI commonAPIObj = new CommonAPI();
        // The null checks below rely on this call to fill CommonValues.mySharedPrefDataObj.
        commonAPIObj.getSharedPref(getApplicationContext());

        if (CommonValues.mySharedPrefDataObj != null) {
            // Records the puzzle date and count in the stored data; this is skipped when no stored
            // data could be loaded.
            CommonValues.mySharedPrefDataObj.addPuzzleData(getApplicationContext(), CommonValues.puzzleDateString, CommonValues.puzzleCount );
        }

        //Configure Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdListener(new GoogleFullScreenAdListener(this,mInterstitialAd));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            String strTitle = "Result of Evaluation Quiz";
            actionBar.setTitle(strTitle);
        }

        Bundle extras = getIntent().getExtras();

        // The quiz screen passes TotalCount, RightAnswerCount, BonusCount and BonusMaxTime;
        // without extras the defaults give 10 of 10 right with 6 bonus.
        if(extras != null){
            totalCount = extras.getInt("TotalCount");
            rightAnswerCount = extras.getInt("RightAnswerCount");
            bountCount = extras.getInt("BonusCount");
            bounsMaxTime = extras.getInt("BonusMaxTime");
        }

        nameTV = (TextView) findViewById(R.id.textView26);
        scoreTV = (TextView) findViewById(R.id.textView25);
        bonusTV = (TextView) findViewById(R.id.textView28);
        rewardImageView = (ImageView) findViewById(R.id.imageView7);

        collectRewards = (Button) findViewById(R.id.button10);
        imageList = getRewardList();
        // Shuffling before any dialog opens fixes the sticker order for the whole visit.
        Collections.shuffle(imageList);

        dialogViewGroup = getLayoutInflater().inflate(R.layout.reward_dialog_layout, null, false);

        collectRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialogBox(getApplicationContext(),dialogViewGroup);
                // Hiding the button after the first click means the single inflated dialog view is
                // only ever placed in one dialog.
                collectRewards.setVisibility(View.GONE);

                CommonAPI commonAPIObj = new CommonAPI();
                commonAPIObj.showFullScreenAd(getApplicationContext(),mInterstitialAd);
            }
        });

        //Read Common Shared Preference data object
        if (CommonValues.mySharedPrefDataObj != null) {
           CommonValues.mySharedPrefDataObj.getStudentFirstName();
        }

        // Runs after all views are bound, because getResultData writes into scoreTV, bonusTV,
        // rewardImageView and the collect button.
        getResultData(rightAnswerCount,bountCount,totalCount);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen and opens the home screen instead of returning to the quiz.
        finish();
        Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(homeIntent);
    }


    public void getResultData(int rightAnswerCount, int bonusCount, int totalCount){

        // Integer division runs before the widening to double, so the result is truncated: 7 right
        // of 9 gives 700/9 = 77, stored as 77.0. A totalCount of 0 gives 0, which is the
        // Participation tier.
        double percentage = totalCount > 0 ? ((rightAnswerCount*100)/totalCount) : 0;
        double bonusPercentage = 0;
        String awardingTitle = "";
        String certificateImageCode = "";

        int certificateAwardingCount =0;
        int bonusCountAwarding =0;

        if(rightAnswerCount>0) {
            // This is also integer division over right answers, not the total: 6 bonus of 10 right
            // gives 60, so no bonus sticker, while 9 of 10 gives 90, which is 2 stickers.
            bonusPercentage = ((bonusCount * 100) / rightAnswerCount);
        }

        // Certificate tiers: below 40, 40 to 60, above 60 to 80, above 80 to 90, above 90 to below
        // 100, and otherwise; each tier adds 0 to 5 stickers.
        if(percentage<40){
            awardingTitle = "Participation";
            certificateImageCode = "participation";
            certificateAwardingCount = 0;

        } else if((percentage>=40) &&  (percentage<=60)) {
            awardingTitle = "Appreciation";
            certificateImageCode = "bronze";
            certificateAwardingCount = 1;

        } else if((percentage>60) &&  (percentage <=80)) {
            awardingTitle = "Excellence";
            certificateImageCode = "silver";
            certificateAwardingCount = 2;

        }  else if((percentage>80) &&  (percentage <=90)) {
            awardingTitle = "Achievement";
            certificateImageCode = "gold";
            certificateAwardingCount = 3;

        } else if((percentage>90) &&  (percentage <100)) {
            awardingTitle = "Outstanding Performance";
            certificateImageCode = "diamond";
            certificateAwardingCount = 4;

        } else {
            awardingTitle = "Outstanding Achievement";
            certificateImageCode = "platinum";
            certificateAwardingCount = 5;
        }


        // Bonus tiers use the same cut points as the certificate tiers, but 60 or less earns
        // nothing; 100 or more earns 4.
        if(bonusPercentage<=60){
            bonusCountAwarding = 0;
        } else if((bonusPercentage>60) &&  (bonusPercentage<=80)) {
            bonusCountAwarding = 1;
        } else if((bonusPercentage>80) &&  (bonusPercentage<=90)) {
            bonusCountAwarding = 2;
        }  else if((bonusPercentage>90) &&  (bonusPercentage<100)) {
            bonusCountAwarding = 3;
        } else {
            bonusCountAwarding = 4;
        }

        // For example, 10 of 10 right with 10 bonus gives 5 + 4 = 9 stickers, and 5 of 10 right
        // with no bonus gives 1 + 0 = 1.
        maxAwards = certificateAwardingCount+bonusCountAwarding;

        String strFirstName = "Student";
        String strLastName = "";
        String strClass = " Class";

        //Read Common Shared Preference data object
        if(CommonValues.mySharedPrefDataObj == null){
            CommonAPI commonAPIObj = new CommonAPI();
            commonAPIObj.getSharedPref(getApplicationContext());
        }
        if (CommonValues.mySharedPrefDataObj != null) {
            strFirstName = CommonValues.mySharedPrefDataObj.getStudentFirstName();
            strLastName = CommonValues.mySharedPrefDataObj.getStudentLastName();

            int classType = CommonValues.mySharedPrefDataObj.getClassType();
            MyEnums.ClassType classTypeObj = MyEnums.ClassType.getFromValue(classType);
            strClass = classTypeObj.getDisplayString();
        }

        // The trim removes the trailing space when the last name is empty.
        String strFullName = (strFirstName+" "+strLastName).trim();

        // Points are shown as ten per question, so 7 of 9 reads "70 out of 90", and the double
        // percentage prints with a decimal, such as "77.0%".
        String scoreString = "<html>This is to certify that <b><u>"+strFullName+"</u></b> student of  "+strClass+" is participated in English Words Evaluation Test " +
                "and scored <b><u>"+percentage+"% ("+(rightAnswerCount*10)+" out of "+(totalCount*10)+")</b></u>. The Student is awarded <b><u>"+awardingTitle+"</b></u> Certificate for his/her performance.</html> ";

        // The sticker count is only mentioned in the text when at least one bonus point was
        // scored.
        if(bonusCount>0){
            scoreString = scoreString+"<html> The student is also scored <b><u>"+bonusCount+" Bonus Point </b></u>  due to his/her quick response <b><u>(With in "+bounsMaxTime+" seconds) </b></u> to  solve the question and awarded <b><u>"+maxAwards+" Reward Stickers</b></u></html>.";
        }

        bonusTV.setText(awardingTitle);

        // The flag-taking fromHtml exists from API 24; older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            scoreTV.setText(Html.fromHtml(scoreString,Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            scoreTV.setText(Html.fromHtml(scoreString));
        }



        // The collect button appears only when at least one sticker was earned.
        if(maxAwards>0){
           collectRewards.setVisibility(View.VISIBLE);
        }else{
            collectRewards.setVisibility(View.GONE);
        }

        certificateImageCode = certificateImageCode+".png";

        // If the certificate asset cannot be opened the drawable is null and the image view is
        // cleared.
        rewardImageView.setImageDrawable(getCertificateDrawable(certificateImageCode));

    }

    /**
     * Function to pop up the reward Alert Dialog Box
     */
    public void showInputDialogBox(Context context, View viewGroup) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Your Reward");

        builder.setIcon(R.drawable.app_icon);

        ImageView imageView = (ImageView)viewGroup.findViewById(R.id.imageView6);

        // The builder takes the shared inflated view, which already holds the sticker image and
        // the next button.
        builder.setView(viewGroup);

        final AlertDialog  dialog = builder.create();

        Button nextReward = (Button) viewGroup.findViewById(R.id.button11);

        nextReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The button shows the next sticker until maxAwards have been shown, and after that
               // the same button closes the dialog.
               if(awardedCount < maxAwards) {
                   showNextReward(imageView, nextReward);

               } else {
                   dialog.cancel();
               }
            }
        });

        // The first sticker is loaded before the dialog appears, so awardedCount is already 1 when
        // the user first sees it.
        showNextReward(imageView, nextReward);

        dialog.show();


    }

    /**
     * Loads the sticker at index awardedCount and advances the count. With maxAwards 2, opening
     * shows sticker one (count 1), a click shows sticker two (count 2) and relabels the button
     * "Close", and the next click cancels the dialog.
     */
    public void showNextReward(ImageView imageView, Button nextReward){
        String strImageFileName = imageList.get(awardedCount);
        Drawable rewardDrawable = getRewardDrawable(strImageFileName);
        // The count advances only when the image loaded, so a failed load leaves the index
        // unchanged and the next click tries the same name again.
        if(rewardDrawable != null) {
            imageView.setImageDrawable(rewardDrawable);
            awardedCount++;
        }

        if(awardedCount >= maxAwards){
            nextReward.setText("Close");
            System.out.println("\n A Count"+awardedCount);

        }
    }

    /**
     * Returns null when the file under "rewards" cannot be opened or read.
     */
    public Drawable getRewardDrawable(String strFileName){

        Drawable drawable = null;

        AssetManager assetManager = getApplicationContext().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("rewards/"+strFileName);
            drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * Same as getRewardDrawable but reads from the "Certificates" asset folder; the name must
     * already include ".png".
     */
    public Drawable getCertificateDrawable(String strFileName){

        Drawable drawable = null;

        AssetManager assetManager = getApplicationContext().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("Certificates/"+strFileName);
            drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return drawable;
    }

    /**
     * Returns the bare file names in the "rewards" asset folder, or an empty list if listing
     * throws IOException.
     */
    public ArrayList<String> getRewardList(){

        ArrayList<String> resultList = new ArrayList<>();
        AssetManager assetManager = getAssets();

        try {
            String[] files = assetManager.list("rewards");

            resultList = new ArrayList<String>(Arrays.asList(files));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return  resultList;
    }
}
