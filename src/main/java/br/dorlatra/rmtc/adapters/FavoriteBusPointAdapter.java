/*
 * Lists favorite stops as rows showing number and description, and reuses row views through a
 * holder stored as each view's tag. The backing data is the list the constructor receives, or a
 * new empty ArrayList. Adding and removing by index change that list directly, while removing an
 * object goes through ArrayAdapter.
 */
package br.dorlatra.rmtc.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.dorlatra.rmtc.R;
import br.dorlatra.rmtc.models.FavoriteBusPoint;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter for favorite stops. getView renders from mListBusPoint, the list that the superclass
 * also holds.
 */
public class FavoriteBusPointAdapter extends ArrayAdapter<FavoriteBusPoint> {

    /**
     * Used both as the superclass resource and for inflation in getView.
     */
    private static int LAYOUT = R.layout.adapter_favorite_point_item;

    private Activity mContext;
    private List<FavoriteBusPoint> mListBusPoint;

    public FavoriteBusPointAdapter(Activity context) {
        // Starts with a mutable empty list, so add works before any data arrives.
        this(context, new ArrayList<FavoriteBusPoint>());
    }

    public FavoriteBusPointAdapter(Activity context, List<FavoriteBusPoint> listBusPoint) {
        super(context, LAYOUT, listBusPoint);
        mContext = context;
        mListBusPoint = listBusPoint;
    }

    @Override
    public void add(FavoriteBusPoint item) {
        // Appends to mListBusPoint and triggers no change notification; callers must refresh the
        // view themselves.
        mListBusPoint.add(item);
    }

    @Override
    public void remove(FavoriteBusPoint object) {
        // Unlike add and remove(int), this goes through ArrayAdapter, which notifies the change.
        super.remove(object);
    }

    public void remove(int position) {
        // The index must lie within 0..size-1, or the list throws IndexOutOfBoundsException.
        mListBusPoint.remove(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;

        // A null convertView means there is no row to reuse: inflate one and attach its holder as
        // the tag. Otherwise the holder from that first inflation is read back.
        if(view == null) {
            LayoutInflater inflater = mContext.getLayoutInflater();
            // Inflated without a parent, so the row root's layout parameters are not applied.
            view = inflater.inflate(LAYOUT, null);

            viewHolder = new ViewHolder(view);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        FavoriteBusPoint busPoint = mListBusPoint.get(position);
        // getNumber must be non-null here, since toString is called on it.
        viewHolder.setTxtNumber(busPoint.getNumber().toString());
        viewHolder.setTxtDescription(busPoint.getDescription());

        return view;
    }

    /**
     * Holds a row's two TextViews, bound once per inflated row, so recycled views skip the
     * lookups.
     */
    public class ViewHolder {

        @BindView(R.id.favorite_number) TextView txtNumber;
        @BindView(R.id.favorite_description) TextView txtDescription;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setTxtNumber(String number) {
            txtNumber.setText(number);
        }

        public void setTxtDescription(String description) {
            txtDescription.setText(description);
        }
    }

}
