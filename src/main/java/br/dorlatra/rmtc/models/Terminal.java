package br.dorlatra.rmtc.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a terminal: its point number and name.
 */
public class Terminal {

    @SerializedName("point-number")
    private Integer pointNumber;
    @SerializedName("name")
    private String name;

    public Terminal() {

    }

    public Integer getPointNumber() {
        return pointNumber;
    }

    public String getName() {
        return name;
    }
}
