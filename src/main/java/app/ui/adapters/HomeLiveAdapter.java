/*
 * Shows live channels as rows of name and logo in a RecyclerView. Each bind resolves a logo URL
 * from the channel's stream icon, using the portal type and server address saved in the "PREF"
 * shared preferences. The logo is loaded through Glide with the no-logo drawable as placeholder
 * and error image. Focus and click are handed to listener objects built on each bind. A focus flag
 * set through setFocusBlocked is applied to each row as it binds.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.ContentClickListener;
import app.home.ui.NativeFocusListener;
import views.ViewInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.skyvip.R;

import java.util.List;

public final class HomeLiveAdapter extends RecyclerView.Adapter<HomeLiveAdapter.HomeLiveViewHolder> {

    public Context context;
    public List<EPGChannel> channels;
    /**
     * Starts true and is read on each bind, so a change reaches a row only once that row is
     * rebound.
     */
    public boolean focusable = true;
    public kotlin.jvm.functions.Function3<EPGChannel, Integer, Boolean, kotlin.Unit> onItemClick;

    public HomeLiveAdapter(
            Context context,
            List<EPGChannel> channels,
            kotlin.jvm.functions.Function3<EPGChannel, Integer, Boolean, kotlin.Unit> onItemClick) {
        this.context = context;
        this.channels = channels;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public void onBindViewHolder(HomeLiveViewHolder holder, int position) {
        holder.nameText.setText(channels.get(position).getName());

        EPGChannel channel = channels.get(position);
        RequestBuilder<?> requestBuilder = null;
        if (channel.getStream_icon() != null && !channel.getStream_icon().isEmpty()) {
            Context ctx = context;
            String portalType = "";
            String serverUrl = "";
            new Gson();
            // If the read throws, portalType stays "", which is not the stalker type, so the icon
            // is then used as given.
            SharedPreferences prefs = ctx.getSharedPreferences("PREF", 0);
            try {
                portalType = prefs.getString("portal_type", "");
            } catch (Exception e) {
                // ignore
            }

            // For a stalker portal, a relative icon is joined to the saved server address. For
            // example, icon "42.png" gives serverUrl + "/stalker_portal/misc/logos/120/42.png". An
            // icon starting with "http" is used as is.
            if (portalType.equalsIgnoreCase("stalker")) {
                String logoUrl;
                if (!channel.getStream_icon().startsWith("http")) {
                    StringBuilder sb = new StringBuilder();
                    try {
                        String stored = prefs.getString("server_url", "");
                        if (stored != null) {
                            serverUrl = stored;
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    logoUrl = sb
                            .append(serverUrl)
                            .append("/stalker_portal/misc/logos/120/")
                            .append(channel.getStream_icon())
                            .toString();
                } else {
                    logoUrl = channel.getStream_icon();
                }
                requestBuilder = Glide.with(context).load(logoUrl);
            } else {
                requestBuilder = Glide.with(context).load(channel.getStream_icon());
            }
        } else {
            // A null or empty icon loads the no-logo drawable directly, with the same drawable
            // still set as placeholder and error below.
            requestBuilder = Glide.with(context).load(R.drawable.no_tv_logo);
        }

        ((RequestBuilder<?>) ((RequestBuilder<?>) requestBuilder
                .error(R.drawable.no_tv_logo))
                .placeholder(R.drawable.no_tv_logo))
                .into(holder.logoImage);

        // Listeners are built on each bind so they capture this row's channel and position, not
        // those of an earlier binding of the recycled view.
        holder.itemView.setOnFocusChangeListener(
                new NativeFocusListener(this, channel, position, holder, 3));
        holder.itemView.setOnClickListener(
                new ContentClickListener(this, channel, position, 6));
        holder.itemView.setFocusable(focusable);
    }

    @Override
    public HomeLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_home_live, parent, false);
        return new HomeLiveViewHolder(view);
    }

    /**
     * Blocking makes every row unfocusable. notifyDataSetChanged rebinds the visible rows so the
     * flag reaches them now rather than on their next scroll.
     */
    public void setFocusBlocked(boolean blocked) {
        this.focusable = !blocked;
        notifyDataSetChanged();
    }

    public class HomeLiveViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView logoImage;

        public HomeLiveViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txt_name);
            logoImage = (ImageView) itemView.findViewById(R.id.image_logo);
        }
    }
}
