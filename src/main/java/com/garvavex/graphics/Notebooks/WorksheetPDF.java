/*
 * Turns a topic, subtopic and sheet type into a worksheet PDF for English, Hindi or Maths and
 * returns the written file's absolute path. The three generate...WorkSheet dispatchers route by
 * topic code to a generator. The generator builds the entries to draw: repeated text, tokens split
 * from a string, words loaded through WordsConfigurationDBTblCls, or random numbers from a min-max
 * range. It then opens a file, starts a page, draws lines, heading and content through an
 * EnglishNotebookSheet, HindiNotebookSheet or MathsNotebookSheet, finishes the page and closes the
 * file. The open document, file, stream and current page live in instance fields shared by all
 * generators, so one sheet must be closed before the next is opened. Fill-in-the-blank sheets mark
 * blanks in the entry list, and the Maths drawers place numbers column by column or row by row
 * following small integer patterns.
 */
package com.garvavex.graphics.Notebooks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.pdf.PdfDocument;

import com.garvavex.graphics.Common.CommonValues;
import com.garvavex.graphics.Database.WordsConfigurationDBTblCls;
import com.garvavex.graphics.Enum.MyEnums;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Builds one worksheet PDF per call and returns its absolute path. It returns "" for an unknown
 * topic, an empty text list, or a file that could not be opened or written. Every generator keeps
 * the order openPDFFile, getPDFPage, draw, finishPage, closePDFFile.
 */
public class WorksheetPDF {

    public Context context;
    //Setting PDF document size to A4 pdf size
    public static int A4PageWidth = 594;
    public static int A4PageHeight = 846;

    /**
     * Per-sheet state shared by every generator: openPDFFile replaces pdfDocument, pdfFile and
     * fOut, getPDFPage starts the page kept in currentPage, and closePDFFile writes and closes
     * them. An instance therefore builds one sheet at a time, and calls on the same instance must
     * not overlap.
     */
    PdfDocument pdfDocument;
    File pdfFile;
    PdfDocument.Page currentPage;
    FileOutputStream fOut;

    public WorksheetPDF(Context context) {

        this.context = context;
    }

    /**
     * Routes by topic code. The alphabet-style topics use only the first list entry as the text to
     * draw, Words passes the whole list on, and any other topic returns "" without creating a
     * file.
     */
    public String generateEnglishWorkSheet(int topicCode, int subTopicCode, ArrayList<String> lstDataSetString,int sheetTypeCode){
        String worksheetPdfFilePath = "";

        if(topicCode == MyEnums.TopicType.Line_Tracing.getCode() ||
                topicCode == MyEnums.TopicType.Capital_Alphabet.getCode() ||
                topicCode == MyEnums.TopicType.Cursive_Alphabet.getCode()||
                topicCode == MyEnums.TopicType.Small_Alphabet.getCode()){

            // lstDataSetString must hold at least one entry here, as get(0) throws
            // IndexOutOfBoundsException on an empty list.
            worksheetPdfFilePath = generateEnglishtAlphabetWorksheet(topicCode,subTopicCode,
                    sheetTypeCode,lstDataSetString.get(0));
        }else if(topicCode == MyEnums.TopicType.Words.getCode()) {
            worksheetPdfFilePath = generateEnglishWordsWorksheet(topicCode,subTopicCode,sheetTypeCode, lstDataSetString);
        }else{
            worksheetPdfFilePath = "";
        }
        return worksheetPdfFilePath;
    }

    /**
     * Same routing as the English dispatcher. Vowel and consonant topics take the first entry as
     * letter text, Hindi_Words hands over the whole list, and other topics give "" with no file.
     */
    public String generateHindiWorkSheet(int topicCode, int subTopicCode, ArrayList<String> lstDataSetString,int sheetTypeCode){
        String worksheetPdfFilePath = "";
        if(topicCode == MyEnums.TopicType.Hindi_Vowel_Tracing.getCode() ||
                topicCode == MyEnums.TopicType.Hindi_Consonant_Tracing.getCode() ){
            worksheetPdfFilePath = generateHindiLetterWorksheet(topicCode,subTopicCode,sheetTypeCode,
                    lstDataSetString.get(0));
        }else if(topicCode == MyEnums.TopicType.Hindi_Words.getCode()) {
            worksheetPdfFilePath = generateHindiWordsWorksheet(topicCode,subTopicCode,sheetTypeCode, lstDataSetString);
        }else{
            worksheetPdfFilePath = "";
        }
        return worksheetPdfFilePath;
    }

    /**
     * Every maths topic reads only the first list entry: a range string such as "1-20" or a single
     * number such as "7", which each generator parses with getMinMaxNumber. Unknown topics return
     * "" before any file is opened.
     */
    public String generateMathsWorkSheet(int topicCode, int subTopicCode, ArrayList<String> lstDataSetString,int sheetTypeCode){
        String worksheetPdfFilePath = "";
        if(topicCode == MyEnums.TopicType.Numbers_Tracing.getCode() ||
                topicCode == MyEnums.TopicType.Counting.getCode() ||
                topicCode == MyEnums.TopicType.Reverse_Counting.getCode() ){

            worksheetPdfFilePath = generateMathsCountingWorksheet(topicCode,subTopicCode,sheetTypeCode,lstDataSetString.get(0));
        }else if(topicCode == MyEnums.TopicType.Number_Comparison.getCode()){
            worksheetPdfFilePath = generateMathsNumberComparisonWorksheet(topicCode,subTopicCode,sheetTypeCode,lstDataSetString.get(0));
        }else if(topicCode == MyEnums.TopicType.Ascending_Order.getCode() ||
                topicCode == MyEnums.TopicType.Descending_Order.getCode() ){
            worksheetPdfFilePath = generateMathsNumberOrderingWorksheet(topicCode,subTopicCode,sheetTypeCode,lstDataSetString.get(0));
        }else if(topicCode == MyEnums.TopicType.Addition.getCode() ||
                topicCode == MyEnums.TopicType.Subtraction.getCode()||
                topicCode == MyEnums.TopicType.Mixed_Addition_And_Subtraction.getCode()){
            worksheetPdfFilePath = generateMathsNumberOperationWorksheet(topicCode,subTopicCode,sheetTypeCode,lstDataSetString.get(0));
        }else{
            worksheetPdfFilePath = "";
        }
        return worksheetPdfFilePath;
    }

