/*
 * Feeds a RecyclerView with one search's results. The rows are an optional header when the query
 * has text, then result rows shown in pages of 50, then one "more" row while results remain
 * hidden. setSearchResults stores the query, skipped words and results and resets the visible
 * count; loadMore widens that count and clearResults empties everything. getItemCount,
 * getItemViewType and both bind paths share one position layout that shifts by one when the header
 * exists. Result rows look up their entity in the database when bound and load a thumbnail through
 * Glide. Clicks on result and "more" rows go to the optional click listener.
 */
package com.belbeza.lucid.mobile.app.views.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.views.search.model.SearchResult;
import com.belbeza.lucid.mobile.app.views.search.model.SearchResults;
import com.belbeza.lucid.mobile.core.model.Entity;

import app.data.DataSource;
import app.imageloader.ImageLoader;
import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ColorIds;
import app.resources.ConfigResIds;
import app.resources.LayoutIds;
import app.resources.PluralIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import app.util.ImagePaths;
import app.util.ResourceUtils;
import app.util.TextFormatter;

import holders.MoreViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;
import util.StringUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import bitmap.CornerTransformation;

import callbacks.ActivityCallbacks;

import logging.Logger;

public class SearchResultsAdapter extends RecyclerView.Adapter<ViewHolder> implements DataSource<SearchResult> {

  private ActivityCallbacks clickListener;
  private final Context context;
  private String query;
  private final RequestManager requestManager;
  private final RequestOptions requestOptions;
  private List<SearchResult> results = new ArrayList<>();
  private final LayoutInflater inflater;
  private List<String> skippedWords;

  /**
   * View type ids are returned by getItemViewType and switched on by onCreateViewHolder and
   * onBindViewHolder.
   */
  private final int TYPE_HEADER = 0;
  private final int TYPE_RESULT_ITEM = 1;
  private final int TYPE_RESULT_ITEM_LINK = 2;
  private final int TYPE_MORE = 3;

  private final int PAGE_SIZE = 50;
  /**
   * visibleCount is the number of results currently shown as rows, from 0 up to the result count.
   */
  private int visibleCount = 0;

  public SearchResultsAdapter(Context context, RequestManager requestManager) {

    this.context = context;
    this.requestManager = requestManager;
    this.inflater = LayoutInflater.from(context);
    // The image options are picked once from config: either fit-center alone, or center-crop
    // followed by a corner transformation tinted with the placeholder color.
    this.requestOptions = ResourceUtils.getBoolean(ConfigResIds.useAlternateTransform)
        ? new RequestOptions().transform(new FitCenter())
        : new RequestOptions().transform(new CenterCrop(), new CornerTransformation(ResourceUtils.getColor(ColorIds.placeholderColor)));
  }

  private void bindHeaderViewHolder(HeaderViewHolder viewHolder, int position) {

    Logger.debug("bindHeaderViewHolder: %d", position);
    viewHolder.searchTerm.setText(ResourceUtils.getFormattedString(StringIds.searchTermLabel,
        query));

    if (CollectionUtils.isNotEmpty(skippedWords)) {
      final String skippedTerms = TextUtils.join(", ", skippedWords);
      viewHolder.skippedWords.setText(ResourceUtils.getFormattedString(StringIds.skippedWordsLabel,
          skippedTerms));
      viewHolder.skippedWords.setVisibility(View.VISIBLE);
    } else {
      viewHolder.skippedWords.setVisibility(View.GONE);
    }

    // The header shows the total number of results, not the visible count; with 120 results it
    // says 120 while only 50 rows are shown.
    final int resultCount = getDataCount();
    final String label = ResourceUtils.getQuantityString(PluralIds.resultsCount,
        resultCount, resultCount);
    viewHolder.resultsCount.setText(label);
  }

