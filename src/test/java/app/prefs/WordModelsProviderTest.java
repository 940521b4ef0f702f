/*
 * Tests WordModelsProvider's URL builders, its check that tells Xtream URLs from M3U URLs, and its
 * choice of words by stored language. For the movie URL test, a local XtreamServer is started and
 * its address and credentials are saved in the "PREF" preferences. Those values are read back
 * through ApiClient and joined with a movie from the server's own list. The built URL must then be
 * served. The server is stopped after each test.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.xc.model.MovieModel;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class WordModelsProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void xcLoginUrlGetsASchemeAndLosesATrailingSlash() {
        assertEquals("http://tv.example:8080/get.php?username=demo&password=demo123&type=m3u_plus&output=ts",
                WordModelsProvider.buildXcUrl("tv.example:8080/", "demo", "demo123"));
        assertEquals("https://tv.example/get.php?username=demo&password=demo123&type=m3u_plus&output=ts",
                WordModelsProvider.buildXcUrl("https://tv.example", "demo", "demo123"));
    }

    @Test
    public void xcUrlsAreToldApartFromM3uUrls() {
        // A built get.php login URL and a player_api.php URL both count as Xtream; a plain .m3u
        // link does not.
        assertTrue(WordModelsProvider.isXtreamUrl(WordModelsProvider.buildXcUrl("tv.example", "demo", "demo123")));
        assertTrue(WordModelsProvider.isXtreamUrl("http://tv.example/player_api.php?username=demo&password=demo123"));
        assertFalse(WordModelsProvider.isXtreamUrl("http://lists.example/channels.m3u"));
    }

    @Test
    public void movieUrlFromTheStoredServerAndCredentialsIsServed() throws Exception {
        String serverUrl = XtreamServer.start();
        context.getSharedPreferences("PREF", 0).edit().putString("server_url", serverUrl)
                .putString("username", "demo").putString("password", "demo123").apply();
        ApiClient apiClient = new ApiClient(context);
        MovieModel[] movies = new Gson().fromJson(new InputStreamReader(new URL(serverUrl
                + "/player_api.php?username=demo&password=demo123&action=get_vod_streams").openStream(),
                StandardCharsets.UTF_8), MovieModel[].class);

        // movies[1] is the second stream in the server's list; its id and extension give
        // "202.mkv".
        String url = WordModelsProvider.buildMovieUrl(apiClient.getServerUrl(), apiClient.getUsername(),
                apiClient.getPassword(), movies[1].getStream_id(), movies[1].getExtension());

        // The movie URL joins server, "movie", username, password and id.extension with slashes.
        assertEquals(serverUrl + "/movie/demo/demo123/202.mkv", url);
        // The built URL must also be served by the running server, not only look right.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void wordsFollowTheStoredLanguageAndFallBackToTheFirst() {
        ApiClient apiClient = new ApiClient(context);
        apiClient.saveAppInfo(new Gson().fromJson("{\"languageModels\":["
                + "{\"code\":\"en\",\"name\":\"English\",\"words\":{\"all\":\"All\"}},"
                + "{\"code\":\"fr\",\"name\":\"Français\",\"words\":{\"all\":\"Tout\"}}]}", AppInfoModel.class));

        // "FR" in upper case still selects the "fr" words, so the match ignores case.
        apiClient.setLanguageCode("FR");
        assertEquals("Tout", WordModelsProvider.getWordModels(context).getAll());
        // "de" matches no stored language, so the first one, English, is used.
        apiClient.setLanguageCode("de");
        assertEquals("All", WordModelsProvider.getWordModels(context).getAll());
    }
}
