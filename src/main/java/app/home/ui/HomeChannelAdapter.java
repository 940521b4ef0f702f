/*
 * Binds home-screen live channels to rows showing a name and a logo loaded with Glide.
 * selectedPosition marks the one row drawn with the focused background and a white title. Each
 * bind attaches mode 0 of FocusActionListener and ClickActionListener, which report the channel to
 * onChannelAction with false on focus and true on click. The click listener also moves
 * selectedPosition and refreshes the old and new rows, which brings them back through
 * onBindViewHolder.
 */
package app.home.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.skyvip.R;

import java.util.List;

import app.functional.ItemActionCallback;
import kotlin.Unit;
import views.ViewInflater;

/**
 * Adapter for home Live channels list (logo + name).
 */
public final class HomeChannelAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no row is selected, so every row starts with the plain look.
     */
    public int selectedPosition = -1;
    public List<EPGChannel> channels;
    public Context context;
    public ItemActionCallback<EPGChannel, Integer, Boolean, Unit> onChannelAction;

    public HomeChannelAdapter(Context context,
                              List<EPGChannel> channels,
                              ItemActionCallback<EPGChannel, Integer, Boolean, Unit> onChannelAction) {
        this.context = context;
        this.channels = channels;
        this.onChannelAction = onChannelAction;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeChannelViewHolder(ViewInflater.inflate(parent, R.layout.item_home_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HomeChannelViewHolder holder = (HomeChannelViewHolder) viewHolder;
        String image_url = "";
        String portal_type = "";
        holder.titleView.setText(channels.get(position).getName());

        EPGChannel channel = channels.get(position);
        RequestBuilder requestBuilder;
        // A null or empty stream_icon loads the bundled no_tv_logo instead of a URL.
        if (channel.getStream_icon() != null && !channel.getStream_icon().isEmpty()) {
            Gson gson = new Gson();

            SharedPreferences preferences = context.getSharedPreferences(
                    "PREF", Context.MODE_PRIVATE);
            try {
                // portal_type comes from the PREF preferences. It stays empty when absent or
                // unreadable, which sends the load down the non-stalker path.
                portal_type = preferences.getString("portal_type", "");
            } catch (Exception ignored) {
            }
            if (portal_type.equalsIgnoreCase("stalker")) {
                // server_url is read only for icons that do not start with http. For example, icon
                // N with server_url S loads S + /stalker_portal/misc/logos/120/ + N, while an icon
                // starting with http loads as it is.
                if (!channel.getStream_icon().startsWith("http"))
                    try {
                        String server_url = preferences.getString("server_url", "");
                        if (server_url != null)
                            image_url = server_url;
                    } catch (Exception ignored) {
                    }

                // Stalker logos without a scheme are relative to the portal
                image_url = channel.getStream_icon().startsWith("http") ? channel.getStream_icon() : image_url + "/stalker_portal/misc/logos/120/" + channel.getStream_icon();
                requestBuilder = Glide.with(context).load(image_url);
            } else
                requestBuilder = Glide.with(context).load(channel.getStream_icon());
        } else {
            requestBuilder = Glide.with(context).load(R.drawable.no_tv_logo);
        }
        ((RequestBuilder) ((RequestBuilder) requestBuilder.error(R.drawable.no_tv_logo)).placeholder(R.drawable.no_tv_logo)).into(holder.logoView);


        // New listeners are made on every bind so they carry this bind's position and channel.
        // Mode 0 selects the home-channel branch in both.
        holder.itemView.setOnFocusChangeListener(new FocusActionListener(this, channel, position, holder, 0));
        holder.itemView.setOnClickListener(new ClickActionListener(this, position, channel, 0));

        // Set on every bind because a recycled holder keeps the previous row's background and text
        // colour.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return channels == null ? 0 : channels.size();
    }

    /**
     * Holds the name and logo views looked up once per inflated row, so binds and the focus
     * listener reuse them.
     */
    public final class HomeChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView logoView;

        public HomeChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_name);
            logoView = itemView.findViewById(R.id.image_logo);
        }

    }
}