    //TO Generate Hindi PDF Work sheet - Start
    public String generateHindiLetterWorksheet(int topicCode, int subTopicCode,int sheetYpeCode,String frontSideHindiText){
        // Builds the letter list for the subtopic, then draws it on a single page in the layout
        // chosen by the sheet type. An unknown subtopic, or Missing_Letter with a topic outside
        // the two Hindi ones, leaves the list empty and returns "" without creating a file.
        String worksheetPdfFilePath = "";
        ArrayList lstHindiText = new ArrayList();
        if (subTopicCode == MyEnums.SubTopicType.Single_Letter.getCode()) {
            // Single_Letter repeats the same text once per slot of a row, giving
            // No_Of_Alphabets_In_Row copies.
            for (int r = 0; r< CommonValues.No_Of_Alphabets_In_Row; r++) {
                lstHindiText.add(frontSideHindiText);
            }
        }else if (subTopicCode == MyEnums.SubTopicType.Multiple_Letter.getCode()) {
            // Tokens are split on "&". StringTokenizer drops empty tokens, so "a&&b" gives two
            // entries, not three.
            lstHindiText = getStringArrayFromMultipleTextString(frontSideHindiText,"&");
        }else if (subTopicCode == MyEnums.SubTopicType.Missing_Letter.getCode()){
            //In-case of Missing Letter put all the Hindi letters of the topic.
            if(topicCode == MyEnums.TopicType.Hindi_Vowel_Tracing.getCode()){
                // The vowel tokens are split on "&" because one of them contains "%", which would
                // cut that token in two if "%" were the separator. Each token is drawn exactly as
                // stored.
                frontSideHindiText = "v&vk&b&bZ&m&\u00c5&,&,s&vks&vkS&va&v%";
                lstHindiText = getStringArrayFromMultipleTextString(frontSideHindiText,"&");
            }else if(topicCode == MyEnums.TopicType.Hindi_Consonant_Tracing.getCode()){
                // Splitting on "%" yields one entry per consonant token, so no token in this
                // string may contain "%" itself.
                frontSideHindiText = "d%[k%x%?k%\u00b3%Pk%N%t%>%*%V%B%M%<%.k%r%Fk%n%/k%u%i%Q%c%Hk%e%;%j%y%o%'k%\"k%l%g%{k%=%K";
                lstHindiText = getStringArrayFromMultipleTextString(frontSideHindiText,"%");
            }

        }

        // With no entries nothing is opened and "" is returned, so no empty PDF is left on disk.
        if(lstHindiText.size()>0) {
            //Replacing ´ with ¥
            for (int i=0; i<lstHindiText.size(); i++){
                String hindiTextAtIndex = lstHindiText.get(i).toString();
                if(hindiTextAtIndex.equalsIgnoreCase("\u00b4")){
                    lstHindiText.set(i,"\u00a5");
                }
            }
            // openPDFFile returns "" when the file or stream cannot be created, and the early
            // return then starts no page.
            String filefullyQualifiedPath = openPDFFile(CommonValues.pdfDirectory,getFileName(topicCode,subTopicCode,sheetYpeCode));
            if(filefullyQualifiedPath.isEmpty()) return worksheetPdfFilePath;
            // getPDFPage needs the document just created by openPDFFile, and it throws if a
            // previous page is still open.
            currentPage = getPDFPage(1, A4PageWidth, A4PageHeight);

            Canvas currentCanvas = currentPage.getCanvas();
            HindiNotebookSheet notebookSheet = new HindiNotebookSheet(currentCanvas, false);
            // The writing lines are drawn before the heading. updatePaint(false) then sets the
            // default paint, which the Tracing branch replaces with updatePaint(true) before
            // drawing letters.
            notebookSheet.drawHindi4LinesInWrtingArea();
            notebookSheet.drawHeading(topicCode,subTopicCode, sheetYpeCode,MyEnums.Subject.Hindi.getCode());
            notebookSheet.updatePaint(false);

            // Only these three sheet types set the return value. For any other code the page keeps
            // only lines and heading, the file is still written, and "" is returned.
            if (sheetYpeCode == MyEnums.SheetType.Hindi_Tracing.getCode()) {
                notebookSheet.updatePaint(true);
                //fill letter in all rows.
                for (int No_of_rows =0; No_of_rows< notebookSheet.nRows; No_of_rows++) {
                    notebookSheet.drawMultipleTextInRow(No_of_rows, lstHindiText, false);
                }
                worksheetPdfFilePath = filefullyQualifiedPath;
            }else if(sheetYpeCode == MyEnums.SheetType.Hindi_See_And_Repeat.getCode()) {
                notebookSheet.drawMultipleTextInRow(0, lstHindiText, false);
                worksheetPdfFilePath = filefullyQualifiedPath;
            }else if(sheetYpeCode == MyEnums.SheetType.Hindi_Fill_in_the_Blank.getCode()) {
                // Replaces some entries in place with "*" so that no more than two blanks or two
                // letters stand together, then draws the whole marked list.
                generateRandomBlankSpace(MyEnums.Subject.Hindi.getCode(), lstHindiText);
                notebookSheet.drawMultipleText(lstHindiText);
                worksheetPdfFilePath = filefullyQualifiedPath;
            }
            // finishPage must come before closePDFFile, which writes the document.
            pdfDocument.finishPage(currentPage);
            if(!closePDFFile()) return "";
        }
        return worksheetPdfFilePath;
    }

    public String generateHindiWordsWorksheet(int topicCode, int subTopicCode,int sheetYpeCode,ArrayList hindiWordLst){
        // Hindi_Words is the only subtopic that loads anything. Any other code keeps the list
        // empty, and the method returns "" with no file.
        String worksheetPdfFilePath = "";
        ArrayList lstHindiText = new ArrayList();
        if (subTopicCode == MyEnums.SubTopicType.Hindi_Words.getCode()) {
            WordsConfigurationDBTblCls wordsConfigurationDBTblCls = new WordsConfigurationDBTblCls();
            // The given list is handed to WordsConfigurationDBTblCls, and its result, not the
            // input, decides what is drawn. That result is then shuffled with a fresh default
            // Random, so repeated sheets differ in order.
            lstHindiText = wordsConfigurationDBTblCls.getWordsConfigurationList(hindiWordLst);
            Collections.shuffle(lstHindiText);
        }
        if(lstHindiText.size()>0) {
            String filefullyQualifiedPath = openPDFFile(CommonValues.pdfDirectory,getFileName(topicCode,subTopicCode,sheetYpeCode));
            if(filefullyQualifiedPath.isEmpty()) return worksheetPdfFilePath;
            currentPage = getPDFPage(1, A4PageWidth, A4PageHeight);

            Canvas currentCanvas = currentPage.getCanvas();
            HindiNotebookSheet notebookSheet = new HindiNotebookSheet(currentCanvas, false);
            notebookSheet.drawHindi4LinesInWrtingArea();
            notebookSheet.updatePaint(false);
            //Drawing Heading after Painting Writing Area with Blank spaces, as this will did not paint over border we drawn in heading.
            notebookSheet.drawHeading(topicCode,subTopicCode, sheetYpeCode,MyEnums.Subject.Hindi.getCode());
            // Two pages are asked for when there are more words than rows on one sheet; with 10
            // rows, 12 words would ask for 2. The request never goes above 2, however long the
            // list is.
            int noOfPages = 1;
            if(lstHindiText.size()>notebookSheet.nRows){
                noOfPages = 2;
            }

            // See_And_Repeat always asks for one page, whatever the word count. Each drawer gets
            // the open document and returns the page it ended on. That page replaces currentPage,
            // so finishPage below closes the last page drawn.
            if (sheetYpeCode == MyEnums.SheetType.Hindi_See_And_Repeat.getCode()) {
                currentPage = notebookSheet.drawPictureAndWordsInColumnHeaderInMultiplePages(currentPage,pdfDocument,1,lstHindiText,true,true,false);

            }else if(sheetYpeCode == MyEnums.SheetType.Hindi_See_And_Write.getCode()) {
                currentPage = notebookSheet.drawPictureAndWordsInColumnHeaderInMultiplePages(currentPage,pdfDocument,noOfPages,lstHindiText,true,false,false);

            }else if(sheetYpeCode == MyEnums.SheetType.Hindi_See_And_Fill_in_the_Blank.getCode()) {
                currentPage = notebookSheet.drawPictureAndWordsInColumnHeaderInMultiplePages(currentPage,pdfDocument,noOfPages,lstHindiText,true,true,true);
            }else if(sheetYpeCode == MyEnums.SheetType.Hindi_Rectify_Words.getCode()) {
                // Rectify_Words is the only branch passing false as the first flag. An unmatched
                // sheet type draws no words, but the file is still closed and its path returned.
                currentPage = notebookSheet.drawPictureAndWordsInColumnHeaderInMultiplePages(currentPage,pdfDocument,noOfPages,lstHindiText,false,true,true);
            }
            pdfDocument.finishPage(currentPage);
            if(!closePDFFile()) return "";
            worksheetPdfFilePath = filefullyQualifiedPath;
        }
        return worksheetPdfFilePath;
    }
    //TO Generate Hindi PDF Work sheet - End


