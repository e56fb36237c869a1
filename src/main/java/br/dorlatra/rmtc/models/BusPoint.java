/*
 * Plain data model for a bus stop, filled by Gson from JSON keys named in the annotations. The
 * list getters hand back an empty list when the field is null, and getAddress strips a leading
 * space. The strip is applied to the stored field itself.
 */
package br.dorlatra.rmtc.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BusPoint {

    @SerializedName("number")
    private Integer number;
    @SerializedName("lines-available")
    private List<LineAvailable> linesAvailable;
    @SerializedName("bus-lines")
    private List<BusLine> busLines;
    @SerializedName("address")
    private String address;
    @SerializedName("reference-point")
    private String referencePoint;
    @SerializedName("request-date")
    private String requestDate;

    public BusPoint() {

    }

    public BusPoint(Integer number, List<LineAvailable> linesAvailable,
                    List<BusLine> busLines, String address, String referencePoint, String requestDate) {
        this.number = number;
        this.linesAvailable = linesAvailable;
        this.busLines = busLines;
        this.address = address;
        this.referencePoint = referencePoint;
        this.requestDate = requestDate;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public List<LineAvailable> getLinesAvailable() {
        // When the field is null, a fresh empty list is returned and not stored, so items added to
        // it are lost.
        return (linesAvailable == null) ? new ArrayList<LineAvailable>() : this.linesAvailable;
    }

    public void setLinesAvailable(List<LineAvailable> linesAvailable) {
        this.linesAvailable = linesAvailable;
    }

    public List<BusLine> getBusLines() {
        return (busLines == null) ? new ArrayList<BusLine>() : this.busLines;
    }

    public void setBusLines(List<BusLine> busLines) {
        this.busLines = busLines;
    }

    public String getAddress() {
        if (address != null && !address.isEmpty()) {
            // Only one space is removed per call, and the field is overwritten each time. For "
            // Rua", the first call gives " Rua" and a second call gives "Rua".
            if (address.subSequence(0, 1).equals(" ")) {
                address = address.replaceFirst(" ", "");
            }
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReferencePoint() {
        return referencePoint;
    }

    public void setReferencePoint(String referencePoint) {
        this.referencePoint = referencePoint;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    @Override
    public String toString() {
        // Goes through the getters, so null lists print as "[]" and the address appears with a
        // leading space already stripped.
        StringBuilder b = new StringBuilder();
        b.append("number"+": "+getNumber()+ "\n");
        b.append("linesAvailable"+": "+getLinesAvailable().toString()+ "\n");
        b.append("busLines"+": "+getBusLines().toString()+ "\n");
        b.append("address"+": "+getAddress()+ "\n");
        b.append("referencePoint"+": "+getReferencePoint()+ "\n");
        b.append("requestDate"+": "+getRequestDate());
        return b.toString();
    }

}
