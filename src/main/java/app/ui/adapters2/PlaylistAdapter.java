/*
 * Lists playlist entries by name and marks the row at selectedPosition with a check icon. Each row
 * gets two touch listeners. The row itself reports a selection through onSelect with false, and
 * the edit button reports the same entry through onSelect with true, so one callback serves both,
 * told apart by the flag.
 */
package app.ui.adapters2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.skyvip.R;

import java.util.List;

import views.ViewInflater;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class PlaylistAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<AppInfoModel.UrlModel> playlists;
    public Function3<AppInfoModel.UrlModel, Integer, Boolean, Unit> onSelect;
    /**
     * Row whose check icon is visible. -1 leaves every check hidden and, in the row touch handler,
     * stops the selection from moving.
     */
    public int selectedPosition;

    public PlaylistAdapter(Context context, List<AppInfoModel.UrlModel> playlist, int position, Function3<AppInfoModel.UrlModel, Integer, Boolean, Unit> onSelect) {
        this.context = context;
        this.playlists = playlist;
        this.onSelect = onSelect;
        this.selectedPosition = position;
    }

    @Override
    public final int getItemCount() {
        List<AppInfoModel.UrlModel> urlModelList = this.playlists;
        // A null list shows no rows.
        return urlModelList == null ? 0 : urlModelList.size();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        PlaylistHolder holder1 = (PlaylistHolder) holder;
        holder1.nameView.setText((CharSequence) this.playlists.get(position).getName());
        // Both branches set visibility, so a recycled row never keeps another row's check.
        if (this.selectedPosition == position) {
            holder1.checkView.setVisibility(View.VISIBLE);
        } else {
            holder1.checkView.setVisibility(View.GONE);
        }
        // Both listeners keep the position given here and act on that index of playlists when
        // touched.
        holder1.itemView.setOnTouchListener(new AdapterTouchListener(this, holder1, position, 0));
        holder1.editButton.setOnTouchListener(new PlaylistEditTouchListener(this, holder1, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistHolder(ViewInflater.inflate(parent, R.layout.item_playlist, parent, false));
    }

    public final class PlaylistHolder extends RecyclerView.ViewHolder {
        public ImageButton editButton;
        public ImageView hoverView;
        public TextView nameView;
        public ImageView checkView;

        public PlaylistHolder(View view) {
            super(view);
            this.editButton = view.findViewById(R.id.btn_edit);
            this.nameView = view.findViewById(R.id.txt_name);
            this.checkView = view.findViewById(R.id.image_check);
            this.hoverView = view.findViewById(R.id.image_hover);
        }
    }
}