    //Generate English Alphabet Work Sheet

    public String generateEnglishtAlphabetWorksheet(int topicCode, int subTopicCode,int sheetYpeCode,String frontSideEnglishText){
            // Builds the entries for the subtopic and draws them on one page. Unlike the Hindi
            // letter sheet, the path is returned after a successful close for any sheet type, even
            // one whose branch draws no letters.
            String worksheetPdfFilePath = "";
            ArrayList lstEnglishAlphabetText = new ArrayList();
            if (subTopicCode == MyEnums.SubTopicType.Single_Alphabet.getCode() ||
                    subTopicCode == MyEnums.SubTopicType.Single_Line.getCode()) {
                // Single_Alphabet and Single_Line repeat the one text No_Of_Alphabets_In_Row
                // times.
                for (int r = 0; r< CommonValues.No_Of_Alphabets_In_Row; r++) {
                    lstEnglishAlphabetText.add(frontSideEnglishText);
                }
            }else if (subTopicCode == MyEnums.SubTopicType.Multiple_Alphabet.getCode() ||
                subTopicCode == MyEnums.SubTopicType.Multiple_Line.getCode()||
            subTopicCode == MyEnums.SubTopicType.First_Name_Spelling.getCode()||
                    subTopicCode == MyEnums.SubTopicType.Full_Name_Spelling.getCode()) {
                // Tokens are split on "-", so "A-B-C" gives [A, B, C]. Empty tokens between
                // repeated dashes are dropped.
                lstEnglishAlphabetText = getStringArrayFromMultipleTextString(frontSideEnglishText,"-");
                //If Subtopic type is first name Spelling or Full name spelling then we have to show the first Name as a word too.
                //So adding the first name at the end of list to show first name also as a word.
                if(subTopicCode == MyEnums.SubTopicType.First_Name_Spelling.getCode() ||
                        subTopicCode == MyEnums.SubTopicType.Full_Name_Spelling.getCode()){

                    // get(0) appends a copy of the first token, so [X, Y, Z] becomes [X, Y, Z, X].
                    // A text with no tokens makes get(0) throw IndexOutOfBoundsException.
                    lstEnglishAlphabetText.add(lstEnglishAlphabetText.get(0));
                }
            }else if (subTopicCode == MyEnums.SubTopicType.Missing_Alphabet.getCode()){
                //In-case of Missing Alphabet put all 26 English alphabets.
                if(topicCode == MyEnums.TopicType.Capital_Alphabet.getCode()){
                    frontSideEnglishText = "a-b-c-d-e-f-g-h-i-j-k-l-m-n-o-p-q-r-s-t-u-v-w-x-y-z";
                    lstEnglishAlphabetText = getStringArrayFromMultipleTextString(frontSideEnglishText.toUpperCase(),"-");
                }else if(topicCode == MyEnums.TopicType.Small_Alphabet.getCode()) {
                    frontSideEnglishText = "a-b-c-d-e-f-g-h-i-j-k-l-m-n-o-p-q-r-s-t-u-v-w-x-y-z";
                    lstEnglishAlphabetText = getStringArrayFromMultipleTextString(frontSideEnglishText.toLowerCase(),"-");
                }
            }
            if(lstEnglishAlphabetText.size()>0) {
                String filefullyQualifiedPath = openPDFFile(CommonValues.pdfDirectory,getFileName(topicCode,subTopicCode,sheetYpeCode));
                if(filefullyQualifiedPath.isEmpty()) return worksheetPdfFilePath;
                currentPage = getPDFPage(1, A4PageWidth, A4PageHeight);

                Canvas currentCanvas = currentPage.getCanvas();
                EnglishNotebookSheet notebookSheet= new EnglishNotebookSheet(currentCanvas, false);
                notebookSheet.drawHindi4LinesInWrtingArea();
                notebookSheet.drawHeading(topicCode,subTopicCode, sheetYpeCode,MyEnums.Subject.English.getCode());
                // The default paint is set first. Tracing replaces it with updatePaint(true,
                // topicCode) and then draws the full list in every row from 0 to nRows - 1.
                notebookSheet.updatePaint(false,topicCode);

                if (sheetYpeCode == MyEnums.SheetType.Tracing.getCode()) {
                    notebookSheet.updatePaint(true,topicCode);
                    //fill letter in all rows.
                    for (int No_of_rows =0; No_of_rows< notebookSheet.nRows; No_of_rows++) {
                        notebookSheet.drawMultipleTextInRow(No_of_rows, lstEnglishAlphabetText);
                    }
                }else if(sheetYpeCode == MyEnums.SheetType.See_And_Repeat.getCode()) {
                    // See_And_Repeat draws the list in row 0 only.
                    notebookSheet.drawMultipleTextInRow(0, lstEnglishAlphabetText);
                }else if(sheetYpeCode == MyEnums.SheetType.Fill_in_the_blank.getCode()) {
                    // Fill_in_the_blank marks entries with "*" in place, keeping runs of blanks
                    // and of letters to two at most, then draws the marked list.
                    generateRandomBlankSpace(MyEnums.Subject.English.getCode(), lstEnglishAlphabetText);
                    notebookSheet.drawMultipleText(lstEnglishAlphabetText);
                }
                pdfDocument.finishPage(currentPage);
                if(!closePDFFile()) return "";
                worksheetPdfFilePath = filefullyQualifiedPath;
            }
        return worksheetPdfFilePath;
    }

    /**
     * Same flow as the Hindi words sheet, but with English drawers. The shuffle is seeded with
     * System.nanoTime(), so the word order changes from call to call.
     */
    public String generateEnglishWordsWorksheet(int topicCode, int subTopicCode,int sheetYpeCode,ArrayList englishWordLst){
        String worksheetPdfFilePath = "";
        ArrayList lstEnglishWordsText = new ArrayList();
        if (subTopicCode == MyEnums.SubTopicType.Words.getCode()) {
            WordsConfigurationDBTblCls wordsConfigurationDBTblCls = new WordsConfigurationDBTblCls();
            lstEnglishWordsText = wordsConfigurationDBTblCls.getWordsConfigurationList(englishWordLst);
            Collections.shuffle(lstEnglishWordsText, new Random(System.nanoTime()));
        }
        if(lstEnglishWordsText.size()>0) {
            String filefullyQualifiedPath = openPDFFile(CommonValues.pdfDirectory,getFileName(topicCode,subTopicCode,sheetYpeCode));
            if(filefullyQualifiedPath.isEmpty()) return worksheetPdfFilePath;
            currentPage = getPDFPage(1, A4PageWidth, A4PageHeight);

            Canvas currentCanvas = currentPage.getCanvas();
            EnglishNotebookSheet notebookSheet= new EnglishNotebookSheet(currentCanvas, false);
            notebookSheet.drawHindi4LinesInWrtingArea();
            notebookSheet.updatePaint(false,topicCode);
            //Drawing Heading after Painting Writing Area with Blank spaces, as this will did not paint over border we drawn in heading.
            notebookSheet.drawHeading(topicCode,subTopicCode, sheetYpeCode,MyEnums.Subject.English.getCode());
            int noOfPages = 1;

            // More words than rows asks the drawer for two pages; otherwise it asks for one.
            if(lstEnglishWordsText.size()>notebookSheet.nRows && lstEnglishWordsText.size()>notebookSheet.nRows){
                noOfPages = 2;
            }
            int noOfRowsFirstPage = notebookSheet.nRows;
            // See_And_Repeat is fixed to one page, and the other three pass noOfPages. Any other
            // sheet type draws no words, but the file is still closed and its path returned.
            if (sheetYpeCode == MyEnums.SheetType.See_And_Repeat.getCode()) {
                //Draw Picture, words and Blank Spaces
                currentPage = notebookSheet.drawPictureAndWordsInColumnHeaderMultiplePages(currentPage,pdfDocument,1,lstEnglishWordsText,true,true,false);
            }else if (sheetYpeCode == MyEnums.SheetType.See_And_Write.getCode()) {
                //Draw Picture, Blank Spaces
                currentPage = notebookSheet.drawPictureAndWordsInColumnHeaderMultiplePages(currentPage,pdfDocument,noOfPages,lstEnglishWordsText,true,false,false);
            }else if (sheetYpeCode == MyEnums.SheetType.See_And_Fill_in_the_blank.getCode()) {
                //Draw Picture, Words and Blank Spaces
                currentPage = notebookSheet.drawPictureAndWordsInColumnHeaderMultiplePages(currentPage,pdfDocument,noOfPages,lstEnglishWordsText,true,true,true);
            }else if(sheetYpeCode == MyEnums.SheetType.Fill_in_the_blank.getCode()) {
                //Draw Words with Blank Space without Picture
                currentPage = notebookSheet.drawPictureAndWordsInColumnHeaderMultiplePages(currentPage,pdfDocument,noOfPages,lstEnglishWordsText,false,true,true);
            }
            pdfDocument.finishPage(currentPage);
            if(!closePDFFile()) return "";
            worksheetPdfFilePath = filefullyQualifiedPath;
        }
        return worksheetPdfFilePath;
    }

