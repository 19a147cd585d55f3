/*
 * Shows prediction results as rows with a name, an optional second name and an optional rounded
 * thumbnail. setResults copies a list in and refreshes the view, onCreateViewHolder inflates a row
 * and binds its views, and onBindViewHolder fills them from the entity of the Result at that
 * position. Row clicks go from the holder through notifyItemClicked to the ItemClickListener, with
 * the row's layout position.
 */
package com.belbeza.lucid.mobile.app.views.imageai.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belbeza.lucid.mobile.app.views.imageai.ui.model.Result;

import app.imageloader.ImageLoader;

import app.resources.ConfigResIds;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.util.ImagePaths;
import app.util.ResourceUtils;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import listeners.ItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final RequestManager glideManager;
    private final RequestOptions requestOptions;

    private List<Result> results = new ArrayList<>();

    private ItemClickListener listener;

    public ResultsAdapter(Context context) {
        this.context = context;
        this.glideManager = Glide.with(context);
        // Built once and shared by every thumbnail load: the image is center-cropped first and
        // then given rounded corners, so the rounding follows the cropped shape.
        this.requestOptions = new RequestOptions().transform(new CenterCrop(),
            new RoundedCorners(ResourceUtils.getDimensionPixelSize(DimenIds.thumbnailCornerRadius)));
    }

    /**
     * viewType is used as a layout resource id, as onCreateViewHolder passes it; attachToRoot
     * stays false because the RecyclerView adds the row itself.
     */
    private RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ResultViewHolder(view);
    }

    private void bindViewHolder(ResultViewHolder holder, int position) {
        Result result = results.get(position);
        // A non-empty formatted name is treated as HTML markup; otherwise the plain name is shown,
        // passed through TextFormatter only when the formatItemName flag is set.
        if (StringUtils.hasText(result.entity.getFormattedName())) {
            holder.itemName.setText(Html.fromHtml(result.entity.getFormattedName()));
        } else {
            holder.itemName.setText(ResourceUtils.getBoolean(ConfigResIds.formatItemName) ?
                TextFormatter.format(result.entity.getName()) : result.entity.getName());
        }
        boolean hasOther = StringUtils.isNotBlank(result.entity.getOtherName());
        if (hasOther) {
            holder.otherName.setText(ResourceUtils.getBoolean(ConfigResIds.formatOtherName) ?
                TextFormatter.format(result.entity.getOtherName()) : result.entity.getOtherName());
        }
        // Visibility is set on every bind because holders are recycled, and a row without a second
        // name could otherwise keep one from an earlier row.
        holder.otherName.setVisibility(hasOther ? View.VISIBLE : View.GONE);

        boolean hasThumbnail = result.entity.hasThumbnail();
        if (hasThumbnail) {
            String thumbPath = ImagePaths.getThumbPath(result.entity.getThumbnailPath());
            ImageLoader.loadImageFromUri(glideManager, holder.imageView, thumbPath,
                requestOptions);

            holder.imageLayout.setTag(ViewIds.itemTypeTag, (byte) 3);
            holder.imageLayout.setTag(ViewIds.itemIdTag, result.entity.getId());
        } else {
            ImageLoader.clearImage(glideManager, holder.imageView);
        }
        holder.imageLayout.setVisibility(hasThumbnail ? View.VISIBLE : View.GONE);
    }

    private void notifyItemClicked(int position, View view) {
        // A click before setListener is called is dropped.
        if (listener != null) {
            listener.onItemClicked(position, view);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list show
     * only after another setResults; the argument must not be null, as addAll rejects it.
     */
    public void setResults(List<Result> results) {
        this.results.clear();
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ResultViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout.
        return createViewHolder(parent, LayoutIds.resultItem);
    }

    /**
     * Non-static so that a click can reach the adapter's notifyItemClicked and its listener.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.imageLayout)
        ViewGroup imageLayout;

        @BindView(ViewIds.imageView)
        ImageView imageView;

        @BindView(ViewIds.itemName)
        TextView itemName;
        @BindView(ViewIds.otherName)
        TextView otherName;

        public ResultViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; this must run before
            // any bind reads them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // getLayoutPosition gives the position as currently laid out; the results fragment
            // uses it as an index into its data model.
            notifyItemClicked(getLayoutPosition(), view);
        }
    }
}