  private void bindResultItemViewHolder(ResultItemViewHolder viewHolder, int position) {

    Logger.debug("bindResultItemViewHolder: %d", position);

    // With a header, adapter position 1 maps to result 0. The displayed index is the shifted
    // position plus one, so the first result reads "1. ".
    if (hasQuery()) {
      position -= 1;
    }

    // Extract model from queried Items list
    final SearchResult model = getDataItemAt(position);

    // Get the entity associated with this SearchResult.
    final Entity entity = getEntity(model.getEntityId());

    // Set tag on the item view to identify when clicked.
    viewHolder.itemView.setTag(ViewIds.entityIdTag, entity.getId());
    viewHolder.itemView.setTag(ViewIds.itemTypeTag, (byte) 3);

    // Set the item name.
    final String index = String.format("%d. ", position + 1);
    // The HTML formatted name wins when present; otherwise the plain name is run through
    // TextFormatter if that is enabled, else used as is.
    CharSequence itemName = entity.getName();
    if (StringUtils.hasText(entity.getFormattedName())) {
      itemName = Html.fromHtml(entity.getFormattedName());
    }
    else if (AppConfig.isFormattedNameEnabled()) {
      itemName = TextFormatter.formatText(entity.getName());
    }

    viewHolder.itemName.setText(TextUtils.concat(index, itemName));

    // Set the match count based on matching term counts.
    final StringBuilder sb = new StringBuilder();
    // Builds the per-term list; terms sun=3 and moon=1 give "sun (3), moon (1)".
    for (final Pair<String, Integer> pair : model.getTermCounts()) {
      if (sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(pair.first);
      sb.append(String.format(" (%d)", pair.second));
    }

    // The plural label gets "; %s" appended and is then filled with the term list, so a label L
    // becomes "L; sun (3), moon (1)".
    final String matchCountLabel = ResourceUtils.getQuantityString(PluralIds.matchCount,
            model.getCount(), model.getCount()) + "; %s";

    viewHolder.matchCount.setText(String.format(matchCountLabel, sb.toString()));

    // If the item has a thumbnail, load the image to the imageView.
    final boolean hasImage = entity.getHasThumbnail();

    // Either loads the thumbnail or clears the view, so a recycled holder never keeps the previous
    // row's image.
    if (entity.getHasThumbnail()) {
      final String imagePath = ImagePaths.getThumbPath(entity.getThumbnailPath());
      ImageLoader.loadImageFromUri(requestManager,
              viewHolder.imageView, imagePath, requestOptions);
    } else {
      ImageLoader.clearImage(requestManager, viewHolder.imageView);
    }

    // The whole image container collapses when there is no thumbnail.
    viewHolder.imageLayout.setVisibility(hasImage ? View.VISIBLE : View.GONE);
  }

  /**
   * Clears all search state, including the visible count. Notification is optional so callers can
   * batch it.
   */
  private void reset(boolean notifyDataChanged) {

    query = null;
    skippedWords = null;
    results.clear();
    visibleCount = 0;

    if (notifyDataChanged) {
      notifyDataSetChanged();
    }
  }

  private HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int layoutId) {

    final View view = inflater.inflate(layoutId, parent, false);
    return new HeaderViewHolder(view);
  }

  private ResultItemViewHolder createResultItemViewHolder(ViewGroup parent, int layoutId) {

    final View view = inflater.inflate(layoutId, parent, false);
    final ResultItemViewHolder viewHolder = new ResultItemViewHolder(view);
    // The click handler is attached once when the holder is created, not on every bind.
    viewHolder.itemView.setOnClickListener(this::onItemClick);
    return viewHolder;
  }

  private MoreViewHolder createMoreViewHolder(ViewGroup parent, int layoutId) {

    final View view = inflater.inflate(layoutId, parent, false);
    final MoreViewHolder viewHolder = new MoreViewHolder(view);
    viewHolder.itemView.setOnClickListener(this::onItemClick);
    return viewHolder;
  }

  /**
   * Returns the entity from the DAO, or null when the lookup throws SQLException.
   */
  private Entity getEntity(int entityId) {

    try {
      return getDatabaseHelper().getEntityDao().getEntity(entityId);
    } catch (final SQLException e) {
      /* FALL-THROUGH */
    }

    return null;
  }

  private DatabaseHelper getDatabaseHelper() {

    return AppContextHolder.getInstance().getDatabaseHelper();
  }

  /**
   * The header row exists only when the query has text; this decides the one-row offset used
   * everywhere.
   */
  private boolean hasQuery() {

    return StringUtils.hasText(query);
  }

  private void onItemClick(View view) {

    if (clickListener != null) {
      clickListener.onViewClicked(view);
    }
  }

  /**
   * Copies into the existing list, then shows at most one page: 120 results give 50 visible, 30
   * give 30.
   */
  private void setResults(List<SearchResult> results) {

    this.results.clear();
    this.results.addAll(results);

    final int count = getDataCount();
        visibleCount = PAGE_SIZE < count ? PAGE_SIZE : count;

    notifyDataSetChanged();
  }

