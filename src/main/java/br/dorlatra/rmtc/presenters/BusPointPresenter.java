/*
 * Loads a bus stop for BusPointActivity and manages whether that stop is a favorite.
 * requestBusPoint fetches the stop through RmtcService asynchronously and pushes the result or an
 * error message back to the activity. The favorite methods look up the locally stored
 * FavoriteBusPoint whose number matches the activity's point number, then save or delete it and
 * switch the menu icon to match.
 */
package br.dorlatra.rmtc.presenters;

import android.util.Log;
import android.view.MenuItem;

import br.dorlatra.rmtc.R;
import br.dorlatra.rmtc.activities.BusPointActivity;
import br.dorlatra.rmtc.models.BusPoint;
import br.dorlatra.rmtc.models.FavoriteBusPoint;
import br.dorlatra.rmtc.services.RmtcService;

import com.orm.query.Condition;
import com.orm.query.Select;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusPointPresenter {

    BusPointActivity activity;
    RmtcService rmtcService;

    public BusPointPresenter(BusPointActivity activity, RmtcService rmtcService) {
        this.activity = activity;
        this.rmtcService = rmtcService;
    }

    public void requestBusPoint() {

        activity.showRefreshing();

        // The call is stored on the activity rather than kept locally, so the activity holds a
        // handle to the request in flight.
        activity.mBusPointCall = rmtcService.getApi().getBusPoint(activity.getPointNumber());

        activity.mBusPointCall.enqueue(new Callback<BusPoint>() {
            @Override
            public void onResponse(Call<BusPoint> call, Response<BusPoint> response) {
                // Retrofit gives a null body for non-success responses, so any such reply is
                // reported as a stop that does not exist.
                if (response.body() == null) {
                    activity.showError(activity.getResources().getString(R.string.point_does_not_exist));
                } else {
                    activity.updateContentDisplay(response.body());
                    activity.updateDataView(response.body());
                }
                // Refreshing is closed on both branches, so the indicator never stays on after a
                // reply.
                activity.closeRefreshing();
            }

            @Override
            public void onFailure(Call<BusPoint> call, Throwable t) {
                Log.d(BusPointActivity.LOG_TAG, activity.getResources().getString(R.string.service_unavailable));
                activity.closeRefreshing();
                activity.showError(activity.getResources().getString(R.string.service_unavailable));
            }
        });
    }

    public void updateFavoritePoint(MenuItem favoriteMenu) {
        // Acts as a toggle. An existing favorite is deleted and gets the outline icon, otherwise
        // one is saved and gets the filled icon.
        if (isFavoritePoint()) {
            FavoriteBusPoint fbp = getFavoriteBusPoint();
            if (fbp != null) {
                fbp.delete();
            }
            favoriteMenu.setIcon(R.drawable.ic_action_action_favorite_outline);
        } else {
            // Relies on activity.mBusPoint already holding the loaded stop, since its number and
            // address are copied into the saved favorite.
            BusPoint busPoint = activity.mBusPoint;
            FavoriteBusPoint fbp = new FavoriteBusPoint(busPoint.getNumber(), busPoint.getAddress());
            fbp.save();
            favoriteMenu.setIcon(R.drawable.ic_action_action_favorite);
        }
    }

    public void showFavoritePointMenuItem(MenuItem favoriteMenuItem, boolean showMenuItem) {
        if (showMenuItem) {
            if (isFavoritePoint()) {
                favoriteMenuItem.setIcon(R.drawable.ic_action_action_favorite);
            } else {
                favoriteMenuItem.setIcon(R.drawable.ic_action_action_favorite_outline);
            }
        } else {
            // When the item should not be shown, it is hidden and its icon is left as it was.
            favoriteMenuItem.setVisible(false);
        }
    }

    public boolean isFavoritePoint() {
        if (getFavoriteBusPoint() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Queries the local store by the "number" column, and first() yields null when no row matches,
     * which is what isFavoritePoint tests.
     */
    public FavoriteBusPoint getFavoriteBusPoint() {
        return Select.from(FavoriteBusPoint.class).where(
                Condition.prop("number").eq(activity.getPointNumber())).first();
    }

}
