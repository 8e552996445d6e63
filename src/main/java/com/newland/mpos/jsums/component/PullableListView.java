/*
 * Drives the header through four states using touch moves. The drag distance from startY sets the
 * header's top padding; a release past the header's height switches to REFRESHING and calls
 * onRefresh, and the owner ends the refresh with onRefreshComplete. Load more is guarded by
 * loadingMore and allLoaded: loadMore sets the first, and onLoadMoreComplete clears it and sets
 * the second. Pulling works only when canRefresh is set and a refresh listener exists.
 */
package com.newland.mpos.jsums.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.newpay.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with pull-to-refresh (header listview_head) and load-more (footer listview_footer_more).
 * The header is row 0, so adapter positions in item clicks are shifted by one. Load more starts when
 * the footer is clicked or the list comes to rest on its last row.
 */
public class PullableListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/**
	 * REFRESHING is the only state that blocks both further pulling and load more.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** The header moves by a third of the finger's travel. */
	private static final int RATIO = 3;

	private LinearLayout headView;
	private ImageView arrowImageView;
	private ProgressBar headProgressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	private int headHeight;

	private View footView;
	private ProgressBar footProgressBar;
	private TextView loadMoreView;

	private int state = DONE;
	private boolean recording;
	private int startY;
	private boolean canRefresh;
	private boolean moveToFirstItemAfterRefresh;
	private boolean loadingMore;
	private boolean allLoaded;

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public PullableListView(Context context) {
		super(context);
		init(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headView = (LinearLayout) inflater.inflate(R.layout.listview_head, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		headProgressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// Measuring with UNSPECIFIED gives the header's natural height before layout; a negative
		// top padding of that height then hides it completely.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -headHeight, 0, 0);
		// Passing false makes the header non-selectable, so it never produces item clicks.
		addHeaderView(headView, null, false);

		footView = inflater.inflate(R.layout.listview_footer_more, null);
		footProgressBar = (ProgressBar) footView.findViewById(R.id.pull_to_refresh_progress);
		loadMoreView = (TextView) footView.findViewById(R.id.load_more);
		loadMoreView.setText(R.string.p2refresh_end_click_load_more);
		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		// The footer is not selectable as a list item; taps on it go to its own click listener.
		addFooterView(footView, null, false);
		setOnScrollListener(this);
		// Gives the header views the DONE look from the start.
		changeHeaderView();
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
		this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (canRefresh && refreshListener != null) {
			int y = (int) ev.getY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Recording starts only when the top row is showing, so a drag that begins
				// mid-list does not pull the header.
				if (getFirstVisiblePosition() == 0) {
					recording = true;
					startY = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// When a drag began further down, recording starts as soon as the top row comes
				// into view, using the current point as the start.
				if (!recording && getFirstVisiblePosition() == 0) {
					recording = true;
					startY = y;
				}
				if (recording && state != REFRESHING) {
					// Example: a 300 px drag gives pulled 100. With headHeight 80 that is
					// RELEASE_TO_REFRESH; with headHeight 120 it is PULL_TO_REFRESH, with a top
					// padding of -20.
					int pulled = (y - startY) / RATIO;
					int old = state;
					if (pulled <= 0)
						state = DONE;
					else if (pulled >= headHeight)
						state = RELEASE_TO_REFRESH;
					else
						state = PULL_TO_REFRESH;
					// The header views are rebuilt only when the state changes, not on every move.
					if (old != state)
						changeHeaderView();
					if (state != DONE) {
						headView.setPadding(0, pulled - headHeight, 0, 0);
						// While pulling, the list itself stays at its top.
						setSelection(0);
						// Consuming the move stops the ListView from scrolling at the same time.
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// ACTION_CANCEL ends the gesture the same way as ACTION_UP, so a cancelled drag
				// past the threshold still starts a refresh.
				recording = false;
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					changeHeaderView();
					// The header stays in REFRESHING, and pulling stays blocked, until
					// onRefreshComplete is called.
					refreshListener.onRefresh();
				} else if (state == PULL_TO_REFRESH) {
					// A release short of the threshold slides the header back to hidden.
					state = DONE;
					changeHeaderView();
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void changeHeaderView() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			tipsTextView.setText(R.string.p2refresh_release_refresh);
			break;
		case PULL_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			tipsTextView.setText(R.string.p2refresh_pull_to_refresh);
			break;
		case REFRESHING:
			// Zero padding shows the header at full height while refreshing.
			headView.setPadding(0, 0, 0, 0);
			arrowImageView.setVisibility(View.GONE);
			headProgressBar.setVisibility(View.VISIBLE);
			tipsTextView.setText(R.string.p2refresh_doing_head_refresh);
			break;
		default:
			// DONE, and any other value, hide the header again.
			headView.setPadding(0, -headHeight, 0, 0);
			arrowImageView.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.GONE);
			tipsTextView.setText(R.string.p2refresh_pull_to_refresh);
			break;
		}
	}

	/**
	 * Hides the header and stamps the update time. Safe to call when no refresh is running.
	 */
	public void onRefreshComplete() {
		state = DONE;
		lastUpdatedTextView.setText(getResources().getString(R.string.p2refresh_refresh_lasttime)
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		changeHeaderView();
		// The list jumps back to the first row only when that option is enabled.
		if (moveToFirstItemAfterRefresh)
			setSelection(0);
	}

	private void loadMore() {
		// Allows one load at a time, none after the last page, none without a listener and none
		// during a refresh; a blocked call leaves the footer unchanged.
		if (loadingMore || allLoaded || loadMoreListener == null || state == REFRESHING)
			return;
		// Set before the listener runs, so further triggers from scrolling are ignored until
		// onLoadMoreComplete.
		loadingMore = true;
		footProgressBar.setVisibility(View.VISIBLE);
		loadMoreView.setText(R.string.p2refresh_doing_end_refresh);
		loadMoreListener.onLoadMore();
	}

	/**
	 * @param allLoaded true when the last page has arrived: the footer then says so and load more
	 *            stays off until a later call passes false.
	 */
	public void onLoadMoreComplete(boolean allLoaded) {
		loadingMore = false;
		this.allLoaded = allLoaded;
		footProgressBar.setVisibility(View.GONE);
		loadMoreView.setText(allLoaded ? R.string.p2refresh_load_all : R.string.p2refresh_end_click_load_more);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count includes the header and footer, so the first test requires at least one data
		// row. Example: one header, five rows and one footer give a count of 7, and loadMore runs
		// when scrolling stops with position 6 (the footer) visible.
		if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == getCount() - 1)
			loadMore();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
