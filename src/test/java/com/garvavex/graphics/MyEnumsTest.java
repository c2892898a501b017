/*
 * Checks MyEnums lookups by numeric code and by display text, and what unknown inputs do: Subject
 * and SheetType throw IllegalArgumentException while TopicType returns null. The closing loop ties
 * the puzzle_type string array to QuizType, so reordering either breaks evaluation.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;

import com.garvavex.graphics.Enum.MyEnums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code and display-text lookups every screen uses, read against the compiled resources. */
@RunWith(RobolectricTestRunner.class)
public class MyEnumsTest {
    @Test
    public void lookupsByCodeAndTextAndUnknownOnes() {
        assertEquals(MyEnums.Subject.Hindi, MyEnums.Subject.getFromValue(3));
        assertEquals(MyEnums.SubTopicType.Missing_Letter, MyEnums.SubTopicType.getFromValue(14));
        assertEquals(MyEnums.ClassType.PlayGroup,
                MyEnums.ClassType.getFromDisplayString(MyEnums.ClassType.PlayGroup.getDisplayString()));
        assertThrows(IllegalArgumentException.class, () -> MyEnums.Subject.getFromValue(99));
        assertThrows(IllegalArgumentException.class, () -> MyEnums.SheetType.getFromDisplayString("none"));
        assertNull(MyEnums.TopicType.getFromValue(99));

        // Evaluation reads the puzzle_type position + 1 as the QuizType code
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] puzzles = res.getStringArray(R.array.puzzle_type);
        // Position i must match code i + 1: the array's first entry, at 0, is QuizType 1's display
        // text.
        for (int i = 0; i < puzzles.length; i++) {
            assertEquals(puzzles[i], MyEnums.QuizType.getFromValue(i + 1).getDisplayString());
        }
    }
}
