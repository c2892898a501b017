/*
 * Builds NewHome through its full lifecycle and checks that its content root holds one view of the
 * same class as the root of activity_english_options; classes are compared because separate
 * inflations give distinct view objects.
 */
package com.garvavex.graphics;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feature summary screen opens with its layout. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTest {
    @Test
    public void opensWithItsLayout() {
        NewHome screen = Robolectric.buildActivity(NewHome.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(screen.getLayoutInflater().inflate(R.layout.activity_english_options, null).getClass(),
                content.getChildAt(0).getClass());
    }
}
