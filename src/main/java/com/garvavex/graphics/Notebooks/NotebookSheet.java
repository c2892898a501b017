/*
 * Draws the fixed frame of a printable worksheet page onto an Android Canvas: margin rules,
 * punch-hole marks, a date blank, a heading, an optional footer note and ruled lines. Both
 * constructors set the page size or margins, then call initializePage, which derives the
 * writing-area rectangle and draws the header straight away, so the header is painted during
 * construction. The heading and line-drawing methods read those writing-area fields and pass them
 * to CommonDrawingFunctions helpers.
 */
package com.garvavex.graphics.Notebooks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Enum.MyEnums;

public class NotebookSheet {

    /**
     * Defaults used by the orientation constructor; the margin constructor replaces all four.
     */
    float marginLeft = 60, marginRight = 0, marginTop = 60, marginBottom = 30;
    /**
     * Writing-area fields stay -1 until initializePage runs. With the default portrait page, the
     * width is 594-60-0 = 534 and the height is 846-60-30 = 756.
     */
    float writingAreaX = -1, writingAreaY = -1, writingAreaWidth = -1, writingAreaHeight = -1, pageWidth = 594, pageHeight = 846;

    /**
     * No shown code sets this to false, so drawHeader also draws the bottom and right rules.
     */
    boolean isWorksheetFormate=true;

    Canvas g;

    /**
     * Keeps the default 594 by 846 portrait page and sets only the margins.
     */
    public NotebookSheet(Canvas canvas, float marginLeft,float marginTop, float marginRight, float marginBottom) {
        this.g = canvas;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        initializePage();
    }



    public NotebookSheet(Canvas canvas, boolean isLandscapeOrientation) {
           this.g = canvas;
           // Landscape swaps the page dimensions but keeps the default margins.
           if (isLandscapeOrientation) {
               pageHeight = 594;
               pageWidth = 846;
           }
           initializePage();
       }

    public void drawFooterNote()
    {
        // The footer is drawn only when the app type is 1; otherwise the call does nothing.
        if(CommonValues.appType==1) {
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTextSize(10);
            String text = "Worksheet  are generated using 'Smart Worksheet Designer Android App'";//drawing app name at bottom of page
            // Text starts 100 units right of the writing area's left edge, and its baseline sits
            // halfway into the bottom margin, for example 846-15 = 831.
            int lenght=(int)(writingAreaX+100);
            g.drawText(text,lenght, (float) (pageHeight - marginBottom *.5), paint);
        }
    }

    private void initializePage() {
        writingAreaX = marginLeft;//starting from margin left
        writingAreaY = marginTop;
        writingAreaWidth = pageWidth - marginLeft - marginRight;
        writingAreaHeight = pageHeight - marginTop - marginBottom;
        // Runs after the writing-area fields are set, so the header methods see final margins and
        // page size.
        drawHeader();//drawing header for every page
    }


    public void drawDatePlaceHolder() {
        Paint paint = new Paint();
        String text = "Date: ___/___/________";
        // Leaves 140 units for the date text left of the right margin, for example x = 454 on a
        // portrait page; the baseline is half the top margin, 30.
        float lenght=pageWidth - 140 - marginRight;
        g.drawText(text,lenght, (float) (marginTop * .5), paint);
        drawFooterNote();
    }

    /**
     * Centres the topic title, then the red sheet-type label lower in the top band; the width is
     * cut by 140 so the text clears the date placeholder.
     */
    public void drawHeading(int topicId, int subtopicId,int sheetType,int subjectCode)
    {
        Paint paint = new Paint();
        paint.setTextSize(16);
        paint.setColor(Color.BLUE);
        String textTitle="";
        // Hindi headings use the Hindi font and an ampersand separator, and other subjects use a
        // dash.
        if(subjectCode== MyEnums.Subject.Hindi.getCode()) {
            paint.setTypeface(CommonDrawingFunctions.getHindiFont());
            textTitle=" & ";
        }
        else {
            paint.setTypeface(CommonDrawingFunctions.getEnglishNormalont());
            textTitle=" - ";
        }
        textTitle= MyEnums.TopicType.getFromValue(topicId).getDisplayString()+textTitle+ MyEnums.SubTopicType.getFromValue(subtopicId).getDisplayString();
        int cx=(int)writingAreaX;
        CommonDrawingFunctions
                .drawTextFromInCellCenter(g,textTitle,cx,5,(int)writingAreaWidth-140, (int)(marginTop*.6),paint);
        paint.setColor(Color.RED);
        textTitle= MyEnums.SheetType.getFromValue(sheetType).getDisplayString();
        CommonDrawingFunctions
                .drawTextFromInCellCenter(g,textTitle,(int)writingAreaX, (int)(marginTop*.4),(int)writingAreaWidth-140, (int)(marginTop*.8),paint);

        drawFooterNote();
    }


