/*
 * Static helpers for the app: drawing ruled guide lines on a Canvas for writing practice, centring
 * text in a cell, loading bundled typefaces, and assorted file, network, WebView, dialog and email
 * utilities. The line drawing works in two layers: the block drawers (the draw...InWrtingArea
 * methods) call a single-block drawer in a loop, moving a start coordinate forward until the next
 * block would pass the limit. Several methods share static state in CommonValues: gridColor,
 * mContext (the font getters read it, so it must be set first), databaseClsObj (created and opened
 * once) and mySharedPrefDataObj (loaded through CommonAPI when null). The WebView helpers load a
 * page, show a ProgressDialog and install a WebViewClient whose onPageFinished dismisses it. The
 * access dialog wires radio buttons, an email request and an activation-code upgrade that
 * refreshes the same view through updateView.
 */
package com.garvavex.graphics.Common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.garvavex.graphics.Database.DatabaseCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CommonDrawingFunctions {



    /**
     * Stroke width shared by all three single-block line drawers. It is static and not final, so
     * changing it affects every later draw.
     */
    private static float grid_storke_width = 0.6f;


    /*
    Draws spa horizontal grid lines.
    canvas->canvas object
    x,y-> coordinates where the first line starts
    sx-> x coordinate where each line ends
    sy-> spacing between two lines
    spa-> number of lines to draw
     */
    public static void drawHindiNHorizontalLines(Canvas canvas,
                                                 float x,
                                                 float y,
                                                 float sx,
                                                 float sy,
                                                 float spa) {
        // A new Paint is built on each call, so colour and width changes here never leak to other
        // callers.
        Paint paint = new Paint();
        paint.setColor(CommonValues.gridColor);

        paint.setStrokeWidth(grid_storke_width);
        paint.setStyle(Paint.Style.STROKE);

        // The counter is a float, so a fractional spa rounds up: spa = 3.5 draws lines at l = 0,
        // 1, 2 and 3, which is four lines. If spa is zero or negative, nothing is drawn.
        for (float l = 0; l < spa; l++) {

            canvas.drawLine(x, y, sx, y, paint);

            // Only the local copy of y moves. Line n sits at y + n*sy, for example y = 10 and sy =
            // 5 gives 10, 15, 20.
            y += sy;

        }

    }

    /**
     * Draws spa horizontal lines with the same layout as drawHindiNHorizontalLines, but colours
     * them red and black instead of using CommonValues.gridColor.
     */
    public static void drawHindiNHorizontalLinesForHindiEnglish(Canvas canvas,
                                                                float x,
                                                                float y,
                                                                float sx,
                                                                float sy,
                                                                float spa) {
        Paint paint = new Paint();

        // This initial colour is replaced on every pass of the loop below, so it only matters if
        // spa is not positive, and in that case nothing is drawn.
        paint.setColor(Color.RED);

        paint.setStrokeWidth(grid_storke_width);
        paint.setStyle(Paint.Style.STROKE);

        for (float l = 0; l < spa; l++) {

            // first and last line are red, the lines in between black
            if (l != 0 && (spa - l) != 1.0f) {

                paint.setColor(Color.BLACK);

            } else {
                paint.setColor(Color.RED);

            }


            // All lines span from x to sx at the current y. The colour chosen above applies only
            // to this line.
            canvas.drawLine(x, y, sx, y, paint);

            y += sy;

        }

    }


    /*
    Draws spa grid lines at x.
    canvas->canvas object
    x,y-> coordinates where the first line starts
    sx-> y coordinate where each line ends
    sy-> spacing between two lines
    spa-> number of lines to draw
     */
    public static void drawHindiNVerticalLines(Canvas canvas,
                                               float x,
                                               float y,
                                               float sx,
                                               float sy,
                                               float spa) {
        Paint paint = new Paint();
        paint.setColor(CommonValues.gridColor);

        paint.setStrokeWidth(grid_storke_width);
        paint.setStyle(Paint.Style.STROKE);

        // The same grid colour is set again. The loop draws with this colour.
        paint.setColor(CommonValues.gridColor);


        for (float l = 0; l < spa; l++) {

            // The sx argument is used as the end y coordinate, so every line runs vertically from
            // (x, y) down to (x, sx).
            canvas.drawLine(x, y, x, sx, paint);

            // Here sy is the horizontal step between lines, for example x = 0 and sy = 8 gives
            // lines at 0, 8, 16.
            x += sy;

        }

    }

    // Draws groups of lineCount lines, separated by lineStartEnd empty rows, while a group fits above sy
    public static int drawHorizontalLinesInWrtingArea(Canvas cacnvas, float x, float y, float sx, float sy, float lineSpacing, float lineCount, float lineStartEnd) {

        // Top of the current block. It advances by a full block plus its gap on each pass.
        float startY = y;

        int totalLineDraw = 0;
        // The fit test uses startY + lineCount*lineSpacing, one spacing more than the last drawn
        // line at startY + (lineCount-1)*lineSpacing. Example: y = 10, spacing 5, count 4, gap 2,
        // sy = 50. The block at 10 passes (30 < 50), startY becomes 10 + 6*5 = 40, then 60 fails.
        // The result is 1. For startY to advance and the loop to end, lineSpacing*(lineCount +
        // lineStartEnd) must be positive.
        while (((lineCount * lineSpacing) + startY) < sy) {

            CommonDrawingFunctions.drawHindiNHorizontalLines(cacnvas, x, startY, sx, lineSpacing, lineCount);
            startY = startY + ((lineCount + lineStartEnd) * lineSpacing);

            totalLineDraw++;

        }


        // Counts blocks drawn, not single lines. The caller can use this count to know how many
        // rows of lines fit.
        return totalLineDraw;

    }

    /**
     * Same block stepping as drawHorizontalLinesInWrtingArea, but each block uses the red and
     * black colouring, so each block gets its own red first and last line when lineCount is whole.
     */
    public static int drawHorizontalLinesInWrtingAreaforHindiEnglish(Canvas cacnvas, float x, float y, float sx, float sy, float lineSpacing, float lineCount, float lineStartEnd) {

        float startY = y;

        int totalLineDraw = 0;
        // Same fit rule as the plain version: a block is drawn only while its top plus
        // lineCount*lineSpacing stays below sy.
        while (((lineCount * lineSpacing) + startY) < sy) {

            CommonDrawingFunctions.drawHindiNHorizontalLinesForHindiEnglish(cacnvas, x, startY, sx, lineSpacing, lineCount);
            startY = startY + ((lineCount + lineStartEnd) * lineSpacing);

            totalLineDraw++;

        }


        return totalLineDraw;

    }

    /**
     * The column version of the block drawer. Blocks of lineCount vertical lines step rightwards
     * from x while a block fits left of sx, and every line spans from y to sy.
     */
    public static int drawVerticalLinesInWrtingArea(Canvas cacnvas, float x, float y, float sx, float sy, float lineSpacing, float lineCount, float lineStartEnd) {

        float startx = x;

        int totalLineDraw = 0;
        // Example: x = 0, spacing 10, count 3, gap 1, sx = 100. Blocks start at 0, 40 and 80. The
        // block at 80 fails because 80 + 30 is not below 100, so the method returns 2.
        while (((lineCount * lineSpacing) + startx) < sx) {

            // sy is passed as the end y coordinate of every line, and lineSpacing as the amount
            // x moves between lines.
            CommonDrawingFunctions.drawHindiNVerticalLines(cacnvas, startx, y, sy, lineSpacing, lineCount);
            startx = startx + ((lineCount + lineStartEnd) * lineSpacing);

            totalLineDraw++;

        }


        return totalLineDraw;

    }


    /**
     * Centres text inside a cell whose top-left corner is (x, y). The horizontal offset subtracts
     * half the measured width. The vertical offset uses ascent, which is negative, and descent,
     * which is positive, to put the glyph middle on the line. For ascent -30 and descent 8, the
     * baseline is y + 11 + cellHeigth/2.
     */
    public static void drawTextFromInCellCenter(Canvas canvas, String text, int x, int y, int cellWidth, int cellHeigth, Paint paint) {
        // Integer casts and cellWidth/2 truncate, so for odd sizes the result can be off by up to
        // a pixel.
        int xPos = x - (int) (paint.measureText(text) / 2.0f);
        int yPos = (int) (y - (paint.descent() + paint.ascent()) / 2.0f);
        canvas.drawText(text, xPos+(cellWidth/2), yPos+(cellHeigth/2), paint);

    }
    /**
     * Needs CommonValues.mContext set before the call. On API 28 and above, Typeface.create with
     * weight 700 and italic false returns a bold-weight version of the font. Older versions return
     * the font resource unchanged. The three font getters below follow the same pattern with other
     * font resources.
     */
    public static Typeface getHindiFont() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)   {
            return Typeface.create(ResourcesCompat.getFont(CommonValues.mContext, R.font.hindi_richa_normal), 700, false);
        }else{
            return ResourcesCompat.getFont(CommonValues.mContext, R.font.hindi_richa_normal);

        }
    }

    public static Typeface getHindiTracingFont() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)   {
            return Typeface.create(ResourcesCompat.getFont(CommonValues.mContext, R.font.dot_hindi_font), 700, false);
        }else{
            return ResourcesCompat.getFont(CommonValues.mContext, R.font.dot_hindi_font);

        }
    }
    public static Typeface getEnglishTracingFont() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)   {
            return Typeface.create(ResourcesCompat.getFont(CommonValues.mContext, R.font.garvavex_graphics_tracing_font), 700, false);
        }else{
            return ResourcesCompat.getFont(CommonValues.mContext, R.font.garvavex_graphics_tracing_font);

        }
    }

    public static Typeface getEnglishNormalont() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)   {
            return Typeface.create(ResourcesCompat.getFont(CommonValues.mContext, R.font.regular_national_primary), 700, false);
        }else{
            return ResourcesCompat.getFont(CommonValues.mContext, R.font.regular_national_primary);

        }
    }
    /**
     * Despite the name, this shows a long Snackbar attached to the given view, not a Toast.
     */
    public static void showToastMsg(View view, String msg){
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }
    /**
     * Creates and opens the shared database only on the first call. Later calls reuse the existing
     * object and ignore their context.
     */
    public static void openDatabaseConnection(Context context) {
        if(CommonValues.databaseClsObj == null) {
            CommonValues.databaseClsObj = new DatabaseCls(context);
            CommonValues.databaseClsObj.open();
        }
    }
    /**
     * StringTokenizer treats each character of Delimiter as a separator and skips empty tokens.
     * For example, "a,,b" with "," gives [a, b], and an empty string gives an empty list. The list
     * is raw and holds Strings.
     */
    public static ArrayList getStringArrayFromMultipleTextString(String Str,String Delimiter){
        StringTokenizer st=new StringTokenizer(Str,Delimiter);
        ArrayList al=new ArrayList();
        while(st.hasMoreTokens())
            al.add(st.nextToken());
        return al;
    }
    /**
     * Does nothing when the file does not exist. Otherwise it asks any app that handles
     * application/pdf to open it, and shows a short toast if no app can.
     */
    public static void openPDFPreviewInApp(Context context,String pathPDF){
        File pdfFile = new File(pathPDF);//File path
        if (pdfFile.exists()) //Checking if the file exists or not
        {
            try {
                Uri path = Uri.fromFile(pdfFile);
                Intent objIntent = new Intent(Intent.ACTION_VIEW);
                objIntent.setDataAndType(path, "application/pdf");
                // A new task is requested so the activity can start even when context is not an
                // Activity.
                objIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(objIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * Reads an asset file into a list of lines without line terminators. On an IOException it
     * keeps whatever was read so far, so it may return an empty list but never null.
     */
    public static ArrayList readTextFile(Context context,String path) {
        ArrayList text = new ArrayList();
        BufferedReader reader = null;
        try
        {
            InputStream stream = context.getAssets().open(path);
            reader = new BufferedReader(new InputStreamReader(stream));

            // read until end of file
            String  mLine = "";
            while ((mLine=reader.readLine()) != null) {
                text.add(mLine);
                // Logs the whole list so far on every line, so the logged text grows with each
                // line read.
                Log.i("Test", "text : " +text +" : end");
            }
        }
        catch (IOException e) {
            //log the exception
            e.printStackTrace();
        }
        finally
        {
            // Reader is still null when opening the asset failed, so the close step is skipped in
            // that case.
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    //log the exception
                }
            }
        }
        return text;
    }
    /**
     * Same line-by-line read as the asset version, but from a File through FileReader, which uses
     * the platform default charset. A missing file returns an empty list.
     */
    public static ArrayList readTextFile(File file) {
        ArrayList text = new ArrayList();
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(file));

            // read until end of file
            String  mLine = "";
            while ((mLine=reader.readLine()) != null) {
                text.add(mLine);
                Log.i("Test", "text : " +text +" : end");
            }
        }
        catch (IOException e) {
            //log the exception
            e.printStackTrace();
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    //log the exception
                }
            }
        }
        return text;
    }

    /**
     * When no pattern is given, it builds one from the word: the first letter, one star per middle
     * letter, then the last letter. Every star then becomes " _ ". Example: "apple" gives "a***e",
     * then "a _  _  _ e". A one-letter word gives "aa". An empty or null word fails here.
     */
    public static String getFillInTheBlankString(String fillInTheBlankPattern,String word){
        if(fillInTheBlankPattern == null || fillInTheBlankPattern.isEmpty()){
            String starStr = "";
           for(int i = 0; i < word.length()-2; i++) {
               starStr = starStr + "*";
           }
            fillInTheBlankPattern = word.substring(0, 1)+starStr+
                    word.substring(word.length()-1);
        }
        // The replacement applies to caller-supplied patterns too, so any star in them becomes a
        // blank.
        return fillInTheBlankPattern.replace("*", " _ ");
    }

    /**
     * Replaces the action bar title with a white TextView in the Hindi font. The text size 28 is
     * read as sp.
     */
    public static void setTitleFontHind1(Context context,ActionBar actionBar,String strTitle) {
        TextView title = new TextView(context);
        Typeface hindi1 = ResourcesCompat.getFont(context, R.font.hindi_richa_normal);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(layoutParams);
        title.setTextSize(28);
        title.setText(strTitle);
        title.setTextColor(Color.WHITE);
        title.setTypeface(hindi1);

        // setDisplayOptions with one flag replaces all display options, so only the custom view
        // stays enabled and the standard title is hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(title);
    }
    /**
     * Linear, case-insensitive search. List entries are trimmed but value is not, so "cat" matches
     * " Cat " while " cat" does not. Null entries are skipped.
     */
    public static boolean isAlreadyAdded(String value ,ArrayList list){
        for(int i=0;i<list.size();i++){

            Object obj = list.get(i);
            if(obj != null && obj.toString().trim().equalsIgnoreCase(value)){
                return true;
            }
        }
        return false;
    }
    /**
     * Besides returning the result, it shows a toast whenever there is no connected active
     * network. A null active network counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else
        {
            Toast.makeText(context,"Please check the Internet Connection", Toast.LENGTH_SHORT).show();

            return false;
        }
    }
    /**
     * The dialog cannot be cancelled, so it stays up until onPageFinished dismisses it. Any
     * exception from dismiss is printed and swallowed.
     */
    public static void showProgressBarInWebView(Context context,WebView webView, String strPath){

        webView.loadUrl(strPath);
        webView.requestFocus();
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        progressDialog.show();

        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url) {
                try{
                    progressDialog.dismiss();
                }catch(Exception exception){
                    exception.printStackTrace();
                }
            }
        });


    }
    /**
     * Same load-then-dialog flow as showProgressBarInWebView, with the bundled about page as a
     * fixed URL.
     */
    private static void init(WebView webView,Context context) {
        webView.loadUrl("file:///android_asset/about.html");
        webView.requestFocus();
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        progressDialog.show();

        webView.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url) {
                try{
                    progressDialog.dismiss();
                }catch(Exception exception){
                    exception.printStackTrace();
                }
            }
        });
    }
    /**
     * Only the toast from isNetworkAvailable has an effect here, since its result is not checked
     * and loading goes on either way. The container stays hidden until onPageFinished runs.
     */
    public static void showProgressDlg(WebView mWebView, String url,Context context,View parentContainerView,boolean isNeedToCheckInternet){
        if(isNeedToCheckInternet){
            isNetworkAvailable(context);
        }
        if(parentContainerView != null){
            parentContainerView.setVisibility(View.INVISIBLE);

        }
        // With a null url nothing is loaded, but the dialog and client below are still set up.
        if(url != null){
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.loadUrl(url);
            mWebView.requestFocus();
        }
        final ProgressDialog progressDialog = new ProgressDialog(context);

        progressDialog.setTitle("Loading Content...");
        progressDialog.setMessage("please wait....");
        progressDialog.setIndeterminate(false);
        // Unlike the other WebView helpers, this dialog can be cancelled by the user.
        progressDialog.setCancelable(true);
        progressDialog.show();

        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                progressDialog.dismiss();

                if(parentContainerView != null){
                    parentContainerView.setVisibility(View.VISIBLE);

                }
            }
            // When the WebView reports a failed resource, it loads a bundled error page into the
            // same WebView, so the dialog is closed when that page finishes.
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view,request,error);
                mWebView.loadUrl("file:///android_asset/localPageConnectionError.html");

            }
        });

    }
    /**
     * messageView must contain a WebView with id webview. The dialog is shown first, and then the
     * about page starts loading into it.
     */
    public static void showAboutDialogBox(View messageView,Context context){
        WebView mWebView =(WebView) messageView.findViewById(R.id.webview);
        showCommonDialogBox(context,messageView);

        showProgressBarInWebView(context,mWebView, "file:///android_asset/about.html");

    }
    /**
     * Shows messageView in a dialog with the app icon, name and an Ok button. The view must not
     * already have a parent. Builder.show() builds and shows its own dialog.
     */
    public static void showCommonDialogBox(Context context,View messageView){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setIcon(R.drawable.app_icon);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.setCancelable(true);
        alertDialog.setView(messageView);
        alertDialog.create();
        alertDialog.show();

    }
    /**
     * Refreshes the access section of messageView. When the shared preference object is null and a
     * context exists, it calls getSharedPref and checks again. If the object is still null,
     * nothing changes.
     */
    public static void updateView(View messageView){
        TextView tv3 = (TextView) messageView.findViewById(R.id.textView18);
        TextView tv4 = (TextView) messageView.findViewById(R.id.textView16);
        TextView userAccessTV = (TextView) messageView.findViewById(R.id.user_heading);
        RadioButton codeBTN = (RadioButton) messageView.findViewById(R.id.radioButton5);
        RadioButton emailBTN = (RadioButton) messageView.findViewById(R.id.radioButton4);
        Button emailBT = (Button) messageView.findViewById(R.id.sendEmailRequest);
        Button upgradeBT = (Button) messageView.findViewById(R.id.applyActivationCode);
        EditText codeET = (EditText) messageView.findViewById(R.id.editTextTextPersonName3);

        if(CommonValues.mySharedPrefDataObj == null && CommonValues.mContext != null){
            CommonAPI commonAPI = new CommonAPI();
            commonAPI.getSharedPref(CommonValues.mContext);
        }
        if(CommonValues.mySharedPrefDataObj != null){
            // Access type 2 hides every request and upgrade control and shows the upgraded
            // message. Any other value shows them all.
            if(CommonValues.mySharedPrefDataObj.getAccessType() == 2){
                codeBTN.setVisibility(View.GONE);
                emailBTN.setVisibility(View.GONE);
                emailBT.setVisibility(View.GONE);
                upgradeBT.setVisibility(View.GONE);
                codeET.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                userAccessTV.setText("Congratulations! Your have upgraded access level");

            }else{
                codeBTN.setVisibility(View.VISIBLE);
                emailBTN.setVisibility(View.VISIBLE);
                emailBT.setVisibility(View.VISIBLE);
                upgradeBT.setVisibility(View.VISIBLE);
                codeET.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                userAccessTV.setText("Your are base User access level");

            }
        }
    }
    /**
     * Sets up the access dialog. It applies the same visibility rules as updateView, wires the
     * email, upgrade and radio buttons, and then shows messageView in a dialog with a Close
     * button.
     */
    public static void showAccessDialogBox(View messageView,Context context){
        TextView tv3 = (TextView) messageView.findViewById(R.id.textView18);
        TextView tv4 = (TextView) messageView.findViewById(R.id.textView16);
        TextView userAccessTV = (TextView) messageView.findViewById(R.id.user_heading);
        RadioButton codeBTN = (RadioButton) messageView.findViewById(R.id.radioButton5);
        RadioButton emailBTN = (RadioButton) messageView.findViewById(R.id.radioButton4);
        Button emailBT = (Button) messageView.findViewById(R.id.sendEmailRequest);
        Button upgradeBT = (Button) messageView.findViewById(R.id.applyActivationCode);
        EditText codeET = (EditText) messageView.findViewById(R.id.editTextTextPersonName3);

        if(CommonValues.mySharedPrefDataObj == null && CommonValues.mContext != null){
            CommonAPI commonAPI = new CommonAPI();
            commonAPI.getSharedPref(CommonValues.mContext);
        }
        if(CommonValues.mySharedPrefDataObj != null){
            if(CommonValues.mySharedPrefDataObj.getAccessType() == 2){
                codeBTN.setVisibility(View.GONE);
                emailBTN.setVisibility(View.GONE);
                emailBT.setVisibility(View.GONE);
                upgradeBT.setVisibility(View.GONE);
                codeET.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                userAccessTV.setText("Congratulations! Your have upgraded access level");

            }else{
                codeBTN.setVisibility(View.VISIBLE);
                emailBTN.setVisibility(View.VISIBLE);
                emailBT.setVisibility(View.VISIBLE);
                upgradeBT.setVisibility(View.VISIBLE);
                codeET.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                userAccessTV.setText("Your are base User access level");

            }
        }
        emailBT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Builds a mail request whose body lists the student's first name, last name and
                // class display string, read from the shared preference object when the button is
                // clicked.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);

                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "access@mail.example" });
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Request for Access Code to upgrade");
                emailIntent.putExtra(Intent.EXTRA_TEXT,"Details of Child ::-" +
                        "<br>First Name :-"+CommonValues.mySharedPrefDataObj.getStudentFirstName()+
                        "<br>Last Name  :-"+CommonValues.mySharedPrefDataObj.getStudentLastName() +
                        "<br>Class Levey  :-"+MyEnums.ClassType.getFromValue(CommonValues.mySharedPrefDataObj.getClassType()).
                        getDisplayString()+ "<br>");
                emailIntent.setType("message/rfc822");

                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> resInfos = pm.queryIntentActivities(emailIntent, 0);
                ResolveInfo best = null;
                // prefer the last matching Gmail activity
                for (final ResolveInfo info : resInfos) {

                    // Each match replaces the previous one, so the last match in the resolved list
                    // wins. If nothing matches, the intent stays implicit.
                    if (info.activityInfo.packageName.endsWith(".gm")
                            || info.activityInfo.name.toLowerCase().contains("gmail")) {

                        best = info;
                    }
                }
                if (best != null) {
                    // Pins the send intent to the chosen activity before it is wrapped in the
                    // chooser.
                    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                }
                context.startActivity(Intent.createChooser(emailIntent, "Choose only an Email client :"));



            }
        });
        upgradeBT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The code is trimmed, so input made only of spaces counts as empty and gets the
                // prompt toast.
                String activationCode = codeET.getText().toString().trim();
                if(activationCode.isEmpty()){
                    Toast.makeText(context, "Please enter valid access code to upgrade", Toast.LENGTH_SHORT).show();
                }else{
                    if(CommonValues.mySharedPrefDataObj != null){
                        // upgradeAccessLevel decides whether the code is accepted. On success the
                        // same view is refreshed in place through updateView, which hides the
                        // upgrade controls when the access type has become 2.
                        if(CommonValues.mySharedPrefDataObj.upgradeAccessLevel(context,activationCode)){
                            Toast.makeText(context, "Congratulations! your access level has been upgraded", Toast.LENGTH_SHORT).show();
                            CommonDrawingFunctions.updateView(messageView);
                        }else{
                            Toast.makeText(context, "Access code is not valid", Toast.LENGTH_SHORT).show();

                        }
                    }else{
                        Toast.makeText(context, "Please register student details before upgrade access level ", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
        // Sets the initial mode from the radio state. When email is checked, the code field and
        // upgrade button are hidden and the send button is shown.
        if(emailBTN.isChecked()){
            codeET.setVisibility(View.GONE);
            upgradeBT.setVisibility(View.GONE);
            emailBT.setVisibility(View.VISIBLE);
        }
        // Email mode: hide the code entry and upgrade button, show the send-request button.
        emailBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                codeET.setVisibility(View.GONE);
                upgradeBT.setVisibility(View.GONE);
                emailBT.setVisibility(View.VISIBLE);
            }
        });
        // Code mode: the opposite of email mode, showing the code field and upgrade button and
        // hiding the send button.
        codeBTN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                codeET.setVisibility(View.VISIBLE);
                upgradeBT.setVisibility(View.VISIBLE);
                emailBT.setVisibility(View.GONE);

            }
        });

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setIcon(R.drawable.app_icon);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setPositiveButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.setCancelable(true);
        alertDialog.setView(messageView);
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * Sends the same access request as the dialog's email button, but without picking a preferred
     * app. The body is wrapped in html tags. It reads mySharedPrefDataObj directly, so that object
     * must be loaded first.
     */
    public static void openMailApp(Context context){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "access@mail.example" });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Request for Access Code to upgrade");
        emailIntent.putExtra(Intent.EXTRA_TEXT,"<html> Details of Child ::-" +
                "<br>First Name :-"+CommonValues.mySharedPrefDataObj.getStudentFirstName()+
                "<br>Last Name  :-"+CommonValues.mySharedPrefDataObj.getStudentLastName() +
                "<br>Class      :-"+MyEnums.ClassType.getFromValue(CommonValues.mySharedPrefDataObj.getClassType()).
                getDisplayString()+ "<br></html>");
        emailIntent.setType("message/rfc822");
        context.startActivity(Intent.createChooser(emailIntent, "Choose only an Email client :"));

    }
    /**
     * Returns an ACTION_SEND intent pinned to a fixed package and compose activity, with type
     * text/html. Null arguments are left out, and text is parsed as HTML into styled text. The
     * catch branch adds the same extras without the explicit component. The caller must start the
     * intent.
     */
    public static Intent getSendEmailIntent(Context context, String mailto, String subject, String text){
        Intent email = new Intent(Intent.ACTION_SEND);
        try{

            email.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            email.setType("text/html");

            if(mailto != null)email.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
            if(subject != null) email.putExtra(Intent.EXTRA_SUBJECT, subject);
            if(text != null) email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
        }catch(Exception e){
            email.setType("text/html");
            if(mailto != null)email.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
            if(subject != null) email.putExtra(Intent.EXTRA_SUBJECT, subject);
            if(text != null) email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
        }
        return email;
    }
}
