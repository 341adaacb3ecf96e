/*
 * Mutable record of one seat that SeatView reads for its place (point), for whether it can be
 * bought (state) and for whether it pairs with a neighbour (type); row and column read 0 while
 * point is unset.
 */
package com.jalvorio.androidx.widget.seatview;

import android.graphics.Point;

/**
 * One seat of a cinema hall as the seat map shows it.
 */
public class SeatData {

    /**
     * state of a seat that can be bought.
     */
    public static final int STATE_NORMAL = 0;
    /**
     * state of a sold (or otherwise unavailable) seat, unless SeatView.setSeatState names
     * another value.
     */
    public static final int STATE_SOLD = 1;

    /**
     * type of an ordinary seat; any other type is half of a couple seat, which is bought
     * together with the seat beside it.
     */
    public static final int TYPE_NORMAL = 0;

    /**
     * SeatView compares this only with its sold value; every other value shows as free.
     */
    public int state = STATE_NORMAL;
    /**
     * x is the row number and y the column number.
     */
    public Point point;
    /**
     * The seat's name as shown to the user, such as "5排8座".
     */
    public String seatNo;
    public String seatId;
    public String areaId;
    public int type = TYPE_NORMAL;

    public boolean isCouple() {
        return type != TYPE_NORMAL;
    }

    public int row() {
        return point == null ? 0 : point.x;
    }

    public int column() {
        return point == null ? 0 : point.y;
    }
}
