/*
 * Binds a list of cast members to rows showing a round photo and a name, and shows eight icon-only
 * rows while the list is null or empty. Each bound row gets an ItemClickListener and an
 * ItemFocusListener, both of kind 0, which report back through the shared onCastSelected field. A
 * click passes the model, its position and TRUE. Gaining focus passes null, the position and
 * FALSE.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.CastModel;
import com.nornefen.skyvip.R;

import kotlin.Unit;

import de.hdodenhof.circleimageview.CircleImageView;

import app.functional.ItemActionCallback;

import app.listeners.ResumeSourceType;

import app.menu.PanelConfig;

import views.ViewInflater;

import java.util.List;

public final class CastAdapter extends RecyclerView.Adapter {
	public List<CastModel> items;
	public Context context;
	/**
	 * Starts as ResumeSourceType.NO_OP because the constructor takes no callback, so a caller must
	 * assign this public field to receive clicks and focus changes.
	 */
	public ItemActionCallback<CastModel, Integer, Boolean, Unit> onCastSelected;

	public CastAdapter(Context context, List items) {
		this.onCastSelected = ResumeSourceType.NO_OP;
		this.items = items;
		this.context = context;
	}

	/** Shows 8 placeholder items while the list is missing or empty. */
	@Override
	public int getItemCount() {
		final List<CastModel> items = this.items;
		return (items == null || items.size() == 0) ? 8 : this.items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new CastViewHolder(ViewInflater.inflate(viewGroup,
				R.layout.item_cast, viewGroup, false));
	}

	@Override
	public long getItemId(int i) {
		// Ids equal positions, so an id belongs to the slot rather than to the cast member shown
		// in it.
		return i;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CastViewHolder holder = (CastViewHolder) viewHolder;
		// Same empty test as getItemCount, so the eight placeholder rows land here; they load only
		// the icon, and no name or click listener is set.
		if (this.items == null || this.items.size() == 0) {
			com.bumptech.glide.Glide.
					with(context).
					load(R.drawable.cast_icon).
					into(holder.imageView);
		} else {
			// A null or empty profile path loads the bundled icon directly. Otherwise the path is
			// appended to PanelConfig.imageBaseUrl, so "/a.jpg" gives imageBaseUrl + "/a.jpg", and
			// the icon shows while loading and on error.
			CastModel cast = this.items.get(position);
			(cast.getProfile_path() == null || cast.getProfile_path().equals("") ?
					com.bumptech.glide.Glide.with(context).load(R.drawable.cast_icon) :
					((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).
							load(PanelConfig.imageBaseUrl + cast.getProfile_path()).
							placeholder(R.drawable.cast_icon)).
							error(R.drawable.cast_icon))).
					into(holder.imageView);
			holder.nameView.setText(cast.getName());
			holder.itemView.setOnClickListener(new ItemClickListener(this, cast, position, 0));
		}
		// Set in both branches, so placeholder rows also report focus with their own position.
		holder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, position, holder));
	}

	public final class CastViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public CircleImageView imageView;

		public CastViewHolder(View view) {
			super(view);
			this.nameView = (TextView) view.findViewById(R.id.txt_name);
			this.imageView = (CircleImageView) view.findViewById(R.id.image_cast);
		}
	}
}
