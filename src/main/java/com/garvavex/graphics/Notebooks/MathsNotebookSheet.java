/*
 * Draws arithmetic worksheet content on a square grid: T/O column headers, empty answer boxes,
 * numbers split into tens and units, and labels placed cell by cell. drawMaths4LinesInWritingArea
 * fills nRows and nCols from the parent's grid drawing. These bounds stop every placement loop, so
 * it must run before them, since both are -1 until then. All positions go through
 * getCellBoundsForMaths, which turns a row and column into the top-left pixel of a gridSpacing
 * square. Number and row-label text uses the shared paint field, which updatePaint or
 * updatePaintForNumberComparison replaces.
 */
package com.garvavex.graphics.Notebooks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Common.CommonValues;

import java.util.ArrayList;

public class MathsNotebookSheet extends NotebookSheet {

    /**
     * nRows and nCols stay -1 until drawMaths4LinesInWritingArea records the grid size; nTOs
     * counts the pairs placed by the last drawTOPatternInWritingArea.
     */
    int nRows = -1,nCols=-1;
    int gridSpacing= CommonValues.MATH_GRID_SPACING;
    Paint paint;
    int nTOs=0;

    public MathsNotebookSheet(Canvas g, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        super(g, marginLeft, marginTop,marginRight,marginBottom);
        // A default Paint here keeps the shared field non-null before either update method is
        // called.
        paint = new Paint();
    }
    public MathsNotebookSheet(Canvas g, boolean isLandscapeOrientation) {
        super(g, isLandscapeOrientation);
        paint = new Paint();
    }
    public void drawMaths4LinesInWritingArea() {
        nRows = drawNHorizontalLinesinWritingAreaForMaths(1, gridSpacing, 0);
        nCols = drawNVerticalLinesinWritingArea(1, gridSpacing, 0);
    }
    /**
     * Fits nCols columns across the writing area, so a width of 600 and 20 columns give 30; call
     * it before drawMaths4LinesInWritingArea so the ruled grid and cell positions share the new
     * spacing.
     */
    public void adjustGridSpacingBasedOnColCount(int nCols) {
        gridSpacing =  (int)(writingAreaWidth/nCols);
    }
   public void drawTOPatternInWritingArea(int startRow, int gapBetweenTOs) {

       Paint paint = new Paint();
       paint.setColor(CommonValues.headerColor);
       paint.setTextSize(24);
       paint.setStyle(Paint.Style.FILL);
       nTOs=0;
       // Each pair takes two columns, then gapBetweenTOs empty ones, so a gap of 1 puts pairs at
       // columns 0, 3 and 6; the nCols-1 bound keeps the O column inside the grid.
       for(int col=0; col < nCols-1;col=col+2+gapBetweenTOs){
           drawSingleTO(startRow,col);
           nTOs++;
       }
   }

    /**
     * Puts T in column col and O in col+1 of the given row, at size 24 in the header colour, each
     * given a one-cell box.
     */
    public void drawSingleTO(int row, int col) {
        Paint paint = new Paint();
        paint.setColor(CommonValues.headerColor);
        paint.setTextSize(24);
        paint.setStyle(Paint.Style.FILL);
        Point cellbounds = this.getCellBoundsForMaths(row,col);
        CommonDrawingFunctions.drawTextFromInCellCenter(g,"T",cellbounds.x,cellbounds.y,gridSpacing,gridSpacing,paint);

        cellbounds = this.getCellBoundsForMaths(row,col+1);
        CommonDrawingFunctions.drawTextFromInCellCenter(g,"O",cellbounds.x,cellbounds.y,gridSpacing,gridSpacing,paint);
    }


    /**
     * Rows and columns share gridSpacing, so cells are square and this returns a cell's top-left
     * pixel.
     */
    private Point getCellBoundsForMaths(int r, int c) {

        float x = (c * gridSpacing) + writingAreaX ;
        float y = (r * gridSpacing) +writingAreaY;
        Point point= new Point((int)x,(int)y);
        return point;
    }

    public void drawPlaceHolderInCol(int startCol,int gapBetweenCols, int cellsPerBlock, int cellInRow) {

        Paint paint = new Paint();
        paint.setColor(CommonValues.datePlaceHolder);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);

        //draw seperator
        if(cellsPerBlock==2){
            this.drawSingleTO(0,startCol);
        }
        int x= startCol;

