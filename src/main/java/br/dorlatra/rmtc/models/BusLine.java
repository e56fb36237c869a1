package br.dorlatra.rmtc.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one bus line at a point. next and following are minutes to the bus; -1 means
 * no time. Lines sort by their number.
 */
public class BusLine implements Comparable<BusLine> {

    @SerializedName("number")
    private Integer number;
    @SerializedName("name")
    private String name;
    @SerializedName("next")
    private int next;
    @SerializedName("following")
    private int following;

    public BusLine() {

    }

    public Integer getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public int getNext() {
        return next;
    }

    public int getFollowing() {
        return following;
    }

    @Override
    public int compareTo(BusLine other) {
        return getNumber().compareTo(other.getNumber());
    }
}
