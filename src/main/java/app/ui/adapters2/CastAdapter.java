/*
 * Binds a list of cast members to rows with a circular portrait and a name. Each portrait loads
 * through Glide, and each row gets its own click handler. With no cast list, or an empty one, the
 * adapter still reports four rows that show only the default icon, so the strip keeps its shape.
 */
package app.ui.adapters2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ItemClickListener;
import app.listeners.ResumeSeriesSourceType;
import app.menu.PanelConfig;

import com.nornefen.player.parent.parentmodel.CastModel;
import com.nornefen.skyvip.R;

import views.ViewInflater;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class CastAdapter extends RecyclerView.Adapter {

    public List<CastModel> cast;
    public Context context;
    /**
     * The constructor starts this with a shared default callback; callers may replace this public
     * field.
     */
    public Function3<CastModel, Integer, Boolean, Unit> onClick;

    public CastAdapter(Context context, List casts) {
        this.cast = casts;
        this.context = context;
        this.onClick = ResumeSeriesSourceType.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        List<CastModel> list = this.cast;
        // Null or empty gives 4 placeholder rows; otherwise the real count, e.g. 7 members give 7
        // rows.
        return (list == null || list.size() == 0) ? 4 : this.cast.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastHolder castHolder = (CastHolder) holder;
        // Without cast data, placeholder rows show the default icon.
        if (this.cast == null || this.cast.size() == 0) {
            com.bumptech.glide.Glide.with(this.context).load(R.drawable.cast_icon).into(castHolder.castImage);
            // Placeholder rows get no name and no click listener. Returning here also avoids
            // indexing into the empty list.
            return;
        }
        CastModel castModel = this.cast.get(position);

        // A null or empty profile path skips the network load. Otherwise the path is appended to
        // imageBaseUrl, and the default icon shows while loading and on error.
        if (castModel.getProfile_path() != null && !castModel.getProfile_path().equals("")) {
            com.bumptech.glide.Glide.with(this.context).load(PanelConfig.imageBaseUrl + castModel.getProfile_path()).placeholder(R.drawable.cast_icon).error(R.drawable.cast_icon).into(castHolder.castImage);
        } else {
            com.bumptech.glide.Glide.with(this.context).load(R.drawable.cast_icon).into(castHolder.castImage);
        }


        castHolder.nameView.setText(castModel.getName());

        castHolder.itemView.setOnClickListener(new ItemClickListener(this, castModel, position, 5));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CastHolder(ViewInflater.inflate(parent, R.layout.item_mobile_cast, parent, false));
    }

    public final class CastHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CircleImageView castImage;

        public CastHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.txt_name);
            this.castImage = view.findViewById(R.id.image_cast);
        }
    }
}
