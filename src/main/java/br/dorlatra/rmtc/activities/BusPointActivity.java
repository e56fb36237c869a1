/*
 * Screen that lists the bus lines serving one stop, whose number arrives as an int intent extra.
 * The activity owns only the views and exposes view changes as public methods: list refresh,
 * title, error and the refreshing toggles. It creates BusPointPresenter with an RmtcService in
 * onCreate. It asks the presenter to load the stop on post-create, resume, error retry,
 * pull-to-refresh and the refresh menu item. The first stop that arrives sets the toolbar title
 * and subtitle and turns on the favorite menu item. Each list update sorts that stop's lines and
 * sets a new adapter over them.
 */
package br.dorlatra.rmtc.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import br.dorlatra.rmtc.R;
import br.dorlatra.rmtc.adapters.BusAdapter;
import br.dorlatra.rmtc.models.BusPoint;
import br.dorlatra.rmtc.presenters.BusPointPresenter;
import br.dorlatra.rmtc.services.RmtcService;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.net.HttpURLConnection;
import java.util.Collections;

import retrofit2.Call;

import tr.xip.errorview.ErrorView;

public class BusPointActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Intent extra key read by getPointNumber; the value must be stored as an int.
     */
    public static final String ARG_POINT_NUMBER = "point_number";
    public static final String LOG_TAG = BusPointActivity.class.getName();

    @BindView(R.id.point_progress)
    ProgressBar mProgressPoint;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.error_view)
    ErrorView mErrorView;

    @BindView(R.id.bus_lines)
    RecyclerView mRecyclerView;

    Integer mPointNumber;

    /**
     * Stays false until the first stop arrives in updateContentDisplay; read each time the menu is
     * built, to decide on the favorite item.
     */
    boolean mShowMenuFavorite = false;

    BusPointPresenter mBusPointPresenter;

    BusAdapter mBusAdapter;

    public RmtcService mRmtcService;
    public BusPoint mBusPoint;
    /**
     * onDestroy cancels this call when it is non-null; nothing in this class assigns it.
     */
    public Call<BusPoint> mBusPointCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_point);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar below depends on this toolbar being installed first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows the bare stop number until updateContentDisplay replaces it with the loaded number
        // and address.
        getSupportActionBar().setTitle(getPointNumber().toString());

        // Fills the @BindView fields; initView and every view method below depend on this having
        // run.
        ButterKnife.bind(this);

        mRmtcService = new RmtcService();
        // Built before any requestBusPoint call, the first of which comes from onPostCreate.
        mBusPointPresenter = new BusPointPresenter(this, mRmtcService);

        initView();
    }

    private void initView() {

        mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                // Hides the error panel before the new request starts.
                mErrorView.setVisibility(View.GONE);
                mBusPointPresenter.requestBusPoint();
            }
        });

        // Progress is visible from the start; closeRefreshing hides it when a load ends.
        mProgressPoint.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator( new DefaultItemAnimator() );

        // Only allow pull-to-refresh when the list is scrolled to the top
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top edge of the first visible child: 0 or more means the list sits at its top.
                // For example, after scrolling 40px into the first row it is -40, so swipe is
                // disabled. An empty list counts as at the top.
                int topRowVerticalPosition =
                        (mRecyclerView == null || mRecyclerView.getChildCount() == 0) ?
                                0 : mRecyclerView.getChildAt(0).getTop();
                mSwipeLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        mSwipeLayout = findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        // The list stays hidden until updateContentDisplay reveals it; showError hides it again.
        mSwipeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // First load runs once onCreate has bound the views and built the presenter.
        mBusPointPresenter.requestBusPoint();
    }

    @Override
    public void onRefresh() {
        mBusPointPresenter.requestBusPoint();
    }

    // Get Point Number
    public Integer getPointNumber() {
        if(mPointNumber == null) {
            // Read once and cached; Bundle.getInt yields 0 when the key is absent.
            mPointNumber = getIntent().getExtras().getInt(ARG_POINT_NUMBER);
        }
        return mPointNumber;
    }

    public void updateDataView(BusPoint busPoint) {
        // Sorts the stop's own list in place by BusLine's natural order, then wraps that same list
        // in a fresh adapter.
        Collections.sort(busPoint.getBusLines());
        mBusAdapter = new BusAdapter(busPoint.getBusLines());
        mRecyclerView.setAdapter(mBusAdapter);
    }

    // Update Content Display
    public void updateContentDisplay(BusPoint busPoint) {
        mSwipeLayout.setVisibility(View.VISIBLE);
        // Only the first stop is kept. Later loads still reveal the list but leave the title,
        // subtitle and favorite item as first set.
        if(mBusPoint == null) {
            mBusPoint = busPoint;
            mShowMenuFavorite = true;
            // Rebuilds the menu so onCreateOptionsMenu passes the now-true flag to the presenter.
            invalidateOptionsMenu();
            updateActionBarTitle(busPoint.getNumber().toString(), busPoint.getAddress());
        }
    }

    // Update ActionBar Title
    public void updateActionBarTitle(String title, String subTitle) {
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(subTitle);
    }

    /**
     * Hides the list and shows the error view with a fixed HTTP 400 state and the given title; its
     * retry button calls the presenter again.
     */
    public void showError(String title) {
        mSwipeLayout.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setError(HttpURLConnection.HTTP_BAD_REQUEST);
        mErrorView.setTitle(title);
    }

    public void showRefreshing() {
        mProgressPoint.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        // Re-enables swipe even if the scroll listener had disabled it, so the spinner can show.
        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setRefreshing(true);
    }

    public void closeRefreshing() {
        // Stops both indicators that showRefreshing started.
        mSwipeLayout.setRefreshing(false);
        mProgressPoint.setVisibility(View.GONE);
    }

    /**
     * Runs when the menu is first shown and again after each invalidateOptionsMenu. The presenter
     * gets the favorite item and mShowMenuFavorite and decides its state.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bus_point, menu);

        // Save Menu Item
        final MenuItem favoriteMenuItem = menu.findItem(R.id.action_favorite_point);

        // Show Favorite Menu Item
        mBusPointPresenter.showFavoritePointMenuItem(favoriteMenuItem, mShowMenuFavorite);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items still fall through to the superclass, whose result is returned.
        switch (item.getItemId())
        {
            case R.id.action_favorite_point:
                mBusPointPresenter.updateFavoritePoint(item);
                break;
            case R.id.action_refresh_point:
                mBusPointPresenter.requestBusPoint();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground; on first launch this follows the onPostCreate
        // request.
        mBusPointPresenter.requestBusPoint();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels any stored request while the activity is being destroyed.
        if(mBusPointCall != null) {
            mBusPointCall.cancel();
        }
        super.onDestroy();
    }
}
