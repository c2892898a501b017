/*
 * Generates worksheets through the UI and checks the results. makeSheet walks from Home into
 * Maths_WorkSheet_Generation and sets the topic, sub-topic and sheet spinners and the detail list.
 * It presses Generate, waits on the progress dialog, then checks the toast and the viewer intent's
 * content URI. It also checks the single PDF saved under Worksheets/Class_First/<subject>,
 * rendering its first page with PDFBox to prove it is not blank. Other tests cover refusals that
 * start nothing, a blocked folder, a missing profile, and notebook-sheet layout recorded by the
 * Marks canvas.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.garvavex.graphics.Common.CommonDrawingFunctions;
import com.garvavex.graphics.Data.WordsConfigurationDataCls;
import com.garvavex.graphics.Database.TopicDetailsTblCls;
import com.garvavex.graphics.Enum.MyEnums;
import com.garvavex.graphics.GUIActivities.HomeActivity;
import com.garvavex.graphics.GUIActivities.Maths_WorkSheet_Generation;
import com.garvavex.graphics.Notebooks.EnglishNotebookSheet;
import com.garvavex.graphics.Notebooks.HindiNotebookSheet;
import com.garvavex.graphics.Notebooks.MathsNotebookSheet;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** English, Hindi and Maths worksheets from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WorksheetTest {
    @Before
    public void fresh() {
        AppHost.freshProcess();
    }

    static void choose(Activity a, int spinnerId, String text) throws Exception {
        Spinner s = a.findViewById(spinnerId);
        Adapter ad = s.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            // Matches on each adapter item's toString, then idles so work posted by the selection
            // listener runs before the next step.
            if (ad.getItem(i).toString().equals(text)) {
                s.setSelection(i);
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    static void pickDetail(Activity a, String text) throws Exception {
        ListView list = a.findViewById(R.id.listView1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null text matches the first row, for topics that offer a single detail.
            if (text == null || list.getAdapter().getItem(i).toString().equals(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /** Clicks Generate and waits for the worker thread to hand its result to the screen. */
    static Intent generate(AppHost host) throws Exception {
        host.click(R.id.button);
        awaitProgress();
        // Returns the next started activity's intent, or null when generation started none.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /** Waits while the app's progress dialog stays up (its worker thread posts back to the screen). */
    static void awaitProgress() throws Exception {
        // The dialog is captured once, so this must be called after the click has shown it.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls at most 600 times at 100 ms, one minute in all, idling the main looper so the
        // worker thread's posted result is handled.
        for (int i = 0; i < 600 && progress.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A dialog still showing after the limit fails the test.
        assertFalse(progress.isShowing());
    }

    static AppHost classFirst() throws Exception {
        AppHost host = new AppHost();
        // home(3) is the setting whose sheets are saved under Class_First, as makeSheet checks.
        host.home(3);
        return host;
    }

    /** From Home (class First): opens the subject, makes one sheet, checks its PDF and the viewer intent. */
    static File makeSheet(AppHost host, int button, String subject, String topic, String subTopic,
                          String detail, String sheet) throws Exception {
        host.click(button);
        Activity gen = host.follow();
        assertTrue(gen instanceof Maths_WorkSheet_Generation);
        choose(gen, R.id.spinner4, topic);
        choose(gen, R.id.spinner2, subTopic);
        pickDetail(gen, detail);
        choose(gen, R.id.spinner5, sheet);
        Intent view = generate(host);
        // The expected text ends with a space, matching the app's toast exactly.
        assertEquals("Worksheet generated ", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        // The viewer receives a content URI from the app's file provider, not a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.garvavex.graphics.fileprovider", uri.getAuthority());
        File dir = new File(AppHost.app().getExternalFilesDir(null), "Worksheets/Class_First/" + subject);
        File[] pdfs = dir.listFiles();
        // Exactly one file may be in the subject folder, and the URI's last segment must name it.
        assertEquals(1, pdfs.length);
        assertEquals(pdfs[0].getName(), uri.getLastPathSegment());
        try (PDDocument doc = Loader.loadPDF(pdfs[0])) {
            BufferedImage img = new PDFRenderer(doc).renderImage(0);
            int inked = 0;
            for (int y = 0; y < img.getHeight(); y++)
                for (int x = 0; x < img.getWidth(); x++)
                    if ((img.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) inked++;
            // More than 1000 inked pixels shows that the page was drawn on.
            assertTrue("page is blank", inked > 1000);
        }
        return pdfs[0];
    }

    @Test
    public void englishCapitalAlphabetTracingSheet() throws Exception {
        File pdf = makeSheet(classFirst(), R.id.englishButton, "English", "Capital Alphabet",
                "Single Alphabet", "A", "Tracing");
        // The name ends with the topic and sub-topic joined by underscores: Capital Alphabet and
        // Single Alphabet give _Capital_Alphabet_Single_Alphabet.pdf.
        assertTrue(pdf.getName().endsWith("_Capital_Alphabet_Single_Alphabet.pdf"));
    }

    @Test
    public void hindiMissingLetterSheet() throws Exception {
        // Uses the enums' display strings, so the test matches whatever text the spinners show.
        File pdf = makeSheet(classFirst(), R.id.hindiButton, "Hindi",
                MyEnums.TopicType.Hindi_Vowel_Tracing.getDisplayString(),
                MyEnums.SubTopicType.Missing_Letter.getDisplayString(),
                null /* its only detail: all vowels */,
                MyEnums.SheetType.Hindi_Fill_in_the_Blank.getDisplayString());
        assertTrue(pdf.getName().endsWith("_Hindi_Vowel_Tracing_Missing_Letter.pdf"));
    }

    @Test
    public void mathsOneDigitAdditionSheet() throws Exception {
        File pdf = makeSheet(classFirst(), R.id.mathsButton, "Maths", "Addition", "One Digit", "1-10",
                "Fill in the blank");
        assertTrue(pdf.getName().endsWith("_Addition_One_Digit.pdf"));
    }

    @Test
    public void configurationOfAClassAndSubjectListsEachRow() {
        CommonDrawingFunctions.openDatabaseConnection(AppHost.app());
        // PlayGroup English has 16 configuration rows.
        assertEquals(16, new TopicDetailsTblCls().getConfigurationByClassAndSubject(
                MyEnums.ClassType.PlayGroup.getCode(), MyEnums.Subject.English.getCode()).size());
    }

    @Test
    public void opensBeforeAProfileIsSaved() throws Exception {
        AppHost host = new AppHost();
        host.launch(); // the profile screen; no profile saved
        // The tables are opened by hand because Home, which normally opens them, is never reached.
        CommonDrawingFunctions.openDatabaseConnection(AppHost.app()); // the tables, as Home opens them
        AppHost.idle();
        Activity gen = host.start(new Intent(AppHost.app(), Maths_WorkSheet_Generation.class)
                .putExtra(HomeActivity.SubjectExtraMessage, MyEnums.Subject.Maths.getCode()));
        // Without a saved profile the screen still opens, shows Class First as its subtitle and
        // offers Addition.
        assertEquals("Class First", ((AppCompatActivity) gen).getSupportActionBar().getSubtitle());
        choose(gen, R.id.spinner4, "Addition");
    }

    @Test
    public void generateNeedsADetailAndHindiNeedsNurseryOnwards() throws Exception {
        AppHost host = new AppHost();
        // home(0) selects a setting for which Hindi is refused.
        host.home(0);
        host.click(R.id.hindiButton);
        assertEquals("Applicable for Nursery Onwards Students", ShadowToast.getTextOfLatestToast());
        // No activity was started after the refusal.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        host.click(R.id.mathsButton);
        Activity gen = host.follow();
        choose(gen, R.id.spinner4, "Counting");
        // Pressing Generate with no detail picked is refused before any Worksheets folder is made.
        host.click(R.id.button);
        assertEquals("Select at least one topic details", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        assertFalse(new File(AppHost.app().getExternalFilesDir(null), "Worksheets").exists());
    }

    @Test
    public void sheetThatCannotBeSavedIsReported() throws Exception {
        AppHost host = classFirst();
        // a file stands where the worksheet folder would be made
        assertTrue(new File(AppHost.app().getExternalFilesDir(null), "Worksheets").createNewFile());
        host.click(R.id.englishButton);
        Activity gen = host.follow();
        choose(gen, R.id.spinner4, "Capital Alphabet");
        choose(gen, R.id.spinner2, "Single Alphabet");
        pickDetail(gen, "A");
        choose(gen, R.id.spinner5, "Tracing");
        assertNull(generate(host));
        assertEquals("Worksheet not generated ", ShadowToast.getTextOfLatestToast());
    }

    /** A page canvas that notes where texts are drawn and where rectangles and lines start. */
    static class Marks extends Canvas {
        /**
         * Keyed by text, so a later draw of the same text overwrites the earlier position.
         */
        final Map<String, PointF> texts = new HashMap<>();
        /**
         * Holds the left edge of each rectangle and the start x of each line, in draw order.
         */
        final List<Float> left = new ArrayList<>();
        /**
         * A real bitmap backs the canvas, though only the overridden calls are recorded.
         */
        Marks() { super(Bitmap.createBitmap(594, 846, Bitmap.Config.ARGB_8888)); }
        @Override public void drawText(String text, float x, float y, Paint paint) { texts.put(text, new PointF(x, y)); }
        @Override public void drawRect(float l, float t, float r, float b, Paint paint) { left.add(l); }
        @Override public void drawLine(float x0, float y0, float x1, float y1, Paint paint) { left.add(x0); }
    }

    @Test
    public void sheetsPlaceColumnsRowsDateAndLinesByTheirOwnMeasures() {
        ArrayList<WordsConfigurationDataCls> words = new ArrayList<>();
        for (String w : new String[]{"cat", "dog"}) {
            WordsConfigurationDataCls word = new WordsConfigurationDataCls();
            word.setWords_Spelling(w);
            words.add(word);
        }
        // two picture columns share the 534-unit writing area: the second starts 267 after the first
        Marks m = new Marks();
        // Both sheets draw on the same canvas m, so one list collects all their marks.
        EnglishNotebookSheet english = new EnglishNotebookSheet(m, false);
        HindiNotebookSheet hindi = new HindiNotebookSheet(m, false);
        english.drawHindi4LinesInWrtingArea();
        hindi.drawHindi4LinesInWrtingArea();
        // Clears the starts left by the writing-area lines, so only the column headers' starts
        // remain.
        m.left.clear();
        english.drawPictureAndWordsInColumnHeader(2, words, true, false, false);
        english.drawPictureAndWordsInColumnHeaderMultiplePages(null, null, 2, words, true, false, false);
        hindi.drawPictureAndWordsInColumnHeader(2, words, true, false, false);
        hindi.drawPictureAndWordsInColumnHeaderInMultiplePages(null, null, 2, words, true, false, false);
        // Each of the four header calls draws two columns, at 70 and at 70 + 267 = 337.
        assertEquals(List.of(70f, 337f, 70f, 337f, 70f, 337f, 70f, 337f), m.left);

        // numbers and texts going on in the next block start again on the start row
        MathsNotebookSheet maths = new MathsNotebookSheet(m, false);
        maths.drawMaths4LinesInWritingArea();
        maths.drawNumberListInTensColumnFromStartRow(2, 0, new ArrayList<>(List.of(1, 2, 3)), 0, 2);
        maths.drawTextListInTensColumnFromStartRow(2, 0, new ArrayList<>(List.of("x", "y", "z")), 0, 2);
        // Only y is compared; the x of the two blocks is not checked.
        assertEquals(m.texts.get("1").y, m.texts.get("3").y, 0);
        assertEquals(m.texts.get("x").y, m.texts.get("z").y, 0);

        // the date sits halfway down the top margin
        Marks d = new Marks();
        // With 100 as the second measure, the date text is drawn at y 50, half of it.
        new EnglishNotebookSheet(d, 60, 100, 0, 30);
        assertEquals(50f, d.texts.get("Date: ___/___/________").y, 0);

        // groups of three vertical lines 10 apart, one spacing between groups
        Marks v = new Marks();
        CommonDrawingFunctions.drawVerticalLinesInWrtingArea(v, 0, 0, 100, 50, 10, 3, 1);
        // Traced: 0, 10 and 20 form one group. 30 is skipped as the one-spacing gap, so the second
        // group falls at 40, 50 and 60.
        assertEquals(List.of(0f, 10f, 20f, 40f, 50f, 60f), v.left);
    }
}
