package app.listeners2;

import android.util.Base64;

import com.nornefen.player.xc.mobile.activities.MobileEditPlaylistActivity;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.json.JSONObject;

import app.dialogs.ExitDialogFragment;
import app.menu.PanelConfig;
import app.subtitles.SubtitleUrlBuilder;
import app.network.RequestTask;
import utils.DateUtils;

/**
 * On confirm, sends the device ID, MAC address and selected playlist to the panel host as a
 * scrambled Base64 payload.
 */
public final class PlaylistSubmitCallback implements ExitDialogFragment.ExitDialogListener 
{
	public ExitDialogFragment loader;
	public MobileEditPlaylistActivity activity;

	public PlaylistSubmitCallback(MobileEditPlaylistActivity activity, ExitDialogFragment loader)
	{
		this.loader = loader;
		this.activity = activity;
	}

	@Override
	public void onCancel(){}

	@Override
	public final void onConfirm()
	{
		this.loader.dismissDialog(false, false); // Close the dialog

		String deviceId = DateUtils.getDeviceId(this.activity); // Get device ID
		String macAddress = this.activity.dataSource.getMacAddress(); // Get MAC address
		String playlistId = this.activity.selectedUrl.getId(); // Get selected playlist ID

		JSONObject innerJson = new JSONObject(); // Create inner JSON object

		// A failed put leaves that key out of the JSON, and the request is still sent.
		try 
		{
			innerJson.put("app_device_id", deviceId); // Device ID
			innerJson.put("mac_address", macAddress); // MAC address
			innerJson.put("playlist_id", playlistId); // Playlist ID
		}
		catch (Exception e)
		{
		}

		String rawString = innerJson.toString(); // Convert JSON object to string
		// Base64.DEFAULT inserts line breaks every 76 characters and appends a trailing newline,
		// and these stay in the payload.
		byte[] encodedBytes = Base64.encode(rawString.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT); // Base64 encode
		String encodedJson = new String(encodedBytes); // Final encoded string

		// Generate two random values to scramble format
		int indexPos = new Random().nextInt(20);
		// The split point is capped at 42. A 100-character string can therefore split anywhere in
		// 0..42, and a 30-character string anywhere in 0..29.
		int splitIndex = new Random().nextInt(encodedJson.length());
		if (splitIndex > 42)
			splitIndex = 42;

		// Insert junk string into encoded data
		String junk = SubtitleUrlBuilder.buildMarker(indexPos);
		// The marker is inserted at splitIndex. Both positions are then encoded as the prefix, so
		// the receiver can strip the marker again. The order prefixA then prefixB must match what
		// the receiver expects.
		String mangledJson = encodedJson.substring(0, splitIndex) + junk + encodedJson.substring(splitIndex);

		// Encode split position and junk length as a prefix
		String prefixA = SubtitleUrlBuilder.encodeIndex(splitIndex);
		String prefixB = SubtitleUrlBuilder.encodeIndex(indexPos);
		String finalPayload = prefixA + prefixB + mangledJson; // Final encoded string

		// Start request
		RequestTask requestTask = new RequestTask(this.activity, 2000);
		String endpointUrl = SubtitleUrlBuilder.buildUrl(finalPayload); // Insert encoded data into endpoint
		requestTask.execute(endpointUrl, PanelConfig.panelHostUrl); // Send the request
		// activity is assigned only after execute has started.
		requestTask.activity = this.activity; // Set activity context for response handling
	}
}
