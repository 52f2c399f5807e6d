/*
 * Checks how CustomEvents.initCustomEvents reads ad parameters from JSON and what getEventSwitch
 * returns: whole numbers as they are, decimals as percent, defaults for an id switched off or
 * absent, and the last good values when the JSON cannot be parsed.
 */
package com.game.ad.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CustomEventsTest {

    /**
     * Builds a one-entry list for AD_3 with the given value and switch.
     */
    private static String events(String value, boolean on) {
        return "{\"customEvents\":[{\"eventId\":\"AD_3\",\"eventSwitch\":" + on + ",\"eventValue\":\"" + value + "\"}]}";
    }

    @Test
    public void readsWholeNumbersAndDecimalsAsPercent() {
        CustomEvents.initCustomEvents(events("45", true));
        assertEquals(45, CustomEvents.getEventSwitch(CustomEvents.AD_3));
        // "0.25" reads as a fraction: 0.25 times 100 gives 25.
        CustomEvents.initCustomEvents(events("0.25", true));
        assertEquals(25, CustomEvents.getEventSwitch(CustomEvents.AD_3));
    }

    @Test
    public void switchOffAndMissingIdGiveTheDefaults() {
        // With the switch off AD_3 falls back to its default of 90, as do ids never given: AD_4 to
        // 30, AD_8 to 100 and, below, AD_7 to 5.
        CustomEvents.initCustomEvents(events("45", false));
        assertEquals(90, CustomEvents.getEventSwitch(CustomEvents.AD_3));
        assertEquals(30, CustomEvents.getEventSwitch(CustomEvents.AD_4));
        assertEquals(100, CustomEvents.getEventSwitch(CustomEvents.AD_8));

        CustomEvents.initCustomEvents("{\"customEvents\":[]}");
        assertEquals(90, CustomEvents.getEventSwitch(CustomEvents.AD_3));
        assertEquals(5, CustomEvents.getEventSwitch(CustomEvents.AD_7));
    }

    @Test
    public void badJsonKeepsTheLastParameters() {
        CustomEvents.initCustomEvents(events("45", true));
        // Truncated JSON leaves AD_3 at the 45 set just before.
        CustomEvents.initCustomEvents("{customEvents:[");
        assertEquals(45, CustomEvents.getEventSwitch(CustomEvents.AD_3));
    }
}
