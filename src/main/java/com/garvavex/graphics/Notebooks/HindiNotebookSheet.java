/*
 * Lays out Hindi worksheet content on a notebook page whose rows are bands of nLines horizontal
 * lines ruled by the parent class. drawHindi4LinesInWrtingArea must run first: it rules the page
 * and sets nRows, which bounds the picture-and-word loops. updatePaint must also run before the
 * word and token calls, because the shared paint field is only assigned there. Each row starts
 * gridSpacing*(nLines+lineGapAfterRow) below the previous one, and pictures, words or tokens sit
 * in columns along it with their text baseline at the bottom of a square nLines-2 grid spacings
 * tall. The multi-page variant swaps the canvas g for each new PDF page and redraws the header,
 * date placeholder and ruling before it continues.
 */
package com.garvavex.graphics.Notebooks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;

import java.util.ArrayList;

public class HindiNotebookSheet extends NotebookSheet {

    /**
     * nRows stays -1 until drawHindi4LinesInWrtingArea runs, so the picture-and-word loops draw
     * nothing before then; nLines and lineGapAfterRow together set the row pitch.
     */
    int nRows = -1, nLines = 5,gridSpacing=CommonValues.HINDI_GRID_SPACING;
    float lineGapAfterRow= 1.4f;
    Paint paint;
    /**
     * textHeight is the side of the square each picture fills and the drop from a row's top to the
     * text baseline: nLines-2 grid spacings, so three with the default of five lines.
     */
    int textHeight,textWidth;

    public HindiNotebookSheet(Canvas g, int marginLeft, float marginTop, float marginRight, float marginBottom) {
        super(g, marginLeft, marginTop,marginRight,marginBottom);
        initialize();
    }
    public HindiNotebookSheet(Canvas g, boolean isLandscapeOrientation) {
        super(g, isLandscapeOrientation);
        initialize();
    }

    public  void initialize(){
        textWidth= textHeight =(nLines-2)*gridSpacing;
    }
    public void drawHindi4LinesInWrtingArea() {
        nRows=super.drawNHorizontalLinesinWritingArea(nLines,gridSpacing,lineGapAfterRow);
    }
    /**
     * Row r starts r*gridSpacing*(nLines+lineGapAfterRow) below the writing area, that is 6.4 grid
     * spacings per row, so with a spacing of 10 row 2 begins 128 pixels down; columns step one
     * grid spacing, and every point is shifted 10 pixels right.
     */
    private Point getCellBoundsForMaths(float r, float c) {

        int x = (int) ((c * gridSpacing) + writingAreaX );
        int y = (int)((r * (gridSpacing) * (nLines+lineGapAfterRow)) +writingAreaY);
        Point point= new Point(x+10,y);
        return point;
    }

    public void drawPictureAndWordsInColumnHeader(int nColumns, ArrayList words, boolean showImage, boolean showText, boolean isFillInTheBlank) {

        textHeight = (nLines-2)*gridSpacing;
        // colWidth is the space left after one textHeight square per column, shared equally; a
        // width of 500, textHeight 30 and 5 columns give (500-150)/5 = 70, so columns start 100
        // apart.
        float colWidth = (writingAreaWidth - (textHeight*nColumns))/nColumns;
        int iWord=0;
        Drawable image;
        // Stops at whichever runs out first, ruled rows or words; words beyond the last row are
        // not drawn, and the inner check returns as soon as the list ends mid-row.
        for(int iRow=0;iRow<nRows && iWord<words.size();iRow++) {
            Point startPoint = getCellBoundsForMaths( iRow,0);
            int x= startPoint.x;
            int y=startPoint.y;

            for(int iCol=0 ; iCol < nColumns;iCol++) {
                if(iWord>=words.size()){
                    return;
                }
                WordsConfigurationDataCls wordConfiguration =(WordsConfigurationDataCls) words.get(iWord);
                String hindiWord = wordConfiguration.getWords_Spelling();
                String hindiWordFillInBlank= wordConfiguration.getWordsSpellingFillInTheBlank();
                String imageFileName = wordConfiguration.getImageName();
                if(imageFileName==null || imageFileName.isEmpty()){
                    hindiWord.toString();
                }
                // The picture fills the textHeight square at the cell's top-left; a word with no
                // drawable gets a blue outlined square of the same size instead, so the layout
                // does not shift.
                if(showImage) {
                    image = wordConfiguration.getDrawableImageForWord(CommonValues.mContext);
                    if (image != null) {
                        // assign image to the bounds
                        image.setBounds(x, y, x + textHeight, y + textHeight);
                        image.draw(g);
                    } else {
                        Paint paint1 = new Paint();

                        paint1.setStyle(Paint.Style.STROKE);
                        paint1.setStrokeWidth(1);
                        paint1.setColor(Color.BLUE);
                        g.drawRect(x,y,x+textHeight, y+textHeight,paint1);
                    }
                    if(showText){
                        // When both are shown, the text starts 50 px right of the image's left
                        // edge. The next column starts from the row start, not from this shift.
                        x=x+50;
                    }
                }
                // The baseline sits at the bottom of the square, so the glyphs occupy the same
                // band as the picture.
                if(showText) {
                    if(isFillInTheBlank) {
                        // Each "*" in the blank spelling becomes an underscore and a space,
                        // leaving a gap to write in.
                        String text = hindiWordFillInBlank.replace("*", "_ ");
                        g.drawText(text, x, y + textHeight , paint);
                    }
                    else {
                        g.drawText(hindiWord, x, y + textHeight , paint);
                    }
                }
                iWord += 1;
                // Column x is recomputed from the row start rather than advanced, so the text
                // shift above never builds up; column 2 with textHeight 30 and colWidth 70 starts
                // at startPoint.x + 200.
                x = (int) (startPoint.x + (iCol + 1) * (textHeight + colWidth));
            }
        }
    }

