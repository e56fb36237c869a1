/*
 * Main screen: after the layout and Toolbar are set, ButterKnife fills the three view fields and a
 * MainPresenter is built around this activity. Every onResume asks that presenter for the
 * favourites, and showFavoriteBusPointList puts whatever list it is given into the ListView. Both
 * ways of choosing a stop, a typed number or a tapped favourite, end in openBusPoint, which starts
 * BusPointActivity with the number as an int extra.
 */
package br.dorlatra.rmtc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import br.dorlatra.rmtc.R;
import br.dorlatra.rmtc.adapters.FavoriteBusPointAdapter;
import br.dorlatra.rmtc.models.FavoriteBusPoint;
import br.dorlatra.rmtc.presenters.MainPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * Lists the favorite stops and opens a stop, typed by number or tapped in the list.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.point_number)
    EditText mPointNumber;

    @BindView(R.id.open_point)
    Button mOpenPoint;

    @BindView(R.id.favorite_points)
    ListView mFavoriteList;

    MainPresenter mMainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Binding must follow setContentView, or the annotated fields find no views to take.
        ButterKnife.bind(this);

        mMainPresenter = new MainPresenter(this);

        initView();
    }

    private void initView() {

        mOpenPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = mPointNumber.getText().toString();
                // An empty field is ignored, so no stop screen opens.
                if (!number.isEmpty()) {
                    openBusPoint(Integer.valueOf(number));
                }
            }
        });

        mFavoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are FavoriteBusPoint records, so the stop number comes from
                // the tapped item, not from its position.
                FavoriteBusPoint favoriteBusPoint = (FavoriteBusPoint) parent.getItemAtPosition(position);
                openBusPoint(favoriteBusPoint.getNumber());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only at creation, makes a favourite added or removed on
        // the stop screen show when the user comes back here.
        mMainPresenter.listFavorites();
    }

    public void showFavoriteBusPointList(List<FavoriteBusPoint> listFavoriteBusPoints) {
        // A new adapter replaces the old one on each call, so the list shows exactly the given
        // favourites.
        mFavoriteList.setAdapter(new FavoriteBusPointAdapter(this, listFavoriteBusPoints));
    }

    public void openBusPoint(Integer pointNumber) {
        Intent intent = new Intent(this, BusPointActivity.class);
        // Passed as a primitive int, so the stop screen can read it with getIntExtra.
        intent.putExtra(BusPointActivity.ARG_POINT_NUMBER, pointNumber.intValue());
        startActivity(intent);
    }
}