    /**
     * The file is opened before the range is parsed. Only GreaterThan_LessThan_EqualTo draws
     * content, so any other subtopic yields a page with just lines and heading, and its path is
     * still returned.
     */
    public String generateMathsNumberComparisonWorksheet(int topicCode, int subTopicCode, int sheetPageCode, String minMaxNumberString) {
        ArrayList<Integer> lstDataSetInteger = new ArrayList<>();
        String filefullQualifiedName = openPDFFile(CommonValues.pdfDirectory, getFileName(topicCode,subTopicCode,sheetPageCode));
        if(filefullQualifiedName.isEmpty()) return filefullQualifiedName;

        // The range string gives x as the minimum and y as the maximum.
        Point minMaxNumberPoint = getMinMaxNumber(minMaxNumberString);
        currentPage = getPDFPage(1, A4PageWidth, A4PageHeight);

        Canvas currentCanvas = currentPage.getCanvas();
        MathsNotebookSheet notebookSheet= new MathsNotebookSheet(currentCanvas, false);
        notebookSheet.drawMaths4LinesInWritingArea();
        notebookSheet.drawHeading(topicCode,subTopicCode,sheetPageCode,MyEnums.Subject.Maths.getCode());
        notebookSheet.updatePaintForNumberComparison();
        // The pattern [0, -1, 0] draws a column of random numbers, a one-column placeholder for
        // the sign, then a second random column. With incrementValue 2 and placeHolderWidth 1, one
        // group uses columns 0, 2 and 3, and the next group starts at column 7.
        if(subTopicCode == MyEnums.SubTopicType.GreaterThan_LessThan_EqualTo.getCode()){
            lstDataSetInteger.clear();
            lstDataSetInteger.add(0);lstDataSetInteger.add(-1);lstDataSetInteger.add(0);
            // Each number column holds nRows values, so every row becomes one comparison of two
            // independent random values from min up to, but excluding, max.
            drawFillInTheBlankCoutingInNotebook(notebookSheet,minMaxNumberPoint.x,minMaxNumberPoint.y,lstDataSetInteger,notebookSheet.nRows,2,1);
        }
        pdfDocument.finishPage(currentPage);
        if(!closePDFFile()) return "";
        return  filefullQualifiedName;
    }

    /**
     * Builds a three-entry code list [sign, digits, carry flag] and hands it to the row-addition
     * drawer, which makes six problems per column group.
     */
    public String generateMathsNumberOperationWorksheet(int topicCode, int subTopicCode, int sheetPageCode, String minMaxNumberString) {
        ArrayList<Integer> lstDataSetInteger = new ArrayList<>();
        String filefullQualifiedName = openPDFFile(CommonValues.pdfDirectory, getFileName(topicCode,subTopicCode,sheetPageCode));
        if(filefullQualifiedName.isEmpty()) return filefullQualifiedName;

        Point minMaxNumberPoint = getMinMaxNumber(minMaxNumberString);
        currentPage = getPDFPage(1, A4PageWidth, A4PageHeight);
        Canvas currentCanvas = currentPage.getCanvas();
        MathsNotebookSheet notebookSheet= new MathsNotebookSheet(currentCanvas, false);

        notebookSheet.drawMaths4LinesInWritingArea();
        notebookSheet.drawHeading(topicCode,subTopicCode,sheetPageCode,MyEnums.Subject.Maths.getCode());
        notebookSheet.updatePaintForNumberComparison();

        lstDataSetInteger.clear();
        // The first entry is the sign: 1 for addition, -1 for subtraction, and 0 for a random sign
        // chosen per problem.
        if (topicCode == MyEnums.TopicType.Addition.getCode()) {
            lstDataSetInteger.add(1);
        } else if (topicCode == MyEnums.TopicType.Subtraction.getCode()) {
            lstDataSetInteger.add(-1);
        } else if (topicCode == MyEnums.TopicType.Mixed_Addition_And_Subtraction.getCode()) {
            lstDataSetInteger.add(0);
        }

        // The second entry is the digit count. The third is 1 to keep problems free of carry or
        // borrow and 0 to allow them. The subtopic must be one of these three, since the drawer
        // reads entries 1 and 2 by index and a one-entry list throws IndexOutOfBoundsException.
        if (subTopicCode == MyEnums.SubTopicType.One_Digit.getCode()) {
            lstDataSetInteger.add(1);
            //Add 0 as carry/borrow checks do not apply to one digit numbers.
            lstDataSetInteger.add(0);
        }else if(subTopicCode == MyEnums.SubTopicType.Two_Digit_Without_Carry_Borrow.getCode()){
            lstDataSetInteger.add(2);
            //Add 1 to keep two digit numbers free of carry/borrow.
            lstDataSetInteger.add(1);
        }else if(subTopicCode == MyEnums.SubTopicType.Two_Digit.getCode()){
            lstDataSetInteger.add(2);
            //Add 0 to allow carry/borrow for two digit numbers.
            lstDataSetInteger.add(0);
        }

        // totalNoOfNumbers 6 matches the six problems built per group. incrementValue 1 adds one
        // spare column after each three-column group.
        drawFillInTheBlankCoutingInNotebookInRowAddition(notebookSheet,minMaxNumberPoint.x,minMaxNumberPoint.y,lstDataSetInteger,(6),1);
        pdfDocument.finishPage(currentPage);
        if(!closePDFFile()) return "";
        return  filefullQualifiedName;
    }

