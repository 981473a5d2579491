package com.brinetia.gdceapp.model;

/**
 * One item row of a petroleum document: its rank, product code, unit, quantity and a free note.
 */
public final class PetroDocument {
    private String number;
    private String description;
    private String unit;
    private String quantity;
    private String other;

    public PetroDocument(String number, String description, String unit, String quantity, String other) {
        this.number = number;
        this.description = description;
        this.unit = unit;
        this.quantity = quantity;
        this.other = other;
    }

    public final String getNumber() {
        return number;
    }

    public final String getDescription() {
        return description;
    }

    public final String getUnit() {
        return unit;
    }

    public final String getQuantity() {
        return quantity;
    }

    public final String getOther() {
        return other;
    }
}
