/*
 * Checks under Robolectric that the application object the framework creates is the one
 * PurpleApp.getInstance returns, and that PurpleApp.timeZoneId holds the default time zone's ID.
 */
package com.nornefen.player.parent.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurpleAppTest {

    @Test
    public void frameworkCreatesTheApplicationThatGetInstanceReturns() {
        assertSame(RuntimeEnvironment.getApplication(), PurpleApp.getInstance());
        assertEquals(TimeZone.getDefault().getID(), PurpleApp.timeZoneId);
    }
}