    /**
     * Draws rows of random numbers, each followed by a placeholder row for the sorted answer.
     * topicCode reaches only the heading and file name, so ascending and descending sheets share
     * one layout.
     */
    public String generateMathsNumberOrderingWorksheet(int topicCode, int subTopicCode, int sheetPageCode, String minMaxNumberString) {
        ArrayList<Integer> lstDataSetInteger = new ArrayList<>();
        String filefullQualifiedName = openPDFFile(CommonValues.pdfDirectory, getFileName(topicCode,subTopicCode,sheetPageCode));
        if(filefullQualifiedName.isEmpty()) return filefullQualifiedName;

        Point minMaxNumberPoint = getMinMaxNumber(minMaxNumberString);
        currentPage = getPDFPage(1, A4PageWidth, A4PageHeight);

        Canvas currentCanvas = currentPage.getCanvas();
        MathsNotebookSheet notebookSheet= new MathsNotebookSheet(currentCanvas, false);

        notebookSheet.drawMaths4LinesInWritingArea();
        notebookSheet.drawHeading(topicCode,subTopicCode,sheetPageCode,MyEnums.Subject.Maths.getCode());
        notebookSheet.updatePaintForNumberComparison();

        // Set_4_Numbers and any unknown subtopic keep the default of 4 numbers per set, while
        // Set_6_Numbers and Set_8_Numbers give 6 and 8.
        int totalNumbersInASet = 4;
        if (subTopicCode != MyEnums.SubTopicType.Set_4_Numbers.getCode()){
            if (subTopicCode == MyEnums.SubTopicType.Set_6_Numbers.getCode()){
                totalNumbersInASet = 6;
            }else if (subTopicCode == MyEnums.SubTopicType.Set_8_Numbers.getCode()){
                totalNumbersInASet = 8;
            }
        }

        lstDataSetInteger.clear();
        // Pattern [0, -1] gives a row of random numbers, then a placeholder row. Starting at row 1
        // with increment 1, sets land on rows 1 and 3, then 5 and 7, and so on while the start row
        // stays below nRows - 2.
        lstDataSetInteger.add(0);lstDataSetInteger.add(-1);
        drawFillInTheBlankCoutingInNotebookInRow(notebookSheet,minMaxNumberPoint.x,minMaxNumberPoint.y,lstDataSetInteger,totalNumbersInASet,1);
        pdfDocument.finishPage(currentPage);
        if(!closePDFFile()) return "";
        return  filefullQualifiedName;
    }

    /**
     * Serves the counting, tracing and reverse-counting sheets. The subtopic picks between
     * repeated numbers, a full range, or one of four neighbour patterns drawn by the column
     * filler.
     */
    public String generateMathsCountingWorksheet(int topicCode, int subTopicCode, int sheetPageCode, String minMaxNumberString) {
        ArrayList<Integer> lstDataSetInteger = new ArrayList<>();
        String filefullQualifiedName = openPDFFile(CommonValues.pdfDirectory, getFileName(topicCode,subTopicCode,sheetPageCode));
        if(filefullQualifiedName.isEmpty()) return filefullQualifiedName;

        Point minMaxNumberPoint = getMinMaxNumber(minMaxNumberString);
        currentPage = getPDFPage(1, A4PageWidth, A4PageHeight);

        Canvas currentCanvas = currentPage.getCanvas();
        MathsNotebookSheet notebookSheet= new MathsNotebookSheet(currentCanvas, false);
        notebookSheet.drawMaths4LinesInWritingArea();
        notebookSheet.drawHeading(topicCode,subTopicCode,sheetPageCode,MyEnums.Subject.Maths.getCode());
        notebookSheet.updatePaint(false);
        // Single_Number fills nRows copies of the range minimum, so "5" gives [5, 5, ...].
        if(subTopicCode == MyEnums.SubTopicType.Single_Number.getCode()){
            for(int i=0; i<notebookSheet.nRows; i++){
                lstDataSetInteger.add(minMaxNumberPoint.x);
            }
            drawNumberInNotebook(notebookSheet,sheetPageCode, lstDataSetInteger, notebookSheet.nRows);
        }else if(subTopicCode == MyEnums.SubTopicType.Multiple_Numbers.getCode() ||
                subTopicCode == MyEnums.SubTopicType.Missing_Number.getCode()){

            if(topicCode == MyEnums.TopicType.Counting.getCode() ||
                    topicCode == MyEnums.TopicType.Numbers_Tracing.getCode()) {
                // Counting and Numbers_Tracing list min to max inclusive, so "1-20" gives 20
                // numbers. A min greater than max gives an empty list, and drawNumberInNotebook
                // then draws nothing.
                for (int i = minMaxNumberPoint.x; i <= minMaxNumberPoint.y; i++) {
                    lstDataSetInteger.add(i);
                }
            }else if(topicCode == MyEnums.TopicType.Reverse_Counting.getCode()) {
                // Reverse_Counting lists max down to min, so "1-5" gives [5, 4, 3, 2, 1].
                for (int i = minMaxNumberPoint.y; i >= minMaxNumberPoint.x; i--) {
                    lstDataSetInteger.add(i);
                }
            }

            // Missing_Number replaces chosen entries with -1, the blank marker for Maths.
            if(subTopicCode == MyEnums.SubTopicType.Missing_Number.getCode()){
                generateRandomBlankSpace(MyEnums.Subject.Maths.getCode(), lstDataSetInteger);
            }

            //Draw 10 Rows, Each Tens column filled from start to end.
            drawNumberInNotebook(notebookSheet, sheetPageCode, lstDataSetInteger, 10);

        } else if(subTopicCode == MyEnums.SubTopicType.Just_After.getCode()){
            // Just_After [0, -1] puts a random number column at 0 and a placeholder at column 2.
            // The next group starts at 6.
            lstDataSetInteger.clear();
            lstDataSetInteger.add(0);lstDataSetInteger.add(-1);
            drawFillInTheBlankCoutingInNotebook(notebookSheet,minMaxNumberPoint.x,minMaxNumberPoint.y,lstDataSetInteger,notebookSheet.nRows,2);
        }else if(subTopicCode == MyEnums.SubTopicType.Just_Before.getCode()){
            lstDataSetInteger.clear();
            // Just_Before [-1, 0] puts the placeholder at column 0 and the numbers at column 2.
            lstDataSetInteger.add(-1);lstDataSetInteger.add(0);
            drawFillInTheBlankCoutingInNotebook(notebookSheet,minMaxNumberPoint.x,minMaxNumberPoint.y,lstDataSetInteger,notebookSheet.nRows,2);
        }else if(subTopicCode == MyEnums.SubTopicType.Just_Before_And_After.getCode()){
            lstDataSetInteger.clear();
            // Just_Before_And_After [-1, 0, -1] puts placeholders at columns 0 and 4 around
            // numbers at column 2. The next group starts at 8.
            lstDataSetInteger.add(-1);lstDataSetInteger.add(0);lstDataSetInteger.add(-1);
            drawFillInTheBlankCoutingInNotebook(notebookSheet,minMaxNumberPoint.x,minMaxNumberPoint.y,lstDataSetInteger,notebookSheet.nRows,2);
        }else if(subTopicCode == MyEnums.SubTopicType.Between.getCode()){
            lstDataSetInteger.clear();
            // Between [0, -1, 2] puts a random column n at 0, a placeholder at 2, and at 4 the
            // same list plus 2. Each row therefore reads n, blank, n + 2, and the answer is n + 1.
            lstDataSetInteger.add(0);lstDataSetInteger.add(-1);lstDataSetInteger.add(2);
            drawFillInTheBlankCoutingInNotebook(notebookSheet,minMaxNumberPoint.x,minMaxNumberPoint.y,lstDataSetInteger,notebookSheet.nRows,2);
        }
        pdfDocument.finishPage(currentPage);
        if(!closePDFFile()) return "";
        return  filefullQualifiedName;
    }

    /**
     * Draws the prepared list in tens columns after laying the TO pattern. An empty list draws
     * nothing at all, not even the pattern, and an unknown sheet type draws only the pattern.
     */
    public void drawNumberInNotebook(MathsNotebookSheet notebookSheet, int sheetPageCode, ArrayList<Integer> numberListInteger, int maxNoOfRows) {
        if(numberListInteger.size()>0) {
            notebookSheet.drawTOPatternInWritingArea(0, 1);

            if (sheetPageCode == MyEnums.SheetType.Tracing.getCode()) {
                notebookSheet.updatePaint(true);
                // Tracing repeats the list in every TO block, placing block s at column s * 3, so
                // three blocks use columns 0, 3 and 6.
                for (int s = 0; s < notebookSheet.nTOs; s++) {
                    notebookSheet.drawNumberListInTensColumn(s*3,numberListInteger,1,maxNoOfRows);
                }

            }else if(sheetPageCode == MyEnums.SheetType.See_And_Repeat.getCode()) {
                notebookSheet.drawNumberListInTensColumn(0,numberListInteger,1,maxNoOfRows);

            }else if(sheetPageCode == MyEnums.SheetType.Fill_in_the_blank.getCode()) {
                // Both fill-in sheets use a fixed 10 rows instead of maxNoOfRows. Blanks appear
                // only where earlier code set entries to -1.
                notebookSheet.drawNumberListInTensColumn(0, numberListInteger,1,10);
            }else if(sheetPageCode == MyEnums.SheetType.See_And_Fill_in_the_blank.getCode()) {
                notebookSheet.drawNumberListInTensColumn(0, numberListInteger,1,10);
            }
        }
    }

