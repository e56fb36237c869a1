package br.dorlatra.rmtc.models;

import com.orm.SugarRecord;

/**
 * A favorite stop kept by Sugar ORM in the app's database, queried by its "number".
 */
public class FavoriteBusPoint extends SugarRecord {

    private Integer number;
    private String description;

    public FavoriteBusPoint() {

    }

    public FavoriteBusPoint(Integer number, String description) {
        this.number = number;
        this.description = description;
    }

    public Integer getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }
}
