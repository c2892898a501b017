/*
 * Draws English handwriting-practice content onto the canvas held by NotebookSheet: ruled
 * four-line rows, words in columns with optional pictures or fill-in-the-blank forms, and grids of
 * text with underline placeholders. drawHindi4LinesInWrtingArea rules the writing area and sets
 * nRows, which the column-drawing methods need before they place anything. updatePaint or
 * updatePaintForWords configures the shared paint field used for all text. Every content position
 * comes from getCellBoundsForMaths, so content lines up with the ruled rows.
 */
package com.garvavex.graphics.Notebooks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Enum.MyEnums;

import java.util.ArrayList;

public class EnglishNotebookSheet extends NotebookSheet {
    /**
     * Stays -1 until drawHindi4LinesInWrtingArea stores the number of ruled rows; before that,
     * drawPictureAndWordsInColumnHeader draws nothing.
     */
    int nRows = -1;
    int nLines = 4; //Number of Lines to be written in one row
    int gridSpacing = CommonValues.ENGLISH_GRID_SPACING;
    /**
     * Multiplier in grid spacings added after each group of nLines lines; getCellBoundsForMaths
     * uses it to step from one row to the next.
     */
    float lineGapAfterRow = 1.35f; //Extra Gap needs to be provided after 4 lines gap.
    float textHeight, textWidth;
    private Paint paint;

    public EnglishNotebookSheet(Canvas canvas, float marginLeft, float marginTop, float marginRight, float marginBottom) {
        super(canvas, marginLeft, marginTop, marginRight, marginBottom);
        paint = new Paint();
        initialize();

    }
    public EnglishNotebookSheet(Canvas canvas, boolean isLandscapeOrientation) {
        super(canvas, isLandscapeOrientation);
        paint = new Paint();
        initialize();
    }
    public void initialize()
    {
        // With nLines 4 this is 2 grid spacings, the default glyph box for the text-drawing
        // methods.
        textHeight = (nLines - 2) * gridSpacing;
        textWidth = textHeight;

    }

    public void drawHindi4LinesInWrtingArea()
    {
        // Also fixes nRows, which the column layouts use to stop at, or page-break after, the last
        // row.
        nRows = drawNHorizontalLinesinWritingArea(nLines, gridSpacing,lineGapAfterRow);
    }

    // Top-left point of a cell; rows are separated by nLines lines plus the extra gap, shifted 10 pixels right.
    private Point getCellBoundsForMaths(float rowNo, float colNo) {
        int rectX = 0;
        int rectY = 0;
        rectX = (int)(writingAreaX + colNo * gridSpacing);
        // Each row advances gridSpacing * 5.35. For example, with gridSpacing 10, row 2 starts 107
        // pixels below writingAreaY.
        rectY = (int)(writingAreaY + rowNo * gridSpacing * (nLines + lineGapAfterRow) );
        return new Point(rectX+10, rectY);
    }