    /**
     * Lays out groups of columns from a pattern. A negative entry draws a two-column placeholder,
     * 0 draws a fresh column of totalNoOfNumbers random numbers, and a positive entry draws the
     * last column plus that value. Column i moves on by 2 after every entry and by reservedCols
     * after every group, and groups continue while i stays below nCols minus the pattern length.
     */
    public void drawFillInTheBlankCoutingInNotebook(MathsNotebookSheet notebookSheet, int minValue, int maxValue,
                                                    ArrayList<Integer> fillInBlankDataSetInteger,int totalNoOfNumbers, int reservedCols) {
        // The last random column is kept across entries and groups so that a positive entry can
        // build on it.
        ArrayList<Integer> lstDataSetInteger = new ArrayList<>();
        for (int i = 0; i< (notebookSheet.nCols - (fillInBlankDataSetInteger.size())); i = i + reservedCols){
            for(int j=0; j<fillInBlankDataSetInteger.size(); j++){
                int numberToBeDraw = fillInBlankDataSetInteger.get(j);
                if (numberToBeDraw < 0) {
                    //draw blank placeholder
                    notebookSheet.drawPlaceHolderInCol(i,1,2,1);
                } else if(numberToBeDraw == 0) {
                    lstDataSetInteger.clear();
                    for(int jj=0; jj<totalNoOfNumbers; jj++){
                        // Truncation gives values from minValue up to maxValue - 1, so range 1-10
                        // gives 1 to 9. When both ends are equal, every value is minValue.
                        int rNum = (int) (minValue + Math.random() * (maxValue - minValue));
                        lstDataSetInteger.add(rNum);
                    }
                    notebookSheet.drawNumberListInTensColumn(i,lstDataSetInteger,1,totalNoOfNumbers);
                }else if(numberToBeDraw > 0){
                    //Increment by given number
                    if(lstDataSetInteger.size()>0) {

                        // Adds the offset to each kept number, so [4, 7] with entry 2 becomes [6,
                        // 9]. With no earlier column it falls back to fresh random numbers.
                        for (int jj=0; jj<totalNoOfNumbers; jj++){
                            lstDataSetInteger.set(jj,(lstDataSetInteger.get(jj) + numberToBeDraw));
                        }
                    }else{
                        lstDataSetInteger.clear();
                        for(int jj=0; jj<totalNoOfNumbers; jj++){
                                int rNum = (int) (minValue + Math.random() * (maxValue - minValue));
                                lstDataSetInteger.add(rNum);
                        }
                    }
                    notebookSheet.drawNumberListInTensColumn(i,lstDataSetInteger,1,totalNoOfNumbers);
                }
            // Steps past the two columns the entry used, whatever its kind.
            i= i + 2;
            }
        }
    }

    /**
     * Works like the six-argument version, except that a placeholder is placeHolderWidth columns
     * wide and advances i by that width. A number column still advances i by 2, and incrementValue
     * is added after each group.
     */
    public void drawFillInTheBlankCoutingInNotebook(MathsNotebookSheet notebookSheet, int minValue, int maxValue,
                                                    ArrayList<Integer> fillInBlankDataSetInteger, int totalNoOfNumbers, int incrementValue, int placeHolderWidth) {
        ArrayList<Integer> lstDataSetInteger = new ArrayList<>();
        for (int i = 0; i< (notebookSheet.nCols - (fillInBlankDataSetInteger.size())); i = i + incrementValue){
            for(int j=0; j<fillInBlankDataSetInteger.size(); j++){
                int numberToBeDraw = fillInBlankDataSetInteger.get(j);
                if (numberToBeDraw < 0) {
                    //draw and increment column
                    notebookSheet.drawPlaceHolderInCol(i,1,placeHolderWidth,1);
                    i=i+placeHolderWidth;
                } else {
                    if(numberToBeDraw == 0) {
                        lstDataSetInteger.clear();
                        for(int jj=0; jj<totalNoOfNumbers; jj++){
                            int rNum = (int) (minValue + Math.random() * (maxValue - minValue));
                            lstDataSetInteger.add(rNum);
                        }
                        notebookSheet.drawNumberListInTensColumn(i,lstDataSetInteger,1,totalNoOfNumbers);
                    }else if(numberToBeDraw > 0){
                        //Increment by given number
                        if(lstDataSetInteger.size()>0) {

                            for (int jj=0; jj<totalNoOfNumbers; jj++){
                                lstDataSetInteger.set(jj,(lstDataSetInteger.get(jj) + numberToBeDraw));
                            }
                        }else{
                            lstDataSetInteger.clear();
                            for(int jj=0; jj<totalNoOfNumbers; jj++){
                                int rNum = (int) (minValue + Math.random() * (maxValue - minValue));
                                lstDataSetInteger.add(rNum);
                            }
                        }
                        notebookSheet.drawNumberListInTensColumn(i,lstDataSetInteger,1,totalNoOfNumbers);
                    }
                    i=i+2;
                }
            }
        }
    }

    /**
     * Row-based filler used by the ordering sheet. An entry of 0 writes a row of totalNoOfNumbers
     * comma-separated random numbers and moves two rows down. A negative entry draws a placeholder
     * row and moves one row down, and positive entries draw nothing.
     */
    public void drawFillInTheBlankCoutingInNotebookInRow(MathsNotebookSheet notebookSheet, int minValue, int maxValue,
                                                         ArrayList<Integer> fillInBlankDataSetInteger,int totalNoOfNumbers, int incrementValue) {
        ArrayList<Integer> lstDataSetInteger = new ArrayList<>();
        for (int i = 1; i< (notebookSheet.nRows - (fillInBlankDataSetInteger.size())); i = i + incrementValue){
            for(int j=0; j<fillInBlankDataSetInteger.size(); j++){
                int numberToBeDraw = fillInBlankDataSetInteger.get(j);
                if (numberToBeDraw < 0) {
                    //draw and increment row
                    if (totalNoOfNumbers > 5) {
                        // More than five numbers passes 0 as the third argument instead of 1, so
                        // the 6- and 8-number sets get a different placeholder setting from the
                        // 4-number set.
                        notebookSheet.drawPlaceHolderInRow(i, 2,0, totalNoOfNumbers);
                    } else {
                        notebookSheet.drawPlaceHolderInRow(i, 2,1, totalNoOfNumbers);
                    }
                    i++;
                } else if(numberToBeDraw == 0) {
                    lstDataSetInteger.clear();
                    for(int jj=0; jj<totalNoOfNumbers; jj++){
                        int rNum = (int) (minValue + Math.random() * (maxValue - minValue));
                        lstDataSetInteger.add(rNum);
                    }
                    notebookSheet.drawTextListInRow(i,lstDataSetInteger,0,",");
                    i=i+2;
                }else if(numberToBeDraw > 0){
                }
            }
        }
    }