        // Visits rows from 1 in steps of gapBetweenCols+1, so a gap of 1 gives rows 1, 3, 5; x
        // stays at startCol, so one box per visited row is drawn while cellInRow is positive.
        for(int iRow=1;iRow<nRows;iRow=iRow+gapBetweenCols+1){
            if(x<startCol+cellInRow && iRow<nRows  ){
               this.drawSinglePlaceHolder(x, iRow, cellsPerBlock);
            }
        }
    }

    public void drawPlaceHolderInColFromStartRow(int startRow,int startCol, int gapBetweenCols, int cellsPerBlock, int cellInRow) {

        Paint paint = new Paint();
        paint.setColor(CommonValues.datePlaceHolder);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);

        for(int iRow=startRow;iRow<nRows;iRow=iRow+gapBetweenCols+1){
            // Within each visited row, boxes start at startCol and step cellsPerBlock+1 columns,
            // leaving one empty column between blocks; startCol 0, two-cell blocks and cellInRow 9
            // give boxes at 0, 3 and 6.
            for(int col=startCol;col<startCol+cellInRow && iRow<nRows;col += cellsPerBlock+1){
                this.drawSinglePlaceHolder(col, iRow, cellsPerBlock);
            }
        }
    }


    /**
     * Writes the same text at startCol in every visited row, across a block cellsPerBlock cells
     * wide.
     */
    public void drawTextInColFromStartRow(int startRow,int startCol, int gapBetweenCols, int cellsPerBlock, int cellInRow, String text) {

        Paint paint = new Paint();
        paint.setColor(CommonValues.textColor);
        paint.setStyle(Paint.Style.STROKE);

        for(int iRow=startRow;iRow<nRows;iRow=iRow+gapBetweenCols+1){
            if(startCol<startCol+cellInRow){
                drawTextInCells(startCol, iRow, cellsPerBlock, text);
            }
        }
    }

    /**
     * Boxes run along the row from column 0 in steps of cellsPerBlock+gapBetweenCols, stopping at
     * nCols or after cellCount boxes; two-cell blocks with a gap of 1 start at 0, 3, 6.
     */
    public void drawPlaceHolderInRow(int iRow, int cellsPerBlock, int gapBetweenCols, int cellCount) {

        Paint paint = new Paint();
        paint.setColor(CommonValues.datePlaceHolder);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);

        int x= 0;
        int i=0;
        while(x<nCols && i<cellCount){
            drawSinglePlaceHolder(x, iRow, cellsPerBlock);
            x=x+cellsPerBlock+gapBetweenCols;
            i++;
        }
    }

    /**
     * The box is cellsPerBlock cells wide and one cell tall, stroked at width 3.
     */
    public void drawSinglePlaceHolder(int c, int iRow, int cellsPerBlock) {

        Paint paint = new Paint();
        paint.setColor(CommonValues.datePlaceHolder);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        Point point = getCellBoundsForMaths(iRow,c);
        int x = point.x;
        int y= point.y;

        g.drawRect(x,y,x+(cellsPerBlock*gridSpacing), y+gridSpacing,paint);
    }

    /**
     * Uses its own stroke paint in textColor rather than the shared field, and hands
     * drawTextFromInCellCenter a block cellsPerBlock cells wide and one cell tall.
     */
    public void drawTextInCells(int c, int iRow, int cellsPerBlock,String text) {

        Paint paint = new Paint();
        paint.setColor(CommonValues.textColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        Point point = getCellBoundsForMaths(iRow,c);
        int x = point.x;
        int y= point.y;
        CommonDrawingFunctions.drawTextFromInCellCenter(g, text, x, y, (cellsPerBlock*gridSpacing), gridSpacing,paint);
    }

    /**
     * Writes numbers down a tens/units column pair under a T/O header in row 0. After nOfDigits
     * numbers the next block starts three columns right, back at row 1, so nOfDigits 3 with a gap
     * of 1 fills rows 1, 3, 5 of columns 0-1, then of 3-4. The loop ends when columns or rows run
     * out, so a block taller than the grid ends all output.
     */
    public void drawNumberListInTensColumn(int column, ArrayList<Integer> unit, int placeHolderGapInBetween, int nOfDigits) {

        int iUnit=0;
        int ic =0;
        int iRow=1;
        drawSingleTO(0,column);
        while(iUnit<unit.size() && column<nCols-1 && iRow<nRows){
            int num = unit.get(iUnit);
            iUnit++;
            drawSingleNumberAtRowAndColumn(num,column,iRow);
            ic++;
            if(ic>=nOfDigits){
                // continue in the next column block, from the first row
                column = column+3;
                iRow=1;
                ic=0;
            }
            else{
                iRow=iRow+placeHolderGapInBetween+1;
            }
        }
    }

    /**
     * Same block flow with strings, each written into a single cell, starting at topRow and
     * returning there for each new block.
     */
    public void drawTextListInTensColumnFromStartRow(int topRow,int column, ArrayList<String> unit, int placeHolderGapInBetween, int nOfDigits) {

        int iUnit=0;
        int ic =0;
        int iRow=topRow;
        while(iUnit<unit.size() && column<nCols-1 && iRow<nRows){
            String num = unit.get(iUnit);
            iUnit++;
            drawTextInCells(column,iRow,1,num);
            ic++;
            if(ic>=nOfDigits){
                // continue in the next column block, from the start row
                column = column+3;
                iRow=topRow;
                ic=0;
            }
            else{
                iRow=iRow+placeHolderGapInBetween+1;
            }
        }
    }

    /**
     * Same as drawNumberListInTensColumn, but starting at topRow and drawing no T/O header.
     */
    public void drawNumberListInTensColumnFromStartRow(int topRow,int column, ArrayList<Integer> unit, int placeHolderGapInBetween, int nOfDigits) {

        int iUnit=0;
        int ic =0;
        int iRow=topRow;
        while(iUnit<unit.size() && column<nCols-1 && iRow<nRows){
            int num = unit.get(iUnit);
            iUnit++;
            drawSingleNumberAtRowAndColumn(num,column,iRow);
            ic++;
            if(ic>=nOfDigits){
                // continue in the next column block, from the start row
                column = column+3;
                iRow=topRow;
                ic=0;
            }
            else{
                iRow=iRow+placeHolderGapInBetween+1;
            }
        }
    }

    /**
     * Writes each number followed by text into one cell, skipping nBlanks columns between, so
     * nBlanks 2 uses columns 0, 3, 6; it stops before column nCols-1 or at the end of the list.
     */
    public void drawTextListInRow(int iRow, ArrayList<Integer> nums,int nBlanks, String text) {
        int iCol=0;
        int i=0;

        while(iCol<nCols -1 && i<nums.size()){
            int num = nums.get(i);
            Point point = getCellBoundsForMaths(iRow,iCol);
            CommonDrawingFunctions.drawTextFromInCellCenter(g,num+text,point.x,point.y,gridSpacing,gridSpacing,paint);

            iCol=iCol+nBlanks+1;
            i++;
        }

    }

    /**
     * String overload with the same column stepping.
     */
    public void drawTextListInRow(int iRow, ArrayList<String> days, int nBlanks) {
        int iCol=0;
        int i=0;

        while(iCol<nCols -1 && i<days.size()){
            String num = days.get(i);
            Point point = getCellBoundsForMaths(iRow,iCol);
            CommonDrawingFunctions.drawTextFromInCellCenter(g,num,point.x,point.y,gridSpacing,gridSpacing,paint);

            iCol=iCol+nBlanks+1;
            i++;
        }
    }

    /**
     * A negative number draws an empty two-cell box to fill in. From 10 to 100 the number is
     * split, so 47 puts 4 in column and 7 in column+1, and 100 gives 10 and 0. Anything else, 0 to
     * 9 or above 100, is written whole in column+1, the units cell.
     */
    private void drawSingleNumberAtRowAndColumn(int num, int column, int iRow) {

        if(num<0){
            drawSinglePlaceHolder(column,iRow,2);
        }else if(num >9 && num <=100){
            int tensDigit = (int)(Math.floor(num/10.0));
            Point point = getCellBoundsForMaths(iRow,column);
            CommonDrawingFunctions.drawTextFromInCellCenter(g,""+tensDigit,point.x,point.y,gridSpacing,gridSpacing,paint);
            int unitDigit = num%10;
            point = getCellBoundsForMaths(iRow,column+1);
            CommonDrawingFunctions.drawTextFromInCellCenter(g,""+unitDigit,point.x,point.y,gridSpacing,gridSpacing,paint);
        }else{
            Point point = getCellBoundsForMaths(iRow,column+1);
            CommonDrawingFunctions.drawTextFromInCellCenter(g,""+num,point.x,point.y,gridSpacing,gridSpacing,paint);
        }

    }


    /**
     * Replaces the shared paint used for number and row-label text: red normal English font at 32,
     * or black tracing font at the same size for fill-in-the-blank.
     */
    public void  updatePaint(boolean IsFillInBlank){
        paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setTypeface(CommonDrawingFunctions.getEnglishNormalont());
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(32);
        if(IsFillInBlank){
            paint.setColor(Color.BLACK);
            paint.setTypeface(CommonDrawingFunctions.getEnglishTracingFont());
        }
    }

    /**
     * A smaller red paint at size 24, with no tracing variant.
     */
    public void updatePaintForNumberComparison(){
        paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setTypeface(CommonDrawingFunctions.getEnglishNormalont());
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(24);

    }

}
