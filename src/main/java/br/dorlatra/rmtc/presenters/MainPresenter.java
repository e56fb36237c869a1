/*
 * Reads every stored FavoriteBusPoint from the local store and hands the whole list to
 * MainActivity for display, without filtering or sorting.
 */
package br.dorlatra.rmtc.presenters;

import br.dorlatra.rmtc.activities.MainActivity;
import br.dorlatra.rmtc.models.FavoriteBusPoint;

import java.util.List;

public class MainPresenter {

    MainActivity mainActivity;

    public MainPresenter(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    public void listFavorites() {
        List<FavoriteBusPoint> listFavoriteBusPoints = FavoriteBusPoint.listAll(FavoriteBusPoint.class);
        mainActivity.showFavoriteBusPointList(listFavoriteBusPoints);
    }

}