    //Draw Words placing in each column cells in each row as well as Image at maths charts
    public void drawPictureAndWordsInColumnHeader(int nCols, ArrayList<WordsConfigurationDataCls> words, boolean drawImge, boolean drawWord, boolean drawBlanks) {
        // Three grid spacings, used as the side of the square picture in each column.
        textHeight = (nLines - 1) * gridSpacing;
        float squareSize = textHeight;
        // The width left over per column after the pictures. For example, width 500, square 30 and
        // 4 columns give (500-120)/4 = 95, so columns start 125 pixels apart.
        float squareWidth=((writingAreaWidth-(squareSize*nCols))/nCols);
        int wordsCnt = 0;
        int rowCnt = 0;
        // Words beyond the last ruled row are not drawn; the multi-page variant handles overflow
        // instead.
        while (wordsCnt < words.size() && rowCnt < nRows) {//No of words should not exceed total elements.
            Point dashedPoint = getCellBoundsForMaths(rowCnt, 0); //SR-No, Words
            int startx = dashedPoint.x;
            int starty = dashedPoint.y;
            for (int col = 0; col < nCols; col++) { //Go for Total No Of Columns
                if (wordsCnt >= words.size())//Check in between also, because if there is word in one row and 4 columns are there, it will cross its limit
                    return;
                WordsConfigurationDataCls wordCfgData = words.get(wordsCnt);
                String word = wordCfgData.getWords_Spelling();
                String wordsFillInTheBlank = wordCfgData.getWordsSpellingFillInTheBlank();
                String imageFileName = wordCfgData.getImageName();
                if(imageFileName==null || imageFileName.isEmpty()==true) {
                    word.toString();
                }
                if (drawImge) {
                    // A missing image leaves a blue outline of the same square, so the layout
                    // keeps its picture slot.
                    Drawable drawableImage = wordCfgData.getDrawableImageForWord(CommonValues.mContext);
                    if (drawableImage != null) {
                        drawableImage.setBounds(startx, starty, startx + (int) squareSize, starty + (int) squareSize);
                        drawableImage.draw(g);
                    } else {
                        Paint paint = new Paint();
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1.0f);
                        paint.setColor(Color.BLUE);
                        g.drawRect(startx, starty, startx + (int) squareSize, starty + (int) squareSize, paint);
                    }
                    // When a picture was drawn, the text starts 50 pixels right of the cell's
                    // start.
                    if (drawWord == true)
                        startx += 50;
                }
                if (drawWord == true) {
                    if (drawBlanks == true) {
                        String str = CommonDrawingFunctions.getFillInTheBlankString(wordsFillInTheBlank, word);
                        // The text baseline sits two grid spacings below the row top, using the
                        // field paint, not the outline paint above.
                        g.drawText(str, startx, starty + (gridSpacing * 2), paint);
                    } else {
                        g.drawText(word, startx, starty + (gridSpacing * 2), paint);
                    }
                }
                wordsCnt++;
                // Recomputed from the row origin rather than added to, so the 50-pixel text shift
                // never carries into the next column.
                startx = (int)(dashedPoint.x + (col + 1) * (squareSize + squareWidth));//Move to next column skipping the square area in between columns.
            }
            rowCnt++;
        }
    }


    //MultiPLE Pages
    public PdfDocument.Page drawPictureAndWordsInColumnHeaderMultiplePages(PdfDocument.Page pageRef, PdfDocument document, int nCols, ArrayList<WordsConfigurationDataCls> words, boolean drawImge, boolean drawWord, boolean drawBlanks) {
        int pageNo = 1;
        textHeight = (nLines - 1) * gridSpacing;
        float squareSize = textHeight;
        float squareWidth=((writingAreaWidth-(squareSize*nCols))/nCols);
        int wordsCnt = 0;
        int rowCnt = 0;
        PdfDocument.Page page = pageRef;
        while (wordsCnt < words.size()) {//No of words should not exceed total elements.
            Point dashedPoint = getCellBoundsForMaths(rowCnt, 0); //SR-No, Words
            int startx = dashedPoint.x;
            int starty = dashedPoint.y;
            for (int col = 0; col < nCols; col++) { //Go for Total No Of Columns
                // Running out of words in the middle of a row ends here, with the current page
                // still open.
                if (wordsCnt >= words.size())//Check in between also, because if there is word in one row and 4 columns are there, it will cross its limit
                    return page;
                WordsConfigurationDataCls wordCfgData = words.get(wordsCnt);
                String word = wordCfgData.getWords_Spelling();
                String wordsFillInTheBlank = wordCfgData.getWordsSpellingFillInTheBlank();
                String imageFileName = wordCfgData.getImageName();
                if(imageFileName==null || imageFileName.isEmpty()==true) {
                    word.toString();
                }
                if (drawImge) {
                    Drawable drawableImage = wordCfgData.getDrawableImageForWord(CommonValues.mContext);
                    if (drawableImage != null) {
                        drawableImage.setBounds(startx, starty, startx + (int) squareSize, starty + (int) squareSize);
                        drawableImage.draw(g);
                    } else {
                        Paint paint = new Paint();
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1.0f);
                        paint.setColor(Color.BLUE);
                        g.drawRect(startx, starty, startx + (int) squareSize, starty + (int) squareSize, paint);
                    }
                    if (drawWord == true)
                        startx += 50;
                }
                if (drawWord == true) {
                    if (drawBlanks == true) {
                        String str = CommonDrawingFunctions.getFillInTheBlankString(wordsFillInTheBlank, word);
                        g.drawText(str, startx, starty + (gridSpacing * 2), paint);
                    } else {
                        g.drawText(word, startx, starty + (gridSpacing * 2), paint);
                    }
                }
                wordsCnt++;
                startx = (int)(dashedPoint.x + (col + 1) * (squareSize + squareWidth));//Move to next column skipping the square area in between columns.
            }
            rowCnt++;
            if (rowCnt >= nRows) {
                if (wordsCnt < words.size())//Check the Counter Limit
                {
                    rowCnt = 0;
                    // PdfDocument needs the open page finished before another can be started.
                    document.finishPage(page);
                    pageNo++;
                    // pageNo starts at 1, so the first added page is given number 1, the second 2,
                    // and so on.
                    page = document.startPage(new PdfDocument.PageInfo.Builder(WorksheetPDF.A4PageWidth, WorksheetPDF.A4PageHeight, pageNo - 1).create());
                    // Replacing the inherited canvas sends all later drawing, including the header
                    // calls below, to the new page.
                    g = page.getCanvas();

                    this.drawHeader();
                    this.drawDatePlaceHolder();
                    // Re-rules the new page and resets nRows for it.
                    this.drawHindi4LinesInWrtingArea();
                }
            }
        }
        return page;
    }


    public void drawMultipleTextInRow(int row, ArrayList words) {
        textHeight = (nLines - 2) * gridSpacing;
        int nWords = words.size();
        // Splits the writing width evenly, so each of n words gets 1/n of the row.
        float widthOfOneCell = writingAreaWidth / nWords;
        Point dashedPoint = getCellBoundsForMaths(row, 0); //SR-No, Words
        float startx = dashedPoint.x;
        float starty = dashedPoint.y;
        float x = startx;
        textWidth = textHeight;
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i).toString();
            // The size this returns is discarded; text keeps the size set by updatePaint.
            updateTextSizeOnPaintBasedOnCharacterType(word, paint);
            g.drawText(word, x, starty + textHeight, paint);
            x += widthOfOneCell;
        }
    }
    /**
     * Fills rows left to right with CommonValues.No_Of_Alphabets_In_Row cells each, wrapping to
     * the next ruled row. A "*" entry draws an underline placeholder of textWidth instead of text.
     */
    public void drawMultipleText(ArrayList words) {
        textHeight = (nLines - 2) * gridSpacing;
        textWidth = textHeight;
        int nColumns = CommonValues.No_Of_Alphabets_In_Row;
        float widthOfOneCell = writingAreaWidth / nColumns;
        float startX=0,startY=0;
        int col = 0;
        int row = 0;
        // The row advances on each outer pass, while i advances only inside. When the inner loop
        // breaks, the outer condition fails too, so both loops end.
        for (int i = 0; i < words.size(); row++) {
            Point dashedPoint = getCellBoundsForMaths(row, 0); //SR-No, Words
            startX = dashedPoint.x;
            startY = dashedPoint.y;
            for (col = 0; col < nColumns; col++) {
                if(i>=words.size())
                    break; //exit from both the loops
                String word = words.get(i++).toString();
                if (word.equalsIgnoreCase("*") == true) {//Draw Horizontal Line;
                    // The underline is drawn at the text baseline, two grid spacings below the row
                    // top.
                    drawPlaceHolderAtXY((int)startX, (int)(startY+textHeight), (int)textWidth);
                } else {
                    updateTextSizeOnPaintBasedOnCharacterType(word, paint);
                    g.drawText(word, startX, startY + textHeight, paint);
                }
                startX += widthOfOneCell;
            }

        }
    }
    /**
     * Draws a 2-pixel horizontal line in the date placeholder colour, starting at (x, y) and
     * extending width pixels to the right.
     */
    private void drawPlaceHolderAtXY(int x, int y, int width) {
        Paint paint=new Paint();
        paint.setColor(CommonValues.datePlaceHolder);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        g.drawLine(x,y,x+width,y,paint);
    }
    /**
     * Returns a size based on the word's letters and leaves paint unchanged. A word equal to its
     * uppercase form, which includes digits and "*", gets 0.20 grid spacings. Otherwise, any small
     * letter without ascender or descender gives 0.32, else any of g, j, p, q, y gives 0.35, else
     * 0.2. The checks run in order, so "ag" gets 0.32. With gridSpacing 50 the casts give 10, 16,
     * 17 and 10.
     */
    private int updateTextSizeOnPaintBasedOnCharacterType(String word, Paint paint)
    {
        int textSize=0;
        String capWord=word.toUpperCase();
        String smallWord=word.toLowerCase();
        if(capWord.equals(word.toString()))
        {
            if(word.contains("|"))
            { //No Highlight Part in Capital Alphabets
            }
            textSize=(int)(gridSpacing*0.20);//Capital Letter
            System.out.println("Capital Case Letter");
        }
        else
        {
            if(word.contains("a")||word.contains("c")||word.contains("e")||word.contains("i")||word.contains("m")||word.contains("n")||word.contains("o")||word.contains("r")||word.contains("s")||word.contains("u")||word.contains("v")||word.contains("w")||word.contains("x")||word.contains("z"))
            {
                textSize=(int)(gridSpacing*0.32);//Smallcase Letter
                System.out.println("Small Case Letter "+word);
            }
            else if(word.contains("g")||word.contains("j")||word.contains("p")||word.contains("q")||word.contains("y"))
            {
                textSize=(int)(gridSpacing*0.35);
            }
            else
            {
                textSize=(int)(gridSpacing*0.2);
            }
        }


        return textSize;
    }
    public void updatePaint(boolean isTracingText, int topicType)
    {
        // Replaces the field paint, so this must run before the text-drawing methods; the
        // constructors leave a default Paint.
        paint = new Paint();
        paint.setStrokeWidth(1);
        Typeface arialNormal= CommonDrawingFunctions.getEnglishNormalont();
        paint.setTypeface(arialNormal);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(36f);
        if (isTracingText)//If Tracing Text is of True, No Color make as Black, Font Type TracingFont
        {
            paint.setColor(Color.BLACK);
            paint.setTypeface(CommonDrawingFunctions.getEnglishTracingFont());
        }
        int current_paper_contentType=topicType;
        // Capital alphabet and line tracing use 40, small alphabet and words use 28, and any other
        // topic keeps 36.
        if (current_paper_contentType==MyEnums.TopicType.Capital_Alphabet.getCode() || current_paper_contentType==MyEnums.TopicType.Line_Tracing.getCode())
            paint.setTextSize(40f);
        else if (current_paper_contentType==MyEnums.TopicType.Small_Alphabet.getCode())
            paint.setTextSize(28f);
        else if (current_paper_contentType==MyEnums.TopicType.Words.getCode())
            paint.setTextSize(28f);


    }

    public void updatePaintForWords(boolean isTracingText)
    {
        // Unlike updatePaint, this uses a fixed size of 34 whatever the topic; tracing text is
        // drawn in blue.
        paint = new Paint();
        paint.setStrokeWidth(1);
        Typeface arialNormal= CommonDrawingFunctions.getEnglishNormalont();
        paint.setTypeface(arialNormal);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(34f);
        if (isTracingText)//Tracing text is drawn in blue with the tracing font
        {
            paint.setColor(Color.BLUE);
            paint.setTypeface(CommonDrawingFunctions.getEnglishTracingFont());
        }
    }
}
