/*
 * Drives EPGChannel.fromM3UItem with ChannelItem objects from the item helper and checks how it
 * fills the category, stream id and URL and copies the name, guide id and icon. The cases cover a
 * missing or empty category, an id read from the URL's path, URLs with too few segments to hold
 * one, and input whose fields are all empty.
 */
package com.nornefen.player.parent.parentmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playlist.ChannelItem;

@RunWith(RobolectricTestRunner.class)
public class EPGChannelTest {

    @Test
    public void channelWithoutCategoryGoesToAll() {
        assertEquals("All", EPGChannel.fromM3UItem(item("City News", null, null)).getCategory_name());
        // An empty category string is treated like null: both fall back to "All".
        assertEquals("All", EPGChannel.fromM3UItem(item("City News", "", null)).getCategory_name());
        assertEquals("News", EPGChannel.fromM3UItem(item("City News", "News", null)).getCategory_name());
    }

    @Test
    public void liveUrlGivesTheStreamIdOfItsFileName() {
        // Here the file name 101.ts gives "101" and the URL is kept unchanged; the last case shows
        // the .ts extension is optional.
        EPGChannel channel = EPGChannel.fromM3UItem(item("City News", "News", "http://127.0.0.1:8080/live/demo/demo123/101.ts"));
        assertEquals("101", channel.getStream_id());
        assertEquals("http://127.0.0.1:8080/live/demo/demo123/101.ts", channel.getUrl());
        assertEquals("102", EPGChannel.fromM3UItem(item("World Report", "News", "http://127.0.0.1:8080/live/demo/demo123/102")).getStream_id());
    }

    @Test
    public void otherUrlGivesTheStreamIdAfterTheCredentials() {
        // Without a /live/ segment the id is still the segment after the two credential segments,
        // here "103".
        assertEquals("103", EPGChannel.fromM3UItem(item("Stadium One", "Sports", "http://127.0.0.1:8080/demo/demo123/103")).getStream_id());
    }

    @Test
    public void urlTooShortForAnIdGetsANumericOne() {
        // Neither URL has enough path segments to hold credentials and an id, so one is generated;
        // the test only requires it to be numeric and not "0".
        for (String url : new String[]{"http://127.0.0.1:8080/live/101.ts", "http://lists.example/a.m3u8"}) {
            String streamId = EPGChannel.fromM3UItem(item("Cartoon Hour", "Kids", url)).getStream_id();
            // parseInt throws NumberFormatException, failing the test, if the generated id is not
            // a number.
            Integer.parseInt(streamId);
            assertNotEquals("0", streamId);
        }
    }

    @Test
    public void emptyFieldsStayUnsetAndGivenOnesAreCopied() {
        EPGChannel empty = EPGChannel.fromM3UItem(item("", "", ""));
        assertNull(empty.getName());
        assertNull(empty.getEpg_channel_id());
        assertNull(empty.getStream_icon());
        // An empty URL gets the fixed id "0" instead of a generated one and is itself kept as "",
        // while empty name, guide id and icon stay null.
        assertEquals("0", empty.getStream_id());
        assertEquals("", empty.getUrl());

        ChannelItem item = item("City News", "News", "http://127.0.0.1:8080/live/demo/demo123/101.ts");
        item.epgChannelId = "citynews.local";
        item.streamIcon = "http://127.0.0.1:8080/logo.png";
        EPGChannel channel = EPGChannel.fromM3UItem(item);
        assertEquals("City News", channel.getName());
        assertEquals("citynews.local", channel.getEpg_channel_id());
        assertEquals("http://127.0.0.1:8080/logo.png", channel.getStream_icon());
    }

    /**
     * Only name, category and URL are set; the other fields keep their defaults unless a test sets
     * them, as the copy case does for the guide id and icon.
     */
    private static ChannelItem item(String name, String category, String url) {
        ChannelItem item = new ChannelItem();
        item.name = name;
        item.categoryName = category;
        item.url = url;
        return item;
    }
}