    /**
     * Builds six random problems with the same sign rules as the row-addition drawer, fixed to one
     * digit with no carry check, and prints each one. The lists are local, so the printed lines
     * are its only output.
     */
    private void generateDataSet(int minValue, int maxValue, int signType){

        ArrayList firstNumbers = new ArrayList();
        ArrayList secondNumbers = new ArrayList();
        ArrayList signs = new ArrayList();
        String signValue = "";
        if (signType > 0) {
            signValue = "+";
        } else if (signType < 0) {
            signValue = "-";
        }
        for (int i=0; i<6; i++) {
            String signCurrentValue = signValue;
            if (signCurrentValue.isEmpty()) {
                //Get sign value using random number
                if (Math.random() > .5) {
                    signCurrentValue = "+";
                } else {
                    signCurrentValue = "-";
                }
            }

            int num1 = getRandom(minValue,maxValue);
            int num2 = 0;
            if(signCurrentValue.equalsIgnoreCase("+")) {
                // For addition the second number is capped by maxValue - num1. Subtraction passes
                // num1 as the cap, so the difference is never negative.
                num2 = getSecondNumberForAddition(num1,maxValue-num1,1,false);
            }else if(signCurrentValue.equalsIgnoreCase("-")) {
                num2 = getSecondNumberForSubtraction(num1,num1,1,false);
            }

            firstNumbers.add(num1);
            secondNumbers.add(num2);
            signs.add(signCurrentValue);
            System.out.println(num1+" "+ signCurrentValue + " "+ num2);
        }
    }

    /**
     * Returns minValue to maxValue - 1 by truncation, or minValue when both are equal.
     */
    private int getRandom(int minValue,int maxValue){
        int rNum = (int) (minValue + Math.random() * (maxValue - minValue));
        return rNum;
    }

    /**
     * Picks the subtrahend with maxValue as an upper cap. Callers pass num1 itself, so for num1 of
     * zero or more num2 never exceeds num1, and the answer stays at zero or above.
     */
    private int getSecondNumberForSubtraction(int num1,int maxValue, int nDigit, boolean considerBorrow) {

        int num2 = 0;
        if(nDigit == 1){
            // One digit draws uniformly from 0 to min(9, maxValue), both ends included.
            num2 = getRandomNumberFromShuffle(0,Math.min(9, maxValue));
            if(num2 > 9)
                num2 = num2%10;

        }else if(nDigit == 2) {
            // Two digits draw from 0 to maxValue - 1.
            num2 = getRandom(0, maxValue);
            if(considerBorrow){
                //Avoid a borrow by keeping the unit digit of num2 within that of num1
                if(num1%10 < num2%10){
                    System.out.print("**");
                    // Borrow is avoided by keeping num2's tens and redrawing its unit from 0 to
                    // num1's unit. For 52 and 38 this gives 3 tens plus 0 to 2, e.g. 32, and 52 -
                    // 32 needs no borrow.
                    num2 = (num2/10) * 10 + getRandomNumberFromShuffle(0, num1 % 10);
                }
            }
        }
        else {
            // Other digit counts draw from 0 to maxValue inclusive.
            num2 = getRandomNumberFromShuffle(0, maxValue);
        }
        return num2;
    }

    /**
     * Picks the addend. maxValue is the room left under the range maximum, as callers pass
     * maxValue - num1.
     */
    private int getSecondNumberForAddition(int num1, int maxValue, int nDigit, boolean considerCarry) {
        int num2 = 0;
        if(nDigit == 1){
            // One digit ignores the cap and draws 0 to 9 inclusive, so the sum can pass the range
            // maximum.
            num2 = getRandomNumberFromShuffle(0,9);
        }else if(nDigit == 2)
        {
            // Two digits draw from 0 to maxValue - 1, so num1 + num2 stays below the range maximum
            // when the cap is positive.
            num2 = getRandom(0, maxValue);
            if(considerCarry){
                //Avoid a carry by keeping the sum of unit digits below 10
                if((num1%10) + (num2%10) >= 10){
                    System.out.print("**"+num2+"**");
                    // When the unit digits sum to 10 or more, num2 keeps its tens and gets a unit
                    // from 0 to 9 minus num1's unit. For 27 + 35 the new addend is 30 to 32, e.g.
                    // 27 + 31 = 58 with no carry, and it is never larger than before.
                    num2 = (num2/10) * 10 + getRandomNumberFromShuffle(0,9-(num1%10));
                }
            }
        }else{
            num2 = getRandom(0, maxValue);
        }
        return  num2;
    }

    /**
     * Unlike getRandom, both ends are included: the range is listed, shuffled, and one index is
     * drawn at random. If maxValue is below minValue the list is empty, and get then throws
     * IndexOutOfBoundsException.
     */
    public int getRandomNumberFromShuffle(int minValue, int maxValue){
        ArrayList oneDigitArray = new ArrayList();
        for(int i=minValue; i<=maxValue; i++){
            oneDigitArray.add(i);
        }
        Collections.shuffle(oneDigitArray);
        // size * random() truncates to 0 through size - 1, always a valid index for a non-empty
        // list.
        int rNum = (int) (oneDigitArray.size() * Math.random());
        return (int)oneDigitArray.get(rNum);
    }
    /**
     * Fills the sheet with vertical addition or subtraction problems. Each column group gets six
     * problems: first numbers in row 1, second numbers in row 2 with the sign one column to the
     * left, and an answer placeholder in row 3. Here the pattern list carries [sign, digits, carry
     * flag] rather than a layout.
     */
    public void drawFillInTheBlankCoutingInNotebookInRowAddition(MathsNotebookSheet notebookSheet, int minValue, int maxValue,
                                                         ArrayList<Integer> fillInBlankDataSetInteger,int totalNoOfNumbers, int incrementValue) {

        int numberOfDigit = 1;
        boolean considerCarry = false;
        String sign = "";
        // A positive first entry means "+", a negative one "-", and 0 leaves the sign empty so
        // each problem picks its own. With an empty list the defaults stay: one digit, no carry
        // check, random sign.
        if(fillInBlankDataSetInteger.size()>0) {
            if (fillInBlankDataSetInteger.get(0) > 0) {
                sign = "+";
            } else if (fillInBlankDataSetInteger.get(0) < 0) {
                sign = "-";
            }
            numberOfDigit = fillInBlankDataSetInteger.get(1);

            // A positive third entry turns on the redraw that keeps two-digit problems free of
            // carry or borrow.
            if (fillInBlankDataSetInteger.get(2) > 0) {
                considerCarry = true;
            } else {
                considerCarry = false;
            }
        }
        // Column i starts at 1 so the sign fits in column 0, and it grows by 3 plus incrementValue
        // per group. With incrementValue 1, groups sit at columns 1, 5, 9 and so on while i is at
        // most nCols minus the list length.
        for (int i = 1; i<= (notebookSheet.nCols - (fillInBlankDataSetInteger.size())); ){
            ArrayList<Integer> num1List = new ArrayList<>();
            ArrayList<Integer> num2List = new ArrayList<>();
            ArrayList<String> signList = new ArrayList<>();
            for(int totalDataSet =0; totalDataSet<6; totalDataSet++){
                String currentSignValue = sign;

                // With no fixed sign, each problem draws "+" or "-" with about even odds.
                if(currentSignValue.isEmpty()) {
                    if (Math.random() > .5) {
                        currentSignValue = "+";
                    } else {
                        currentSignValue = "-";
                    }
                }
                int num1 = getRandom(minValue, maxValue);
                int num2 = 0;
                if(currentSignValue.equalsIgnoreCase("+")) {
                    num2 = getSecondNumberForAddition(num1,maxValue-num1,numberOfDigit,considerCarry);
                }else if(currentSignValue.equalsIgnoreCase("-")) {
                    // Subtraction caps the second number at num1, so answers are never negative.
                    num2 = getSecondNumberForSubtraction(num1,num1,numberOfDigit,considerCarry);
                }
                num1List.add(num1);
                num2List.add(num2);
                signList.add(currentSignValue);
                System.out.println(num1+" "+ currentSignValue + " "+ num2);
            }
            notebookSheet.drawNumberListInTensColumnFromStartRow(1,i,num1List,3,totalNoOfNumbers );
            notebookSheet.drawNumberListInTensColumnFromStartRow(2,i,num2List,3,totalNoOfNumbers );
            notebookSheet.drawTextListInTensColumnFromStartRow(2,i-1,signList,3,totalNoOfNumbers );
            notebookSheet.drawPlaceHolderInColFromStartRow(3,i,3,2,1);
            i= i+3;

            i= i+incrementValue;
        }
    }