  public void clearResults() {

    reset(true);
  }

  @Override
  public SearchResult getDataItemAt(int position) {

    // An out-of-range position returns null instead of throwing.
    return position < 0 || position >= results.size() ? null : results.get(position);
  }

  public void setClickListener(ActivityCallbacks clickListener) {

    this.clickListener = clickListener;
  }

  public void loadMore() {
    final int count = getDataCount();
    // Grows by one page, capped at the total; with 120 results, repeated calls go 50, 100, 120.
    visibleCount = visibleCount + PAGE_SIZE < count ? visibleCount + PAGE_SIZE : count;
    notifyDataSetChanged();
  }

  public void setSearchResults(SearchResults searchResults) {

    // The query and skipped words are stored before setResults so its notification sees the new
    // header state.
    query = searchResults.getQuery();
    skippedWords = searchResults.getSkippedWords();

    setResults(searchResults.getResults());
  }

  @Override
  public int getDataCount() {

    return results != null ? results.size() : 0;
  }

  @Override
  public int getItemCount() {

    // With a query, 120 results and 50 visible, the count is 1 + 50 + 1 for the "more" row, which
    // is 52. Once all 120 are visible it is 121. A query with no results yields only the header.
    int count = getDataCount();
    int result = hasQuery() ? 1 : 0;

    if (count > 0) {
      if (visibleCount < count) {
        result += visibleCount + 1;
      }
      else {
        result += count;
      }
    }

    return result;
  }

  @Override
  public int getItemViewType(int position) {

    int count = getDataCount();
    final boolean hasQuery = hasQuery();

    if (position == 0 && hasQuery) {
      return TYPE_HEADER;
    }

    if (hasQuery) {
      position -= 1;
    }

    // A position past the data, after the header shift, throws IllegalArgumentException.
    if (position >= count) {
      throw new IllegalArgumentException();
    }

    // The shifted position equal to visibleCount is the "more" row; with 50 visible, adapter
    // position 51 shifts to 50 and gets TYPE_MORE.
    return position >= visibleCount ?  TYPE_MORE : TYPE_RESULT_ITEM_LINK;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

    // The type is recomputed from the position, and only header and result rows need binding here;
    // "more" rows keep their inflated content.
    int viewType = getItemViewType(position);

    switch (viewType) {
      case TYPE_HEADER: {
        final HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
        bindHeaderViewHolder(holder, position);
        break;
      }
      case TYPE_RESULT_ITEM_LINK: {
        final ResultItemViewHolder holder = (ResultItemViewHolder)viewHolder;
        bindResultItemViewHolder(holder, position);
        break;
      }
    }
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {

    switch (type) {
      case TYPE_HEADER: {
        return createHeaderViewHolder(parent, LayoutIds.layoutHeader);
      }
      case TYPE_MORE: {
        return createMoreViewHolder(parent, LayoutIds.layoutMore);
      }
      case TYPE_RESULT_ITEM_LINK: {
        return createResultItemViewHolder(parent, LayoutIds.layoutResultItem);
      }
      default: {
        // TYPE_RESULT_ITEM inflates the plain layout into a MoreViewHolder with no click handler;
        // any other unknown type throws.
        if (type == TYPE_RESULT_ITEM) {
          return new MoreViewHolder(inflater.inflate(LayoutIds.layoutPlain, parent, false));
        }

        throw new IllegalArgumentException();
      }
    }
  }

  public class HeaderViewHolder extends ViewHolder {

    @BindView(ViewIds.resultsCount) TextView resultsCount;
    @BindView(ViewIds.searchTerm) TextView searchTerm;
    @BindView(ViewIds.skippedWords) TextView skippedWords;

    public HeaderViewHolder(View itemView) {

      super(itemView);
      // ButterKnife.bind fills the three annotated fields from itemView through the matching
      // binding class.
      ButterKnife.bind(this, itemView);
    }
  }

  public class ResultItemViewHolder extends ViewHolder {

    @BindView(ViewIds.imageLayout) ViewGroup imageLayout;
    @BindView(ViewIds.imageView) ImageView imageView;
    @BindView(ViewIds.itemName) TextView itemName;
    @BindView(ViewIds.matchCount) TextView matchCount;

    public ResultItemViewHolder(View itemView) {

      super(itemView);
      // The four annotated fields are filled here and are null again after the binding's unbind.
      ButterKnife.bind(this, itemView);
    }
  }
}