    /**
     * The margin rectangle matches the writing area exactly, and the page outline is then drawn
     * over the full page bounds.
     */
    public void showPageMarginInColor() {//show margin in color
        Paint paint = new Paint();
        paint.setColor(CommonValues.pageMarginBorderColor);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        //draw rect representing margin
        g.drawRect(marginLeft, marginTop, writingAreaWidth + marginLeft, writingAreaHeight + marginTop, paint);


        paint.setColor(CommonValues.pageBorderColor);//draw page border
        paint.setStrokeWidth(1);

        g.drawRect(0, 0, pageWidth, pageHeight, paint);
    }

    public void drawHeader() {        //draw header for the page
        drawDatePlaceHolder();
        drawPuncnhMarking();
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(CommonValues.headerColor);
        drawTopHeader(paint);
        drawLeftSideHeader(paint);
        if(isWorksheetFormate) {
            drawBottomHeader(paint);
            drawRightSideHeader(paint);
        }
    }

    public void drawPuncnhMarking() {
        // The two punch circles sit 226 units apart, centred on the page height: at y 310 and 536
        // on an 846-unit page, and at x 30 with a 60-unit left margin.
        float  py = (float)((pageHeight-226)*0.5);
        float   px = (float)(marginLeft*0.5);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(.3f);
        g.drawCircle(px,py,5,paint);
        g.drawCircle(px,py+226,5,paint);

        // Short centre mark from the page edge to 10 units before the left margin rule.
        g.drawLine(0, (float)(pageHeight*0.5), marginLeft-10, (float)(pageHeight*0.5), paint);


    }

    public void drawTopHeader(Paint paint) {
        g.drawLine(0, marginTop, pageWidth, marginTop, paint);
    }

    public void drawLeftSideHeader(Paint paint) {
        g.drawLine(marginLeft, 0, marginLeft, pageHeight, paint);
    }

    public void drawBottomHeader(Paint paint) {
        g.drawLine(0, pageHeight - marginBottom, pageWidth, pageHeight - marginBottom, paint);
    }

    public void drawRightSideHeader(Paint paint) {
        // Inset by 5 units so the rule stays on the page when marginRight is 0.
        g.drawLine(pageWidth - marginRight-5, 0, pageWidth - marginRight-5, pageHeight, paint);
    }

    /**
     * Passes the whole writing area to the helper and returns the helper's int result unchanged;
     * unlike the maths variant, the row gap is a float.
     */
    public int drawNHorizontalLinesinWritingArea(int lineCount, int lineSpacing,float lineGapAfterRow) {
        float endY=writingAreaY + writingAreaHeight;
         return CommonDrawingFunctions.drawHorizontalLinesInWrtingAreaforHindiEnglish(g,
                writingAreaX, writingAreaY, writingAreaX + writingAreaWidth,
                endY , lineSpacing, lineCount,lineGapAfterRow);

    }

    public int drawNHorizontalLinesinWritingAreaForMaths(int lineCount, int lineSpacing,int lineGapAfterRow) {
        float endY = writingAreaY + writingAreaHeight;
        return CommonDrawingFunctions.drawHorizontalLinesInWrtingArea(g,
                writingAreaX, writingAreaY, writingAreaX + writingAreaWidth,
                endY, lineSpacing, lineCount, lineGapAfterRow);

    }

    public int drawNVerticalLinesinWritingArea(int lineCount, int lineSpacing,int lineGapAfterRow) {
        float endY=writingAreaY + writingAreaHeight;
        return CommonDrawingFunctions.drawVerticalLinesInWrtingArea(g,
                writingAreaX, writingAreaY, writingAreaX + writingAreaWidth,
                endY , lineSpacing, lineCount,lineGapAfterRow);

    }



}