    /**
     * Marks blanks in place, writing "*" for English and Hindi lists and -1 for any other subject.
     * count tracks the current run of filled entries and consecutiveSpace the run of blanks. Two
     * filled entries in a row force the next to be blank, two blanks force the next to stay
     * filled, and otherwise each entry is blank with a 60 percent chance. No more than two blanks
     * or two filled entries ever stand together; a list of six might end as filled, blank, blank,
     * filled, filled, blank.
     */
    public void generateRandomBlankSpace(int subjectCode, ArrayList lstDataSetInt){
        System.out.println("--------------------------------------------------------------------------");
        int count = 0;
        int totalBlanks = 0;
        int consecutiveSpace = 0;
        int lastBlankIndex = 0;
        int lastFilledIndex = 0;
        for (int i=0; i<lstDataSetInt.size(); i++) {

            // A value in [0, 100); 60 or below picks a blank.
            double rNum = new Random().nextDouble() * 100;
            if (count < 2) {
                if (consecutiveSpace >= 2) {
                    //Two consecutive blanks found, keep this entry filled.
                    if((i-lastFilledIndex) == 1) {
                        //even last is also filled, we can increment count
                        count = count+1;
                    }else{
                        count = 1;
                    }

                    lastFilledIndex = i;
                    consecutiveSpace = 0;
                }else if (rNum <= 60) {
                //60% chance to put a blank
                    System.out.println("Blank @ index of " + i);
                    if (subjectCode == MyEnums.Subject.English.getCode() ||
                            subjectCode == MyEnums.Subject.Hindi.getCode()) {
                        lstDataSetInt.set(i, "*");
                    } else {
                        lstDataSetInt.set(i, -1);
                    }
                    totalBlanks = totalBlanks + 1;
                    // A blank right after the last blank extends the run; otherwise the run
                    // restarts at 1. At i = 0 the difference is 0, so a first blank starts a run
                    // of 1.
                    if ((i - lastBlankIndex) == 1) {
                        consecutiveSpace = consecutiveSpace + 1;
                    }else{
                        consecutiveSpace = 1;
                    }
                    lastBlankIndex = i;

                    if(subjectCode == MyEnums.Subject.English.getCode()){
                    }else if(subjectCode == MyEnums.Subject.Hindi.getCode()){

                    }
                    count = 0;
                }else{
                    if((i-lastFilledIndex) == 1) {
                        //even last is also filled, we can increment count
                        count = count+1;
                    }else{
                        count = 1;
                    }

                    lastFilledIndex = i;
                    consecutiveSpace = 0;
                }
            } else {
                //Two consecutive filled entries, forcefully add blank space
                System.out.println("Blank @ index of " + i);
                if (subjectCode == MyEnums.Subject.English.getCode() ||
                        subjectCode == MyEnums.Subject.Hindi.getCode()) {
                    lstDataSetInt.set(i, "*");
                } else {
                    lstDataSetInt.set(i, -1);
                }
                totalBlanks = totalBlanks + 1;
                if ((i - lastBlankIndex) == 1){
                    consecutiveSpace = consecutiveSpace + 1;
                }else{
                    consecutiveSpace = 1;
                }
                lastBlankIndex = i;

                count = 0;

            }
        }
        System.out.println("--------------------------------------------------------------------------"+totalBlanks);
    }


    /**
     * Parses "min-max" at the first dash, so "10-25" gives (10, 25), while a bare number like "7"
     * gives (7, 7). A string with a leading minus has an empty min part, and any non-number part
     * makes Integer.parseInt throw NumberFormatException.
     */
    public Point getMinMaxNumber(String minMaxNumberString){
        Point intP = new Point();
        if(minMaxNumberString.contains("-")) {
            int separatorIndex = minMaxNumberString.indexOf("-");
            //get min from 0 to separator Index
            String minString = minMaxNumberString.substring(0, separatorIndex);
            String maxString = minMaxNumberString.substring(separatorIndex + 1);
            int minValue = Integer.parseInt(minString);
            int maxValue = Integer.parseInt(maxString);
            intP.set(minValue,maxValue);
        }else{
            int minValue = Integer.parseInt(minMaxNumberString);
            intP.set(minValue,minValue);
        }
        return intP;
    }

    /**
     * Names the file <milliseconds>_<topic name>_<subtopic name>, e.g. ..._Counting_Just_After, so
     * sheets of the same subtopic made at different milliseconds get different names.
     */
    public String getFileName(int topicCode, int subTopicCode, int sheetPageCode){
        return System.currentTimeMillis() + "_" +
                MyEnums.TopicType.getFromValue(topicCode).name() + "_"+
                MyEnums.SubTopicType.getFromValue(subTopicCode).name();
    }


    /**
     * spearator is a set of delimiter characters, not a whole string. Runs of delimiters count as
     * one and leading or trailing ones are dropped, so "-a--b-" gives [a, b] and an empty string
     * gives an empty list.
     */
    public ArrayList getStringArrayFromMultipleTextString(String multipleTextString, String spearator){

        StringTokenizer strTokenizer = new StringTokenizer(multipleTextString, spearator);
        ArrayList lstString = new ArrayList();
        while (strTokenizer.hasMoreTokens()) {
            lstString.add(strTokenizer.nextToken());
        }
        return lstString;
    }

    public PdfDocument.Page getPDFPage(int pageNumber, int pageWidth, int pageHeight) {
        //Getting document page
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create();

        //To get current page
        return pdfDocument.startPage(pageInfo);
    }

    //To create or open new PDF file to write request's PDF Work sheet.
    public String openPDFFile(String pdfDirectoryPath, String fileName) {
        // Returns the absolute path on success, or "" if creating the file or the stream throws.
        // Callers take "" as the signal to stop.
        String fullFilePath = "";

        File pdfDirectory = new File(pdfDirectoryPath);
        if (!pdfDirectory.exists()) {
            pdfDirectory.mkdirs();
        }

        pdfFile = new File(pdfDirectory, fileName+".pdf");

        try {
            // createNewFile returns false for an existing file, and FileOutputStream then
            // truncates it, so a name that already exists is overwritten.
            pdfFile.createNewFile();
            System.out.println("Opening PDF File for writing :: "+pdfFile.getAbsolutePath());
            fOut = new FileOutputStream(pdfFile);
            // A fresh PdfDocument is made only after the stream opens, so a failed open starts no
            // new document.
            pdfDocument = new PdfDocument();

            fullFilePath = pdfFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fullFilePath;
    }

    /**
     * Must run after finishPage, because PdfDocument.writeTo throws IllegalStateException while a
     * page is still open. The document and the file stream are closed after writing, so
     * openPDFFile must run again before the next sheet. Returns false when writing failed.
     */
    public boolean closePDFFile() {
        // after creating a page, we will now write the contents to the file.
        try {
            // pdfFile is null only if openPDFFile never ran. In that case nothing is written and
            // true is returned.
            if (pdfFile != null){
                pdfDocument.writeTo(fOut);
                pdfDocument.close();
                fOut.close();

                System.out.println("PDF Generated at "+pdfFile.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