    /**
     * Same layout as drawPictureAndWordsInColumnHeader, but it continues on new A4 pages when rows
     * run out. It returns the page that is still open, which the caller must finish in the
     * PdfDocument.
     */
    public PdfDocument.Page drawPictureAndWordsInColumnHeaderInMultiplePages(PdfDocument.Page page, PdfDocument document, int nColumns, ArrayList words,  boolean showImage, boolean showText, boolean isFillInTheBlank) {

        int pageNumber = 1;
        textHeight = (nLines-2)*gridSpacing;
        float colWidth = (writingAreaWidth - (textHeight*nColumns))/nColumns;
        int iWord=0;
        Drawable image;
        int iRow=0;
        // yAdjust lifts the text baseline by a fifth of a grid spacing; it is added back after
        // drawing so the next cell's picture keeps the row's y.
        int yAdjust = (int)(gridSpacing*.2);
        while (iWord<words.size() && iRow < nRows) {
            Point startPoint = getCellBoundsForMaths( iRow, 0);
            // iRow is advanced before the row is drawn, so the check after the column loop sees
            // whether this was the last ruled row.
            iRow++;
            int x= startPoint.x;
            int y=startPoint.y;

            for(int iCol=0 ; iCol < nColumns;iCol++) {
                if(iWord>=words.size()){
                    return page;
                }
                WordsConfigurationDataCls wordConfiguration =(WordsConfigurationDataCls) words.get(iWord);
                String hindiWord = wordConfiguration.getWords_Spelling();
                String hindiWordFillInBlank= wordConfiguration.getWordsSpellingFillInTheBlank();
                String imageFileName = wordConfiguration.getImageName();
                if(imageFileName==null || imageFileName.isEmpty()){
                    hindiWord.toString();
                }
                if(showImage) {
                    // When both are shown, text starts (nLines-1)*gridSpacing + 20 right of the
                    // picture's left edge, four grid spacings plus 20 with the defaults, which
                    // clears the textHeight-wide picture.
                    int imgWidth= (nLines-1)*gridSpacing;
                    image = wordConfiguration.getDrawableImageForWord(CommonValues.mContext);
                    if (image != null) {
                        // assign image to the bounds
                        image.setBounds(x, y, x + textHeight, y + textHeight);
                        image.draw(g);
                    } else {
                        Paint paint1 = new Paint();

                        paint1.setStyle(Paint.Style.STROKE);
                        paint1.setStrokeWidth(1);
                        paint1.setColor(Color.BLUE);
                        g.drawRect(x,y,x+textHeight, y+textHeight,paint1);
                    }
                    imgWidth = imgWidth+20;
                    if(showText){
                        x=x+imgWidth;
                    }
                }
                if(showText) {
                    y = y-yAdjust;
                    if(isFillInTheBlank) {
                        String text = hindiWordFillInBlank.replace("*", "_ ");
                        g.drawText(text, x, y + textHeight , paint);
                    }
                    else {
                        g.drawText(hindiWord, x, y + textHeight , paint);
                    }
                    y=y+yAdjust;
                }

                iWord += 1;
                x = (int) (startPoint.x + (iCol + 1) * (textHeight + colWidth));
            }
            // A page is opened only when the last row is full and words remain, so no empty
            // trailing page is created.
            if (iRow >= nRows && (iWord < words.size())) {
                document.finishPage(page);

                iRow=0;
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(WorksheetPDF.A4PageWidth, WorksheetPDF.A4PageHeight, pageNumber).create();
                pageNumber++;
                page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                // Reassigning g sends the header, date placeholder and ruling calls below, and any
                // later call on this sheet, to the new page; the ruling call also recomputes
                // nRows.
                g =canvas;
                this.drawHeader();
                this.drawDatePlaceHolder();
                this.drawHindi4LinesInWrtingArea();
            }
        }
        return page;
    }

