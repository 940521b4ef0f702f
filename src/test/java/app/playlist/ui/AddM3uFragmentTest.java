/*
 * Tests the M3U form's retry after a failed upload. The panel address first points where nothing
 * answers, so submitting shows the no-connection dialog. The real address is then restored and
 * retry is pressed. The test expects the success dialog and the new playlist at the end of the
 * stored app info.
 */
package app.playlist.ui;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.AppInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import api.ApiClient;
import app.dialogs.NoConnectionFragment;
import app.menu.PanelConfig;
import app.selection.UploadSuccessDialog;

@RunWith(RobolectricTestRunner.class)
public class AddM3uFragmentTest {

    @Test
    public void addedPlaylistIsRegisteredWithThePanelAndStoredAfterARetry() throws Exception {
        TestData.startPanel();
        // Keeps the working panel address so it can be put back before the retry.
        String panel = PanelConfig.panelBaseUrl;
        TestData.fetchAppInfo();
        AddM3uFragment form = new AddM3uFragment();
        AppCompatActivity host = TestData.host(form);
        // An address where the first upload fails, so the no-connection dialog appears.
        PanelConfig.panelBaseUrl = "http://127.0.0.1:1/panel";

        form.nameInput.setText("News");
        form.urlInput.setText("http://127.0.0.1:8080/news.m3u");
        AddXcFragmentTest.press(form.selectLayout);
        TestData.idleUntil(() -> form.getChildFragmentManager().findFragmentByTag("no_connection") != null);
        // Restored before retry, so the second attempt reaches the running panel.
        PanelConfig.panelBaseUrl = panel;
        ((NoConnectionFragment) form.getChildFragmentManager().findFragmentByTag("no_connection")).retryButton.performClick();
        TestData.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UploadSuccessDialog);

        List<AppInfoModel.UrlModel> stored = new ApiClient(host).getAppInfo().getResult();
        // The newly registered playlist is the last entry in the stored list.
        AppInfoModel.UrlModel playlist = stored.get(stored.size() - 1);
        assertEquals("1", playlist.getId());
        assertEquals("News", playlist.getName());
        assertEquals("http://127.0.0.1:8080/news.m3u", playlist.getUrl());
    }
}
