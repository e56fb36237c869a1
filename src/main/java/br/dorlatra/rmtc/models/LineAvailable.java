package br.dorlatra.rmtc.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a line that serves a point.
 */
public class LineAvailable {

    @SerializedName("number")
    private Integer number;
    @SerializedName("name")
    private String name;

    public LineAvailable() {

    }

    public Integer getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
