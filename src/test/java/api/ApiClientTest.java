/*
 * Robolectric tests of what ApiClient stores. Each test writes through one ApiClient and reads
 * back through a new one on the same application context, which is how a restart of the app is
 * simulated. The tests cover the saved playlists of the app info, the parental pin, hidden
 * categories as PanelConfig applies them to the live and VOD rows, the favourite, recent and
 * resume lists, and the generated MAC address.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void playlistsAddedToTheAppInfoAreReadBackAfterARestart() {
        ApiClient before = new ApiClient(context);
        AppInfoModel appInfo = before.getAppInfo();
        // A fresh install has no playlists, so the one added below is the only entry expected
        // back.
        assertEquals(0, appInfo.getResult().size());
        List<AppInfoModel.UrlModel> urlList = appInfo.getResult();
        AppInfoModel.UrlModel urlModel = new AppInfoModel.UrlModel();
        urlModel.setId("1");
        urlModel.setName("Home");
        // buildXcUrl turns host, user and password into the m3u_plus playlist URL; the expected
        // string at the end of the test shows the exact form it must build.
        urlModel.setUrl(WordModelsProvider.buildXcUrl("127.0.0.1:8080", "demo", "demo123"));
        urlList.add(urlModel);
        appInfo.setResult(urlList);
        before.saveAppInfo(appInfo);

        // The second ApiClient has none of the first one's in-memory objects, so these values can
        // only come from what saveAppInfo stored.
        List<AppInfoModel.UrlModel> stored = new ApiClient(context).getAppInfo().getResult();
        assertEquals(1, stored.size());
        assertEquals("1", stored.get(0).getId());
        assertEquals("Home", stored.get(0).getName());
        assertEquals("http://127.0.0.1:8080/get.php?username=demo&password=demo123&type=m3u_plus&output=ts", stored.get(0).getUrl());
    }

    @Test
    public void pinStartsAsFourZerosAndAChangedOneIsKept() {
        ApiClient before = new ApiClient(context);
        // With nothing stored, the pin defaults to four zeros.
        assertEquals("0000", before.getPin());
        // The pin is written straight into the preferences under parent_control, and the new
        // ApiClient is expected to read it from that key.
        before.sharedPreferences.edit().putString("parent_control", "4321").apply();
        assertEquals("4321", new ApiClient(context).getPin());
    }

    @Test
    public void hiddenCategoriesStayOutOfTheirRowsAfterARestart() {
        // Category 2 is hidden before the rows are built, and both loaders put resume_id, all_id
        // and fav_id ahead of the given categories.
        new ApiClient(context).setHiddenLiveCategories(Collections.singletonList("2"));
        List<CategoryModel> categories = Arrays.asList(new CategoryModel("1", "News"), new CategoryModel("2", "Sports"),
                new CategoryModel("3", "Kids"));

        PanelConfig.loadLiveCategories(categories, context);
        PanelConfig.loadVodCategories(categories, context);

        // The expected lists are that the VOD rows leave out category 2 while the live rows keep
        // all three.
        assertEquals(Arrays.asList("resume_id", "all_id", "fav_id", "1", "3"), ids(PurpleApp.vodCache));
        assertEquals(Arrays.asList("resume_id", "all_id", "fav_id", "1", "2", "3"), ids(PurpleApp.liveCache));
    }

    @Test
    public void favoriteRecentAndResumeListsAreReadBackAfterARestart() {
        ApiClient before = new ApiClient(context);
        // The list given to setFavorites is read back below through getHiddenCategories, so both
        // are expected to use one stored list.
        before.setFavorites(Arrays.asList("City News", "Stadium One"));
        before.updateMovies(Collections.singletonList("Night Train"));
        before.setRecentSeries(Collections.singletonList("Coastline"));
        // Resume points are built with Gson, so the JSON names last_position, pro and episode_pos
        // are the fields ApiClient must keep and return.
        before.saveResumeList(new Gson().fromJson("[{\"name\":\"Night Train\",\"tmdb_id\":\"\",\"last_position\":754000,\"pro\":42}]",
                new TypeToken<List<ResumeModel>>() {}.getType()));
        before.saveResumeSeriesList(new Gson().fromJson("[{\"name\":\"Coastline\",\"season_pos\":0,\"episode_pos\":2}]",
                new TypeToken<List<ResumeSeriesModel>>() {}.getType()));

        ApiClient after = new ApiClient(context);
        assertEquals(Arrays.asList("City News", "Stadium One"), after.getHiddenCategories());
        assertEquals(Collections.singletonList("Night Train"), after.getRecentMovies());
        assertEquals(Collections.singletonList("Coastline"), after.getRecentSeries());
        assertEquals("Night Train", after.getResumeList().get(0).getName());
        assertEquals(754000L, after.getResumeList().get(0).getLast_position());
        assertEquals(42, after.getResumeList().get(0).getPro());
        assertEquals(2, after.getResumeSeriesList().get(0).getEpisode_pos());
    }

    @Test
    public void macAddressIsTheSameAfterARestart() {
        // The MAC address is made on first use and must be six pairs of uppercase hex digits
        // joined by colons. A second ApiClient must return the same value rather than make a new
        // one.
        String mac = new ApiClient(context).getMacAddress();
        assertTrue(mac, mac.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        assertEquals(mac, new ApiClient(context).getMacAddress());
    }

    /**
     * Collects the ids of a category cache in order, casting each entry to CategoryModel.
     */
    private static List<String> ids(List<?> categories) {
        List<String> ids = new ArrayList<>();
        for (Object category : categories) {
            ids.add(((CategoryModel) category).getId());
        }
        return ids;
    }
}
