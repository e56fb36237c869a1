/*
 * RecyclerView adapter that shows one row per BusLine: a zero-padded line number, its name and two
 * time values. It keeps the list it is given by reference, without copying it. Rows are inflated
 * from adapter_bus_item and filled in onBindViewHolder.
 */
package br.dorlatra.rmtc.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.dorlatra.rmtc.R;
import br.dorlatra.rmtc.models.BusLine;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class BusAdapter extends RecyclerView.Adapter<BusAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.number_txtView) TextView txtNumber;
        @BindView(R.id.name_txtView) TextView txtName;
        @BindView(R.id.next_txtView) TextView txtNext;
        @BindView(R.id.following_txtView) TextView txtFollowing;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<BusLine> busLines;

    public BusAdapter(List<BusLine> busLines) {
        this.busLines = busLines;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_bus_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        BusLine busLine = busLines.get(position);

        viewHolder.txtNumber.setText(String.format("%03d", busLine.getNumber()));
        viewHolder.txtName.setText(busLine.getName());
        viewHolder.txtNext.setText(formatTime(busLine.getNext()));
        viewHolder.txtFollowing.setText(formatTime(busLine.getFollowing()));
    }

    // -1 means no time available
    private String formatTime(int time) {
        if(time == -1) {
            return "--";
        }
        return String.format("%02d", time);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return busLines == null ? 0 : busLines.size();
    }
}