    /**
     * Outlines the glyphs of character with a dashed blue stroke in the Hindi font at size 45,
     * giving a dotted shape to trace, with (x, y) as the baseline origin. getTextPath turns the
     * glyphs into a path so the 1-on, 1-off dash applies to their outline instead of filling them;
     * it uses its own Paint, not the one from updatePaint.
     */
    public void drawSpecialCharacter(String character, float x, float y) {
        Paint paint = new Paint();

        Typeface face= CommonDrawingFunctions.getHindiFont();
        paint.setTypeface(face);

        int fontHeight = 45;
        paint.setTextSize(fontHeight);

        paint.setColor(Color.BLUE);

        final float[] intervals = new float[] {1.0f, 1.0f};

        final float phase = 0;
        Float stroke_width = 0.4f;
        DashPathEffect pathEffect = new DashPathEffect(intervals, phase);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke_width);

        // to make the path, get the text and the font's data.
        Path path = new Path();
        paint.setPathEffect(pathEffect);
        paint.getTextPath(character, 0, character.length(), x, y, path);
        g.drawPath(path, paint);
    }

    /**
     * Splits the whole writing-area width into equal cells, one per list item, and draws each
     * item's toString at the row's text baseline; 4 items across 400 pixels start 100 apart.
     */
    public void drawMultipleTextInRow(int row, ArrayList list, boolean isFillInTheBlank) {
        textHeight = (nLines-2)*gridSpacing;


        int nTokens = list.size();
        float cellWidth = (writingAreaWidth) /(nTokens);

        Point startPoint = getCellBoundsForMaths(row,0);
        float x= startPoint.x;
        float y=startPoint.y;
        textWidth = textHeight;
        final float[] intervals = new float[] {1.0f, 1.0f};
        final float phase = 0;
        PathEffect pathEffect = new DashPathEffect(intervals, phase);


        for(int iCol=0 ; iCol < nTokens ;iCol++) {
            String blankPlaceHolder= list.get(iCol).toString();
            g.drawText(list.get(iCol).toString(), x, y + textHeight , paint);
            x = x + cellWidth;

        }
    }

    /**
     * Flows tokens across rows of No_Of_Alphabets_In_Row+1 equal columns, wrapping when a row is
     * full; the row count here is not limited by nRows.
     */
    public void drawMultipleText(ArrayList list) {
        textHeight = (nLines-2)*gridSpacing;
        textWidth = textHeight;
        int nColumns = CommonValues.No_Of_Alphabets_In_Row+1;
        float colWidth = (writingAreaWidth) /(nColumns);
        int iRow = 0;
        int iToken=0;
        while (iToken < list.size()) {
            Point startPoint = getCellBoundsForMaths(iRow, 0);
            float x = startPoint.x;
            float y = startPoint.y;
            for (int iCol = 0; iCol < nColumns&&iToken<list.size(); iCol++) {

                String token = list.get(iToken++).toString();
                // A "*" token draws a blank line textWidth long, one grid spacing below the row
                // top, in place of text.
                if (token.equalsIgnoreCase("*")) {
                    this.drawPlaceHolderAtXY((int) x, (int) y +gridSpacing*1, textWidth);
                } else {
                    g.drawText(token, x, y + textHeight , paint);
                }
                x =  x + colWidth;
            }
            iRow++;
        }
    }

    /**
     * Draws a horizontal line from (x, y), placeHolderWidth long, with stroke 2 in the date
     * placeholder colour.
     */
    private void drawPlaceHolderAtXY(int x, int y,int placeHolderWidth) {
        Paint paint = new Paint();
        paint.setColor(CommonValues.datePlaceHolder);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);

        g.drawLine(x, y, x+placeHolderWidth, y, paint);
    }

    /**
     * iNumber is treated as a grid column, so the line, two grid spacings long, starts iNumber
     * spacings plus 10 right of the writing area and one spacing below the row top.
     */
    public void drawPlaceHolderInRow(int row, int iNumber) {

        Point point = getCellBoundsForMaths(row,iNumber);
        int x= point.x;
        int y=point.y;


        drawPlaceHolderAtXY(x,y+gridSpacing,2*gridSpacing);
    }

    /**
     * Replaces the shared paint used for every word and token above: red normal Hindi at 45, or a
     * black tracing font at 43 for fill-in-the-blank.
     */
    public Paint updatePaint(boolean IsFillInBlank) {
        paint = new Paint();
        paint.setStrokeWidth(0.5f);
        paint.setTypeface(CommonDrawingFunctions.getHindiFont());
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(45);
        if(IsFillInBlank){
            paint.setColor(Color.BLACK);
            paint.setTextSize(43);
            paint.setTypeface(CommonDrawingFunctions.getHindiTracingFont());
        }
        return paint;
    }
}
