/*
 * Adapts the timeline's post list to the grid using three cell kinds: a photo cell for a post
 * without text, an ad cell for a post with text, and a progress cell after the last post while
 * hasMore is set. Each getView call builds a one-shot CellBuilder. The builder reuses or inflates
 * the matching layout, keeps the cell's views in a holder stored as the cell's tag, and fills them
 * from the post. Binding the progress cell asks the activity for the next page through a weak
 * reference, so scrolling to the end drives paging. Taps on a cell's user area reach the activity
 * through the category listener.
 */
package com.brarorel.core.timeline;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.cache.CacheApplication;
import app.cache.util.DateUtils;
import app.cache.util.PrLogger;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarorel.core.main.view.ProgressView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends BaseAdapter {

    List<TimelinePost> posts = new ArrayList<TimelinePost>();
    String title = "";

    /**
     * Weak, so the adapter does not keep a destroyed activity alive; once the reference is
     * cleared, page requests are skipped.
     */
    private WeakReference<TimelineActivity> activityRef;

    /**
     * Set by the activity and cleared in its onDestroy; CategoryTagClickListener checks it for
     * null before use.
     */
    TimelineAdapter.CategoryListener categoryListener;

    /**
     * False once a page came back short: then no progress cell follows the posts.
     */
    boolean hasMore = true;

    /**
     * Receives the instid tag of a tapped user-info area.
     */
    interface CategoryListener {
        void onCategorySelected(String category);
    }

    public TimelineAdapter(TimelineActivity activity, List<TimelinePost> timeline) {
        activityRef = new WeakReference<TimelineActivity>(activity);
        this.posts = timeline;
    }

    public void setCategoryListener(CategoryListener listener){
        categoryListener = listener;
    }

    @Override
    public int getCount() {
        // One extra cell past the last post is the progress cell while more pages may follow, so
        // an empty list still shows one cell.
        return (posts.size() + (hasMore ? 1 : 0));
    }

    @Override
    public Object getItem(int position) {
        // The progress position has no post of its own.
        if(position == posts.size())
            return null;
        else
            return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the progress cell gets the id posts.size().
        return position;
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent) {
        // A new builder is made on every call and keeps nothing between calls; a recycled cell's
        // state lives in its holder tag.
        return new CellBuilder(position, cellView, parent).build();
    }

    @Override
    public int getViewTypeCount() {
        // With three types, the grid passes getView only a recycled view of the same type, which
        // the holder casts in the bind methods depend on.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the progress cell, one past the last post. Type 1 is a post with non-empty
        // text, shown as an ad cell. Type 0 is any other post.
        if(posts.size() == 0 || posts.size() == position)
            return 2;

        TimelinePost post = posts.get(position);
        String text = post.getText();
        if(text != null && text.length() > 0) {
            return 1;
        }

        return 0;
    }

    public class CellBuilder {

        // Lets listeners outside this class reach the owning adapter
        final TimelineAdapter adapter = TimelineAdapter.this;

        private CellHolder cellHolder;
        private AdHolder adHolder;
        private ProgressHolder progressHolder;

        private LayoutInflater inflater = null;
        private Context context = CacheApplication.getAppContext();

        private int position;
        private View cellView;
        private ViewGroup parent;
        private TimelinePost post;
        private int viewType;

        public CellBuilder(int position, View cellView, ViewGroup parent) {
            inflater = (LayoutInflater) CacheApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.position = position;
            this.cellView = cellView;
            this.parent = parent;
            this.viewType = getItemViewType(position);
            // Null at the progress position, which has no post; the fill methods run only for
            // types 0 and 1, where a post exists.
            this.post = posts.size() > 0 && posts.size() > position ? posts.get(position) : null;
        }

        private void loadImage(ImageView imgView, ProgressView progressView) {
            // Cleared first so a recycled view does not show the previous post's image while the
            // new one loads.
            imgView.setImageBitmap(null);
            try {
                // A failure inside the loader call is only logged, and the image stays blank.
                ImageLoader.getInstance().displayImage(post.getImageStandUrl(), imgView, new ImageLoadListener(this, progressView));
            } catch (Exception e) {
                PrLogger.logVerbose(e.getMessage());
            }
        }

        private void bindClick(RelativeLayout layout) {
            // The listener reads the clicked layout's tag, so the tag has to be set before a click
            // can arrive.
            layout.setOnClickListener(new CategoryTagClickListener(this));
        }

        private void inflateAdCell() {
            cellView = inflater.inflate(LayoutIds.timeline_ads_cell, parent, false);
            adHolder.arrowView = cellView.findViewById(ViewIds.ivArrow);
            adHolder.adText = cellView.findViewById(ViewIds.tvAd);
            adHolder.photoView = cellView.findViewById(ViewIds.ivAdPhoto);
            adHolder.photoContainer = cellView.findViewById(ViewIds.flAdPhotoContainer);
            adHolder.progressView = cellView.findViewById(ViewIds.pv);
        }

        private void unbindClick(RelativeLayout layout) {
            layout.setOnClickListener(null);
        }

        private void inflateUserCell() {
            cellView = inflater.inflate(LayoutIds.timeline_cell, parent, false);
            cellHolder.userInfoLayout = cellView.findViewById(ViewIds.rlUserInfo);
            cellHolder.usernameView = cellView.findViewById(ViewIds.tvUsername);
            cellHolder.postPhotoView = cellView.findViewById(ViewIds.ivPostPhoto);
            cellHolder.userPicView = cellView.findViewById(ViewIds.ivUserpic);
            cellHolder.timestampView = cellView.findViewById(ViewIds.tvTimestamp);
            cellHolder.progressView = cellView.findViewById(ViewIds.pv);
            cellHolder.photoContainer = cellView.findViewById(ViewIds.flPhotoContainer);
        }

        private void inflateProgressCell() {
            cellView = inflater.inflate(LayoutIds.progress_cell, parent, false);
        }

        private int getOrientation() {
            int orientation = context.getResources().getConfiguration().orientation;
            // Any value other than portrait, including undefined, is reported as landscape.
            return orientation == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        }

        private void bindAdHolder() {
            // A null cellView means there is nothing to recycle, so a layout is inflated and a new
            // holder attached. Otherwise the recycled view's tag is already a holder of this type.
            if (cellView == null) {
                adHolder = new AdHolder();
                inflateAdCell();
                cellView.setTag(adHolder);
            } else {
                adHolder = (AdHolder) cellView.getTag();
            }
        }

        private void bindCellHolder() {
            // Same recycle-or-inflate pattern as bindAdHolder.
            if (cellView == null) {
                cellHolder = new CellHolder();
                inflateUserCell();
                cellView.setTag(cellHolder);
            } else {
                cellHolder = (CellHolder) cellView.getTag();
            }
        }

        private void bindProgressHolder() {
            if (cellView == null) {
                progressHolder = new ProgressHolder();
                inflateProgressCell();
                cellView.setTag(progressHolder);
            } else {
                progressHolder = (ProgressHolder) cellView.getTag();
            }
        }

        private void fillAdCell() {
            adHolder.adText.setText(post.getText());

            String imgUrl = post.getImageStandUrl();
            LinearLayout layout = cellView.findViewById(ViewIds.llContainer);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            int orientation = getOrientation();

            // With no image the photo box is hidden. In portrait the text block is centred on a
            // white cell; in landscape it sits at the top on a transparent one.
            if (imgUrl == null || imgUrl.length() == 0) {
                adHolder.photoContainer.setVisibility(View.GONE);

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // addRule changes the params held by the view itself, so a rule added here
                    // stays on the view when it is reused; each branch removes the other's rule.
                    lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    cellView.setBackgroundColor(Color.WHITE);
                } else {
                    lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    cellView.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                // With an image the text sits at the top and the photo loads into the visible box.
                cellView.setBackgroundColor(Color.WHITE);
                lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                adHolder.photoContainer.setVisibility(View.VISIBLE);
                loadImage(adHolder.photoView, adHolder.progressView);
            }

        }

        private void fillUserCell() {
            cellHolder.usernameView.setText(post.getUsername());
            cellHolder.postPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            loadImage(cellHolder.postPhotoView, cellHolder.progressView);
            // The tag, which holds the post's instid for CategoryTagClickListener, is written
            // between removing and re-adding the listener.
            unbindClick(cellHolder.userInfoLayout);
            cellHolder.userInfoLayout.setTag(post.getInstId());
            bindClick(cellHolder.userInfoLayout);

            // Cleared so a recycled cell shows no old avatar; a null or empty avatar URL falls
            // back to the bundled user picture.
            cellHolder.userPicView.setImageBitmap(null);

            if (post.getUserPic() != null && !post.getUserPic().isEmpty())
                ImageLoader.getInstance().displayImage(post.getUserPic(), cellHolder.userPicView);
            else
                cellHolder.userPicView.setImageDrawable(ContextCompat.getDrawable(CacheApplication.getAppContext(), DrawableIds.ic_user_pic));


            // The current time in milliseconds is divided by 1000 before the post timestamp is
            // subtracted. For example, a post stamped 940 seen at 1000 seconds gives 60.
            String timeStr = DateUtils.formatElapsed(System.currentTimeMillis() / 1000 - post.getTimestamp());
            cellHolder.timestampView.setText(timeStr);
        }

        private void loadNextPage() {
            // The activity may be gone, in which case no page is requested.
            TimelineActivity activity = activityRef.get();

            if(activity != null)
                activity.loadNextPage();
        }


        public View build() {

            // The cases match getItemViewType. Type 2 asks for the next page every time the
            // progress cell is bound, and the activity ignores the request while a load is still
            // running.
            switch (viewType) {
                case 0: {
                    bindCellHolder();
                    fillUserCell();
                    break;
                }

                case 1: {
                    bindAdHolder();
                    fillAdCell();
                    break;
                }

                case 2: {
                    bindProgressHolder();
                    loadNextPage();
                    break;
                }
            }

            return cellView;
        }

        /**
         * Public because PostItemClickListener reads postPhotoView from a tapped cell's tag.
         */
        public class CellHolder {
            public RelativeLayout userInfoLayout;
            public TextView usernameView;
            public ImageView postPhotoView;
            public ImageView userPicView;
            public TextView timestampView;
            public ProgressView progressView;
            public FrameLayout photoContainer;
        }

        private class AdHolder {
            public ImageView arrowView;
            public TextView adText;
            public ImageView photoView;
            public ProgressView progressView;
            public FrameLayout photoContainer;
        }

        /**
         * Has no fields; it only marks a progress cell's tag so that recycling finds a holder of
         * the right class.
         */
        private class ProgressHolder {
        }
    }

}
